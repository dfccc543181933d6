/*
 * Shows a pressed background on an ImageView for as long as a touch lasts; the view must be an
 * ImageView and event must be non-null.
 */
package app.callbacks3

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.dalrovik.gs2.activities.MainActivity

class ImageTouchListener : View.OnTouchListener {
    public override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val initialIndex: Int = MainActivity.initialIndex
        val action: Int = event!!.getAction()
        // show the pressed background while touched, clear it on release or cancel
        if (action != 0) {
            if (action == 1 || action == 3) {
                (view as ImageView).setBackgroundResource(0)
            }
        } else {
            (view as ImageView).setBackgroundResource(2131231135)
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
