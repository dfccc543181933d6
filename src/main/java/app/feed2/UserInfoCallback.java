/*
 * Handles the reply to HomeFragment's user lookup, a JSON object with status, message and a data
 * array. When status is true and data has an entry, the first entry is parsed into a UserModel and
 * its photo is shown in the fragment's avatar. The photo comes either from the local cache or is
 * cached and loaded with Glide. Volley errors are only logged under the fragment's log tag.
 */
package app.feed2;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;
import com.dalrovik.gs2.model.UserModel;
import com.dalrovik.gs2.model.status;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

import com.google.gson.Gson;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.MediaManager;
import app.media.UsersDatabaseHelper;

import helpers.JsonParser;
import com.bumptech.glide.Glide;

public final class UserInfoCallback implements Response.Listener, Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String message = JsonParser.buildErrorMessage(error, new StringBuilder("volley error : "));
        Log.i(fragment.logTag, message);
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        JSONArray jSONArray = object.optJSONArray("data");
        // A reply without a "data" array throws here, before status is checked. optString below
        // never returns null, so a missing message passes its check.
        Intrinsics.checkNotNull(jSONArray);
        String string = object.optString("message");
        // A missing or non-boolean status counts as false, and a false status ends the handler
        // without logging.
        boolean optBoolean = object.optBoolean("status", false);
        Intrinsics.checkNotNull(string);
        status status2 = new status(optBoolean, string, jSONArray);
        if (status2.getStatus()) {
            if (jSONArray.length() > 0) {
                Gson mapper = new Gson();
                // Only the first element of data is parsed; any further elements are ignored.
                Object parsed = JsonParser.parseAt(jSONArray, 0, mapper, UserModel.class);
                UserModel userModel = (UserModel) parsed;
                String photo = userModel.getPhoto();
                Pattern pattern = Pattern.compile("[/.:,=?%-]");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                Intrinsics.checkNotNullParameter(photo, "input");
                // Strip URL punctuation to get the cache key for the photo
                String replaceAll = pattern.matcher(photo).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                UsersDatabaseHelper databaseHelper = fragment.filter;
                Intrinsics.checkNotNull(databaseHelper);
                if (!databaseHelper.hasImageUrl(replaceAll)) {
                    MediaManager mediaManager = fragment.utility;
                    if (mediaManager != null) {
                        // Not yet cached: the image is stored through MediaManager, and the avatar
                        // itself is filled by Glide from the same URL with full disk caching.
                        mediaManager.cacheImage(userModel.getPhoto());
                        ((RequestBuilder) Glide.with(fragment.context).load(userModel.getPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into((CircleImageView) fragment.getBinding().avatar);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("utility");
                    throw null;
                }
                MediaManager mediaManager2 = fragment.utility;
                if (mediaManager2 != null) {
                    // Already cached: MediaManager returns the bitmap for the raw photo URL, and
                    // it is set directly on the avatar.
                    Bitmap t = mediaManager2.loadCachedBitmap(userModel.getPhoto());
                    ((CircleImageView) fragment.getBinding().avatar).setImageBitmap(t);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("utility");
                throw null;
            }
            Log.i(fragment.logTag, "Empty data array");
        }
    }

    public UserInfoCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public final HomeFragment fragment;
}
