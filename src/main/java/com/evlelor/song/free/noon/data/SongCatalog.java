/*
 * A fixed in-memory table of the app's songs, filled once by the static initializer when the class
 * is first used. Each map key equals the id string passed as the first Song argument. This lets
 * code that holds a stored id, such as FavoritesFragment, look a song up directly.
 */
package com.evlelor.song.free.noon.data;

import android.graphics.Color;

import com.evlelor.song.free.noon.R;
import com.evlelor.song.free.noon.model.Song;

import java.util.HashMap;
import java.util.Map;

public class SongCatalog {
    /**
     * Because this is a HashMap, iterating its values does not follow the numeric order of the
     * keys.
     */
    public static final Map<String, Song> songs = new HashMap<>();

    static {
        // Each entry pairs an id and a title with a raw resource and a colour parsed from a
        // #RRGGBB string.
        songs.put("1", new Song("1", "أحلى الليالي", R.raw.song1, Color.parseColor("#671e8b")) );
        songs.put("2", new Song("2", "يا زارعين السمسم", R.raw.song2, Color.parseColor("#A637Ea")));
        songs.put("3", new Song("3", "طيري يا عصفورة", R.raw.song3, Color.parseColor("#751CEC")));
        songs.put("4", new Song("4", "احلى بابا", R.raw.song4, Color.parseColor("#5c34aa")));
        songs.put("5", new Song("5", "مدرستي", R.raw.song5, Color.parseColor("#844D9E")));
        songs.put("6", new Song("6", "لا لي لو", R.raw.song6, Color.parseColor("#A269EF")));
        songs.put("7", new Song("7", "أغاني زمان", R.raw.song7, Color.parseColor("#8678df")));
        songs.put("8", new Song("8", "دفتر والوان", R.raw.song8, Color.parseColor("#7e3988")));
        songs.put("9", new Song("9", "طاقة حياتي", R.raw.song9, Color.parseColor("#a882f6")));
        songs.put("10", new Song("10", "اعطونا الطفولة", R.raw.song10, Color.parseColor("#8c4fb6")));
        songs.put("11", new Song("11", "السعودية", R.raw.song11, Color.parseColor("#7828FD")));
        songs.put("12", new Song("12", "عالروضة", R.raw.song12, Color.parseColor("#5d0e9f")));
        songs.put("13", new Song("13", "الحلم الأتي", R.raw.song13, Color.parseColor("#9400FF")));
        songs.put("14", new Song("14", "الله على الصحبة", R.raw.song14, Color.parseColor("#9F8BE5")));
    }
}
