package app.callbacks3;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.UserProfile;

import java.util.HashMap;

import listeners.CompletionListener;
import com.google.firebase.auth.FirebaseUser;

/**
 * kind picks the action: 0 and 1 open the receiver's profile, 2 sends the typed message, and
 * anything else closes the screen.
 */
public final class MessagesClickListener implements View.OnClickListener {
	public final int kind;
	public final Messages activity;

	public MessagesClickListener(Messages messages, int i) {
		this.kind = i;
		this.activity = messages;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.receiverUid));
				break;
			case 1:
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.receiverUid));
				break;
			case 2: {
				f5.d_2 database = activity.database;
				FirebaseUser currentUser = activity.currentUser;
				try {
					// One millisecond timestamp is the message id, its date and its key under
					// "Message", so all four copies agree.
					String timestamp = String.valueOf(System.currentTimeMillis());
					HashMap<String, Object> message = new HashMap<>();
					message.put("type", "text");
					message.put("id", timestamp);
					message.put("url", "");
					message.put("message", ((EditText) activity.getBinding().messageInput).getText().toString());
					String senderUid = currentUser.getUid();
					message.put("sender", senderUid);
					message.put("receiver", activity.receiverUid);
					message.put("date", timestamp);
					message.put("read", Boolean.FALSE);
					// The message is stored under both participants' chat and message nodes
					database.c("Chats").c(currentUser.getUid()).c(activity.receiverUid).e(message);
					database.c("Chats").c(activity.receiverUid).c(currentUser.getUid()).e(message);
					database.c("Message").c(currentUser.getUid()).c(activity.receiverUid).c(timestamp).e(message);
					// Only this last write reports completion; the other three are not awaited.
					database.c("Message").c(activity.receiverUid).c(currentUser.getUid()).c(timestamp).e(message)
							.addOnCompleteListener(new CompletionListener(activity, 5));
				} catch (Exception e) {
					// A failed send is only printed; the input still loses focus below.
					e.printStackTrace();
				}
				((EditText) activity.getBinding().messageInput).clearFocus();
				break;
			}
			default:
				activity.finish();
				break;
		}
	}
}
