/*
 * Feeds hand-built MatrixCursors to ResultMapper kinds, so each kind's way of reading rows is
 * checked without a database.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;
import android.util.Base64;

import app.encoding.Priority;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transport.context.TransportContext;

/** ResultMapper's event-store cursor kinds: joined payload chunks, transport contexts, first long. */
@RunWith(RobolectricTestRunner.class)
public class ResultMapperCursorKindsTest {

    @Test
    public void readsTheStoreCursors() {
        MatrixCursor chunks = new MatrixCursor(new String[]{"bytes"});
        chunks.addRow(new Object[]{new byte[]{1, 2, 3}});
        chunks.addRow(new Object[]{new byte[]{4, 5}});
        // Kind 7 joins the bytes column of all rows in row order: 3 bytes then 2 give the 5-byte
        // array.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, (byte[]) new ResultMapper(7).apply(chunks));

        MatrixCursor contexts = new MatrixCursor(new String[]{"_id", "backend_name", "priority", "extras"});
        // Extras are stored as Base64 text with the default flag 0 and come back decoded.
        contexts.addRow(new Object[]{1, "cct", 2, Base64.encodeToString(new byte[]{9}, 0)});
        contexts.addRow(new Object[]{2, "fcm", 0, null});
        List read = (List) new ResultMapper(3).apply(contexts);
        TransportContext first = (TransportContext) read.get(0);
        assertEquals("cct", first.backendName);
        // The stored priority 2 is read as HIGHEST.
        assertEquals(Priority.HIGHEST, first.priority);
        assertArrayEquals(new byte[]{9}, first.extras);
        // A null extras column gives null extras, not an empty array.
        assertNull(((TransportContext) read.get(1)).extras);

        // On a cursor with no rows, kind 2 gives 0L while kind 5 gives null.
        assertEquals(0L, new ResultMapper(2).apply(new MatrixCursor(new String[]{"n"})));
        assertNull(new ResultMapper(5).apply(new MatrixCursor(new String[]{"n"})));
    }
}
