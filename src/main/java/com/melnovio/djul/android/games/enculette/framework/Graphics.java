/*
 * Draws pixels, lines, rectangles, images and aligned text into a target whose size getWidth and
 * getHeight report, with colors passed as int values. newPixmap loads an image in one of the three
 * formats listed below.
 */
package com.melnovio.djul.android.games.enculette.framework;

import android.graphics.Paint;

public interface Graphics {
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public void clear(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color, Paint.Style style);

	/**
	 * Copies the source rectangle at srcX, srcY, srcWidth by srcHeight of the pixmap to x, y.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, int x, int y);
	
	/**
	 * Same source rectangle as the cropped drawPixmap, but its destination size is dstWidth by
	 * dstHeight.
	 */
	public void drawPixmapScaled(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight, int dstWidth, int dstHeight);
	
	public void drawTextAndAlign(String text, int x, int y, Paint.Align align, int textSize, int color);

	public int getWidth();

	public int getHeight();
}
