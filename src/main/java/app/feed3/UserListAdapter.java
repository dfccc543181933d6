/*
 * Adapter for a RecyclerView of user profiles with a native ad row in every eighth position.
 * addUsers appends only users whose uid is new. Binding maps each user row back to a list index,
 * loads the photo with Glide and shows a Follow or Following button whose click listener receives
 * this adapter. handleFollow and sendNotification build payloads for the follow, unfollow and
 * notification endpoints, and updateFollowing edits the view model's list.
 */
package app.feed3;

import com.google.firebase.auth.FirebaseUser;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.callbacks.MultiCallback;
import app.callbacks3.ActionClickListener;
import app.callbacks3.ClickHandler;
import androidx.core.content.ContextCompat;
import app.dispatch.CallbackDispatcher;
import androidx.core.graphics.drawable.DrawableCompat;
import app.layout.AdItemBinding;
import kotlin.math.MathKt;
import notifications.NotificationSender;
import kotlin.ranges.RangesKt;
import app.feed.UsersViewModel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.UserModelLatest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.Glide;

public final class UserListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final UsersViewModel model;
    public final int itemType;
    public final int adInterval;
    /**
     * Read once in the constructor; FirebaseAuth returns null when nobody is signed in, and
     * several methods below call getUid on it.
     */
    public final FirebaseUser currentUser;
    public final String tag;
    /**
     * Holds users in display order; userIds keeps the same uids so addUsers can skip duplicates
     * with a set lookup.
     */
    public final ArrayList users;
    public final HashSet userIds;

    public UserListAdapter(Context context,UsersViewModel model) {
        this.context=context;
        this.model=model;
        this.itemType = 1;
        this.adInterval = 8;
        this.currentUser = FirebaseAuth.getInstance().getCurrentUser();
        this.tag="TAG";
        this.users=new ArrayList();
        this.userIds=new HashSet();
    }

    @Override
    public int getItemCount() {
        // The count is the number of stored users; ad rows take positions inside that count rather
        // than being added to it.
        return users.isEmpty() ? 0 : users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Shifting to one-based numbering makes position 7 give 8, and 8 % 8 == 0 makes it an ad
        // row. Position 0 gives 1, which makes it a user row.
        int i=position+1;
        return i%adInterval==0 ? 0 : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            final ItemViewHolder holder;
            final android.support.v4.media.d_2 binding;
            int type=viewHolder.getItemViewType();
            if (type==0){
                AdViewHolder2 adHolder=(AdViewHolder2) viewHolder;
                adHolder.loadAd();
                return;

            }

            if (type!=itemType){
                return;

            }

            holder= (ItemViewHolder) viewHolder;
            binding=holder.binding;

            // every adInterval-th slot is an ad, so shift back to the user index
            int realPosition = i - MathKt.roundToInt(i / adInterval);

            // Integer division truncates, so i = 9 gives 9 / 8 = 1 and user index 8. The index is
            // then clamped to the last user, so with 3 users an index of 5 reads user 2.
            UserModelLatest user = (UserModelLatest) users.get(RangesKt.coerceAtMost(realPosition, CollectionsKt.getLastIndex(users)));


            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk; the
            // result is center-cropped into the CircleImageView.
            RequestBuilder request = (RequestBuilder) Glide.with(context).load(user.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL);
            ((RequestBuilder) request.centerCrop()).into((CircleImageView) binding.f);

            if (user.getVerified()==1){
                ((ImageView) binding.h).setVisibility(View.VISIBLE);

            }

            // The button's tag is "like" for a followed user and "NotLike" otherwise, so the
            // current state is kept on the view alongside its text and tint.
            if (user.getFollowing()==1){
                ((TextView) binding.c).setTag("like");
                ((TextView) binding.c).setText("Following");
                Drawable drawable = ((TextView) binding.c).getBackground();
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.blueColor));
                ((TextView) binding.c).setBackground(drawable);

            }else {
                ((TextView) binding.c).setTag("NotLike");
                ((TextView) binding.c).setText("Follow");
                Drawable drawable = ((TextView) binding.c).getBackground();
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.colorWhite));
                ((TextView) binding.c).setBackground(drawable);

            }



            ((TextView) binding.g).setText(user.getFirstName()+" "+user.getLastName());
            ((TextView) binding.e).setText("@"+user.getUsername());
            ((TextView) binding.b).setText(user.getCity());

            ((TextView) binding.c).setOnClickListener(new ActionClickListener(this,holder,user,9));
            holder.itemView.setOnClickListener(new ClickHandler(5,this,user));

        }catch (Exception e){
            // Any failure while binding a row, such as a wrong holder cast or a bad user entry, is
            // printed and can leave that row partly bound.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        RecyclerView.ViewHolder viewHolder;
        if (i==0) {
            AdItemBinding binding = AdItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
            viewHolder=new AdViewHolder2(binding,context);
        }else {
            android.support.v4.media.d_2 binding = android.support.v4.media.d_2.a(LayoutInflater.from(recyclerView.getContext()), recyclerView);
            ItemViewHolder itemViewHolder=new ItemViewHolder((ConstraintLayout) binding.a);
            // The binding is assigned right after construction because onBindViewHolder reads
            // holder.binding for every user row.
            itemViewHolder.binding=binding;
            viewHolder=itemViewHolder;

        }

        return viewHolder;
    }


    public final void handleFollow(UserModelLatest userModel, ItemViewHolder holder, String mode) {

        try{

            // Any mode other than "follow", including null, takes the unfollow branch.
            boolean follow="follow".equals(mode);

            if (follow){
                com.google.android.gms.common.internal.r_2 requestQueue=new com.google.android.gms.common.internal.r_2(context);
                JSONObject data=new JSONObject();
                // With no signed-in user the follow payload puts a null uid, which org.json treats
                // as removing the key.
                data.put("uid",currentUser!=null ? currentUser.getUid() :null);
                data.put("user_id",userModel.getUid());
                data.put("type", "follow");

                // FollowCallback and DatabaseErrorListener use mode 0 here and mode 1 for
                // unfollow.php. Both payloads carry type "follow".
                requestQueue.p("follow.php",data, new FollowCallback(holder,this,userModel,0),new DatabaseErrorListener(this,userModel,holder,mode,0));

            }else{
                com.google.android.gms.common.internal.r_2 requestQueue1=new com.google.android.gms.common.internal.r_2(context);
                JSONObject data1=new JSONObject();
                assert currentUser != null;
                data1.put("uid",currentUser.getUid());
                data1.put("user_id",userModel.getUid());
                data1.put("type", "follow");

                requestQueue1.p("unfollow.php",data1, new FollowCallback(holder,this,userModel,1),new DatabaseErrorListener(this,userModel,holder,mode,1));

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void sendNotification(UserModelLatest userModel,String type){

        try {

            String time = String.valueOf(System.currentTimeMillis());

            com.google.android.gms.common.internal.r_2 requestQueue = new com.google.android.gms.common.internal.r_2(context);
            JSONObject data = new JSONObject();
            data.put("replyId", "");
            data.put("notificationId", UUID.randomUUID());
            data.put("commentId", "");
            data.put("postId", " ");
            // A null currentUser throws here, and the outer catch aborts the whole method before
            // any call is made.
            data.put("senderId", currentUser.getUid());
            data.put("postAdminId", "");
            data.put("receiverId", userModel.getUid());
            data.put("type", type);
            data.put("date", time);

            // postNotification.php gets MultiCallback mode 12 for success and CallbackDispatcher
            // mode 17 for errors; the dispatcher also receives the user and type.
            requestQueue.p("postNotification.php",
                    data, new MultiCallback(this,12),
                    new CallbackDispatcher(this,userModel,type,17));


            JSONObject notify = new JSONObject();
            JSONObject notifyData = new JSONObject();


            try {
                notifyData.put("uid",currentUser.getUid());
                notifyData.put("type", type);
                notifyData.put("postId", "");
                notifyData.put("commentId", "commentId");

                notify.put("to", userModel.getToken());
                notify.put("data", notifyData);
            } catch (JSONException e) {
                // A JSON error here is only logged, so NotificationSender is still built and sent
                // with whatever fields were set.
                Log.e(tag, "jSON error: " + e.getMessage());
            }

            try {
                NotificationSender sender = new NotificationSender(context, notify);
                sender.send();
            } catch (JSONException e) {
                Log.e(tag, "sending error: " + e.getMessage());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void addUsers(List posts){

        // Duplicates are checked against userIds, which is updated inside the loop, so a uid
        // repeated within the same batch is also dropped.
        for (Object obj : posts) {
            UserModelLatest user = (UserModelLatest) obj;
            if (!this.userIds.contains(user.getUid())) {
                this.users.add(user);
                this.userIds.add(user.getUid());
            }
        }
        notifyDataSetChanged();

    }

    public final void updateFollowing(int following, String userId) {

        // This reads the view model's list, not this.users; the updated list is republished
        // through model.liveData.
        ArrayList currentList = model.users;
        Iterator it = currentList.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Only the first user with a matching uid is updated; with no match, nothing changes
            // and nothing is published.
            if (Objects.equals(((UserModelLatest) element).getUid(), userId)) {
                UserModelLatest item = (UserModelLatest) element;
                if (item != null) {
                    item.setFollowing(following);
                    model.liveData.setValue(currentList);

                }
                return;
            }
        }
    }

}
