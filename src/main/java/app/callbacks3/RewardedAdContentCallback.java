/*
 * Logs the full-screen events of a rewarded ad shown on the new-post screen. When the ad is
 * dismissed or fails to show, the screen's reference is cleared so the same ad object is not shown
 * again.
 */
package app.callbacks3;

import android.util.Log;

import com.dalrovik.gs2.activities.NewPost;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdContentCallback extends FullScreenContentCallback {
	public final NewPost activity;

	public RewardedAdContentCallback(NewPost newPost) {
		this.activity = newPost;
	}

	@Override
	public final void onAdClicked() {
		Log.d("TAG", "Ad was clicked.");
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		Log.d("TAG", "Ad dismissed fullscreen content.");
		// After the ad closes, the field stays null until a new load result stores another ad.
		this.activity.rewardedAd = null;
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		Log.e("TAG", "Ad failed to show fullscreen content.");
		// A failed show is treated like a dismissal: the ad is discarded rather than kept for a
		// retry.
		this.activity.rewardedAd = null;
	}

	@Override
	public final void onAdImpression() {
		Log.d("TAG", "Ad recorded an impression.");
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		Log.d("TAG", "Ad showed fullscreen content.");
	}
}
