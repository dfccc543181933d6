package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBinding;

import android.view.View;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until the creator assigns it after construction.
     */
    public UserItemBinding binding;

    public UserViewHolder(View view) {
        super(view);
    }
}
