/*
 * One tick of the on-screen stopwatch. It adds the running time to the saved time, writes it to
 * timerText as minutes, seconds and milliseconds, and reposts itself to the owner's handler. When
 * the seconds within the current minute match the limit, it stops the timer.
 */
package com.melvanix.soundboard2;

import android.os.SystemClock;

class TimerTickRunnable implements Runnable {
    final SoundboardMain owner;

    TimerTickRunnable(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public void run() {
        owner.timerElapsedMillis = SystemClock.uptimeMillis() - owner.timerStartTime;
        // For example, 60000 ms saved plus 15250 ms elapsed gives 75250 ms, shown as "1:15:250".
        owner.timerTotalMillis = owner.timerSavedMillis + owner.timerElapsedMillis;
        int seconds = (int) (owner.timerTotalMillis / 1000L);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        int milliseconds = (int) (owner.timerTotalMillis % 1000L);
        owner.timerText.setText(("" + minutes + ":"
                + String.format("%02d", seconds) + ":"
                + String.format("%03d", milliseconds)));
        // Reposts with no delay, so the display refreshes each time the handler reaches this
        // runnable, until it is removed.
        owner.timerHandler.postDelayed(this, 0L);
        // seconds is the count within the current minute, so at 75250 ms the test compares 15. A
        // match sets the shared flag and clicks the stop button.
        if (seconds == SoundboardMain.timeLimitSeconds) {
            SoundboardMain.timeLimitReached = true;
            owner.stopButton.performClick();
        }
    }
}
