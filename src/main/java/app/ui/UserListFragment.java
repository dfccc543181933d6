/*
 * Shows a list backed by a NotificationsViewModel on a fixed layout. The constructor captures the
 * activity as context, the current Firebase user and empty collections. onViewCreated binds the
 * views, configures the RecyclerView with a SocialAdapter over the users list, and observes the
 * view model's LiveData. Setup throws a NullPointerException naming the first child view that is
 * not found. The first page is requested only when the model has no cached items, and the
 * navigation, action-click and scroll listeners are attached after the observer.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.chat.listeners.MultiScrollListener;
import clicks.ClickListener;
import app.data.DataService;
import app.feed.NotificationsViewModel;
import app.feed2.FunctionAdapter;
import app.feed3.SocialAdapter;
import app.callbacks2.ActivityCallback;
import app.callbacks3.NavClickListener2;
import app.layout.UserListBinding;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalrovik.gs2.activities.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import android.os.Bundle;

public final class UserListFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public LinearLayoutManager layoutManager;
    public SocialAdapter adapter;
    public int firstPosition;
    public int lastPosition;
    /**
     * Page passed to fetchNotifications; it is 0 until other code changes it.
     */
    public int pageNumber;
    public NotificationsViewModel viewModel;
    public UserListBinding binding;
    /**
     * The MainActivity given to the constructor; it is used for the layout manager, the divider,
     * the adapter and the fetch.
     */
    public final Context context;
    /**
     * Read once in the constructor, so it reflects the sign-in state at that moment and is null if
     * no user was signed in.
     */
    public final FirebaseUser currentUser;
    /**
     * Created empty with the fragment and handed to SocialAdapter when the view is set up.
     */
    public final ArrayList users;
    /**
     * Starts true on construction; onViewCreated does not read it.
     */
    public boolean isFirstLoad;
    public final HashSet seenIds;

    public UserListFragment(MainActivity mainActivity) {
        // Uses a fixed layout id, so callers supply only the activity.
        super(2131558480);
        this.context = mainActivity;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        this.currentUser = firebaseAuth.getCurrentUser();
        this.users = new ArrayList<>();
        this.isFirstLoad = true;
        this.seenIds = new HashSet<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Obtained before the view checks, so the view model exists even if a lookup fails and
        // this method throws. It is scoped to this fragment and survives view re-creation.
        this.viewModel = (NotificationsViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(NotificationsViewModel.class);
        // Each required view must be present; otherwise the missing id is reported below.
        int id = 2131361913;
        // Each lookup assigns id before testing for null, so a break leaves id naming the view
        // that was not found and skips all remaining setup.
        missingView:
        {
            ImageView icon = (ImageView) DataService.findChildViewById(view, id);
            if (icon == null) {
                break missingView;
            }
            id = 2131362019;
            ImageView action = (ImageView) DataService.findChildViewById(view, id);
            if (action == null) {
                break missingView;
            }
            id = 2131362249;
            LinearLayout container = (LinearLayout) DataService.findChildViewById(view, id);
            if (container == null) {
                break missingView;
            }
            id = 2131362256;
            TextView title = (TextView) DataService.findChildViewById(view, id);
            if (title == null) {
                break missingView;
            }
            id = 2131362461;
            RecyclerView list = (RecyclerView) DataService.findChildViewById(view, id);
            if (list == null) {
                break missingView;
            }
            id = 2131362504;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) DataService.findChildViewById(view, id);
            if (shimmer == null) {
                break missingView;
            }
            id = 2131362585;
            TextView message = (TextView) DataService.findChildViewById(view, id);
            if (message == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // This binding keeps the root and every looked-up view, and the code below reaches
            // them through getBinding.
            this.binding = new UserListBinding(root, icon, action, container, title, list, shimmer, message);
            Context context = this.context;
            // The list gets a vertical layout manager, a fixed-size hint, default item animations
            // and a vertical divider, all before the adapter is attached.
            this.layoutManager = new LinearLayoutManager(context);
            ((RecyclerView) getBinding().list).setLayoutManager(this.layoutManager);
            ((RecyclerView) getBinding().list).setHasFixedSize(true);
            ((RecyclerView) getBinding().list).setItemAnimator(new DefaultItemAnimator());
            ((RecyclerView) getBinding().list).addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            // Receives the fragment's users list together with the activity context.
            this.adapter = new SocialAdapter(context, this.users, 0);
            ((RecyclerView) getBinding().list).setAdapter(this.adapter);
            NotificationsViewModel notificationsViewModel = this.viewModel;
            LiveData liveData = notificationsViewModel.liveData;
            // Observing with the view's lifecycle owner drops the observer when the view is
            // destroyed, so re-created views do not register it twice.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            if (viewLifecycleOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            liveData.observe(viewLifecycleOwner, new FunctionAdapter(8, new ActivityCallback(this, 8)));
            // A null or empty cached value triggers fetchNotifications for pageNumber. A retained
            // non-empty list reaches the observer without a new request.
            Collection collection = (Collection) this.viewModel.liveData.getValue();
            if (collection == null || collection.isEmpty()) {
                this.viewModel.fetchNotifications(context, this.pageNumber);
            }
            ((ImageView) getBinding().icon).setOnClickListener(new NavClickListener2(4));
            ((ImageView) getBinding().action).setOnClickListener(new ClickListener(this, 10));
            ((RecyclerView) getBinding().list).addOnScrollListener(new MultiScrollListener(this, 6));
            // Only the successful path returns here; every failed lookup continues to the throw
            // below.
            return;
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the binding assigned in onViewCreated; it is null before that method has completed
     * its lookups.
     */
    public final UserListBinding getBinding() {
        return this.binding;
    }
}
