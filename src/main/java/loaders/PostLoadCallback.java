/*
 * Turns a single-post reply into the details screen's header. It hides the loading shimmer, and
 * shows the error layout when the reply carries no post. Otherwise it parses the first data item
 * and fills the name, date, description, love state, counts and media. The click listeners it
 * attaches get this parsed model, so they act on the post as it was when loaded.
 */
package loaders;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.PostDetailsActivity;
import com.dalrovik.gs2.model.ModelPostLatest;
import com.google.gson.Gson;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks3.PostItemClickListener;
import app.media.MediaManager;
import databinding.PostDetailsBinding;
import helpers.JsonParser;

/**
 * Reply to getSinglePost.php: shows the post on the details screen as the feed shows it, keeps its
 * owner in activity.pub, and wires the image (preview), the video (reels) and the "more" menu.
 */
public final class PostLoadCallback implements Response.Listener<JSONObject> {
    public final int kind;
    public final PostDetailsActivity activity;
    public final HashTagHelper helper;

    public PostLoadCallback(int kind, PostDetailsActivity activity, HashTagHelper helper) {
        this.kind = kind;
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void onResponse(JSONObject result) {
        PostDetailsBinding binding = activity.getBinding();
        // Hidden before the status check, so the shimmer goes away on both success and failure.
        binding.shimmerFrameLayout.setVisibility(View.GONE);
        JSONArray data = result.optJSONArray("data");
        // A false or missing status, a missing data array or an empty one all count as failure.
        if (!result.optBoolean("status", false) || data == null || data.length() == 0) {
            Log.i("TAG", "post not loaded: " + result.optString("message"));
            binding.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first item is used; any further items are ignored.
        ModelPostLatest model = (ModelPostLatest) JsonParser.parseAt(data, 0, new Gson(), ModelPostLatest.class);
        activity.pub = model.getPub();

        binding.mainName.setText(model.getFirstName() + " " + model.getLastName());
        Glide.with(activity).load(model.getPhoto()).into(binding.viewUser);
        // date must be numeric epoch milliseconds; text that is not a number makes parseLong
        // throw.
        binding.mainPostDate.setText(new MediaManager(activity).timeAgo(Long.parseLong(model.getDate())));
        binding.mainPostType.setText(model.getDes());
        helper.handle(binding.mainPostType);

        // Only a liked value of exactly 1 shows the loved state; any other value shows "Love".
        if (model.getLiked() == 1) {
            binding.loveButton.setTag("like");
            binding.loveButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loved, 0, 0, 0);
            binding.loveButton.setText("Loved");
        } else {
            binding.loveButton.setTag("NotLike");
            binding.loveButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_love, 0, 0, 0);
            binding.loveButton.setText("Love");
        }
        // An empty total becomes "0" before parseInt, so a count sent as "" is read as 0 instead
        // of throwing.
        String likes = model.getTotalLikes().length() > 0 ? model.getTotalLikes() : "0";
        binding.loveCount.setText(MediaManager.formatCount(Integer.parseInt(likes)) + " Loves");
        String comments = model.getTotalComments().length() > 0 ? model.getTotalComments() : "0";
        binding.sixText.setText(MediaManager.formatCount(Integer.parseInt(comments)) + " Comments");
        binding.twoText.setText(MediaManager.formatCount(model.getImp()) + " Views");

        // "Image" opens the preview, "Video" opens the reels; a text post shows no media.
        if ("Image".equals(model.getType()) || "Video".equals(model.getType())) {
            binding.mainAvatar.setVisibility(View.VISIBLE);
            Glide.with(activity).load(model.getUrl()).into(binding.mainAvatar);
            // For a video, both the media and the play overlay open the reels. For an image, the
            // media opens the preview and the overlay stays hidden.
            boolean video = "Video".equals(model.getType());
            binding.one.setVisibility(video ? View.VISIBLE : View.GONE);
            binding.mainAvatar.setOnClickListener(video ? new PostItemClickListener(model, activity) : new PostItemClickListener(activity, model, 0));
            binding.one.setOnClickListener(new PostItemClickListener(model, activity));
        } else {
            binding.mainAvatar.setVisibility(View.GONE);
            binding.one.setVisibility(View.GONE);
        }
        // The menu button is wired for every post type, text posts included.
        binding.six.setOnClickListener(new PostItemClickListener(activity, model, 2));
    }
}
