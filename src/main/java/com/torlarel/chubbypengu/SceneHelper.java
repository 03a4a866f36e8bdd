/*
 * Singleton of small scene utilities: sprite creation with a drawing hook, sprite resizing, random
 * ranges and a log method whose body is empty.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

import org.andengine.b.a.a_2;

public class SceneHelper {
	private GameSettings globals = GameSettings.getInstance();
	private Random random = new Random();

	long lastTime = 0;
	long startTime=0;
	
	private static SceneHelper instance;

	private SceneHelper() {
	}

	public static synchronized SceneHelper getInstance() {
		if (instance == null) {
			instance = new SceneHelper();
		}

		return instance;
	}

	/**
	 * The anonymous sprite calls pGLState.d() before the inherited a_ on each call.
	 */
	org.andengine.c.d.d createSprite(int x, int y,
			org.andengine.opengl.c.c.d textureRegion,
			org.andengine.opengl.d.e vbo) {
		return new org.andengine.c.d.d(x, y, textureRegion, vbo) {
			@Override
			protected void a_(org.andengine.opengl.util.c pGLState,
					a_2 pEntity) {

				pGLState.d();
				super.a_(pGLState, pEntity);
			}

		};

	}

	/**
	 * Multiplies w() into h and x() into i by the same factor.
	 */
	public void scaleSprite(org.andengine.c.d.d vector, float scale) {
		vector.h(vector.w() * scale);
		;
		vector.i(vector.x() * scale);
		;
	}

	/**
	 * Uniform in [min, max); randomRange(8, 20) yields 8 plus 12 times a float from 0 up to 1.
	 */
	public float randomRange(float min, float max) {
		return min + ((max - min) * random.nextFloat());
	}

	/**
	 * Discards every message, so log calls elsewhere have no effect.
	 */
	public void log(String message){
	}
}
