package app.font;

import android.graphics.Typeface;

import holder.ValueHolder;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;


/**
 * Applies a retrieved font to the CollapsingTextHelper in holder, or the constructor's typeface when
 * retrieval fails.
 */
public final class FontLoadCallback extends TextAppearanceFontCallback {

    public final Typeface typeface;
    @Override
    public final void onFontRetrieved(Typeface typeface, boolean immediate) {
        // Once cancelled is set, results are dropped and the target is left untouched.
        if (!this.cancelled) {
            // holder.value must hold a CollapsingTextHelper, or this cast throws.
            CollapsingTextHelper self = (CollapsingTextHelper) this.holder.value;
            self.setCollapsedTypeface(typeface);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            CollapsingTextHelper self = (CollapsingTextHelper) this.holder.value;
            // On failure the typeface passed to the constructor is applied instead.
            self.setCollapsedTypeface(this.typeface);
        }
    }

    public final ValueHolder holder;

    public boolean cancelled;


    public FontLoadCallback(ValueHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }
}
