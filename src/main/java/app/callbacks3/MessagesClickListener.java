/*
 * Click handler for the chat screen, where kind picks the action. Kinds 0 and 1 open the other
 * user's profile with the screen's userId. Kind 2 builds a text message from the input field and
 * writes it to the database. Any other kind closes the screen.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.UserProfile;

import java.util.HashMap;

import listeners.CompletionListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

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
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.userId));
				break;
			case 1:
				activity.startActivity(new Intent(activity, UserProfile.class).putExtra("uid", activity.userId));
				break;
			case 2: {
				DatabaseReference database = activity.database;
				FirebaseUser currentUser = activity.currentUser;
				try {
					// One millisecond value serves as the message id, its date and its key under
					// the Message nodes.
					String timestamp = String.valueOf(System.currentTimeMillis());
					HashMap<String, Object> message = new HashMap<>();
					message.put("type", "text");
					message.put("id", timestamp);
					// Text messages carry an empty url, which keeps the same set of fields as
					// other message types.
					message.put("url", "");
					message.put("message", ((EditText) activity.getBinding().messageInput).getText().toString());
					String senderUid = currentUser.getUid();
					message.put("sender", senderUid);
					message.put("receiver", activity.userId);
					message.put("date", timestamp);
					message.put("read", Boolean.FALSE);
					// The message is stored under both participants' chat and message nodes
					database.child("Chats").child(currentUser.getUid()).child(activity.userId).setValue(message);
					database.child("Chats").child(activity.userId).child(currentUser.getUid()).setValue(message);
					database.child("Message").child(currentUser.getUid()).child(activity.userId).child(timestamp).setValue(message);
					// Only this last write gets the completion listener (kind 5). The earlier
					// three writes have no callback attached.
					database.child("Message").child(activity.userId).child(currentUser.getUid()).child(timestamp).setValue(message)
							.addOnCompleteListener(new CompletionListener(activity, 5));
				} catch (Exception e) {
					// A failure, such as a null current user, is only printed, and the input still
					// loses focus below.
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
