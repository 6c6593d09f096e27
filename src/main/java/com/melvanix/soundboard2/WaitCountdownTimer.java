/*
 * Counts down before the board is shown. Each tick hides the scroll view, disables the shake and
 * timer buttons and shows the seconds left. At the end it calls onCountdownFinished on the owner,
 * re-enables both buttons, clears the text and shows the scroll view again.
 */
package com.melvanix.soundboard2;

import android.os.CountDownTimer;
import android.view.View;

class WaitCountdownTimer extends CountDownTimer {
    final SoundboardMain owner;

    WaitCountdownTimer(SoundboardMain soundboardMain, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = soundboardMain;
    }

    @Override
    public void onFinish() {
        owner.onCountdownFinished();
        final View mScrollView = owner
                .findViewById(R.id.ScrollView1);
        owner.shakeButton.setEnabled(true);
        owner.timerButton.setEnabled(true);
        owner.countdownText.setText("");
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final View mScrollView = owner
                .findViewById(R.id.ScrollView1);
        mScrollView.setVisibility(View.INVISIBLE);
        owner.shakeButton.setEnabled(false);
        owner.timerButton.setEnabled(false);
        // Shows the whole seconds left minus one; for example, 3500 ms left gives 3 - 1 = 2.
        String number = "" + (millisUntilFinished / 1000 - 1);
        owner.countdownText.setText(number);
    }
}
