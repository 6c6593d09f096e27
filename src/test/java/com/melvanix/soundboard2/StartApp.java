/*
 * Prints the main screen as text instead of asserting: the control labels on one line with a
 * placeholder for the timer clock, then each grid row, then whether the bottom banner is attached.
 * Each grid cell is a vertical layout whose second child is its label TextView.
 */
package com.melvanix.soundboard2;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: launches SoundboardMain under Robolectric and prints what the main
 * screen shows, row by row. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SoundboardMain main = Robolectric.buildActivity(SoundboardMain.class).setup().get();
        System.out.println("Controls: " + ((TextView) main.findViewById(R.id.button_shake)).getText() + " | "
                + "[timer clock] | "
                + ((TextView) main.findViewById(R.id.button_action)).getText() + " | "
                + ((TextView) main.findViewById(R.id.button_about)).getText());
        LinearLayout grid = (LinearLayout) main.findViewById(R.id.grid);
        for (int r = 0; r < grid.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) grid.getChildAt(r);
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++)
                line.append(c == 0 ? "" : " | ").append(((TextView) ((LinearLayout) row.getChildAt(c)).getChildAt(1)).getText());
            System.out.println(line);
        }
        System.out.println("Banner ad attached: "
                + (((LinearLayout) main.findViewById(R.id.linearLayout_bottom)).getChildCount() == 1));
    }
}
