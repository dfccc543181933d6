/*
 * Checks that NotificationSettingsFragment sets its switches from the settings JSON saved through
 * MediaManager, and writes each toggle straight back there. The fragment is hosted in a plain
 * AppCompatActivity, with its fields filled before commitNow, so its views and the stored settings
 * can be read as soon as the commit returns.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelSettings;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.media.MediaManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {

    /** The switches show the settings saved in PortalPrefs/kcSettings, and a change is saved. */
    @Test
    public void switchesShowAndSaveTheSettings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A container with a generated id gives the replace transaction a target inside the
        // content view.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        ModelSettings saved = new ModelSettings();
        saved.setFollowerTune(true);
        saved.setMessageFcmAllow(true);
        // Sets only followerTune and messageFcmAllow to true in the stored JSON.
        new MediaManager(activity).saveSettings(new Gson().toJson(saved));

        // as the More tab's settings card builds it
        NotificationSettingsFragment fragment = new NotificationSettingsFragment(R.layout.fragment_notification_settings);
        fragment.preferences = new MediaManager(activity);
        // An empty ModelSettings is supplied, yet the switches follow the saved JSON, as the
        // checks below show.
        fragment.settings = new ModelSettings();
        fragment.switches = new ArrayList();
        fragment.values = new ArrayList();
        // commitNow runs the transaction synchronously, so the views exist for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();

        assertTrue(((Switch) activity.findViewById(R.id.followerTune)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.messageFcmAllow)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.likeFcmAllow)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.mentionTune)).isChecked());

        ((Switch) activity.findViewById(R.id.likeFcmAllow)).performClick();
        ((Switch) activity.findViewById(R.id.followerTune)).performClick();
        // A new MediaManager reads storage again, which shows that each click was saved right
        // away.
        ModelSettings now = new Gson().fromJson(new MediaManager(activity).getSettings(), ModelSettings.class);
        assertTrue(now.getLikeFcmAllow());
        assertFalse(now.getFollowerTune());
        // Switches that were not touched keep their saved values.
        assertTrue(now.getMessageFcmAllow());
        assertFalse(now.getMentionTune());
    }
}
