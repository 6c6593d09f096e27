/*
 * Forwards every click on its view to SoundboardMain.handleActionClick on the activity it was
 * built with.
 */
package com.melvanix.soundboard2;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final SoundboardMain owner;

    ActionClickListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public void onClick(View v) {
        owner.handleActionClick();
    }
}
