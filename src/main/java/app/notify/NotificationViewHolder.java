package app.notify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BundleInfo;

/**
 * Row of the notifications list; the adapter sets binding right after creating it.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public BundleInfo binding;

    public NotificationViewHolder(View itemView) {
        super(itemView);
    }
}
