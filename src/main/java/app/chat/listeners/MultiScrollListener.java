/*
 * Turns RecyclerView scroll events into either fast-scroller geometry updates or next-page
 * requests, with type choosing the branch and the class that target is cast to. Type 0 runs on
 * every scroll and recomputes visibility, thumb position and thumb length on the FastScroller,
 * then moves its state through setState. The other branches act only when dy is positive. They
 * copy the layout manager's child count, item count and first visible position into the screen's
 * own fields. When the visible window reaches the last item and the screen's gate flag is set,
 * they clear the flag and call the screen's view model. Nothing in this listener sets a gate flag
 * back.
 */
package app.chat.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.CommentsViewModel;
import app.feed.NotificationsViewModel;
import app.feed.PostLikeViewModel;
import app.feed.PostsViewModel;
import app.feed2.HomeFragment;
import app.ui.FeedFragment;
import app.ui.UserListFragment;

import tasks.DelayedAction;

import com.dalrovik.gs2.activities.FollowersActivity;
import com.dalrovik.gs2.activities.LikersActivity;
import com.dalrovik.gs2.activities.PostDetailsActivity;

import app.feed.UsersViewModel;

import kotlin.jvm.internal.Intrinsics;

// Scroll listener shared by several screens; type selects which target it drives.
public final class MultiScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Values 0 to 6 have their own cases, and any other value falls to the FeedFragment branch.
     */
    public final int type;
    /**
     * Each branch casts this to the class its type expects, so a mismatch throws
     * ClassCastException on the first scroll that reaches the cast.
     */
    public final Object target;

    public MultiScrollListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        switch (type) {
            case 6:
                UserListFragment userListFragment = (UserListFragment) target;
                // The Kotlin parameter check throws if recyclerView is null, and it runs before
                // the direction test.
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Only downward scrolls, with positive dy, can trigger a load; upward or purely
                // horizontal scrolls return at once.
                if (dy > 0) {
                    // checkNotNull throws if the layout manager was never set, and the same guard
                    // precedes each of the three reads.
                    Intrinsics.checkNotNull(userListFragment.layoutManager);
                    // Despite the field names, lastPosition receives getChildCount() and
                    // firstPosition receives the item count. The trigger below adds the first
                    // visible position to the first and compares the sum with the second.
                    userListFragment.lastPosition = userListFragment.layoutManager.getChildCount();
                    Intrinsics.checkNotNull(userListFragment.layoutManager);
                    userListFragment.firstPosition = userListFragment.layoutManager.getItemCount();
                    Intrinsics.checkNotNull(userListFragment.layoutManager);
                    int position = userListFragment.layoutManager.findFirstVisibleItemPosition();
                    // Example: with 10 children, first visible position 85 and 95 items, 85 + 10
                    // >= 95 triggers a load. At first visible position 80 the sum is 90, so
                    // nothing happens.
                    if (userListFragment.isFirstLoad && position + userListFragment.lastPosition >= userListFragment.firstPosition) {
                        // The flag is cleared before the request, so further scroll events during
                        // the fetch cannot issue a second one.
                        userListFragment.isFirstLoad = false;
                        // The counter moves in steps of 20 before the call, so a value of 0 is
                        // sent as 20.
                        userListFragment.pageNumber += 20;
                        NotificationsViewModel notificationsViewModel = userListFragment.viewModel;
                        if (notificationsViewModel != null) {
                            notificationsViewModel.fetchNotifications(userListFragment.context, userListFragment.pageNumber);
                            return;
                        } else {
                            // A view model that was never assigned surfaces as an
                            // uninitialized-property exception instead of a silent skip.
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            // Type 5 checks the view and the direction but does no target work, so target is never
            // cast here.
            case 5:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    // The profile keeps no page state for its posts list, so there is no next page to load.
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    PostDetailsActivity postDetailsActivity = (PostDetailsActivity) target;
                    Intrinsics.checkNotNull(postDetailsActivity.layoutManager);
                    postDetailsActivity.size = postDetailsActivity.layoutManager.getChildCount();
                    Intrinsics.checkNotNull(postDetailsActivity.layoutManager);
                    postDetailsActivity.limitSize = postDetailsActivity.layoutManager.getItemCount();
                    Intrinsics.checkNotNull(postDetailsActivity.layoutManager);
                    int position = postDetailsActivity.layoutManager.findFirstVisibleItemPosition();
                    if (postDetailsActivity.firstLoad && position + postDetailsActivity.size >= postDetailsActivity.limitSize) {
                        // The progress bar is shown at once, and a DelayedAction with code 29 is
                        // posted to the current thread's looper to run 2000 ms later.
                        postDetailsActivity.getBinding().progressBar.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new DelayedAction(postDetailsActivity, 29), 2000L);
                        postDetailsActivity.firstLoad = false;
                        // Comments page in steps of 10: offset 0 becomes 10, and the fetch asks
                        // for 10 comments from there for postId.
                        postDetailsActivity.offset += 10;
                        CommentsViewModel commentsViewModel = postDetailsActivity.viewModel;
                        if (commentsViewModel != null) {
                            commentsViewModel.fetchComments(postDetailsActivity, postDetailsActivity.offset, 10, postDetailsActivity.postId);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    LikersActivity likersActivity = (LikersActivity) target;
                    Intrinsics.checkNotNull(likersActivity.layoutManager);
                    // In this branch offset holds the child count and limit holds the item count,
                    // while the paging cursor is source.
                    likersActivity.offset = likersActivity.layoutManager.getChildCount();
                    Intrinsics.checkNotNull(likersActivity.layoutManager);
                    likersActivity.limit = likersActivity.layoutManager.getItemCount();
                    Intrinsics.checkNotNull(likersActivity.layoutManager);
                    int position = likersActivity.layoutManager.findFirstVisibleItemPosition();
                    if (likersActivity.hasMore && position + likersActivity.offset >= likersActivity.limit) {
                        likersActivity.getBinding().progressBar.setVisibility(View.VISIBLE);
                        // The same two-second DelayedAction pattern as type 4, here with code 27.
                        new Handler().postDelayed(new DelayedAction(likersActivity, 27), 2000L);
                        likersActivity.hasMore = false;
                        // source advances by 20 and is passed to likePost with the post id, so 40
                        // becomes 60.
                        likersActivity.source += 20;
                        PostLikeViewModel postLikeViewModel = likersActivity.viewModel;
                        if (postLikeViewModel != null) {
                            postLikeViewModel.likePost(likersActivity.source, likersActivity, likersActivity.postId);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    FollowersActivity followersActivity = (FollowersActivity) target;
                    // Any exception in this block is logged under logTag and swallowed, so the
                    // scroll goes on without a load. That includes a null layout manager caught by
                    // checkNotNull and a null view model.
                    try {
                        Intrinsics.checkNotNull(followersActivity.layoutManager);
                        followersActivity.pageSize = followersActivity.layoutManager.getChildCount();
                        Intrinsics.checkNotNull(followersActivity.layoutManager);
                        followersActivity.totalCount = followersActivity.layoutManager.getItemCount();
                        Intrinsics.checkNotNull(followersActivity.layoutManager);
                        // This branch stores the first visible position in offset and adds it to
                        // pageSize, which holds getChildCount().
                        followersActivity.offset = followersActivity.layoutManager.findFirstVisibleItemPosition();
                        // Here loading is the gate flag. Example: pageSize 8 plus offset 42 >=
                        // totalCount 50 triggers, and page grows by 10 before fetchFollowers
                        // receives it with uid and type.
                        if (followersActivity.loading && followersActivity.pageSize + followersActivity.offset >= followersActivity.totalCount) {
                            Log.i(followersActivity.logTag, "onScrolled: " + followersActivity.pageSize);
                            followersActivity.loading = false;
                            followersActivity.page += 10;
                            followersActivity.viewModel.fetchFollowers(followersActivity.page, followersActivity, followersActivity.uid, followersActivity.type);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Log.i(followersActivity.logTag, "on exception in follower activity : " + e);
                        return;
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    HomeFragment homeFragment = (HomeFragment) target;
                    Intrinsics.checkNotNull(homeFragment.layoutManager);
                    // In this branch page and limit hold the child and item counts, not paging
                    // values.
                    homeFragment.page = homeFragment.layoutManager.getChildCount();
                    Intrinsics.checkNotNull(homeFragment.layoutManager);
                    homeFragment.limit = homeFragment.layoutManager.getItemCount();
                    Intrinsics.checkNotNull(homeFragment.layoutManager);
                    int position = homeFragment.layoutManager.findFirstVisibleItemPosition();
                    if (homeFragment.firstLoad && position + homeFragment.page >= homeFragment.limit) {
                        homeFragment.firstLoad = false;
                        PostsViewModel postsViewModel = homeFragment.viewModel;
                        if (postsViewModel != null) {
                            // fetchRandomPosts takes only the context, so this branch advances no
                            // page or offset.
                            postsViewModel.fetchRandomPosts(homeFragment.context);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 0:
                // Type 0 has no null-parameter or direction check and runs for every scroll,
                // vertical or horizontal.
                FastScroller fastScroller = (FastScroller) target;
                // The offsets come from the view passed to the callback, while the ranges come
                // from fastScroller.recyclerView.
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int computeVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange();
                int height = fastScroller.height;
                int minThreshold = fastScroller.minThreshold;
                // An axis gets a bar only when the content range exceeds the scroller's size and
                // that size is at least minThreshold. For example, range 4000, height 1000 and
                // threshold 100 give true.
                fastScroller.verticalVisible = computeVerticalScrollRange - height > 0 && height >= minThreshold;
                int computeHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange();
                int width = fastScroller.width;
                fastScroller.horizontalVisible = computeHorizontalScrollRange - width > 0 && width >= minThreshold;
                boolean verticalVisible = fastScroller.verticalVisible;
                if (verticalVisible || fastScroller.horizontalVisible) {
                    if (verticalVisible) {
                        float heightF = height;
                        // Example: with height 1000, offset 500 and range 4000, (500 + 500) * 1000
                        // / 4000 gives 250. The math is done in float and then truncated.
                        fastScroller.verticalThumbPosition = (int) (((((heightF / 2.0f) + computeVerticalScrollOffset) * heightF) / computeVerticalScrollRange));
                        // The length is the size scaled by its share of the range and capped at
                        // the size. With the same numbers, 1000 * 1000 / 4000 gives 250 in integer
                        // math. The range exceeds the height here, so with a non-negative height
                        // the divisor is positive.
                        fastScroller.verticalThumbLength = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    if (fastScroller.horizontalVisible) {
                        float widthF = width;
                        // Uses the same formulas as the vertical axis, with width and the
                        // horizontal offset and range.
                        fastScroller.horizontalThumbPosition = (int) (((((widthF / 2.0f) + computeHorizontalScrollOffset) * widthF) / computeHorizontalScrollRange));
                        fastScroller.horizontalThumbLength = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = fastScroller.state;
                    // Only states 0 and 1 are moved to 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        fastScroller.setState(1);
                        return;
                    }
                    return;
                }
                // When neither axis needs a bar, any nonzero state is reset to 0, and a state
                // already at 0 skips the setState call.
                if (fastScroller.state != 0) {
                    fastScroller.setState(0);
                    return;
                }
                return;
            // Any type outside 0–6 lands here and casts target to FeedFragment.
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    FeedFragment feedFragment = (FeedFragment) target;
                    Intrinsics.checkNotNull(feedFragment.layoutManager);
                    feedFragment.lastPosition = feedFragment.layoutManager.getChildCount();
                    Intrinsics.checkNotNull(feedFragment.layoutManager);
                    feedFragment.firstPosition = feedFragment.layoutManager.getItemCount();
                    Intrinsics.checkNotNull(feedFragment.layoutManager);
                    int position = feedFragment.layoutManager.findFirstVisibleItemPosition();
                    // isLoading is the gate flag here, and as in type 6, lastPosition and
                    // firstPosition hold the child and item counts.
                    if (feedFragment.isLoading && position + feedFragment.lastPosition >= feedFragment.firstPosition) {
                        feedFragment.isLoading = false;
                        UsersViewModel usersViewModel = feedFragment.viewModel;
                        if (usersViewModel != null) {
                            // pageNumber is passed unchanged, because unlike type 6 this branch
                            // never advances it.
                            usersViewModel.fetchUsers(feedFragment.context, feedFragment.pageNumber);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
