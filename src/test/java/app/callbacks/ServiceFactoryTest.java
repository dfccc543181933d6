package app.callbacks;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    @Test
    public void kindsSupplyThePlayerDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new ServiceFactory(context, 0).get() instanceof DefaultRenderersFactory);
        assertTrue(new ServiceFactory(context, 1).get() instanceof DefaultMediaSourceFactory);
        assertTrue(new ServiceFactory(context, 2).get() instanceof DefaultTrackSelector);
        Object meter = new ServiceFactory(context, 3).get();
        assertTrue(meter instanceof DefaultBandwidthMeter);
        assertSame(meter, new ServiceFactory(context, 3).get());
    }
}
