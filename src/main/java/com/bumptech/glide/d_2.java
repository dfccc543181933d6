package com.bumptech.glide;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue, made on first use.
 */
public final class d_2 {

    private static RequestQueue queue;

    public static synchronized RequestQueue w(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
