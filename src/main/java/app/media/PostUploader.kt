/*
 * Publishes a user post. upload shows an in-progress notification. A text post is sent straight
 * away, while an image or video file is first put into Firebase Storage under kc/posts, with
 * follow-up left to the success listener. saveToDatabase builds the JSON payload and passes it
 * with post.php and two callbacks to p on an r_2 built from the context. Errors are caught at each
 * step and printed or dropped.
 */
package app.media

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import app.tasks.SuccessListenerAdapter as SuccessListenerWrapper
import app.callbacks.MultiCallback
import app.callbacks3.FailureListener
import app.compat.NotificationChannels
import app.store.NotificationCallback
import com.google.android.gms.common.internal.r_2
import com.dalrovik.gs2.R
import app.media.UploadCallback as UploadCompleteAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import androidx.core.app.NotificationCompat
import androidx.appcompat.app.AppCompatActivity
import java.util.UUID
import org.json.JSONObject

class PostUploader(context: AppCompatActivity) {

    private val context: Context = context
    /**
     * This is the signed-in user captured at construction and may be null. A null value makes the
     * text branch throw, and upload's catch handles that.
     */
    @JvmField val authProvider = FirebaseAuth.getInstance().currentUser
    @JvmField val storageRoot = FirebaseStorage.getInstance().reference.child("kc")

    fun uploadPost(
        type: String, url: String?, des: String, pub: String?,
    ) {
        saveToDatabase(type, url, des, pub)
    }

    private fun saveToDatabase(
        type: String, url: String?, des: String, pub: String?,
    ) {
        try {
            Log.i("TAG", " uploading to database $type")
            // The date is milliseconds since the epoch, stored as a decimal string.
            val date = System.currentTimeMillis().toString()
            val sInSystem = r_2(context)
            val jsonObject = JSONObject()
            jsonObject.put("type", type)
            // A new random id is made on each call, so resending the same content creates a
            // distinct post.
            jsonObject.put("postId", UUID.randomUUID())
            jsonObject.put("url", url)
            // Single and double quotes are stripped, so it's "new" becomes its new.
            jsonObject.put("des", des.replace("'", "").replace("\"", ""))
            jsonObject.put("pub", pub)
            jsonObject.put("date", date)
            jsonObject.put("imp", 0)
            val url1 = "post.php"
            sInSystem.p(
                url1, jsonObject,
                MultiCallback(this, 15),
                NotificationCallback(5, type, this, des, pub)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun showUploadNotification(b: Boolean) {
        try {
            val context = context
            val channelId = "YourChannelId"

            // Create the notification
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setContentTitle("Uploading...")
            builder.setContentText("wait a few moment ")
            builder.setSmallIcon(R.drawable.uploading_cloud)
            builder.setAutoCancel(true)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepare()
                notificationManager.createNotificationChannel(NotificationChannels.create())
            }
            // Passing true changes only the body text. The title stays "Uploading...".
            if (b) {
                builder.setContentText("Uploaded successfully")
            }
            // The fixed id 1 means each call replaces the previous upload notification instead of
            // stacking another one.
            notificationManager.notify(1, builder.build())
        } catch (ignored: Exception) {
        }
    }

    fun upload(
        resultUri: Uri?, des: String, type: String, timeStamp: String,
    ) {
        try {
            Log.i("TAG", "upload: $resultUri")
            Log.i("TAG", "upload: $timeStamp")
            showUploadNotification(false)
            // Any other type value uploads nothing, but the in-progress notification has already
            // been shown.
            when (type) {
                "text" -> {
                    // Empty text is skipped silently.
                    if (des.isNotEmpty()) {
                        uploadPost(
                            type = type,
                            url = "",
                            des = des,
                            pub = authProvider!!.uid,
                        )
                    }
                }

                "Image" -> {
                    // The object is named by timeStamp, so uploads that share a timeStamp target
                    // the same path. The video branch differs only in its folder, its listener
                    // codes and the final UploadCompleteAction argument.
                    storageRoot.child("posts/images/$timeStamp")
                        .putFile(resultUri!!)
                        .addOnSuccessListener(
                            SuccessListenerWrapper(6, UploadCompleteAction(this, timeStamp, type, des, 0)))
                        .addOnFailureListener(FailureListener(2))
                }

                "Video" -> {
                    storageRoot
                        .child("posts/videos/$timeStamp")
                        .putFile(resultUri!!)
                        .addOnSuccessListener(
                            SuccessListenerWrapper(7, UploadCompleteAction(this, timeStamp, type, des, 1)),
                        )
                        .addOnFailureListener(FailureListener(3))
                }
            }
        } catch (e: Exception) {
            // This also catches the NullPointerException from a null resultUri in the media
            // branches.
            e.printStackTrace()
        }
    }
}
