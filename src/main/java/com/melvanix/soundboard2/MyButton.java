/*
 * An ImageButton that carries its SoundButtonData, so code handling a press reads the sound
 * resource and grid position from the view.
 */
package com.melvanix.soundboard2;

import android.content.Context;
import android.widget.ImageButton;

/**
 * A button of the soundboard grid; buttonData holds its label, sound, recording slot state and
 * index.
 */
public class MyButton extends ImageButton {
    SoundButtonData buttonData;

    public MyButton(Context context, SoundButtonData data) {
        super(context);
        buttonData = data;
    }
}
