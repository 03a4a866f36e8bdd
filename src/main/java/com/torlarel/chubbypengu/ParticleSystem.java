/*
 * Animates six shared particle sprites that start near a fixed point and drift toward smaller y
 * while turning, shrinking and swaying. init must run first to create the sprites. updateParticles
 * is then called every frame, and all motion is scaled by LiveWallpaper.deltaTime. New particles
 * start only while PetController reports status 3, and only once every particle has moved a gap
 * away from the start line. In any other status the particles shrink in place.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

public class ParticleSystem {

	/**
	 * Per-particle motion state; x and y are written to the sprite each frame, never read back
	 * from it.
	 */
	public class Particle {
		private float y;
		private float x;
		private float angle;
		private float scale;
		private boolean swayRight;
		private float swing;
		private float swingSpeed;
		private org.andengine.c.d.d sprite;
	}

	private GameSettings globals = GameSettings.getInstance();
	private PetController status = PetController.getInstance();

	private Random random = new Random();

	/**
	 * Public and static, so all instances share these six slots; init fills each one.
	 */
	public static Particle[] particles = new Particle[6];
	private static final int MAX_PARTICLE_COUNT = 6;

	public void init(org.andengine.opengl.d.e vertexManager) {

		// INIT PARTICLES
		for (int i = 0; i < MAX_PARTICLE_COUNT; i++) {

			particles[i] = new Particle();
			particles[i].sprite = new org.andengine.c.d.d(0, -50,
					GameSettings.getInstance().textures.get(5), vertexManager);
			globals.gameLayer.b(particles[i].sprite);

			// additive blending (GL_SRC_ALPHA, GL_ONE)
			particles[i].sprite.a(770, 1);

			particles[i].sprite.b(0.3f);
			particles[i].swingSpeed = random.nextFloat() * 10;
			// Starting swing is a whole number from -5 to 4.
			particles[i].swing = random.nextInt(10) - 5;

		}

	}

	/**
	 * Leaves part untouched while any particle still has y above 190 minus its sprite's x() minus
	 * 15, which keeps the particles spaced apart.
	 */
	private void resetParticle(Particle part) {
		boolean canReset = true;
		for (int i = 0; i < MAX_PARTICLE_COUNT; i++) {
			if (particles[i].y > 190 - particles[i].sprite.x() - 15) {
				canReset = false;

			}
		}
		if (canReset == true) {
			// Spawn x is 350 to 379.
			part.x = (random.nextInt(30) + 350);
			part.y = 190;
			part.angle = 0.5f;
			part.scale = 0.35f;

		}
	}

	/**
	 * Ping-pongs swing between about -5 and 5; for example, swingSpeed 4 moves it 14 per unit of
	 * deltaTime.
	 */
	private void swayParticle(Particle part) {
		if (part.swing > 5)
			part.swayRight = true;
		if (part.swing < -5)
			part.swayRight = false;

		if (part.swayRight == true)
			part.swing -= LiveWallpaper.deltaTime * (part.swingSpeed + 10);
		if (part.swayRight == false)
			part.swing += LiveWallpaper.deltaTime * (part.swingSpeed + 10);

	}

	public void updateParticles() {
		for (int i = 0; i < MAX_PARTICLE_COUNT; i++) {
			// Respawn is tried only for particles already past the lower bound that the move step
			// below uses.
			if (particles[i].y < -particles[i].sprite.x() - 15
					&& status.getStatus() == 3) {
				resetParticle(particles[i]);
			}

			// MOVE
			if (particles[i].y > -particles[i].sprite.x() - 15) {
				particles[i].y = particles[i].y - (20 * LiveWallpaper.deltaTime);
				particles[i].angle = (float) (particles[i].angle + .05
						* LiveWallpaper.deltaTime);

				particles[i].scale = (float) (particles[i].scale - .02
						* LiveWallpaper.deltaTime);

				// Clamped to 0.01 so scale never goes negative.
				if (particles[i].scale < 0)
					particles[i].scale = 0.01f;
				swayParticle(particles[i]);

				particles[i].sprite.f(particles[i].angle);
				particles[i].sprite.b(particles[i].scale);
				particles[i].sprite.e(particles[i].swing);
				particles[i].sprite.a_(particles[i].x, particles[i].y);

			}

			// Outside status 3, scale falls 0.1 per deltaTime unit; the step is skipped when it
			// would reach zero or below.
			if (status.getStatus() != 3 && particles[i].scale - LiveWallpaper.deltaTime * 0.1f > 0) {
				particles[i].scale =  particles[i].scale - LiveWallpaper.deltaTime * 0.1f;
			}

		}
	}
}
