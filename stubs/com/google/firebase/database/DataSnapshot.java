// Stand-in for Firebase Realtime Database's snapshot (not served here): a copy of one location
// of the in-memory tree; getValue(Class) fills an object through its setters or public fields.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        }
        return children;
    }

    /** String, Boolean, Long, Double or a Map of these, or null. */
    public Object getValue() {
        // Maps always come back as maps here, while Firebase turns children keyed by dense
        // integers 0, 1, 2 into a List.
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type.isPrimitive()) throw new RuntimeException("Can't convert null to " + type);
            return null;
        }
        if (type == Object.class || type.isInstance(value)) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (value instanceof Boolean && type == boolean.class) return value;
        if (!(value instanceof Map) || type.isPrimitive() || type.getName().startsWith("java.")) {
            // Firebase throws DatabaseException for a failed conversion; this stub throws a plain
            // RuntimeException.
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            Map<String, Method> setters = new HashMap<>();
            for (Method m : type.getMethods()) {
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                    setters.put(m.getName().substring(3).toLowerCase(Locale.US), m);
                }
            }
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String name = ((String) e.getKey()).toLowerCase(Locale.US);
                Method setter = setters.get(name);
                if (setter != null) {
                    setter.invoke(object, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                // Keys with no matching setter or public field are dropped silently here, whereas
                // Firebase logs a warning for them.
                for (Field f : type.getFields()) {
                    if (f.getName().toLowerCase(Locale.US).equals(name) && !Modifier.isStatic(f.getModifiers())) {
                        f.set(object, convert(e.getValue(), f.getType()));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
