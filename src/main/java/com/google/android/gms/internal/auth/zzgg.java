/*
 * An array-backed random-access list whose mutating methods first call the inherited zza(), with
 * mutability passed to zzdr at construction. zzc counts the live elements at the front of zzb.
 * When the array is full, add grows it to size*3/2+1, and zzd copies the list into a new mutable
 * instance with a chosen capacity. Each change bumps modCount.
 */
package com.google.android.gms.internal.auth;


import java.util.Arrays;
import java.util.RandomAccess;

final class zzgg extends zzdr implements RandomAccess {
    /**
     * One shared empty instance, created immutable with a zero-length array, returned by zze().
     */
    private static final zzgg zza = new zzgg(new Object[0], 0, false);
    private Object[] zzb;
    private int zzc;

    /**
     * A new mutable list starts with room for 10 elements and size 0.
     */
    public zzgg() {
        this(new Object[10], 0, true);
    }

    private zzgg(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.zzb = elements;
        this.zzc = size;
    }

    public static zzgg zze() {
        return zza;
    }

    private final String zzf(int index) {
        return "Index:" + index + ", Size:" + this.zzc;
    }

    private final void zzg(int index) {
        if (index < 0 || index >= this.zzc) {
            throw new IndexOutOfBoundsException(zzf(index));
        }
    }

    @Override // java.util.List
    public final Object get(int index) {
        zzg(index);
        return this.zzb[index];
    }

    @Override // java.util.List
    public final Object remove(int index) {
        zza();
        zzg(index);
        Object[] elements = this.zzb;
        Object removed = elements[index];
        int size = this.zzc;
        // Shifts the tail left over the removed slot; removing the last element needs no copy. For
        // example, with size 5, index 1 moves the 3 elements at 2..4 down to 1..3.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, (size - index) - 1);
        }
        this.zzc--;
        this.modCount++;
        return removed;
    }

    @Override // com.google.android.gms.internal.auth.zzdr, java.util.List
    public final Object set(int index, Object element) {
        zza();
        zzg(index);
        Object[] elements = this.zzb;
        Object previous = elements[index];
        elements[index] = element;
        this.modCount++;
        return previous;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.zzc;
    }

    @Override // com.google.android.gms.internal.auth.zzdr, com.google.android.gms.internal.auth.zzez
    public final zzez zzd(int capacity) {
        // The new array has exactly capacity slots, so a capacity below the current size would
        // drop elements and is rejected. The copy is always mutable, whatever this list's flag is.
        if (capacity >= this.zzc) {
            return new zzgg(Arrays.copyOf(this.zzb, capacity), this.zzc, true);
        }
        throw new IllegalArgumentException();
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int index, Object element) {
        zza();
        if (index >= 0) {
            int size = this.zzc;
            // index may equal size, which appends; anything above size, or negative, ends at the
            // IndexOutOfBoundsException below.
            if (index <= size) {
                Object[] elements = this.zzb;
                if (size < elements.length) {
                    System.arraycopy(elements, index, elements, index + 1, size - index);
                } else {
                    // When full, one new array is filled around the gap instead of growing and
                    // then shifting. For example, size 10 grows to 10*3/2+1 = 16 slots; size 0
                    // grows to 1.
                    Object[] grown = new Object[((size * 3) / 2) + 1];
                    System.arraycopy(elements, 0, grown, 0, index);
                    // this.zzb and this.zzc still hold the old array and size here, since zzb is
                    // replaced only on the next line.
                    System.arraycopy(this.zzb, index, grown, index + 1, this.zzc - index);
                    this.zzb = grown;
                }
                this.zzb[index] = element;
                this.zzc++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(zzf(index));
    }

    @Override // com.google.android.gms.internal.auth.zzdr, java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean add(Object element) {
        zza();
        int size = this.zzc;
        Object[] elements = this.zzb;
        // Grows only when every slot is used. For example, 10 full slots become 16; a zero-length
        // array, as produced by zzd(0) on an empty list, becomes 1.
        if (size == elements.length) {
            this.zzb = Arrays.copyOf(elements, ((size * 3) / 2) + 1);
        }
        Object[] target = this.zzb;
        int position = this.zzc;
        this.zzc = position + 1;
        target[position] = element;
        this.modCount++;
        return true;
    }
}
