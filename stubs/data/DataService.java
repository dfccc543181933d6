// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by;
// findChildView is its findChildViewById.
package data;

import android.view.View;

public class DataService extends androidx.viewbinding.ViewBindings {
    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
