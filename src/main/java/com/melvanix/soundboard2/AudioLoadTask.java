/*
 * Loads the pressed button's raw WAV sound, runs it through the selected effect, writes the result
 * as the ".output" recording and restarts the media player on it. The activity's shared buffers
 * and counters are reset first, so each run starts from silence rather than from the previous
 * sound. The progress dialog passed in is dismissed on both the success path and the write-failure
 * path.
 */
package com.melvanix.soundboard2;

import android.app.ProgressDialog;

import com.melvanix.audio.WavReader;

import java.io.IOException;

class AudioLoadTask implements Runnable {
	final SoundboardMain activity;
	private final ProgressDialog dialog;
	
	AudioLoadTask(SoundboardMain act, ProgressDialog dlg) {
		activity = act;
		dialog = dlg;
	}

	@Override
	public void run() {
		activity.wavReader = new WavReader(activity.getBaseContext().getResources().openRawResource(activity.pressedButton.buttonData.soundResId));
		activity.startIndex = 0;
		activity.samplesRead = 0;
		
		// Zeroing every slot up to the maximum sizes makes samples past the new sound's end
		// silent.
		for (int n=0; n<activity.maxFloatSamples; n++) {
			activity.floatInput[n]=0;
			activity.floatOutput[n]=0;
		}
		for (int n=0; n<activity.maxShortSamples; n++)
    		activity.shortSamples[n] = 0;
		
		activity.wavReader.readHeader();
		if(activity.wavReader.isValid())
			if ( activity.wavReader.hasData() )
				activity.samplesRead = activity.wavReader.read( activity.shortSamples, activity.samplesRead );
		
		// Clamps the count to the buffer size. For example, with maxShortSamples 1000 and 1500
		// samples read, sampleCount is 1000, so 500 floats are converted and mixed.
		if (activity.samplesRead < activity.maxShortSamples) activity.sampleCount = activity.samplesRead;
		else activity.sampleCount = activity.maxShortSamples;

        activity.converter.shortToFloat(activity.shortSamples, activity.floatInput, activity.sampleCount/2);

        activity.effects[activity.selectedEffect].setChannelVolume(SoundboardMain.SAMPLE_RATE, 0.0f,0.0f);    				
        activity.effects[activity.selectedEffect].setPosition(activity.sampleCount/2);
        activity.effects[activity.selectedEffect].mix(activity.floatInput,activity.floatOutput,activity.sampleCount/2, SoundboardMain.SAMPLE_RATE);
        // The effect's state, doubled, replaces sampleCount as the number of shorts written below.
        activity.sampleCount = activity.effects[activity.selectedEffect].getState()*2;
            
        try {
            activity.writeWavFile(".output");
            } catch (Exception e1) {
                dialog.dismiss();
                return;
            }
        
        try {
            // With no media player, the file is still written but nothing plays.
            if (activity.mediaPlayer!= null) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
                activity.mediaPlayer.setDataSource(activity.getRecordingPath(".output"));
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
            }
        } catch (IOException e) {
        }
        dialog.dismiss();
	}
}
