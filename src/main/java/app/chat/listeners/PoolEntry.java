/*
 * Hands out PoolEntry objects holding flags and two holder infos, reusing them from a shared
 * static pool.
 */
package app.chat.listeners;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import pool.SimplePool;

public final class PoolEntry {
    public static final SimplePool pool = new SimplePool(20, 1);
    public int flags;
    public ItemHolderInfo first;
    public ItemHolderInfo last;

    public static PoolEntry obtain() {
        PoolEntry entry = (PoolEntry) pool.acquire();
        // When the pool is empty, acquire returns null and a new entry is created.
        return entry == null ? new PoolEntry() : entry;
    }
}
