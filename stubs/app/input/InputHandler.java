// Stand-in for ads-adservices-java's MeasurementManagerFutures.Api33Ext5JavaImpl (private there): the holder of the
// MeasurementManager that the app/input suspend lambdas call.
package app.input;

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager;

public class InputHandler {
    public final MeasurementManager measurementManager;

    public InputHandler(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }
}
