/*
 * Runs the three suspend lambdas of InputHandler to completion with runBlocking against a fake
 * MeasurementManager. It checks that the input-event and URI lambdas reach registerSource and
 * registerTrigger in that order, and that the reset lambda returns the manager's API status.
 */
package app.input;

import static org.junit.Assert.*;

import android.net.Uri;
import android.view.InputEvent;
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementLambdasTest {
    private final List<Object> calls = new ArrayList<>();
    /**
     * The fake returns its results directly instead of suspending, so each runBlocking call
     * finishes at once; only the two registration calls are logged, as strings that carry the URI.
     */
    private final InputHandler handler = new InputHandler(new MeasurementManager() {
        public Object deleteRegistrations(DeletionRequest r, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        public Object registerSource(Uri uri, InputEvent event, Continuation<? super Unit> c) { calls.add("source " + uri); return Unit.INSTANCE; }
        public Object registerTrigger(Uri uri, Continuation<? super Unit> c) { calls.add("trigger " + uri); return Unit.INSTANCE; }
        public Object registerWebSource(WebSourceRegistrationRequest r, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        public Object registerWebTrigger(WebTriggerRegistrationRequest r, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        public Object getMeasurementApiStatus(Continuation<? super Integer> c) { return 1; }
    });

    @Test
    public void lambdasForwardToTheMeasurementManager() throws Exception {
        Uri uri = Uri.parse("https://example.test/a");
        // The input event is null; the fake ignores it and logs only the URI.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new HandleInputEventSuspendLambda(handler, uri, null));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new HandleUriSuspendLambda(handler, uri));
        assertEquals(List.of("source " + uri, "trigger " + uri), calls);
        // The fake's getMeasurementApiStatus gives 1, so a result of 1 shows the reset lambda
        // passes that status back.
        assertEquals(1, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ResetSuspendLambda(handler)));
    }
}
