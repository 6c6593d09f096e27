/*
 * Builds a reverb from four comb filters in parallel followed by two allpass filters in series.
 * setChannelVolume and setParams both retune all six filters and differ only in where gain and
 * damping come from. processBlock scales the input, sums the four comb outputs into the output
 * array, and then passes the sum through the allpass pair, using the caller's input array as
 * scratch in between.
 */
package com.melvanix.effects;

import com.melvanix.dsp.AllpassFilter;
import com.melvanix.dsp.CombFilter;
import com.melvanix.soundboard2.SoundTrackBase;

public class Reverb extends SoundTrackBase {
    /**
     * Feedback gain and damping shared by all four combs; the filters are built with these initial
     * 0.5 values.
     */
    private float gain = 0.5f;
    private float damping = 0.5f;

    /**
     * Field initializers run after the superclass constructor, so the delays use whatever
     * sampleRate that constructor left; at 44100 this delay is 1018 samples.
     */
    private CombFilter combA = new CombFilter(1, (int) (0.0231f * sampleRate), gain, damping);
    private CombFilter combB = new CombFilter(1, (int) (0.0256f * sampleRate), gain, damping);
    private CombFilter combC = new CombFilter(1, (int) (0.0269f * sampleRate), gain, damping);
    private CombFilter combD = new CombFilter(1, (int) (0.0284f * sampleRate), gain, damping);
    private AllpassFilter allpassA = new AllpassFilter(1, (int) (0.0035f * sampleRate), 0.5f);
    private AllpassFilter allpassB = new AllpassFilter(1, (int) (0.0055f * sampleRate), 0.5f);


    public Reverb(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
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
        gain = startVolumeLeft;
        // Each delay is the channel argument times the factor used at construction. For example,
        // 44100 gives delays of 1018, 1128, 1186, 1252, 154 and 242 samples.
        combA.setDelay((int) (0.0231f * channel));
        combB.setDelay((int) (0.0256f * channel));
        combC.setDelay((int) (0.0269f * channel));
        combD.setDelay((int) (0.0284f * channel));
        allpassA.setDelay((int) (0.0035f * channel));
        allpassB.setDelay((int) (0.0055f * channel));

        combA.setGain(gain);
        combB.setGain(gain);
        combC.setGain(gain);
        combD.setGain(gain);

        // damping keeps its field value, 0.5 unless setParams changed it.
        combA.setDamping(damping);
        combB.setDamping(damping);
        combC.setDamping(damping);
        combD.setDamping(damping);
    }

    @Override
    public void mix(float buffer[], float bufferOut[], int frames, int sampleRate) {
        processBlock(buffer, bufferOut, 0, sampleRate, frames, 0.0f, 0.0f);
    }

    public void processBlock(float[] buffer, float[] bufferOut, int offset, int sampleRate, int frames, float a, float b) {
        float tmpBuffer[] = new float[frames];

        for (int i = 0; i < frames; i++) {
            // Scales the caller's input array in place by 0.15, so a sample of 1.0 becomes 0.15;
            // buffer is later overwritten with the first allpass output.
            buffer[i] = buffer[i] * 0.15f;
        }

        // Four parallel comb filters, summed, then two allpass stages in series
        combA.process(buffer, tmpBuffer, frames);
        // bufferOut must be a different array from buffer, since bufferOut is written here while
        // the remaining combs still read buffer.
        for (int i = 0; i < frames; i++) {
            bufferOut[i] = tmpBuffer[i];
        }

        combB.process(buffer, tmpBuffer, frames);
        for (int i = 0; i < frames; i++) {
            bufferOut[i] += tmpBuffer[i];
        }

        combC.process(buffer, tmpBuffer, frames);
        for (int i = 0; i < frames; i++) {
            bufferOut[i] += tmpBuffer[i];
        }

        combD.process(buffer, tmpBuffer, frames);
        for (int i = 0; i < frames; i++) {
            bufferOut[i] += tmpBuffer[i];
        }

        // The first stage writes back into buffer so that the second stage can read it and finish
        // in bufferOut.
        allpassA.process(bufferOut, buffer, frames);
        allpassB.process(buffer, bufferOut, frames);
    }

    public void setParams(int channel, float gain2, float damping2) {
        // Same setup as setChannelVolume, but gain comes straight from gain2 instead of the pan
        // blend, and damping from damping2.
        gain = gain2;
        damping = damping2;

        combA.setDelay((int) (0.0231f * channel));
        combB.setDelay((int) (0.0256f * channel));
        combC.setDelay((int) (0.0269f * channel));
        combD.setDelay((int) (0.0284f * channel));
        allpassA.setDelay((int) (0.0035f * channel));
        allpassB.setDelay((int) (0.0055f * channel));

        combA.setGain(gain);
        combB.setGain(gain);
        combC.setGain(gain);
        combD.setGain(gain);

        combA.setDamping(damping);
        combB.setDamping(damping);
        combC.setDamping(damping);
        combD.setDamping(damping);
    }
}
