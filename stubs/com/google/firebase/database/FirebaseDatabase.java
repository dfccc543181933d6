// Stand-in for Firebase Realtime Database (not served here): one in-memory tree of maps (children
// sorted by key the way the real database sorts them), with value listeners that are told on the
// main looper of every change under or above their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The whole tree lives only in this process's memory; unlike the real database, nothing is
     * synced to a server or kept across restarts.
     */
    private Object root;
    private final List<Query> paths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private final List<Object> lastValues = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    synchronized Object read(String[] path) {
        Object node = root;
        for (int i = 0; i < path.length && node != null; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path[i]) : null;
        }
        return copy(node);
    }

    synchronized void write(String[] path, Object value) {
        root = put(root, path, 0, toTree(value));
        for (int i = 0; i < paths.size(); i++) {
            Object now = read(paths.get(i).path);
            if (!Objects.equals(now, lastValues.get(i))) {
                lastValues.set(i, now);
                deliver(paths.get(i), listeners.get(i), now);
            }
        }
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean keep) {
        Object now = read(query.path);
        if (keep) {
            paths.add(query);
            listeners.add(listener);
            lastValues.add(now);
        }
        deliver(query, listener, now);
    }

    synchronized void remove(Query query, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && Arrays.equals(paths.get(i).path, query.path)) {
                paths.remove(i);
                listeners.remove(i);
                lastValues.remove(i);
            }
        }
    }

    private void deliver(Query query, ValueEventListener listener, Object value) {
        String key = query.path.length == 0 ? null : query.path[query.path.length - 1];
        DataSnapshot snapshot = new DataSnapshot(key, copy(value));
        main.post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] path, int i, Object value) {
        if (i == path.length) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : newMap();
        Object child = put(map.get(path[i]), path, i + 1, value);
        if (child == null) map.remove(path[i]);
        else map.put(path[i], child);
        return map.isEmpty() ? null : map;
    }

    /** Keys that are 32-bit integers come first, by value; then the others, as strings. */
    static Map<String, Object> newMap() {
        return new TreeMap<>((a, b) -> {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        });
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = newMap();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }

    /** String, Boolean, Long, Double, or a map of these; a map or object comes in through its entries or properties. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            return n instanceof Double || n instanceof Float ? (Object) n.doubleValue() : (Object) n.longValue();
        }
        Map<String, Object> map = newMap();
        // Lists and arrays, which Firebase stores as children keyed 0, 1, 2, get no special case
        // here and go through reflection like any other object.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) putChild(map, String.valueOf(e.getKey()), e.getValue());
        } else {
            try {
                // Unlike Firebase, which honours @Exclude and @PropertyName, this writes every
                // public getter and field under its bean name.
                for (Method m : value.getClass().getMethods()) {
                    String name = m.getName();
                    if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || name.equals("getClass")) continue;
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix == 0 || name.length() == prefix) continue;
                    putChild(map, Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), m.invoke(value));
                }
                for (Field f : value.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) putChild(map, f.getName(), f.get(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        Object child = toTree(value);
        if (child != null) map.put(key, child);
    }
}
