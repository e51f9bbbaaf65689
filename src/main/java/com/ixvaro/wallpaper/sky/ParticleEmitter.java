package com.ixvaro.wallpaper.sky;

/** The scene's particles: their images, and the art they are made from. */
class ParticleEmitter {
	com.badlogic.gdx.e.a.b.b [] images;
	com.badlogic.gdx.graphics.g2d.ae [] regions;
	com.badlogic.gdx.graphics.g2d.ae region;
	com.badlogic.gdx.graphics.n texture;

	ParticleEmitter(com.badlogic.gdx.graphics.n texture)
	{
		this.texture = texture;
	}
}
