// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by;
// findView is its findChildViewById.
package helpers;

import android.view.View;

public class DataService extends androidx.viewbinding.ViewBindings {
    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
