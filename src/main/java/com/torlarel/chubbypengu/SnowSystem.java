package com.torlarel.chubbypengu;

import java.util.Random;

/**
 * The Class SnowSystem represents snow inside the game
 */
public class SnowSystem {

	// The particles are created once and only shown or hidden afterwards

	private GameSettings config = GameSettings.getInstance();
	private Random random = new Random();
	private float regionWidth;
	private float regionHeight;
	/**
	 * Fixed pool size: particles are created in init and reused, never added or removed.
	 */
	static int particleCount = 35;
	public Particle[] particles = new Particle[particleCount];

	public class Particle {
		public org.andengine.c.d.d sprite;
		private org.andengine.opengl.c.c.d texture;
		public float x;
		public float y;
		private float speed;
		float scale;
		private int direction;
		private int kind;
	}

	/**
	 * Must run before update or reset, which index particles without null checks. sceneWidth and
	 * sceneHeight must be positive, or nextInt throws.
	 */
	public void init(org.andengine.opengl.d.e bufferObjectManager) {
		regionWidth = config.textures.get(43).b();
		regionHeight = config.textures.get(43).c();
		for (int i = 0; i < particleCount; i++) {
			particles[i] = new Particle();
			particles[i].x = random.nextInt(config.sceneWidth);
			particles[i].y = random.nextInt(config.sceneHeight);
			// Scale lies in [0.30, 1.30) and also multiplies speed, so bigger flakes move faster.
			particles[i].scale = random.nextFloat() + 0.30f;
			particles[i].direction = random.nextInt(2);
			if (particles[i].direction == 0) {
				particles[i].direction = -1;
			}

			particles[i].speed = random.nextFloat();

			particles[i].texture = config.textures.get(4);
			particles[i].sprite = new org.andengine.c.d.d(0, 0, particles[i].texture, bufferObjectManager) {
				@Override
				public void b(float pSecondsElapsed) {
					super.b(pSecondsElapsed);
					super.a(pSecondsElapsed, pSecondsElapsed, pSecondsElapsed);
				}
			};

			particles[i].sprite.f(particles[i].scale);

			// Flakes under 0.75 go to the back layer and the rest to the game layer.
			if (particles[i].scale < 0.75) {
				config.backLayer.b(particles[i].sprite);
			} else {
				config.gameLayer.b(particles[i].sprite);
			}
		}
	}

	/**
	 * Reset.
	 */
	public void reset() {
		resetVisibility();
	}

	/**
	 * Update.
	 */
	public void update() {
		// Flakes move only under the same condition that makes them visible in resetVisibility.
		if (config.floatingElements != config.floatingSnow) {
			return;
		}

		for (int i = 0; i < particleCount; i++) {
			moveParticle(i);
			recycleParticle(particles[i], regionWidth * particles[i].scale, regionHeight * particles[i].scale);
		}
	}

	/**
	 * Change visibility based on game state
	 */
	private void resetVisibility() {
		for (int i = 0; i < particleCount; i++) {
			particles[i].sprite.a(false);
		}

		if (config.floatingElements == config.floatingSnow) {
			for (int i = 0; i < particleCount; i++) {
				particles[i].sprite.a(true);
			}
		}
	}

	/**
	 * Move particle.
	 * 
	 * @param i
	 *            the particle number
	 */
	private void moveParticle(int i) {
		// Per unit of deltaTime a flake falls 70 × scale (35 at scale 0.5) and drifts sideways by
		// that amount times speed.
		particles[i].x += LiveWallpaper.deltaTime * particles[i].scale * particles[i].speed * particles[i].direction * 70;
		particles[i].y += LiveWallpaper.deltaTime * particles[i].scale * 70;
		particles[i].sprite.a_(particles[i].x, particles[i].y);
	}

	/**
	 * Recycle particle.
	 * 
	 * @param particle
	 *            the particle
	 * @param spriteWidth
	 *            the sprite width
	 * @param spriteHeight
	 *            the sprite height
	 */
	private void recycleParticle(Particle particle, float spriteWidth, float spriteHeight) {

		// A flake is recycled once past the left edge, the right edge or the bottom, with
		// config.offsetX and config.offsetY as margins.
		if (particle.x + spriteWidth - config.offsetX < 0 || (particle.x) > (config.sceneWidth - config.offsetX) || (particle.y) > (config.sceneHeight + config.offsetY)) {
			// Kinds 1 and 2 are the same, so half of recycled flakes enter from the top and a
			// quarter from each side.
			particle.kind = random.nextInt(4);
			//LEFT TO RIGHT
			if (particle.kind == 0) {
				particle.direction = 1;
				particle.speed = random.nextFloat();
				particle.x = -spriteWidth - config.offsetX;
				// Side entries start in the upper half. sceneHeight must be at least 2 for this
				// bound to be positive.
				particle.y = random.nextInt((int) (config.sceneHeight * 0.5));
			}

			//TOP TO BOTTOM
			if (particle.kind == 1) {
				particle.direction = random.nextInt(2);
				if (particle.direction == 0) {
					particle.direction = -1;
				}
				// A near-zero speed sends top entries almost straight down.
				particle.speed = 0.001f;
				particle.x = random.nextInt(config.sceneWidth);
				particle.y = -spriteHeight - config.offsetY;
			}

			//TOP TO BOTTOM
			if (particle.kind == 2) {
				particle.direction = random.nextInt(2);
				if (particle.direction == 0) {
					particle.direction = -1;
				}
				particle.speed = 0.001f;
				particle.x = random.nextInt(config.sceneWidth);
				particle.y = -spriteHeight - config.offsetY;
			}

			//RIGHT TO LEFT
			if (particle.kind == 3) {
				particle.direction = -1;
				particle.speed = random.nextFloat();
				// This sits exactly on the right-edge bound, which the strict > test does not
				// recycle, and direction -1 moves it inward.
				particle.x = config.sceneWidth - config.offsetX;
				particle.y = random.nextInt((int) (config.sceneHeight * 0.5));
			}
		}
	}
}
