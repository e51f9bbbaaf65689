package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/** Stands in for the libGDX texture under its shrunk name: its pixel size, read from the image file. */
public class n {
	public final int width, height;

	public n(FileHandle file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException ex) {
			throw new IllegalStateException(file.path(), ex);
		}
		width = bounds.outWidth;
		height = bounds.outHeight;
	}
}
