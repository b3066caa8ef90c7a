/*
 * Helpers for song playback and export: they convert between a progress percentage and a
 * millisecond position, format milliseconds as clock text, and copy a raw resource to an mp3 on
 * external storage. setAsRingtone and shareAudioFile both begin with saveAudioFile and stop if it
 * returns null. The first registers the copy in MediaStore and may make it a system default. The
 * second offers the copy to other apps. The class keeps no state.
 */
package com.evlelor.song.free.noon.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.evlelor.song.free.noon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioUtils {


    /**
     * Turns a percentage of a track into a millisecond position that is rounded down to whole
     * seconds. maxDuration / 1000 is integer division, so part-seconds are dropped before the
     * double is formed, and the cast truncates again. Example: percent 50 and maxDuration 125500
     * give 125.0 seconds, then 62.5, then 62, so the result is 62000.
     */
    public int scaleValue(int percent, int maxDuration) {
        double maxSeconds = maxDuration / 1000;
        int result = (int) (maxSeconds * (percent / 100.0));

        return result * 1000;
    }

    /**
     * Reverses scaleValue: both durations are cut to whole seconds, then the ratio is scaled and
     * truncated. Example: 30500 and 120999 give 30 / 120 = 0.25, returned as 25.
     */
    public int calculatePercent(long currentDuration, long maxDuration) {
        currentDuration = (int) (currentDuration / 1000);
        maxDuration = (int) (maxDuration / 1000);
        double resultPercent = ((double) currentDuration / maxDuration) * 100;
        return (int) resultPercent;
    }

    /**
     * Copies the raw resource named audioFileName to myRingtonFolder/Audio/<newAudioFileName>.mp3
     * on external storage. It creates the folder on first use and overwrites any file of that
     * name. It returns null if the copy throws an IOException.
     */
    public File saveAudioFile(Context context,String audioFileName,String newAudioFileName){
        String ringtoneStorageDir = "/myRingtonFolder/Audio/";
        File storageDir = new File(Environment
                .getExternalStorageDirectory(), ringtoneStorageDir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + ringtoneStorageDir + "/";
        File file = new File(path, newAudioFileName + ".mp3");



        // The android.resource URI names the raw resource by name, not by id, so the
        // ContentResolver can open the packaged file.
        Uri rawUri = Uri.parse("android.resource://"+context.getPackageName()+"/raw/"+audioFileName);
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor rawDataFD = null;
        try {
            rawDataFD = contentResolver.openAssetFileDescriptor(rawUri, "r");
        } catch (FileNotFoundException e) {
        }
        try {
            // Only the i bytes actually read are written, so the last partial 1024-byte chunk is
            // not padded.
            byte[] readData = new byte[1024];
            FileInputStream fis = rawDataFD.createInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            int i = fis.read(readData);
            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
            fos.close();
            fis.close();
        } catch (IOException io) {
            return null;
        }
        return file;
    }

    /**
     * Formats milliseconds as h:m:ss and leaves out the hour when it is zero. Seconds are
     * zero-padded, but minutes are not. Example: 3725000 gives "1:2:05", and 65000 gives "1:05".
     */
    public String formatDuration(long durationMs) {

        String formattedTime = "";
        int hr = (int) (durationMs / (1000 * 60 * 60));

        int min = (int) (durationMs % (1000 * 60 * 60)) / (1000 * 60);
        int sec = (int) ((durationMs % (1000 * 60 * 60) % (1000 * 60)) / 1000);

        if (hr > 0) {
            formattedTime += hr + ":";
        }

        formattedTime += min + ":";

        if (sec < 10) {
            formattedTime += "0";
        }
        formattedTime += sec + "";

        return formattedTime;

    }

    /**
     * Type 0 sets the copy as the default ringtone and type 1 as the default alarm. Any other type
     * only registers it in MediaStore with all four flags set.
     */
    public void setAsRingtone(final Context context,final String audioFileName,final int type,String newAudioFileName){
        File file = saveAudioFile(context, audioFileName, newAudioFileName);
        if (file == null) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, audioFileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Deleting any earlier row for this path keeps repeated calls from leaving duplicate
        // MediaStore entries.
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri newUri = contentResolver.insert(uri, values);

        switch (type) {
            case 0:// ringtone
                // Failures here are swallowed, so the method returns normally even if the default
                // does not change.
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                    Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri
                            .toString());
                } catch (Throwable t) {
                }
                break;
            case 1:// alarm tone

                try {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                    Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, newUri
                            .toString());
                } catch (Throwable t) {
                }
                break;
            default:
                break;
        }
    }


    /**
     * Saves a copy as setAsRingtone does, then sends its file URI through a share chooser that
     * accepts any audio type.
     */
    public void shareAudioFile(Context context,String audioFileName,String newAudioFileName){
        File file = saveAudioFile(context,audioFileName,newAudioFileName);
        if (file == null) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(share, "Share Sound File"));
    }

}
