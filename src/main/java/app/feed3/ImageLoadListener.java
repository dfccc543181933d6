/*
 * A Glide request listener that hides a row's loading indicator once an image load ends, whether
 * it succeeded or failed. mode chooses the row type: 0 and 1 act on PostViewHolder2 and its
 * loader, and any other value acts on PostViewHolder and its badge view, cast to ProgressBar.
 * Every callback returns false, which lets Glide go on to update the target itself.
 */
package app.feed3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements RequestListener {
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
    }


    /**
     * Helper for mode 0 and the default mode. The five-argument onResourceReady forwards here
     * after casting the resource to Drawable.
     */
    public final void onResourceReady(Drawable drawable, Object model, DataSource dataSource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                return;

            default:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ProgressBar progressBar = (ProgressBar) ((PostViewHolder) this.holder).binding.badge;
                progressBar.setVisibility(8);
                return;
                
        }
    }

    /**
     * Load failed. Mode 0 also hides the holder's itemView, while mode 1 only
     * hides the loader.
     */
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(target, "target");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                View view = ((PostViewHolder2) this.holder).itemView;
                view.setVisibility(8);
                // Returning false leaves the failure to Glide, so the target still receives its
                // error drawable if one is set.
                return false;

            case 1:
                Intrinsics.checkNotNullParameter(target, "target");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                return false;

            default:
                Intrinsics.checkNotNullParameter(target, "target");
                ProgressBar progressBar = (ProgressBar) ((PostViewHolder) this.holder).binding.badge;
                progressBar.setVisibility(8);
                return false;
        }
    }

    /**
     * This is the variant Glide calls. Mode 1 receives a Bitmap, so it hides the loader directly,
     * because the Drawable helper's cast would throw for it.
     */
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the request delivered something other than
                // a Drawable.
                this.onResourceReady((Drawable) (Object) resource, model, dataSource);
                return false;

            case 1:
                Bitmap bitmap = (Bitmap) resource;
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                return false;

            default:
                this.onResourceReady((Drawable) (Object) resource, model, dataSource);
                return false;
        }
    }
}
