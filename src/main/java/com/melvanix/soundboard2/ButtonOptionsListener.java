/*
 * Carries out the option picked in the dialog that ButtonLongClickListener shows, using the button
 * and names it stored on the activity through parent.owner. Items 0 and 1 open or save the sound.
 * Items 2 and 3 assign it with the first or second assign type. Item 4 clears a recorded slot, and
 * item 5 opens the file navigator. Every branch ends with the options dialog dismissed.
 */
package com.melvanix.soundboard2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

class ButtonOptionsListener implements DialogInterface.OnClickListener {
    final ButtonLongClickListener parent;

    ButtonOptionsListener(ButtonLongClickListener buttonLongClickListener, View view) {
        parent = buttonLongClickListener;
		anchorView = view;
    }

	/**
	 * The long-pressed button, used only as the context for the follow-up save dialogs.
	 */
	private final View anchorView;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 opens a recorded sound by its name and any other sound by its resource entry
		// name. A null name or the empty-recording text does nothing.
		if (which == 0) {
			if ((this.parent.owner.selectedButton.buttonData.soundName != null) && !this.parent.owner.getString(R.string.snd_recording1).equals(this.parent.owner.selectedButton.buttonData.soundName)) {
				if ((this.parent.owner.selectedButton.buttonData.soundName != null) && (this.parent.owner.selectedButton.buttonData.recorded))
					this.parent.owner.openRecording(this.parent.owner.selectedButton.buttonData.soundName);
				else
					this.parent.owner.openSound(this.parent.owner.selectedSoundName);
			}
		}
		else if (which == 1) {
			if ((this.parent.owner.selectedButton.buttonData.soundName != null) && !this.parent.owner.getString(R.string.snd_recording1).equals(this.parent.owner.selectedButton.buttonData.soundName)) {
				if ((this.parent.owner.selectedButton.buttonData.soundName != null) && (this.parent.owner.selectedButton.buttonData.recorded))
				{
					// A recorded track only gets a dialog naming where its .wav file is; nothing
					// is written here.
					String track = this.parent.owner.selectedButton.buttonData.soundName + ".wav";
					AlertDialog.Builder builder = new AlertDialog.Builder(this.anchorView.getContext());
					TextView textView = new TextView(this.anchorView.getContext());
					File pathToFile = new File(Environment.getExternalStorageDirectory(), "/InstantButtons2");
					builder.setTitle(R.string.save_track);
					builder.setMessage("Look in: " + pathToFile.getAbsolutePath() + "/" + track);
					builder.setView(textView);
					builder.setPositiveButton(android.R.string.ok, new CancelSaveDialogListener(this));
					builder.show();
				}
				else
				{
					String title = this.parent.owner.getResources().getResourceEntryName(this.parent.owner.selectedButton.buttonData.soundResId) + ".ogg";
					AlertDialog.Builder builder = new AlertDialog.Builder(this.anchorView.getContext());
					TextView textView = new TextView(this.anchorView.getContext());
					File pathToFile = new File(Environment.getExternalStorageDirectory(), "/InstantButtons2");
					builder.setTitle(R.string.saveAsTitle);
					builder.setMessage(pathToFile.getAbsolutePath() + "/" + title);
					builder.setView(textView);
					// The stock sound is written through saveSound before the dialog with its
					// target path appears. OK just closes that dialog, and the negative button
					// opens the navigator.
					this.parent.owner.saveSound(this.parent.owner.selectedSoundFile, this.parent.owner.selectedSoundName);
					builder.setPositiveButton(android.R.string.ok, new CancelSaveAsDialogListener(this));
					builder.setNegativeButton(R.string.menu_navigator, new ConfirmDeleteDialogListener(this));
					builder.show();
				}
			}
		}
		else if (which == 2) {
			// Items 2 and 3 apply only to built-in sounds; recorded buttons are skipped with no
			// toast.
			if (!this.parent.owner.selectedButton.buttonData.recorded)
			{
				this.parent.owner.assignFileName = (this.parent.owner.getResources().getResourceEntryName(this.parent.owner.selectedButton.buttonData.soundResId) + ".ogg");
				this.parent.owner.assignSound(this.parent.owner.assignFileName, this.parent.owner.selectedSoundName, SoundboardMain.firstAssignType);
				Toast.makeText(this.parent.owner.getApplicationContext(), R.string.operationAccomplished, Toast.LENGTH_SHORT).show();
			}
		}
		else if (which == 3) {
			if (!this.parent.owner.selectedButton.buttonData.recorded)
			{
				this.parent.owner.assignFileName = (this.parent.owner.getResources().getResourceEntryName(this.parent.owner.selectedButton.buttonData.soundResId) + ".ogg");
				this.parent.owner.assignSound(this.parent.owner.assignFileName, this.parent.owner.selectedSoundName, SoundboardMain.secondAssignType);
				Toast.makeText(this.parent.owner.getApplicationContext(), R.string.operationAccomplished, Toast.LENGTH_SHORT).show();
			}
		}
		else if (which == 4) {
			// Item 4 resets a recorded button. Its name becomes null, and its label and its slot's
			// stored name go back to the empty-recording text. That name is then committed to the
			// InstantButtons2 preferences.
			if (this.parent.owner.selectedButton.buttonData.recorded)
			{
				this.parent.owner.selectedButton.buttonData.soundName = null;
				this.parent.owner.buttonLabels[this.parent.owner.selectedButton.buttonData.index].setText(R.string.snd_recording1);
				SharedPreferences.Editor editor = this.parent.owner.getSharedPreferences("InstantButtons2", Context.MODE_PRIVATE).edit();
				// Maps the button index to a recording slot. For example, index 3 gives 4/4-1 = 0
				// and key recordingName0, and index 7 gives 8/4-1 = 1 and key recordingName1.
				int slot = (this.parent.owner.selectedButton.buttonData.index + 1) / 4 - 1;
				this.parent.owner.recordingNames[slot] = this.parent.owner.getString(R.string.snd_recording1);
				editor.putString("recordingName" + slot, this.parent.owner.recordingNames[slot]);
				editor.commit();
			}
		}
		else if (which == 5) {
			this.parent.owner.openNavigator();
		}
		// Runs for every item, including any index outside 0 to 5.
		dialog.dismiss();
	}
}
