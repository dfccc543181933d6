/*
 * Builds and shows the overflow menu for a post when its menu button is tapped. Delete and Edit
 * appear only when the signed-in user wrote the post; Save, Report Post and Report a Problem are
 * added for everyone. Before the menu is shown, a checkBlock.php request carrying the viewer's and
 * the author's ids is sent. Item taps go to PostMenuListener2 together with the same API client,
 * model, positions and holder.
 */
package app.feed3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import app.callbacks3.BlockStatusCallback;

import com.dalrovik.gs2.model.ModelPostLatest;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;

public final class PostMenuListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final ModelPostLatest model;
    public final int position;
    public final PostViewHolder2 holder;
    public final int itemIndex;

    public PostMenuListener(PostAdapter postAdapter, ModelPostLatest modelPostLatest, int i, PostViewHolder2 postViewHolder, int i2) {
        this.adapter = postAdapter;
        this.model = modelPostLatest;
        this.position = i;
        this.holder = postViewHolder;
        // position and itemIndex are not used here and are only passed on to PostMenuListener2.
        this.itemIndex = i2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        int i2 = this.itemIndex;
        PostAdapter postAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(postAdapter, "this$0");
        Context context = postAdapter.context;
        FirebaseUser currentUser = postAdapter.user;
        ModelPostLatest modelPostLatest = this.model;
        Intrinsics.checkNotNullParameter(modelPostLatest, "$model");
        PostViewHolder2 postViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(postViewHolder, "$holder");
        try {
            // Everything runs inside the try, so any exception, such as a JSONException from put,
            // means no menu appears and nothing is reported.
            PopupMenu popupMenu = new PopupMenu(context, view, 8388613);
            // Only the author of the post may delete or edit it.
            if (Intrinsics.areEqual(modelPostLatest.getPub(), currentUser.getUid())) {
                popupMenu.getMenu().add(0, 0, 0, "Delete");
            }
            if (Intrinsics.areEqual(modelPostLatest.getPub(), currentUser.getUid())) {
                popupMenu.getMenu().add(0, 1, 0, "Edit");
            }
            popupMenu.getMenu().add(0, 2, 0, "Save");
            popupMenu.getMenu().add(0, 3, 0, "Report Post");
            com.google.android.gms.common.internal.r_2 apiClient = new com.google.android.gms.common.internal.r_2(context);
            // Request body: "uid" is the viewer and "userId" is the post's author.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("uid", currentUser.getUid());
            jSONObject.put("userId", modelPostLatest.getPub());
            Log.i(postAdapter.tag, "onBindViewHolder: " + jSONObject);
            // The reply goes to BlockStatusCallback, which is given the menu itself; errors go to
            // RequestCallback kind 1, which only logs them.
            apiClient.p("checkBlock.php", jSONObject, new BlockStatusCallback(popupMenu, 1), new RequestCallback(postAdapter, 1));
            popupMenu.getMenu().add(0, 6, 0, "Report a Problem");
            // Item handling reuses this apiClient and gets the row's position, holder and item
            // index.
            popupMenu.setOnMenuItemClickListener(new PostMenuListener2(postAdapter, apiClient, modelPostLatest, i, postViewHolder, i2));
            popupMenu.show();
        } catch (Exception ignored) {
        }
    }
}
