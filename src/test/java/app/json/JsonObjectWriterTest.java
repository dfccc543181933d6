/*
 * Serializes a nested map through JsonObjectWriter and compares the exact JSON text, covering
 * registered object and value encoders, lists, arrays, enums, map entries and skipped nulls. It
 * then checks that an unencodable object and a non-string map key raise EncodingException. The
 * write helper builds a fresh writer for each call and flushes its JsonWriter before reading the
 * output.
 */
package app.json;

import static org.junit.Assert.*;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonObjectWriterTest {
    /**
     * Encoded by the ObjectEncoder registered in write, which adds x and tags as named fields.
     */
    static final class Point { final int x = 3; final String[] tags = {"a", "b"}; }
    /**
     * An IntValued enum is written as its int value, 7, rather than its name.
     */
    enum Level implements IntValued { LOW; public int intValue() { return 7; } }
    enum Plain { HIGH }

    private String write(Object value, MapEntryEncoder fallback) throws Exception {
        StringWriter out = new StringWriter();
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(Point.class, (ObjectEncoder<Point>) (p, ctx) -> {
            ctx.add(FieldDescriptor.of("x"), p.x);
            ctx.add(FieldDescriptor.of("tags"), p.tags);
        });
        HashMap valueEncoders = new HashMap();
        valueEncoders.put(String.class, new ValueEncoder(0));
        valueEncoders.put(Boolean.class, new ValueEncoder(1));
        JsonObjectWriter writer = new JsonObjectWriter(out, objectEncoders, valueEncoders, fallback, true);
        writer.writeValue(value);
        // Text reaches the StringWriter only after this flush; reading before it could return
        // incomplete output.
        writer.jsonWriter.flush();
        return out.toString();
    }

    @Test
    public void writesObjectsArraysNumbersAndStrings() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("p", new Point());
        map.put("n", 1.5);
        map.put("list", Arrays.asList(1L, "s", true));
        // Byte arrays come out as a Base64 string, so bytes 1 and 2 give AQI=.
        map.put("bytes", new byte[] {1, 2});
        map.put("ints", new int[] {4, 5});
        // A null value drops its key entirely, so skipped is absent from the expected text.
        map.put("skipped", null);
        map.put("level", Level.LOW);
        map.put("plain", Plain.HIGH);
        // With MapEntryEncoder(1), a map entry becomes an object with key and value fields.
        map.put("entry", new AbstractMap.SimpleEntry<>("k", 2));
        assertEquals("{\"p\":{\"x\":3,\"tags\":[\"a\",\"b\"]},\"n\":1.5,\"list\":[1,\"s\",true],\"bytes\":\"AQI=\","
                + "\"ints\":[4,5],\"level\":7,\"plain\":\"HIGH\",\"entry\":{\"key\":\"k\",\"value\":2}}",
                write(map, new MapEntryEncoder(1)));
    }

    @Test
    public void refusesWhatItCannotEncode() {
        // A plain Object has no registered encoder, and MapEntryEncoder(0) does not accept it
        // either.
        assertThrows(EncodingException.class, () -> write(new Object(), new MapEntryEncoder(0)));
        Map<Object, Object> badKey = new HashMap<>();
        badKey.put(1, "x");
        // An Integer key is refused even though its value is a string.
        assertThrows(EncodingException.class, () -> write(badKey, new MapEntryEncoder(1)));
    }
}
