/*
 * Handles a toggle on one settings switch. The index fixed at construction picks which
 * ModelSettings flag receives the new checked state, and then the whole settings object is
 * serialized with Gson and saved through the fragment's preferences.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.gson.Gson;

public final class TuneSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Position of the switch in the fragment's switches list; cases 0 to 5 set the Tune flags and
     * 6 to 11 the FcmAllow flags.
     */
    public final int index;
    public final NotificationSettingsFragment receiver;

    public TuneSwitchListener(int index, NotificationSettingsFragment notificationSettingsFragment) {
        this.index = index;
        this.receiver = notificationSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // An index outside 0 to 11 changes no flag but still saves the current settings.
        switch (index) {
            case 0:
                receiver.settings.setFollowerTune(Boolean.valueOf(z));
                break;
            case 1:
                receiver.settings.setLikeTune(Boolean.valueOf(z));
                break;
            case 2:
                receiver.settings.setCommentTune(Boolean.valueOf(z));
                break;
            case 3:
                receiver.settings.setLikeCommentTune(Boolean.valueOf(z));
                break;
            case 4:
                receiver.settings.setMessageTune(Boolean.valueOf(z));
                break;
            case 5:
                receiver.settings.setMentionTune(Boolean.valueOf(z));
                break;
            case 6:
                receiver.settings.setFollowerFcmAllow(Boolean.valueOf(z));
                break;
            case 7:
                receiver.settings.setLikeFcmAllow(Boolean.valueOf(z));
                break;
            case 8:
                receiver.settings.setCommentFcmAllow(Boolean.valueOf(z));
                break;
            case 9:
                receiver.settings.setLikeCommentFcmAllow(Boolean.valueOf(z));
                break;
            case 10:
                receiver.settings.setMessageFcmAllow(Boolean.valueOf(z));
                break;
            case 11:
                receiver.settings.setMentionFcmAllow(Boolean.valueOf(z));
                break;
            default:
                break;
        }
        // Serializes the entire shared settings object, not just the changed flag, so each save
        // replaces the stored JSON with all current values.
        String json = new Gson().toJson(receiver.settings);
        receiver.preferences.saveSettings(json);
    }
}
