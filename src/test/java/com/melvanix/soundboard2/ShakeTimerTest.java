/*
 * Checks the shake and timer play modes of the main screen. accelerate sends one accelerometer
 * reading to the registered listeners, with x sideways and 9.8 on z. Shake mode disables the grid
 * and the timer control and replays the last sound on a strong reading; timer mode disables the
 * shake control and plays a tapped sound after a countdown while the grid is hidden. Clicking a
 * mode's control again turns it off and re-enables the rest.
 */
package com.melvanix.soundboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShakeTimerTest {

    static void accelerate(SoundboardMain main, float x) {
        shadowOf(main.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(main.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] { x, 0, 9.8f }).build());
    }

    @Test
    public void shakeModeLocksTheGridAndAShakePlaysTheLastSound() {
        // The sensor is added after create but before start and resume, so it exists when the
        // activity goes on.
        ActivityController<SoundboardMain> controller = Robolectric.buildActivity(SoundboardMain.class).create();
        SoundboardMain main = controller.get();
        shadowOf(main.sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().resume();
        main.buttons[2].performClick();
        shadowOf(main.soundPool).notifyResourceLoaded(R.raw.buzz, true);
        // Forgetting the first play means the later play check can only pass from the shake.
        shadowOf(main.soundPool).clearPlayed();

        main.shakeButton.performClick();
        assertTrue(main.shakeMode);
        assertFalse(main.buttons[0].isEnabled());
        assertFalse(main.timerButton.isEnabled());

        // Past the one-second guard, a reading at rest loads nothing; a shake loads the sound again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        int loaded = main.soundId;
        accelerate(main, 0);
        // A reading of 0 sideways does not reload, so soundId is unchanged.
        assertEquals(loaded, main.soundId);
        accelerate(main, 30);
        // A reading of 30 reloads the sound, which gives it a new soundId.
        assertNotEquals(loaded, main.soundId);
        shadowOf(main.soundPool).notifyResourceLoaded(R.raw.buzz, true);
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.buzz));

        main.shakeButton.performClick();
        assertFalse(main.shakeMode);
        assertTrue(main.buttons[0].isEnabled());
        assertTrue(main.timerButton.isEnabled());
    }

    @Test
    public void withoutAnAccelerometerShakeModeStaysOff() {
        // launch adds no accelerometer, so shake mode refuses and the grid stays enabled.
        SoundboardMain main = SoundboardMainTest.launch();
        main.shakeButton.performClick();
        assertFalse(main.shakeMode);
        assertTrue(main.buttons[0].isEnabled());
        assertEquals("This device has no accelerometer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerModePlaysTheSoundAfterTheCountdown() {
        SoundboardMain main = SoundboardMainTest.launch();
        main.timerButton.performClick();
        assertTrue(main.timerMode);
        assertFalse(main.shakeButton.isEnabled());

        main.buttons[4].performClick();
        // After 2.5 s the grid is hidden, the countdown reads 3 and nothing has played yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ScrollView1).getVisibility());
        assertEquals("3", main.countdownText.getText().toString());
        assertFalse(shadowOf(main.soundPool).wasResourcePlayed(R.raw.saw));

        // Four more seconds end the countdown, bring the grid back and play the sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ScrollView1).getVisibility());
        shadowOf(main.soundPool).notifyResourceLoaded(R.raw.saw, true);
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.saw));

        main.timerButton.performClick();
        assertFalse(main.timerMode);
        assertTrue(main.shakeButton.isEnabled());
    }
}
