/*
 * Holds one song immutably: the id that keys SongCatalog and the intent extra, the title, the raw
 * audio resource, and the ARGB colour painted behind its row.
 */
package com.evlelor.song.free.noon.model;

public class Song {

    private final String id;
    private final String title;
    private final int rawResId;
    private final int color;

    public Song(String id, String title, int rawResId, int color) {
        this.id = id;
        this.title = title;
        this.rawResId = rawResId;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getRawResId() {
        return rawResId;
    }

    public int getColor() {
        return color;
    }
}
