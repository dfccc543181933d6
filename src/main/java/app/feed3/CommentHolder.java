/*
 * Comment row holder whose FormBinding stays null until it is assigned after construction; the
 * callbacks read it from there.
 */
package app.feed3;

import app.layout.FormBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class CommentHolder extends RecyclerView.ViewHolder {
    public FormBinding binding;

    public CommentHolder(View view){
        super(view);
    }

}
