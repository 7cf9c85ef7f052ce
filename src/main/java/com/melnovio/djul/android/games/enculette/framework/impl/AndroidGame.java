package com.melnovio.djul.android.games.enculette.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.melnovio.djul.android.games.enculette.framework.Audio;
import com.melnovio.djul.android.games.enculette.framework.FileIO;
import com.melnovio.djul.android.games.enculette.framework.Game;
import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input;
import com.melnovio.djul.android.games.enculette.framework.Screen;

/**
 * Activity that owns the 480x800 framebuffer, its render view, the graphics, audio, file and
 * input objects, and the current screen. Subclasses give the start screen and set the content
 * view, which must hold getRenderView().
 */
public abstract class AndroidGame extends Activity implements Game {

	private static final int FRAMEBUFFER_WIDTH = 480;
	private static final int FRAMEBUFFER_HEIGHT = 800;

	private AndroidFastRenderView renderView;
	private Graphics graphics;
	private Audio audio;
	private Input input;
	private FileIO fileIO;
	private Screen screen;

	/**
	 * Set when the screen changed; the render view then presents the next frame and clears it.
	 */
	protected volatile boolean hasUpdated = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frameBuffer = Bitmap.createBitmap(FRAMEBUFFER_WIDTH, FRAMEBUFFER_HEIGHT, Bitmap.Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, FRAMEBUFFER_WIDTH, FRAMEBUFFER_HEIGHT);
		screen = getStartScreen();
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The render thread is joined first, so the screen is not updated while it pauses.
		renderView.pause();
		screen.pause();
	}

	public AndroidFastRenderView getRenderView() {
		return renderView;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	/**
	 * Disposes the current screen, resumes the new one and flags a redraw.
	 */
	@Override
	public void setScreen(Screen screen) {
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
		hasUpdated = true;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
