package app.cache;

import java.util.Arrays;

import media.core.FollowViewHolder;

/**
 * Immutable value type. Equality and hashing cover all ten fields, so two keys match only when
 * every counter, time and reference agrees.
 */
public final class CacheKey {
    public final media.source.PeriodId region;
    public final FollowViewHolder owner;
    public final long size;
    public final FollowViewHolder source;
    public final media.source.PeriodId target;
    public final int priority, sequence;
    public final long expiry, createdAt, accessedAt;
    public CacheKey(final long expiry, final FollowViewHolder source, final int sequence, final media.source.PeriodId target, final long size, final FollowViewHolder owner, final int priority, final media.source.PeriodId region, final long createdAt, final long accessedAt) {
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
        // This compares exact classes rather than using instanceof. Because the class is final,
        // the two tests give the same result.
        if(obj != null && CacheKey.class == obj.getClass()) {
            final CacheKey event = (CacheKey) obj;
            return this.expiry == event.expiry && this.sequence == event.sequence && this.size == event.size && this.priority == event.priority && this.createdAt == event.createdAt && this.accessedAt == event.accessedAt && app.common.CommonUtils.areEqual(this.source, event.source) && app.common.CommonUtils.areEqual(this.target, event.target) && app.common.CommonUtils.areEqual(this.owner, event.owner) && app.common.CommonUtils.areEqual(this.region, event.region);
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // The primitive fields are boxed into the array. The order differs from equals, but both
        // cover the same fields, so equal keys still get equal hashes.
        return Arrays.hashCode(new Object[]{this.expiry, this.source, this.sequence, this.target, this.size, this.owner, this.priority, this.region, this.createdAt, this.accessedAt});
    }
}
