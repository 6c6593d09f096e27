/*
 * Toggles shake mode on the main activity when the shake button is clicked, but only on devices
 * with an accelerometer; other devices get a not-available toast. Turning shake mode on stops the
 * current SoundPool stream, shows the pressed background and disables the timer button and the
 * sound buttons. Turning it off restores the normal background and re-enables the timer button and
 * the sound buttons.
 */
package com.melvanix.soundboard2;

import android.hardware.Sensor;
import android.view.View;
import android.widget.Toast;

class ShakeToggleListener implements View.OnClickListener {
    final SoundboardMain owner;

    ShakeToggleListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public void onClick(View v) {
        if (owner.sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            owner.shakeMode = !owner.shakeMode;
            if (owner.shakeMode) {
                // Stops the stream SoundLoadListener last started, so that no sound keeps playing
                // while the buttons are disabled.
                owner.soundPool.stop(owner.streamId);
                owner.shakeButton
                        .setBackgroundResource(R.drawable.btn_custom_sound_pressed);
                final Toast toast = Toast
                        .makeText(owner.shakeButton.getContext(),
                                R.string.shake, Toast.LENGTH_LONG);
                toast.show();
                owner.timerButton.setEnabled(false);
                // buttonCount must not exceed the length of buttons.
                for (int cter = 0; cter < SoundboardMain.buttonCount; cter++) {
                    owner.buttons[cter].setEnabled(false);
                }
            } else {
                owner.shakeButton
                        .setBackgroundResource(R.drawable.btn_custom_sound_normal);
                owner.timerButton.setEnabled(true);
                for (int cter = 0; cter < SoundboardMain.buttonCount; cter++) {
                    owner.buttons[cter].setEnabled(true);
                }
                // When shake mode ends with trackModeToggle on, modeToggledOff is set to true, and
                // this listener never sets it back.
                if (SoundboardMain.trackModeToggle && !SoundboardMain.modeToggledOff) {
                    SoundboardMain.modeToggledOff = true;
                }
            }
        } else {
            final Toast toast = Toast.makeText(v.getContext(),
                    R.string.notAvailableFunction, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
