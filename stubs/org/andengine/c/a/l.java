/* Stand-in for AndEngine's scale-at-centre modifier (no engine is served here). */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class l extends f {
	private final float centerX, centerY;

	public l(float duration, float from, float to, float centerX, float centerY) {
		super(duration, from, to, from, to, null);
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	void apply(a_2 entity, float x, float y) {
		entity.e(centerX, centerY);
		entity.f(x, y);
	}
}
