/*
 * Draws everything the game shows into the framebuffer bitmap through one Canvas, and decodes
 * pixmaps from assets. One Paint and two Rects are reused by every call, so each method sets the
 * colour, style and other paint settings it relies on before drawing. The typeface is loaded once
 * from the asset named by Assets.FONT and is applied only by drawTextAndAlign.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Pixmap;
import com.melnovio.djul.android.games.enculette.game.Assets;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the framebuffer bitmap; pixmaps are decoded from the assets.
 */
public class AndroidGraphics implements Graphics {
	private final AssetManager assets;
	private final Bitmap frameBuffer;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	/**
	 * Reused by drawPixmapScaled, so no Rect is allocated per draw.
	 */
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();
	private final Typeface font;

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
		this.font = Typeface.createFromAsset(assets, Assets.FONT);
	}

	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		// RGB_565 is used for RGB565 and any other format not matched below; for example, ARGB4444
		// gives Bitmap.Config.ARGB_4444.
		Bitmap.Config config = Bitmap.Config.RGB_565;
		if (format == PixmapFormat.ARGB4444) {
			config = Bitmap.Config.ARGB_4444;
		} else if (format == PixmapFormat.ARGB8888) {
			config = Bitmap.Config.ARGB_8888;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The config is a preference to the decoder; the pixmap records the requested format
		// whatever config the bitmap ends up with.
		options.inPreferredConfig = config;
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null rather than throwing when the data cannot be decoded, so
			// that case raises the same kind of exception as an I/O error.
			if (bitmap == null) {
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			}
			return new AndroidPixmap(bitmap, format);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	@Override
	public void clear(int color) {
		canvas.drawColor(color);
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color, Paint.Style style) {
		paint.setColor(color);
		paint.setStyle(style);
		// Converts width and height to the last covered coordinate: x=10, width=5 passes a right
		// edge of 14.
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// An unscaled copy: the destination size equals the source size.
		drawPixmapScaled(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth, srcHeight);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		// Draws the whole bitmap at its own size, with its top-left corner at (x, y).
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	@Override
	public void drawPixmapScaled(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight,
			int dstWidth, int dstHeight) {
		// Rect takes right and bottom edges, so the sizes are added: srcX=32, srcWidth=16 gives
		// left 32 and right 48.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + dstWidth, y + dstHeight);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	/**
	 * x is the anchor given by align; y is the text's baseline.
	 */
	@Override
	public void drawTextAndAlign(String text, int x, int y, Paint.Align align, int textSize, int color) {
		// Anti-aliasing and the typeface stay set on the shared paint after this call, so they
		// also apply to later pixel and line draws.
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		paint.setTextSize(textSize);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public int getWidth() {
		// Width of the framebuffer, which is 480 when AndroidGame builds it.
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
