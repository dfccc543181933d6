/*
 * Shows the comments of one post in a scrolling list and provides an input box for writing a new
 * one. onCreate does all the setup. It inflates the layout, confirms each required child view
 * exists and builds the binding from them. It then reads postId and uid from the launching intent,
 * wires the list to the adapter and to the view model's comments, and requests a first page of 10
 * comments only when the view model holds none yet. The input gets hashtag highlighting, a text
 * watcher and a send handler, and any missing view ends onCreate with a NullPointerException
 * naming it.
 */
package com.dalrovik.gs2.activities;

import app.feed3.CommentAdapter;
import app.layout.CommentsBinding;
import app.callbacks2.ActivityCallback;
import clicks.ClickListener;
import data.DataService;
import app.feed.CommentsViewModel;
import app.callbacks3.ClickHandler;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.media.UrlCallback;
import app.media.UsersDatabaseHelper;
import app.feed2.FunctionAdapter;

import app.lists.ListHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import com.volokh.danylo.hashtaghelper.HashTagHelper;
import ui.CommentTextWatcher;

public final class CommentsActivity extends AppCompatActivity implements UrlCallback {

    public final String logTag = "TAG";
    /**
     * Page index passed, together with a size of 10, for the initial comment request.
     */
    public static final int INITIAL_PAGE = 0;
    public CommentsViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public CommentsBinding binding;
    public CommentAdapter adapter;
    /**
     * Resolved when the activity is constructed, so creating this screen with no signed-in user
     * throws NullPointerException before onCreate runs.
     */
    public final FirebaseUser currentUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());
    /**
     * Overwritten in onCreate from the intent; a missing extra becomes the text "null" because
     * String.valueOf is applied to a null reference.
     */
    public String postId = "";
    public String uid = "";

    public CommentsActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, which lets the emptiness check below skip refetching after a rotation.
        viewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // Inflated without a parent and left unattached; setContentView attaches the root later,
        // once every lookup has passed.
        View view = getLayoutInflater().inflate(2131558428, null, false);
        // Look up the required child views; the id of the first missing one is reported below
        int id = 2131361978;
        // Each nested lookup first stores the id it is about to check, so when a lookup returns
        // null the id variable still holds that view's id for the error message at the end.
        ImageView backButton = (ImageView) DataService.findChildViewById(view, 2131361978);
        if (backButton != null) {
            id = 2131361987;
            EditText commentInput = (EditText) DataService.findChildViewById(view, 2131361987);
            if (commentInput != null) {
                id = 2131361993;
                // This view and the others checked the same way below only have to exist; they are
                // not passed into the binding.
                if ((ConstraintLayout) DataService.findChildViewById(view, 2131361993) != null) {
                    id = 2131362042;
                    if (DataService.findChildViewById(view, 2131362042) != null) {
                        id = 2131362215;
                        if ((LinearLayout) DataService.findChildViewById(view, 2131362215) != null) {
                            // The inflated view itself is the root ConstraintLayout; the cast
                            // fails with ClassCastException if the layout's root is another type.
                            ConstraintLayout root = (ConstraintLayout) view;
                            id = 2131362351;
                            TextView labelText = (TextView) DataService.findChildViewById(view, 2131362351);
                            if (labelText != null) {
                                id = 2131362426;
                                ProgressBar progressBar = (ProgressBar) DataService.findChildViewById(view, 2131362426);
                                if (progressBar != null) {
                                    id = 2131362438;
                                    RecyclerView recyclerView = (RecyclerView) DataService.findChildViewById(view, 2131362438);
                                    if (recyclerView != null) {
                                        id = 2131362497;
                                        ImageView sendButton = (ImageView) DataService.findChildViewById(view, 2131362497);
                                        if (sendButton != null) {
                                            id = 2131362505;
                                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) DataService.findChildViewById(view, 2131362505);
                                            if (shimmerLayout != null) {
                                                id = 2131362584;
                                                if ((TextView) DataService.findChildViewById(view, 2131362584) != null) {
                                                    // Built only after every lookup has succeeded, so
                                                    // getBinding returns non-null from here on.
                                                    binding = new CommentsBinding(root, backButton, commentInput, labelText,
                                                            progressBar, recyclerView, sendButton, shimmerLayout);
                                                    // Must come after the binding assignment, because
                                                    // getBinding throws while binding is still unset.
                                                    setContentView(getBinding().root);
                                                    Intent intent = getIntent();
                                                    adapter = new CommentAdapter(CommentsActivity.this);

                                                    intent.getStringExtra("commentId");
                                                    // postId is the key later passed to fetchComments,
                                                    // so a missing extra sends the text "null" there.
                                                    postId = String.valueOf(intent.getStringExtra("postId"));
                                                    uid = String.valueOf(intent.getStringExtra("uid"));

                                                    new UsersDatabaseHelper(this);
                                                    new UsersDatabaseHelper(this);

                                                    layoutManager = new LinearLayoutManager(this);
                                                    getBinding().recyclerView.setLayoutManager(layoutManager);
                                                    // Declares that adapter changes will not alter the
                                                    // RecyclerView's own size, so it need not re-measure
                                                    // itself on each update.
                                                    getBinding().recyclerView.setHasFixedSize(true);

                                                    getBinding().recyclerView.setItemAnimator(new DefaultItemAnimator());
                                                    getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                                                    getBinding().recyclerView.setAdapter(adapter);

                                                    // Observing with this activity as lifecycle owner
                                                    // delivers comment updates only while the screen is
                                                    // started and removes the observer when it is
                                                    // destroyed.
                                                    viewModel.comments.observe(this, new FunctionAdapter(1, new ActivityCallback(this, 2)));

                                                    // The send button starts hidden when the screen
                                                    // opens.
                                                    getBinding().sendButton.setVisibility(View.GONE);

                                                    // After a configuration change the view model
                                                    // already holds comments, so no fetch is made; a
                                                    // null or empty list requests page 0 with 10 items
                                                    // for this post.
                                                    Collection currentComments = (Collection) viewModel.comments.getValue();
                                                    if (currentComments == null || currentComments.isEmpty()) {
                                                        viewModel.fetchComments(this, INITIAL_PAGE, 10, postId);
                                                    }

                                                    ArrayList emoticonLists = ListHelper.newList();
                                                    // Tags in the input are drawn in the given color
                                                    // resource, '.' is accepted as a character inside a
                                                    // tag, and tag taps go to onResult, whose body is
                                                    // empty.
                                                    HashTagHelper emoticonAdapter = HashTagHelper.Creator.create(getResources().getColor(2131099685), this::onResult, '.');

                                                    // Bind the helper to the comment input field
                                                    emoticonAdapter.handle(getBinding().commentInput);

                                                    // The back button, text watcher and send button
                                                    // handlers each receive this activity; the send
                                                    // handler also gets the same helper that was
                                                    // attached to the input.
                                                    getBinding().backButton.setOnClickListener(new ClickListener(CommentsActivity.this, 7));

                                                    getBinding().commentInput.addTextChangedListener(new CommentTextWatcher(CommentsActivity.this, 1));

                                                    getBinding().sendButton.setOnClickListener(new ClickHandler(0, CommentsActivity.this,
                                                            emoticonAdapter));
                                                    // Returning here skips the error path below, which
                                                    // is reached only when some lookup returned null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the recycler view lookup returned null, id still holds the recycler
        // view's id and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Also serves as the hashtag tap target set in onCreate, so taps on tags lead to no action.
     */
    @Override
    public final void onResult(String text) {
    }

    /**
     * Throws UninitializedPropertyAccessException naming "bind" when called before onCreate has
     * built the binding; the following throw null is never reached because that call always
     * throws.
     */
    public final CommentsBinding getBinding() {
        CommentsBinding commentsBinding = binding;
        if (commentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        return commentsBinding;
    }
}
