package app.font;

import android.graphics.Typeface;

import holder.ValueHolder;

import text.TypefaceTarget;

import ui.FontCallback;

/**
 * Applies a retrieved font to the TypefaceTarget in holder, or the constructor's typeface when
 * retrieval fails.
 */
public final class FontLoadCallback extends FontCallback {

    public final Typeface typeface;
    @Override
    public final void onFontRetrieved(Typeface typeface, boolean immediate) {
        // Once cancelled is set, results are dropped and the target is left untouched.
        if (!this.cancelled) {
            // holder.value must hold a TypefaceTarget, or this cast throws.
            TypefaceTarget self = (TypefaceTarget) this.holder.value;
            if (self.applyTypeface(typeface)) {
                self.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            TypefaceTarget self = (TypefaceTarget) this.holder.value;
            // On failure the typeface passed to the constructor is applied instead.
            if (self.applyTypeface(this.typeface)) {
                self.refresh(false);
            }
        }
    }

    public final ValueHolder holder;

    public boolean cancelled;


    public FontLoadCallback(ValueHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }
}
