/*
 * Shows the signed-in user's chats in a list. onViewCreated first resolves every required child
 * view and throws if one is absent. It then builds the binding, sets up the RecyclerView and the
 * back icon, and starts one read of Chats/<uid> under the KhanConnect node, handing the result to
 * ChatEventHandler with this fragment and mode 2. The database reference and the current user are
 * captured once in the constructor, so a user who signs in later is not seen by this instance.
 * getBinding throws until onViewCreated has built the binding.
 */
package app.ui;

import app.chat.listeners.ChatEventHandler;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.NavClickListener2;
import app.layout.ShimmerListBinding;
import app.media.UsersDatabaseHelper;

import com.google.firebase.auth.FirebaseUser;


import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.activities.MainActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.DatabaseReference;


import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;





import androidx.fragment.app.Fragment;

import helpers.DataService;



import android.os.Bundle;

public final class ChatListFragment extends Fragment {
    public static final int DEFAULT_STATE;
    public LinearLayoutManager layoutManager;
    public ShimmerListBinding binding;
    public final Context context;
    public final DatabaseReference database;
    /**
     * This is null when nobody is signed in. The null check in onViewCreated then throws, and that
     * exception is caught and printed, so no read of the chats is started.
     */
    public final FirebaseUser currentUser;
    public final ArrayList items;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The layout id goes to Fragment as its content layout. The activity is kept as the Context
     * for the layout manager, the divider and the helpers.
     */
    public ChatListFragment(MainActivity context) {
        super(2131558477);
        this.context = context;
        database = FirebaseDatabase.getInstance().getReference().child("KhanConnect");
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        items = new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(view, "view");
        // i follows the id being looked up, so when a lookup returns null the exception at the end
        // names that view.
        int i = 2131361913;
        ImageView backButton = (ImageView) DataService.findChildViewById(view, 2131361913);
        if (backButton != null) {
            i = 2131362243;
            // This LinearLayout only has to exist; it is not kept in the binding.
            if ((LinearLayout) DataService.findChildViewById(view, 2131362243) != null) {
                i = 2131362353;
                TextView titleView = (TextView) DataService.findChildViewById(view, 2131362353);
                if (titleView != null) {
                    i = 2131362438;
                    RecyclerView recyclerView = (RecyclerView) DataService.findChildViewById(view, 2131362438);
                    if (recyclerView != null) {
                        i = 2131362505;
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) DataService.findChildViewById(view, 2131362505);
                        if (shimmerLayout != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ShimmerListBinding(backButton, titleView, recyclerView, shimmerLayout);
                            try {
                                Intrinsics.checkNotNullParameter(context, "context");
                                new UsersDatabaseHelper(context);
                                new UsersDatabaseHelper(context);
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                layoutManager = manager;
                                // reverse the layout and stack items from the end
                                manager.setReverseLayout(true);
                                LinearLayoutManager manager1 = layoutManager;
                                Intrinsics.checkNotNull(manager1);
                                manager1.setStackFromEnd(true);
                                getBinding().list.setLayoutManager(layoutManager);
                                // This tells RecyclerView that its own size does not depend on the
                                // adapter's contents, so item changes do not force a relayout of
                                // the whole view.
                                getBinding().list.setHasFixedSize(true);
                                getBinding().list.setItemAnimator(new DefaultItemAnimator());
                                getBinding().list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                                getBinding().icon.setOnClickListener(new NavClickListener2(1));
                                try {
                                    // A failure while setting up the read, such as a null user, is
                                    // caught here, so the list setup above stays in place.
                                    DatabaseReference chatsRef = database.child("Chats");
                                    FirebaseUser user = currentUser;
                                    Intrinsics.checkNotNull(user);
                                    Query query = chatsRef.child(user.getUid());
                                    ChatEventHandler handler = new ChatEventHandler(this, 2);
                                    // One read of the chats, when the list opens.
                                    query.addListenerForSingleValueEvent(handler);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                // Setup failures are printed, not rethrown, so the fragment still
                                // shows even if setup stopped partway.
                                e.printStackTrace();
                            }
                            // Returning here skips the missing-view exception, which is reached
                            // only when a lookup above returned null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    /**
     * Returns the binding built in onViewCreated; before that it throws
     * UninitializedPropertyAccessException naming bind.
     */
    public final ShimmerListBinding getBinding() {
        ShimmerListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
        return binding;
    }
}
