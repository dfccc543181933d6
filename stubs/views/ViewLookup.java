// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by;
// findChild is its findChildViewById.
package views;

import android.view.View;

public class ViewLookup extends androidx.viewbinding.ViewBindings {
    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
