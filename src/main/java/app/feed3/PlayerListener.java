package app.feed3;

import android.util.Log;

import com.dalrovik.gs2.model.ModelPostLatest;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import kotlin.jvm.internal.Ref;

/**
 * Listener for one card's player. position is the data index captured when the card was bound.
 */
public final class PlayerListener implements Player.Listener {
    public final Ref.BooleanRef state;
    public final PostFeedAdapter adapter;
    public final ModelPostLatest post;
    public final int position;

    public PlayerListener(Ref.BooleanRef state, PostFeedAdapter adapter, ModelPostLatest post, int position) {
        this.state = state;
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PostFeedAdapter adapter = this.adapter;
        Log.i(adapter.tag, "onPlayerError: " + error.getMessage());
        Log.i(adapter.tag, "onPlayerError: " + post.getPostId());
        try {
            // The post is removed by itself, so earlier removals don't shift it.
            adapter.dataList.remove(this.post);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Ref.BooleanRef flag = this.state;
        // The view count is sent only on the first state 3. flag.element blocks repeats until state
        // 4 clears it, and the next 3 after that counts again.
        if (playbackState == 3 && !flag.element) {
            flag.element = true;
            PostFeedAdapter adapter = this.adapter;
            adapter.recordViewCount(post);
        } else if (playbackState == 4) {
            flag.element = false;
        }
    }
}
