/*
 * Covers recording into a slot from a shadowed microphone, naming and saving the take as a WAV,
 * replaying it and the time limit. startRecording feeds the shadow AudioRecord a square wave, taps
 * the first recording slot and polls until input arrives; each test then stops, names the take
 * through saveAs and checks files, labels and preferences. folder() is the shared storage
 * directory that the other test classes resolve files against.
 */
package com.melvanix.soundboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.melvanix.audio.WavReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "InstantButtons2");
    }

    // Starts recording on slot 0 from a loud square wave and waits for input to arrive.
    static SoundboardMain startRecording() throws InterruptedException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The sign flips every 20 samples: i from 0 to 19 gives 30000, 20 to 39 gives
                // -30000, so the magnitude is always 30000, which the playback check relies on.
                for (int i = 0; i < size; i++)
                    data[offset + i] = (short) ((i / 20) % 2 == 0 ? 30000 : -30000);
                return size;
            }
        });
        SoundboardMain main = SoundboardMainTest.launch();
        main.buttons[3].performClick();
        assertTrue(main.recordingDialog.isShowing());
        // Recording fills samples on another thread; up to 500 sleeps of 10 ms wait for 4096
        // samples, and reaching the limit does not fail the test here.
        for (int i = 0; i < 500 && main.sampleCount < 4096; i++)
            Thread.sleep(10);
        return main;
    }

    static void saveAs(SoundboardMain main, String name) {
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText(name);
        SoundboardMainTest.press(nameDialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void recordNameSaveAndPlayBack() throws Exception {
        SoundboardMain main = startRecording();
        // At 61500 ms the timer reads 1 minute, 01 seconds, 500 milliseconds, matching "1:01:5"
        // plus two digits.
        ShadowSystemClock.advanceBy(Duration.ofMillis(61500));
        // Runs main-looper tasks one by one, at most 2000, until the timer text is filled.
        for (int i = 0; i < 2000 && main.timerText.length() == 0; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(main.timerText.getText().toString().matches("1:01:5\\d\\d"));
        // Full-scale input drives the meter to its vumeter_4 image.
        assertEquals(R.drawable.vumeter_4, shadowOf(main.vuMeterView.getDrawable()).getCreatedFromResId());

        main.stopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.recordingDialog.isShowing());
        // "my clip" is saved as my-clip.wav, with the space turned into a hyphen.
        saveAs(main, "my clip");

        File saved = new File(folder(), "my-clip.wav");
        WavReader reader = new WavReader(new FileInputStream(saved));
        reader.readHeader();
        assertTrue(reader.isValid() && reader.hasData());
        assertEquals("my-clip", main.buttonLabels[3].getText().toString());
        assertEquals("my-clip", SoundboardMainTest.prefs().getString("recordingName0", null));

        main.buttons[3].performClick();
        // One playback short per two bytes of the saved file.
        assertEquals(saved.length() / 2, main.playbackSamples.length);
        assertEquals(30000, Math.abs(main.playbackSamples[100]));
        // Playback runs at 16000 Hz with two channels.
        assertEquals(16000, main.audioTrack.getSampleRate());
        assertEquals(2, main.audioTrack.getChannelCount());
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, main.audioTrack.getPlayState());

        // A fresh launch reads the slot's name back from preferences.
        SoundboardMain restarted = SoundboardMainTest.launch();
        assertEquals("my-clip", restarted.buttonLabels[3].getText().toString());
    }

    @Test
    public void theTimeLimitStopsTheRecording() throws Exception {
        SoundboardMain main = startRecording();
        // Backdating the start by the whole limit makes this timer run see the limit reached.
        main.timerStartTime = SystemClock.uptimeMillis() - SoundboardMain.timeLimitSeconds * 1000L;
        main.timerRunnable.run();
        assertTrue(SoundboardMain.timeLimitReached);
        assertFalse(main.recordingDialog.isShowing());
        // Stopping on the limit leaves the .output.wav take on disk.
        assertTrue(new File(folder(), ".output.wav").exists());
    }

    @Test
    public void nameRulesAndSlots() throws Exception {
        SoundboardMain main = startRecording();
        main.stopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A blank name is refused with a toast and the slot stays empty.
        saveAs(main, "   ");
        assertEquals("No file name given: nothing was saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Record", main.buttonLabels[3].getText().toString());
        assertEquals(1, folder().list().length); // only .output.wav

        // The third slot is button 11.
        main.pressedButton = main.buttons[11];
        EditText input = new EditText(main);
        input.setText("last one");
        // Calling the listener directly with pressedButton set saves to that slot, here the third,
        // stored as recordingName2.
        new SaveRecordingListener(new ButtonClickListener(main), input).onClick(null, 0);
        assertEquals("last-one", SoundboardMainTest.prefs().getString("recordingName2", null));
        assertEquals("last-one", main.buttonLabels[11].getText().toString());
    }
}
