// Stand-in for the ApplyFont lambda that Material's CollapsingTextHelper gives its CancelableFontCallback (a synthetic
// class): it holds the helper the font is applied to.
package holder;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
