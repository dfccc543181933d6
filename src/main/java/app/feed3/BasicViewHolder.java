package app.feed3;

import app.chat.listeners.RecyclerHolder;

import android.support.v4.media.d_2;
import android.view.View;

/**
 * Holder that only wraps a view; the caller assigns binding after construction.
 */
public final class BasicViewHolder extends RecyclerHolder {
    public d_2 binding;

    public BasicViewHolder(View view) {
        super(view);
    }
}
