/*
 * Checks LikersActivity, which lists the users who liked a post, against the local backend through
 * the shared feed test base. The single test seeds 22 likes on one post and expects a first page
 * of 20, with the rest arriving after a scroll to the end. It then checks how a row renders for a
 * verified and an unverified liker, and covers opening a profile, following from a row and the
 * back button.
 */
package com.dalrovik.gs2.activities;

import static backend.BackendCalls.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed3.FollowViewHolder;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.UserModelLatest;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LikersActivity against the backend replacement: Liker.php pages, a row's profile, follow from a row. */
@RunWith(RobolectricTestRunner.class)
public class LikersActivityTest extends FeedTestBase {

    @Test
    public void likersArePagedAndARowOpensOrFollowsItsUser() throws Exception {
        post("p", me, "Text", "d");
        // 22 likers is two more than the page of 20, so one scroll has to load a second page of 2.
        for (int i = 0; i < 22; i++) {
            register("u" + i, "F" + i, "L");
            call("postlike.php", new JSONObject().put("uid", "u" + i).put("postId", "p").put("type", "like"));
        }
        // Registering u0 again with verified 1 leaves exactly one verified liker for the row
        // check.
        call("register.php", new JSONObject().put("uid", "u0").put("firstName", "F0").put("lastName", "L").put("photo", "").put("verified", 1));
        Intent intent = new Intent(app, LikersActivity.class).putExtra("postId", "p");
        LikersActivity activity = Robolectric.buildActivity(LikersActivity.class, intent).setup().visible().get();
        idleUntil(() -> activity.likers.size() == 20);
        assertEquals(20, activity.likers.size());
        RecyclerView list = (RecyclerView) activity.getBinding().recyclerView;
        // Scrolling far past the end triggers the next page; afterwards source equals 20, the size
        // of the first page.
        list.scrollBy(0, 100_000);
        idleUntil(() -> activity.likers.size() == 22);
        assertEquals(22, activity.likers.size());
        assertEquals(20, activity.source);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // one row bound to the verified liker, then to one who is not
        int verified = 0;
        while (((UserModelLatest) activity.likers.get(verified)).getVerified() != 1) verified++;
        // A detached holder is bound first to the verified liker and then to another one, so a
        // recycled row must reset the visibility it showed.
        FollowViewHolder row = (FollowViewHolder) activity.adapter.createViewHolder(list, activity.adapter.getItemViewType(0));
        activity.adapter.bindViewHolder(row, verified);
        assertEquals(View.VISIBLE, row.binding.h.getVisibility());
        activity.adapter.bindViewHolder(row, verified == 0 ? 1 : 0);
        assertEquals(View.GONE, row.binding.h.getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(UserProfile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TextView follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.followButton);
        follow.performClick();
        // The follow button's tag turns to "like" once the server answers; the button then reads
        // Following, and the signed-in user's following count becomes 1.
        idleUntil(() -> "like".equals(follow.getTag()));
        assertEquals("Following", follow.getText().toString());
        assertTrue(call("checkUserFollowData.php", new JSONObject().put("uid", me)).getJSONArray("data")
                .getJSONObject(0).getInt("TotalFollowing") == 1);
        ((android.view.View) activity.getBinding().backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
