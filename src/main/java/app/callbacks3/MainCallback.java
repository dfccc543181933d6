/*
 * Receives the ads SDK initialization callback. It only reads MainActivity.initialIndex into a
 * local and ignores the InitializationStatus, so completion has no effect.
 */
package app.callbacks3;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.dalrovik.gs2.activities.MainActivity;

public final class MainCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus result) {
        int initialIndex = MainActivity.initialIndex;
    }
}
