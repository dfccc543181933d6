package app.callbacks3

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import com.dalrovik.gs2.activities.GoogleLogin

class LoginItemClickListener : AdapterView.OnItemClickListener {
    @JvmField val activity: GoogleLogin
    @JvmField val dialog: Dialog

    constructor(activity: GoogleLogin, dialog: Dialog) {
        this.activity = activity
        this.dialog = dialog
    }

    public override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val DEFAULT_MODE: Int = GoogleLogin.DEFAULT_VALUE
        // The picked item must be a String. It fills the city field, and then the dialog closes.
        val selected: String = parent.getItemAtPosition(position) as String
        activity.binding.cityText.setText(selected)
        dialog.dismiss()
    }
}
