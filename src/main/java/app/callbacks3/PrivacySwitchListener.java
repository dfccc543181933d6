/*
 * Mirrors one privacy switch of the profile edit form into the profile activity. The type fixed at
 * construction picks the branch: type 0 drives the secondaryAction switch and pageIndex, and any
 * other value drives the detail switch and retryCount. Each change writes 1 for checked or 0 for
 * unchecked into that field and relabels the switch "Public" or "Private". The edit dialog in
 * ProfileActionClickListener attaches one instance per switch, with types 0 and 1.
 */
package app.callbacks3;

import android.widget.CompoundButton;
import android.widget.Switch;

import app.layout.FormBinding;
import com.dalrovik.gs2.activities.UserProfile;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects which switch and which activity field this listener updates; only 0 is tested, so
     * every other value takes the detail and retryCount branch.
     */
    public final int type;
    public final FormBinding binding;
    public final UserProfile activity;

    public PrivacySwitchListener(int type, UserProfile activity, FormBinding formBinding) {
        this.type = type;
        this.binding = formBinding;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int type = this.type;
        UserProfile activity = this.activity;
        FormBinding formBinding = this.binding;
        switch (type) {
            case 0:
                int pageMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(formBinding, "$bin");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Switch pageSwitch = (Switch) formBinding.secondaryAction;
                pageSwitch.setChecked(checked);
                // Checked stores 1 and unchecked stores 0, the same encoding the edit dialog reads
                // back when it prefills these switches.
                activity.pageIndex = checked ? 1 : 0;
                if (checked) {
                    pageSwitch.setText("Public");
                    return;
                } else {
                    pageSwitch.setText("Private");
                    return;
                }
            default:
                int retryMode = UserProfile.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(formBinding, "$bin");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Switch retrySwitch = (Switch) formBinding.detail;
                retrySwitch.setChecked(checked);
                activity.retryCount = checked ? 1 : 0;
                if (checked) {
                    retrySwitch.setText("Public");
                    return;
                } else {
                    retrySwitch.setText("Private");
                    return;
                }
        }

    }
}
