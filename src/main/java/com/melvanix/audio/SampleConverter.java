/*
 * Averages each left/right pair of 16-bit samples and scales by 1/32768, so n frames read 2n
 * shorts from in and write n floats to out.
 */
package com.melvanix.audio;

/**
 * Converts 16-bit interleaved stereo samples to mono floats in -1..1, one float per frame.
 */
public class SampleConverter {
    public void shortToFloat(short[] in, float[] out, int n) {
        for (int i = 0; i < n; i++) {
            out[i] = (in[2 * i] + in[2 * i + 1]) / 2f / 32768f;
        }
    }
}
