/*
 * Records on the activity that an ad was found; the not-found and closed callbacks change no
 * state.
 */
package com.melvanix.soundboard2;

import io.presage.utils.IADHandler;

class AdFoundHandler implements IADHandler {
	final SoundboardMain activity;
	
	AdFoundHandler(SoundboardMain act) {
		activity = act;
	}
	
	@Override
	public void onAdFound() {
		activity.adFound = true;
	}
	
	@Override
	public void onAdNotFound() {
	}

	@Override
	public void onAdClosed() {
	}
}
