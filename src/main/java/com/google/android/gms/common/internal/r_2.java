package com.google.android.gms.common.internal;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The app's request helper: POSTs a JSON body to the server base URL + endpoint through the app's
 * one Volley queue and hands the JSON reply or the VolleyError to the listeners.
 */
public final class r_2 {

    public final Context context;

    public r_2(Context context) {
        this.context = context;
    }

    /** The server base URL; the system property gs2.server points a run at another server. */
    public static String serverUrl() {
        return System.getProperty("gs2.server", "http://203.0.113.10/");
    }

    public final void p(String endpoint, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        com.bumptech.glide.d_2.w(context).add(new JsonObjectRequest(Request.Method.POST, serverUrl() + endpoint, body, listener, errorListener));
    }
}
