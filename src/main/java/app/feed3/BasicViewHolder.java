/*
 * Wraps a view as a RecyclerView holder whose binding field callers assign afterwards.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.d_2;
import android.view.View;

public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public d_2 binding;

    public BasicViewHolder(View view) {
        super(view);
    }
}
