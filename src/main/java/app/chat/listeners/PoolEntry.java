package app.chat.listeners;

import pool.SimplePool;

public final class PoolEntry {
    public static final SimplePool pool = new SimplePool(20, 1);
    public int flags;
    public LayoutInfo first;
    public LayoutInfo last;

    /**
     * Falls back to a fresh instance whenever the pool returns nothing.
     */
    public static PoolEntry obtain() {
        PoolEntry entry = (PoolEntry) pool.acquire();
        return entry == null ? new PoolEntry() : entry;
    }
}
