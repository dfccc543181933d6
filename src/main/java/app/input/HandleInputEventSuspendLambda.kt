package app.input

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

/**
 * uri and event are captured at construction; event may be null, uri must be set when this runs.
 * Both are forwarded unchanged.
 */
public class HandleInputEventSuspendLambda(handler: InputHandler, uri: Uri?, event: InputEvent?) :
    suspend (CoroutineScope) -> Unit {
    @JvmField val handler: InputHandler
    @JvmField val uri: Uri?
    @JvmField val event: InputEvent?

    init {
        this.handler = handler
        this.uri = uri
        this.event = event
    }

    public override suspend fun invoke(scope: CoroutineScope) {
        handler.measurementManager.registerSource(uri!!, event)
    }
}
