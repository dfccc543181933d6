package com.dalrovik.gs2.model

/**
 * The app version the backend expects, and the message shown when this build differs.
 */
data class UpdateModel(
    var version: String = "",
    var message: String = ""
)
