/*
 * Runs SearchActivity under Robolectric with a query extra and checks which adapter it shows. A #
 * tag query lists matching posts through PostAdapter, a query for a handle lists users through
 * UserListAdapter, and an empty query also lists users.
 */
package com.dalrovik.gs2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed3.PostAdapter;
import app.feed3.UserListAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends FeedTestBase {

    /**
     * Builds and sets up a fresh activity for each query, then idles so the search results reach
     * the adapters before the caller reads them.
     */
    private SearchActivity search(String query) throws Exception {
        Intent intent = new Intent(app, SearchActivity.class).putExtra("query", query);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void tagsFindPostsAndNamesFindUsers() throws Exception {
        String bob = signIn("bob@example.org", "Bob", "Stone");
        signIn("carl@example.org", "Carl", "Dunn");
        // Ann signs in last, and she is the account stored as me.
        me = signIn("ann@example.org", "Ann", "Lee");
        post("p1", bob, "text", "warm #sun today");
        post("p2", bob, "text", "#rain again");

        SearchActivity tags = search("#sun");
        assertTrue(tags.list.getAdapter() instanceof PostAdapter);
        assertEquals(1, tags.postAdapter.items.size());
        assertEquals("p1", tags.postAdapter.items.get(0).getPostId());

        SearchActivity mention = search("@bob.stone");
        assertTrue(mention.list.getAdapter() instanceof UserListAdapter);
        assertEquals(1, mention.userAdapter.users.size());

        // Three accounts signed in above, yet the empty query lists two users.
        assertEquals(2, search("").userAdapter.users.size());
    }
}
