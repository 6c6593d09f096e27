/*
 * Chains a PitchShifter and a Reverb. The input is pitch shifted into the output array, copied to
 * scratch, and run through the reverb back into the output. It is then boosted by a fixed gain.
 * setChannelVolume must run first, because it sets the shift, the reverb parameters and the boost;
 * until then gain is 0 and the output is silent.
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class GenderReverb extends SoundTrackBase {
    Reverb reverb = new Reverb(
            "Reverb",
            2,
            "Gain",
            "Damping",
            0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

    PitchShifter pitchShifter = new PitchShifter(
            "Pitch Shifting DL",
            1,
            "Gender",
            "",
            0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

    float gain;
    float pitchLevel;

    public GenderReverb(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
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
        pitchLevel = startVolumeLeft;
        // Reverb gain 0.7 and damping 0.1 are fixed here, so only the pitch follows the pan blend.
        reverb.setParams(channel, 0.7f, 0.1f);
        pitchShifter.setShift(channel, pitchLevel, 0);
        gain = 1.5f;
    }

    @Override
    public void mix(float buffer[], float bufferOut[], int frames, int sampleRate) {
        processBlock(buffer, bufferOut, 0, sampleRate, frames, 0.0f, 0.0f);
    }

    public void processBlock(float[] buffer, float[] bufferOut, int offset, int sampleRate, int frames, float a, float b) {
        float tmpBuffer[] = new float[frames];

        pitchShifter.processBlock(buffer, bufferOut, offset, sampleRate, frames, 0.0f, 0.0f);

        // The reverb writes its output while it is still reading its input, so its input needs an
        // array separate from bufferOut.
        for (int i = 0; i < frames; i++) {
            tmpBuffer[i] = bufferOut[i];
        }

        reverb.processBlock(tmpBuffer, bufferOut, offset, sampleRate, frames, 0.0f, 0.0f);

        // Boost of 1.5, so a sample of 0.4 leaves as 0.6.
        for (int i = 0; i < frames; i++) {
            bufferOut[i] *= gain;
        }
    }
}
