/*
 * Applies a loaded list to the UserProfile screen. invoke casts its argument to List and passes it
 * on. Branch 0 adds the list to imageList and shows the images recycler, or hides the followers
 * section when the list is null or empty. Every other branch adds the list to the post adapter and
 * shows the posts recycler. Each binding and adapter read is checked and throws Kotlin's
 * uninitialized-property exception if it is unset.
 */
package app.callbacks3;

import android.util.Log;
import android.view.View;

import com.dalrovik.gs2.activities.UserProfile;

import java.util.Collection;
import java.util.List;

import app.feed3.PostAdapter;
import app.layout.UserProfileBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class UserListCallback extends Lambda implements Function1 {

    public final UserProfile profile;
    /**
     * 0 selects the image and follower path. Every other value selects the posts path;
     * UserProfileLoader passes 1.
     */
    public final int branch;

    public UserListCallback(UserProfile profile, int branch) {
        super(1);
        this.branch = branch;
        this.profile = profile;
    }

    public final void onUsersLoaded(List list) {
        UserProfileBinding binding;
        switch(this.branch){
            case 0:
                Collection collection = list;
                // Null and empty are handled alike: the followers layout and the progress bar are
                // both hidden, since 8 is View.GONE.
                if (collection == null || collection.isEmpty()) {
                    binding = profile.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bind");throw null;
                    }
                    binding.followersLayout.setVisibility(8);
                    binding = profile.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bind");throw null;
                    }
                    binding.progressBar.setVisibility(8);
                } else {
                    Log.i(profile.logTag, "getFollowers: " + list.size());
                    // Items are appended rather than replaced, so repeated deliveries build up in
                    // imageList.
                    profile.imageList.addAll(list);
                    binding = profile.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    binding.progressBar.setVisibility(8);
                    binding = profile.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    binding.imagesRecyclerView.setVisibility(View.VISIBLE);
                    RecyclerView.Adapter imageAdapter = profile.imageAdapter;
                    // The adapter is notified only if it already exists; otherwise imageList still
                    // grows but nothing is redrawn.
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                PostAdapter postAdapter = profile.postAdapter;
                if (postAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Appends to the adapter's items, so each delivery adds to what is shown.
                // notifyDataSetChanged then redraws the whole list.
                postAdapter.items.addAll(list);
                postAdapter.notifyDataSetChanged();
                binding = profile.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                binding.progressBar.setVisibility(8);
                binding = profile.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bind");
                    throw null;
                }
                binding.postsRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // Any non-List argument fails here with a ClassCastException before either branch runs.
        onUsersLoaded((List) p1);
        return Unit.INSTANCE;
    }
}
