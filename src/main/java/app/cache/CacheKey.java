/*
 * Immutable value holding two timelines, two media period ids and six numeric fields, with
 * value-based equals and hashCode so instances can be compared or used as hash keys.
 */
package app.cache;

import java.util.Arrays;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class CacheKey {
    public final MediaPeriodId region;
    public final Timeline owner;
    public final long size;
    public final Timeline source;
    public final MediaPeriodId target;
    public final int priority, sequence;
    public final long expiry, createdAt, accessedAt;
    public CacheKey(final long expiry, final Timeline source, final int sequence, final MediaPeriodId target, final long size, final Timeline owner, final int priority, final MediaPeriodId region, final long createdAt, final long accessedAt) {
        this.expiry = expiry;
        this.source = source;
        this.sequence = sequence;
        this.target = target;
        this.size = size;
        this.owner = owner;
        this.priority = priority;
        this.region = region;
        this.createdAt = createdAt;
        this.accessedAt = accessedAt;
    }
    @Override
    public final boolean equals(final Object obj) {
        if(this == obj) {
            return true;
        }
        // Exact class comparison is used rather than instanceof; since the class is final, the two
        // behave the same.
        if(obj != null && CacheKey.class == obj.getClass()) {
            final CacheKey event = (CacheKey) obj;
            // Primitive fields are compared first, which is cheap. The four object fields go
            // through Util.areEqual, which treats two nulls as equal, so a null target or region
            // compares without throwing.
            return this.expiry == event.expiry && this.sequence == event.sequence && this.size == event.size && this.priority == event.priority && this.createdAt == event.createdAt && this.accessedAt == event.accessedAt && androidx.media3.common.util.Util.areEqual(this.source, event.source) && androidx.media3.common.util.Util.areEqual(this.target, event.target) && androidx.media3.common.util.Util.areEqual(this.owner, event.owner) && androidx.media3.common.util.Util.areEqual(this.region, event.region);
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, boxing the primitives, so equal keys
        // always get equal hashes; Arrays.hashCode counts a null element as 0.
        return Arrays.hashCode(new Object[]{this.expiry, this.source, this.sequence, this.target, this.size, this.owner, this.priority, this.region, this.createdAt, this.accessedAt});
    }
}
