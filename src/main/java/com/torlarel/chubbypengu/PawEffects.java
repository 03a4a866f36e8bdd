/*
 * Drives the penguin's two paw sprites in response to PetController statuses. init adds an empty
 * a_2 entity and both paws as children of the head's body. playAll is then called repeatedly, and
 * each playStatus method checks isOnStatus or isStatusEnded for its own status number. Starting a
 * status attaches k entries that run the paws in mirror image from 0, and ending it attaches ones
 * that run from each paw's current k() value back to 0. The empty layer only hosts delayed b
 * callbacks.
 */
package com.torlarel.chubbypengu;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class PawEffects {
	private GameSettings globals = GameSettings.getInstance();
	private SceneHelper helper = SceneHelper.getInstance();
	private PetController status = PetController.getInstance();

	org.andengine.c.d.d leftPaw;
	org.andengine.c.d.d rightPaw;
	/**
	 * Holds no sprite; it is given the timed b entries so that delays run apart from the paws.
	 */
	a_2 layer;

	public void init(org.andengine.opengl.d.e vertexManager) {
		layer = new a_2();
		SceneElements.getInstance().head.body.b(layer);

		//Paw left
		leftPaw = new org.andengine.c.d.d(211, 397,
				globals.textures.get(48), vertexManager);
		// Each paw gets c called with a value at its inner edge: w() for the left paw, 0 for the
		// right.
		leftPaw.c(leftPaw.w(), 0);
		SceneElements.getInstance().head.body.b(leftPaw);

		rightPaw = new org.andengine.c.d.d(493, 398,
				globals.textures.get(49), vertexManager);
		rightPaw.c(0, 0);
		SceneElements.getInstance().head.body.b(rightPaw);
	}

	public void resetScale() {
		leftPaw.e(0);
		rightPaw.e(0);
	}

	
	/**
	 * The left paw gets 0 to degrees and the right paw 0 to -degrees, so the pair stays mirrored.
	 */
	private void pushOutward(float timeSec, float degrees) {
		leftPaw.a(new org.andengine.c.a.k(timeSec, 0, degrees));
		rightPaw.a(new org.andengine.c.a.k(timeSec, 0, -degrees));

	}
	/**
	 * Starts from each paw's current k() value rather than a fixed number, and ends at 0.
	 */
	private void liftBoth(float timeSec) {
		leftPaw.a(new org.andengine.c.a.k(timeSec, leftPaw.k(), 0));
		rightPaw.a(new org.andengine.c.a.k(timeSec, rightPaw.k(), 0));

	}
	
	/**
	 * Each paw gets a there-and-back pair, 0 to degrees then degrees to 0, wrapped in n and then g
	 * with count; spinBoth(0.1f, 30, 7) passes 7 as that count.
	 */
	private void spinBoth(float time, float degrees,int count) {
		leftPaw.a(new org.andengine.c.a.g(new org.andengine.c.a.n(
				new org.andengine.c.a.k(time,0,degrees), new org.andengine.c.a.k(time,degrees,0)), count));
		rightPaw.a(new org.andengine.c.a.g(new org.andengine.c.a.n(
				new org.andengine.c.a.k(time,0,-degrees), new org.andengine.c.a.k(time,-degrees,0)), count));

	}

	
	private void playStatus6Effect() {
		if (status.isOnStatus(6)) {
			pushOutward(0.5f, 25);
		}

		if (status.isStatusEnded(6)) {
			liftBoth(0.5f);
		}

	}

	private void playStatus5Effect() {
		if (status.isOnStatus(5)) {
			pushOutward(0.7f, 25);
		}

		if (status.isStatusEnded(5)) {
			liftBoth(0.5f);
		}

	}

	private void playStatus14Effect() {
		if (status.isOnStatus(14)) {
			pushOutward(0.1f, 25);
			// The chain on the left paw holds three b entries of 3, 0.9 and 0.8. The first one's a
			// hook lifts both paws, and the last one's b hook pushes them out again while its a
			// hook lifts them.
			leftPaw.a(new org.andengine.c.a.n(new org.andengine.c.a.b(3) {
				@Override
				protected void a(b_2 pEntity) {
					super.a(pEntity);
					liftBoth(0.5f);
				}
			}, new org.andengine.c.a.b(0.9f), new org.andengine.c.a.b(0.8f) {
				@Override
				protected void a(b_2 pEntity) {
					super.a(pEntity);
					liftBoth(0.5f);

				}

				@Override
				protected void b(b_2 pEntity) {
					super.b(pEntity);
					pushOutward(0.3f, 25);
				}

			}));
			
			
		}
	}

	private void playStatus7Effect() {
		if (status.isOnStatus(7)) {
			pushOutward(0.1f, 15);
		}

		if (status.isStatusEnded(7)) {
			liftBoth(0.5f);
		}

	}

	private void playStatus10Effect() {
		if (status.isOnStatus(10)) {
			spinBoth(0.1f,30,7);
		}

	}
	
	private void playStatus11Effect() {
		if (status.isOnStatus(11)) {
			pushOutward(1, 30);
			// Status 11 needs no end check, because the a hook of the one-unit b on the layer
			// lifts the paws.
			layer.a(new org.andengine.c.a.b(1) {

				@Override
				protected void a(b_2 pEntity) {
					super.a(pEntity);
					liftBoth(0.5f);

				}

			});
		}

	}
	
	private void playStatus13Effect() {
		if (status.isOnStatus(13)) {


			// Pushing out waits until the 0.2 b on the layer calls its a hook.
			layer.a(new org.andengine.c.a.b(0.2f) {

				@Override
				protected void a(b_2 pEntity) {
					super.a(pEntity);
					pushOutward(0.3f, 15);
				}

			});

		}

		if (status.isStatusEnded(13)) {
			liftBoth(0.5f);
		}

	}

	private void playStatus15Effect() {
		if (status.isOnStatus(15)) {

			layer.a(new org.andengine.c.a.b(0.9f) {

				@Override
				protected void a(b_2 pEntity) {
					super.a(pEntity);
					// The spin and sound 13 both start from the a hook of the 0.9 delay.
					spinBoth(0.05f,30,7);
					SoundManager.getInstance().play(13);

				}

			});
		}

	}

	private void playStatus17Effect() {
		if (status.isOnStatus(17)) {
			pushOutward(0.5f, 20);
		}

		if (status.isStatusEnded(17)) {
			liftBoth(0.5f);
		}

	}

	/**
	 * Every playStatus method runs on each call, and each acts only when PetController reports its
	 * own status number.
	 */
	public void playAll() {
		playStatus6Effect();
		playStatus5Effect();
		playStatus14Effect();
		playStatus7Effect();
		playStatus10Effect();
		playStatus11Effect();
		playStatus13Effect();
		playStatus15Effect();
		playStatus17Effect();
	}

}
