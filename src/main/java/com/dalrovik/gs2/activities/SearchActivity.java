/*
 * Filters users and posts fetched from the server against a query that re-runs on every edit.
 * onCreate builds the views and both adapters, shows the starting query, then queues the two
 * requests through r_2. Each reply appends to its list and calls show with the stored query, so
 * results fill in as data arrives. show picks the adapter by the query's first character, puts it
 * in the single RecyclerView and sets the empty text's visibility.
 */
package com.dalrovik.gs2.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovik.gs2.R;
import com.dalrovik.gs2.model.ModelPostLatest;
import com.dalrovik.gs2.model.UserModelLatest;
import com.google.android.gms.common.internal.r_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.UsersViewModel;
import app.feed3.PostAdapter;
import app.feed3.UserListAdapter;

/**
 * Search started with the extra "query": "#tag" lists the posts holding the tag, anything else
 * ("" or "@name") the users whose name matches. Users come from getusers.php, posts from
 * getrandomposts.php; the typed query filters them again.
 */
public final class SearchActivity extends AppCompatActivity {
    public final ArrayList<UserModelLatest> users = new ArrayList<>();
    public final ArrayList<ModelPostLatest> posts = new ArrayList<>();
    public UserListAdapter userAdapter;
    public PostAdapter postAdapter;
    public RecyclerView list;
    public TextView emptyText;
    /**
     * Holds the last text passed to show; the reply callbacks re-run it so late data is filtered
     * like the current input.
     */
    public String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EditText input = findViewById(R.id.search_input);
        list = findViewById(R.id.search_list);
        emptyText = findViewById(R.id.search_empty);
        list.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserListAdapter(this, new ViewModelProvider(this).get(UsersViewModel.class));
        postAdapter = new PostAdapter(this);
        // The extra may be absent, so null becomes an empty query, which lists every user once
        // they load.
        String extra = getIntent().getStringExtra("query");
        input.setText(extra == null ? "" : extra);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString());
            }
        });
        show(input.getText().toString());
        try {
            JSONObject body = new JSONObject();
            // Both requests send the same body, which holds only the signed-in uid. Any exception
            // while building or queuing them lands in the catch below, is only logged, and leaves
            // the lists empty.
            body.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
            r_2 request = new r_2(this);
            request.p("getusers.php", body, response -> {
                JSONArray data = ((JSONObject) response).optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    users.add(new Gson().fromJson(data.optJSONObject(i).toString(), UserModelLatest.class));
                }
                // Volley delivers replies on the main thread. The stored query is used because the
                // input may have changed since the request was sent.
                show(query);
            }, error -> Log.i("TAG", "search users: " + error));
            request.p("getrandomposts.php", body, response -> {
                JSONArray data = ((JSONObject) response).optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    posts.add(new Gson().fromJson(data.optJSONObject(i).toString(), ModelPostLatest.class));
                }
                show(query);
            }, error -> Log.i("TAG", "search posts: " + error));
        } catch (Exception e) {
            Log.i("TAG", "search: " + e);
        }
    }

    /** Shows what matches q: posts for "#tag", otherwise users. */
    public final void show(String q) {
        query = q;
        // Lowercased with Locale.ROOT so case is ignored the same way whatever the device locale.
        String text = q.toLowerCase(Locale.ROOT);
        boolean found;
        if (text.startsWith("#")) {
            postAdapter.items.clear();
            for (ModelPostLatest post : posts) {
                // The "#" stays in the search text, so "#Food" matches a description containing
                // "#food", such as "lunch #food". A bare "#" matches every description that has
                // any "#".
                if (post.getDes().toLowerCase(Locale.ROOT).contains(text)) postAdapter.items.add(post);
            }
            postAdapter.notifyDataSetChanged();
            // setAdapter is called only when switching modes, so typing within one mode just
            // refreshes the current adapter.
            if (list.getAdapter() != postAdapter) list.setAdapter(postAdapter);
            found = !postAdapter.items.isEmpty();
        } else {
            // A leading "@" is dropped. An empty name is contained in every string, so "" or "@"
            // matches all users.
            String name = text.startsWith("@") ? text.substring(1) : text;
            ArrayList<UserModelLatest> matches = new ArrayList<>();
            for (UserModelLatest user : users) {
                String first = user.getFirstName().toLowerCase(Locale.ROOT), last = user.getLastName().toLowerCase(Locale.ROOT);
                // Three forms are tried. For first name Ana and last name Li, "ana l" matches "ana
                // li" and "ana.l" matches "ana.li"; any part of the username also matches.
                if ((first + " " + last).contains(name) || (first + "." + last).contains(name)
                        || user.getUsername().toLowerCase(Locale.ROOT).contains(name)) matches.add(user);
            }
            // Both adapter lists are emptied so addUsers starts from nothing.
            userAdapter.users.clear();
            userAdapter.userIds.clear();
            userAdapter.addUsers(matches);
            if (list.getAdapter() != userAdapter) list.setAdapter(userAdapter);
            found = !matches.isEmpty();
        }
        emptyText.setVisibility(found ? View.GONE : View.VISIBLE);
    }
}
