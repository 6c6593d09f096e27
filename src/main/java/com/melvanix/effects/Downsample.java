/*
 * Halves a mono block by keeping every second sample, and halves playback positions to match.
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class Downsample extends SoundTrackBase {
    public Downsample(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
        super(description, numb, a, b, min, max, ss, ms, us, ps);
        stopped = false;
        playing = true;
    }

    @Override
    public void setPosition(int pos) {
        state = pos / 2;
    }

    @Override
    public void setChannelVolume(int channel, float a, float b) {
    }

    @Override
    public void mix(float ibuffer[], float obuffer[], int nframes, int channels) {
        // Only nframes/2 outputs are written, from input indices 0, 2, 4 and so on; for nframes
        // 512 that is 256 outputs, ending at input 510.
        for (int i = 0; i < nframes / 2; i++) {
            obuffer[i] = ibuffer[i * 2];
        }
    }
}
