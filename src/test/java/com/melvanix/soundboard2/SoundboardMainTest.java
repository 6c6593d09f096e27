/*
 * Covers SoundboardMain start-up and its controls, and holds helpers the other test classes call.
 * prefs opens the preferences the activity reads and writes, press clicks a dialog button and then
 * drains the main looper so the click's posted work finishes, and launch builds and sets up a
 * fresh activity. Preferences written before launch are read at start-up, which is how tests seed
 * recordings and the random unlock.
 */
package com.melvanix.soundboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SoundboardMainTest {

    static SharedPreferences prefs() {
        // Mode 0 is private mode.
        return RuntimeEnvironment.getApplication().getSharedPreferences("InstantButtons2", 0);
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Draining the looper lets callers check a click's results at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SoundboardMain launch() {
        return Robolectric.buildActivity(SoundboardMain.class).setup().get();
    }

    @Test
    public void startShowsTheGridAndRestoresSavedState() {
        // Seeded before the build so start-up reads them: RandomOK unlocks random and
        // recordingName1 names button 7.
        prefs().edit().putBoolean("RandomOK", true).putString("recordingName1", "mine").commit();
        SoundboardMain main = Robolectric.buildActivity(SoundboardMain.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.ScrollView1).getHeight() > 0);
        // visible plus idle gives real sizes, so a zero height would mean nothing was laid out.
        assertTrue(main.buttons[0].getHeight() > 0);

        assertEquals("Low Beep", main.buttonLabels[0].getText().toString());
        assertEquals("Record", main.buttonLabels[3].getText().toString());
        assertEquals("mine", main.buttonLabels[7].getText().toString());
        // Random and About sit at buttonCount and buttonCount + 1, after every sound button.
        assertEquals("Random", main.buttonLabels[SoundboardMain.buttonCount].getText().toString());
        assertEquals("About", main.buttonLabels[SoundboardMain.buttonCount + 1].getText().toString());
        assertTrue(SoundboardMain.randomUnlocked);
        // Button 11 is a recording slot even with no stored name.
        assertTrue(main.buttons[11].buttonData.recorded);
        assertEquals(R.raw.pluck, main.buttons[10].buttonData.soundResId);
        // The free version attaches the bottom banner and hears from the second ad network.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.linearLayout_bottom)).getChildCount());
        assertTrue(main.adFound);
    }

    @Test
    public void tappingASoundButtonPlaysItsRawSound() {
        SoundboardMain main = launch();
        main.buttons[1].performClick();
        // The pool plays the sound once its load is reported.
        shadowOf(main.soundPool).notifyResourceLoaded(R.raw.high_beep, true);
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.high_beep));
    }

    @Test
    public void actionControlChoosesAnEffectOrNone() {
        SoundboardMain main = launch();
        main.findViewById(R.id.button_action).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
        // Item 8 selects effect 7 and item 0 selects -1, so list items are effects shifted by one
        // with none first.
        assertEquals(7, main.selectedEffect);
        main.findViewById(R.id.button_action).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(-1, main.selectedEffect);
    }

    @Test
    public void lockedRandomAsksForAShareThenPlaysARandomSound() {
        SoundboardMain main = launch();
        main.randomButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // While locked, random asks first; the positive button unlocks, stores RandomOK and opens
        // a share chooser.
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(SoundboardMain.randomUnlocked);
        assertTrue(prefs().getBoolean("RandomOK", false));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        main.randomButton.performClick();
        assertNotSame(main.randomButton, main.pressedButton);
        // Once unlocked, random presses a sound button rather than itself, and here its index is a
        // multiple of four.
        assertEquals(0, main.pressedButton.buttonData.index % 4);
    }

    @Test
    public void aboutShowsTheHeaderAndLinksToTheStore() {
        SoundboardMain main = launch();
        main.findViewById(R.id.button_about).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message opens with a header line of name and version.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("InstantButtons2 1.0\n"));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.melvanix.soundboard2",
                shadowOf(main).getNextStartedActivity().getDataString());

        ((LinearLayout) main.buttonLabels[SoundboardMain.buttonCount + 1].getParent()).getChildAt(0).performClick();
        assertEquals("http://links.example/about", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstSaveAsksForARatingOnce() {
        SoundboardMain main = launch();
        // The first save sets hasSaved and shows a rating dialog.
        main.saveSound("low_beep.ogg", "low_beep");
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(SoundboardMain.hasSaved);
        press(((AlertDialog) rate), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("HasSaved", false));
        assertEquals("market://details?id=com.melvanix.soundboard2",
                shadowOf(main).getNextStartedActivity().getDataString());

        main.saveSound("buzz.ogg", "buzz");
        // A second save adds no dialog, so the rating prompt appears once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
