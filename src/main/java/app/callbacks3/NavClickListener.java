/*
 * Changes the main screen's content when a navigation entry is clicked. Each kind picks a target:
 * either a fragment shown through MainActivity.showFragment under a fixed tag string, or a
 * separate activity started with an Intent. After most switches, the matching ImageView from the
 * activity's binding is passed to highlightTab. The binding must already be set whenever a
 * highlighting kind runs, and showFragment has already run by the time it is checked.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.database.FirebaseDatabase;
import app.feed2.HomeFragment;
import app.layout.CardLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ChatListFragment;
import app.ui.FeedFragment;
import app.ui.SignInFragment;
import app.ui.UserListFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.activities.ReelsActivity;
import com.dalrovik.gs2.activities.SearchActivity;

import java.util.ArrayList;

public final class NavClickListener implements View.OnClickListener {

    /**
     * 0 is home, 1 search, 2 people, 3 more, 4 videos and 5 messages; any other value, negative
     * included, shows notifications.
     */
    public final int kind;
    public final MainActivity activity;

    public NavClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int homeIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The fragment is shown first and the tab highlighted after, so a null binding
                // throws only once the new fragment is already on screen.
                mainActivity.showFragment(new HomeFragment(mainActivity), "home");
                CardLayoutBinding bindHome = mainActivity.binding;
                // binding must be set before any tab is clicked. The throw null after the helper call
                // keeps flow analysis satisfied and would raise NullPointerException if the helper
                // ever returned.
                if (bindHome == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                ImageView home = bindHome.thumbnail;
                Intrinsics.checkNotNullExpressionValue(home, "home");
                mainActivity.highlightTab(home);
                return;
            case 1:
                int searchIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent = new Intent(mainActivity, SearchActivity.class);
                // Search opens with an empty query and leaves the tab highlight unchanged.
                intent.putExtra("query", "");
                mainActivity.startActivity(intent);
                return;
            case 2:
                int peopleIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The fragment's context, database reference, empty feedItems list and isLoading
                // flag are all set before showFragment receives it; the layout id goes to the
                // constructor.
                FeedFragment feedFragment = new FeedFragment(2131558481);
                feedFragment.context = mainActivity;
                // The reference points at a fixed child directly under the database root.
                feedFragment.database = FirebaseDatabase.getInstance().getReference().child("KhanConnect");
                FirebaseAuth.getInstance().getClass();
                feedFragment.feedItems = new ArrayList<>();
                feedFragment.isLoading = true;
                mainActivity.showFragment(feedFragment, "people");
                CardLayoutBinding bindPeople = mainActivity.binding;
                if (bindPeople == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                ImageView people = bindPeople.avatar;
                Intrinsics.checkNotNullExpressionValue(people, "people");
                mainActivity.highlightTab(people);
                return;
            case 3:
                int moreIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.showFragment(new SignInFragment(mainActivity), "more");
                CardLayoutBinding bindMore = mainActivity.binding;
                if (bindMore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                ImageView more = bindMore.icon;
                Intrinsics.checkNotNullExpressionValue(more, "more");
                mainActivity.highlightTab(more);
                return;
            case 4:
                int videosIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Videos open as a separate activity, yet the videos tab is still highlighted in
                // this activity.
                mainActivity.startActivity(new Intent(mainActivity, ReelsActivity.class));
                CardLayoutBinding bindVideos = mainActivity.binding;
                if (bindVideos == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                ImageView videos = (ImageView) bindVideos.image;
                Intrinsics.checkNotNullExpressionValue(videos, "videos");
                mainActivity.highlightTab(videos);
                return;
            case 5:
                int messageIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Messages replace the fragment but highlight no tab.
                mainActivity.showFragment(new ChatListFragment(mainActivity), "message");
                return;
            default:
                int notificationsIndex = MainActivity.initialIndex;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Reached for any kind other than 0 to 5.
                mainActivity.showFragment(new UserListFragment(mainActivity), "notifications");
                CardLayoutBinding bindNotifications = mainActivity.binding;
                if (bindNotifications == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                ImageView notification = (ImageView) bindNotifications.badge;
                Intrinsics.checkNotNullExpressionValue(notification, "notification");
                mainActivity.highlightTab(notification);
                // After highlighting, the binding's container is hidden with 8, which is
                // View.GONE; no kind in this listener makes it visible again.
                CardLayoutBinding bindBanner = mainActivity.binding;
                if (bindBanner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                ((LinearLayout) bindBanner.container).setVisibility(8);
                return;
        }
    }
}
