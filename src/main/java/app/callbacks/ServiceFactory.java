package app.callbacks;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import com.google.common.base.Supplier;

import android.content.Context;

public final class ServiceFactory implements Supplier {
    public final int kind;
    public final Context context;

    public ServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new DefaultRenderersFactory(this.context);
            case 1:
                DefaultExtractorsFactory loggerOptions = new DefaultExtractorsFactory();
                return new DefaultMediaSourceFactory(this.context, loggerOptions);
            case 2:
                return new DefaultTrackSelector(this.context);
            default:
                DefaultBandwidthMeter singletonCache;
                // the shared instance is created once, on first request
                synchronized (DefaultBandwidthMeter.class) {
                    singletonCache = DefaultBandwidthMeter.getSingletonInstance(this.context);
                }
                return singletonCache;
        }
    }
}
