/*
 * Reacts to a failed ad load by hiding the template view of the ad row that requested it and
 * logging the error. Whoever creates the listener passes the row holder together with an integer
 * mode. The mode decides which holder class the holder is cast to, so the two must match.
 */
package app.feed3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;
import android.view.View;

public final class AdFailedListener extends AdListener {
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public AdFailedListener(RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode=mode;
        this.holder=viewHolder;

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {


        // Mode 0 expects AdHolder, 1 expects AdViewHolder3, 2 expects AdViewHolder and any other
        // value expects AdViewHolder2; a mismatched pair throws ClassCastException when a load
        // fails.
        switch (this.mode) {
            case 0:

                AdHolder adHolder = (AdHolder) this.holder;

                adHolder.binding.templateView.setVisibility(View.GONE);
                Log.i("devlog", "Exception ads : " + error);
                return;
            case 1:

                AdViewHolder3 adHolder2 = (AdViewHolder3) this.holder;

                adHolder2.binding.templateView.setVisibility(View.GONE);
                Log.i("devlog", "Exception ads : " + error);
                return;
            case 2:

                AdViewHolder adHolder3 = (AdViewHolder) this.holder;

                adHolder3.binding.templateView.setVisibility(View.GONE);
                Log.i("devlog", "Exception ads : " + error);
                return;

            default:

                AdViewHolder2 adHolder4 = (AdViewHolder2) this.holder;

                adHolder4.binding.templateView.setVisibility(View.GONE);
                Log.i("TAG", "Exception ads : " + error);

        }

    }
}
