/*
 * RecyclerView holder for a feed card; binding stays null until assigned after construction.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;
import app.layout.CardLayoutBinding;

import android.view.View;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public CardLayoutBinding binding;

    public PostViewHolder(View view) {
        super(view);
    }
}
