/*
 * Toggles a label's visibility from a text field's content. For any kind but 0, afterTextChanged
 * shows the label when text is present and removes it when empty; the before-change and on-change
 * callbacks do nothing.
 */
package app.callbacks3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.binding.BundleInfo;
import app.layout.CitySearchBinding;

public final class TextVisibilityWatcher implements TextWatcher {

    public final int kind;
    public final CitySearchBinding bundleInfo;

    public TextVisibilityWatcher(CitySearchBinding bundleInfo, int i) {
        this.kind = i;
        this.bundleInfo = bundleInfo;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = kind;
        switch (i) {
            case 0:
                // Kind 0 ignores text changes.
                return;
            default:
                // String.valueOf turns a null Editable into "null", length 4, so the label shows.
                // Empty text gives GONE (8), while "a" gives VISIBLE (0).
                int length = String.valueOf(editable).length();
                TextView textView = (TextView) bundleInfo.label;
                int visibility = 0;
                if (length <= 0) {
                    visibility = 8;
                }
                textView.setVisibility(visibility);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
