/*
 * A Kotlin suspend lambda that subscribes the UserProfile screen to its posts view model's
 * LiveData and starts a first fetch when no posts are held yet. invoke builds a fresh copy through
 * create and runs invokeSuspend directly with Unit. The observer passes each delivered list
 * through FunctionAdapter mode 7 to UserListCallback branch 1, which appends the posts to the post
 * adapter.
 */
package app.callbacks3;

import com.dalrovik.gs2.activities.UserProfile;

import java.util.Collection;

import app.feed.PostsViewModel;
import app.feed2.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class UserProfileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserProfile profile;

    public UserProfileLoader(UserProfile profile, Continuation continuation) {
        super(2, continuation);
        this.profile = profile;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserProfileLoader(this.profile, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create copies the profile into a new instance bound to the given continuation; p1 is
        // ignored.
        UserProfileLoader userProfileLoader = (UserProfileLoader) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned. This works because the
        // body contains no suspension point.
        userProfileLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in carries a failure, as a coroutine body must before
        // doing its work.
        ResultKt.throwOnFailure(obj);
        PostsViewModel viewModel = this.profile.profileViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData liveData = viewModel.liveData;
        UserListCallback callback = new UserListCallback(this.profile, 1);
        // Using the activity as the LifecycleOwner ties delivery to its lifecycle, and LiveData
        // removes the observer once the activity is destroyed.
        liveData.observe(this.profile, new FunctionAdapter(7, callback));
        PostsViewModel viewModel2 = this.profile.profileViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The value is read after the observer is registered. If it already holds posts, no fetch
        // starts, because LiveData gives its current value to an observer once that observer
        // becomes active.
        Collection collection = (Collection) viewModel2.liveData.getValue();
        if (collection == null || collection.isEmpty()) {
            PostsViewModel viewModel3 = this.profile.profileViewModel;
            if (viewModel3 != null) {
                UserProfile userProfile = this.profile;
                userProfile.getClass();
                // The fetch is called with 0, the screen and profileUserId.
                viewModel3.fetchUserPosts(0, userProfile, userProfile.profileUserId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
