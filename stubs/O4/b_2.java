// Stand-in for androidx.viewbinding's ViewBindings (not served here) under the name the code calls it by;
// s is its findChildViewById.
package O4;

import android.view.View;

public class b_2 extends androidx.viewbinding.ViewBindings {
    public static <T extends View> T s(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
