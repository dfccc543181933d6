/*
 * Builds a settings screen of twelve switches whose checked states are loaded from, and saved back
 * to, a JSON string held by preferences. onViewCreated first confirms that each expected child
 * view exists and throws, naming the first absent one, if any is not found. Then it creates the
 * binding and parses the stored ModelSettings, or starts from a new one. It fills two parallel
 * lists: the switches, and the settings values in the same order. Each switch then gets a
 * TuneSwitchListener carrying its position, and that position is the only link between a switch
 * and the ModelSettings field it edits.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import app.data.DataService;
import app.layout.SwitchesBinding;
import app.media.MediaManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrovik.gs2.model.ModelSettings;

import app.callbacks3.NavClickListener2;

import java.util.ArrayList;
import java.util.Objects;

import com.google.gson.Gson;
import android.os.Bundle;

public final class NotificationSettingsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Switches in the order the loop hands out listener indexes; position i here must match
     * position i in values and case i in TuneSwitchListener.
     */
    public ArrayList switches;
    /**
     * Saved flags, each added right after its switch so that both lists share indexes.
     */
    public ArrayList values;
    public SwitchesBinding binding;
    /**
     * Source of the settings JSON read in onViewCreated, and the store that each
     * TuneSwitchListener writes to.
     */
    public MediaManager preferences;
    /**
     * Shared in-memory model: assigned once in onViewCreated, then changed by every
     * TuneSwitchListener before it is serialized.
     */
    public ModelSettings settings;

    public NotificationSettingsFragment(int layoutId) {
        // The layout id goes to Fragment, which inflates it before onViewCreated runs.
        super(layoutId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each required view must be present; otherwise the missing id is reported below.
        int id = 2131361793;
        // Each lookup sets id first and breaks on null, so later lookups are not attempted and id
        // names the first view that was not found.
        missingView:
        {
            // The twelve switches are kept in locals for the binding and the settings lists; most
            // of the image, text and layout lookups further down only test presence.
            Switch notifications = (Switch) DataService.findChildViewById(view, id);
            if (notifications == null) {
                break missingView;
            }
            id = 2131361794;
            Switch vibration = (Switch) DataService.findChildViewById(view, id);
            if (vibration == null) {
                break missingView;
            }
            id = 2131361795;
            Switch sound = (Switch) DataService.findChildViewById(view, id);
            if (sound == null) {
                break missingView;
            }
            id = 2131361799;
            Switch darkMode = (Switch) DataService.findChildViewById(view, id);
            if (darkMode == null) {
                break missingView;
            }
            id = 2131361800;
            Switch autoPlay = (Switch) DataService.findChildViewById(view, id);
            if (autoPlay == null) {
                break missingView;
            }
            id = 2131361801;
            Switch subtitles = (Switch) DataService.findChildViewById(view, id);
            if (subtitles == null) {
                break missingView;
            }
            id = 2131361804;
            Switch biometric = (Switch) DataService.findChildViewById(view, id);
            if (biometric == null) {
                break missingView;
            }
            id = 2131361807;
            Switch analytics = (Switch) DataService.findChildViewById(view, id);
            if (analytics == null) {
                break missingView;
            }
            id = 2131361809;
            Switch wifiOnly = (Switch) DataService.findChildViewById(view, id);
            if (wifiOnly == null) {
                break missingView;
            }
            id = 2131361810;
            Switch backup = (Switch) DataService.findChildViewById(view, id);
            if (backup == null) {
                break missingView;
            }
            id = 2131361812;
            Switch personalized = (Switch) DataService.findChildViewById(view, id);
            if (personalized == null) {
                break missingView;
            }
            id = 2131361813;
            Switch location = (Switch) DataService.findChildViewById(view, id);
            if (location == null) {
                break missingView;
            }
            // From here the image and text views are checked and then discarded, yet taking any of
            // them out of the layout still makes this screen throw.
            id = 2131361912;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362189;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362190;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362191;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362192;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362193;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362194;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362195;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362196;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362201;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362202;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362203;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362204;
            if ((ImageView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362242;
            if ((LinearLayout) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362516;
            // This row is the only non-switch view kept; it receives the navigation click handler
            // once the binding exists.
            LinearLayout link = (LinearLayout) DataService.findChildViewById(view, id);
            if (link == null) {
                break missingView;
            }
            id = 2131362565;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362573;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362574;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362575;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362576;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362577;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362586;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362587;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362588;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362589;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362590;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362591;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362593;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362603;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362604;
            if ((TextView) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // Created only after all checks pass, so every view the binding refers to exists.
            this.binding = new SwitchesBinding(notifications, vibration, sound, darkMode, autoPlay, subtitles,
                    biometric, analytics, wifiOnly, backup, personalized, location, link);
            link.setOnClickListener(new NavClickListener2(6));
            // Reads the stored JSON, so preferences has to be assigned before the view is created.
            String savedSettings = this.preferences.getSettings();
            ModelSettings modelSettings;
            // A stored string other than the empty string is parsed as JSON; otherwise every flag
            // takes the defaults of a new ModelSettings.
            if (!"".equals(savedSettings)) {
                Object parsed = new Gson().fromJson(savedSettings, ModelSettings.class);
                // If Gson yields null, this throws at once rather than leaving settings null for
                // the listeners to hit later.
                Objects.requireNonNull(parsed);
                modelSettings = (ModelSettings) parsed;
            } else {
                modelSettings = new ModelSettings();
            }
            this.settings = modelSettings;
            // Each add to switches is paired with the next add to values, and the pair's position
            // becomes the listener index. For example, biometric goes in first with
            // getFollowerTune, and TuneSwitchListener case 0 calls setFollowerTune, so reading and
            // writing use the same field.
            ArrayList arrayList = this.switches;
            ArrayList arrayList2 = this.values;
            arrayList.add(this.binding.biometric);
            arrayList2.add(this.settings.getFollowerTune());
            arrayList.add(this.binding.analytics);
            arrayList2.add(Boolean.valueOf(this.settings.getLikeTune()));
            arrayList.add(this.binding.subtitles);
            arrayList2.add(Boolean.valueOf(this.settings.getCommentTune()));
            arrayList.add(this.binding.autoPlay);
            arrayList2.add(Boolean.valueOf(this.settings.getLikeCommentTune()));
            arrayList.add(this.binding.location);
            arrayList2.add(Boolean.valueOf(this.settings.getMessageTune()));
            arrayList.add(this.binding.backup);
            arrayList2.add(Boolean.valueOf(this.settings.getMentionTune()));
            arrayList.add(this.binding.vibration);
            // Positions 6 to 11 hold the FcmAllow flags in the same order as the Tune flags at 0
            // to 5, matching cases 6 to 11 in TuneSwitchListener.
            arrayList2.add(Boolean.valueOf(this.settings.getFollowerFcmAllow()));
            arrayList.add(this.binding.sound);
            arrayList2.add(Boolean.valueOf(this.settings.getLikeFcmAllow()));
            arrayList.add(this.binding.notifications);
            arrayList2.add(Boolean.valueOf(this.settings.getCommentFcmAllow()));
            arrayList.add(this.binding.darkMode);
            arrayList2.add(Boolean.valueOf(this.settings.getLikeCommentFcmAllow()));
            arrayList.add(this.binding.personalized);
            arrayList2.add(Boolean.valueOf(this.settings.getMessageFcmAllow()));
            arrayList.add(this.binding.wifiOnly);
            arrayList2.add(Boolean.valueOf(this.settings.getMentionFcmAllow()));
            // i advances in step with the for-each order, so switch i gets listener index i and
            // value i; the two lists must be the same length or values.get(i) throws.
            int i = 0;
            for (Object obj : arrayList) {
                Switch toggle = (Switch) obj;
                // The listener is attached before setChecked. A restored value that differs from
                // the switch's current state therefore fires it, which writes the same value back
                // into settings and saves the JSON again.
                toggle.setOnCheckedChangeListener(new TuneSwitchListener(i, this));
                Object obj2 = arrayList2.get(i);
                // When the saved flag already matches the switch's state, no listener call and no
                // save happen.
                toggle.setChecked(((Boolean) obj2).booleanValue());
                i++;
            }
            return;
        }
        // Reached only through a break; the resource name of the failing id goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
