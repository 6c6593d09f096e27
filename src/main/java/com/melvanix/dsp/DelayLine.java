/*
 * Each process step writes one input then reads the sample delay writes back, giving a fixed
 * delay; write can also mix in feedback from that same delayed sample.
 */
package com.melvanix.dsp;

/**
 * Circular delay line of floats. The write index moves down, so read(d + getWriteIndex()) is the
 * sample written d writes ago and read(getWriteIndex()) the one just written.
 */
public class DelayLine {
    private final float[] buffer;
    private int writeIndex;
    private int delay;

    public DelayLine(int channels, int maxDelay, int size) {
        buffer = new float[size];
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void process(float[] in, float[] out, int frames) {
        for (int i = 0; i < frames; i++) {
            write(in[i], 0.0f);
            out[i] = read(delay + writeIndex);
        }
    }

    public void write(float sample, float feedback) {
        // Adding the length before subtracting one keeps the index non-negative, so index 0 wraps
        // to length - 1.
        writeIndex = (writeIndex + buffer.length - 1) % buffer.length;
        // With the index already moved, this read is the sample written delay writes earlier.
        buffer[writeIndex] = sample + feedback * read(delay + writeIndex);
    }

    public float read(int index) {
        return buffer[index % buffer.length];
    }

    public int getWriteIndex() {
        return writeIndex;
    }
}
