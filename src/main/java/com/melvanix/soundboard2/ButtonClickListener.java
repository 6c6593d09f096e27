/*
 * Dispatches taps on soundboard buttons. The random button swaps in a random button or shows the
 * unlock dialog, and the about button opens a web page. An unnamed recording slot toggles
 * recording, and the other buttons play their sound. Recording is a two-tap toggle on the
 * activity's startRecording flag. The timer dialog's stop button re-clicks the same button through
 * StopRecordingListener, which re-enters this method to stop recording and then ask for a file
 * name.
 */
package com.melvanix.soundboard2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

class ButtonClickListener implements View.OnClickListener {
	final SoundboardMain activity;
	
	ButtonClickListener(SoundboardMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    activity.pressedButton = (MyButton) v;
    
        activity.vuMeterHandler = new ImageHandler(this);
        
        // While random is locked, pressedButton stays the random button itself and falls through
        // to the branches below.
        if (activity.pressedButton.buttonData.labelResId == R.string.snd_random) {
        	if (SoundboardMain.randomUnlocked) {
        		Random rand = new Random();
        		int pickedButtonIndex = rand.nextInt(SoundboardMain.buttonCount);
        		
        		// Retries until the index is a multiple of four. For example, with buttonCount 12
        		// only 0, 4 or 8 are accepted.
        		while (pickedButtonIndex % 4 != 0) {
        			pickedButtonIndex = rand.nextInt(SoundboardMain.buttonCount);
        		}
        		
        		activity.pressedButton = activity.buttons[pickedButtonIndex];
        	} else {
            	activity.showRandomDialog();
        	}
        }
        
        if (activity.pressedButton.buttonData.labelResId == R.string.about_title) {
            Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/about"));
            activity.startActivity(internetIntent);
        } else if ((activity.pressedButton.buttonData.recorded) && ((activity.pressedButton.buttonData.soundName == null) || (activity.pressedButton.buttonData.soundName.equals(activity.getString(R.string.snd_recording1))))) {
        	// onRecord receives the flag's value from before the flip below, and the timer dialog
        	// is built only when that value is true.
        	activity.onRecord(activity.startRecording);
        	if (activity.startRecording) {
        		// timer dialog with a stop button and the VU meter
        		View timerView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        				.inflate(R.layout.timer, (ViewGroup) activity.findViewById(R.id.layouttimer));
        		activity.stopButton = (ImageButton) timerView.findViewById(R.id.stop);
        		activity.stopButton.setSoundEffectsEnabled(false);
        		activity.timerText = (TextView) timerView.findViewById(R.id.tv);
        		activity.vuMeterView = (ImageView) timerView.findViewById(R.id.imageView_vumeter);

        		AlertDialog.Builder timerBuilder = new AlertDialog.Builder(activity);
        		timerBuilder.setView(timerView);
        		timerBuilder.setTitle(R.string.recording);
        		// Back presses and outside taps can't dismiss this dialog; StopRecordingListener
        		// dismisses it.
        		timerBuilder.setCancelable(false);
        		timerBuilder.setIcon(R.drawable.ic_launcher);
        		activity.recordingDialog = timerBuilder.create();
        		activity.recordingDialog.show();

        		activity.stopButton.setOnClickListener(new StopRecordingListener(this, v));
        		activity.timerStartTime = SystemClock.uptimeMillis();
        		activity.timerHandler.postDelayed(activity.timerRunnable, 0);
        	}

        	// Flipping after the branch above means the next tap on this button takes the opposite
        	// path.
        	activity.startRecording = !activity.startRecording;
        	// recording has just stopped: ask for a file name
            if (activity.startRecording) {
            	AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

            	EditText input = new EditText(v.getContext());
    			input.setHint(R.string.file_name_hint);

    			builder.setTitle(R.string.saveBeforeShare);
    			builder.setView(input);

    			builder.setPositiveButton(android.R.string.ok, new SaveRecordingListener(this, input));
    			builder.setNegativeButton(android.R.string.cancel, new CancelSaveListener(this));
    			builder.show();
            }
        } else if (activity.useSoundPlayer) {
            activity.soundPlayer.start();
        } else if (!activity.pressedButton.buttonData.recorded) {
        	activity.playSound();
        } else {
            try {
                // The playback buffer is replaced with a one-element array before each named
                // recording plays.
                activity.playbackSamples = new short[1];
                activity.playRecording(activity.pressedButton.buttonData.soundName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
}
