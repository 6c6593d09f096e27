/*
 * Runs a mono float block through one allpass stage: each output is the stored delayed value minus
 * gain times the input, and the delay slot then takes the input plus gain times that output, with
 * index wrapping over the buffer.
 */
package com.melvanix.dsp;

/**
 * Schroeder allpass stage: flat magnitude response, smears phase over the delay length.
 */
public class AllpassFilter {
    private float[] buffer;
    private int index;
    private float gain;

    public AllpassFilter(int channels, int delay, float gain) {
        buffer = new float[delay];
        this.gain = gain;
    }

    /**
     * A new length clears the history and restarts at slot 0; the same length keeps it.
     */
    public void setDelay(int delay) {
        if (delay != buffer.length) {
            buffer = new float[delay];
            index = 0;
        }
    }

    public void process(float[] in, float[] out, int frames) {
        for (int i = 0; i < frames; i++) {
            float bufout = buffer[index];
            float y = -gain * in[i] + bufout;
            buffer[index] = in[i] + gain * y;
            index = (index + 1) % buffer.length;
            out[i] = y;
        }
    }
}
