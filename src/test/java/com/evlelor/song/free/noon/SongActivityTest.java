/*
 * Robolectric tests that open SongActivity the way a user does, by clicking the first row of the
 * all-songs page, and then drive its playback, favourite, ringtone, alarm and share buttons. Every
 * song is registered as lasting 200 s, so advancing the main looper clock with idleFor moves
 * playback on and runs the per-second progress ticks.
 */
package com.evlelor.song.free.noon;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlelor.song.free.noon.data.FavoritesManager;
import com.evlelor.song.free.noon.data.PrefsUtil;
import com.evlelor.song.free.noon.data.SongCatalog;
import com.evlelor.song.free.noon.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongActivityTest {

    @Before
    public void letTheHostKnowTheSongs() {
        // Robolectric decodes no sound: each song lasts 200 seconds on its clock.
        for (Song song : SongCatalog.songs.values()) {
            // The key must match the data source the shadow player gets from MediaPlayer.create
            // for that raw id. MediaInfo gives a 200000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    "android.resource://com.evlelor.song.free.noon/" + song.getRawResId()),
                    new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
        // Each test starts with no FavoritesManager, so favourites made in one test do not carry
        // into another.
        ReflectionHelpers.setStaticField(FavoritesManager.class, "instance", null);
    }

    private static Intent clickFirstRow() {
        MainActivity main = MainActivityTest.start();
        MainActivityTest.rows(MainActivityTest.page(main, 0)).get(0).performClick();
        // Under Robolectric the click only records the started intent, which is returned here for
        // open.
        return shadowOf(main).getNextStartedActivity();
    }

    private static SongActivity open(Intent intent) {
        return Robolectric.buildActivity(SongActivity.class, intent).setup().get();
    }

    private static Song songOf(SongActivity activity) {
        return SongCatalog.songs.get(activity.getIntent().getStringExtra(SongActivity.EXTRA_SONG_ID));
    }

    private static File savedFile(Song song) {
        return new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/" + song.getTitle() + ".mp3");
    }

    private static String text(SongActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rowOpensItsSongWhichPlaysAndFollowsTheSeekBar() {
        SongActivity activity = open(clickFirstRow());
        assertEquals(songOf(activity).getTitle(), text(activity, R.id.title));
        assertEquals("Pause", text(activity, R.id.play));

        // After 50 of 200 s, progress is 25 and the time reads 0:50 / 3:20.
        idleFor(50);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seek);
        assertEquals(25, seekBar.getProgress());
        assertEquals("0:50 / 3:20", text(activity, R.id.time));

        // Calling the listener with fromUser true acts like a drag: 60 on a 200 s song seeks to
        // 120 s. One second later the tick shows 2:01, and 121/200 floors to 60.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60, true);
        idleFor(1);
        assertEquals(60, seekBar.getProgress());
        assertEquals("2:01 / 3:20", text(activity, R.id.time));

        activity.findViewById(R.id.play).performClick();
        assertEquals("Play", text(activity, R.id.play));
        // While paused the tick still runs but the position holds, so the text stays at 2:01.
        idleFor(10);
        assertEquals("2:01 / 3:20", text(activity, R.id.time));

        activity.findViewById(R.id.play).performClick();
        assertEquals("Pause", text(activity, R.id.play));
        // 121 + 100 s passes the 200 s end, so completion sets the label back to Play.
        idleFor(100);
        assertEquals("Play", text(activity, R.id.play));
    }

    @Test
    public void favouriteButtonAddsOverTheStoredSetAndRemoves() throws Exception {
        Intent intent = clickFirstRow();
        String id = intent.getStringExtra(SongActivity.EXTRA_SONG_ID);
        String stored = id.equals("1") ? "2" : "1";
        SongActivity activity = open(intent);
        // As after a restart: the set is stored, and the manager is made afresh.
        PrefsUtil.putStringSet(activity, "fav", Collections.singleton(stored));
        ReflectionHelpers.setStaticField(FavoritesManager.class, "instance", null);

        Button favorite = (Button) activity.findViewById(R.id.favorite);
        favorite.performClick();
        assertEquals("Remove from favourites", favorite.getText().toString());
        // Both ids in the default preferences file show the add was written out along with the
        // entry already stored.
        String file = new String(Files.readAllBytes(new File(activity.getDataDir(),
                "shared_prefs/com.evlelor.song.free.noon_preferences.xml").toPath()), "UTF-8");
        assertTrue(file, file.contains(">" + id + "<") && file.contains(">" + stored + "<"));
        // A newly started main screen lists both favourites.
        assertEquals(2, MainActivityTest.rows(MainActivityTest.page(MainActivityTest.start(), 1)).size());

        favorite.performClick();
        assertEquals("Add to favourites", favorite.getText().toString());
        assertEquals(Collections.singleton(stored), FavoritesManager.getInstance(activity).getFavorites());
    }

    @Test
    public void ringtoneAndAlarmButtonsSaveTheSongAndPointTheSettingAtIt() throws Exception {
        SongActivity activity = open(clickFirstRow());
        assertSetTo(activity, R.id.ringtone, Settings.System.RINGTONE);
        assertSetTo(activity, R.id.alarm, Settings.System.ALARM_ALERT);

        // A copy that fails is neither set nor shared.
        File file = savedFile(songOf(activity));
        // A directory at the copy's path makes the copy fail. After that, no media row is inserted
        // and no share chooser is started.
        file.delete();
        file.mkdir();
        int inserts = shadowOf(activity.getContentResolver()).getInsertStatements().size();
        activity.findViewById(R.id.ringtone).performClick();
        activity.findViewById(R.id.share).performClick();
        assertEquals(inserts, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertSetTo(SongActivity activity, int button, String setting) throws Exception {
        Song song = songOf(activity);
        File file = savedFile(song);
        // Deleting the file first makes the byte comparison prove that this click wrote the copy.
        file.delete();
        activity.findViewById(button).performClick();

        byte[] raw = activity.getResources().openRawResource(song.getRawResId()).readAllBytes();
        assertArrayEquals(raw, Files.readAllBytes(file.toPath()));
        ContentResolver resolver = activity.getContentResolver();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
        // The newest insert is this click's media row. Its DATA is the copy's path, and the
        // setting holds a URI under that insert's table URI.
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(file.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("Children's Songs", insert.getContentValues().getAsString(MediaStore.Audio.Media.ARTIST));
        String uri = Settings.System.getString(resolver, setting);
        assertTrue(uri, uri.startsWith(insert.getUri() + "/"));
    }

    @Test
    public void shareOffersTheSavedSoundFile() {
        SongActivity activity = open(clickFirstRow());
        activity.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        File file = savedFile(songOf(activity));
        assertTrue(file.exists());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
