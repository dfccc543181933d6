/*
 * Handles clicks for the two buttons of the start screen's update dialog. The kind given at
 * construction picks the action: kind 0 finishes the activity, and any other kind opens the app's
 * store listing.
 */
package app.startscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovik.gs2.StartScreen;

public final class StartScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final StartScreen activity;

    public StartScreenClickListener(StartScreen startScreen, int kind) {
        this.kind = kind;
        activity = startScreen;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        final StartScreen activity = this.activity;
        switch (kind) {
            case 0:
                int defaultValue = StartScreen.defaultValue;
                activity.finish();
                break;
            default:
                defaultValue = StartScreen.defaultValue;
                try {
                    // The market: link is tried first. If no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the same package is
                    // opened through the https store page instead.
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(i);
                }
                break;
        }
    }
}
