/*
 * Row holder that shows a horizontal list of users. loadUsers puts a horizontal
 * LinearLayoutManager on the bound RecyclerView. It then passes the signed-in Firebase user's uid
 * and getusers.php to p of an r_2, handing a fresh list and this holder to the success callback.
 */
package app.feed3;


import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ContextualCallback;
import app.cache.LogCallback;

import common.NotificationSender;

import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;

public final class UserListViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public Context context;
    /**
     * context and binding are not set by the constructor and must both be assigned before
     * loadUsers. Otherwise the NullPointerException is caught and only printed.
     */
    public NotificationSender binding;

    public UserListViewHolder(View view) {
        super(view);
    }

    public final void loadUsers() {
        NotificationSender view = this.binding;
        Context context = this.context;
        try {
            ArrayList userList = new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((RecyclerView) view.recyclerView).setLayoutManager(linearLayoutManager);
            ((RecyclerView) view.recyclerView).setHasFixedSize(true);

            r_2 newrequest = new r_2(context);
            JSONObject myData = new JSONObject();
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user, getCurrentUser returns null and this check throws, which
            // ends the load through the catch below.
            Intrinsics.checkNotNull(currentUser);
            myData.put("uid", currentUser.getUid());
            newrequest.p("getusers.php", myData, new ContextualCallback(29, userList, this), new LogCallback(0));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
