package tasks;

import android.view.View;

import com.dalrovik.gs2.activities.LikersActivity;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.activities.PostDetailsActivity;

/**
 * Runs after a delay. Kinds 27 and 29 hide the load-more progress bar of the likers and the post
 * details screens; kind 28 asks for the unread notification alert again, which posts the next run.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27:
                ((LikersActivity) this.target).getBinding().progressBar.setVisibility(View.GONE);
                return;
            case 28:
                ((MainActivity) this.target).loadNotificationAlert();
                return;
            default:
                ((PostDetailsActivity) this.target).getBinding().progressBar.setVisibility(View.GONE);
                return;
        }
    }
}
