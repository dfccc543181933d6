package unnamed;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and drag state of the previewed image. PreviewImageActivity feeds touch events to
 * scaleDetector and moves the view itself; a pinch scales the view between 1x and 5x.
 */
public final class ImageZoomHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ScaleGestureDetector scaleDetector;
    public final View view;
    public float lastX;
    public float lastY;
    public float translationX;
    public float translationY;
    public float scale = 1.0F;
    public boolean dragging;

    public ImageZoomHandler(ImageView imageView) {
        this.view = imageView;
        this.scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        this.scale = Math.max(1.0F, Math.min(this.scale * detector.getScaleFactor(), 5.0F));
        this.view.setScaleX(this.scale);
        this.view.setScaleY(this.scale);
        return true;
    }
}
