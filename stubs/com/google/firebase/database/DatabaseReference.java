// Stand-in for Firebase Realtime Database's reference (not served here): reads and writes the
// in-memory tree of the FirebaseDatabase stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    /** {@code pathString} may hold several keys, as "a/b". */
    public DatabaseReference child(String pathString) {
        String[] keys = pathString.replaceAll("^/+|/+$", "").split("/+");
        String[] childPath = Arrays.copyOf(path, path.length + keys.length);
        System.arraycopy(keys, 0, childPath, path.length, keys.length);
        return new DatabaseReference(database, childPath);
    }

    /** Strings, numbers, booleans, maps and objects (by their getters and public fields); null removes. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }
}
