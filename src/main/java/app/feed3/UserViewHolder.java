package app.feed3;

import D1.e0_2;

import app.binding.UserItemBinding;

import android.view.View;

public final class UserViewHolder extends e0_2 {

    /**
     * Null until the creator assigns it after construction.
     */
    public UserItemBinding binding;

    public UserViewHolder(View view) {
        super(view);
    }
}
