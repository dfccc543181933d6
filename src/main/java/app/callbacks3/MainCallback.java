package app.callbacks3;

import app.listeners.Result;
import app.listeners.ResultListener;

import com.dalrovik.gs2.activities.MainActivity;

/**
 * Ignores the result. Its only effect is reading MainActivity.initialIndex.
 */
public final class MainCallback implements ResultListener {
    @Override
    public final void onResult(Result result) {
        int initialIndex = MainActivity.initialIndex;
    }
}
