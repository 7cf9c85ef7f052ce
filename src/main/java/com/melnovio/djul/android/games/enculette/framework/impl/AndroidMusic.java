/*
 * Plays one piece of music from an asset through its own MediaPlayer, which the constructor
 * prepares at once. isPrepared tracks whether the player can start: stop and the completion
 * callback clear it, and play prepares again before starting, so stop followed by play restarts
 * the music. The methods that read or change that flag synchronize on this object.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.melnovio.djul.android.games.enculette.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over an asset. Stopping unprepares the player; play prepares it again.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {
	private final MediaPlayer mediaPlayer;
	private boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(),
					assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
			// The listener is set only after a successful prepare; from then on, the end of
			// playback marks the music stopped.
			mediaPlayer.setOnCompletionListener(this);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public synchronized void play() {
		// Calling play while the music is playing does nothing; it does not restart it.
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			if (!isPrepared) {
				// Prepares again only when stop or completion has cleared the flag; a failed
				// prepare is rethrown unchecked.
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't play music", e);
		}
	}

	@Override
	public synchronized void stop() {
		mediaPlayer.stop();
		// The music stays unprepared until the next play.
		isPrepared = false;
	}

	@Override
	public synchronized void pause() {
		// Pausing is skipped when nothing is playing.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public synchronized boolean isStopped() {
		// True after stop or after playback ended; false while prepared, even when paused.
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public synchronized void dispose() {
		// A playing player is stopped before release; after release this object cannot play again.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}

	@Override
	public synchronized void onCompletion(MediaPlayer player) {
		isPrepared = false;
	}
}
