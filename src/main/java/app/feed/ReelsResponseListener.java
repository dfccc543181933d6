/*
 * Parses a reply with status, message and data fields into ModelPostLatest reels and publishes
 * them through ReelsViewModel.liveData. fetchSingleReel creates it with kind 0 and fetchReels with
 * kind 1. Both branches skip any post id already in the view model's seenPostIds and record the
 * ids they accept, so through this listener a reel reaches observers once per view model. Each
 * instance fills only the new list from its own request, and any throwable raised while parsing is
 * rethrown through sneakyThrow.
 */
package app.feed;

import android.util.Log;

import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;

public final class ReelsResponseListener implements Response.Listener {
    public final int kind;
    public final ReelsViewModel viewModel;
    public final List posts;

    public ReelsResponseListener(ReelsViewModel reelsViewModel, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.viewModel = reelsViewModel;
        this.posts = arrayList;
    }

    @Override
    public final void onResponse(Object obj) {
        try {
            switch (this.kind) {
                // Kind 0 publishes whenever status is true, even when nothing new was added. A
                // false status returns silently, with no log and no setValue.
                case 0:
                    ReelsViewModel reelsViewModel = this.viewModel;
                    List<ModelPostLatest> list = this.posts;
                    JSONObject jSONObject = (JSONObject) obj;
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    // A missing data array throws NullPointerException, which the catch below
                    // rethrows unchanged.
                    Objects.requireNonNull(optJSONArray);
                    String optString = jSONObject.optString("message");
                    boolean optBoolean = jSONObject.optBoolean("status", false);
                    Objects.requireNonNull(optString);
                    status status = new status(optBoolean, optString, optJSONArray);
                    if (status.getStatus()) {
                        if (optJSONArray.length() > 0) {
                            int length = optJSONArray.length();
                            for (int i = 0; i < length; i++) {
                                // Each element is turned back into a string with toString and
                                // parsed separately by a new Gson instance.
                                Object convertValue = new Gson().fromJson(optJSONArray.get(i).toString(), ModelPostLatest.class);
                                Objects.requireNonNull(convertValue);
                                ModelPostLatest modelPostLatest = (ModelPostLatest) convertValue;
                                // Example: if fetchReels already published the requested reel, its
                                // id is in seenPostIds and this branch publishes an empty list.
                                if (!reelsViewModel.seenPostIds.contains(modelPostLatest.getPostId())) {
                                    list.add(modelPostLatest);
                                    reelsViewModel.seenPostIds.add(modelPostLatest.getPostId());
                                }
                            }
                        } else {
                            Log.i(reelsViewModel.logTag, "Empty data array");
                        }
                        reelsViewModel.liveData.setValue(list);
                        return;
                    }
                    return;
                // Kind 1 and any other value except 0 land here. Duplicates are filtered the same
                // way, but the list is published whether or not status is true.
                default:
                    ReelsViewModel reelsViewModel2 = this.viewModel;
                    List<ModelPostLatest> list2 = this.posts;
                    JSONObject jSONObject2 = (JSONObject) obj;
                    JSONArray optJSONArray2 = jSONObject2.optJSONArray("data");
                    Objects.requireNonNull(optJSONArray2);
                    String optString2 = jSONObject2.optString("message");
                    boolean optBoolean2 = jSONObject2.optBoolean("status", false);
                    Objects.requireNonNull(optString2);
                    if (new status(optBoolean2, optString2, optJSONArray2).getStatus() && optJSONArray2.length() > 0) {
                        int length2 = optJSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            Object convertValue2 = new Gson().fromJson(optJSONArray2.get(i2).toString(), ModelPostLatest.class);
                            Objects.requireNonNull(convertValue2);
                            ModelPostLatest modelPostLatest2 = (ModelPostLatest) convertValue2;
                            if (!reelsViewModel2.seenPostIds.contains(modelPostLatest2.getPostId())) {
                                list2.add(modelPostLatest2);
                                reelsViewModel2.seenPostIds.add(modelPostLatest2.getPostId());
                            }
                        }
                    }
                    // After a false status or an empty page, observers receive the empty list
                    // owned by this listener.
                    reelsViewModel2.liveData.setValue(list2);
                    return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
