package app.callbacks3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.BundleInfo;

/**
 * Watches the report-a-problem text: the dialog's label shows while there is text and hides when
 * it is empty. Kind 0 ignores the changes.
 */
public final class CharLimitWatcher implements TextWatcher {
    public final BundleInfo binding;
    public final int kind;

    public CharLimitWatcher(BundleInfo binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.kind != 0) {
            this.binding.label.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
