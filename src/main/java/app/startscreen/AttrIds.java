/*
 * Two constant attribute-id arrays: seven entries in themeAttrs and one in colorAttrs.
 */
package app.startscreen;

public abstract class AttrIds {
    public static final int[] themeAttrs = { 2130968841, 2130969620, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886 };
    public static final int[] colorAttrs = { 2130969124 };
}
