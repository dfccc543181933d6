/*
 * Runs MainActivity against a local BackendServer started for each test. Users are signed in and
 * chat messages sent through MessagesTest helpers, and the tests then check the unread count on
 * the messages button and the list in the messages tab. Results arrive asynchronously, so each
 * check follows an idleUntil wait for the awaited condition. The second test measures and lays out
 * the RecyclerView by hand so that its rows exist, then checks the row click and the back button.
 */
package app.ui;

import static backend.BackendCalls.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendCalls;
import backend.BackendServer;

import com.andremion.counterfab.CounterFab;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.MainActivity;
import com.dalrovik.gs2.activities.Messages;
import com.dalrovik.gs2.activities.MessagesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chats of the signed-in user on the main screen: the unread count on the messages button and the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = BackendCalls.serve();
        // Registers Picasso's provider, which the screens' image loading needs in this test run.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void tearDown() {
        // Stops the server so the next test starts with a fresh one.
        server.stop();
    }

    @Test
    public void unreadChatsAreCountedOnTheMessagesButton() throws Exception {
        // signIn returns the user's id, which is later matched against the uid extra of the chat
        // intent.
        String eve = MessagesTest.signIn(server, "eve@list.example", "Eve", "Hart", "token-eve");
        String fay = MessagesTest.signIn(server, "fay@list.example", "Fay", "Lind", "token-fay");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CounterFab button = main.findViewById(R.id.new_button);
        // The condition never holds, so the wait runs to idleUntil's own limit and lets the first
        // load finish before the count is read.
        idleUntil(() -> false);
        assertEquals(0, button.getCount());

        // Signing the first user in again makes them the current user, so the message goes from
        // them to the second user.
        MessagesTest.signIn(server, "eve@list.example", "Eve", "Hart", "token-eve");
        MessagesTest.send(MessagesTest.chatWith(fay), "are you there?");
        idleUntil(() -> button.getCount() == 1);
        assertEquals(1, button.getCount());

        // Fay reads the chat
        MessagesTest.signIn(server, "fay@list.example", "Fay", "Lind", "token-fay");
        // Opening the chat as the receiver marks it read, which the count dropping back to 0
        // confirms.
        MessagesTest.chatWith(eve);
        idleUntil(() -> button.getCount() == 0);
        assertEquals(0, button.getCount());
    }

    @Test
    public void messagesTabListsTheChatsNewestFirst() throws Exception {
        String gil = MessagesTest.signIn(server, "gil@list.example", "Gil", "Moor", "token-gil");
        String hal = MessagesTest.signIn(server, "hal@list.example", "Hal", "Nash", "token-hal");
        String ida = MessagesTest.signIn(server, "ida@list.example", "Ida", "Cole", "token-ida");
        MessagesTest.send(MessagesTest.chatWith(gil), "hi Gil");
        // The pause gives the two messages different times, so the newest-first order is certain.
        Thread.sleep(5);
        MessagesTest.send(MessagesTest.chatWith(hal), "hi Hal");
        idleUntil(() -> false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button opens the messages tab as a fragment tagged message.
        main.findViewById(R.id.new_button).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("message") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("message").getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The rows are created only once the list has a size, so it is measured and laid out at
        // 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Waits until both rows have a name bound, since names fill in after the list appears.
        idleUntil(() -> ((TextView) list.getChildAt(0).findViewById(R.id.name)).length() > 0 && ((TextView) list.getChildAt(1).findViewById(R.id.name)).length() > 0);
        // the reversed list: the newest chat is on top
        View top = list.getChildAt(0).getTop() < list.getChildAt(1).getTop() ? list.getChildAt(0) : list.getChildAt(1);
        assertEquals("Hal Nash", ((TextView) top.findViewById(R.id.name)).getText().toString());
        assertEquals("hi Hal", ((TextView) top.findViewById(R.id.message)).getText().toString());

        // Tapping a row starts Messages with the other user's id in the uid extra.
        top.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Messages.class.getName(), chat.getComponent().getClassName());
        assertEquals(hal, chat.getStringExtra("uid"));

        // The back button pops exactly one back stack entry and removes the tab's fragment.
        int entries = main.getSupportFragmentManager().getBackStackEntryCount();
        tab.findViewById(R.id.back_button).performClick();
        idleUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() < entries);
        assertEquals(entries - 1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("message") == null);
    }
}
