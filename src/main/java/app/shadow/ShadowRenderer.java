/*
 * Keeps the paints, the path and three alpha steps of one base color used for drawing shadows.
 * setShadowColor derives the start, middle and end colors from that color and gives the start
 * color to shadowPaint.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    /**
     * Colors and positions pair by index, with lengths 3 and 4; the color arrays start as zeros.
     */
    public static final int[] SHADOW_AMBIENT_COLORS = new int[3];
    public static final float[] SHADOW_AMBIENT_POSITIONS = {0.0F, 0.5F, 1.0F};
    public static final int[] SHADOW_SPOT_COLORS = new int[4];
    public static final float[] SHADOW_SPOT_POSITIONS = {0.0F, 0.0F, 0.5F, 1.0F};
    public int startColor;
    public int middleColor;
    public int endColor;
    public final Path path = new Path();
    public final Paint transparentPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint fillPaint;
    public final Paint secondFillPaint;

    public ShadowRenderer() {
        // Field initializers run before this body, so shadowPaint already exists here.
        setShadowColor(-16777216);
        transparentPaint.setColor(0);

        // Flag 4 is Paint.DITHER_FLAG. The copy below takes fillPaint's flags and FILL style as
        // they are at this point.
        Paint m = new Paint(4);
        fillPaint = m;
        m.setStyle(Paint.Style.FILL);
        Paint m2 = new Paint(fillPaint);
        secondFillPaint = m2;
    }

    public final void setShadowColor(int i) {
        // setAlphaComponent keeps the RGB and replaces only the alpha, giving 68, 20 and 0 out of
        // 255, so the end color is fully transparent.
        startColor = ColorUtils.setAlphaComponent(i, 68);
        middleColor = ColorUtils.setAlphaComponent(i, 20);
        endColor = ColorUtils.setAlphaComponent(i, 0);
        shadowPaint.setColor(startColor);
    }
}
