/*
 * Shows the favourite songs with the same layout and ad setup as the all-songs list. Ids come from
 * the shared FavoritesManager set and are turned into Song objects through SongCatalog. The list
 * is built once per onCreateView, so later changes to favourites appear only after the view is
 * created again.
 */
package com.evlelor.song.free.noon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evlelor.song.free.noon.R;
import com.evlelor.song.free.noon.adapter.SongListAdapter;
import com.evlelor.song.free.noon.data.FavoritesManager;
import com.evlelor.song.free.noon.data.SongCatalog;
import com.evlelor.song.free.noon.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoritesFragment extends Fragment {

    private RecyclerView recyclerView;

    /**
     * Adds one entry per stored id, in the set's iteration order. An empty set gives an empty
     * list.
     */
    private void populateFavorites(){
        Iterator<String> ids = FavoritesManager.getInstance(getActivity())
                .getFavorites().iterator();

        List<Song> favSongs = new ArrayList<>();
        while (ids.hasNext()){
            String currentId = ids.next();
            // Stored ids are strings, which matches the catalog's string keys.
            Song song = SongCatalog.songs.get(currentId);
            favSongs.add(song);
        }

        SongListAdapter adapter = new SongListAdapter(getActivity(), favSongs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The banner request is sent before the list is filled and loads independently of it.
        AdView adView = (AdView) view.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Set up the recycler view
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // Populate the recycler view with the favorite songs
        populateFavorites();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
