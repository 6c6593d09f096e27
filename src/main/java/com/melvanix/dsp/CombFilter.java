/*
 * Runs a mono block through a comb filter: each output is the sample stored delay frames earlier,
 * which also passes through the low-pass held in filterStore before gain scales it and adds it to
 * the input written back into that slot.
 */
package com.melvanix.dsp;

/**
 * Feedback comb filter with a one-pole low-pass (damping) in the feedback path.
 */
public class CombFilter {
    private float[] buffer;
    private int index;
    private float gain;
    private float damping;
    private float filterStore;

    public CombFilter(int channels, int delay, float gain, float damping) {
        buffer = new float[delay];
        this.gain = gain;
        this.damping = damping;
    }

    /**
     * Resizing clears the stored samples but keeps filterStore.
     */
    public void setDelay(int delay) {
        if (delay != buffer.length) {
            buffer = new float[delay];
            index = 0;
        }
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public void setDamping(float damping) {
        this.damping = damping;
    }

    public void process(float[] in, float[] out, int frames) {
        for (int i = 0; i < frames; i++) {
            float y = buffer[index];
            // Damping 0 passes y straight through; damping 1 freezes filterStore, cutting the
            // feedback entirely.
            filterStore = y * (1 - damping) + filterStore * damping;
            buffer[index] = in[i] + filterStore * gain;
            index = (index + 1) % buffer.length;
            out[i] = y;
        }
    }
}
