/*
 * Shows a list of users tied to the uid passed in the launching intent, with the intent's type
 * string used both for the fetch and as the screen title. onCreate checks each required child view
 * and builds the binding. It then swaps in the activity-scoped view model, wires the list to an
 * adapter that also holds that view model, and observes its liveData. The first page is fetched
 * only when the view model has no users yet, and a scroll listener is attached to the list
 * afterwards.
 */
package com.dalrovik.gs2.activities;

import app.chat.listeners.MultiScrollListener;
import app.callbacks2.ActivityCallback;
import app.feed.UsersViewModel;
import app.feed2.FunctionAdapter;
import app.feed3.UserListAdapter;

import data.DataService;

import layouts.FollowersBinding;

import clicks.ClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collection;

public final class FollowersActivity extends AppCompatActivity {

    public final String logTag = "TAG";
    public int pageSize;
    public int offset;
    /**
     * Starts true, while page starts at 0 and is the page used by the first fetch in onCreate.
     */
    public boolean loading = true;
    public int page;
    public int totalCount;
    public LinearLayoutManager layoutManager;
    public FollowersBinding binding;
    /**
     * Replaced in onCreate by the ViewModelProvider instance before the adapter or observer are
     * created, so neither uses this directly constructed one.
     */
    public UsersViewModel viewModel = new UsersViewModel();
    public UserListAdapter adapter;
    public String uid = "";
    public String type = "";
    public static final int INITIAL_PAGE = 0;

    public FollowersActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated unattached; setContentView(root) adds it once every lookup has passed.
        View view = getLayoutInflater().inflate(2131558429, null, false);
        // Look up the required child views; the id of the first missing one is reported below
        int id = 2131361912;
        // As in each lookup below, id is set before the check so the failure message names the
        // first view found missing.
        ImageView backButton = (ImageView) DataService.findChildViewById(view, 2131361912);
        if (backButton != null) {
            id = 2131361995;
            ConstraintLayout topBar = (ConstraintLayout) DataService.findChildViewById(view, 2131361995);
            if (topBar != null) {
                id = 2131362037;
                View separator = DataService.findChildViewById(view, 2131362037);
                if (separator != null) {
                    // The inflated view is itself the root ConstraintLayout and is passed into the
                    // binding for two of its parameters.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = 2131362355;
                    TextView infoText = (TextView) DataService.findChildViewById(view, 2131362355);
                    if (infoText != null) {
                        id = 2131362438;
                        RecyclerView recyclerView = (RecyclerView) DataService.findChildViewById(view, 2131362438);
                        if (recyclerView != null) {
                            id = 2131362504;
                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) DataService.findChildViewById(view, 2131362504);
                            if (shimmerLayout != null) {
                                id = 2131362624;
                                TextView titleText = (TextView) DataService.findChildViewById(view, 2131362624);
                                if (titleText != null) {
                                    binding = new FollowersBinding(root, backButton, topBar, separator, root, infoText,
                                            recyclerView, shimmerLayout, titleText, 2);
                                    switch (2) {
                                        default:
                                            setContentView(root);
                                            Intent extras = getIntent();
                                            // Missing extras become the text "null" through
                                            // String.valueOf; uid and type both go into the fetch
                                            // below.
                                            uid = String.valueOf(extras.getStringExtra("uid"));
                                            type = String.valueOf(extras.getStringExtra("type"));
                                            // The activity-scoped instance survives configuration
                                            // changes, so its liveData may already hold users when
                                            // onCreate runs again.
                                            viewModel = new ViewModelProvider(this).get(UsersViewModel.class);

                                            String usersType = type;

                                            String logMessage = "onViewCreated: " + usersType;
                                            Log.i(logTag, logMessage);

                                            // The list gets a vertical linear layout, has nested
                                            // scrolling turned off so it does not join a parent's
                                            // nested scroll, and then gets the adapter.
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                                            layoutManager = linearLayoutManager;

                                            ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
                                            ((RecyclerView) binding.recyclerView).setNestedScrollingEnabled(false);

                                            // The adapter is handed the same view model whose
                                            // liveData the activity observes.
                                            UserListAdapter userAdapter = new UserListAdapter(FollowersActivity.this, viewModel);
                                            adapter = userAdapter;

                                            ((RecyclerView) binding.recyclerView).setAdapter(userAdapter);

                                            // Observed with this activity as lifecycle owner, so
                                            // updates arrive only while the screen is started.
                                            viewModel.liveData.observe(this, new FunctionAdapter(2, new ActivityCallback(this, 3)));

                                            // Skips the request when users are already loaded;
                                            // otherwise it fetches page, which is 0 on a fresh
                                            // activity, for this uid and type, and only then adds
                                            // the scroll listener.
                                            Collection currentUsers = (Collection) viewModel.liveData.getValue();
                                            if (currentUsers == null || currentUsers.isEmpty()) {
                                                viewModel.fetchFollowers(page, FollowersActivity.this, uid, type);
                                            }

                                            ((RecyclerView) binding.recyclerView).addOnScrollListener(new MultiScrollListener(this, 2));

                                            ((TextView) binding.titleText).setText(type);
                                            ((ImageView) binding.backButton).setOnClickListener(new ClickListener(this, 8));
                                            // Before returning, the title shows the raw type
                                            // string and the back button gets its click handler;
                                            // returning skips the error path.
                                            return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing title text leaves id at
        // the title's id, whose resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
