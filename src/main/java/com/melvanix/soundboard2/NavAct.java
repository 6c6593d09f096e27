/*
 * Lists the InstantButtons2 folder on external storage as a browsable list. Tapping a folder
 * reloads the list with its contents, and tapping a file asks another app to play it as audio. A
 * long press offers a share item that sends the file as an audio stream. loadDirectory rebuilds
 * displayNames and filePaths together, and the click handlers look up the row position in
 * filePaths, so the two lists must match in length and order. In the free version, set by an
 * intent extra, the banner and an interstitial ad are requested, and the interstitial is shown
 * from onDestroy.
 */
package com.melvanix.soundboard2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NavAct extends ListActivity {
	/**
	 * The top folder; loadDirectory leaves out the parent row only for this exact path string.
	 */
	private String rootPath;
	/**
	 * Raw listing of the last loaded folder, or null when the folder could not be listed.
	 */
	File[] files = null;
	ArrayAdapter<String> adapter = null;
	/**
	 * Row text: folder names end in "/", and below the root the first row is "../".
	 */
	private List<String> displayNames = null;
	/**
	 * Absolute path for each row, index for index with displayNames.
	 */
	private List<String> filePaths = null;
	private boolean isFreeVersion = false;
	private ImageButton backButton = null;
	AdView bannerAd = null;
	private InterstitialAd interstitialAd = null;
	public static int MODE_LIST = 0;
	public static int MODE_GRID = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_navigator);
		
		Intent receivedData = getIntent();
		// The extra key is the package name plus ".isFreeVersion"; when the extra is missing, the
		// default false is used.
		isFreeVersion = receivedData.getBooleanExtra(this.getPackageName()+".isFreeVersion", false);
		
		rootPath = Environment.getExternalStorageDirectory().getPath()+
				   "/InstantButtons2";
		loadDirectory(rootPath);		
		// Registers the list so that a long press builds a menu in onCreateContextMenu.
		registerForContextMenu(this.getListView());		
		backButton = (ImageButton)findViewById(R.id.btn_back);
		backButton.setSoundEffectsEnabled(false);
		backButton.setOnClickListener(new CloseActivityListener(this));		
		// The banner is built in every version, but only the free version requests an ad for it,
		// so only there can TopBannerAdListener attach it.
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId( this.getResources().getString(R.string.id_adMob_banner2));
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdListener(new TopBannerAdListener(this));
		if(isFreeVersion){
			bannerAd.loadAd(new AdRequest.Builder().build());			
			// interstitialAd stays null outside the free version, which is why onDestroy shows it
			// only when isFreeVersion is set.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(this.getResources().getString(R.string.id_adMob_interstitial));
			interstitialAd.setAdListener(new InterstitialAdListener(this));
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		
	}
	//***********************************************
	// lists the readable, non-hidden entries of the given folder
	//***********************************************
	@SuppressWarnings("unused")	
	private void loadDirectory(String path){		
   	    // Both lists are new objects on each call, so the adapter built below gets fresh lists for
   	    // each folder.
   	    displayNames = new ArrayList<String>();
		filePaths = new ArrayList<String>();
		File thisFile = new File(path);
		files = thisFile.listFiles();
		// Below the root, the "../" row maps to the parent; for example, a subfolder "horns" of
		// the root gets a first row whose path is the root.
		if(!path.equals(rootPath)){
			displayNames.add("../");
			filePaths.add(thisFile.getParent());
		}
		// A null listing leaves only the "../" row, or no rows at all at the root.
		for(int i = 0; files != null && i < files.length; i++){
		    final File file = files[i];
		    
		    // Hidden and unreadable entries get neither a name nor a path, which keeps the two
		    // lists aligned.
		    if ( ! file.isHidden() && file.canRead()) {
			    filePaths.add(file.getAbsolutePath());
			    if(file.isDirectory())
			        displayNames.add(file.getName() + "/");		    
			    else
				    displayNames.add(file.getName());
		    }

		}
		adapter = new ArrayAdapter<String>(
				this,
				R.layout.row,
				displayNames);
		setListAdapter(adapter);
	}
	//*********************************************
	 // this shows the interstitial ad if it is ready
	//*********************************************
	public void showInterstitialAd(){

		// If the ad has not finished loading, nothing is shown.
		if(interstitialAd.isLoaded()){

			interstitialAd.show();

		}

	}	
	//********************
	// this reacts to the share click of each item in the lisView
	//********************
	@SuppressWarnings("unused")
	@Override
	public boolean onContextItemSelected(MenuItem item){
		boolean retValue = true;
		String name = "";
		String ext = "";
		// info.position is the long-pressed row and serves as the index into filePaths.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		name = new File(filePaths.get(info.position)).getName();
		// Splits off the last four characters as the extension, e.g. "horn.ogg" gives "horn" and
		// ".ogg"; a shorter name is all extension.
		ext = name.subSequence(Math.max(0, name.length()-4), name.length()).toString();
		name = name.subSequence(0, Math.max(0, name.length()-4)).toString();	
		// Only the share item is handled here; for any other item, false lets normal menu
		// processing go on.
		if (item.getItemId() == R.id.share) {
			String filename = filePaths.get(info.position);
			Intent sharingIntent;
			sharingIntent = new Intent(Intent.ACTION_SEND);	
			sharingIntent.setType("audio/*");	
			// The shared URI is built from the row's own path, which filePaths keeps aligned with the rows.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filename));
			startActivity(Intent.createChooser(sharingIntent, this.getString(R.string.menu_share)));
		}
		else{
			retValue = false;
		}
		return retValue;
	}
	//*********************************************
	// opens a folder or plays the clicked audio file
	//*********************************************	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id){
		// The "../" row also arrives here, and because it is a folder it reloads the parent.
		final File file = new File(filePaths.get(position));
		if(file.isDirectory()){
			// A folder that cannot be read only raises an alert, and the list stays as it was.
			if(file.canRead())
				loadDirectory(filePaths.get(position));
			else{
				new AlertDialog.Builder(this)
					.setIcon( R.drawable.ic_launcher )
					.setTitle("[" + file.getName() + "] folder can't be read!")
					.setPositiveButton(android.R.string.ok, null)
					.show();
			}
		}
		else {
			Intent intent = new Intent();  
            intent.setAction(android.content.Intent.ACTION_VIEW);  
            // The file goes to an app that views audio by file URI, and the list stays on the same
            // folder.
            intent.setDataAndType(Uri.fromFile(new File(file.getAbsolutePath())), "audio/*");  
            startActivity(intent);  			
		}
	}
	//*********************************************
	// this inflates the context menu of the listView
	//*********************************************		
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);		
		// The menu_list items are added only when the long press is on the list view itself.
		if (v.getId() == this.getListView().getId()) {
			MenuInflater inflater = this.getMenuInflater();
			inflater.inflate(R.menu.menu_list, menu);
		}

	}	
	//*********************************************
	// this releases the banner and shows the interstitial ad in the free version
	//*********************************************	
	@Override
    public void onDestroy(){
		
		super.onDestroy();
		if (bannerAd != null) {

			bannerAd.destroy();

	    }
		// In the free version, the interstitial is shown here, if it has loaded, while the
		// activity is already being destroyed.
		if(isFreeVersion){			
			showInterstitialAd();	
		}
		
	}	
}
