/*
 * Passes each MediaPlayer completion on to SoundboardMain.onPlaybackCompleted, without any details
 * from the player.
 */
package com.melvanix.soundboard2;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundboardMain owner;

    PlaybackCompletionListener(SoundboardMain main) {
        owner = main;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.onPlaybackCompleted();
    }
}
