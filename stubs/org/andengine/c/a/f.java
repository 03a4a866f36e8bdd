/* Stand-in for AndEngine's timed modifiers (no engine is served here): moves one or two values
 * from their start to their end over the duration, through an optional ease. */
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.d.h.a.d;

public abstract class f extends e {
	private final float duration;
	private final float fromA, toA, fromB, toB;
	private final d ease;
	private float elapsed;

	f(float duration, float fromA, float toA, float fromB, float toB, d ease) {
		this.duration = duration;
		this.fromA = fromA;
		this.toA = toA;
		this.fromB = fromB;
		this.toB = toB;
		this.ease = ease;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		float total = elapsed + seconds;
		elapsed = Math.min(total, duration);
		float progress = duration > 0 ? elapsed / duration : 1;
		if (ease != null) {
			progress = ease.a(progress);
		}
		apply(entity, fromA + (toA - fromA) * progress, fromB + (toB - fromB) * progress);
		return total >= duration ? total - duration : -1;
	}

	abstract void apply(a_2 entity, float a, float b);

	@Override
	void reset() {
		super.reset();
		elapsed = 0;
	}
}
