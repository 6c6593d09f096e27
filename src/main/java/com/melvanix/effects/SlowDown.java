/*
 * Resamples a block to two thirds of its length by interpolating to double rate and keeping every
 * third sample, and scales positions to match.
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class SlowDown extends SoundTrackBase {

    public SlowDown(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
        super(description, numb, a, b, min, max, ss, ms, us, ps);
        stopped = false;
        playing = true;
    }

    @Override
    public void setPosition(int pos) {
        // Divides before multiplying, so pos 10 gives 6 rather than 6.67, and pos 11 also gives 6.
        state = pos / 3 * 2;
    }

    @Override
    public void setChannelVolume(int channel, float a, float b) {
    }

    @Override
    public void mix(float ibuffer[], float obuffer[], int nframes, int channels) {
        float[] tmpBuffer = new float[nframes * 2];

        // Interpolate to twice the rate, then keep every third sample
        for (int i = 0; i < nframes - 1; i++) {
            tmpBuffer[i * 2 + 0] = ibuffer[i];
            tmpBuffer[i * 2 + 1] = ibuffer[i] * 0.5f + ibuffer[i + 1] * 0.5f;
        }

        // The output count uses the same order of operations: nframes 7 gives 4 samples, taken
        // from double-rate indices 0, 3, 6 and 9.
        for (int i = 0; i < nframes / 3 * 2; i++) {
            obuffer[i] = tmpBuffer[i * 3];
        }
    }
}
