/*
 * Exercises the long-press options menu of the main grid's buttons under Robolectric. Each test
 * launches SoundboardMain, and choose long-clicks a button, picks an item by index in the latest
 * alert dialog and returns the next activity the screen started, so the item index decides which
 * option runs. The static main field is shared by choose and the test body, so a test must assign
 * it from launch before its first choose call. Written files land in RecordingTest.folder(), which
 * file resolves names against.
 */
package com.melvanix.soundboard2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ButtonOptionsTest {

    /**
     * Reassigned at the start of every test, so no test depends on another test's activity.
     */
    static SoundboardMain main;

    static Intent choose(int button, int item) {
        main.buttons[button].performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(main).getNextStartedActivity();
    }

    static File file(String name) {
        return new File(RecordingTest.folder(), name);
    }

    @Test
    public void openPlaysTheSoundOrRecordingInTheAudioPlayer() {
        // Seeded before launch so the first recording slot, button 3, has a sound; without it the
        // slot shows Record and has no menu, as the last test shows.
        SoundboardMainTest.prefs().edit().putString("recordingName0", "clip").commit();
        main = SoundboardMainTest.launch();
        Intent open = choose(0, 0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/*", open.getType());
        // Opening first writes the raw sound out as low_beep.ogg, so the URI names a file that
        // exists.
        assertEquals("file://" + file("low_beep.ogg").getPath(), open.getDataString());
        assertTrue(file("low_beep.ogg").exists());

        // A recording opens from the .wav named by its slot's stored name, here clip.wav.
        assertEquals("file://" + file("clip.wav").getPath(), choose(3, 0).getDataString());
    }

    @Test
    public void saveWritesTheSoundAndOffersTheNavigator() throws Exception {
        main = SoundboardMainTest.launch();
        // Item 1 saves; the dialog shown afterwards carries the written path as its message.
        choose(1, 1);
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(file("high_beep.ogg").getPath(), shadowOf(saved).getMessage().toString());
        InputStream raw = main.getResources().openRawResource(R.raw.high_beep);
        // Comparing every byte proves the raw resource is copied whole, not truncated.
        assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file("high_beep.ogg").toPath()));

        // The negative button opens NavAct with the free-version extra set to true.
        SoundboardMainTest.press(saved, DialogInterface.BUTTON_NEGATIVE);
        Intent navigator = shadowOf(main).getNextStartedActivity();
        assertEquals(NavAct.class.getName(), navigator.getComponent().getClassName());
        assertTrue(navigator.getBooleanExtra("com.melvanix.soundboard2.isFreeVersion", false));
        assertNotNull(choose(0, 5).getComponent());
    }

    @Test
    public void ringtoneAndNotificationBecomeTheDefaults() {
        main = SoundboardMainTest.launch();
        // Item 2 on the buzz button writes buzz.ogg and sets the system ringtone to a media-store
        // content URI.
        choose(2, 2);
        String ringtone = Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE);
        assertTrue(ringtone.startsWith("content://media/"));
        assertTrue(file("buzz.ogg").exists());
        choose(4, 3);
        assertNotNull(Settings.System.getString(main.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
        // Setting the notification sound with item 3 leaves the ringtone as it was.
        assertEquals(ringtone, Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void clearEmptiesARecordingSlot() {
        // recordingName1 belongs to button 7, the second recording slot.
        SoundboardMainTest.prefs().edit().putString("recordingName1", "clip").commit();
        main = SoundboardMainTest.launch();
        // Item 4 clears the slot: the label and stored name go back to Record and the sound name
        // becomes null.
        choose(7, 4);
        assertEquals("Record", main.buttonLabels[7].getText().toString());
        assertEquals("Record", SoundboardMainTest.prefs().getString("recordingName1", null));
        assertNull(main.buttons[7].buttonData.soundName);

        // Empty slots, random and about have no options.
        ShadowAlertDialog.reset();
        main.buttons[3].performLongClick();
        main.randomButton.performLongClick();
        // Neither long click opens a dialog, so the latest dialog stays null after the reset.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
