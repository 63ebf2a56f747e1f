/*
 * Host part (not app code): the phone's media player. Robolectric's plays a source only once told how long
 * it lasts; this one also knows the phone's default notification sound (RingtoneManager's
 * content://settings/system/notification_sound): the WAV file that the phone's settings name for it (HostApp
 * gives the phone one), for as long as that file lasts.
 */
package com.selvizo.host;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(MediaPlayer.class)
public class ShadowHostMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource source) {
        Context context = RuntimeEnvironment.getApplication();
        if (getMediaInfo(source) == null
                && source.equals(DataSource.toDataSource(context, Settings.System.DEFAULT_NOTIFICATION_URI))) {
            String sound = Settings.System.getString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND);
            if (sound != null) {
                addMediaInfo(source, new MediaInfo(wavMillis(new File(Uri.parse(sound).getPath())), 0));
            }
        }
        super.doSetDataSource(source);
    }

    /** The length of a PCM WAV file: its data bytes over the byte rate in its header. */
    private static int wavMillis(File wav) {
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.seek(28);
            int byteRate = Integer.reverseBytes(in.readInt());
            return (int) ((in.length() - 44) * 1000 / byteRate);
        } catch (IOException e) {
            throw new IllegalArgumentException("no sound in " + wav, e);
        }
    }
}
