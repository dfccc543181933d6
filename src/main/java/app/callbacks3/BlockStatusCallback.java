/*
 * Adds the block or unblock entry to a post's popup menu once the block-status reply arrives. A
 * true "status" adds "Unblock" with item id 4, and any other value adds "Block User" with item id
 * 5. PostMenuClickListener maps those two ids to the unblock and block requests. Each kind runs
 * the same steps, so the kind only picks which copy of them runs.
 */
package app.callbacks3;

import android.widget.PopupMenu;

import com.android.volley.Response;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BlockStatusCallback implements Response.Listener {
    // Selects which request this callback answers.
    public final int kind;
    /**
     * The menu built by PostItemClickListener, which also shows it and sets PostMenuClickListener
     * to handle the items added here.
     */
    public final PopupMenu popupMenu;

    public BlockStatusCallback(PopupMenu popupMenu, int kind) {
        this.kind = kind;
        this.popupMenu = popupMenu;
    }

    @Override
    public final void onResponse(Object response) {
        PopupMenu popupMenu = this.popupMenu;
        // The listener is raw, so the reply is cast; a reply that is not a JSONObject throws
        // ClassCastException.
        JSONObject result = (JSONObject) response;
        switch (this.kind) {
            case 0:
                int i2 = PostDetailsActivity.DEFAULT_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
                // optJSONArray yields null when "data" is missing or not an array, and the check
                // below then throws, so such a reply adds nothing to the menu.
                JSONArray array2 = result.optJSONArray("data");
                Intrinsics.checkNotNull(array2);
                // A missing "status" defaults to false, which offers "Block User".
                status status2 = new status(result.optBoolean("status", false), result.optString("message"), array2);
                if (status2.getStatus()) {
                    popupMenu.getMenu().add(0, 4, 0, "Unblock");
                    return;
                } else {
                    popupMenu.getMenu().add(0, 5, 0, "Block User");
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
                JSONArray array3 = result.optJSONArray("data");
                Intrinsics.checkNotNull(array3);
                status status3 = new status(result.optBoolean("status", false), result.optString("message"), array3);
                boolean isBlocked = status3.getStatus();
                if (isBlocked) {
                    popupMenu.getMenu().add(0, 4, 0, "Unblock");
                } else {
                    popupMenu.getMenu().add(0, 5, 0, "Block User");
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
                JSONArray array4 = result.optJSONArray("data");
                Intrinsics.checkNotNull(array4);
                status status4 = new status(result.optBoolean("status", false), result.optString("message"), array4);
                if (status4.getStatus()) {
                    popupMenu.getMenu().add(0, 4, 0, "Unblock");
                } else {
                    popupMenu.getMenu().add(0, 5, 0, "Block User");
                }
                return;
        }
    }
}
