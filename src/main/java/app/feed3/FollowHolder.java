package app.feed3;

import bundle.BundleInfo;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * The binding is assigned after construction, not by the constructor.
 */
public final class FollowHolder extends RecyclerView.ViewHolder {
    public BundleInfo binding;

    public FollowHolder(View view){
        super(view);
    }

}
