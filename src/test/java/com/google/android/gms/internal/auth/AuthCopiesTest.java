/*
 * Checks three helper classes by their behaviour: a remote call that forwards its request and
 * task, a list that grows and has a frozen variant, and map entries bound to their map's
 * mutability.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.TaskCompletionSource;
import common.Feature;
import java.util.Map;
import org.junit.Test;

public class AuthCopiesTest {
    @Test
    public void remoteCallHandsTheRequestAndTaskToTheService() {
        zzab api = new zzab();
        Feature request = new Feature();
        TaskCompletionSource<Object> task = new TaskCompletionSource<>();
        zzz[] callback = new zzz[1];
        Feature[] sent = new Feature[1];
        // The service lambda only records what it receives, which lets the asserts confirm that
        // the request passed unchanged and the callback holds api and task.
        zzp service = (cb, req) -> { callback[0] = cb; sent[0] = req; };
        new zzu(api, request).accept(new zzi(service), task);
        assertSame(request, sent[0]);
        assertSame(api, callback[0].api);
        assertSame(task, callback[0].completionSource);
    }

    @Test
    public void protobufListGrowsAndFrozenListRefusesChanges() {
        zzgg list = new zzgg();
        for (int i = 0; i < 12; i++) list.add("v" + i);
        list.add(0, "first");
        assertEquals(13, list.size());
        assertEquals("first", list.get(0));
        assertEquals("first", list.remove(0));
        // remove(0) leaves v0 through v11, twelve items, so set returns the replaced v0 and index
        // 12 is out of range.
        assertEquals("v0", list.set(0, "x"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(12));
        // zzd(20) returns a list of twelve, the original's size, since 12 + 8 = 20.
        assertEquals(20, ((zzgg) list.zzd(20)).size() + 8);
        assertThrows(UnsupportedOperationException.class, () -> zzgg.zze().add("y"));
    }

    @Test
    public void sortedMapEntryComparesAndRespectsMutability() {
        zzgv map = new zzgv();
        zzgp a = new zzgp(map, "a", 1), b = new zzgp(map, "b", 2);
        assertTrue(a.compareTo(b) < 0);
        assertEquals("a=1", a.toString());
        assertTrue(a.equals(Map.entry("a", 1)));
        assertEquals(1, a.setValue(5));
        // Marking the owning map immutable makes its entries refuse setValue.
        map.immutable = true;
        assertThrows(UnsupportedOperationException.class, () -> a.setValue(6));
    }
}
