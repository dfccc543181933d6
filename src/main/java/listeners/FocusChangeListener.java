package listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard while a text input has the focus and hides it when the input loses it
 * (after a message is sent, the chat input is cleared of focus). kind 2 is the chat input of
 * Messages, 3 the caption of NewPost.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Context context;

    public FocusChangeListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
