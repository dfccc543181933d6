/*
 * Row holder for a user item; its binding starts null and is assigned after construction.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public android.support.v4.media.d_2 binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
