/*
 * Gives the chat screen typed references to its inflated views. The constructor receives every
 * view of the layout in one call but stores only seven, in final fields that are set once.
 */
package views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of the chat screen (R.layout.messages). Only the views the screen and its callbacks
 * read are kept.
 */
public final class MessagesBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final EditText messageInput;
    public final TextView nameText;
    public final RecyclerView recyclerView;
    public final ImageView attachButton;
    public final CircleImageView photoView;

    public MessagesBinding(ConstraintLayout rootLayout, ImageView backButton, ImageView blockButton, View chatHeader, View divider, ImageView emoji, LinearLayout footer, LinearLayout mainContainer, ConstraintLayout messagesLayout, EditText messageInput, TextView nameText, RecyclerView recyclerView, ImageView sendButton, CircleImageView photoView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.messageInput = messageInput;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        // attachButton is filled from the sendButton argument, so code that uses attachButton acts
        // on the view passed in that position.
        this.attachButton = sendButton;
        this.photoView = photoView;
    }
}
