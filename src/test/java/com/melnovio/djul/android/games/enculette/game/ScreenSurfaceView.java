/*
 * Gives every SurfaceView a holder whose canvas draws into one shared 480x800 ARGB bitmap, so a
 * render loop under Robolectric finds a valid surface and draws real pixels. lockCanvas takes LOCK
 * and unlockCanvasAndPost counts the frame and releases it, so each lock must be paired with one
 * post on the same thread, and code holding LOCK never sees a frame half drawn.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's screen: Robolectric's own holder has no Surface, so every SurfaceView gets this
 * holder, whose canvas draws on a 480x800 bitmap. Each posted frame is counted.
 */
@Implements(SurfaceView.class)
public class ScreenSurfaceView extends ShadowSurfaceView {

	static final Bitmap SCREEN = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	static final ReentrantLock LOCK = new ReentrantLock();
	/**
	 * Incremented only while LOCK is held, so posts never race; volatile lets other threads read
	 * the count without taking the lock.
	 */
	static volatile int frames;

	/**
	 * Always valid, so code that checks the surface before locking goes on to draw.
	 */
	private static final Surface VALID_SURFACE = new Surface() {
		@Override
		public boolean isValid() {
			return true;
		}
	};

	private final SurfaceHolder holder = new SurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			LOCK.lock();
			return new Canvas(SCREEN);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
			LOCK.unlock();
		}

		@Override
		public Surface getSurface() {
			return VALID_SURFACE;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, SCREEN.getWidth(), SCREEN.getHeight());
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void addCallback(Callback callback) {
		}

		@Override
		public void removeCallback(Callback callback) {
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
