/*
 * Turns a menu click into one of eight actions, chosen by the integer id fixed at construction.
 * The actions are opening the profile, followers, following or reels screens, signing out through
 * the Google client, swapping in a notification settings fragment, or opening a web page; any
 * other id shows a full-screen report dialog. Every branch acts through the wrapped
 * SignInFragment, so that fragment must be attached to an activity when the click arrives, or
 * requireContext and startActivity throw.
 */
package app.ui

import app.media.MediaManager

import listeners.CompletionListener
import com.google.android.gms.tasks.OnCompleteListener


import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.dalrovik.gs2.activities.FollowersActivity
import com.dalrovik.gs2.activities.ReelsActivity
import com.dalrovik.gs2.activities.UserProfile
import com.dalrovik.gs2.model.ModelSettings

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList

import app.binding.BundleInfo as FragmentOrderBinding

import app.callbacks3.CharLimitWatcher
import app.callbacks3.ActionClickListener

/**
 * The id never changes after construction, so each menu entry needs its own handler instance, and
 * all of them share this single onClick.
 */
class MenuClickHandler(@JvmField val fragment: SignInFragment, @JvmField val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(id) {
            0 -> {
                val intent = Intent(fragment.requireContext(), UserProfile::class.java)
                // Requires a signed-in user; with a null currentUser this throws.
                intent.putExtra("uid", fragment.currentUser.uid)
                fragment.activityContext.startActivity(intent)

            }

            1 -> {
                try {
                    // When googleSignInClient is null, the safe calls skip sign-out entirely and
                    // no completion listener is ever attached.
                    fragment.googleSignInClient?.signOut()?.addOnCompleteListener(CompletionListener(fragment, 6) as OnCompleteListener<Void>)
                } catch (e: Exception) {
                    // Only exceptions thrown while starting the sign-out or attaching the listener
                    // reach this catch; a failure of the task itself goes to the listener instead.
                    e.printStackTrace()
                    Toast.makeText(fragment.activityContext, "An error occurred", Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                val settingsFragment = NotificationSettingsFragment(2131558483)
                // The fragment's fields are filled right after construction and before the
                // transaction commits, so they are in place before its lifecycle starts.
                settingsFragment.preferences = MediaManager(fragment.activityContext)
                settingsFragment.settings = ModelSettings()
                settingsFragment.switches = ArrayList<Any>()
                settingsFragment.values = ArrayList<Any>()
                // This cast throws ClassCastException if the hosting activity is not an
                // AppCompatActivity.
                val activity = fragment.requireContext() as AppCompatActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(2131362159, settingsFragment)
                // Adding the transaction to the back stack lets Back pop the settings fragment and
                // bring back the fragment it replaced.
                transaction.addToBackStack("Settings")
                transaction.commit()
            }
            3 -> {
                val intent = Intent(fragment.activityContext, FollowersActivity::class.java)
                intent.putExtra("uid", fragment.currentUser.uid)
                // FollowersActivity gets the same uid extra in branches 3 and 4 and picks its list
                // from the type extra alone.
                intent.putExtra("type", "Followers")
                fragment.startActivity(intent)
            }

            4 -> {
                val intent = Intent(fragment.activityContext, FollowersActivity::class.java)
                intent.putExtra("uid", fragment.currentUser.uid)
                intent.putExtra("type", "Following")
                fragment.startActivity(intent)
            }

            5 -> {
                val intent = Intent(fragment.activityContext, ReelsActivity::class.java)
                fragment.startActivity(intent)
            }

            6 -> {
                val url = "https://legal.example/terms-and-conditions"
                // ACTION_VIEW with a web Uri hands the page to whichever app handles it; if none
                // does, startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
            }
            else -> {
                // Any id outside 0 to 6 ends up here, including negative ones.
                val dialog = Dialog(fragment.activityContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val orderBinding = FragmentOrderBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                dialog.setContentView(orderBinding.root)
                dialog.setTitle("Report a problem")
                (orderBinding.layout as EditText).hint = "Please share your problem"
                (orderBinding.layout as EditText).addTextChangedListener(CharLimitWatcher(orderBinding, 3))
                (orderBinding.submitButton as Button).setOnClickListener(
                    ActionClickListener(
                        orderBinding,
                        fragment,
                        dialog,
                        10
                    )
                )
                dialog.show()
            }
        }
    }
}
