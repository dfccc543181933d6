package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.dalrovik.gs2.activities.ReelsActivity;

/**
 * Asks for more reels when the last page is shown; reels already shown are skipped when they
 * arrive.
 */
public final class ReelPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ReelsActivity activity;

    public ReelPageChangeCallback(ReelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == activity.reelsAdapter.getItemCount() - 1) {
            activity.viewModel.fetchReels(activity);
        }
    }
}
