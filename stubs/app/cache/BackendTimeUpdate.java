// Stand-in for datatransport's recordNextCallTime step (a private lambda there): sets the next request
// time of a transport context, adding its row when there is none.
package app.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.priority.PriorityMapper;
import transport.context.TransportContext;

public final class BackendTimeUpdate implements transport.store.EventStoreHook {
    public final long nextTime;
    public final TransportContext context;

    public BackendTimeUpdate(long nextTime, TransportContext context) {
        this.nextTime = nextTime;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextTime);
        String[] args = {context.backendName, String.valueOf(PriorityMapper.toValue(context.priority))};
        if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", context.backendName);
            values.put("priority", PriorityMapper.toValue(context.priority));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
