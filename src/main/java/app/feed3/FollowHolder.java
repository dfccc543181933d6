package app.feed3;

import bundle.BundleInfo;
import recycler.ViewHolder;

import android.view.View;

/**
 * The binding is assigned after construction, not by the constructor.
 */
public final class FollowHolder extends ViewHolder {
    public BundleInfo binding;

    public FollowHolder(View view){
        super(view);
    }

}
