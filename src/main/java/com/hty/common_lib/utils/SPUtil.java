/*
 * Every call opens the "share_data" preferences of App's context. put picks the typed setter from
 * the value's class and get picks the typed getter from the default's class, so a key must be read
 * with a default of the type it was written with. Writes are applied asynchronously.
 */
package com.hty.common_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hty.common_lib.App;

/**
 * SharedPreferences file "share_data": put and get by the type of the value or default.
 */
public class SPUtil {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(String fileName) {
        return App.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp(FILE_NAME).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString; null is stored as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, while the new value is readable at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp(FILE_NAME);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, such as a String, reads the key as a string; SharedPreferences throws
        // ClassCastException if the stored type differs.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Unlike the other methods, this one takes the file name.
     */
    public static void remove(String fileName, String key) {
        sp(fileName).edit().remove(key).apply();
    }

    public static void clear() {
        // Clears the whole file, the stored login included.
        sp(FILE_NAME).edit().clear().apply();
    }
}
