/*
 * Binds a list of songs to RecyclerView rows, each a single TextView showing the title on the
 * song's colour. Clicking a row starts SongActivity with that song's id as EXTRA_SONG_ID.
 */
package com.evlelor.song.free.noon.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelor.song.free.noon.R;
import com.evlelor.song.free.noon.SongActivity;
import com.evlelor.song.free.noon.model.Song;

import java.util.List;

/**
 * One row a song: its title on its colour. A click opens the song screen for that song.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    private final Context context;
    private final List<Song> songs;

    public SongListAdapter(Context context, List<Song> songs) {
        this.context = context;
        // The list is kept, not copied, so changes to it show only after the matching notify call.
        this.songs = songs;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_song root must be a TextView, because SongViewHolder casts it. attachToRoot is
        // false because RecyclerView adds the row itself.
        return new SongViewHolder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        final Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.title.setBackgroundColor(song.getColor());
        // Each bind sets a fresh listener that captures this position's song, so a recycled row
        // opens the song it now shows.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SongActivity.class)
                        .putExtra(SongActivity.EXTRA_SONG_ID, song.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class SongViewHolder extends RecyclerView.ViewHolder {

        final TextView title;

        SongViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }
}
