/*
 * Plays the song whose catalogue id arrives in the intent. A runnable on the main-thread handler
 * reposts itself each second to keep the seek bar and the elapsed/total time in step. Seek bar
 * drags move the player, the play button toggles pause, and completion resets the button label.
 * The favourite button flips the song's id in the FavoritesManager set and relabels itself from
 * that set. Ringtone, alarm and share pass the song's raw resource name and title to AudioUtils.
 */
package com.evlelor.song.free.noon;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlelor.song.free.noon.data.AudioUtils;
import com.evlelor.song.free.noon.data.FavoritesManager;
import com.evlelor.song.free.noon.data.SongCatalog;
import com.evlelor.song.free.noon.model.Song;

/**
 * Plays one song, with a seek bar and its times, and lets the user keep it as a favourite, set it
 * as the ringtone or the alarm tone, or share it.
 */
public class SongActivity extends Activity
        implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    public static final String EXTRA_SONG_ID = "songId";

    private final AudioUtils audioUtils = new AudioUtils();
    private final Handler handler = new Handler();
    private Song song;
    // The raw resource's entry name, e.g. song3, which AudioUtils opens.
    private String rawName;
    private MediaPlayer player;
    private SeekBar seekBar;
    private TextView timeText;
    private Button playButton;
    private Button favoriteButton;

    /**
     * Polls the player, since MediaPlayer gives no progress callbacks: at 50 s of a 200 s song it
     * sets the bar to 25 and the text to 0:50 / 3:20. It keeps running while paused or finished,
     * so the display just stops changing, and only onDestroy stops it.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int current = player.getCurrentPosition();
            int duration = player.getDuration();
            seekBar.setProgress(audioUtils.calculatePercent(current, duration));
            timeText.setText(audioUtils.formatDuration(current) + " / " + audioUtils.formatDuration(duration));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        // The extra must name a key of SongCatalog.songs; otherwise song is null and the next line
        // throws.
        song = SongCatalog.songs.get(getIntent().getStringExtra(EXTRA_SONG_ID));
        rawName = getResources().getResourceEntryName(song.getRawResId());
        ((TextView) findViewById(R.id.title)).setText(song.getTitle());
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setOnSeekBarChangeListener(this);
        timeText = (TextView) findViewById(R.id.time);
        playButton = (Button) findViewById(R.id.play);
        favoriteButton = (Button) findViewById(R.id.favorite);
        showFavorite();

        player = MediaPlayer.create(this, song.getRawResId());
        player.setOnCompletionListener(this);
        player.start();
        handler.post(updateProgress);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback before release keeps a pending tick from reading a released
        // player.
        handler.removeCallbacks(updateProgress);
        player.release();
        super.onDestroy();
    }

    public void togglePlay(View view) {
        if (player.isPlaying()) {
            player.pause();
            playButton.setText(R.string.play);
        } else {
            player.start();
            playButton.setText(R.string.pause);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setText(R.string.play);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress in updateProgress also calls this method, with fromUser false. Seeking only
        // on user moves keeps each tick from seeking back to the shown whole second. For example,
        // 60 on a 200 s song seeks to 120000 ms.
        if (fromUser) {
            player.seekTo(audioUtils.scaleValue(progress, player.getDuration()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void toggleFavorite(View view) {
        FavoritesManager favorites = FavoritesManager.getInstance(this);
        if (favorites.getFavorites().contains(song.getId())) {
            favorites.removeFavorite(song.getId());
        } else {
            favorites.addFavorite(song.getId());
        }
        showFavorite();
    }

    private void showFavorite() {
        boolean favorite = FavoritesManager.getInstance(this).getFavorites().contains(song.getId());
        favoriteButton.setText(favorite ? R.string.remove_favorite : R.string.add_favorite);
    }

    public void setAsRingtone(View view) {
        // The type 0 points the ringtone setting at the saved copy and 1 points the alarm setting,
        // as SongActivityTest checks.
        audioUtils.setAsRingtone(this, rawName, 0, song.getTitle());
    }

    public void setAsAlarm(View view) {
        audioUtils.setAsRingtone(this, rawName, 1, song.getTitle());
    }

    public void share(View view) {
        audioUtils.shareAudioFile(this, rawName, song.getTitle());
    }
}
