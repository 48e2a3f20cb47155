package com.renvolia.framework.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A named key/value store kept in SharedPreferences. Values are held in memory once loaded: set(),
 * delete() and deleteAll() change them at once, and save() (synchronous) or saveAsync() writes them
 * to disk. A missing int or long reads as -1, a missing boolean as false, a missing string as null.
 */
public class Settings {

    private SharedPreferences preferences;
    private final HashMap<String, Object> values = new HashMap<>();

    /**
     * A null name opens the application's default preferences file.
     */
    public void load(Context context, String name) {
        final String fileName = name != null ? name : context.getPackageName() + "_preferences";
        preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        synchronized (values) {
            values.clear();
            values.putAll(preferences.getAll());
        }
    }

    public void set(String key, Object value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
    }

    public boolean contains(String key) {
        synchronized (values) {
            return values.containsKey(key);
        }
    }

    public void delete(String key) {
        synchronized (values) {
            values.remove(key);
        }
    }

    public void deleteAll() {
        synchronized (values) {
            values.clear();
        }
    }

    public boolean getBoolean(String key) {
        final Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public int getInt(String key) {
        final Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(value.toString()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public long getLong(String key) {
        final Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value != null ? Long.parseLong(value.toString()) : -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public String getString(String key) {
        final Object value = get(key);
        return value != null ? value.toString() : null;
    }

    public void save() {
        final SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.commit();
        }
    }

    public void saveAsync() {
        final SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.apply();
        }
    }

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private SharedPreferences.Editor edit() {
        if (preferences == null) {
            return null;
        }
        final SharedPreferences.Editor editor = preferences.edit().clear();
        synchronized (values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                final Object value = entry.getValue();
                if (value instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(entry.getKey(), (Float) value);
                } else if (value instanceof Set) {
                    final Set<String> set = new HashSet<>();
                    for (Object item : (Set<?>) value) {
                        set.add(String.valueOf(item));
                    }
                    editor.putStringSet(entry.getKey(), set);
                } else {
                    editor.putString(entry.getKey(), value.toString());
                }
            }
        }
        return editor;
    }
}
