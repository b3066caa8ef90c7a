/*
 * Lists every catalog song in a vertical RecyclerView below a banner ad, both from the
 * fragment_main layout. onCreateView inflates the layout, starts the ad request, and sets up the
 * list before filling it. populateAllSongs needs recyclerView to be assigned first.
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
import com.evlelor.song.free.noon.adapter.SongArrayAdapter;
import com.evlelor.song.free.noon.data.SongCatalog;
import com.evlelor.song.free.noon.model.Song;

public class AllSongsFragment extends Fragment {

    private RecyclerView recyclerView;

    private void populateAllSongs(){
        // The array follows HashMap iteration order, so songs are not shown in id order.
        Song[] allSongs = SongCatalog.songs.values().toArray(new Song[SongCatalog.songs.size()]);
        SongArrayAdapter adapter = new SongArrayAdapter(getActivity(), allSongs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        AdView adView = (AdView) view.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Set up the recycler view
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // Declares that item changes never alter the RecyclerView's own size, which lets it skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);

        // Populate the recycler view having all the songs
        populateAllSongs();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
