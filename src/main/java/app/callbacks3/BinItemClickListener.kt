/*
 * Handles a tap on a list item shown in a dialog by copying the chosen text into the form binding
 * and closing the dialog. The constructor used fixes mode, and mode decides where the item is read
 * from and which fields receive it.
 */
package app.callbacks3

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import app.layout.FormBinding
import com.dalrovik.gs2.activities.UserProfile

class BinItemClickListener : AdapterView.OnItemClickListener {
    @JvmField val mode: Int
    @JvmField val bin: FormBinding
    @JvmField val dialog: Dialog
    @JvmField val target: Any

    /**
     * Mode 0: target holds the adapter, and the picked item is read from it, not from the clicked
     * parent.
     */
    constructor(bin: FormBinding, adapter: ArrayAdapter<*>, dialog: Dialog) {
        this.mode = 0
        this.bin = bin
        this.dialog = dialog
        this.target = adapter
    }

    constructor(profile: UserProfile, bin: FormBinding, dialog: Dialog) {
        this.mode = 1
        this.bin = bin
        this.dialog = dialog
        this.target = profile
    }

    public override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (this.mode) {
            0 -> {
                val adapter: ArrayAdapter<*> = target as ArrayAdapter<*>
                val DEFAULT_MODE: Int = UserProfile.DEFAULT_MODE
                val selected: CharSequence? = adapter.getItem(position) as CharSequence?
                (bin.avatar as TextView).setText(selected)
                dialog.dismiss()
            }
            else -> {
                val profile: UserProfile = target as UserProfile
                val DEFAULT_MODE: Int = UserProfile.DEFAULT_MODE
                // Mode 1 needs the item to be a String or the cast throws; it goes into
                // profile.bioText and the title field.
                val selected: String = parent.getItemAtPosition(position) as String
                profile.bioText = selected
                bin.title.setText(selected)
                dialog.dismiss()
            }
        }
    }
}
