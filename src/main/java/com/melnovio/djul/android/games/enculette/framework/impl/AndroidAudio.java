/*
 * Creates the game's sounds and music from asset files. The constructor points the volume keys at
 * the music stream and builds one SoundPool of up to 20 streams, which every sound from newSound
 * shares. Each newMusic call builds its own AndroidMusic player instead. Both loaders open an
 * asset descriptor that is closed once the player or pool has taken it, and turn a failed open
 * into an unchecked exception naming the file.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melnovio.djul.android.games.enculette.framework.Audio;
import com.melnovio.djul.android.games.enculette.framework.Music;
import com.melnovio.djul.android.games.enculette.framework.Sound;

import java.io.IOException;

/**
 * Short sounds go through one SoundPool, music through a MediaPlayer each; both read assets.
 */
public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	@SuppressWarnings("deprecation")
	public AndroidAudio(Activity activity) {
		// The volume keys then set the music stream that the game plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public Music newMusic(String filename) {
		try (AssetFileDescriptor descriptor = assets.openFd(filename)) {
			return new AndroidMusic(descriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	@Override
	public Sound newSound(String filename) {
		try (AssetFileDescriptor descriptor = assets.openFd(filename)) {
			// load returns the id that AndroidSound later plays and unloads; SoundPool loads
			// asynchronously, so the sample may finish loading after this returns.
			return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
