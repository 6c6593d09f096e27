/*
 * Holds what one sound button needs: its label and sound resources, whether it plays a recording,
 * its name and its position on the board.
 */
package com.melvanix.soundboard2;

public class SoundButtonData {
    public int labelResId = 0;
    public int soundResId = 0;
    public boolean recorded = false;
    /**
     * Starts as an empty string, which the four-argument constructor keeps. ButtonOptionsListener
     * sets it to null when a recording is cleared.
     */
    public String soundName = "";
    public boolean selected = false;
    /**
     * Position on the board; ButtonOptionsListener also uses it to pick the buttonLabels entry and
     * the recording slot.
     */
    public int index = 0;

    public SoundButtonData(int labelResId, int soundResId, String soundName,
            boolean recorded, int index) {
        super();
        this.labelResId = labelResId;
        this.soundResId = soundResId;
        this.soundName = soundName;
        this.recorded = recorded;
        this.index = index;
    }

    public SoundButtonData(int labelResId, int soundResId, boolean recorded,
            int index) {
        super();
        this.labelResId = labelResId;
        this.soundResId = soundResId;
        this.recorded = recorded;
        this.index = index;
    }
}
