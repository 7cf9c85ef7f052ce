/*
 * Opens byte streams to read bundled assets, read stored files and write files; each call may
 * throw IOException.
 */
package com.melnovio.djul.android.games.enculette.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	public InputStream readAsset(String fileName) throws IOException;
	public InputStream readFile(String fileName) throws IOException;
	public OutputStream writeFile(String fileName) throws IOException;

}
