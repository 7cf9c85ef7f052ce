/*
 * Wraps a decoded Bitmap together with the format it was requested in. AndroidGraphics reads the
 * package-visible bitmap field directly to draw it. dispose recycles the bitmap, so the pixmap
 * must not be drawn afterwards.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.graphics.Bitmap;

import com.melnovio.djul.android.games.enculette.framework.Graphics.PixmapFormat;
import com.melnovio.djul.android.games.enculette.framework.Pixmap;

/**
 * A Pixmap over an Android Bitmap.
 */
public class AndroidPixmap implements Pixmap {
	Bitmap bitmap;
	PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public PixmapFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		bitmap.recycle();
	}
}
