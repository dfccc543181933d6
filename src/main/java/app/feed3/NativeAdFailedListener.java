package app.feed3;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The ad listener of an ad row: a failed load hides the row's template view, so no empty card is
 * left.
 */
public final class NativeAdFailedListener extends AdListener {
    public final NativeAdLoader holder;
    public final NativeAdLoader adapter;

    public NativeAdFailedListener(NativeAdLoader holder, NativeAdLoader adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        this.holder.binding.templateView.setVisibility(View.GONE);
        Log.i("TAG", "Exception ads : " + error);
    }
}
