/*
 * Turns each incoming push message into a system notification with an optional sound.
 * onMessageReceived stores the message and sender id in fields and loads the notification settings
 * from shared preferences. It then calls checkUser, which sends the signed-in and sender uids
 * through RequestHelper. Its callback sets senderName and picks a kind number from the push data,
 * then calls showNotification. showNotification reads the settings, icon, manager, message and
 * sender id from fields, posts the notification and plays the kind's tune on one reused
 * MediaPlayer.
 */
package com.dalrovik.gs2.fcm

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import channel.ChannelHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalrovik.gs2.R
import com.dalrovik.gs2.activities.Messages
import com.dalrovik.gs2.activities.PostDetailsActivity
import com.dalrovik.gs2.activities.UserProfile
import com.dalrovik.gs2.model.ModelSettings
import app.media.UsersDatabaseHelper
import com.google.gson.Gson
import com.google.android.gms.common.internal.r_2 as RequestHelper
import androidx.core.app.NotificationCompat
import org.json.JSONObject

/**
 * The suppressed lint check is about the missing onNewToken override; this class overrides only
 * onMessageReceived and onDestroy.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyFireBaseMessagingService : FirebaseMessagingService() {


    /**
     * This is read once, when the service instance is built, not for each message.
     */
    val currentUser = FirebaseAuth.getInstance().currentUser
    /**
     * This is a field, so a name from an earlier reply stays when a later reply carries no usable
     * "data" entry.
     */
    var senderName = "Demo Chat"

    var notificationManager: NotificationManager? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Each FcmAllow flag decides whether its kind is shown at all, and each Tune flag decides
     * whether that kind gets a sound resource or 0.
     */
    var modelSettings: ModelSettings = ModelSettings()
    /**
     * This holds the push's "uid", the other user, not the signed-in one; kinds 4 to 6 open that
     * user's profile or messages.
     */
    var currentUserId = ""
    var notificationIcon: Int? = null
    /**
     * onMessageReceived must set this before checkUser reads it, or reading it throws.
     */
    lateinit var msg: RemoteMessage

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // This is fetched for every message, so a manager exists even below API 26, where
            // createNotificationChannel sets nothing.
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            this.msg = remoteMessage
            UsersDatabaseHelper(this@MyFireBaseMessagingService)
            // A missing key returns the "" default, and a failed lookup is swallowed, so both fall
            // back to default settings.
            var load: String? = ""
            try {
                val prefs =
                    getSharedPreferences("PortalPrefs", 0)
                load = prefs.getString("kcSettings", "")
            } catch (e: Exception) {
            }
            Log.i("TAG", "onMessageReceived: $load")
            // For example, stored JSON with likeFcmAllow set to false makes showNotification
            // return early for kind 1.
            modelSettings = if (load != "") {
                val mapper = Gson()
                mapper.fromJson(
                    load,
                    ModelSettings::class.java
                )!! as ModelSettings
            } else {
                ModelSettings()
            }
            // A push without "uid" yields the text "null" here, because toString on a null value
            // gives that string.
            currentUserId = remoteMessage.data["uid"].toString()
            checkUser()
            // showNotification unwraps this with !!, so it must be set before that method runs.
            notificationIcon = R.mipmap.icon_round
            createNotificationChannel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Create Notification Channel for Oreo and Above APIs.
     */
    fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.initialize()
            val channel = ChannelHelper.prepare()
            notificationManager = getSystemService(
                NotificationManager::class.java
            )
            // Registering a channel whose id is already registered does not create a second
            // channel.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun checkUser() {
        try {
            val requestHelper = RequestHelper(this)
            // The body pairs the signed-in user's uid with the sender's uid from the push.
            val jsonObject = JSONObject()
            jsonObject.put("uid", currentUser!!.uid)
            jsonObject.put("userId", currentUserId)
            // The reply may come after later messages replaced msg and currentUserId, so the
            // callback puts back this message's own before showing it.
            val message = msg
            val senderId = currentUserId
            // A failed request does nothing, so no notification is shown. A missing or non-numeric
            // "isFrom" leaves the kind (1 to 6) to the push's "type".
            // The reply names the sender, who becomes the notification's title.
            requestHelper.p("checkuser.php", jsonObject, {
                msg = message
                currentUserId = senderId
                (it as JSONObject).optJSONArray("data")?.optJSONObject(0)?.let { u -> senderName = u.optString("firstName") + " " + u.optString("lastName") }
                // For example, "isFrom" = "4" gives 4. If it is absent and "type" is "comment",
                // indexOf gives 1, so the kind is 2. An unknown type gives -1 + 1 = 0, which
                // matches no branch in showNotification.
                showNotification(msg.data["isFrom"]?.toIntOrNull() ?: (listOf("postLike", "comment", "commentLike", "follow", "mention", "message").indexOf(msg.data["type"]) + 1))
            }) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show notification based on isFrom value.
     */
    fun showNotification(isFrom: Int) {
        try {
            // On API 26 and above this fills the manager; below that it stays null, and the notify
            // call further down is skipped by the safe call.
            if (notificationManager == null) {
                createNotificationChannel()
            }
            val bundle = Bundle()
            var intentClass: Class<*>? = null
            var title = ""
            var body = ""
            // 0 means no tune resource; it still ends up in the sound URI as "/0".
            var sound = 0
            // Values 1 to 3 open the post with "postId". Values 4 and 5 open the profile, and 6
            // opens messages, all with "uid". Any other value leaves intentClass null and the text
            // empty.
            // A kind whose FcmAllow setting is off shows nothing.
            when (isFrom) {
                1 -> {
                    if (!modelSettings.likeFcmAllow) return
                    title = senderName
                    body = "liked your post"
                    sound = if (modelSettings.likeTune) {
                        R.raw.bicycle_bell
                    } else {
                        0
                    }
                    val postId = msg.data["postId"]
                    bundle.putString("postId", postId)
                    intentClass = PostDetailsActivity::class.java
                }
                2 -> {
                    if (!modelSettings.commentFcmAllow) return
                    title = senderName
                    body = "commented on your post"
                    sound = if (modelSettings.commentTune) {
                        R.raw.comment_sound
                    } else {
                        0
                    }
                    val postId = msg.data["postId"]
                    bundle.putString("postId", postId)
                    intentClass = PostDetailsActivity::class.java
                }
                3 -> {
                    if (!modelSettings.likeCommentFcmAllow) return
                    title = senderName
                    body = "Like Your Comment"
                    sound = if (modelSettings.likeCommentTune) {
                        R.raw.super_soft_notify
                    } else {
                        0
                    }
                    val postId = msg.data["postId"]
                    bundle.putString("postId", postId)
                    intentClass = PostDetailsActivity::class.java
                }
                4 -> {
                    if (!modelSettings.followerFcmAllow) return
                    title = senderName
                    body = "Start Follow you"
                    sound = if (modelSettings.followerTune) {
                        R.raw.super_soft_notify
                    } else {
                        0
                    }
                    // The profile opened is the push sender's, not the signed-in user's.
                    val followerId = currentUserId
                    bundle.putString("uid", followerId)
                    intentClass = UserProfile::class.java
                }
                5 -> {
                    if (!modelSettings.mentionFcmAllow) return
                    title = senderName
                    body = "Mentioned you"
                    sound = if (modelSettings.mentionTune) {
                        R.raw.super_soft_notify
                    } else {
                        0
                    }
                    val followerId = currentUserId
                    bundle.putString("uid", followerId)
                    intentClass = UserProfile::class.java
                }
                6 -> {
                    if (!modelSettings.messageFcmAllow) return
                    title = senderName
                    body = "Sent a message"
                    sound = if (modelSettings.messageTune) {
                        R.raw.super_soft_notify
                    } else {
                        0
                    }
                    bundle.putString("uid", currentUserId)
                    intentClass = Messages::class.java
                }
            }

            val soundUri =
                Uri.parse(("android.resource://" + this.packageName) + "/" + sound)
            // On API 26 and above, the notification is posted to the channel with id "default".
            val builder = NotificationCompat.Builder(this, "default")
            // If the icon is still null, !! throws, and the outer catch drops the notification.
            builder.setSmallIcon(notificationIcon!!)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setSound(soundUri)
            builder.setAutoCancel(true)


            // An unmatched kind leaves intentClass null.
            val intent = Intent(this, intentClass)
            intent.putExtras(bundle)
            // Every kind uses request code 0 with FLAG_UPDATE_CURRENT. A newer notification of the
            // same kind therefore replaces the extras of the one already shown. FLAG_IMMUTABLE
            // sets the mutability flag that Android 12 and later require.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ))
            // The kind doubles as the notification id. For example, a second like replaces the
            // first like's notification instead of adding another.
            notificationManager?.notify(isFrom, builder.build())
            try {
                // One player is kept across messages and released only in onDestroy.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }
                val path = "android.resource://" + this.packageName + "/"
                val ringUrl: Uri
                // This picks the same resource id that the sound URI used for the same kind and
                // settings.
                ringUrl = when (isFrom) {
                    1 -> {
                        val id =
                            if (modelSettings.likeTune) {
                                R.raw.bicycle_bell
                            } else {
                                0
                            }
                        Uri.parse("$path$id")
                    }
                    2 -> {
                        val id =
                            if (modelSettings.commentTune) {
                                R.raw.comment_sound
                            } else {
                                0
                            }
                        Uri.parse("$path$id")
                    }
                    3 -> {
                        val id =
                            if (modelSettings.likeCommentTune) {
                                R.raw.super_soft_notify
                            } else {
                                0
                            }
                        Uri.parse("$path$id")
                    }
                    4 -> {
                        val id =
                            if (modelSettings.followerTune) {
                                R.raw.super_soft_notify
                            } else {
                                0
                            }
                        Uri.parse("$path$id")
                    }
                    5 -> {
                        val id =
                            if (modelSettings.mentionTune) {
                                R.raw.super_soft_notify
                            } else {
                                0
                            }
                        Uri.parse("$path$id")
                    }
                    6 -> {
                        val id =
                            if (modelSettings.messageTune) {
                                R.raw.super_soft_notify
                            } else {
                                0
                            }
                        Uri.parse("$path$id")
                    }
                    else -> Uri.parse("${path}0")
                }
                // reset puts a player that has already played back into the idle state, where
                // setDataSource is allowed again.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this, ringUrl)
                // prepare runs synchronously. If the URI cannot be opened, the inner catch stops
                // only playback, and the notification already posted stays.
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Releasing frees the player's native resources; clearing the field keeps a released
        // player from being reused.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
