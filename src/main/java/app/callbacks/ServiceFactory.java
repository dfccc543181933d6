/*
 * Supplies context-based services through one Provider, with the kind chosen at construction
 * deciding what get returns. Kinds 0, 1 and 2 build a fresh object on every call, and any other
 * kind returns the process-wide SingletonCache, creating it on first use.
 */
package app.callbacks;

import cache.CacheBuilder;
import cache.SingletonCache;
import logger.EventLogger;
import options.LoggerOptions;
import providers.Provider;
import storage.StorageProvider;

import android.content.Context;

public final class ServiceFactory implements Provider {
    public final int kind;
    public final Context context;

    public ServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        // Nothing is cached for kinds 0 to 2, so two calls return two separate objects.
        switch (this.kind) {
            case 0:
                return new ContextComponent(this.context);
            case 1:
                LoggerOptions loggerOptions = new LoggerOptions();
                return new EventLogger(this.context, loggerOptions);
            case 2:
                return new StorageProvider(this.context);
            default:
                SingletonCache singletonCache;
                // the shared instance is created once, on first request
                synchronized (SingletonCache.class) {
                    // Locking on the class object stops concurrent callers from each creating an
                    // instance; the builder's context, entries, capacity, time source and enabled
                    // flag go into the constructor.
                    if (SingletonCache.instance == null) {
                        CacheBuilder cacheBuilder = new CacheBuilder(this.context);
                        SingletonCache.instance = new SingletonCache(cacheBuilder.context, cacheBuilder.entries, cacheBuilder.capacity, cacheBuilder.timeSource, cacheBuilder.enabled);
                    }
                    singletonCache = SingletonCache.instance;
                }
                return singletonCache;
        }
    }
}
