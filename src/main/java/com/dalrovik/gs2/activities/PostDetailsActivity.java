/*
 * Shows one post with its comment list and lets the signed-in user add a comment. onCreate
 * inflates the layout, looks up every required view in a fixed order, builds a PostDetailsBinding
 * from them, then sets up the comment list, observes the view model's comments, requests the first
 * page, calls loadPost and attaches the listeners. loadPost and postComment each create a
 * HashTagHelper whose tag handler is onResult, so a tapped tag opens SearchActivity. postComment
 * sends one request for each dotted tag in the comment box, then the comment itself; all of them
 * share one commentId and one timestamp. postId, pub, offset and the Firebase user are state
 * shared by these methods.
 */
package com.dalrovik.gs2.activities;

import app.callbacks.ErrorListener;
import app.callbacks2.ActivityCallback;
import app.feed2.FunctionAdapter;
import app.callbacks3.CommentSendCallback;
import app.callbacks3.NavClickListener2;
import app.callbacks3.PostActionCallback;
import app.callbacks3.PostDetailsClickListener;
import loaders.PostLoadCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.chat.listeners.MultiScrollListener;
import app.feed.CommentsViewModel;
import app.feed3.CommentAdapter;
import databinding.PostDetailsBinding;
import app.media.MediaManager;
import app.media.UrlCallback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;


import kotlin.text.StringsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

import app.lists.ListHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import com.volokh.danylo.hashtaghelper.HashTagHelper;
import ui.CommentTextWatcher;

import helpers.DataService;

import org.json.JSONObject;

/**
 * Also acts as a UrlCallback, whose onResult turns tag text into a search query.
 */
public final class PostDetailsActivity extends AppCompatActivity implements UrlCallback {
    public static final int DEFAULT_TYPE_FILTER = 0;
    /**
     * Set once in onCreate, only after every required view has been found; read through
     * getBinding.
     */
    public PostDetailsBinding binding;
    /**
     * Starts as "" and is replaced in onCreate from the "postId" intent extra; it is sent with the
     * comments fetch, the post request and each comment.
     */
    public String postId = "";
    /**
     * Sent as the "pub" field of each new comment; it starts as "" and the shown code never
     * assigns it.
     */
    public String pub = "";
    public CommentsViewModel viewModel;
    /**
     * Created in onCreate with this activity and kept for the activity's lifetime.
     */
    public MediaManager mentionAdapter;
    public boolean firstLoad = true;
    /**
     * Created in onCreate and given to the comment RecyclerView as its layout manager.
     */
    public LinearLayoutManager layoutManager;
    public String unusedTextA = "";
    public String unusedTextB = "";
    public int size = 0;
    public int limitSize = 0;
    /**
     * Starting position passed to fetchComments; with 0 and a page size of 10, the first request
     * covers comments 0 to 9.
     */
    public int offset = 0;

    public CommentAdapter commentAdapter;
    /**
     * Read once, when the activity is constructed. requireNonNull makes construction throw
     * NullPointerException if the value is null, so later uid reads never start from
     * null.
     */
    public final FirebaseUser currentUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());

    @Override
    public final void onResult(String value) {
        // A null value throws NullPointerException here, before the contains check can run on it.
        Objects.requireNonNull(value);
        Intent intent;
        String prefix;

        // The false argument makes this a case-sensitive substring test, so a single dot anywhere
        // in the value picks the mention branch.
        if (StringsKt.contains(value, ".", false)) {
            Log.i("TAG", " mention: " + value);
            intent = new Intent(this, SearchActivity.class);
            prefix = "@";
        } else {
            Log.i("TAG", " HashTag: " + value);
            intent = new Intent(this, SearchActivity.class);
            prefix = "#";
        }

        // The prefix tells SearchActivity which kind of search to run, because both branches start
        // the same activity.
        intent.putExtra("query", prefix + value);
        startActivity(intent);
    }

    /**
     * Inflates the layout and runs a chain of null checks, one per required view. Each view must
     * exist before the binding is built. When any lookup returns null, control drops out of the
     * nested ifs to the throw at the end. Otherwise the method wires the screen and returns early.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = (CommentsViewModel) (new ViewModelProvider((ViewModelStoreOwner) this)).get(CommentsViewModel.class);
        View layoutView = this.getLayoutInflater().inflate(R.layout.post_details, null, false);
        // viewId is updated just before each lookup. When a lookup fails, it then holds the id of
        // that view for the error message. Moving an assignment after its lookup would make the
        // message name the wrong view.
        int viewId = R.id.closeImage;
        ImageView closeImage = (ImageView) DataService.findView(layoutView, R.id.closeImage);
        if (closeImage != null) {
            viewId = R.id.commentButton;
            Button commentButton = (Button) DataService.findView(layoutView, R.id.commentButton);
            if (commentButton != null) {
                viewId = R.id.commentEditText;
                EditText commentEditText = (EditText) DataService.findView(layoutView, R.id.commentEditText);
                if (commentEditText != null) {
                    viewId = R.id.commentHeader;
                    TextView commentHeader = (TextView) DataService.findView(layoutView, R.id.commentHeader);
                    if (commentHeader != null) {
                        viewId = R.id.commentLayout;
                        // commentLayout, commentView, errrorImage, errrorView, errrorView2,
                        // shareText and view_user_info2 are only checked for presence. They are
                        // not passed to the binding.
                        if (DataService.findView(layoutView, R.id.commentLayout) != null) {
                            viewId = R.id.commentView;
                            if (DataService.findView(layoutView, R.id.commentView) != null) {
                                viewId = R.id.errorLayout;
                                LinearLayout errorLayout = (LinearLayout) DataService.findView(layoutView, R.id.errorLayout);
                                if (errorLayout != null) {
                                    viewId = R.id.errorView;
                                    ConstraintLayout errorView = (ConstraintLayout) DataService.findView(layoutView, R.id.errorView);
                                    if (errorView != null) {
                                        viewId = R.id.errrorButton;
                                        Button errorButton = (Button) DataService.findView(layoutView, R.id.errrorButton);
                                        if (errorButton != null) {
                                            viewId = R.id.errrorImage;
                                            if ((ImageView) DataService.findView(layoutView, R.id.errrorImage) != null) {
                                                viewId = R.id.errrorView;
                                                if ((LinearLayout) DataService.findView(layoutView, R.id.errrorView) != null) {
                                                    viewId = R.id.errrorView2;
                                                    if ((LinearLayout) DataService.findView(layoutView, R.id.errrorView2) != null) {
                                                        // The inflated root must be a ConstraintLayout; any
                                                        // other root type fails this cast with
                                                        // ClassCastException.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) layoutView;
                                                        viewId = R.id.mainAvatar;
                                                        ImageView mainAvatar = (ImageView) DataService.findView(layoutView, R.id.mainAvatar);
                                                        if (mainAvatar != null) {
                                                            viewId = R.id.mainName;
                                                            TextView mainName = (TextView) DataService.findView(layoutView, R.id.mainName);
                                                            if (mainName != null) {
                                                                viewId = R.id.mainPostDate;
                                                                TextView mainPostDate = (TextView) DataService.findView(layoutView, R.id.mainPostDate);
                                                                if (mainPostDate != null) {
                                                                    viewId = R.id.mainPostType;
                                                                    TextView mainPostType = (TextView) DataService.findView(layoutView, R.id.mainPostType);
                                                                    if (mainPostType != null) {
                                                                        viewId = R.id.one;
                                                                        ImageView one = (ImageView) DataService.findView(layoutView, R.id.one);
                                                                        if (one != null) {
                                                                            viewId = R.id.six;
                                                                            ImageView six = (ImageView) DataService.findView(layoutView, R.id.six);
                                                                            if (six != null) {
                                                                                viewId = R.id.spinner;
                                                                                ProgressBar spinner = (ProgressBar) DataService.findView(layoutView, R.id.spinner);
                                                                                if (spinner != null) {
                                                                                    viewId = R.id.spinner2;
                                                                                    ProgressBar spinner2 = (ProgressBar) DataService.findView(layoutView, R.id.spinner2);
                                                                                    if (spinner2 != null) {
                                                                                        viewId = R.id.recyclerViewPost;
                                                                                        RecyclerView recyclerViewPost = (RecyclerView) DataService.findView(layoutView, R.id.recyclerViewPost);
                                                                                        if (recyclerViewPost != null) {
                                                                                            viewId = R.id.shareImage;
                                                                                            ImageView shareImage = (ImageView) DataService.findView(layoutView, R.id.shareImage);
                                                                                            if (shareImage != null) {
                                                                                                viewId = R.id.shareText;
                                                                                                if ((Button) DataService.findView(layoutView, R.id.shareText) != null) {
                                                                                                    viewId = R.id.shimmerFrameLayout;
                                                                                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) DataService.findView(layoutView, R.id.shimmerFrameLayout);
                                                                                                    if (shimmerFrameLayout != null) {
                                                                                                        viewId = R.id.shimmerFrameLayout2;
                                                                                                        ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) DataService.findView(layoutView, R.id.shimmerFrameLayout2);
                                                                                                        if (shimmerFrameLayout2 != null) {
                                                                                                            viewId = R.id.sixText;
                                                                                                            TextView sixText = (TextView) DataService.findView(layoutView, R.id.sixText);
                                                                                                            if (sixText != null) {
                                                                                                                viewId = R.id.twoText;
                                                                                                                TextView twoText = (TextView) DataService.findView(layoutView, R.id.twoText);
                                                                                                                if (twoText != null) {
                                                                                                                    viewId = R.id.viewPostLayout;
                                                                                                                    LinearLayout viewPostLayout = (LinearLayout) DataService.findView(layoutView, R.id.viewPostLayout);
                                                                                                                    if (viewPostLayout != null) {
                                                                                                                        viewId = R.id.viewText;
                                                                                                                        TextView viewText = (TextView) DataService.findView(layoutView, R.id.viewText);
                                                                                                                        if (viewText != null) {
                                                                                                                            viewId = R.id.viewUser;
                                                                                                                            CircleImageView viewUser = (CircleImageView) DataService.findView(layoutView, R.id.viewUser);
                                                                                                                            if (viewUser != null) {
                                                                                                                                viewId = R.id.view_user_info;
                                                                                                                                TextView viewUserInfo = (TextView) DataService.findView(layoutView, R.id.view_user_info);
                                                                                                                                if (viewUserInfo != null) {
                                                                                                                                    viewId = R.id.view_user_info2;
                                                                                                                                    if ((ImageView) DataService.findView(layoutView, R.id.view_user_info2) != null) {
                                                                                                                                        // The arguments are positional, so their order must
                                                                                                                                        // match the PostDetailsBinding constructor exactly.
                                                                                                                                        // Swapping two views of the same type would compile
                                                                                                                                        // but bind the wrong widgets.
                                                                                                                                        PostDetailsBinding binding = new PostDetailsBinding(rootLayout, closeImage, commentButton, commentEditText, commentHeader,
                                                                                                                                                errorLayout,
                                                                                                                                                errorView,
                                                                                                                                                errorButton,
                                                                                                                                                mainAvatar, mainName,
                                                                                                                                                mainPostDate, mainPostType, one, six,
                                                                                                                                                spinner, spinner2,
                                                                                                                                                recyclerViewPost,
                                                                                                                                                shareImage,
                                                                                                                                                shimmerFrameLayout, shimmerFrameLayout2, sixText, twoText, viewPostLayout, viewText, viewUser, viewUserInfo);
                                                                                                                                        this.binding = binding;

                                                                                                                                        // The binding's root becomes the content view, so
                                                                                                                                        // every later getBinding() call refers to views that
                                                                                                                                        // are on screen.
                                                                                                                                        this.setContentView(binding.root);
                                                                                                                                        // String.valueOf turns a null extra into the text
                                                                                                                                        // "null", so postId is never null. Without the
                                                                                                                                        // extra, "null" is the id sent in later requests.
                                                                                                                                        this.postId = String.valueOf(getIntent().getStringExtra("postId"));
                                                                                                                                        mentionAdapter = new MediaManager(this);
                                                                                                                                        layoutManager = new LinearLayoutManager(this);
                                                                                                                                        RecyclerView recyclerView = this.getBinding().recyclerViewPost;
                                                                                                                                        recyclerView.setLayoutManager(this.layoutManager);
                                                                                                                                        // Declares that changes to the adapter's items do
                                                                                                                                        // not change the RecyclerView's own size, which lets
                                                                                                                                        // it skip a full relayout when comments are added.
                                                                                                                                        this.getBinding().recyclerViewPost.setHasFixedSize(true);
                                                                                                                                        this.getBinding().recyclerViewPost.setItemAnimator(new DefaultItemAnimator());

                                                                                                                                        // Draws a vertical-list divider between comment
                                                                                                                                        // rows.
                                                                                                                                        this.getBinding().recyclerViewPost.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                                                                                                                                        // The adapter is created empty here and attached
                                                                                                                                        // before the observer below is registered.
                                                                                                                                        this.commentAdapter = new CommentAdapter(this);
                                                                                                                                        RecyclerView postList = this.getBinding().recyclerViewPost;
                                                                                                                                        postList.setAdapter(this.commentAdapter);
                                                                                                                                        // Pages of comments arrive through the view model; the first one is asked for here.
                                                                                                                                        this.viewModel.comments.observe(this, new FunctionAdapter(5, new ActivityCallback(this, 6)));
                                                                                                                                        // Requests 10 comments from the current offset (0 on
                                                                                                                                        // first creation) for this postId. The view model is
                                                                                                                                        // kept across recreation, but this fetch runs again
                                                                                                                                        // on every onCreate.
                                                                                                                                        this.viewModel.fetchComments(this, this.offset, 10, this.postId);
                                                                                                                                        // The post itself is requested separately from the
                                                                                                                                        // comments, so the two requests can finish in either
                                                                                                                                        // order.
                                                                                                                                        this.loadPost();
                                                                                                                                        // Each PostDetailsClickListener gets this activity
                                                                                                                                        // and its own number, from 0 to 6, across the seven
                                                                                                                                        // views wired below.
                                                                                                                                        this.getBinding().closeImage.setOnClickListener(new PostDetailsClickListener(this, 0));


                                                                                                                                        // The watcher is attached before focus is requested,
                                                                                                                                        // so it is in place before the user can type the
                                                                                                                                        // first character.
                                                                                                                                        this.getBinding().commentEditText.addTextChangedListener(new CommentTextWatcher(this, 3));
                                                                                                                                        this.getBinding().shareImage.setOnClickListener(new PostDetailsClickListener(this, 1));
                                                                                                                                        this.getBinding().viewUserInfo.setOnClickListener(new PostDetailsClickListener(this, 2));
                                                                                                                                        this.getBinding().viewUser.setOnClickListener(new PostDetailsClickListener(this, 3));
                                                                                                                                        this.getBinding().mainName.setOnClickListener(new PostDetailsClickListener(this, 4));
                                                                                                                                        this.getBinding().viewPostLayout.setOnClickListener(new PostDetailsClickListener(this, 5));

                                                                                                                                        // Scroll listener on the comment list, given this
                                                                                                                                        // activity and the number 4.
                                                                                                                                        this.getBinding().recyclerViewPost.addOnScrollListener(new MultiScrollListener(this, 4));
                                                                                                                                        this.getBinding().loveButton.setOnClickListener(new PostDetailsClickListener(this, 6));
                                                                                                                                        // Unlike the other listeners, this one is built
                                                                                                                                        // without a reference to the activity.
                                                                                                                                        this.getBinding().commentButton.setOnClickListener(new NavClickListener2(0));
                                                                                                                                        // Puts focus in the comment box as soon as the
                                                                                                                                        // screen is ready.
                                                                                                                                        this.getBinding().commentEditText.requestFocus();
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

        // Reached only when a lookup returned null. The message names that view, e.g.
        // "com.dalrovik.gs2:id/spinner2" when spinner2 is absent.
        String resourceName = layoutView.getResources().getResourceName(viewId);
        // Throws from onCreate, so the activity stops being created at the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Requests the post for the signed-in uid and postId. Any exception is printed and
     * swallowed. The screen then stays open with no
     * post loaded.
     */
    public final void loadPost() {
        // The try is required because JSONObject.put declares the checked JSONException.
        try {
            // The list is created but not read later in this method.
            ArrayList<String> mentions = ListHelper.newList();
            // A new helper with the hashtag colour is made each time, so no mentions carry over
            // between loads. '.' counts as a tag character, so dotted user names stay whole.
            HashTagHelper manager = HashTagHelper.Creator.create(this.getResources().getColor(R.color.hashtag), this::onResult, '.');

            // A new helper object is created for each request.
            r_2 api = new r_2(this);
            JSONObject json = new JSONObject();
            // currentUser was checked non-null at construction, so getUid is called on a real user
            // here.
            json.put("uid", currentUser.getUid());
            json.put("postId", this.postId);
            // Passes the endpoint name, the JSON body, a PostLoadCallback holding this activity
            // and the fresh HashTagHelper, and a PostActionCallback numbered 0.
            api.p("getSinglePost.php", json, new PostLoadCallback(24, this, manager), new PostActionCallback(this, 0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends the text in the comment box as a new comment on postId. Empty text only shows a toast.
     * Otherwise the spinner is shown and one random commentId plus one millisecond timestamp are
     * created. Each dotted tag in the text gets its own user-check request, and then the comment
     * is posted. Both callback types receive the same id and timestamp, so every response can be
     * matched to this comment. Exceptions, including JSONException, are printed and swallowed.
     */
    public final void postComment() {
        try {
            ArrayList<String> mentions = ListHelper.newList();
            HashTagHelper manager = HashTagHelper.Creator.create(this.getResources().getColor(R.color.hashtag), this::onResult, '.');
            // handle attaches the helper to the comment box. getAllHashTags below reads its tags
            // from the view attached here, so this call must come first.
            manager.handle(this.getBinding().commentEditText);

            // Only exactly empty text is rejected. Whitespace-only text such as "  " passes this
            // check and is sent.
            if (this.getBinding().commentEditText.getText().toString().equals("")) {
                Toast.makeText(this, "please enter comment ", Toast.LENGTH_SHORT).show();
            } else {
                this.getBinding().spinner.setVisibility(View.VISIBLE);
                // Made once per send, so every request below carries the same id and time.
                final UUID commentId = UUID.randomUUID();
                final long timestamp = System.currentTimeMillis();

                Iterator mentionIterator = manager.getAllHashTags().iterator();

                // The loop body runs once: the inner loop goes through every tag, the comment
                // request follows, and break ends the outer loop.
                while (true) {
                    while (mentionIterator.hasNext()) {
                        String mention = (String) mentionIterator.next();
                        Objects.requireNonNull(mention);
                        // Only tags with a dot are checked as user names. For tags "jane.doe" and
                        // "travel", one checkSingleUser request is sent, for "jane.doe" only.
                        if (StringsKt.contains(mention, ".", false)) {
                            r_2 api = new r_2(this);
                            JSONObject json = new JSONObject();
                            json.put("username", mention);
                            json.put("uid", currentUser.getUid());
                            // The callback is numbered 0, while the comment request below uses 1
                            // with the same id and timestamp.
                            api.p("checkSingleUser.php", json, new CommentSendCallback(this, commentId, timestamp, 0), new ErrorListener(5));
                        }
                    }

                    r_2 api = new r_2(this);
                    JSONObject json = new JSONObject();
                    json.put("postId", this.postId);
                    json.put("uid", currentUser.getUid());
                    json.put("pub", this.pub);
                    // The same millisecond value given to every CommentSendCallback is stored as
                    // the comment's date.
                    json.put("date", timestamp);
                    // The text is read again at send time rather than taken from the emptiness
                    // check above.
                    json.put("comment", this.getBinding().commentEditText.getText().toString());
                    json.put("commentId", commentId);

                    // Sent after all user-check requests have been issued, though their responses
                    // may arrive in any order.
                    api.p("postComment.php", json, new CommentSendCallback(this, commentId, timestamp, 1), new PostActionCallback(this, 3));
                    break;
                }
            }
        } catch (Exception ex) {
            // A failure part way through leaves earlier requests already sent and the spinner
            // still visible.
            ex.printStackTrace();
        }

    }

    /**
     * Returns null until onCreate has built the binding, so it must not be called before that.
     */
    public final PostDetailsBinding getBinding() {
        return this.binding;
    }

}
