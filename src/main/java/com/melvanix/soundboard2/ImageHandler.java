/*
 * Updates the VU meter image from messages: the int stored under the "message" key indexes
 * vuMeterImages. Bundle.getInt returns 0 for a missing key, so a message without that key shows
 * the first image.
 */
package com.melvanix.soundboard2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
	final ButtonClickListener owner;
	
	ImageHandler(ButtonClickListener o) {
		owner = o;
	}
	
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Get message from the Message object
        Bundle bundle = msg.getData();
        Integer imageIndex = bundle.getInt("message");
        if (imageIndex != null) {
            owner.activity.vuMeterView.setImageResource(owner.activity.vuMeterImages[imageIndex]);
        }
    }
}
