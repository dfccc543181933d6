package app.bindings;

import android.view.View;

/**
 * The views of a user card (variant 10: first the card, second the follow button, third the
 * photo, fourth the name) or of a chat row (variant 9: first the day header, second the own
 * message, third the peer's message, fourth the peer's bubble).
 */
public final class ItemBindings {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final int variant;

    public ItemBindings(View root, View first, View second, View third, View fourth, int variant, int unused) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.variant = variant;
    }
}
