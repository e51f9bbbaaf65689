package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the libGDX engine's globals (Gdx) under their shrunk name: the screen that the
 * wallpaper service sizes, the app's Android assets as real libGDX file handles, and a GL that draws
 * nothing.
 */
public class g {
	public static final Display b = new Display();
	public static Assets e;
	public static final Gl g = new Gl();

	public static class Display {
		public int width, height;
		public int a() { return width; }
		public int b() { return height; }
	}

	public static class Assets {
		final AssetManager assets;
		public Assets(AssetManager assets) { this.assets = assets; }

		/** An internal file, read from the app's assets. */
		public FileHandle b(String path) {
			return new FileHandle(path, FileType.Internal) {
				@Override public InputStream read() {
					try {
						return assets.open(path);
					} catch (IOException ex) {
						throw new GdxRuntimeException("Asset not found: " + path, ex);
					}
				}
			};
		}
	}

	/** The renderer's GL: draws nothing. */
	public static class Gl {
		public void glClearColor(float red, float green, float blue, float alpha) {}
		public void glClear(int mask) {}
	}

	/** A view's size, as a stage or a batch keeps it. */
	public static class Size {
		public float width, height;
		public void a(float width, float height) { this.width = width; this.height = height; }
	}
}
