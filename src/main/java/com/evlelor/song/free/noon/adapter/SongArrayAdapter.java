/*
 * Feeds an array of songs to SongListAdapter through a fixed-size list backed by that array.
 */
package com.evlelor.song.free.noon.adapter;

import android.content.Context;

import com.evlelor.song.free.noon.model.Song;

import java.util.Arrays;

public class SongArrayAdapter extends SongListAdapter {

    public SongArrayAdapter(Context context, Song[] songs) {
        super(context, Arrays.asList(songs));
    }
}
