/*
 * Displays one native ad as a single text label. setNativeAd keeps the ad, replaces every child
 * with a label built from the ad_label string, and makes the view visible, so calling it again on
 * a reused row still leaves exactly one label.
 */
package com.dalrovik.gs2.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows one native ad in a feed row.
 */
public final class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText(com.dalrovik.gs2.R.string.ad_label);
        addView(label);
        setVisibility(VISIBLE);
    }
}
