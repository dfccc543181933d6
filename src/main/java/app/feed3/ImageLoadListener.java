package app.feed3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the loading indicator when an image load ends. Modes 0 and 1 expect a PostViewHolder2; any
 * other mode expects a PostViewHolder.
 */
public final class ImageLoadListener implements M2.e_2 {
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
    }


    public final void onResourceReady(Drawable drawable, Object model, x2.a_2 dataSource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                return;

            default:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ProgressBar progressBar = (ProgressBar) ((PostViewHolder) this.holder).binding.progress;
                progressBar.setVisibility(8);
                return;
                
        }
    }

    /**
     * Load failed. Mode 0 also hides the view held in the holder's a field, while mode 1 only
     * hides the loader.
     */
    public final void a(N2.e_2 target) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(target, "target");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                View view = ((PostViewHolder2) this.holder).a;
                view.setVisibility(8);
                return;

            case 1:
                Intrinsics.checkNotNullParameter(target, "target");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                return;

            default:
                Intrinsics.checkNotNullParameter(target, "target");
                ProgressBar progressBar = (ProgressBar) ((PostViewHolder) this.holder).binding.progress;
                progressBar.setVisibility(8);
                return;
        }
    }

    /**
     * Mode 1 casts the resource to Bitmap and all other modes cast it to Drawable. Each mode must
     * therefore be used with a load of that resource type.
     */
    public final void c(Object resource, Object model, N2.e_2 target, x2.a_2 dataSource, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                this.onResourceReady((Drawable) (Object) resource, model, dataSource);
                return;

            case 1:
                Bitmap bitmap = (Bitmap) resource;
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((PostViewHolder2) this.holder).binding.loader.setVisibility(8);
                return;

            default:
                this.onResourceReady((Drawable) (Object) resource, model, dataSource);
                return;
        }
    }
}
