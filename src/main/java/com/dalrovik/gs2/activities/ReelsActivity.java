/*
 * Shows reels in a ViewPager2 and controls the playback of the adapter's ExoPlayer across the
 * activity's lifecycle. onCreate builds the binding and can request one reel named by the "postId"
 * extra. It attaches a PostFeedAdapter over reelList, observes the view model's liveData, and
 * requests the full feed only when nothing is loaded and no postId was given. onResume and onPause
 * switch the player's play-when-ready flag, and onDestroy releases the player, deletes the cached
 * "media" file and detaches the adapter.
 */
package com.dalrovik.gs2.activities;

import androidx.media3.exoplayer.ExoPlayer;

import app.feed.ReelsViewModel;

import helpers.DataService;

import common.NotificationSender;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovik.gs2.R;

import app.callbacks2.ActivityCallback;

import app.feed2.FunctionAdapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.feed3.PostFeedAdapter;

import pager.ReelPageChangeCallback;

public final class ReelsActivity extends AppCompatActivity {
    public final String logTag = "TAG";
    public ReelsViewModel viewModel;
    public PostFeedAdapter reelsAdapter;
    public NotificationSender binding;
    /**
     * The list handed to PostFeedAdapter in onCreate.
     */
    public final ArrayList reelList = new ArrayList<>();
    public final HashSet postIds = new HashSet<>();
    /**
     * Stays "" unless the intent carries a "postId" extra; an empty value lets onCreate load the
     * whole feed.
     */
    public String postId = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = (ReelsViewModel) (new ViewModelProvider((ViewModelStoreOwner) this)).get(ReelsViewModel.class);
        View layoutView = this.getLayoutInflater().inflate(R.layout.activity_reels, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) layoutView;
        int viewId = R.id.reelView;
        ViewPager2 reelPager = (ViewPager2) DataService.findView(layoutView, R.id.reelView);
        if (reelPager == null) {
            String resourceName = layoutView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            // The root is passed twice, the pager becomes content, and 16 is passed as the last
            // argument.
            binding = new NotificationSender(rootLayout, rootLayout, reelPager, 16);
            this.setContentView(this.getBinding().getRoot());
            Intent intent = getIntent();
            // Without a "postId" extra, postId stays "" and no single reel is requested.
            if (intent != null && intent.getStringExtra("postId") != null) {
                // String.valueOf cannot yield "null" here, because the extra was just checked to
                // be non-null.
                postId = String.valueOf(intent.getStringExtra("postId"));
                Log.i(logTag, "onCreate: " + postId);
                viewModel.fetchSingleReel(this, postId);
            }

            reelsAdapter = new PostFeedAdapter(this, reelList);
            ((ViewPager2) this.getBinding().content).setAdapter(reelsAdapter);
            // The observer is registered before the emptiness check, so the result of fetchReels is
            // observed.
            viewModel.liveData.observe(this, new FunctionAdapter(6, new ActivityCallback(this, 7)));

            // Load the feed only when no reels are loaded yet; after a single reel, ReelPageChangeCallback
            // loads it once that reel is shown
            Collection<?> current = (Collection<?>) viewModel.liveData.getValue();
            // Example: with no loaded value and postId "", fetchReels runs. With postId "abc",
            // only fetchSingleReel has run, so the feed is not requested here.
            if ((current == null || current.isEmpty()) && postId.isEmpty()) {
                viewModel.fetchReels(this);
            }

            ((ViewPager2) this.getBinding().content).registerOnPageChangeCallback(new ReelPageChangeCallback(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PostFeedAdapter reels = this.reelsAdapter;
        if (reels != null) {
            try {
                ExoPlayer player = reels.player;
                if (player != null) {
                    // Playback resumes from the current position once the player is ready. Any
                    // exception is logged under the adapter's tag instead of being thrown.
                    player.setPlayWhenReady(true);
                }
            } catch (Exception ex) {
                String message = "resumePlaying: " + ex.getMessage();
                Log.i(reels.tag, message);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PostFeedAdapter reels = this.reelsAdapter;
        if (reels != null) {
            String tag = reels.tag;
            try {
                ExoPlayer player = reels.player;
                if (player != null) {
                    // Pausing keeps the player and its position, so onResume can continue from the
                    // same point.
                    player.setPlayWhenReady(false);
                }
                Log.i(tag, "paused ");
            } catch (Exception ex) {
                String message = "pausePlaying:  " + ex.getMessage();
                Log.i(tag, message);
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PostFeedAdapter reels = this.reelsAdapter;
        if (reels != null) {
            try {
                ExoPlayer player = reels.player;
                if (player != null) {
                    // After release the player cannot be used again, so this happens only when the
                    // activity is destroyed.
                    player.release();
                }
            } catch (Exception ex) {
                String message = "stopPlaying:  " + ex.getMessage();
                Log.i(reels.tag, message);
            }
        }
        File file = new File(this.getCacheDir(), "media");
        // File.delete removes only a file or an empty directory and returns false otherwise, so
        // the log line appears only when the deletion succeeds.
        if (file.delete()) {
            Log.d("TAG", "Cache Deleted");
        }
        ViewPager2 p = (ViewPager2) this.getBinding().content;
        // The adapter is removed only after its player has been released above.
        if (p.getAdapter() != null) {
            ((ViewPager2) this.getBinding().content).setAdapter(null);
        }
    }

    /**
     * Returns null until onCreate assigns the binding.
     */
    public final NotificationSender getBinding() {
        return this.binding;
    }

}
