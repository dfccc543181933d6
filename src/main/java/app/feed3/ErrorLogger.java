/*
 * Logs a failed follow or unfollow request under the UserAdapter's tag; which picks a branch, but
 * both branches write the same message.
 */
package app.feed3;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogger implements Response.ErrorListener {
    public final int which;
    public final UserAdapter adapter;

    public ErrorLogger(UserAdapter adapter, int which) {
        this.which = which;
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // which is 0 for the follow.php request and 1 for unfollow.php, as ActionClickListener
        // builds it.
        switch (this.which) {
            case 0:
                UserAdapter userAdapter = this.adapter;
                Log.i(userAdapter.tag, "createDatabase error : " + error);
                return;
            default:
                UserAdapter userAdapter2 = this.adapter;
                Log.i(userAdapter2.tag, "createDatabase error : " + error);
                return;
        }
    }

}
