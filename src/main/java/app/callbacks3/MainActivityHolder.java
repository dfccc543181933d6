package app.callbacks3;

import com.dalrovik.gs2.activities.MainActivity;

/**
 * Holds one MainActivity reference, fixed at construction, with no behavior.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
