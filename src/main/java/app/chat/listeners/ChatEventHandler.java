package app.chat.listeners;

import android.util.Log;
import android.view.View;

import com.andremion.counterfab.CounterFab;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.model.ModelChat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

import app.callbacks3.ChatDateComparator;
import app.messages.ChatListAdapter;
import app.ui.ChatListFragment;

/**
 * Realtime Database listener; kind picks the node and the screen: 0 MainActivity on
 * KhanConnect/Chats/<me> (unread chats on the messages button), 1 Messages on
 * KhanConnect/Message/<me>/<other> (the thread), 2 ChatListFragment on KhanConnect/Chats/<me> (the
 * chat list), 3 FeedFragment on KhanConnect/users.
 */
public final class ChatEventHandler implements ValueEventListener {
    public final int kind;
    public final Object target;

    public ChatEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                String uid = activity.currentUser.getUid();
                // Each child is the last message of one chat; it is unread while it was sent to
                // this user and not yet read.
                int unread = 0;
                for (DataSnapshot child : snapshot.getChildren()) {
                    ModelChat chat = child.getValue(ModelChat.class);
                    if (chat != null && !chat.getRead() && uid.equals(chat.getReceiver())) {
                        unread++;
                    }
                }
                activity.counter = unread;
                ((CounterFab) activity.binding.avatarView).setCount(unread);
                return;
            }
            case 1: {
                Messages activity = (Messages) this.target;
                activity.messages.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    activity.messages.add(child.getValue(ModelChat.class));
                }
                activity.adapter.notifyDataSetChanged();
                if (activity.messages.isEmpty()) {
                    return;
                }
                activity.getBinding().recyclerView.scrollToPosition(activity.messages.size() - 1);
                // The open thread marks the chat read when its last message came from the other user.
                ModelChat last = (ModelChat) activity.messages.get(activity.messages.size() - 1);
                String uid = activity.currentUser.getUid();
                if (uid.equals(last.getReceiver())) {
                    activity.database.child("Chats").child(uid).child(activity.userId).child("read").setValue(Boolean.TRUE);
                }
                return;
            }
            case 2: {
                ChatListFragment fragment = (ChatListFragment) this.target;
                fragment.items.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    fragment.items.add(child.getValue(ModelChat.class));
                }
                // Oldest first: the list's layout is reversed, so the newest chat is on top.
                Collections.sort(fragment.items, (a, b) -> (Integer) ChatDateComparator.instance.invoke(a, b));
                fragment.getBinding().list.setAdapter(new ChatListAdapter(fragment.context, fragment.items));
                fragment.getBinding().shimmerLayout.stopShimmer();
                fragment.getBinding().shimmerLayout.setVisibility(View.GONE);
                fragment.getBinding().list.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                int users = 0;
                for (DataSnapshot child : snapshot.getChildren()) {
                    users++;
                }
                Log.i("TAG", "users: " + users);
                return;
            }
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Log.i("TAG", "database error: " + error.getMessage());
    }
}
