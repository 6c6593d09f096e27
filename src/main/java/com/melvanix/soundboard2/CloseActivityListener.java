/*
 * Finishes the navigator activity when its back button is clicked, which leads on to
 * NavAct.onDestroy.
 */
package com.melvanix.soundboard2;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final NavAct activity;

    CloseActivityListener(NavAct act) {
        activity = act;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
