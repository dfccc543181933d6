/*
 * Shows a home feed screen: a list of posts fed by a PostsViewModel, a header avatar for the
 * signed-in user, and buttons that open other screens. onViewCreated first finds the required
 * child views and builds the binding. It then sets up the RecyclerView with a PostAdapter, wires
 * the click listeners and subscribes to the view model's LiveData. Finally it asks for random
 * posts if none are held and requests the user's details. onStart repeats the empty check each
 * time the fragment starts. The binding, view model and helper fields are set only in
 * onViewCreated, and getBinding throws if used before that.
 */
package app.feed2;

import com.google.firebase.auth.FirebaseUser;

import app.feed3.PostAdapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.FollowersBinding;

import app.callbacks2.ActivityCallback;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.R;

import com.google.firebase.database.FirebaseDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.media.MediaManager;
import app.media.UsersDatabaseHelper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import views.ViewLookup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.chat.listeners.MultiScrollListener;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;

public final class HomeFragment extends Fragment {
    /**
     * Holds the posts LiveData that drives the list. Every read goes through a null check that
     * throws UninitializedPropertyAccessException while it is unset.
     */
    public app.feed.PostsViewModel viewModel;

    /**
     * Image cache helper that UserInfoCallback uses to store and reload the avatar; created in
     * onViewCreated.
     */
    public MediaManager utility;
    public int page;
    public int limit;
    public boolean firstLoad;

    public LinearLayoutManager layoutManager;

    /**
     * Log tag that UserInfoCallback uses for its messages.
     */
    public final String logTag;
    /**
     * Firebase user captured once at construction. It is null when nobody is signed in, which
     * makes loadUserData log an error and makes the profile click throw.
     */
    public final FirebaseUser authProvider;

    public FollowersBinding binding;

    /**
     * Context supplied by the creator. It is used for the helpers, the adapter, the post fetches
     * and most Intents, so it must outlive the fragment's view.
     */
    public final Context context;

    /**
     * Consulted by UserInfoCallback to tell whether the avatar image is already cached locally.
     */
    public UsersDatabaseHelper filter;
    public PostAdapter adapter;



    /**
     * Rejects a null context. Passes the layout id to Fragment so that the default onCreateView
     * inflates fragment_home.
     */
    public HomeFragment(Context context1) {
        super(R.layout.fragment_home);
        Intrinsics.checkNotNullParameter(context1, "context1");
        this.context = context1;
        FirebaseDatabase.getInstance().getReference().child("KhanConnect");
        this.authProvider = FirebaseAuth.getInstance().getCurrentUser();
        new ArrayList<>();
        new ArrayList<>();
        this.firstLoad = true;
        this.logTag = "TAG";
    }

    @Override
    public final void onStart() {
        // onStart runs after onViewCreated in the fragment lifecycle, so viewModel is normally set
        // here; if it is not, the check below throws.
        super.onStart();
        app.feed.PostsViewModel postsViewModel = this.viewModel;
        if (postsViewModel != null) {
            Collection collection = (Collection) postsViewModel.liveData.getValue();
            // Fetches only when the current LiveData value is null or empty. Coming back to the
            // screen with posts already loaded therefore makes no new request.
            if (collection == null || collection.isEmpty()) {
                app.feed.PostsViewModel postsViewModel2 = this.viewModel;
                if (postsViewModel2 != null) {
                    postsViewModel2.fetchRandomPosts(this.context);
                    this.firstLoad = true;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The provider is keyed to this fragment, so the same PostsViewModel instance is returned
        // when the view is recreated and loaded posts are kept.
        viewModel = (app.feed.PostsViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(app.feed.PostsViewModel.class);

        var rootView = view;

        // Each required child view is looked up in turn; the first missing one is reported below
        int i = R.id.btnAddComment;
        var btnAddComment = (ImageView) ViewLookup.findChild(rootView, R.id.btnAddComment);
        if (btnAddComment != null) {
            i = R.id.btnNotification;
            var btnNotification = (LinearLayout) ViewLookup.findChild(rootView, R.id.btnNotification);
            if (btnNotification != null) {
                i = R.id.txtUsername;
                var txtUsername = (TextView) ViewLookup.findChild(rootView, R.id.txtUsername);
                if (txtUsername != null) {
                    i = R.id.txtName;
                    var txtName = (TextView) ViewLookup.findChild(rootView, R.id.txtName);
                    if (txtName != null) {
                        i = R.id.cvFollowers;
                        var cvFollowers = (RecyclerView) ViewLookup.findChild(rootView, R.id.cvFollowers);
                        if (cvFollowers != null) {
                            i = R.id.shimmerViewContainer;
                            var shimmerViewContainer = (ShimmerFrameLayout) ViewLookup.findChild(rootView, R.id.shimmerViewContainer);
                            if (shimmerViewContainer != null) {
                                i = R.id.imgUser;
                                var imgUser = (CircleImageView) ViewLookup.findChild(rootView, R.id.imgUser);
                                if (imgUser != null) {
                                    i = R.id.txtFollower;
                                    var txtFollower = (TextView) ViewLookup.findChild(rootView, R.id.txtFollower);
                                    if (txtFollower != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // view is cast to ConstraintLayout, so the layout's root
                                        // must be one.
                                        binding = new FollowersBinding((ConstraintLayout) rootView, btnAddComment, btnNotification,
                                                txtUsername, txtName, cvFollowers, shimmerViewContainer, imgUser, txtFollower, 4);
                                        // Any exception from here on is printed and swallowed. A
                                        // failing step leaves the screen partly set up, and every
                                        // step after it is skipped.
                                        try {
                                            utility = new MediaManager(context);
                                            filter = new UsersDatabaseHelper(context);
                                            // Gives the list a vertical linear layout and divider
                                            // lines between items. setHasFixedSize tells
                                            // RecyclerView that adapter changes do not alter the
                                            // list's own size.
                                            layoutManager = new LinearLayoutManager(context);
                                            ((RecyclerView) getBinding().list).setLayoutManager(layoutManager);
                                            ((RecyclerView) getBinding().list).setHasFixedSize(true);
                                            ((RecyclerView) getBinding().list).setItemAnimator(new DefaultItemAnimator());
                                            ((RecyclerView) getBinding().list).addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                                            adapter = new PostAdapter(context);
                                            ((RecyclerView) getBinding().list).setAdapter(adapter);

                                            ((TextView) getBinding().label).setOnClickListener(new NavigationClickListener(this, 0));
                                            ((ImageView) getBinding().icon).setOnClickListener(new NavigationClickListener(this, 1));
                                            ((CircleImageView) getBinding().avatar).setOnClickListener(new NavigationClickListener(this, 2));
                                            app.feed.PostsViewModel postsViewModel = this.viewModel;
                                            if (postsViewModel == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                            LiveData liveData = postsViewModel.liveData;
                                            LifecycleOwner fragmentViewLifecycleOwner = getViewLifecycleOwner();
                                            if (fragmentViewLifecycleOwner == null) {
                                                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                                            }
                                            ActivityCallback activityCallback = new ActivityCallback(this, 1);
                                            // Each new posts value reaches ActivityCallback
                                            // through FunctionAdapter. Observing with the view's
                                            // lifecycle owner stops delivery when the view is
                                            // destroyed, so a recreated view does not get a second
                                            // live observer.
                                            liveData.observe(fragmentViewLifecycleOwner, new FunctionAdapter(0, activityCallback));
                                            app.feed.PostsViewModel postsViewModel1 = this.viewModel;
                                            if (postsViewModel1 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                            Collection collection = (Collection) postsViewModel1.liveData.getValue();
                                            // Requests posts only when none are held, as on first
                                            // creation. After a configuration change the retained
                                            // view model still has them, so no fetch is made.
                                            if (collection == null || collection.isEmpty()) {
                                                app.feed.PostsViewModel postsViewModel2 = this.viewModel;
                                                if (postsViewModel2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                    throw null;
                                                }
                                                postsViewModel2.fetchRandomPosts(context);
                                            }
                                            // Asks the server for the signed-in user's details to
                                            // fill the header. loadUserData catches its own
                                            // errors, so it does not trip the outer catch.
                                            loadUserData();

                                            // Kept in its own try so that a failure here is only
                                            // printed. The listener is given this fragment and the
                                            // value 1.
                                            try {
                                                ((RecyclerView) getBinding().list).addOnScrollListener(new MultiScrollListener(this, 1));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed. For example, if the first three views exist
        // and txtName does not, i is R.id.txtName, and getResourceName turns that id into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the binding built in onViewCreated. Before then it throws
     * UninitializedPropertyAccessException with the name "bind".
     */
    public final FollowersBinding getBinding() {
        FollowersBinding finalHomeBinding = this.binding;
        if (finalHomeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        return finalHomeBinding;
    }

    /**
     * Builds a JSON body with the current uid under both "uid" and "userId". It passes this body,
     * the endpoint name and two UserInfoCallback instances to r_2.p; UserInfoCallback handles both
     * replies and Volley errors.
     */
    public final void loadUserData() {
        FirebaseUser authProvider1 = this.authProvider;
        try {
            r_2 requestQueue = new r_2(this.context);
            JSONObject user = new JSONObject();
            // With no signed-in user this throws NullPointerException, which the catch below logs
            // instead of letting it crash.
            Intrinsics.checkNotNull(authProvider1);
            user.put("uid", authProvider1.getUid());
            user.put("userId", authProvider1.getUid());
            requestQueue.p("checkuser.php", user, new UserInfoCallback(this), new UserInfoCallback(this));
        } catch (Exception e) {
            Log.i("robin", "getFeed: " + e.getMessage());
        }
    }
}
