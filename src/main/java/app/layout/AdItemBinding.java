/*
 * Inflates the ad list item layout, checks that its TemplateView child exists, and returns both
 * views in one immutable holder. If the child is missing, inflation stops with a
 * NullPointerException that names the resource.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalrovik.gs2.ads.TemplateView;

import viewutil.ViewLookup;

public final class AdItemBinding {
  public final ConstraintLayout root;
  public final TemplateView templateView;

  public AdItemBinding(ConstraintLayout root, TemplateView templateView, int layoutVariant) {
    this.root = root;
    this.templateView = templateView;
  }

  public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // type, while the caller still decides when to attach the view.
    View itemView = inflater.inflate(2131558489, parent, false);
    TemplateView templateView = (TemplateView) ViewLookup.findChildViewById(itemView, 2131361883);
    if (templateView == null) {
      throw missingViewException(itemView, 2131361883);
    }
    // The cast requires the layout's root element to be a ConstraintLayout.
    return new AdItemBinding((ConstraintLayout) itemView, templateView, 0);
  }

  private static NullPointerException missingViewException(View itemView, int viewId) {
    String resourceName = itemView.getResources().getResourceName(viewId);
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
