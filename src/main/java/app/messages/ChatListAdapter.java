/*
 * Adapts a list of ModelChat entries to chat_list_item rows that show the message, a formatted
 * date, and the other participant's name and photo. Binding fills the message and date at once and
 * blanks the name. It then hands checkuser.php and both user ids to r_2's p with a reply lambda,
 * which fills the name and photo only for a true status with a non-empty data array. Each row's
 * click listener gets a Ref holder carrying the other user's id.
 */
package app.messages;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelChat;
import com.dalrovik.gs2.model.UserModelLatest;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks3.ClickHandler;
import de.hdodenhof.circleimageview.CircleImageView;
import helpers.JsonParser;
import kotlin.jvm.internal.Ref;

/**
 * Rows of the chat list: the last message of each chat, with the other user's name and photo
 * (checkuser.php). A tap opens that chat (ClickHandler kind 1).
 */
public final class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder> {
    public final Context context;
    /**
     * This is a raw list, and each element is cast to ModelChat in onBindViewHolder, so an element
     * of any other type throws there.
     */
    public final ArrayList list;

    public ChatListAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
    }

    public static final class ChatHolder extends RecyclerView.ViewHolder {
        public final CircleImageView photo;
        public final TextView name;
        public final TextView message;
        public final TextView date;

        public ChatHolder(View view) {
            super(view);
            this.photo = view.findViewById(R.id.user_image);
            this.name = view.findViewById(R.id.name);
            this.message = view.findViewById(R.id.message);
            this.date = view.findViewById(R.id.date);
        }
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    @Override
    public final ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(this.context).inflate(R.layout.chat_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ChatHolder holder, int position) {
        ModelChat chat = (ModelChat) this.list.get(position);
        // getCurrentUser returns null when no one is signed in, so binding a row needs a signed-in
        // user.
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The other user of the chat is whichever side of its last message is not this user.
        Ref.ObjectRef uid = new Ref.ObjectRef();
        uid.element = Objects.equals(chat.getSender(), me) ? chat.getReceiver() : chat.getSender();
        holder.message.setText(chat.getMessage());
        // getDate must hold epoch milliseconds as digits, because parseLong throws on anything
        // else and this line sits outside the try below. The pattern gives the day, the short
        // month name and 12-hour time with AM/PM.
        holder.date.setText(DateFormat.format("dd MMM, hh:mm a", Long.parseLong(chat.getDate())));
        // Cleared because holders are recycled. Without this, a reused row would show the previous
        // chat's name until the reply fills it, or for good if no reply does.
        holder.name.setText("");
        holder.itemView.setOnClickListener(new ClickHandler(1, this, uid));
        try {
            JSONObject params = new JSONObject();
            params.put("uid", me);
            params.put("userId", uid.element);
            new r_2(this.context).p("checkuser.php", params, response -> {
                JSONArray data = ((JSONObject) response).optJSONArray("data");
                // A false or missing status, a missing data array or an empty one leaves the row
                // without a name.
                if (!((JSONObject) response).optBoolean("status", false) || data == null || data.length() <= 0) {
                    return;
                }
                UserModelLatest user = (UserModelLatest) JsonParser.parseAt(data, 0, new Gson(), UserModelLatest.class);
                holder.name.setText(user.getFirstName() + ' ' + user.getLastName());
                Glide.with(this.context).load(user.getPhoto()).into(holder.photo);
            }, error -> Log.i("TAG", "chat user: " + error.getMessage()));
        } catch (Exception e) {
            // Catches a JSONException from put and anything the p call throws; the row then keeps
            // only its message and date.
            e.printStackTrace();
        }
    }
}
