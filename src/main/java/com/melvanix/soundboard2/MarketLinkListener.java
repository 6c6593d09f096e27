/*
 * Saves the hasSaved flag to the "InstantButtons2" preferences, then opens this app's store page.
 */
package com.melvanix.soundboard2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;

class MarketLinkListener implements DialogInterface.OnClickListener {
	final SoundboardMain activity;
	
	MarketLinkListener(SoundboardMain act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		SharedPreferences settings = activity.getSharedPreferences("InstantButtons2", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("HasSaved", SoundboardMain.hasSaved);
		// commit writes synchronously, so the flag is stored before the external view starts.
		editor.commit();

		Resources res = activity.getResources();
		String url_list[] = res.getStringArray(R.array.link2market_app);
		String url = url_list[SoundboardMain.marketIndex];
		// The URL is the link2market_app prefix chosen by marketIndex with the package name
		// appended directly. Each prefix must therefore end where the package id begins.
		url += activity.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
