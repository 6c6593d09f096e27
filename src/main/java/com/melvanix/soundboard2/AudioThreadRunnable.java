/*
 * Body of the audio thread. It sets the owner's audioThreadRunning flag, raises this thread to
 * urgent audio priority and then runs the owner's audio loop.
 */
package com.melvanix.soundboard2;

class AudioThreadRunnable implements Runnable {
    final SoundboardMain owner;

    AudioThreadRunnable(SoundboardMain main) {
        owner = main;
    }

    @Override
    public void run() {
        owner.audioThreadRunning = true;
        //***********************
        // set the thread priority to urgent audio priority
        //***********************
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // runAudioLoop is called on this same thread, so it runs at the priority set above.
        owner.runAudioLoop();
    }
}
