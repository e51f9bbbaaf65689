package com.badlogic.gdx.a;

import com.badlogic.gdx.graphics.n;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stands in for the libGDX asset manager under its shrunk name: it loads queued textures from g.e. */
public class f {
	final Set<String> queued = new LinkedHashSet<>();
	final Map<String, n> loaded = new HashMap<>();

	/** Queues a texture. */
	public void b(String path, Class<n> type) {
		queued.add(path);
	}

	/** Loads all that is queued. */
	public void a() {
		for (String path : queued) {
			loaded.put(path, new n(com.badlogic.gdx.g.e.b(path)));
		}
		queued.clear();
	}

	public n a(String path, Class<n> type) {
		return loaded.get(path);
	}
}
