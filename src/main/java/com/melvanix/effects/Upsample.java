/*
 * Takes every second input sample and expands each into three by linear interpolation, stretching
 * positions by three halves (pos 100 becomes 150).
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class Upsample extends SoundTrackBase {
    public Upsample(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
        super(description, numb, a, b, min, max, ss, ms, us, ps);
        stopped = false;
        playing = true;
    }

    @Override
    public void setPosition(int pos) {
        state = (int) ((pos / 2f) * 3);
    }

    @Override
    public void setChannelVolume(int channel, float a, float b) {
    }

    @Override
    public void mix(float ibuffer[], float obuffer[], int nframes2, int nchannels) {
        // nframes2 is the output length. For 384, nframes is 256, so 128 even-indexed inputs are
        // used and the loop below writes outputs 0 to 380.
        int nframes = (int) ((nframes2 / 3.0) * 2);
        float[] tmpBuffer = new float[nframes / 2];

        for (int i = 0; i < nframes / 2; i++) {
            tmpBuffer[i] = ibuffer[i * 2];
        }

        // Expand every sample into three by linear interpolation
        for (int i = 0; i < nframes / 2 - 1; i++) {
            obuffer[i * 3 + 0] = tmpBuffer[i];
            obuffer[i * 3 + 1] = tmpBuffer[i] * 0.66f + tmpBuffer[i + 1] * 0.33f;
            obuffer[i * 3 + 2] = tmpBuffer[i] * 0.33f + tmpBuffer[i + 1] * 0.66f;
        }
    }
}
