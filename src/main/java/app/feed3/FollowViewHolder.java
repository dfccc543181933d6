package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.ItemBinding;
import android.view.View;

public final class FollowViewHolder extends RecyclerView.ViewHolder {
    public ItemBinding binding;

    /**
     * The constructor leaves binding null until it is assigned.
     */
    public FollowViewHolder(View view) {
        super(view);
    }
}
