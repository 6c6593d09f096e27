/*
 * Tests the voice effects and the audio and DSP helpers behind them. frames reads a WAV's samples
 * and converts half the count to floats; run prepares an effect for 16000 Hz with its position at
 * the input's end, mixes once and returns it so getState can report how many samples it wrote.
 * Further tests trace sample-level examples through the delay line, comb filter, reverb damping,
 * the thread-pool helpers and WAV validation.
 */
package com.melvanix.soundboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.melvanix.audio.SampleConverter;
import com.melvanix.audio.WavReader;
import com.melvanix.dsp.CombFilter;
import com.melvanix.dsp.DelayLine;
import com.melvanix.effects.Reverb;

import edu.emory.mathcs.utils.ConcurrencyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class VoiceEffectsTest {

    static float[] frames(InputStream in, short[] samples) {
        WavReader reader = new WavReader(in);
        reader.readHeader();
        int count = reader.read(samples, 0);
        // Half the short count: 16000 shorts read give the 8000 floats checked later.
        float[] out = new float[count / 2];
        new SampleConverter().shortToFloat(samples, out, count / 2);
        return out;
    }

    @Test
    public void aSoundPlaysThroughTheChosenEffect() throws Exception {
        SoundboardMain main = SoundboardMainTest.launch();
        // The shadow MediaPlayer can only prepare a source it has info for: 500 ms long, no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.getRecordingPath(".output")),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        main.selectedEffect = 0; // Reverse
        main.buttons[0].performClick();

        // The effect runs off the UI thread; its progress dialog closes when the result plays.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Up to 500 rounds of a 10 ms sleep plus idle let the worker finish and its posted result
        // play.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mediaPlayer).getState());

        float[] in = frames(main.getResources().openRawResource(R.raw.low_beep), new short[20000]);
        float[] out = frames(new FileInputStream(main.getRecordingPath(".output")), new short[20000]);
        assertEquals(8000, in.length);
        assertEquals(in.length, out.length);
        for (int i = 0; i < in.length; i++)
            assertEquals(in[in.length - 1 - i], out[i], 1 / 16384f);
    }

    static SoundTrackBase run(SoundTrackBase effect, float[] in, float[] out) {
        effect.setChannelVolume(16000, 0f, 0f);
        effect.setPosition(in.length);
        effect.mix(in, out, in.length, 16000);
        return effect;
    }

    @Test
    public void effectsReportTheLengthTheyWriteInTheirOrder() {
        SoundboardMain main = SoundboardMainTest.launch();
        float[] ramp = new float[9];
        for (int i = 0; i < ramp.length; i++)
            ramp[i] = i;
        float[] out = new float[20];
        // Reverse, SlowDown, ReverseSlowDown, Upsample, Downsample
        assertEquals(9, run(main.effects[0], ramp.clone(), out).getState());
        assertEquals(8f, out[0], 0f);
        assertEquals(6, run(main.effects[1], ramp.clone(), out).getState());
        assertEquals(7.5f, out[5], 0f);
        assertEquals(6, run(main.effects[2], ramp.clone(), out).getState());
        assertEquals(0f, out[5], 0f);
        assertEquals(13, run(main.effects[3], ramp.clone(), out).getState());
        assertEquals(4, run(main.effects[4], ramp.clone(), out).getState());
        assertEquals(6f, out[3], 0f);
    }

    /**
     * Sum of squares over from inclusive to to exclusive.
     */
    static float energy(float[] signal, int from, int to) {
        float sum = 0;
        for (int i = from; i < to; i++)
            sum += signal[i] * signal[i];
        return sum;
    }

    @Test
    public void pitchAndReverbEffectsChangeTheSound() {
        SoundboardMain main = SoundboardMainTest.launch();
        float[] tone = new float[4096];
        for (int i = 0; i < tone.length; i++)
            tone[i] = (float) Math.sin(2 * Math.PI * 440 * i / 16000);
        // Effects 5 to 8 must write as many samples as they read and, past the first 1024, be
        // neither silent nor the unchanged tone.
        for (int e = 5; e < 9; e++) {
            float[] out = new float[tone.length];
            assertEquals(tone.length, run(main.effects[e], tone.clone(), out).getState());
            assertTrue("effect " + e + " is silent", energy(out, 1024, 4096) > 1);
            float difference = 0;
            for (int i = 1024; i < 4096; i++)
                difference += (out[i] - tone[i]) * (out[i] - tone[i]);
            assertTrue("effect " + e + " leaves the sound as it was", difference > 1);
        }
        // Reverb rings on after its input stops.
        float[] burst = new float[4096];
        // A single unit impulse, so any energy late in the output is the reverb's tail.
        burst[0] = 1;
        float[] out = new float[burst.length];
        run(main.effects[7], burst.clone(), out);
        assertTrue(energy(out, 1000, 4096) > 0);
        // The gender effect's reverb takes the lighter damping it asks for, so its tail is louder.
        float[] light = new float[burst.length];
        Reverb reverb = new Reverb("Reverb", 2, "", "", 0f, 0.7f, 0f, 0f, 0f, 0f);
        // Both reverbs are built alike, so only the last setParams argument differs: 0.1 against
        // 0.5.
        reverb.setParams(16000, 0.7f, 0.1f);
        reverb.mix(burst.clone(), light, burst.length, 16000);
        reverb = new Reverb("Reverb", 2, "", "", 0f, 0.7f, 0f, 0f, 0f, 0f);
        reverb.setParams(16000, 0.7f, 0.5f);
        reverb.mix(burst.clone(), out, burst.length, 16000);
        assertTrue(energy(light, 1000, 4096) > energy(out, 1000, 4096));
    }

    @Test
    public void delayLineAndCombFilterDelayAndFeedBack() {
        DelayLine line = new DelayLine(1, 100, 100);
        line.setDelay(3);
        float[] out = new float[6];
        // With delay 3 each output is the input three samples back: out[2] is 0 and out[5] is 3.
        line.process(new float[] { 1, 2, 3, 4, 5, 6 }, out, 6);
        assertEquals(0f, out[2], 0f);
        assertEquals(3f, out[5], 0f);
        // After the run, the write index reads the newest input, 6, and two further on reads 4.
        assertEquals(6f, line.read(line.getWriteIndex()), 0f);
        assertEquals(4f, line.read(line.getWriteIndex() + 2), 0f);

        CombFilter comb = new CombFilter(1, 50, 0.5f, 0f);
        comb.setDelay(4);
        float[] impulse = new float[13];
        impulse[0] = 1;
        float[] echoes = new float[13];
        // Delay 4 and feedback 0.5 echo the impulse as 1 at 4, 0.5 at 8 and 0.25 at 12, with 0 in
        // between.
        comb.process(impulse, echoes, 13);
        assertEquals(1f, echoes[4], 0f);
        assertEquals(0.5f, echoes[8], 0f);
        assertEquals(0.25f, echoes[12], 0f);
        assertEquals(0f, echoes[6], 0f);
    }

    @Test
    public void effectPoolRunsAndAwaitsWork() {
        final int[] ran = { 0 };
        // waitForCompletion returns only once the submitted task has run.
        ConcurrencyUtils.waitForCompletion(new Future<?>[] { ConcurrencyUtils.submit(new Runnable() {
            @Override
            public void run() {
                ran[0]++;
            }
        }) });
        assertEquals(1, ran[0]);
        // 5 rounds up to 8 and 12 rounds down to 8.
        assertEquals(8, ConcurrencyUtils.nextPow2(5));
        assertEquals(8, ConcurrencyUtils.prevPow2(12));
        assertTrue(ConcurrencyUtils.isPowerOf2(64) && !ConcurrencyUtils.isPowerOf2(12));
        // The thread count is the processor count rounded down to a power of two.
        assertEquals(ConcurrencyUtils.prevPow2(ConcurrencyUtils.getNumberOfProcessors()), ConcurrencyUtils.getNumberOfThreads());
        long start = System.currentTimeMillis();
        ConcurrencyUtils.sleep(50L);
        long slept = System.currentTimeMillis() - start;
        // At least 50 ms must pass; the 2 s ceiling leaves room for slow machines.
        assertTrue(slept + " ms", slept >= 50 && slept < 2000);
    }

    @Test
    public void wavReaderRejectsWhatIsNotAWav() {
        // RIFF and WAVE in place with junk after them still does not make a valid header.
        WavReader reader = new WavReader(new ByteArrayInputStream("RIFF....WAVEjunk".getBytes()));
        reader.readHeader();
        assertFalse(reader.isValid());
        // An invalid reader's read returns the offset it is given, 7 here.
        assertEquals(7, reader.read(new short[10], 7));
    }
}
