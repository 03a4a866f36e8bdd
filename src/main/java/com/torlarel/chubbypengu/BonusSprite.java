/*
 * Keeps one home point, (238, 515), for both the constructor and shiftX, so an offset of zero puts
 * the sprite back where it was built; addEffects tests statuses 14 and 15 separately, so one call
 * can queue both effect chains.
 */
package com.torlarel.chubbypengu;

/**
 * The Class BonusSprite - a sprite at a fixed spot that plays fade and scale effects for statuses 14 and 15
 *
 */
public class BonusSprite extends org.andengine.c.d.d {
	/**
	 * These shared objects are fetched once through getInstance when the sprite is built, not on
	 * each use.
	 */
	private GameSettings config = GameSettings.getInstance();
	private SceneHelper logger = SceneHelper.getInstance();
	private PetController status = PetController.getInstance();

	//--------------------------------------------
	// CONSTRUCTOR
	//--------------------------------------------

	public BonusSprite(org.andengine.opengl.c.c.b cm, org.andengine.opengl.d.e pbom) {
		super(238, 515, cm, pbom);
		logger.scaleSprite(this, 4.0f);
		e(w() / 2, x() / 2);
		config.midLayer.b(this);
	}

	@Override
	public void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		super.a(pSecondsElapsed, pSecondsElapsed, pSecondsElapsed);
	}

	/**
	 * Shift the Sprite horizontally
	 * @param f
	 */
	public void shiftX(float f) {
		// x moves 1.3 units for each unit of f: f = 100 gives 238 + 130 = 368, while y stays at
		// 515.
		float newX = (238) + (f - 000) * 1.3f;
		a_(newX, 515);
	}

	public void addEffects() {

		if (status.isOnStatus(14)) {
			org.andengine.c.a.n effect = new org.andengine.c.a.n(
					new org.andengine.c.a.b(1.0f),
					new org.andengine.c.a.j(
							new org.andengine.c.a.a(0.3f, 1.0f, 0.0f),
							new org.andengine.c.a.m(0.3f, 1.0f, 0.8f)
					)
					,
					new org.andengine.c.a.b(3.2f),
					new org.andengine.c.a.j(
							new org.andengine.c.a.a(0.2f, 0.0f, 1.0f),
							new org.andengine.c.a.m(0.2f, 0.8f, 1.0f)
					)
			);
			a(effect);
		}

		// Tested on its own, not as an else: the chain's first argument is 0.8 where status 14
		// uses 1.0, and its inner first values go from 1.0 to 0.5 and back rather than down to
		// 0.0.
		if (status.isOnStatus(15)) {
			org.andengine.c.a.n effect2 = new org.andengine.c.a.n(
					new org.andengine.c.a.b(0.8f),
					new org.andengine.c.a.j(
							new org.andengine.c.a.a(0.3f, 1.0f, 0.5f),
							new org.andengine.c.a.m(0.3f, 1.0f, 0.8f)
					)
					,
					new org.andengine.c.a.b(0.65f),
					new org.andengine.c.a.j(
							new org.andengine.c.a.a(0.2f, 0.5f, 1.0f),
							new org.andengine.c.a.m(0.2f, 0.8f, 1.0f)
					)
			);
			a(effect2);
		}
	}

}
