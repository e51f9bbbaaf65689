package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.ActorCalls;
import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Stands in for the libGDX image under its shrunk name: a real scene2d Actor sized from its picture. */
public class b extends Actor implements ActorCalls {
	public final ae region;

	public b(ae region) {
		this.region = region;
		setSize(region.width, region.height);
	}

	public b(n texture) {
		this(new ae(texture));
	}
}
