/*
 * Receives the result of loading an interstitial ad and stores it on the new-post screen. A failed
 * load leaves the screen's field null, so no ad is shown later.
 */
package app.callbacks3;

import android.util.Log;

import com.dalrovik.gs2.activities.NewPost;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
	public final NewPost activity;

	public InterstitialAdCallback(NewPost newPost) {
		this.activity = newPost;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		Log.d("TAG", loadAdError.toString());
		// The post screen checks this field for null before calling show, so clearing it makes the
		// image upload log that no ad was ready instead of showing one.
		this.activity.interstitialAd = null;
	}

	@Override
	public final void onAdLoaded(InterstitialAd obj) {
		InterstitialAd interstitialAd = (InterstitialAd) obj;
		Log.d("TAG", "Ad was loaded.");
		this.activity.interstitialAd = interstitialAd;
	}
}
