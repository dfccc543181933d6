/*
 * Checks that a TextAppearance read from a Material body style carries its family name, letter
 * spacing, size and font onto a TextPaint, and that the font callbacks relay their results in
 * order. A shared recorder collects every callback into calls, so the assertions compare the whole
 * sequence at once. The second test drives a FontLoadCallback that pushes fonts into a
 * CollapsingTextHelper through a ValueHolder, including its fallback and the effect of
 * cancellation.
 */
package app.font;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;
import com.google.android.material.R;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;
import holder.ValueHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> calls = new ArrayList<>();
    /**
     * Records only the immediate flag on success and the reason code on failure, so calls mixes
     * Booleans and Integers in the order they arrive.
     */
    private final TextAppearanceFontCallback recorder = new TextAppearanceFontCallback() {
        public void onFontRetrieved(Typeface typeface, boolean immediate) { calls.add(immediate); }
        public void onFontRetrievalFailed(int reason) { calls.add(reason); }
    };

    @Test
    public void readsTheStyleAndPaintsWithItsFont() {
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Body1);
        assertEquals("sans-serif", appearance.fontFamilyName);
        assertTrue(appearance.hasLetterSpacing);
        TextPaint paint = new TextPaint();
        // The paint takes the appearance's size, letter spacing and font, and the recorder is
        // notified during this call.
        appearance.updateDrawState(context, paint, recorder);
        assertEquals(appearance.textSize, paint.getTextSize(), 0f);
        assertTrue(paint.getTextSize() > 0);
        assertEquals(0.03125f, paint.getLetterSpacing(), 1e-6f);
        assertSame(appearance.font, paint.getTypeface());
        // A single true entry shows updateDrawState reported one retrieval, marked as immediate.
        assertEquals(List.of(true), calls);

        // FontRequestCallback relays a success with immediate set to false and a failure with its
        // reason unchanged, so false and then -3 follow the earlier true.
        new FontRequestCallback(appearance, recorder).onFontRetrieved(Typeface.SERIF);
        new FontRequestCallback(appearance, recorder).onFontRetrievalFailed(-3);
        assertEquals(List.of(true, false, -3), calls);
        // The appearance keeps a record that its font was resolved.
        assertTrue(appearance.fontResolved);
    }

    @Test
    public void fontLoadCallbackAppliesTheFontOrItsFallback() {
        CollapsingTextHelper helper = new CollapsingTextHelper(new TextView(context));
        // MONOSPACE is the fallback that a failed retrieval applies.
        FontLoadCallback callback = new FontLoadCallback(new ValueHolder(helper), Typeface.MONOSPACE);
        callback.onFontRetrieved(Typeface.SERIF, false);
        assertSame(Typeface.SERIF, helper.getCollapsedTypeface());
        callback.onFontRetrievalFailed(1);
        assertSame(Typeface.MONOSPACE, helper.getCollapsedTypeface());
        // Once cancelled is set, a later success no longer changes the collapsed typeface.
        callback.cancelled = true;
        callback.onFontRetrieved(Typeface.SERIF, false);
        assertSame(Typeface.MONOSPACE, helper.getCollapsedTypeface());
    }
}
