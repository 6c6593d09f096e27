/*
 * Resamples a block to two thirds of its length and writes it backwards, scaling positions by the
 * same two thirds (pos 300 becomes 200).
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class ReverseSlowDown extends SoundTrackBase {
    public ReverseSlowDown(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
        super(description, numb, a, b, min, max, ss, ms, us, ps);
        stopped = false;
        playing = false;
    }

    @Override
    public void setPosition(int pos) {
        state = (pos * 2) / 3;
    }

    @Override
    public void setChannelVolume(int channel, float a, float b) {

    }

    @Override
    public void mix(float ibuffer[], float obuffer[], int nframes, int channels) {
        float tmpBuffer[] = new float[nframes * 2];
        float tmpBuffer2[] = new float[nframes * 2];
        // Builds a double-rate copy with midpoints between neighbours, and its last two slots stay
        // 0. For nframes 6, the kept samples are in0, mid(in1, in2), in3 and mid(in4, in5), and
        // they are written out in reverse.
        for (int i = 0; i < nframes - 1; i++) {
            tmpBuffer[i * 2 + 0] = ibuffer[i];
            tmpBuffer[i * 2 + 1] = ibuffer[i] * 0.5f + ibuffer[i + 1] * 0.5f;
        }
        for (int i = 0; i < (nframes * 2) / 3; i++) {
            tmpBuffer2[i] = tmpBuffer[i * 3];
        }
        for (int i = 0; i < (nframes * 2) / 3; i++) {
            obuffer[i] = tmpBuffer2[((nframes * 2) / 3) - 1 - i];
        }
    }
}
