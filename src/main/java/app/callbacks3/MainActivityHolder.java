/*
 * Holds a MainActivity reference as a back-stack listener; onBackStackChanged is empty, so
 * back-stack changes cause no action.
 */
package app.callbacks3;

import androidx.fragment.app.FragmentManager;

import com.dalrovik.gs2.activities.MainActivity;

public final class MainActivityHolder implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
    }
}
