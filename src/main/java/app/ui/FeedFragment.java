/*
 * Sets up a user feed screen once its view exists. It first checks that the required child views
 * are present and fails fast if one is absent. It then wires a fragment-scoped UsersViewModel to a
 * RecyclerView through UserListAdapter. A one-shot read of the database's "users" node starts and
 * the LiveData observer is registered. The first page is fetched only when the model holds no
 * items yet, and the icon click handler and scroll listener are attached last.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import app.chat.listeners.ChatEventHandler;
import app.chat.listeners.MultiScrollListener;
import app.data.DataService;
import app.feed.UsersViewModel;
import app.feed3.UserListAdapter;
import app.layout.ShimmerListBinding;
import androidx.lifecycle.ViewModelProvider;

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

import app.callbacks2.ActivityCallback;
import app.callbacks3.NavClickListener2;
import app.feed2.FunctionAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Collection;


import android.os.Bundle;

public final class FeedFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList feedItems;
    /**
     * Page passed to fetchUsers; no constructor sets it, so it starts at 0.
     */
    public int pageNumber;
    public boolean isLoading;
    public int firstPosition;
    public int lastPosition;
    public LinearLayoutManager layoutManager;
    public UserListAdapter adapter;
    public UsersViewModel viewModel;
    /**
     * Used for the layout manager, the adapter and fetchUsers; the constructor does not assign it,
     * so it has to be set before the view is created.
     */
    public Context context;
    public ShimmerListBinding binding;
    /**
     * Its "users" child is read once per onViewCreated; if that read cannot start, for instance
     * because this is still null, the exception is only logged.
     */
    public DatabaseReference database;

    /**
     * The layout id is passed straight to Fragment.
     */
    public FeedFragment(int i) {
        // Fragment inflates this layout itself, so onViewCreated receives the already inflated
        // view.
        super(i);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each required view must be present; otherwise the missing id is reported below.
        int id = 2131361913;
        // Any failed lookup breaks out of this block and skips all setup, landing on the throw
        // after it. Because id is reassigned before each lookup, a missing list, for example,
        // leaves id at 2131362438 for the message.
        missingView:
        {
            ImageView icon = (ImageView) DataService.findChildViewById(view, id);
            if (icon == null) {
                break missingView;
            }
            id = 2131362245;
            // This view is only tested for presence and is not kept in the binding.
            if ((LinearLayout) DataService.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362438;
            RecyclerView list = (RecyclerView) DataService.findChildViewById(view, id);
            if (list == null) {
                break missingView;
            }
            id = 2131362504;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) DataService.findChildViewById(view, id);
            if (shimmer == null) {
                break missingView;
            }
            id = 2131362597;
            TextView title = (TextView) DataService.findChildViewById(view, id);
            if (title == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // Built only after every lookup succeeded, so each view it holds exists.
            this.binding = new ShimmerListBinding(icon, list, shimmer, title);
            // Scoped to this fragment, so the provider returns the same UsersViewModel when the
            // view is re-created, and its LiveData may already hold items.
            this.viewModel = (UsersViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(UsersViewModel.class);
            Context context = this.context;
            this.layoutManager = new LinearLayoutManager(context);
            this.binding.list.setLayoutManager(this.layoutManager);
            UsersViewModel usersViewModel = this.viewModel;
            this.adapter = new UserListAdapter(context, usersViewModel);
            this.binding.list.setAdapter(this.adapter);
            // Anything thrown while starting the read is caught and logged, so the rest of the
            // setup still runs; the result arrives later through ChatEventHandler.
            try {
                this.database.child("users").addListenerForSingleValueEvent(new ChatEventHandler(this, 3));
            } catch (Exception e) {
                Log.i("sam", "getFeed: " + e.getMessage());
            }
            LiveData liveData = this.viewModel.liveData;
            // Observing with the view's lifecycle owner removes the observer when the view is
            // destroyed, so re-created views do not stack observers.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            if (viewLifecycleOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            liveData.observe(viewLifecycleOwner, new FunctionAdapter(9, new ActivityCallback(this, 9)));
            // A null or empty cached value triggers fetchUsers for pageNumber. A retained
            // non-empty list is delivered through the observer without a new request.
            Collection collection = (Collection) this.viewModel.liveData.getValue();
            if (collection == null || collection.isEmpty()) {
                this.viewModel.fetchUsers(context, this.pageNumber);
            }
            this.binding.icon.setOnClickListener(new NavClickListener2(5));
            // The scroll listener receives this fragment and is added only once the adapter and
            // first fetch are in place.
            this.binding.list.addOnScrollListener(new MultiScrollListener(this, 7));
            return;
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
