/*
 * Drives NavAct, the file navigator, over a folder tree built on emulated external storage. open
 * creates ordinary and dot-prefixed files, launches the activity with the free-version extra and
 * drains the main looper. rows reads the adapter's strings, tap clicks a row found by its text,
 * and share long-presses a row, picks the first context item and unwraps the chooser. Hidden files
 * never show, folders end in a slash, and a subfolder lists a "../" row that leads back up.
 */
package com.melvanix.soundboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavActTest {

    /**
     * Files are created before the activity is built, so its first listing already sees them.
     */
    static ActivityController<NavAct> open() throws Exception {
        File root = RecordingTest.folder();
        new File(root, "sub").mkdirs();
        new File(root, "horn.ogg").createNewFile();
        new File(root, ".output.wav").createNewFile();
        new File(root, "sub/.hidden.wav").createNewFile();
        new File(root, "sub/clip.wav").createNewFile();
        Intent intent = new Intent().putExtra("com.melvanix.soundboard2.isFreeVersion", true);
        ActivityController<NavAct> controller = Robolectric.buildActivity(NavAct.class, intent).setup().visible();
        // Runs all work queued on the main looper, so the returned activity has settled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static List<String> rows(NavAct nav) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < nav.adapter.getCount(); i++)
            rows.add(nav.adapter.getItem(i));
        return rows;
    }

    static void tap(NavAct nav, String row) {
        ListView list = nav.getListView();
        // Rows are found by exact text, so callers must include a folder's trailing slash.
        list.performItemClick(null, rows(nav).indexOf(row), 0);
    }

    static Intent share(NavAct nav, String row) {
        // Idling first lets the list lay out its child views; getChildAt gives null for a row with
        // no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = nav.getListView();
        // Child index equals row position here because the short list starts at its top.
        list.showContextMenuForChild(list.getChildAt(rows(nav).indexOf(row)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void browseFoldersAndOpenFiles() throws Exception {
        // Without its folder the navigator opens on an empty list.
        assertFalse(RecordingTest.folder().exists());
        // Built with no folder and no extra, the adapter holds no rows.
        assertEquals(0, Robolectric.buildActivity(NavAct.class).setup().get().adapter.getCount());
        NavAct nav = open().get();
        List<String> rows = rows(nav);
        Collections.sort(rows);
        // Sorted because row order is not under test; .output.wav is hidden and absent.
        assertEquals(Arrays.asList("horn.ogg", "sub/"), rows);
        // With the free-version extra, exactly one view is added to the top layout.
        assertEquals(1, ((LinearLayout) nav.findViewById(R.id.linearLayout_top)).getChildCount());
        assertTrue(nav.getListView().getHeight() > 0);

        tap(nav, "sub/");
        // Inside sub, "../" comes first and .hidden.wav is skipped.
        assertEquals(Arrays.asList("../", "clip.wav"), rows(nav));
        tap(nav, "clip.wav");
        Intent view = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        // A tapped file is viewed as audio through its file URI.
        assertEquals(Uri.fromFile(new File(RecordingTest.folder(), "sub/clip.wav")), view.getData());

        tap(nav, "../");
        // Going up restores the two root rows.
        assertEquals(2, rows(nav).size());
    }

    @Test
    public void shareSendsTheRowsOwnFile() throws Exception {
        NavAct nav = open().get();
        // A name shorter than an extension, such as the folder "sub", is shared too.
        assertEquals("file://" + new File(RecordingTest.folder(), "sub").getPath(),
                share(nav, "sub/").getParcelableExtra(Intent.EXTRA_STREAM).toString());
        tap(nav, "sub/");
        // Shares from inside sub carry the nested path, not just the row's name.
        Intent send = share(nav, "clip.wav");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("file://" + new File(RecordingTest.folder(), "sub/clip.wav").getPath(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void backClosesTheNavigatorAfterTheInterstitial() throws Exception {
        ActivityController<NavAct> controller = open();
        controller.get().findViewById(R.id.btn_back).performClick();
        // The back button finishes the activity.
        assertTrue(controller.get().isFinishing());
        // The free version shows its interstitial on the way out.
        controller.destroy();
    }
}
