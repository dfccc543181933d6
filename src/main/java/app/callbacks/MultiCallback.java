/*
 * Adapts one small object to several single-method callback interfaces: Volley response listeners
 * that update a screen or list row, a native-ad listener, a side-sheet accessibility command, a
 * session-event encoder, component factories, a timeline listener event and task continuations.
 * Each instance holds only the two final fields set in the constructor, a target object and an
 * integer kind. Every interface method casts the target to the type it expects, and some use the
 * kind to pick a branch or pass it on as a value. An instance works only through the method that
 * matches how it was built; any other method would fail on the cast.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.storage.StorageRegistrar;
import com.google.android.gms.ads.nativead.NativeAd;
import app.feed3.AdHolder;
import app.feed3.AdViewHolder;
import app.feed3.AdViewHolder2;
import app.feed3.AdViewHolder3;
import app.feed3.NativeAdLoader;
import holder.ValueHolder;
import app.layout.AdItemBinding;
import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.NewPost;
import com.dalrovik.gs2.model.UserModelLatest;
import com.dalrovik.gs2.model.status;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.Reference;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.feed3.PostViewHolder2;
import app.feed3.UserAdapter;
import app.feed3.UserListAdapter;
import app.layout.CardLayoutBinding;
import app.layout.HolderBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.components.ComponentContainer;
import components.MessagingRpc;
import config.ConfigFetchResult;
import com.google.firebase.encoders.DataEncoder;
import androidx.media3.common.util.ListenerSet;
import app.ui.UserListFragment;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import helpers.JsonParser;
import androidx.media3.common.Timeline;
import androidx.media3.common.Player;
import com.google.gson.Gson;
import com.android.volley.Response;
import com.google.common.base.Supplier;
import com.google.firebase.components.ComponentFactory;
import sessions.SessionEncoders;
import sessions.SessionEventData;
import sessions.SessionEventLogger;
import strings.StringHelper;
import kotlin.text.Charsets;
import com.google.android.datatransport.Transformer;
import com.google.android.material.snackbar.Snackbar;
import app.media.PostUploader;

/**
 * The target's runtime type must match the cast in whichever method is called, or a
 * ClassCastException is thrown. Per method, kinds map as follows: onResponse uses 4, 5, 7, 9, 12
 * and 14, and any other value is a PostUploader; onNativeAdLoaded uses 6, 8, 10 and 11, and any
 * other value is an AdViewHolder2; get and create treat 0 (and 1 for create) specially.
 */
public final class MultiCallback implements Supplier, ListenerSet.Event, AccessibilityViewCommand, Continuation, SuccessContinuation, Transformer, Response.Listener, ComponentFactory, NativeAd.OnNativeAdLoadedListener {
    // selects which of the callback bodies below runs
    public final int kind;
    /**
     * Object the callback acts on; its type depends on which method runs and, for some methods, on
     * the kind.
     */
    public final Object target;

    /**
     * The constructor does no checks, so the caller must pair each target with a kind its method
     * accepts.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // The kind is ignored here; the target must be a SessionEventLogger.
        SessionEventLogger sessionEventLogger = (SessionEventLogger) this.target;
        SessionEventData sessionEvent = (SessionEventData) obj;
        // Calling getClass throws NullPointerException when the target is null, so a missing
        // logger fails before any encoding.
        sessionEventLogger.getClass();
        DataEncoder encoder = SessionEncoders.EVENT_ENCODER;
        encoder.getClass();
        // The encoder writes into an in-memory buffer, which becomes the logged string and then
        // the returned bytes.
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(sessionEvent, stringWriter);
        } catch (IOException e) {
        }
        String encoded = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
        // The returned bytes are UTF-8, so a 10-character ASCII string gives 10 bytes, while each
        // non-ASCII character takes two to four bytes.
        byte[] bytes = encoded.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public final void onResponse(Object obj) {
        // Every branch reads the same three response fields (data, message, status) and builds a
        // status object from them before acting on the target.
        Object receiver = this.target;
        switch (this.kind) {
            case 4: {
                Messages messages = (Messages) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(messages, "this$0");
                // optJSONArray returns null when "data" is missing or is not an array, and
                // checkNotNull then throws, so such a response fails before its status is looked
                // at.
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                // A missing or non-boolean "status" falls back to false, so the response counts as
                // failed.
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status status = new status(success, message, data);
                if (status.getStatus()) {
                    // Only element 0 of data is used; an empty array just logs the message, and
                    // the screen stays unchanged.
                    if (data.length() <= 0) {
                        Log.i("TAG", "status " + status.getMessage());
                        return;
                    }
                    // The element at index 0 is mapped through Gson into a UserModelLatest, whose
                    // name and photo then fill the header.
                    UserModelLatest userModelLatest = (UserModelLatest) JsonParser.parseAt(data, 0, new Gson(), UserModelLatest.class);
                    ((TextView) messages.getBinding().nameText).setText(userModelLatest.getFirstName() + ' ' + userModelLatest.getLastName());
                    try {
                        // Glide loads the photo URL into photoView and keeps both the original and
                        // the transformed images in its disk cache.
                        Glide.with(messages).load(userModelLatest.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL).into(messages.getBinding().photoView);
                    } catch (Exception e) {
                    }
                    // The token is stored on the Messages screen only after a successful response
                    // with at least one user.
                    messages.token = userModelLatest.getToken();
                }
                return;
            }
            case 5: {
                NewPost newPost = (NewPost) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(newPost, "this$0");
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status status2 = new status(success, message, data);
                if (status2.getStatus()) {
                    if (data.length() <= 0) {
                        Log.i("TAG", "status " + status2.getMessage());
                        return;
                    }
                    // Same flow as the Messages case, but it fills the post card's subtitle and
                    // avatar.
                    UserModelLatest userModelLatest2 = (UserModelLatest) JsonParser.parseAt(data, 0, new Gson(), UserModelLatest.class);
                    // The binding is a late-initialised property; if it is null, the call throws
                    // an uninitialised-property error naming "bind" instead of a
                    // NullPointerException.
                    CardLayoutBinding cardLayoutBinding = newPost.binding;
                    if (cardLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                    String str = userModelLatest2.getFirstName() + ' ' + userModelLatest2.getLastName();
                    cardLayoutBinding.subtitle.setText(str);
                    RequestBuilder requestBuilder = Glide.with(newPost).load(userModelLatest2.getPhoto());
                    // The binding is read and checked again for the avatar, so each access keeps
                    // the same uninitialised-property error.
                    CardLayoutBinding cardLayoutBinding2 = newPost.binding;
                    if (cardLayoutBinding2 != null) {
                        requestBuilder.into((CircleImageView) cardLayoutBinding2.avatarView);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bind");
                        throw null;
                    }
                }
                return;
            }
            case 7: {
                PostViewHolder2 holder = (PostViewHolder2) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status status3 = new status(success, message, data);
                HolderBinding holderBinding = holder.binding;
                // Both outcomes show a 1500 ms snackbar anchored on the holder's icon, and the
                // text depends only on the status flag.
                Snackbar messageBar = status3.getStatus() ? Snackbar.make(holderBinding.icon, "Successfully saved", 1500) : Snackbar.make(holderBinding.icon, "Not saved . got Error", 1500);
                messageBar.show();
                return;
            }
            case 9: {
                UserAdapter userAdapter = (UserAdapter) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status status4 = new status(success, message, data);
                if (status4.getStatus()) {
                    // The adapter's own tag is used for the log, and the message text comes from
                    // the response.
                    Log.i(userAdapter.tag, "notification: " + status4.getMessage());
                    return;
                } else {
                    Log.i(userAdapter.tag, "notification: " + status4.getMessage());
                    return;
                }
            }
            case 12: {
                UserListAdapter userListAdapter = (UserListAdapter) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(userListAdapter, "this$0");
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                status status5 = new status(success, message, data);
                if (status5.getStatus()) {
                    Log.i(userListAdapter.tag, "notification: " + status5.getMessage());
                    return;
                }
                Log.i(userListAdapter.tag, "notification: " + status5.getMessage());
                return;
            }
            case 14: {
                UserListFragment userListFragment = (UserListFragment) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(userListFragment, "this$0");
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                // A true status hides the list, the shimmer placeholder and the action view, then
                // shows the message view with fixed text; a false status leaves every view as it
                // was.
                if (new status(success, message, data).getStatus()) {
                    userListFragment.getBinding().list.setVisibility(View.GONE);
                    ((ShimmerFrameLayout) userListFragment.getBinding().shimmerLayout).setVisibility(8);
                    userListFragment.getBinding().action.setVisibility(View.GONE);
                    ((TextView) userListFragment.getBinding().messageText).setVisibility(0);
                    ((TextView) userListFragment.getBinding().messageText).setText("No Notifications Found");
                    return;
                }
                return;
            }
            default: {
                // The default branch catches every kind not listed above, so an unexpected kind is
                // treated as a PostUploader and fails on the cast if the target is something else.
                PostUploader postUploader = (PostUploader) receiver;
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(postUploader, "this$0");
                JSONArray data = json.optJSONArray("data");
                Intrinsics.checkNotNull(data);
                String message = json.optString("message");
                boolean success = json.optBoolean("status", false);
                Intrinsics.checkNotNull(message);
                if (new status(success, message, data).getStatus()) {
                    // The upload notification is shown only for a true status; a failed response
                    // returns without any visible effect.
                    postUploader.showUploadNotification(true);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The kind is used as the requested sheet state, not as a branch selector.
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.getClass();
        int state = this.kind;
        // States 1 and 2 are rejected, and any other value goes to setState.
        if (state != 1 && state != 2) {
            // setState settles the sheet view, after a pending layout of its parent when the sheet
            // is attached, or applies the state directly when there is no live sheet view.
            sideSheetBehavior.setState(state);
            return true;
        }
        // For kind 1 the message contains "DRAGGING", and for kind 2 it contains "SETTLING".
        throw new IllegalArgumentException(StringHelper.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }

    /**
     * The native ad loaded for an ad row: kind 6 AdHolder, 8 AdViewHolder3, 10 NativeAdLoader, 11
     * AdViewHolder, 13 AdViewHolder2. The row's template view shows it.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdItemBinding binding;
        // Each ad-row type exposes an AdItemBinding field, and the kind picks which cast reads it;
        // kind 13 and any other value fall through to AdViewHolder2.
        switch (this.kind) {
            case 6:
                binding = ((AdHolder) this.target).binding;
                break;
            case 8:
                binding = ((AdViewHolder3) this.target).binding;
                break;
            case 10:
                binding = ((NativeAdLoader) this.target).binding;
                break;
            case 11:
                binding = ((AdViewHolder) this.target).binding;
                break;
            default:
                binding = ((AdViewHolder2) this.target).binding;
                break;
        }
        binding.templateView.setNativeAd(nativeAd);
    }

    @Override
    public final Object get() {
        // Kind 0 returns the target itself; any other kind reads the holder's value field on every
        // call, so later changes to the holder are seen.
        switch (this.kind) {
            case 0:
                return this.target;
            default:
                return ((ValueHolder) this.target).value;
        }
    }

    /**
     * The kind is passed on as the timeline-change reason, and the target must be the Timeline
     * delivered to each listener.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onTimelineChanged((Timeline) this.target, this.kind);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kinds 0 and 1 return the target as a ready-made component and ignore the container.
        switch (this.kind) {
            case 0:
            case 1:
                return this.target;
            default:
                // Any other kind hands the registrar and the container to StorageRegistrar.a and
                // returns its result.
                return StorageRegistrar.a((StorageRegistrar) this.target, container);
        }
    }

    @Override
    public final Task then(Object obj) {
        // The continuation's input is ignored; the result is an already-completed task holding the
        // fetch result stored in the target.
        ConfigFetchResult fetchResult = (ConfigFetchResult) this.target;
        return Tasks.forResult(fetchResult);
    }

    @Override
    public final Object then(Task task) {
        try {
            ((MessagingRpc) this.target).getClass();
            // getResult rethrows an IOException the task failed with, and a null bundle is
            // reported as SERVICE_NOT_AVAILABLE.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // The keys are checked in order: registration_id, then unregistered, then error. The
            // first non-null id or unregistered value is returned.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String error = bundle.getString("error");
                    // An error of "RST" becomes INSTANCE_ID_RESET; any other error string becomes
                    // the exception message as it is.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // A bundle with none of the three keys is logged with a stack trace and
                    // treated as SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable thrown) {
            // The IOException escapes even though this method declares no checked exception; the
            // outer throw is never reached and only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }
}
