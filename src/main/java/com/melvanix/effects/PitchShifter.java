/*
 * Shifts pitch by reading two delay lines at read delays that drift across each 256-sample frame.
 * One line is fed from the prefilter's output and the other from the raw input. Each frame, the
 * two read streams are Hann-windowed and summed, and the second stream is overlapped by half a
 * frame with the previous frame's stream. The half-frame tail in loop10tmp and the delay lines'
 * contents carry over between calls, so blocks must arrive in order.
 */
package com.melvanix.effects;

import com.melvanix.dsp.DelayLine;
import com.melvanix.soundboard2.SoundTrackBase;

public class PitchShifter extends SoundTrackBase {

    private int shift;
    private int frameSize = 256;
    private float overlap = 0.05f;

    private DelayLine prefilter = new DelayLine(1, 22050, 22050);
    private DelayLine filterLeft = new DelayLine(1, 44100, 44100);
    private DelayLine filterRight = new DelayLine(1, 44100, 44100);

    private float window[] = new float[frameSize];
    float loop1tmp[] = new float[frameSize];
    float loop2tmp[] = new float[frameSize];
    float loop11tmp[] = new float[frameSize];
    float loop5tmp[] = new float[frameSize];
    float loop7tmp[] = new float[frameSize / 2];
    float windowTmp[] = new float[frameSize / 2];
    float loop10tmp[] = new float[frameSize / 2];

    public PitchShifter(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
        super(description, numb, a, b, min, max, ss, ms, us, ps);
        stopped = true;
        playing = true;
    }

    @Override
    public void setPosition(int pos) {
        state = pos;
    }

    @Override
    public void setChannelVolume(int channel, float a, float b) {
        startVolumeLeft = panRight * (1 - a) + panLeft * a;
        shift = (int) startVolumeLeft;
    }

    @Override
    public void mix(float buffer[], float bufferOut[], int frames, int sampleRate) {
        processBlock(buffer, bufferOut, 0, sampleRate, frames, 0.0f, 0.0f);
    }

    public void processBlock(float[] buffer, float[] bufferOut, int offset, int sampleRate, int frames, float a, float b) {
        int inputOffset = 1;
        int outputOffset = 1;
        // At sampleRate 44100, delaySamples is 2205 and maxDelay is 6617, the ceiling for read
        // delays.
        int delaySamples = (int) (overlap * sampleRate);
        int maxDelay = (delaySamples * 3) + 2;

        prefilter.setDelay(frameSize / 2);
        filterLeft.setDelay(maxDelay);
        filterRight.setDelay(maxDelay);

        float filteredBuffer[] = new float[frames];
        float tmpBuffer[] = new float[frames];

        // Hann window
        for (int i = 0; i < frameSize; i++) {
            // Recomputed on every call; window[0] is 0 and window[128] is 1.
            window[i] = (float) (0.5 * (1 - Math.cos((2 * Math.PI * i) / (frameSize))));
        }

        for (int i = 0; i < frames; i++) {
            tmpBuffer[i] = buffer[i];
        }

        // The first stream uses prefilter's output, set above to a delay of 128 samples; the
        // second stream uses the unfiltered copy in tmpBuffer.
        prefilter.process(buffer, filteredBuffer, frames);

        // Only whole frames are processed. For frames 1000, three frames fill bufferOut[0..767]
        // and the last 232 entries are left untouched; with fewer than 256 frames nothing is
        // written.
        int loops = frames / frameSize;

        for (int i = 0; i < loops; i++) {
            for (int j = 0; j < frameSize; j++) {
                loop1tmp[j] = filteredBuffer[i * frameSize + j];
                loop2tmp[j] = tmpBuffer[i * frameSize + j];
            }

            // Read the delay line at a moving, linearly interpolated position
            for (int j = 0; j < frameSize; j++) {
                if (inputOffset > frameSize) {
                    inputOffset = 1;
                }

                // Read delay in samples. For example, with shift 2, offset 256 and 44100 Hz: 2205
                // + 1 + 512/44100 × 2205 = 2231.6, so decDelaySamples is 2231 and ratio is 0.6.
                float fpTmp = (float) delaySamples + 1 + ((float) (shift * inputOffset) / sampleRate) * delaySamples;

                int decDelaySamples = (int) fpTmp;
                float ratio = fpTmp - decDelaySamples;

                filterLeft.write(loop1tmp[j], 0.0f);
                // Clamps the whole part to the range 1..maxDelay so that the lower tap,
                // decDelaySamples - 1, is never negative; ratio keeps its unclamped value.
                if (decDelaySamples >= maxDelay) {
                    decDelaySamples = maxDelay;
                } else if (decDelaySamples <= 1) {
                    decDelaySamples = 1;
                }

                // Linear interpolation between adjacent taps, with ratio weighting the farther
                // one.
                loop11tmp[j] = ratio * filterLeft.read(decDelaySamples + filterLeft.getWriteIndex()) +
                        (1 - ratio) * filterLeft.read(decDelaySamples - 1 + filterLeft.getWriteIndex());

                inputOffset++;
            }

            for (int j = 0; j < frameSize; j++) {
                if (outputOffset > frameSize) {
                    outputOffset = 1;
                }

                float fpTmp = (float) delaySamples + 1 + ((float) (shift * outputOffset) / sampleRate) * delaySamples;

                int decDelaySamples = (int) fpTmp;
                float ratio = fpTmp - decDelaySamples;

                filterRight.write(loop2tmp[j], 0.0f);
                if (decDelaySamples >= maxDelay) {
                    decDelaySamples = maxDelay;
                } else if (decDelaySamples <= 1) {
                    decDelaySamples = 1;
                }

                loop5tmp[j] = ratio * filterRight.read(decDelaySamples + filterRight.getWriteIndex()) +
                        (1 - ratio) * filterRight.read(decDelaySamples - 1 + filterRight.getWriteIndex());

                outputOffset++;
            }

            // Overlap the second stream by half a frame with the previous one
            for (int j = 0; j < frameSize / 2; j++) {
                loop7tmp[j] = loop5tmp[j] * window[j];
            }

            for (int j = 0; j < frameSize / 2; j++) {
                windowTmp[j] = loop5tmp[frameSize / 2 + j];
            }

            // The first half now takes the previous frame's falling-windowed tail from loop10tmp,
            // which is all zeros on the very first frame.
            for (int j = 0; j < frameSize / 2; j++) {
                loop5tmp[j] = loop10tmp[j];
            }

            for (int j = 0; j < frameSize / 2; j++) {
                loop5tmp[frameSize / 2 + j] = loop7tmp[j];
            }

            for (int j = 0; j < frameSize / 2; j++) {
                // Saves this frame's second half under the falling half of the window for the next
                // frame, including across calls.
                loop10tmp[j] = windowTmp[j] * window[frameSize / 2 + j];
            }

            for (int j = 0; j < frameSize; j++) {
                // Each output sample is the Hann-windowed first stream plus the overlapped second
                // stream.
                bufferOut[i * frameSize + j] = loop11tmp[j] * window[j] + loop5tmp[j];
            }
        }
    }

    /**
     * Sets the shift directly, bypassing the pan blend. The value a is truncated, so 1.7 gives 1
     * and -1.7 gives -1; channel and b are unused.
     */
    public void setShift(int channel, float a, float b) {
        shift = (int) a;
    }
}
