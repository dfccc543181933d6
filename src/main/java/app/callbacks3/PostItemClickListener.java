/*
 * Handles clicks on parts of a post shown in PostDetailsActivity, with the kind choosing the
 * action. Kind 0 opens the post's url in PreviewImageActivity, kind 1 opens ReelsActivity for
 * video posts, and any other kind builds the post's options popup. The popup lists Delete and Edit
 * for the owner only, then Save, Report Post and Report a Problem. A checkBlock.php call through p
 * hands the menu to BlockStatusCallback, which adds Unblock or Block User. Item clicks go to
 * PostMenuClickListener, which receives the same r_2 instance.
 */
package app.callbacks3;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.common.internal.r_2;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.activities.PreviewImageActivity;
import com.dalrovik.gs2.activities.ReelsActivity;
import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONObject;

import com.google.firebase.auth.FirebaseUser;
import app.callbacks.ErrorListener;
import kotlin.jvm.internal.Intrinsics;

public final class PostItemClickListener implements View.OnClickListener {
    // Selects which view this listener serves.
    public final int kind;
    public final PostDetailsActivity activity;
    public final ModelPostLatest model;

    public PostItemClickListener(PostDetailsActivity activity, ModelPostLatest model, int kind) {
        this.kind = kind;
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        final ModelPostLatest model = this.model;
        PostDetailsActivity activity = this.activity;

        switch (i) {
            case 0:
                int i2 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intent intent = new Intent(activity, PreviewImageActivity.class);
                // The model's url is passed under the "url" extra without a check, so a null url
                // reaches the preview activity as null.
                intent.putExtra("url", model.getUrl());
                activity.startActivity(intent);
                return;
            case 1:
                int i3 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The type must equal "Video" exactly, case included; any other type leaves the
                // click with no effect.
                if (Intrinsics.areEqual(model.getType(), "Video")) {
                    Intent reelsIntent = new Intent(activity, ReelsActivity.class);
                    reelsIntent.putExtra("postId", model.getPostId());
                    activity.startActivity(reelsIntent);
                }
                return;
            default:
                int i4 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FirebaseUser currentUser = activity.currentUser;
                Intrinsics.checkNotNullParameter(model, "$model");
                try {
                    // The menu is anchored to the clicked view and aligned to its end edge.
                    PopupMenu popupMenu = new PopupMenu(activity, it, Gravity.END);
                    // Delete and Edit appear only when the post's pub equals the signed-in user's
                    // uid. Item ids 0 to 6 here and in BlockStatusCallback match the cases in
                    // PostMenuClickListener.
                    if (Intrinsics.areEqual(model.getPub(), currentUser.getUid())) {
                        popupMenu.getMenu().add(0, 0, 0, "Delete");
                    }
                    if (Intrinsics.areEqual(model.getPub(), currentUser.getUid())) {
                        popupMenu.getMenu().add(0, 1, 0, "Edit");
                    }
                    popupMenu.getMenu().add(0, 2, 0, "Save");
                    popupMenu.getMenu().add(0, 3, 0, "Report Post");
                    r_2 request = new r_2(activity);
                    JSONObject jSONObject = new JSONObject();
                    // The body pairs the viewer's uid with the post's pub as userId, the same pair
                    // that the block and unblock items send later.
                    jSONObject.put("uid", currentUser.getUid());
                    jSONObject.put("userId", model.getPub());
                    Log.i("TAG", "onBindViewHolder: " + jSONObject);
                    // Adds the block or unblock entry once the block state is known.
                    request.p("checkBlock.php", jSONObject, new BlockStatusCallback(popupMenu, 0), new ErrorListener(13));
                    popupMenu.getMenu().add(0, 6, 0, "Report a Problem");
                    // The listener receives this same request object and reuses it for the delete
                    // item.
                    popupMenu.setOnMenuItemClickListener(new PostMenuClickListener(request, activity, model));
                    popupMenu.show();
                } catch (Exception e) {
                    // failures while building the menu are ignored
                }
                return;
        }
    }

    /**
     * This shorter constructor is fixed to kind 1, the video click.
     */
    public PostItemClickListener(ModelPostLatest model, PostDetailsActivity activity) {
        this.kind = 1;
        this.model = model;
        this.activity = activity;
    }
}
