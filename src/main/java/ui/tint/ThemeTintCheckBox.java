/*
 * Radio button that can tint its button with colors taken from the current Material theme.
 * setUseMaterialThemeColors stores the flag and installs or clears the tint. onAttachedToWindow
 * reapplies the tint when the flag is on but no tint is present. The tint list is built on first
 * use and cached.
 */
package ui.tint;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

import androidx.core.widget.CompoundButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class ThemeTintCheckBox extends AppCompatRadioButton {
    /**
     * Rows are matched in order and pair by index with the colors built below: enabled checked,
     * enabled unchecked, disabled checked, disabled unchecked.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };
    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public ThemeTintCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills in a missing tint, so a tint set elsewhere is left in place.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and kept, so later theme color changes are not picked up.
        if (tintList == null) {
            int[] ints = new int[4];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Enabled checked uses colorControlActivated at full opacity, enabled unchecked uses
            // colorOnSurface at 0.54, and both disabled rows use colorOnSurface at 0.38. Each
            // color is layered over colorSurface.
            ints[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
            ints[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            ints[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            ints[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            tintList = new ColorStateList(ENABLED_CHECKED_STATES, ints);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // false removes the button tint entirely.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
