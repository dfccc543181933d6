package com.dalrovik.gs2.model

/**
 * A notification as the backend sends it. date is epoch milliseconds as text; readNotification is
 * 0 while unread.
 */
data class ModelNotification(
    var notificationId: String = "",
    var type: String = "",
    var postId: String = "",
    var senderId: String = "",
    var date: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var photo: String = "",
    var readNotification: Int = 0
)
