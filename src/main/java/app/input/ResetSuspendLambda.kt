package app.input

import kotlinx.coroutines.CoroutineScope

public class ResetSuspendLambda(handler: InputHandler) : suspend (CoroutineScope) -> Any? {
    @JvmField val handler: InputHandler

    init {
        this.handler = handler
    }

    /**
     * The value returned by measurementManager.getMeasurementApiStatus() is passed through unchanged as the result.
     */
    public override suspend fun invoke(scope: CoroutineScope): Any? {
        return handler.measurementManager.getMeasurementApiStatus()
    }
}
