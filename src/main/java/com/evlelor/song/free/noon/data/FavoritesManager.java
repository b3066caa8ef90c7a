/*
 * Keeps the favourite song ids as one shared in-memory set and writes the whole set back to
 * preferences under "fav" after each add or remove. The first caller of getInstance decides which
 * Context is kept.
 */
package com.evlelor.song.free.noon.data;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class FavoritesManager {

    private Set<String> favorites;
    private static FavoritesManager instance;
    private static Context appContext;

    private FavoritesManager(Context context){
        appContext = context;
        favorites = PrefsUtil.getStringSet(appContext, "fav");
        if(favorites == null)
            favorites = new HashSet<>();
        // A copy: a change to the set that getStringSet returns would never reach the file.
        favorites = new HashSet<>(favorites);
    }

    public static FavoritesManager getInstance(Context context){
        if(instance == null)
            instance = new FavoritesManager(context);
        return instance;
    }

    /**
     * Returns the live set. Changes made through it are saved only by the next add or remove.
     */
    public Set<String> getFavorites(){
        return favorites;
    }

    public void addFavorite(String songId){
        favorites.add(songId);
        PrefsUtil.putStringSet(appContext, "fav", favorites);
    }

    public void removeFavorite(String songId){
        favorites.remove(songId);
        PrefsUtil.putStringSet(appContext, "fav", favorites);
    }
}
