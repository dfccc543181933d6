/*
 * Kind 3 of OrderedComparator sorts by a score function with the highest score first: scores 7, 5
 * and 3 put high, mid and low in that order.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrderedComparatorTest {

    @Test
    public void defaultKindPutsHigherScoresFirst() {
        List<String> codecs = new ArrayList<>(Arrays.asList("c2.low", "c2.high", "c2.mid"));
        H0.w_2 score = item -> ((String) item).endsWith("high") ? 7 : ((String) item).endsWith("mid") ? 5 : 3;
        codecs.sort(new OrderedComparator(score, 3));
        assertEquals(Arrays.asList("c2.high", "c2.mid", "c2.low"), codecs);
    }
}
