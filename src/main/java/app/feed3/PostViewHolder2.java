package app.feed3;

import android.view.View;

import D1.e0_2;

import app.layout.HolderBinding;

public final class PostViewHolder2 extends e0_2 {
    /**
     * Not set by the constructor; it must be assigned before any listener reads it.
     */
    public HolderBinding binding;

    public PostViewHolder2(View view) {
        super(view);
    }

}
