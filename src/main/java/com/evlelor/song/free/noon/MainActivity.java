/*
 * Shows three swipeable pages in a pager: position 0 lists all songs, 1 the favourites, and every
 * later position the about page. Tab titles come from the tabs string array, and that array's
 * length alone sets the page count, so with the three titles the tests expect, each page type
 * appears once.
 */
package com.evlelor.song.free.noon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.evlelor.song.free.noon.fragment.AboutFragment;
import com.evlelor.song.free.noon.fragment.AllSongsFragment;
import com.evlelor.song.free.noon.fragment.FavoritesFragment;

/**
 * The start: all songs, favourites and about, as swipeable pages with titled tabs.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final String[] titles = getResources().getStringArray(R.array.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for a position that has no fragment yet and
        // keeps the fragments it makes in the support fragment manager, so each page is built once
        // per activity.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new AllSongsFragment();
                    case 1:
                        return new FavoritesFragment();
                    default:
                        return new AboutFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
