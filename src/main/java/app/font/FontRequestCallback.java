/*
 * Bridges a ResourcesCompat font request back to a TextAppearance. On either outcome it marks the
 * appearance's font as resolved, so later loads do not retry. It then passes the result on to the
 * wrapped TextAppearanceFontCallback.
 */
package app.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontRequestCallback extends ResourcesCompat.FontCallback {
    public final TextAppearanceFontCallback callback;
    public final TextAppearance textAppearance;

    public FontRequestCallback(TextAppearance textAppearance, TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        TextAppearance textAppearance = this.textAppearance;
        textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // Applies the appearance's style bits to the delivered typeface before storing it. The
        // result is reported with immediate set to false because it arrived through the request
        // callback.
        textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        Typeface font = textAppearance.font;
        this.callback.onFontRetrieved(font, false);
    }
}
