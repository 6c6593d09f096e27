/*
 * Wraps a PitchShifter so that the shift amount follows this track's pan blend: setChannelVolume
 * computes the level and hands it to the shifter, and mix runs the shifter over the block.
 */
package com.melvanix.effects;

import com.melvanix.soundboard2.SoundTrackBase;

public class GenderPitch extends SoundTrackBase {
    PitchShifter pitchShifter = new PitchShifter(
            "Pitch Shifting DL",
            1,
            "Gender",
            "",
            0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

    private float level;

    public GenderPitch(String description, int numb, String a, String b, float min, float max, float ss, float ms, float us, float ps) {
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
        // Blends from panRight at a = 0 to panLeft at a = 1; setShift then truncates the result to
        // a whole number.
        startVolumeLeft = panRight * (1 - a) + panLeft * a;
        level = startVolumeLeft;
        pitchShifter.setShift(channel, level, 0);
    }

    @Override
    public void mix(float buffer[], float bufferOut[], int frames, int sampleRate) {
        processBlock(buffer, bufferOut, 0, sampleRate, frames, 0.0f, 0.0f);
    }

    /**
     * The trailing a and b are ignored, and zeros are passed on in their place.
     */
    public void processBlock(float[] buffer, float[] bufferOut, int offset, int sampleRate, int frames, float a, float b) {
        pitchShifter.processBlock(buffer, bufferOut, offset, sampleRate, frames, 0.0f, 0.0f);
    }
}
