/*
 * Reads a text appearance style into fields and applies it to a TextPaint: size, colour, shadow,
 * letter spacing and typeface. The typeface is taken from a font resource, then a family name,
 * then a generic family index, in that order. fontResolved marks the typeface as final; once it is
 * true the font is not loaded again. updateDrawState is the full entry point: it updates the
 * paint, then sets colour and shadow.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.material.R;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;


public final class TextAppearance {
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    /**
     * Current typeface. While an async load is pending it may hold a fallback, which
     * FontRequestCallback later replaces.
     */
    public Typeface font;
    public float textSize;
    /**
     * Generic family used when no named font is found: 1 sans serif, 2 serif, 3 monospace,
     * anything else default. Defaults to 1.
     */
    public final int fontFamilyIndex;
    public final boolean hasLetterSpacing;
    public boolean fontResolved = false;
    public final String fontFamilyName;

    public final ColorStateList textColor;
    /**
     * Holds the colour list read from the shadowColor attribute; updateDrawState uses it as the
     * shadow colour.
     */
    public final ColorStateList textColorLink;
    public final int fontId;

    public final float letterSpacing;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);

        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Prefer app:fontFamily for the font, fall back to android:fontFamily (10) when it is absent
        int fontAttr = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(R.styleable.TextAppearance_fontFamily)) {
            fontAttr = 10;
        }
        this.fontId = obtainStyledAttributes.getResourceId(fontAttr, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontAttr);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.textColorLink = MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        // Records whether the style sets letter spacing at all, so that applyToPaint does not
        // override the paint's spacing with the 0.0 default.
        boolean l = obtainStyledAttributes2.hasValue(0);
        this.hasLetterSpacing = l;
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Delivers a typeface to callback synchronously, with immediate set to true, when the font is
     * already cached or no font resource is set. Otherwise it makes an async ResourcesCompat
     * request whose result arrives through FontRequestCallback, with font already holding the
     * fallback.
     */
    public final void loadTypefaceAsync(Context context, TextAppearanceFontCallback callback) {
        if (this.hasFontResource(context)) {
            this.loadTypeface(context);
        } else {
            this.resolveFallbackTypeface();
        }
        int i = this.fontId;
        // A fontId of 0 means no font resource, so the fallback chosen above is final.
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            callback.onFontRetrieved(this.font, true);
        } else {
            try {
                ResourcesCompat.FontCallback fontCallback = new FontRequestCallback(this, callback);
                // A restricted context may not load resources, so a failure is posted through the
                // FontCallback instead of making a request.
                if (context.isRestricted()) {
                    fontCallback.callbackFailAsync(-4, null);
                } else {
                    ResourcesCompat.getFont(context, i, fontCallback, null);
                }
            } catch (Resources.NotFoundException unused) {
                // Marking the font resolved stops later calls from retrying. The callback gets a
                // failure code while font keeps the fallback.
                this.fontResolved = true;
                callback.onFontRetrievalFailed(1);
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
                this.fontResolved = true;
                callback.onFontRetrievalFailed(-3);
            }
        }
    }

    /**
     * Synchronous load, done at most once. It tries the font resource and applies textStyle, then
     * fills any gap with resolveFallbackTypeface. A missing or unsupported font is silently
     * replaced by the fallback, and later calls return the stored font.
     */
    public final Typeface loadTypeface(Context context) {
        if (!this.fontResolved) {
            if (!context.isRestricted()) {
                try {
                    int i = this.fontId;
                    if (!context.isRestricted()) {
                        this.font = ResourcesCompat.getFont(context, i);
                    } else {
                        this.font = null;
                    }
                    if (this.font != null) {
                        this.font = Typeface.create(this.font, this.textStyle);
                    }
                } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
                } catch (Exception e) {
                    Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
                }
            }
            this.resolveFallbackTypeface();
            this.fontResolved = true;
        }
        return this.font;
    }

    /**
     * Fills font only while it is still null: first by family name with textStyle, then by
     * fontFamilyIndex. Example: no name and index 2 gives Typeface.SERIF restyled with textStyle.
     */
    public final void resolveFallbackTypeface() {
        int i = this.textStyle;
        if (this.font == null && this.fontFamilyName != null) {
            this.font = Typeface.create(this.fontFamilyName, i);
        }
        if (this.font == null) {
            int i2 = this.fontFamilyIndex;
            if (i2 == 1) {
                this.font = Typeface.SANS_SERIF;
            } else if (i2 == 2) {
                this.font = Typeface.SERIF;
            } else if (i2 != 3) {
                this.font = Typeface.DEFAULT;
            } else {
                this.font = Typeface.MONOSPACE;
            }
            this.font = Typeface.create(this.font, i);
        }
    }

    /**
     * True only when fontId is set, the context is not restricted and ResourcesCompat already has
     * the font cached. In that case loadTypeface can return without waiting.
     */
    public final boolean hasFontResource(Context context) {
        Typeface font;
        int fontId = this.fontId;
        if (fontId == 0) {
            font = null;
        } else {
            if (context.isRestricted()) {
                font = null;
            } else {
                font = ResourcesCompat.getCachedFont(context, fontId);
            }
        }
        return font != null;
    }



    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // The current configuration may call for a weight-adjusted copy of the typeface; a null
        // result means the original is kept.
        Typeface typeface2 = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (typeface2 != null) {
            typeface = typeface2;
        }
        textPaint.setTypeface(typeface);
        // Fake the style bits the typeface itself does not provide
        int style = (~typeface.getStyle()) & this.textStyle;
        // Example: textStyle 3 (bold and italic) on a typeface whose style is 1 gives ~1 & 3 = 2,
        // so there is no fake bold but a skew of -0.25 for italic.
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    /**
     * Sets a typeface on the paint immediately in both branches. It uses the cached font when
     * available; otherwise it uses the fallback and starts an async load that reapplies the real
     * font through PaintFontCallback.
     */
    public final void updatePaint(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        if (this.hasFontResource(context)) {
            this.applyToPaint(context, textPaint, this.loadTypeface(context));
        } else {
            this.resolveFallbackTypeface();
            this.applyToPaint(context, textPaint, this.font);
            this.loadTypefaceAsync(context, new PaintFontCallback(this, context, textPaint, callback));
        }
    }

    public final void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        int defaultColor = 0;
        this.updatePaint(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // Uses the colour for the paint's drawable state, or the list's default colour when no
        // state matches. With no list it uses opaque black, 0xFF000000.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.textColorLink;
        if (colorStateList2 != null) {
            defaultColor = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        }
        // With no shadow colour list the shadow colour stays 0, which is fully transparent.
        textPaint.setShadowLayer(f, f2, f3, defaultColor);
    }
}
