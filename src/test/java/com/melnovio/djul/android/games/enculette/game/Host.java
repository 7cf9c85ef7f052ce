package com.melnovio.djul.android.games.enculette.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part: starts EnculetteGame as Android would, lets its own render loop run, and
 * sends it touches (in the 480x800 logical screen) and keys.
 */
final class Host {

	private static ActivityController<EnculetteGame> controller;

	private Host() {
	}

	/**
	 * Starts the game and waits until its main menu has been presented.
	 */
	static EnculetteGame start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		controller = Robolectric.buildActivity(EnculetteGame.class).setup();
		waitForScreen(MainMenuScreen.class);
		return controller.get();
	}

	static ActivityController<EnculetteGame> controller() {
		return controller;
	}

	static void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	/**
	 * Runs the main looper and the render loop until the condition holds, at most 30 s.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the given screen is current and a frame of it has been posted.
	 */
	static void waitForScreen(Class<?> screenClass) {
		waitFor(() -> screenClass.isInstance(controller.get().getCurrentScreen()));
		waitForFrame();
	}

	/**
	 * Waits until two more frames have been posted, so the last one shows what came before.
	 */
	static void waitForFrame() {
		int frame = ScreenSurfaceView.frames;
		controller.get().setHasBeenUpdated();
		waitFor(() -> ScreenSurfaceView.frames > frame);
		int next = ScreenSurfaceView.frames;
		controller.get().setHasBeenUpdated();
		waitFor(() -> ScreenSurfaceView.frames > next);
	}

	/**
	 * Touches down and up at x, y of the logical screen, on the render view itself.
	 */
	static void tap(int x, int y) {
		View view = controller.get().getRenderView();
		float viewX = x * view.getWidth() / 480f;
		float viewY = y * view.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
	}

	/**
	 * Presses and releases a key, sent through the activity to the focused view.
	 */
	static void key(int keyCode) {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * A copy of the screen as last posted.
	 */
	static Bitmap screen() {
		ScreenSurfaceView.LOCK.lock();
		try {
			return ScreenSurfaceView.SCREEN.copy(Bitmap.Config.ARGB_8888, false);
		} finally {
			ScreenSurfaceView.LOCK.unlock();
		}
	}

	/**
	 * Reads a private field of the app, to see the state a job reached.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void writeScreen(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
