package app.feed3;

import app.layout.FormBinding;
import network.ErrorHandler;
import network.ErrorInfo;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Both modes do the same thing: log the error and hide the progress bar so it does not keep
 * spinning.
 */
public final class DatabaseErrorCallback implements ErrorHandler {
    public final int mode;
    public final CommentHolder holder;

    public DatabaseErrorCallback(CommentHolder holder, int mode) {
        this.mode=mode;
        this.holder=holder;
    }

    @Override
    public void onError(ErrorInfo error) {


        switch (this.mode) {
            case 0:

                CommentHolder holder = this.holder;


                Log.i("TAG", "createDatabase error : " + error);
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
