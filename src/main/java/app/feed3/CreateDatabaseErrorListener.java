/*
 * Handles a failed Volley request by logging the error under the adapter's tag, then calling the
 * adapter's sendFollowRequest with the model, holder and type captured at construction. Both
 * switch branches run the same steps, so every kind value gives the same result.
 */
package app.feed3;

import android.util.Log;

import com.dalrovik.gs2.model.UserModelLatest;

import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CreateDatabaseErrorListener implements Response.ErrorListener {
    public final int kind;
    public final UserAdapter adapter;
    public final UserModelLatest model;
    public final FollowViewHolder holder;
    public final String type;

    /**
     * Stores the last argument as kind. The other four values are kept for onErrorResponse and are
     * only null-checked there, when an error arrives, not here.
     */
    public CreateDatabaseErrorListener(UserAdapter userAdapter, UserModelLatest userModelLatest, FollowViewHolder followViewHolder, String str, int i) {
        this.kind = i;
        this.adapter = userAdapter;
        this.model = userModelLatest;
        this.holder = followViewHolder;
        this.type = str;
    }

    @Override
    public final void onErrorResponse(VolleyError errorInfo) {
        switch (this.kind) {
            case 0:
                UserAdapter userAdapter = this.adapter;
                UserModelLatest userModelLatest = this.model;
                FollowViewHolder followViewHolder = this.holder;
                String str = this.type;
                // Each check throws if its captured value is null, before anything is logged or
                // sent.
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                Intrinsics.checkNotNullParameter(userModelLatest, "$model");
                Intrinsics.checkNotNullParameter(followViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(str, "$type");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("createDatabase error : ");
                // StringBuilder.append(Object) uses the error's toString, so a null error appends
                // the text null rather than failing.
                stringBuilder.append(errorInfo);
                Log.i(userAdapter.tag, stringBuilder.toString());
                // Passes the same three captured values to sendFollowRequest, so each failure ends
                // by calling that method with unchanged inputs.
                userAdapter.sendFollowRequest(userModelLatest, followViewHolder, str);
                return;
            default:
                UserAdapter userAdapter2 = this.adapter;
                UserModelLatest userModelLatest2 = this.model;
                FollowViewHolder followViewHolder2 = this.holder;
                String str2 = this.type;
                Intrinsics.checkNotNullParameter(userAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(userModelLatest2, "$model");
                Intrinsics.checkNotNullParameter(followViewHolder2, "$holder");
                Intrinsics.checkNotNullParameter(str2, "$type");
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("createDatabase error : ");
                stringBuilder2.append(errorInfo);
                Log.i(userAdapter2.tag, stringBuilder2.toString());
                userAdapter2.sendFollowRequest(userModelLatest2, followViewHolder2, str2);
                return;
        }
    }
}
