package com.melvanix.soundboard2;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundboardMain owner;

    SoundLoadListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Plays owner.soundId once at full volume and normal rate when a load completes, and keeps
        // its stream so that shake and timer mode can stop it.
        owner.streamId = owner.soundPool.play(owner.soundId, 1, 1, 0, 0, 1);
    }

}
