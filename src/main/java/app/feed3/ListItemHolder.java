package app.feed3;

import app.chat.listeners.BaseViewHolder;

import android.view.View;

import listitem.ListItemBinding;

public final class ListItemHolder extends BaseViewHolder {
    public ListItemBinding binding;

    /**
     * The constructor leaves binding null until it is assigned.
     */
    public ListItemHolder(View view) {
        super(view);
    }
}
