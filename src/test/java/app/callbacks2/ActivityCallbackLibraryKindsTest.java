/*
 * Checks ActivityCallback kinds that stand for small Kotlin standard library lambdas. Each is
 * built from a captured object and a kind number and is called through invoke with one argument.
 */
package app.callbacks2;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import kotlin.ranges.IntRange;
import org.junit.Test;

/** The kotlin-stdlib kinds of ActivityCallback (10 to 14). */
public class ActivityCallbackLibraryKindsTest {

    @Test
    public void libraryKindsComputeTheirValues() {
        // An empty Kotlin collection, which kind 10 compares its argument against.
        kotlin.collections.AbstractCollection<Object> list = new kotlin.collections.AbstractCollection<Object>() {
            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public Iterator<Object> iterator() {
                return Collections.emptyIterator();
            }
        };
        // Kind 10 turns the collection itself into the text (this Collection) and returns any
        // other element unchanged.
        assertEquals("(this Collection)", new ActivityCallback(list, 10).invoke(list));
        assertEquals("x", new ActivityCallback(list, 10).invoke("x"));
        // Kind 11 calls the captured Function0 and ignores its argument.
        assertEquals("done", new ActivityCallback((kotlin.jvm.functions.Function0) () -> "done", 11).invoke("it"));
        // Kind 12 puts the captured prefix in front: "> " followed by "a" gives "> a".
        assertEquals("> a", new ActivityCallback("> ", 12).invoke("a"));
        // Kind 13 takes the characters at the inclusive range 2..4 of the captured string: c, d
        // and e of abcdef.
        assertEquals("cde", new ActivityCallback("abcdef", 13).invoke(new IntRange(2, 4)));

        IOException original = new IOException("x");
        kotlin.jvm.functions.Function1<Throwable, Throwable> sameMessage = ex -> new IllegalStateException(ex.getMessage());
        kotlin.jvm.functions.Function1<Throwable, Throwable> otherMessage = ex -> new IllegalStateException("other");
        kotlin.jvm.functions.Function1<Throwable, Throwable> failing = ex -> { throw new RuntimeException(); };
        // Kind 14 passes the exception to the captured function and keeps the result only when its
        // message matches the original's. A different message, or a function that throws, gives
        // null.
        assertEquals("x", ((Throwable) new ActivityCallback(sameMessage, 14).invoke(original)).getMessage());
        assertNull(new ActivityCallback(otherMessage, 14).invoke(original));
        assertNull(new ActivityCallback(failing, 14).invoke(original));
    }
}
