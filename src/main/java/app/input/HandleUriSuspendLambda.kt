package app.input

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

public class HandleUriSuspendLambda(handler: InputHandler, uri: Uri?) :
    suspend (CoroutineScope) -> Unit {
    @JvmField val handler: InputHandler
    @JvmField val uri: Uri?

    init {
        this.handler = handler
        this.uri = uri
    }

    /**
     * uri must be set when this runs. It is forwarded unchanged, and any result is discarded.
     */
    public override suspend fun invoke(scope: CoroutineScope) {
        handler.measurementManager.registerTrigger(uri!!)
    }
}
