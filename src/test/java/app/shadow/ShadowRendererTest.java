/*
 * Checks that setting a shadow color keeps its RGB, replaces the alpha with fixed start, middle
 * and end levels, and makes the shadow paint use the start color.
 */
package app.shadow;

import static org.junit.Assert.*;

import android.graphics.Paint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowRendererTest {
    @Test
    public void shadowColorKeepsRgbWithFadingAlpha() {
        ShadowRenderer renderer = new ShadowRenderer();
        assertEquals(0x44000000, renderer.startColor);
        renderer.setShadowColor(0xFF336699);
        // 0xFF336699 keeps 336699 under the alphas 0x44, 0x14 and 0x00.
        assertEquals(0x44336699, renderer.startColor);
        assertEquals(0x14336699, renderer.middleColor);
        assertEquals(0x00336699, renderer.endColor);
        assertEquals(0x44336699, renderer.shadowPaint.getColor());
        assertEquals(Paint.Style.FILL, renderer.secondFillPaint.getStyle());
    }
}
