/*
 * Inflates the update dialog layout and holds its root, message text and the close and update
 * texts. inflate finds each child by id through required, which fails at once when one is missing.
 * The public constructor lets callers bind views they already hold.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalrovik.gs2.R;

/**
 * Binding of StartScreen's forced-update dialog.
 */
public final class UpdateDialogBinding {
  public final LinearLayout root;
  public final TextView messageView;
  public final TextView closeButton;
  public final TextView updateButton;

  public UpdateDialogBinding(LinearLayout root, TextView messageView, TextView closeButton, TextView updateButton) {
    this.root = root;
    this.messageView = messageView;
    this.closeButton = closeButton;
    this.updateButton = updateButton;
  }

  public static UpdateDialogBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
    // root, and the cast below needs that root to be a LinearLayout.
    View view = inflater.inflate(R.layout.dialog_update, null, false);
    return new UpdateDialogBinding((LinearLayout) view, required(view, R.id.messageView),
        required(view, R.id.closeButton), required(view, R.id.updateButton));
  }

  public LinearLayout getRoot() {
    return root;
  }

  private static <T extends View> T required(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName gives the id in package:type/name form, so a missing close button reports
      // a name ending in id/closeButton.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
