/*
 * Holds one post with its author's names, photo, verification and interaction counts; because
 * every field has a default, Kotlin also generates a no-argument constructor.
 */
package com.dalrovik.gs2.model

data class ModelPostLatest(
    var postId: String = "",
    var pub: String = "",
    var type: String = "",
    var des: String = "",
    var date: String = "",
    var imp: Int = 0,
    var url: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var photo: String = "",
    var verified: Int = 0,
    var liked: Int = 0,
    var totalComments: String = "",
    var totalLikes: String = "",
    var Views: String = ""
)
