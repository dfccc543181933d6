/*
 * Volley error listener for a comment row. On any request error it logs the error and hides the
 * ProgressBar stored in the row's FormBinding, which ends the loading state.
 */
package app.feed3;

import app.layout.FormBinding;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

public final class DatabaseErrorCallback implements Response.ErrorListener {
    public final int mode;
    public final CommentHolder holder;

    public DatabaseErrorCallback(CommentHolder holder, int mode) {
        this.mode=mode;
        this.holder=holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {


        // Mode 0 and every other mode take the same steps, so the mode only picks a branch.
        switch (this.mode) {
            case 0:

                CommentHolder holder = this.holder;


                Log.i("TAG", "createDatabase error : " + error);
                // The holder's binding must already be assigned; if it is null, the next line
                // throws NullPointerException.
                FormBinding binding = holder.binding;
                ((ProgressBar) binding.optionThree).setVisibility(View.GONE);

                return;


            default:

                CommentHolder holder2 = this.holder;

                Log.i("TAG", "createDatabase error : " + error);
                FormBinding binding2 = holder2.binding;
                ((ProgressBar) binding2.optionThree).setVisibility(View.GONE);

        }

    }
}
