/*
 * Robolectric tests of the start screen. start builds MainActivity, page shows one pager position
 * and returns its fragment's view, and rows lays out that page's list and collects its rows. shown
 * and expected turn rows and songs into "title on colour" strings, compared as sets, so row order
 * is ignored. SongActivityTest reuses these helpers.
 */
package com.evlelor.song.free.noon;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlelor.song.free.noon.data.FavoritesManager;
import com.evlelor.song.free.noon.data.SongCatalog;
import com.evlelor.song.free.noon.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** README's start: launches the app in Robolectric and reads its pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // setup drives the activity through creation to visible, so the pager has its adapter
        // before a page is asked for.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // Idling the main looper runs the pending fragment transaction; before that, the page's
        // fragment or its view may not exist.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page's fragment with the pager's id and the position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    static List<TextView> rows(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv);
        // The list is measured and laid out by hand at an exact 480 by 20000 pixels, so it binds
        // every row at once. All fourteen rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    static Set<String> shown(List<TextView> rows) {
        Set<String> shown = new HashSet<>();
        for (TextView row : rows) {
            // setBackgroundColor gives each row a ColorDrawable, so the cast holds.
            shown.add(row.getText() + " on " + ((ColorDrawable) row.getBackground()).getColor());
        }
        return shown;
    }

    static Set<String> expected(Collection<Song> songs) {
        Set<String> expected = new HashSet<>();
        for (Song song : songs) {
            expected.add(song.getTitle() + " on " + song.getColor());
        }
        return expected;
    }

    @Test
    public void startsWithThreeTitledPagesAndListsEverySongOnItsColour() {
        MainActivity activity = start();
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals("All songs", pages.getPageTitle(0).toString());
        assertEquals("Favourites", pages.getPageTitle(1).toString());
        assertEquals("About", pages.getPageTitle(2).toString());

        List<TextView> rows = rows(page(activity, 0));
        // Fourteen rows plus equal sets means every catalogue song shows on its own colour.
        assertEquals(14, rows.size());
        assertEquals(expected(SongCatalog.songs.values()), shown(rows));
    }

    @Test
    public void favouritesPageListsTheSongsAddedBeforeIt() {
        // Clearing the singleton means no manager from another test is reused.
        ReflectionHelpers.setStaticField(FavoritesManager.class, "instance", null);
        FavoritesManager favorites = FavoritesManager.getInstance(RuntimeEnvironment.getApplication());
        favorites.addFavorite("3");
        favorites.addFavorite("12");

        assertEquals(expected(Arrays.asList(SongCatalog.songs.get("3"), SongCatalog.songs.get("12"))),
                shown(rows(page(start(), 1))));
    }

    @Test
    public void aboutPageShowsItsText() {
        MainActivity activity = start();
        // The about page's root view is itself the TextView.
        assertEquals(activity.getString(R.string.about), ((TextView) page(activity, 2)).getText().toString());
    }
}
