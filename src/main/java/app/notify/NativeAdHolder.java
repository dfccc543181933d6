package app.notify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ad row of the notifications list; it only holds the inflated ad view.
 */
public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public NativeAdHolder(View itemView) {
        super(itemView);
    }
}
