/*
 * Shows one image from the "url" intent extra at full size, loaded with Glide. The user can pinch
 * it and drag it while touching the screen, and on release it jumps back to its original place and
 * scale. onCreate builds a NotificationSender binding around the image view and creates an
 * ImageZoomHandler for that view. onTouchEvent passes each event to the handler's scale detector
 * and stores the drag state in the handler's fields, so onCreate must have run first.
 */
package com.dalrovik.gs2.activities;

import common.NotificationSender;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;
import com.dalrovik.gs2.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import unnamed.ImageZoomHandler;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import helpers.DataService;
import com.bumptech.glide.Glide;

public final class PreviewImageActivity extends AppCompatActivity {
    /**
     * Holds the root and the image view; its content field is cast back to ImageView wherever the
     * image is needed.
     */
    public NotificationSender binding;
    /**
     * Created at the end of onCreate; onTouchEvent reads it without a null check.
     */
    public ImageZoomHandler imageZoomHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = this.getLayoutInflater().inflate(R.layout.preview_image, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) layoutView;
        int viewId = R.id.imageloaded;
        // The preview cannot work without this view, so a failed lookup throws at once, naming the
        // id.
        ImageView previewImage = (ImageView) DataService.findView(layoutView, R.id.imageloaded);
        if (previewImage == null) {
            String resourceName = layoutView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            // The root is passed twice, the image view becomes content, and 15 is passed as the
            // last argument.
            NotificationSender newBinding = new NotificationSender(rootLayout, rootLayout, previewImage, 15);
            this.binding = newBinding;
            this.setContentView(newBinding.getRoot());

            // A null extra becomes the text "null", which is then given to Glide as the address.
            String url = String.valueOf(getIntent().getStringExtra("url"));

            Log.i("TAG", "onCreate image view : " + url);

            try {
                // Lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                // DiskCacheStrategy.ALL stores both the downloaded data and the decoded result on
                // disk.
                RequestBuilder request = (RequestBuilder) Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into((ImageView) this.binding.content);
            } catch (IOException ex) {
                Log.i("TAG", "onCreate image view : " + ex.getMessage());

            }

            ImageView imageView = (ImageView) this.binding.content;
            imageZoomHandler = new ImageZoomHandler(imageView);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The result of this first call is ignored; the value returned at the end comes from a
        // second call to super.
        super.onTouchEvent(event);

        ImageZoomHandler handler = this.imageZoomHandler;

        // The detector is used only when the handler has one, so pinching is skipped if it is
        // null.
        ScaleGestureDetector scaleDetector = handler.scaleDetector;

        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        // Masking with 255 removes the pointer-index bits from the action. Extra-finger events
        // such as ACTION_POINTER_DOWN then keep their own codes and do not match the cases below.
        switch (event.getAction() & 255) {
            case MotionEvent.ACTION_DOWN:
                // Records the touch point so that the first move measures its distance from here.
                handler.lastX = event.getX();
                handler.lastY = event.getY();
                handler.dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (handler.dragging) {
                    // Movement since the previous event, not since the first touch. For a last
                    // point of (100, 200) and a new point of (130, 190), translation grows by 30
                    // and -10, and the new point becomes the base for the next move.
                    float dx = event.getX() - handler.lastX;
                    float dy = event.getY() - handler.lastY;
                    handler.translationX += dx;
                    handler.translationY += dy;
                    handler.view.setTranslationX(handler.translationX);
                    handler.view.setTranslationY(handler.translationY);
                    handler.lastX = event.getX();
                    handler.lastY = event.getY();
                }

                break;
            // Lifting or cancelling resets translation to 0 and scale to 1 on both the handler and
            // the view, so the image snaps back.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.dragging = false;
                handler.translationX = 0.0F;
                handler.translationY = 0.0F;
                handler.scale = 1.0F;
                handler.view.setTranslationX(0.0F);
                handler.view.setTranslationY(handler.translationY);
                handler.view.setScaleX(handler.scale);
                handler.view.setScaleY(handler.scale);
        }

        return super.onTouchEvent(event);
    }
}
