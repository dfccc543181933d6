/*
 * Handles the notification-count response for the main screen and logs request failures. A
 * successful JSON reply with a non-empty "data" array shows the badge container with a count. An
 * empty array hides the container. A false or missing status only logs the message. The same
 * object also serves as the Volley error listener, and its kind chooses which failure text is
 * logged.
 */
package app.callbacks3;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.model.status;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import app.layout.CardLayoutBinding;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainActivityCallback implements Response.Listener, Response.ErrorListener {
	/**
	 * Used only in onErrorResponse: 1 logs a user-posts fetch failure, and any other value logs a
	 * database-creation failure.
	 */
	public final int kind;
	public final MainActivity activity;

	public MainActivityCallback(MainActivity activity, int i) {
		this.kind = i;
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object respose) {
		JSONObject jSONObject = (JSONObject) respose;
		String str;
		JSONArray optJSONArray = jSONObject.optJSONArray("data");
		// A reply without a "data" array throws here, before any view is touched.
		Intrinsics.checkNotNull(optJSONArray);
		String optString = jSONObject.optString("message");
		boolean z = jSONObject.optBoolean("status", false);
		Intrinsics.checkNotNull(optString);
		status gsNotifications = new status(z, optString, optJSONArray);
		if (gsNotifications.getStatus()) {
			if (gsNotifications.getData().length() > 0) {
				// The notification badge count is capped at "99+"
				str = gsNotifications.getData().length() < 99 ? String.valueOf(gsNotifications.getData().length()) : "99+";
				CardLayoutBinding gsCardLayoutBinding = activity.binding;
				if (gsCardLayoutBinding != null) {
					// The binding's container is treated as the badge's LinearLayout, and the
					// count goes into its caption.
					LinearLayout linearLayout = (LinearLayout) gsCardLayoutBinding.container;
					linearLayout.setVisibility(View.VISIBLE);
					CardLayoutBinding gsCardLayoutBinding2 = activity.binding;
					if (gsCardLayoutBinding2 != null) {
						gsCardLayoutBinding2.caption.setText(str);
					} else {
						// A binding that was never set throws a Kotlin uninitialized-property
						// exception named "bind" rather than a plain NullPointerException.
						Intrinsics.throwUninitializedPropertyAccessException("bind");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("bind");
					throw null;
				}
			} else {
				// A successful reply with zero items hides the badge entirely instead of showing
				// "0".
				CardLayoutBinding gsCardLayoutBinding3 = activity.binding;
				if (gsCardLayoutBinding3 != null) {
					LinearLayout linearLayout2 = (LinearLayout) gsCardLayoutBinding3.container;
					linearLayout2.setVisibility(View.GONE);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("bind");
					throw null;
				}
			}
			Log.i(activity.logTag, "Notification data found : " + gsNotifications.getMessage());
		} else {
			Log.i(activity.logTag, "Notification no data found: " + gsNotifications.getMessage());
		}
	}

	@Override
	public final void onErrorResponse(VolleyError errorInfo) {
		String r;
		switch (this.kind) {
			case 1:
				r = "volley error in fetch user posts : " + errorInfo;
				Log.i(activity.logTag, r);
				break;
			default:
				String logTag = activity.logTag;
				r = "createDatabase error : " + errorInfo;
				Log.i(logTag, r);
				break;
		}
	}
}
