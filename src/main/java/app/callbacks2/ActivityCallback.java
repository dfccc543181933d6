/*
 * Runs one of many small one-argument callbacks, chosen by an integer kind fixed at construction,
 * against a target whose type depends on that kind. invoke sends kinds 0, 15 and any unlisted kind
 * to handleError, and kinds 1–4 and 6–9 to handleResults. It handles kinds 5 and 10–14 itself, and
 * kinds 10–14 return a value instead of Unit. handleResults merges a loaded page into a screen's
 * list, refreshes its adapter and switches loading, list and empty views. handleError finishes a
 * file store, notifies a completion listener or cancels a token source.
 */
package app.callbacks2;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.FollowersActivity;
import com.dalrovik.gs2.activities.LikersActivity;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.activities.ReelsActivity;
import com.dalrovik.gs2.model.ModelNotification;
import com.dalrovik.gs2.model.ModelPostLatest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.callbacks3.OrderedComparator;
import app.callbacks3.UiRunnable;
import app.feed.ReelsViewModel;
import app.feed2.HomeFragment;
import app.feed3.CommentAdapter;
import app.feed3.PostAdapter;
import app.feed3.PostFeedAdapter;
import app.feed3.SocialAdapter;
import app.feed3.UserListAdapter;
import app.layout.ShimmerListBinding;
import app.ui.DateComparator;
import app.ui.FeedFragment;
import app.ui.UserListFragment;
import layouts.FollowersBinding;
import completion.CompletionListener;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import strings.StringHelper;
import kotlin.ResultKt;

/**
 * The same kind number selects a branch in invoke and again in handleError or handleResults, so
 * these switches must stay in step when a kind is added or renumbered. A kind paired with a target
 * of the wrong type fails with a ClassCastException at the first cast.
 */
public final class ActivityCallback extends Lambda implements Function1 {
    /**
     * Branch selector. Kinds 0–15 have explicit branches. Any other value falls to the default
     * branches, which end in handleError treating target as a CancellationTokenSource.
     */
    public final int kind;
    /**
     * Receiver of the callback, stored as Object and cast on every call to the type its kind
     * needs, e.g. HomeFragment for kind 1 or MainActivity for kind 5.
     */
    public final Object target;

    public ActivityCallback(Object target, int kind) {
        // Arity 1 matches Function1, whose single-argument invoke this class implements.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reached from invoke only for kind 0, kind 15 and unlisted kinds. Kinds 1–14 are routed
     * elsewhere and never arrive here.
     */
    public final void handleError(Throwable ex) {
        final ActivityCallback ctx = this;
        final Object unused = ctx.target;
        final int currentKind = ctx.kind;
        switch(currentKind) {
            case 0:
                // A null cause skips publishing a FinalState, but the file's entry is still
                // removed below, so removal happens whether or not an error is given.
                if (ex != null) {
                    ((FileDataStore)unused).stateFlow.setValue(new FinalState(ex));
                }
                // activeFiles is static and shared by all stores, so the removal happens while
                // holding activeFilesLock. The entry is keyed by the file's absolute path.
                final Object lock = FileDataStore.activeFilesLock;
                final FileDataStore current = (FileDataStore)unused;
                synchronized(lock) {
                    FileDataStore.activeFiles.remove(current.getFile().getAbsolutePath());
                }
                break;
            case 15:
                // Kind 15 ignores the Throwable and simply tells the listener the work completed.
                final CompletionListener listener = (CompletionListener)unused;
                listener.onCompleted();
                break;
            default:
                ((CancellationTokenSource)unused).cancel();
                break;
        }
    }

    /**
     * Receives one loaded page for kinds 1–4 and 6–9. Every case treats a null list and an empty
     * list alike as nothing new. Since invoke never sends kind 5 here, the default case is reached
     * only by kind 9.
     */
    public final void handleResults(List list) {
        final ActivityCallback ctx = this;
        final Object unused = ctx.target;
        final int currentKind = ctx.kind;
        switch(currentKind) {
            case 1:
                final Collection flow = (Collection) list;
                // Kind 1: a non-empty page is appended after the existing posts and the whole
                // adapter is redrawn. The status text, empty text and shimmer are then hidden (8
                // is View.GONE), and firstLoad is set.
                if (flow != null && (!flow.isEmpty())) {
                    final PostAdapter adapter4 = ((HomeFragment)unused).adapter;
                    Intrinsics.checkNotNull(adapter4);
                    Intrinsics.checkNotNull(list);
                    adapter4.items.addAll((Collection)list);
                    adapter4.notifyDataSetChanged();
                    ((TextView) ((HomeFragment)unused).getBinding().statusText).setVisibility(8);
                    ((HomeFragment)unused).getBinding().list.setVisibility(View.VISIBLE);
                    ((TextView) ((HomeFragment)unused).getBinding().emptyText).setVisibility(8);
                    ((ShimmerFrameLayout) ((HomeFragment)unused).getBinding().shimmerLayout).setVisibility(8);
                    ((HomeFragment)unused).firstLoad = true;
                } else {
                    ((ShimmerFrameLayout) ((HomeFragment)unused).getBinding().shimmerLayout).setVisibility(8);
                    final PostAdapter unused2 = ((HomeFragment)unused).adapter;
                    Intrinsics.checkNotNull(unused2);
                    // An empty page shows the empty text only when no posts are loaded yet, so an
                    // empty follow-up page leaves earlier posts on screen.
                    if (unused2.items.size() <= 0) {
                        ((TextView) ((HomeFragment)unused).getBinding().emptyText).setVisibility(0);
                    }
                }
                break;
            case 2:
                final Collection charSequence = (Collection) list;
                // Kind 2: unlike kind 1, an empty page shows the empty text even if comments are
                // already listed.
                if (charSequence != null && (!charSequence.isEmpty())) {
                    final CommentAdapter adapter = ((CommentsActivity)unused).adapter;
                    Intrinsics.checkNotNull(adapter);
                    Intrinsics.checkNotNull(list);
                    adapter.comments.addAll((Collection) list);
                    adapter.notifyDataSetChanged();
                    ((CommentsActivity)unused).getBinding().progressBar.setVisibility(8);
                    ((CommentsActivity)unused).getBinding().recyclerView.setVisibility(View.VISIBLE);
                    ((CommentsActivity)unused).getBinding().emptyText.setVisibility(8);
                }
                else {
                    ((CommentsActivity)unused).getBinding().progressBar.setVisibility(8);
                    ((CommentsActivity)unused).getBinding().emptyText.setVisibility(0);
                }
                break;
            case 3:
                final Collection charSequence2 = (Collection) list;
                if (charSequence2 != null && (!charSequence2.isEmpty())) {
                    final UserListAdapter adapter2 = ((FollowersActivity)unused).adapter;
                    Intrinsics.checkNotNull(adapter2);
                    Intrinsics.checkNotNull(list);
                    // Kind 3 hands the page to the adapter's addUsers instead of touching a list
                    // directly, then hides the shimmer, shows the list and sets loading.
                    adapter2.addUsers(list);
                    final FollowersBinding bind = ((FollowersActivity)unused).binding;
                    // binding is checked before each use. If it is null, an
                    // UninitializedPropertyAccessException naming "bind" is thrown, and the
                    // following throw null is never reached.
                    if (bind == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    ((ShimmerFrameLayout) bind.shimmerLayout).setVisibility(8);
                    final FollowersBinding bind2 = ((FollowersActivity)unused).binding;
                    if (bind2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    ((RecyclerView) bind2.recyclerView).setVisibility(0);
                    ((FollowersActivity)unused).loading = true;
                } else {
                    final FollowersBinding bind = ((FollowersActivity)unused).binding;
                    if (bind == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    ((ShimmerFrameLayout) bind.shimmerLayout).setVisibility(8);
                    final FollowersBinding bind2 = ((FollowersActivity)unused).binding;
                    if (bind2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    ((TextView) bind2.emptyText).setVisibility(0);
                }
                break;
            case 4:
                // Kind 4: any exception in this branch, including the uninitialized-adapter error
                // thrown below, is caught and only printed. Views changed before the failure keep
                // their new visibility.
                try {
                    final Collection charSequence3 = (Collection) list;
                    if (charSequence3 == null || charSequence3.isEmpty()) {
                        final RecyclerView recycler = (RecyclerView) ((LikersActivity)unused).getBinding().recyclerView;
                        recycler.setVisibility(8);
                        final TextView text3 = (TextView) ((LikersActivity)unused).getBinding().emptyText;
                        text3.setVisibility(0);
                    }
                    else {
                        // The page goes straight into the activity's own likers list, and the
                        // adapter is then told to redraw in full. hasMore is set on each non-empty
                        // page.
                        final ArrayList likers = ((LikersActivity)unused).likers;
                        likers.addAll((Collection)list);
                        ((LikersActivity)unused).hasMore = true;
                        final RecyclerView recyclerView = (RecyclerView) ((LikersActivity)unused).getBinding().recyclerView;
                        recyclerView.setVisibility(0);
                        final ProgressBar progressBar5 = (ProgressBar) ((LikersActivity)unused).getBinding().progressBar;
                        progressBar5.setVisibility(8);
                        final RecyclerView.Adapter gLikersAdapter = ((LikersActivity)unused).adapter;
                        if (gLikersAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        gLikersAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                final Collection ex = (Collection) list;
                // Kind 6 works like kind 2, but for the post details screen. A non-empty page also
                // sets firstLoad, shows the post list and hides the placeholder.
                if (ex != null && (!ex.isEmpty())) {
                    final CommentAdapter adapter3 = ((PostDetailsActivity) unused).commentAdapter;
                    Intrinsics.checkNotNull(adapter3);
                    Intrinsics.checkNotNull(list);
                    adapter3.comments.addAll((Collection)list);
                    adapter3.notifyDataSetChanged();
                    ((PostDetailsActivity) unused).firstLoad = true;
                    ((PostDetailsActivity) unused).getBinding().progressBar.setVisibility(8);
                    ((PostDetailsActivity) unused).getBinding().emptyText.setVisibility(8);
                    ((PostDetailsActivity) unused).getBinding().recyclerViewPost.setVisibility(View.VISIBLE);
                    ((PostDetailsActivity) unused).getBinding().placeholderView.setVisibility(8);
                } else {
                    ((PostDetailsActivity) unused).getBinding().progressBar.setVisibility(8);
                    ((PostDetailsActivity) unused).getBinding().emptyText.setVisibility(0);
                }
                break;
            case 7:
                try {
                    final Collection charSequence4 = (Collection) list;
                    if (charSequence4 == null || charSequence4.isEmpty()) {
                        final PostFeedAdapter adapter5 = ((ReelsActivity)unused).reelsAdapter;
                        Intrinsics.checkNotNull(adapter5);
                        // Kind 7: an empty page asks the view model for reels again only while the
                        // adapter holds none. An empty page that arrives after reels are loaded
                        // changes nothing.
                        if (adapter5.dataList.size() <= 0) {
                            final ReelsViewModel viewModel = ((ReelsActivity)unused).viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            viewModel.fetchReels((ReelsActivity)unused);
                        }
                    } else {
                        // skip reels that are already shown
                        for (final ModelPostLatest latest : (List<ModelPostLatest>) list) {
                            // postIds is updated together with reelList, so repeats inside the
                            // same page are dropped too. E.g. incoming ids [a, b, a] with a
                            // already known add only b.
                            if (!((ReelsActivity) unused).postIds.contains(latest.getPostId())) {
                                ((ReelsActivity) unused).reelList.add(latest);
                                ((ReelsActivity) unused).postIds.add(latest.getPostId());
                            }
                        }
                        final PostFeedAdapter gReelsAdapter = ((ReelsActivity) unused).reelsAdapter;
                        Intrinsics.checkNotNull(gReelsAdapter);
                        final RecyclerView.Adapter gReelsAdapter2 = ((ReelsActivity) unused).reelsAdapter;
                        Intrinsics.checkNotNull(gReelsAdapter2);
                        // A full redraw is needed because any number of reels, from none to the
                        // whole page, may have been appended.
                        gReelsAdapter2.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                // Kind 8: notifications are de-duplicated by id through seenIds, the same way
                // reels use postIds. isFirstLoad is set after both the empty and the non-empty
                // branch, unlike firstLoad in kinds 1 and 6.
                final Collection charSequence5 = (Collection) list;
                if (charSequence5 != null && (!charSequence5.isEmpty())) {
                    for (final ModelNotification notification : (List<ModelNotification>)list) {
                        if (!((UserListFragment)unused).seenIds.contains(notification.getNotificationId())) {
                            ((UserListFragment)unused).users.add(notification);
                            ((UserListFragment)unused).seenIds.add(notification.getNotificationId());
                        }
                    }
                    // The whole users list, old and new items together, is sorted with this
                    // comparator and then reversed in place. The result is the opposite of the
                    // comparator's order.
                    CollectionsKt.sortWith(((UserListFragment)unused).users, new OrderedComparator(DateComparator.BY_NOTIFICATION_DATE, 2));
                    final ArrayList notifications = ((UserListFragment)unused).users;
                    Intrinsics.checkNotNullParameter(notifications, "<this>");
                    final ArrayList reverse = notifications;
                    Collections.reverse(reverse);
                    ((ShimmerFrameLayout) ((UserListFragment)unused).getBinding().shimmerLayout).setVisibility(8);
                    ((UserListFragment)unused).getBinding().action.setVisibility(View.VISIBLE);
                    final SocialAdapter adapter6 = ((UserListFragment)unused).adapter;
                    Intrinsics.checkNotNull(adapter6);
                    final int size2 = adapter6.getItemCount();
                    final RecyclerView.Adapter adapter7 = ((UserListFragment)unused).adapter;
                    Intrinsics.checkNotNull(adapter7);
                    // A full redraw is used because the sort and reverse can move any existing
                    // row.
                    adapter7.notifyDataSetChanged();
                } else {
                    final SocialAdapter adapter = ((UserListFragment)unused).adapter;
                    Intrinsics.checkNotNull(adapter);
                    // When nothing is shown yet, a UiRunnable is posted to run after 1000 ms. new
                    // Handler() binds to the calling thread's Looper, so this branch needs a
                    // thread that has one.
                    if (adapter.getItemCount() <= 0) {
                        new Handler().postDelayed((Runnable)new UiRunnable((UserListFragment)unused, 2), 1000L);
                    }
                }
                ((UserListFragment)unused).isFirstLoad = true;
                break;
            default:
                final Collection charSequence6 = (Collection) list;
                // Default, kind 9: true ^ isEmpty() is just a negation. An empty page leaves
                // shimmer and list as they were. A non-empty page goes through addUsers, hides the
                // shimmer, shows the list and sets isLoading.
                if (charSequence6 != null && (true ^ charSequence6.isEmpty())) {
                    final UserListAdapter adapter8 = ((FeedFragment)unused).adapter;
                    Intrinsics.checkNotNull(adapter8);
                    Intrinsics.checkNotNull(list);
                    adapter8.addUsers(list);
                    final ShimmerListBinding bind = ((FeedFragment)unused).binding;
                    if (bind == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    bind.shimmerLayout.setVisibility(View.GONE);
                    final ShimmerListBinding bind2 = ((FeedFragment)unused).binding;
                    if (bind2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    bind2.list.setVisibility(View.VISIBLE);
                    ((FeedFragment)unused).isLoading = true;
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // Unit is returned by every branch that acts only through side effects. Kinds 10–14 return
        // their own value instead.
        final Unit $result = Unit.INSTANCE;
        final ActivityCallback ctx = ActivityCallback.this;
        final Object unused = ctx.target;
        switch (ctx.kind) {
            case 0:
                ctx.handleError((Throwable)p1);
                break;
            case 1:
                ctx.handleResults((List)p1);
                break;
            case 2:
                ctx.handleResults((List)p1);
                break;
            case 3:
                ctx.handleResults((List)p1);
                break;
            case 4:
                ctx.handleResults((List)p1);
                break;
            case 5:
                // Kind 5 only logs the network state under the activity's logTag. A null Boolean
                // is logged as "null".
                final Boolean b = (Boolean)p1;
                final String tag = ((MainActivity)unused).logTag;
                Log.i(tag, "on network change : " + b);
                break;
            case 6:
                ctx.handleResults((List)p1);
                break;
            case 7:
                ctx.handleResults((List)p1);
                break;
            case 8:
                ctx.handleResults((List)p1);
                break;
            case 9:
                ctx.handleResults((List)p1);
                break;
            case 10:
                // a collection that contains itself is not printed recursively
                if (p1 == (AbstractCollection)unused) {
                    return "(this Collection)";
                }
                else {
                    // The check above compares by reference against the target collection.
                    // String.valueOf turns a null element into "null" instead of throwing.
                    return String.valueOf(p1);
                }
            case 11:
                // Kind 11 requires the argument to be non-null but otherwise ignores it, and
                // returns whatever the wrapped Function0 produces.
                Intrinsics.checkNotNullParameter(p1, "it");
                return ((Function0)unused).invoke();
            case 12:
                final String line = (String)p1;
                Intrinsics.checkNotNullParameter(line, "line");
                // Kind 12 passes the target string and then the line, in that order, to
                // StringHelper.concat with a fresh StringBuilder.
                return StringHelper.concat(new StringBuilder(), (String)unused, line);
            case 13:
                final IntProgression matchResult = (IntRange)p1;
                Intrinsics.checkNotNullParameter(matchResult, "it");
                final CharSequence charSequence = (CharSequence)unused;
                Intrinsics.checkNotNullParameter(charSequence, "<this>");
                // IntRange is inclusive while subSequence's end is exclusive, hence the +1. E.g.
                // range 2..4 over "abcdef" gives subSequence(2, 5), which is "cde".
                return charSequence.subSequence(matchResult.getFirst(), matchResult.getLast() + 1).toString();
            case 14:
                final Throwable ex = (Throwable)p1;
                final Function1 function1 = (Function1) unused;
                Object outcome;
                // the mapped exception is kept only if it still carries the original message
                try {
                    final Throwable th = (Throwable)function1.invoke(ex);
                    outcome = th;
                    // A match also counts when the mapped message equals the original's
                    // toString(). E.g. for IOException("x"), a mapped exception is kept if its
                    // message is "x" or "java.io.IOException: x".
                    if (!Intrinsics.areEqual(ex.getMessage(), th.getMessage()) && !Intrinsics.areEqual(th.getMessage(), ex.toString())) {
                        outcome = null;
                    }
                }
                catch (Throwable failure) {
                    // If the mapping itself throws, the failure is wrapped as a Result failure.
                    // The return line turns that into null, so callers get null both for a
                    // mismatch and for a failed mapping.
                    outcome = ResultKt.createFailure(failure);
                }
                return (Throwable)((outcome instanceof Result.Failure) ? null : outcome);
            case 15:
                // Kind 15 and unlisted kinds share handleError with kind 0 but take different
                // branches there.
                ctx.handleError((Throwable)p1);
                break;
            default:
                ctx.handleError((Throwable)p1);
                break;
        }
        return $result;
    }
}
