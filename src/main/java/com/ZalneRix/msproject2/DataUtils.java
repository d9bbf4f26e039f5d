/*
 * Wraps the app's private SharedPreferences file in static helpers that store, read, remove and
 * list values by key. Every method opens the same file, named by FILE_NAME, so all callers share
 * one key space. The activity uses it to remember whether the game has been entered. Writes go
 * through commit(), which saves synchronously before returning. The result of commit() is ignored.
 */
package com.ZalneRix.msproject2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class DataUtils {

    /**
     * Shared by every method, so a key written through put is seen by get, contains, remove,
     * getAll and clear.
     */
    public static final String FILE_NAME = "privacy_sp";

    /**
     * The runtime type of object chooses the typed setter. Boolean, Float, Integer and Long match
     * their own setters. Anything else is cast to String, so passing, for example, a Double throws
     * ClassCastException before anything is written.
     */
    public static void put(Context context, String key, Object object){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if(object instanceof Boolean){
            editor.putBoolean(key, (Boolean) object);
        }else if(object instanceof Float){
            editor.putFloat(key, (Float) object);
        }else if(object instanceof Integer){
            editor.putInt(key, (Integer) object);
        }else if(object instanceof Long){
            editor.putLong(key, (Long) object);
        }else{
            editor.putString(key , (String) object);
        }
        // commit() writes to disk on the calling thread, so the value is saved when put returns.
        editor.commit();
    }

    public static boolean isKeep(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        sp.contains(key);
        return false;
    }

    /**
     * The type of defaultObject chooses the getter and the return type. For example, get(ctx, "k",
     * "0") returns the stored String, or "0" when the key is absent. If defaultObject is null or
     * of another type, the method returns null. If the stored value has a different type than the
     * default, SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if(defaultObject instanceof Boolean){
            return sp.getBoolean(key, (Boolean) defaultObject);
        }else if(defaultObject instanceof Float){
            return sp.getFloat(key, (Float) defaultObject);
        }else if(defaultObject instanceof Integer){
            return sp.getInt(key, (Integer) defaultObject);
        }else if(defaultObject instanceof Long){
            return sp.getLong(key, (Long) defaultObject);
        }else if(defaultObject instanceof String){
            return sp.getString(key, (String) defaultObject);
        }else{
            return null;
        }

    }

    public static void remove(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns every entry in the file, keyed by name, with values of their stored types.
     */
    public static Map<String, ?> getAll(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Removes every key in the file, including keys written by other callers.
     */
    public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static boolean contains(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
