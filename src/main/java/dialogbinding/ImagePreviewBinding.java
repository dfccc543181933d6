/*
 * Inflates the profile-photo preview dialog and binds its three required views, failing at once if
 * the layout lacks one.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrovik.gs2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the profile-photo preview dialog.
 */
public final class ImagePreviewBinding {
  public final ConstraintLayout root;
  public final CircleImageView previewImage;
  public final ImageView closeButton;
  public final Button uploadButton;

  public ImagePreviewBinding(ConstraintLayout root, CircleImageView previewImage, ImageView closeButton, Button uploadButton) {
    this.root = root;
    this.previewImage = previewImage;
    this.closeButton = closeButton;
    this.uploadButton = uploadButton;
  }

  /**
   * Inflated with no parent, so no container's layout params are applied and the caller decides
   * where the root goes.
   */
  public static ImagePreviewBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_image_preview, null, false);
    // id always holds the view being looked up. When a lookup returns null, the exception below
    // names that first missing view, and the later lookups are skipped.
    int id = R.id.preview_image;
    CircleImageView previewImage = (CircleImageView) ViewBindings.findChildViewById(root, id);
    if (previewImage != null) {
      id = R.id.close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeButton != null) {
        id = R.id.upload;
        Button uploadButton = (Button) ViewBindings.findChildViewById(root, id);
        if (uploadButton != null) {
          // The cast requires the layout root to be a ConstraintLayout; any other root makes it
          // throw ClassCastException.
          return new ImagePreviewBinding((ConstraintLayout) root, previewImage, closeButton, uploadButton);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
