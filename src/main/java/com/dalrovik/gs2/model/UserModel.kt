/*
 * Holds one user's profile as mutable text fields and integer flags, each defaulting to an empty
 * string or zero.
 */
package com.dalrovik.gs2.model

/**
 * All-default parameters give a no-argument constructor, and equals and copy cover all twenty-one
 * properties.
 */
data class UserModel(
    var about: String = "",
    var city: String = "",
    var date: String = "",
    var email: String = "",
    var id: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var photo: String = "",
    var token: String = "",
    var work: String = "",
    var uid: String = "",
    var username: String = "",
    var whatsapp: String = "",
    var likedPostsVisible: Int = 0,
    var whatsappVisible:Int = 0,
    var postsVisible: Int = 0,
    var Blocked: Int = 0,
    var Online : Int = 0,
    var Private : Int = 0,
    var emailVisible:Int = 0,
    var Verified:Int = 0
)
