/*
 * A mutable map entry tied to its owning zzgv, ordered by its Comparable key. Equality and hashing
 * follow the Map.Entry rules, so an instance compares equal to any entry with equal key and value.
 * setValue calls zzgv.zzi on the owner before replacing the value.
 */
package com.google.android.gms.internal.auth;

import java.util.Map;


final class zzgp implements Map.Entry, Comparable {
    final zzgv zza;
    private final Comparable zzb;
    private Object zzc;

    public zzgp(zzgv map, Comparable key, Object value) {
        this.zza = map;
        this.zzb = key;
        this.zzc = value;
    }

    private static final boolean zzb(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // Orders by key only. Comparing with anything but a zzgp throws ClassCastException, and a
        // null key here throws NullPointerException.
        return this.zzb.compareTo(((zzgp) other).zzb);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        // Keys and values are compared with null-safe equality, so two null keys match.
        return zzb(this.zzb, entry.getKey()) && zzb(this.zzc, entry.getValue());
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.zzb;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.zzc;
    }

    @Override
    public final int hashCode() {
        int keyHash;
        Comparable key = this.zzb;
        int valueHash = 0;
        if (key == null) {
            keyHash = 0;
        } else {
            keyHash = key.hashCode();
        }
        Object value = this.zzc;
        if (value != null) {
            valueHash = value.hashCode();
        }
        // XOR of key and value hashes, with null counting as 0. For example, a null key with a
        // value hashing to 5 gives 0 ^ 5 = 5.
        return keyHash ^ valueHash;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        // Runs before the field changes, so if zzi throws, the old value stays in place.
        zzgv.zzi(this.zza);
        Object previous = this.zzc;
        this.zzc = value;
        return previous;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.zzb) + "=" + String.valueOf(this.zzc);
    }

    public final Comparable zza() {
        return this.zzb;
    }
}
