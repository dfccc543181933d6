/*
 * Turns a JSON reply with status, message and data fields into ModelPostLatest objects and
 * publishes them through PostsViewModel.liveData. The kind passed at construction selects the
 * branch: fetchUserPosts passes 0 and fetchRandomPosts passes 1. Each listener fills only the
 * fresh ArrayList created for its own request, so a published list holds only that reply's posts.
 * Any throwable inside onResponse, checked or not, leaves the method through sneakyThrow.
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

public final class PostsResponseListener implements Response.Listener {
    public final int kind;
    public final PostsViewModel viewModel;
    public final List posts;

    public PostsResponseListener(PostsViewModel postsViewModel, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.viewModel = postsViewModel;
        this.posts = arrayList;
    }

    @Override
    public final void onResponse(Object obj) {
        try {
            // Kind 0 publishes only when status is true and data is non-empty, and it keeps every
            // post without consulting seenPostIds. Any other kind filters duplicates and publishes
            // whether or not status is true.
            switch (this.kind) {
                case 0:
                    PostsViewModel postsViewModel = this.viewModel;
                    List<ModelPostLatest> list = this.posts;
                    JSONObject jSONObject = (JSONObject) obj;
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    // A reply without a data array throws NullPointerException here, which the
                    // catch below rethrows to the caller of onResponse.
                    Objects.requireNonNull(optJSONArray);
                    String optString = jSONObject.optString("message");
                    boolean optBoolean = jSONObject.optBoolean("status", false);
                    Objects.requireNonNull(optString);
                    status status = new status(optBoolean, optString, optJSONArray);
                    if (status.getStatus()) {
                        if (optJSONArray.length() > 0) {
                            int length = optJSONArray.length();
                            for (int i = 0; i < length; i++) {
                                // Each element is turned back into a JSON string and parsed on its
                                // own by a new Gson instance.
                                Object convertValue = new Gson().fromJson(optJSONArray.get(i).toString(), ModelPostLatest.class);
                                Objects.requireNonNull(convertValue);
                                ModelPostLatest modelPostLatest = (ModelPostLatest) convertValue;
                                list.add(modelPostLatest);
                                Log.i(postsViewModel.logTag, modelPostLatest.getPostId());
                            }
                            // For example, a status-true reply with posts A and B publishes [A, B]
                            // even if A is already in seenPostIds.
                            postsViewModel.liveData.setValue(list);
                            return;
                        }
                        // An empty data array, or a false status below, returns without setValue,
                        // so observers keep their previous value.
                        Log.i(postsViewModel.logTag, "Empty data array");
                        return;
                    }
                    Log.i(postsViewModel.logTag, status.getMessage());
                    return;
                // Kind 1 and any other value except 0 land here. Accepted post ids are recorded in
                // the view model's seenPostIds, which outlives this request.
                default:
                    PostsViewModel postsViewModel2 = this.viewModel;
                    List<ModelPostLatest> list2 = this.posts;
                    JSONObject jSONObject2 = (JSONObject) obj;
                    JSONArray optJSONArray2 = jSONObject2.optJSONArray("data");
                    Objects.requireNonNull(optJSONArray2);
                    String optString2 = jSONObject2.optString("message");
                    boolean optBoolean2 = jSONObject2.optBoolean("status", false);
                    Objects.requireNonNull(optString2);
                    status status2 = new status(optBoolean2, optString2, optJSONArray2);
                    if (status2.getStatus()) {
                        if (optJSONArray2.length() > 0) {
                            int length2 = optJSONArray2.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                Object convertValue2 = new Gson().fromJson(optJSONArray2.get(i2).toString(), ModelPostLatest.class);
                                Objects.requireNonNull(convertValue2);
                                ModelPostLatest modelPostLatest2 = (ModelPostLatest) convertValue2;
                                // Skip posts that were already delivered
                                if (!postsViewModel2.seenPostIds.contains(modelPostLatest2.getPostId())) {
                                    list2.add(modelPostLatest2);
                                    // Example: a first reply with A and B publishes [A, B] and
                                    // stores both ids; a later reply with A and C publishes only
                                    // [C].
                                    postsViewModel2.seenPostIds.add(modelPostLatest2.getPostId());
                                }
                            }
                        }
                    } else {
                        Log.d(postsViewModel2.logTag, "fetchPostsFromApi: " + status2.getMessage());
                    }
                    // setValue runs even after a false status or an empty page, so observers can
                    // receive an empty list.
                    postsViewModel2.liveData.setValue(list2);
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
