package com.dalrovik.gs2.model

/**
 * One chat message as stored in the realtime database. date is epoch milliseconds as text.
 */
data class ModelChat(
    var type: String? = null,
    var id: String? = null,
    var url: String? = null,
    var message: String? = null,
    var sender: String? = null,
    var receiver: String? = null,
    var date: String? = null,
    var read: Boolean = false
)
