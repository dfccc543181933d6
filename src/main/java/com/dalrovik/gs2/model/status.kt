package com.dalrovik.gs2.model

import org.json.JSONArray

/**
 * The reply every backend endpoint sends: {status, message, data}.
 */
data class status(
    val status: Boolean,
    val message: String,
    val data: JSONArray
)
