package com.dalrovik.gs2.model

/**
 * Notification settings kept as JSON in the preferences: a sound ("Tune") flag and a push
 * ("FcmAllow") flag per notification type.
 */
data class ModelSettings(
    var followerTune: Boolean = false,
    var likeTune: Boolean = false,
    var commentTune: Boolean = false,
    var likeCommentTune: Boolean = false,
    var messageTune: Boolean = false,
    var mentionTune: Boolean = false,
    var followerFcmAllow: Boolean = false,
    var likeFcmAllow: Boolean = false,
    var commentFcmAllow: Boolean = false,
    var likeCommentFcmAllow: Boolean = false,
    var messageFcmAllow: Boolean = false,
    var mentionFcmAllow: Boolean = false
)
