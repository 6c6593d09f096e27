/*
 * Opens the options list for a long-pressed sound button. First it stores the button, its sound
 * resource entry name and that name plus ".ogg" in the owner's selected fields.
 * ButtonOptionsListener then reads those fields to carry out the chosen option.
 */
package com.melvanix.soundboard2;

import android.app.AlertDialog;
import android.view.View;

class ButtonLongClickListener implements View.OnLongClickListener {
    final SoundboardMain owner;

    ButtonLongClickListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public boolean onLongClick(View v) {
        // Buttons labelled random or about get no dialog, and so do buttons whose sound name is
        // the empty-recording text.
        if (((MyButton) v).buttonData.labelResId != R.string.snd_random
                && !owner.getString(R.string.snd_recording1).equals(((MyButton) v).buttonData.soundName)
                && ((MyButton) v).buttonData.labelResId != R.string.about_title) {
            owner.selectedButton = ((MyButton) v);
            owner.selectedSoundName = owner.getResources().getResourceEntryName(
                    owner.selectedButton.buttonData.soundResId);
            owner.selectedSoundFile = owner.selectedSoundName + ".ogg";
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    v.getContext());
            dialogBuilder.setTitle(R.string.choose_option);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setItems(owner.buttonOptions, new ButtonOptionsListener(this, v));
            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }
        // Returning true in every case marks the long press as consumed, so no normal click
        // follows it.
        return true;
    }
}
