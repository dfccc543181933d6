/*
 * Logs the outcome of Volley requests and of a rewarded ad's reward under the tag "TAG". One class
 * serves many call sites, and the kind fixed at construction picks the text. Replies get one of
 * two texts: kind 28 versus every other kind. Errors map the kind to a request name. Only kind 23
 * does more than log: it calls back into the sign-in activity with the user it was built with.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.auth.FirebaseUser;

import com.dalrovik.gs2.activities.GoogleLogin;

/**
 * kind names the request whose reply or error this logs. Kinds 7, 9, 11 and 28 are the reply
 * listeners of requests whose reply the app does not read, kind 2 is the rewarded ad's reward
 * listener, and kind 23 repeats the sign-in screen's user check after an error.
 */
public final class ErrorListener implements Response.Listener, Response.ErrorListener, OnUserEarnedRewardListener {
    public final int kind;
    public final GoogleLogin activity;
    public final FirebaseUser user;

    /**
     * Leaves activity and user null. Kind 23 needs the three-argument constructor, because its
     * error path calls checkUser on activity.
     */
    public ErrorListener(int kind) {
        this(kind, null, null);
    }

    public ErrorListener(int kind, GoogleLogin activity, FirebaseUser user) {
        this.kind = kind;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 28:
                Log.i("TAG", "impression updated : " + response);
                return;
            default:
                Log.i("TAG", "notification: " + response);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String request;
        switch (this.kind) {
            // Kinds not listed in any case, such as 7, 9, 11 and 28, fall to the default and are
            // logged as "notification".
            case 0: case 1: case 5: case 6: case 23: case 25:
                request = "check user";
                break;
            case 3: case 4:
                request = "post like";
                break;
            case 13:
                request = "check block";
                break;
            case 14: case 17:
                request = "block user";
                break;
            case 15:
                request = "delete post";
                break;
            case 16:
                request = "save post";
                break;
            case 18:
                request = "report problem";
                break;
            default:
                request = "notification";
                break;
        }
        Log.i("TAG", "volley error in " + request + " : " + error.getMessage());
        // The check is rerun only after the error has been logged. This class keeps no count, so
        // every error of that check starts it again.
        if (this.kind == 23) {
            this.activity.checkUser(this.user);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("TAG", "The user earned the reward.");
    }
}
