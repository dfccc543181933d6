/*
 * SimplePool holds released objects up to its capacity and hands back the most recently released
 * first; a second argument of 1 makes a repeated release of one object throw.
 */
package pool;

import static org.junit.Assert.*;

import org.junit.Test;

public class SimplePoolTest {
    @Test
    public void acquiresLastReleasedAndRefusesWhenFull() {
        SimplePool<String> pool = new SimplePool<>(2, 0);
        assertNull(pool.acquire());
        assertTrue(pool.release("a"));
        assertTrue(pool.release("b"));
        // The capacity of 2 is already reached, so the third release is refused with false.
        assertFalse(pool.release("c"));
        assertEquals("b", pool.acquire());
        assertEquals("a", pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new SimplePool<String>(0, 1));
    }

    @Test
    public void checkingModeRefusesADoubleRelease() {
        SimplePool<Object> pool = new SimplePool<>(2, 1);
        Object item = new Object();
        assertTrue(pool.release(item));
        assertThrows(IllegalStateException.class, () -> pool.release(item));
        assertEquals(1, pool.size);
        assertSame(item, pool.acquire());
    }
}
