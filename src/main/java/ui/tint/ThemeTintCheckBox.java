package ui.tint;

import Q3.ThemeColors;

import V.ButtonTints;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import l.BaseCheckBox;

/**
 * Check box that can tint its button from theme colours. The tint list is built once, cached in
 * tintList and reused after that.
 */
public final class ThemeTintCheckBox extends BaseCheckBox {
    /**
     * Row order matters: each row pairs with the colour at the same index in
     * getMaterialThemeColorsTintList, and the first matching row wins.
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
        // Reapplies the themed tint on attach only when the flag is on and no button tint is set
        // yet, so a tint set in the meantime is kept.
        if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Built on first use and then cached, so later theme changes do not alter it. Both disabled
     * rows get the same 0.38 layer.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] ints = new int[4];
            int colorControlActivated = ThemeColors.getColor(this, 2130968843);
            int colorOnSurface = ThemeColors.getColor(this, 2130968862);
            int colorSurface = ThemeColors.getColor(this, 2130968885);
            ints[0] = ThemeColors.layer(colorSurface, 1.0F, colorControlActivated);
            ints[1] = ThemeColors.layer(colorSurface, 0.54F, colorOnSurface);
            ints[2] = ThemeColors.layer(colorSurface, 0.38F, colorOnSurface);
            ints[3] = ThemeColors.layer(colorSurface, 0.38F, colorOnSurface);
            tintList = new ColorStateList(ENABLED_CHECKED_STATES, ints);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off passes null, which clears the button tint.
        ButtonTints.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
