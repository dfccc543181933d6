/*
 * Checks that GeneratorIterator walks a GeneratorSequence from its seed until the next function
 * returns null, and then throws.
 */
package app.sequence;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class GeneratorIteratorTest {
    @Test
    public void iteratesUntilTheGeneratorGivesNull() {
        // The seed is 1 and the next function adds one while the value is below 3, giving 1, 2, 3
        // and then null.
        GeneratorIterator<Integer> it = new GeneratorIterator<>(new GeneratorSequence<Integer>(() -> 1, v -> v < 3 ? v + 1 : null));
        List<Integer> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.next());
        assertEquals(List.of(1, 2, 3), seen);
        assertThrows(NoSuchElementException.class, it::next);
        // A null seed gives an empty iteration.
        assertFalse(new GeneratorIterator<>(new GeneratorSequence<Integer>(() -> null, v -> v)).hasNext());
    }
}
