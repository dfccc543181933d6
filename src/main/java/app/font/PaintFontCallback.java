/*
 * Links an async font load to a TextPaint. When the typeface arrives it is applied to the paint
 * through TextAppearance.applyToPaint and then passed to the outer callback. On failure only the
 * outer callback is told, so the paint keeps the typeface it already had.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final Context context;
    public final TextAppearanceFontCallback callback;
    public final TextAppearance textAppearance;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface tf, boolean immediate) {
        Typeface typeface = tf;
        this.textAppearance.applyToPaint(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, immediate);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }
}
