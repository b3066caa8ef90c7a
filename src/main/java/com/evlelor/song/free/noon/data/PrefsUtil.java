/*
 * Reads and writes string sets in the app's default SharedPreferences.
 */
package com.evlelor.song.free.noon.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Set;

public final class PrefsUtil {
    /**
     * Returns null when nothing has been stored under the key.
     */
    public static Set<String> getStringSet(Context context, final String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        if(prefs != null)
        {
            return prefs.getStringSet(key, null);
        }

        return null;
    }

    /**
     * Skips the write and returns false for a null or empty key. Otherwise commit() writes
     * synchronously, and its success flag is returned.
     */
    public static boolean putStringSet(Context context, final String key, final Set<String> values) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean ok = false;
        if((prefs != null) && !TextUtils.isEmpty(key)) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet(key, values);
            ok = editor.commit();
        }

        return ok;
    }
}
