/*
 * Toggles timer mode when the timer button is clicked. Turning it on stops the current SoundPool
 * stream, disables the shake button and shows the pressed timer look with a toast. Turning it off
 * re-enables the shake button and restores the normal look.
 */
package com.melvanix.soundboard2;

import android.view.View;
import android.widget.Toast;

class TimerToggleListener implements View.OnClickListener {
    final SoundboardMain owner;

    TimerToggleListener(SoundboardMain s) {
        owner = s;
    }

    @Override
    public void onClick(View v) {
        owner.timerMode = !owner.timerMode;
        if (owner.timerMode) {
            owner.soundPool.stop(owner.streamId);
            owner.shakeButton.setEnabled(false);
            owner.timerButton.setImageDrawable(owner.getResources()
                    .getDrawable(R.drawable.clock_5));
            owner.timerButton
                    .setBackgroundResource(R.drawable.btn_custom_sound_pressed);
            final Toast toast = Toast.makeText(owner.shakeButton.getContext(),
                    R.string.timer, Toast.LENGTH_LONG);
            toast.show();
        } else {
            owner.shakeButton.setEnabled(true);
            owner.timerButton.setImageDrawable(owner.getResources()
                    .getDrawable(R.drawable.clock_0));
            owner.timerButton.setBackgroundResource(R.drawable.btn_custom_sound_normal);

            // As in shake mode, leaving timer mode with trackModeToggle on sets modeToggledOff,
            // which this listener never clears.
            if (SoundboardMain.trackModeToggle && !SoundboardMain.modeToggledOff) {
                SoundboardMain.modeToggledOff = true;
            }
        }
    }
}
