package app.startscreen;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dalrovik.gs2.StartScreen;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the back key (code 4) so the dialog cannot be dismissed with it
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int code, KeyEvent keyEvent) {
        int defaultValue = StartScreen.defaultValue;
        // Any other key returns false, so the dialog handles it as usual.
        return code == 4;
    }
}
