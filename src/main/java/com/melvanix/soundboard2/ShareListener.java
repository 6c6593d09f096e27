/*
 * Unlocks the random button, opens a share chooser for a fixed text message, and persists the
 * unlock as "RandomOK". The unlock happens as soon as the button is pressed, whether or not
 * anything is shared.
 */
package com.melvanix.soundboard2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

class ShareListener implements DialogInterface.OnClickListener {
	final SoundboardMain activity;
	
	ShareListener(SoundboardMain act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		      
    SoundboardMain.randomUnlocked = true;
	activity.randomButton.setBackgroundResource(R.drawable.instant_button_random);
    Intent sendIntent = new Intent();
	sendIntent.setAction(Intent.ACTION_SEND);
	String shareMessage = "Check out:\n";
	shareMessage += "http://links.example/share";
	sendIntent.setType("text/plain");
	sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
	
	PackageManager pm = activity.getPackageManager();
	try {
		// getPackageInfo throws NameNotFoundException when the package isn't installed. In that
		// case the chooser opens with no package restriction; otherwise the intent is limited to
		// that package.
		pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
		sendIntent.setPackage("com.whatsapp");
		activity.startActivity(Intent.createChooser(sendIntent,activity.getString(R.string.menu_share_ctx)));

	} catch (PackageManager.NameNotFoundException e) {
		activity.startActivity(Intent.createChooser(sendIntent,activity.getString(R.string.menu_share_ctx)));
	}
	SharedPreferences settings = activity.getSharedPreferences("InstantButtons2", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	editor.putBoolean("RandomOK", true);
	editor.commit();
	}
}
