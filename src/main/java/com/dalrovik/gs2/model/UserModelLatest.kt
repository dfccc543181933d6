package com.dalrovik.gs2.model

/**
 * A user as the backend sends it. following is 1 when the signed-in user follows this user.
 */
data class UserModelLatest(
    var uid: String = "",
    var username: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var photo: String = "",
    var token: String = "",
    var city: String = "",
    var work: String = "",
    var about: String = "",
    var whatsapp: String = "",
    var link: String = "",
    var email: String = "",
    var verified: Int = 0,
    var emailVisible: Int = 0,
    var whatsappVisible: Int = 0,
    var following: Int = 0
)
