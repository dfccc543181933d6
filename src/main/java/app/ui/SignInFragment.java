/*
 * Builds the account menu screen for the signed-in Firebase user. The constructor requires a
 * current user. onViewCreated resolves every required child view in a fixed order and throws on
 * the first one missing. It then stores a FormBinding, attaches MenuClickHandler codes 0 to 7 and
 * NavClickListener2 codes 2 and 3 to the menu views, prepares a Google sign-in client that asks
 * for an ID token and email, and sends the uid to checkuser.php with two CheckUserCallback
 * instances. Those callbacks read binding and logTag to show the user's name and photo.
 */
package app.ui;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;


import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks3.NavClickListener2;
import app.layout.FormBinding;

import com.google.firebase.auth.FirebaseUser;


import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.r_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.activities.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Set;

import androidx.fragment.app.Fragment;

import helpers.DataService;

import org.json.JSONObject;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import android.os.Bundle;

public final class SignInFragment extends Fragment {
    public static final int DEFAULT_FLAG;
    /**
     * This is null until onViewCreated builds it from the Google sign-in options; nothing in this
     * class starts a sign-in with it.
     */
    public GoogleSignInClient googleSignInClient;
    /**
     * This is null until onViewCreated has found every required view. Each read of it here and in
     * CheckUserCallback checks for null and throws UninitializedPropertyAccessException naming
     * bind.
     */
    public FormBinding binding;
    /**
     * The activity passed in, used to build the Google sign-in client and the check-user request;
     * the token string is read through requireContext instead.
     */
    public final Context activityContext;
    public final FirebaseUser currentUser;
    /**
     * Tag shared with CheckUserCallback for its log lines.
     */
    public final String logTag = "TAG";

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * The layout id goes to Fragment as its content layout. getCurrentUser returns null when
     * nobody is signed in, and the null check then throws, so this fragment can only be built for
     * a signed-in user. The user is not read again later.
     */
    public SignInFragment(MainActivity context) {
        super(2131558479);
        this.activityContext = context;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(user);
        currentUser = user;
        new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Holds the id of the view found missing; only the failure branches set it, and the
        // exception at the end names it.
        int i;
        Intrinsics.checkNotNullParameter(view, "view");
        // Lookups run in a fixed order and stop at the first null, so the message reports only the
        // earliest missing view even if several are absent.
        FloatingActionButton floatingActionButton = (FloatingActionButton) DataService.findChildViewById(view, 2131361913);
        if (floatingActionButton != null) {
            MaterialCardView materialCardView = (MaterialCardView) DataService.findChildViewById(view, 2131361945);
            if (materialCardView != null) {
                MaterialCardView materialCardView2 = (MaterialCardView) DataService.findChildViewById(view, 2131361946);
                if (materialCardView2 != null) {
                    MaterialCardView materialCardView3 = (MaterialCardView) DataService.findChildViewById(view, 2131361947);
                    if (materialCardView3 != null) {
                        // This card only has to exist; it is not passed into the binding.
                        if ((MaterialCardView) DataService.findChildViewById(view, 2131361948) != null) {
                            MaterialCardView materialCardView5 = (MaterialCardView) DataService.findChildViewById(view, 2131361949);
                            if (materialCardView5 != null) {
                                MaterialCardView materialCardView6 = (MaterialCardView) DataService.findChildViewById(view, 2131361950);
                                if (materialCardView6 != null) {
                                    MaterialCardView materialCardView7 = (MaterialCardView) DataService.findChildViewById(view, 2131361952);
                                    if (materialCardView7 != null) {
                                        Button button = (Button) DataService.findChildViewById(view, 2131362257);
                                        if (button != null) {
                                            FloatingActionButton floatingActionButton2 = (FloatingActionButton) DataService.findChildViewById(view, 2131362500);
                                            if (floatingActionButton2 != null) {
                                                LinearLayout linearLayout = (LinearLayout) DataService.findChildViewById(view, 2131362621);
                                                if (linearLayout != null) {
                                                    CircleImageView circleImageView = (CircleImageView) DataService.findChildViewById(view, 2131362657);
                                                    if (circleImageView != null) {
                                                        TextView textView = (TextView) DataService.findChildViewById(view, 2131362665);
                                                        if (textView != null) {
                                                            LinearLayout linearLayout2 = (LinearLayout) DataService.findChildViewById(view, 2131362676);
                                                            if (linearLayout2 != null) {
                                                                // The root view is cast to FrameLayout, so a layout
                                                                // with any other root type fails here with
                                                                // ClassCastException. binding is set before the
                                                                // request below starts, because CheckUserCallback
                                                                // reads it.
                                                                this.binding = new FormBinding((FrameLayout) view, floatingActionButton, materialCardView, materialCardView2, materialCardView3, materialCardView5, materialCardView6, materialCardView7, button, floatingActionButton2, linearLayout, circleImageView, textView, linearLayout2);
                                                                // Each MenuClickHandler below gets this fragment and
                                                                // a different code: 0 for this layout, and 1 to 7
                                                                // for the action button, the secondary button and
                                                                // five of the cards.
                                                                linearLayout2.setOnClickListener(new MenuClickHandler(this, 0));
                                                                // Starts from the default sign-in options, then asks
                                                                // for an ID token for the server client id held in a
                                                                // string resource, and for the email address.
                                                                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                                                                String string = requireContext().getResources().getString(2131886152);
                                                                builder.requestIdToken(string).requestEmail();
                                                                GoogleSignInOptions signInOptions = builder.build();
                                                                Context context = this.activityContext;
                                                                // The client is only stored here; no sign-in starts
                                                                // in this method.
                                                                this.googleSignInClient = GoogleSignIn.getClient(context, signInOptions);
                                                                FormBinding formBinding = this.binding;
                                                                if (formBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((Button) formBinding.actionButton).setOnClickListener(new MenuClickHandler(this, 1));
                                                                FormBinding formBinding2 = this.binding;
                                                                if (formBinding2 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((FloatingActionButton) formBinding2.secondaryAction).setOnClickListener(new MenuClickHandler(this, 2));
                                                                FormBinding formBinding3 = this.binding;
                                                                if (formBinding3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((MaterialCardView) formBinding3.optionOne).setOnClickListener(new MenuClickHandler(this, 3));
                                                                FormBinding formBinding4 = this.binding;
                                                                if (formBinding4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((MaterialCardView) formBinding4.optionTwo).setOnClickListener(new MenuClickHandler(this, 4));
                                                                FormBinding formBinding5 = this.binding;
                                                                if (formBinding5 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((MaterialCardView) formBinding5.optionSix).setOnClickListener(new MenuClickHandler(this, 5));
                                                                FormBinding formBinding6 = this.binding;
                                                                if (formBinding6 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((MaterialCardView) formBinding6.optionFour).setOnClickListener(new MenuClickHandler(this, 6));
                                                                FormBinding formBinding7 = this.binding;
                                                                if (formBinding7 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((MaterialCardView) formBinding7.optionFive).setOnClickListener(new MenuClickHandler(this, 7));
                                                                FormBinding formBinding8 = this.binding;
                                                                if (formBinding8 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                                ((MaterialCardView) formBinding8.optionThree).setOnClickListener(new NavClickListener2(2));
                                                                FirebaseUser authProvider = this.currentUser;
                                                                try {
                                                                    // The uid goes into the body twice, under uid and
                                                                    // under userId. It is passed with the endpoint name
                                                                    // and two CheckUserCallback instances of kinds 0 and
                                                                    // 1 as the reply handlers.
                                                                    r_2 request = new r_2(context);
                                                                    JSONObject jSONObject = new JSONObject();
                                                                    jSONObject.put("uid", authProvider.getUid());
                                                                    jSONObject.put("userId", authProvider.getUid());
                                                                    request.p("checkuser.php", jSONObject, new CheckUserCallback(this, 0), new CheckUserCallback(this, 1));
                                                                } catch (Exception e) {
                                                                    Log.i("TAG", "Exception : " + e.getMessage());
                                                                }
                                                                // The primary button is wired after the request
                                                                // code, and a failed request is caught above, so
                                                                // this listener is set either way.
                                                                FormBinding formBinding9 = this.binding;
                                                                if (formBinding9 != null) {
                                                                    ((FloatingActionButton) formBinding9.primary).setOnClickListener(new NavClickListener2(3));
                                                                    return;
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("bind");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                // Each else branch records the id whose lookup
                                                                // returned null, working outward through the nesting
                                                                // in reverse lookup order.
                                                                i = 2131362676;
                                                            }
                                                        } else {
                                                            i = 2131362665;
                                                        }
                                                    } else {
                                                        i = 2131362657;
                                                    }
                                                } else {
                                                    i = 2131362621;
                                                }
                                            } else {
                                                i = 2131362500;
                                            }
                                        } else {
                                            i = 2131362257;
                                        }
                                    } else {
                                        i = 2131361952;
                                    }
                                } else {
                                    i = 2131361950;
                                }
                            } else {
                                i = 2131361949;
                            }
                        } else {
                            i = 2131361948;
                        }
                    } else {
                        i = 2131361947;
                    }
                } else {
                    i = 2131361946;
                }
            } else {
                i = 2131361945;
            }
        } else {
            i = 2131361913;
        }
        // This is reached only from a failed lookup. For example, a missing button leaves i at
        // 2131362257, and getResourceName turns that id into the resource name shown in the
        // message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
