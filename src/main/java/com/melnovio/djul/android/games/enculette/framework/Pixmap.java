/*
 * Describes a loaded image: its size, its pixel format and a method to release it.
 */
package com.melnovio.djul.android.games.enculette.framework;

public interface Pixmap {
	public int getWidth();
	public int getHeight();
	public Graphics.PixmapFormat getFormat();
	public void dispose();

}
