package com.dalrovik.gs2.model

/**
 * A comment as the backend sends it. date is epoch milliseconds as text; liked is 1 when the
 * signed-in user liked the comment.
 */
data class CommentModel(
    var commentId: String = "",
    var uid: String = "",
    var pub: String = "",
    var postId: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var photo: String = "",
    var comment: String = "",
    var date: String = "",
    var likeCount: Int = 0,
    var liked: Int = 0
)
