/*
 * Holds one post's mutable fields, and since every property has a default, a no-argument
 * constructor also exists.
 */
package com.dalrovik.gs2.model

data class UserPostsModel(
    var postId: String = "",
    var pub: String = "",
    var type: String = "",
    var des: String = "",
    var date: String = "",
    var imp: Int = 0,
    var url: String = "",
)
