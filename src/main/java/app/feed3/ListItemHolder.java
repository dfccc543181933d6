package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import listitem.ListItemBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public ListItemBinding binding;

    /**
     * The constructor leaves binding null until it is assigned.
     */
    public ListItemHolder(View view) {
        super(view);
    }
}
