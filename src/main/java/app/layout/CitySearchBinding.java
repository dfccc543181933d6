/*
 * Wraps the inflated dialog_search_city layout. Each child view is looked up by id once, when
 * inflate runs, and inflation fails at once if one is absent, so callers can use the fields
 * without null checks.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalrovik.gs2.R;

/**
 * Binding of GoogleLogin's full-screen city-search dialog: the search field, its search action, a
 * label and the list of found addresses.
 */
public final class CitySearchBinding {
  public final LinearLayout root;
  public final EditText searchcity;
  public final TextView actionText;
  public final TextView label;
  public final ListView layout;

  public CitySearchBinding(LinearLayout root, EditText searchcity, TextView actionText, TextView label, ListView layout) {
    this.root = root;
    this.searchcity = searchcity;
    this.actionText = actionText;
    this.label = label;
    this.layout = layout;
  }

  public static CitySearchBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller places the root, for example as a
    // dialog's content view.
    View view = inflater.inflate(R.layout.dialog_search_city, null, false);
    return new CitySearchBinding((LinearLayout) view, required(view, R.id.searchcity), required(view, R.id.actionText),
        required(view, R.id.cityLabel), required(view, R.id.cityList));
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * T is inferred from the constructor parameter at each call, so a view of another class fails
   * with ClassCastException there. A missing view fails with NullPointerException naming the id's
   * resource name.
   */
  private static <T extends View> T required(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
