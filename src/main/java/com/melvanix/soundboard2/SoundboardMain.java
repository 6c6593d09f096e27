/*
 * Drives a soundboard activity: onCreate reads saved settings, builds the button grid, wires the
 * listeners, creates the sound players and the effect table, starts the audio thread and, in the
 * free version, requests ads. Pressing plays through playSound, which waits for the countdown in
 * timer mode and then either loads the raw sound into the SoundPool or, with an effect chosen,
 * runs AudioLoadTask on the shared pool. Recording starts with onRecord(true); runAudioLoop on the
 * audio thread appends microphone samples to shortSamples and sends levels to the VU meter, and
 * onRecord(false) stops, mixes to mono floats and writes a WAV. shortSamples, sampleCount and the
 * recorder are shared between the two threads under the activity's lock.
 */
package com.melvanix.soundboard2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvanix.audio.SampleConverter;
import com.melvanix.audio.WavReader;
import com.melvanix.effects.Downsample;
import com.melvanix.effects.GenderPitch;
import com.melvanix.effects.GenderReverb;
import com.melvanix.effects.PitchShifter;
import com.melvanix.effects.Reverb;
import com.melvanix.effects.Reverse;
import com.melvanix.effects.ReverseSlowDown;
import com.melvanix.effects.SlowDown;
import com.melvanix.effects.Upsample;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import edu.emory.mathcs.utils.ConcurrencyUtils;
import io.presage.Presage;

/**
 * The soundboard: a grid of sound buttons in rows of four, each fourth a recording slot, plus the
 * random and about buttons; shake, timer, effect and about controls; ads in the free version.
 */
public class SoundboardMain extends Activity implements SensorEventListener {
	static final boolean isFreeVersion = true;
	/**
	 * Rows hold four buttons, so 12 gives three rows, nine sound buttons and three recording
	 * slots.
	 */
	static int buttonCount = 12;
	static int marketIndex = 0;
	/**
	 * Both flags are loaded from preferences in onCreate.
	 */
	static boolean randomUnlocked = false;
	static boolean hasSaved = false;
	/**
	 * assignSound compares the requested type with these two to set the media store ringtone and
	 * notification flags.
	 */
	static int firstAssignType = RingtoneManager.TYPE_RINGTONE;
	static int secondAssignType = RingtoneManager.TYPE_NOTIFICATION;
	static boolean trackModeToggle = false;
	static boolean modeToggledOff = false;
	static int timeLimitSeconds = 10;
	static boolean timeLimitReached = false;

	// The sounds are 16-bit stereo WAV at this rate.
	static final int SAMPLE_RATE = 16000;
	private static final int[] soundLabels = { R.string.snd_low_beep, R.string.snd_high_beep,
			R.string.snd_buzz, R.string.snd_saw, R.string.snd_soft_tone, R.string.snd_noise,
			R.string.snd_rise, R.string.snd_fall, R.string.snd_pluck };
	private static final int[] soundFiles = { R.raw.low_beep, R.raw.high_beep, R.raw.buzz,
			R.raw.saw, R.raw.soft_tone, R.raw.noise, R.raw.rise, R.raw.fall, R.raw.pluck };

	MyButton[] buttons = new MyButton[buttonCount];
	/**
	 * Two extra labels belong to the random and about buttons, at indexes buttonCount and
	 * buttonCount + 1.
	 */
	TextView[] buttonLabels = new TextView[buttonCount + 2];
	/**
	 * One name per recording slot, that is per row.
	 */
	String[] recordingNames = new String[buttonCount / 4];
	MyButton randomButton;
	MyButton pressedButton;
	private File folder;

	Button shakeButton;
	ImageButton timerButton;
	TextView countdownText;
	boolean shakeMode = false;
	boolean timerMode = false;
	SensorManager sensorManager;
	private long lastShakeTime = 0;
	SoundPool soundPool;
	int soundId = 0;
	int streamId = 0;
	MediaPlayer mediaPlayer;
	MediaPlayer soundPlayer;
	boolean useSoundPlayer = false;

	SoundTrackBase[] effects;
	int selectedEffect = -1;
	WavReader wavReader;
	SampleConverter converter = new SampleConverter();
	// One recording up to the time limit fits, and an effect may report 1.5 times its input.
	int maxShortSamples = SAMPLE_RATE * 2 * (timeLimitSeconds + 1);
	int maxFloatSamples = maxShortSamples;
	/**
	 * sampleCount counts the interleaved shorts stored here, not frames.
	 */
	short[] shortSamples = new short[maxShortSamples];
	float[] floatInput = new float[maxFloatSamples];
	float[] floatOutput = new float[maxFloatSamples];
	int startIndex;
	int samplesRead;
	int sampleCount;

	boolean startRecording = true;
	/**
	 * runAudioLoop keeps looping while this is true; onDestroy clears it.
	 */
	volatile boolean audioThreadRunning = false;
	/**
	 * Set on the UI thread and read by the audio thread inside synchronized blocks.
	 */
	private volatile boolean recording = false;
	private AudioRecord audioRecord;
	Handler timerHandler = new Handler();
	TimerTickRunnable timerRunnable = new TimerTickRunnable(this);
	long timerStartTime;
	long timerElapsedMillis;
	long timerSavedMillis;
	long timerTotalMillis;
	ImageButton stopButton;
	TextView timerText;
	ImageView vuMeterView;
	AlertDialog recordingDialog;
	ImageHandler vuMeterHandler;
	int[] vuMeterImages = { R.drawable.vumeter_0, R.drawable.vumeter_1, R.drawable.vumeter_2,
			R.drawable.vumeter_3, R.drawable.vumeter_4 };
	String fileName;
	short[] playbackSamples;
	AudioTrack audioTrack;

	MyButton selectedButton;
	String selectedSoundName;
	String selectedSoundFile;
	String assignFileName;
	String[] buttonOptions;

	AdView bannerAd;
	boolean adFound = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		folder = new File(Environment.getExternalStorageDirectory(), "InstantButtons2");
		folder.mkdirs();

		SharedPreferences settings = getSharedPreferences("InstantButtons2", MODE_PRIVATE);
		randomUnlocked = settings.getBoolean("RandomOK", false);
		hasSaved = settings.getBoolean("HasSaved", false);
		for (int slot = 0; slot < recordingNames.length; slot++) {
			// Slots without a saved name show the snd_recording1 string.
			recordingNames[slot] = settings.getString("recordingName" + slot, getString(R.string.snd_recording1));
		}
		buttonOptions = getResources().getStringArray(R.array.button_options);

		// Every fourth button is a recording slot; the others take the sounds in order.
		LinearLayout grid = (LinearLayout) findViewById(R.id.grid);
		LinearLayout row = null;
		for (int i = 0; i < buttonCount; i++) {
			// A new row starts every four buttons.
			if (i % 4 == 0) {
				row = new LinearLayout(this);
				grid.addView(row);
			}
			if ((i + 1) % 4 == 0) {
				// The last button of each row is a slot: i = 3, 7, 11 give slots 0, 1, 2.
				int slot = (i + 1) / 4 - 1;
				buttons[i] = addButton(row, new SoundButtonData(R.string.snd_recording1, soundFiles[slot],
						recordingNames[slot], true, i), R.drawable.btn_record);
			} else {
				// Skipping the slots maps i = 5 to sound 4 and i = 10 to sound 8, so nine buttons
				// use the nine sounds.
				int sound = i - i / 4;
				buttons[i] = addButton(row, new SoundButtonData(soundLabels[sound], soundFiles[sound], false, i),
						R.drawable.btn_sound);
			}
		}
		row = new LinearLayout(this);
		grid.addView(row);
		// Shows the locked drawable until the random button has been unlocked.
		randomButton = addButton(row, new SoundButtonData(R.string.snd_random, soundFiles[0], false, buttonCount),
				randomUnlocked ? R.drawable.instant_button_random : R.drawable.instant_button_locked);
		addButton(row, new SoundButtonData(R.string.about_title, soundFiles[1], false, buttonCount + 1),
				R.drawable.instant_button_about);

		shakeButton = (Button) findViewById(R.id.button_shake);
		shakeButton.setOnClickListener(new ShakeToggleListener(this));
		timerButton = (ImageButton) findViewById(R.id.button_timer);
		timerButton.setOnClickListener(new TimerToggleListener(this));
		findViewById(R.id.button_action).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.button_about).setOnClickListener(new AboutClickListener(this));
		countdownText = (TextView) findViewById(R.id.countdownText);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

		// The constructor values make each effect audible: pitch shift, reverb gain and so on.
		effects = new SoundTrackBase[] {
				new Reverse("Reverse", 1, "", "", 0f, 0f, 0f, 0f, 0f, 0f),
				new SlowDown("Slow down", 1, "", "", 0f, 0f, 0f, 0f, 0f, 0f),
				new ReverseSlowDown("Reverse slow down", 1, "", "", 0f, 0f, 0f, 0f, 0f, 0f),
				new Upsample("Upsample", 1, "", "", 0f, 0f, 0f, 0f, 0f, 0f),
				new Downsample("Downsample", 1, "", "", 0f, 0f, 0f, 0f, 0f, 0f),
				new PitchShifter("Pitch down", 1, "", "", 0f, 6f, 0f, 0f, 0f, 0f),
				new GenderPitch("Pitch up", 1, "", "", 0f, -6f, 0f, 0f, 0f, 0f),
				new Reverb("Reverb", 2, "", "", 0f, 0.7f, 0f, 0f, 0f, 0f),
				new GenderReverb("Pitch up with reverb", 1, "", "", 0f, -4f, 0f, 0f, 0f, 0f) };

		new Thread(new AudioThreadRunnable(this)).start();

		if (isFreeVersion) {
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId(getString(R.string.id_adMob_banner));
			bannerAd.setAdSize(AdSize.SMART_BANNER);
			bannerAd.setAdListener(new BottomBannerAdListener(this));
			bannerAd.loadAd(new AdRequest.Builder().build());
			// Three interstitial requests, each with its own listener.
			loadInterstitial(new MainAdListener(this));
			loadInterstitial(new SecondaryAdListener(this));
			loadInterstitial(new TertiaryAdListener(this));
			Presage.getInstance().adToServe("interstitial", new AdFoundHandler(this));
		}
	}

	private void loadInterstitial(AdListener listener) {
		InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(getString(R.string.id_adMob_interstitial));
		ad.setAdListener(listener);
		ad.loadAd(new AdRequest.Builder().build());
	}

	private MyButton addButton(LinearLayout row, SoundButtonData data, int background) {
		MyButton button = new MyButton(this, data);
		button.setBackgroundResource(background);
		button.setSoundEffectsEnabled(false);
		button.setOnClickListener(new ButtonClickListener(this));
		button.setOnLongClickListener(new ButtonLongClickListener(this));
		TextView label = new TextView(this);
		label.setGravity(Gravity.CENTER);
		if (data.recorded)
			label.setText(data.soundName);
		else
			label.setText(data.labelResId);
		// Labels are kept by button index so they can be reached from a button's data.
		buttonLabels[data.index] = label;
		LinearLayout cell = new LinearLayout(this);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		cell.addView(button);
		cell.addView(label);
		// Width 0 with weight 1 splits each row evenly, so the last row's two cells take half
		// each.
		row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		return button;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Devices without an accelerometer get no shake events; onPause unregisters, so none
		// arrive while paused.
		if (accelerometer != null)
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		audioThreadRunning = false;
		if (bannerAd != null)
			bannerAd.destroy();
		soundPool.release();
		mediaPlayer.release();
	}

	// In shake mode a shake (over twice gravity, at most once a second) plays the last pressed sound.
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Acceleration in multiples of gravity, about 1 when the device is still.
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		if (shakeMode && force > 2.0 && now - lastShakeTime > 1000) {
			lastShakeTime = now;
			// With nothing pressed yet, a shake plays the first button.
			if (pressedButton == null)
				pressedButton = buttons[0];
			playSound();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// In timer mode the sound waits for the countdown.
	void playSound() {
		if (timerMode)
			new WaitCountdownTimer(this, 6000, 1000).start();
		else
			startSound();
	}

	void onCountdownFinished() {
		startSound();
	}

	private void startSound() {
		if (selectedEffect < 0) {
			// Unloading the previous sample keeps one sound in the pool; the load completion goes
			// to the listener set in onCreate.
			soundPool.unload(soundId);
			soundId = soundPool.load(this, pressedButton.buttonData.soundResId, 1);
		} else {
			// The effect runs on the shared pool while this spinner shows; the task receives the
			// dialog.
			ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.processing), true);
			ConcurrencyUtils.submit(new AudioLoadTask(this, dialog));
		}
	}

	void onPlaybackCompleted() {
		// Nothing to release: AudioLoadTask stops and resets the player before each run.
	}

	void handleActionClick() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.choose_effect)
				.setSingleChoiceItems(R.array.effect_names, selectedEffect + 1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedEffect = which - 1;
						dialog.dismiss();
					}
				})
				.show();
	}

	void showRandomDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.snd_random)
				.setMessage(R.string.random_locked)
				.setPositiveButton(R.string.menu_share_ctx, new ShareListener(this))
				.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
				.show();
	}

	String getAboutHeader() {
		String version = "";
		try {
			// The header ends with an empty version if the lookup fails.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return getString(R.string.app_name) + " " + version;
	}

	// The first save, until the user goes to rate the app, asks for a rating.
	private void askForRating() {
		if (!hasSaved) {
			// Set before the dialog, so later saves in this process skip it.
			hasSaved = true;
			new AlertDialog.Builder(this)
					.setTitle(R.string.goToRating)
					.setMessage(R.string.rate_message)
					.setPositiveButton(R.string.goToRating, new MarketLinkListener(this))
					.setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
					.show();
		}
	}

	void onRecord(boolean start) {
		if (start) {
			// The recorder buffer is at least 8192 bytes even if the device minimum is smaller.
			int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
					AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 8192));
			// Counters are reset before recording becomes true, so the audio thread starts from
			// sample 0.
			sampleCount = 0;
			timeLimitReached = false;
			audioRecord.startRecording();
			recording = true;
		} else {
			// runAudioLoop reads inside the same lock, so the recorder is never stopped or
			// released in the middle of a read.
			synchronized (this) {
				recording = false;
				audioRecord.stop();
				audioRecord.release();
			}
			// Interleaved shorts become mono frames, e.g. 32000 shorts give 16000 frames, one
			// second.
			converter.shortToFloat(shortSamples, floatOutput, sampleCount / 2);
			try {
				// The take is saved as .output.wav in the app folder.
				writeWavFile(".output");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Runs on the audio thread: while recording, appends the input to shortSamples and sends the
	// input level to the VU meter.
	void runAudioLoop() {
		while (audioThreadRunning) {
			int level = -1;
			synchronized (this) {
				if (recording) {
					// Reads at most 1024 shorts and never past the buffer; once full the length is
					// 0 and the loop only sleeps.
					int n = audioRecord.read(shortSamples, sampleCount, Math.min(1024, maxShortSamples - sampleCount));
					int peak = 0;
					for (int i = sampleCount; i < sampleCount + n; i++)
						peak = Math.max(peak, Math.abs(shortSamples[i]));
					if (n > 0) {
						sampleCount += n;
						// Peak maps to 0..4, e.g. 16384 gives 2; -32768 has abs 32768 and gives 5,
						// which the min clamps to 4.
						level = Math.min(vuMeterImages.length - 1, peak * vuMeterImages.length / 32768);
					}
				}
			}
			// Level -1 means nothing was read this pass, so the thread sleeps 10 ms instead of
			// spinning.
			if (level >= 0) {
				Message msg = vuMeterHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("message", level);
				msg.setData(data);
				vuMeterHandler.sendMessage(msg);
			} else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					// An interrupt ends the audio thread.
					return;
				}
			}
		}
	}

	String getRecordingPath(String name) {
		return folder.getPath() + "/" + name + ".wav";
	}

	// Writes the first sampleCount / 2 frames of floatOutput as a 16-bit stereo WAV.
	void writeWavFile(String name) throws IOException {
		int frames = sampleCount / 2;
		// 44 header bytes plus 4 bytes per stereo 16-bit frame.
		ByteBuffer wav = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
		// PCM format 1, 2 channels, byte rate 16000 * 4 = 64000, block align 4, 16 bits; the RIFF
		// size excludes its first 8 bytes.
		wav.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 2).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 4)
				.putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(frames * 4);
		for (int i = 0; i < frames; i++) {
			// A full-scale 1.0 gives 32768, clamped to 32767; each mono sample is written to both
			// channels.
			short sample = (short) Math.max(-32768, Math.min(32767, floatOutput[i] * 32768));
			wav.putShort(sample).putShort(sample);
		}
		FileOutputStream out = new FileOutputStream(getRecordingPath(name));
		out.write(wav.array());
		out.close();
	}

	void playRecording(String name) throws IOException {
		File file = new File(getRecordingPath(name));
		InputStream in = new FileInputStream(file);
		// Half the file length in shorts also counts the header bytes, so the data always fits.
		playbackSamples = new short[(int) (file.length() / 2)];
		WavReader reader = new WavReader(in);
		reader.readHeader();
		// count is the number of shorts read, 0 if the header is not 16-bit PCM.
		int count = reader.read(playbackSamples, 0);
		in.close();
		if (audioTrack != null)
			audioTrack.release();
		// The buffer holds the whole recording, so the write below does not block.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(count * 2, 4), AudioTrack.MODE_STREAM);
		audioTrack.write(playbackSamples, 0, count);
		audioTrack.play();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// Stops when read returns 0 or -1; both streams are closed afterwards.
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		in.close();
		out.close();
	}

	void copyFile(File src, File dst) throws IOException {
		copy(new FileInputStream(src), new FileOutputStream(dst));
		askForRating();
	}

	// Writes the raw sound soundName to fileName in the InstantButtons2 folder.
	private boolean writeSound(String fileName, String soundName) {
		try {
			// The raw resource is found by name at run time.
			copy(getResources().openRawResource(getResources().getIdentifier(soundName, "raw", getPackageName())),
					new FileOutputStream(new File(folder, fileName)));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	void saveSound(String fileName, String soundName) {
		if (writeSound(fileName, soundName))
			askForRating();
	}

	// Saves the sound, adds a copy to the media store and makes it the default of that type.
	void assignSound(String fileName, String soundName, int type) {
		if (!writeSound(fileName, soundName))
			return;
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
		values.put(MediaStore.MediaColumns.TITLE, soundName);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		// Only the flag matching the requested type is set.
		values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, type == firstAssignType);
		values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, type == secondAssignType);
		Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		try {
			// The saved file's bytes go into the new media store entry.
			copy(new FileInputStream(new File(folder, fileName)), getContentResolver().openOutputStream(uri));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Reached only after a successful copy.
		RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
	}

	private void viewAudio(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "audio/*");
		startActivity(intent);
	}

	void openSound(String soundName) {
		// A copy is written first so the viewer has a file to open.
		writeSound(soundName + ".ogg", soundName);
		viewAudio(new File(folder, soundName + ".ogg"));
	}

	void openRecording(String name) {
		viewAudio(new File(getRecordingPath(name)));
	}

	void openNavigator() {
		Intent intent = new Intent(this, NavAct.class);
		// The extra key is prefixed with the package name.
		intent.putExtra(getPackageName() + ".isFreeVersion", isFreeVersion);
		startActivity(intent);
	}
}
