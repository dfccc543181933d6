/*
 * Runs one of several click actions chosen by the code passed to the constructor. Codes 1, 3, 4
 * and 5 pop the top back-stack entry of the hosting activity's fragment manager; codes 0, 2 and 6
 * only read a constant, and any other code does nothing.
 */
package app.callbacks3

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui.ChatListFragment
import app.ui.FeedFragment
import app.ui.NotificationSettingsFragment
import app.ui.SignInFragment
import app.ui.UserListFragment
import com.dalrovik.gs2.activities.PostDetailsActivity

class NavClickListener2(action: Int) : View.OnClickListener {
    @JvmField val action: Int

    init {
        this.action = action
    }

    public override fun onClick(view: View) {
        val previous: Int
        when (this.action) {
            0 -> {
                previous = PostDetailsActivity.DEFAULT_TYPE_FILTER
            }
            1 -> {
                previous = ChatListFragment.DEFAULT_STATE
                // go back one entry in the back stack, if there is one
                val context: Context = view.getContext()
                // The view's context must be an AppCompatActivity; any other context makes this
                // cast throw ClassCastException.
                val fManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                // The count check means a tap with an empty back stack changes nothing.
                // popBackStack only queues the pop, so the fragment change happens after onClick
                // returns.
                if (fManager.backStackEntryCount > 0) {
                    fManager.popBackStack()
                }
            }
            2 -> {
                previous = SignInFragment.DEFAULT_FLAG
            }
            3 -> {
                previous = SignInFragment.DEFAULT_FLAG
                // Codes 3, 4 and 5 repeat the pop from code 1 line for line.
                val context: Context = view.getContext()
                val fManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                if (fManager.backStackEntryCount > 0) {
                    fManager.popBackStack()
                }
            }
            4 -> {
                previous = UserListFragment.DEFAULT_INDEX
                val context: Context = view.getContext()
                val fManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                if (fManager.backStackEntryCount > 0) {
                    fManager.popBackStack()
                }
            }
            5 -> {
                previous = FeedFragment.DEFAULT_INDEX
                val context: Context = view.getContext()
                val fManager: FragmentManager = (context as AppCompatActivity).supportFragmentManager
                if (fManager.backStackEntryCount > 0) {
                    fManager.popBackStack()
                }
            }
            6 -> {
                previous = NotificationSettingsFragment.DEFAULT_INDEX
            }
            else -> {
            }
        }
    }
}
