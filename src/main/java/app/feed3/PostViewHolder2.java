/*
 * Post row holder whose public binding is not set by the constructor and must be assigned before
 * use.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.HolderBinding;

public final class PostViewHolder2 extends RecyclerView.ViewHolder {
    public HolderBinding binding;

    public PostViewHolder2(View view) {
        super(view);
    }

}
