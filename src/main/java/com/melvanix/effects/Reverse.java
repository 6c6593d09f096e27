/*
 * Reverses each block in time, writing output i from input nframes - 1 - i; four samples a, b, c,
 * d come out as d, c, b, a. Positions pass through unchanged.
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class Reverse extends SoundTrackBase {
    public Reverse(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
        super(description, numb, a, b, min, max, ss, ms, us, ps);
        stopped = false;
        playing = false;
    }

    @Override
    public void setPosition(int pos) {
        state = pos;
    }

    @Override
    public void setChannelVolume(int channel, float a, float b) {
    }

    @Override
    public void mix(float ibuffer[], float obuffer[], int nframes, int channel) {
        for (int i = 0; i < nframes; i++) {
            obuffer[i] = ibuffer[nframes - 1 - i];
        }
    }
}
