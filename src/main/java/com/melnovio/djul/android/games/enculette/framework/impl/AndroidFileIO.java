/*
 * Gives the game file access through an Android Context: assets are read-only streams from the
 * packaged app, while readFile and writeFile use the app's private storage under the same names.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.content.Context;

import com.melnovio.djul.android.games.enculette.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the app's assets, and reads and writes files in the app's private files folder.
 */
public class AndroidFileIO implements FileIO {
	private final Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readAsset(String fileName) throws IOException {
		return context.getAssets().open(fileName);
	}

	@Override
	public InputStream readFile(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	@Override
	public OutputStream writeFile(String fileName) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name and keeps it readable by this app
		// only.
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
