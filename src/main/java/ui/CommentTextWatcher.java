/*
 * Reacts only after each edit, reading the whole text and casting target to the screen that kind
 * names.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalrovik.gs2.activities.CommentsActivity;
import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.PostDetailsActivity;

/**
 * Shows the send button of the comment or message input only while the input holds text. kind 1
 * is the comments screen, 2 the chat, 3 the post details screen.
 */
public final class CommentTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public CommentTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The text is trimmed first, so input of only spaces or newlines, such as "  ", still
        // hides the button.
        int visibility = s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE;
        // Any kind other than 1 or 2 falls to the default branch and treats target as
        // PostDetailsActivity, so a target of another type throws ClassCastException.
        switch (this.kind) {
            case 1:
                ((CommentsActivity) this.target).getBinding().sendButton.setVisibility(visibility);
                return;
            // For the chat, the button shown or hidden is attachButton.
            case 2:
                ((Messages) this.target).getBinding().attachButton.setVisibility(visibility);
                return;
            default:
                ((PostDetailsActivity) this.target).getBinding().commentButton.setVisibility(visibility);
                return;
        }
    }
}
