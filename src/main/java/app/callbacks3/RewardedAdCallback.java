/*
 * Receives the result of loading a rewarded ad for the new-post screen. A loaded ad is stored on
 * the screen and given a full-screen callback that clears it again. A failed load leaves the field
 * null, so the video upload skips the ad.
 */
package app.callbacks3;

import android.util.Log;

import com.dalrovik.gs2.activities.NewPost;

import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
	public final NewPost activity;

	public RewardedAdCallback(NewPost newPost) {
		this.activity = newPost;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		Log.d("TAG", loadAdError.toString());
		// Clearing the field makes the video submit log that the ad wasn't ready instead of
		// calling show.
		this.activity.rewardedAd = null;
	}

	@Override
	public final void onAdLoaded(RewardedAd obj) {
		RewardedAd rewardedAd = (RewardedAd) obj;
		Intrinsics.checkNotNullParameter(rewardedAd, "ad");
		Log.d("TAG", "Ad was loaded.");
		this.activity.rewardedAd = rewardedAd;
		// The ad reports its full-screen events (dismissal clears it) once it is loaded.
		rewardedAd.setFullScreenContentCallback(new RewardedAdContentCallback(this.activity));
	}
}
