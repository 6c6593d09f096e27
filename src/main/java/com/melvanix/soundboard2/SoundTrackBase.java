/*
 * Base for tracks that subclasses mix into float PCM buffers; subclasses also supply position and
 * channel volume setters. The constructor stores volumes, pans, pitch and speed, and derives
 * enabled and stereo from the channel mode.
 */
package com.melvanix.soundboard2;

public abstract class SoundTrackBase{
	/**
	 * Read through getState; nothing in this class changes it from 0.
	 */
	protected int state = 0;
	protected int loops = 0;
	/**
	 * Per the constructor, 2 means enabled stereo, 1 enabled mono and 0 disabled.
	 */
	protected int channelMode = 1;
	protected int sampleRate = 44100;
	protected String name = "";
	protected String fileName = "";
	protected String label = "";	
	protected float panLeft = 0.0f;
	protected float panRight = 0.0f;
	protected float volumeLeft = 0.0f;
	protected float volumeRight = 0.0f;
	protected float startVolumeLeft = 0.0f;
	protected float startVolumeRight = 0.0f;
	protected float pitch = 0.0f;
	protected float speed = 0.0f;	
	protected boolean enabled = false;
	protected boolean stereo = false;
	protected boolean paused = false;
	protected boolean playing = false;
	protected boolean stopped = false;

	public SoundTrackBase(String name, int mode, String fileName, String path, 
						  float volLeft, float panRight, float panLeft, 
						  float volRight, float pitch, float speed){
		this.name = name;
		this.channelMode = mode;
		// The current volumes start equal to the start volumes, so the start values stay available
		// after the current ones change.
		this.startVolumeLeft = volLeft;
		this.volumeLeft = this.startVolumeLeft;
		this.panLeft = panLeft;
		this.panRight = panRight;
		this.startVolumeRight = volRight;
		this.volumeRight = this.startVolumeRight;
		this.speed = speed;
		this.pitch = pitch;
		// The fileName field is set from the path argument.
		this.fileName = path;
		// the mode decides whether the track is enabled and stereo
		if(mode == 2){
			enabled = true;
			stereo = true;
			
		}
		else if(mode == 1){
			enabled = true;
			stereo = false;
			
		}
		else if(mode == 0){
			enabled = false;
			stereo = false;					
			
		}
	}

	public int getState(){
		return this.state;
	}
	//****************************************
	// the various subclasses will implement their own mixing
	//****************************************	
	public abstract void mix(float[] pcm1,float[] pcm2, int startPosition, int length);
	//****************************************
	// the various subclasses will implement their own setters
	//****************************************				
	public abstract void setPosition(int pos);
	public abstract void setChannelVolume(int mode, float level1, float level2);
}
