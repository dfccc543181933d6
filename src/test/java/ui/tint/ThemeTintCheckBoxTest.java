/*
 * Checks that ThemeTintCheckBox, given the Material light theme, builds its button tint from theme
 * colors when asked and removes it when switched off.
 */
package ui.tint;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTintCheckBoxTest {
    @Test
    public void tintsTheButtonFromTheTheme() {
        ThemeTintCheckBox box = new ThemeTintCheckBox(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light), null);
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        // The tint set on the button is the box's own tintList.
        assertSame(box.tintList, tint);
        int activated = MaterialColors.getColor(box, R.attr.colorControlActivated);
        assertEquals(activated, tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        int surface = MaterialColors.getColor(box, R.attr.colorSurface);
        int onSurface = MaterialColors.getColor(box, R.attr.colorOnSurface);
        // An enabled but unchecked box gets colorOnSurface layered over colorSurface at 0.54
        // alpha.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f),
                tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        box.setUseMaterialThemeColors(false);
        // Turning theme colors off clears the button tint to null.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }
}
