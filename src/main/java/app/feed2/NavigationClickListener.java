/*
 * Click handler that HomeFragment attaches to three header views; the mode given at construction
 * picks the target. Modes 0 and 1 open NewPost, and any other value opens UserProfile with the
 * signed-in user's uid as the "uid" extra.
 */
package app.feed2;

import com.google.firebase.auth.FirebaseUser;

import android.content.Intent;
import android.view.View;

import com.dalrovik.gs2.activities.NewPost;
import com.dalrovik.gs2.activities.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {

    public final int mode;

    public final HomeFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.context, NewPost.class));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.context, NewPost.class));
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.getContext(), UserProfile.class);
                FirebaseUser authProvider = fragment.authProvider;
                // Throws when no user is signed in.
                Intrinsics.checkNotNull(authProvider);
                intent.putExtra("uid", authProvider.getUid());
                // Started on the fragment's stored context, whereas modes 0 and 1 start through
                // the fragment itself.
                fragment.context.startActivity(intent);
        }
    }

    public NavigationClickListener(HomeFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }
}
