/* Stand-in for AndEngine's loop modifier (no engine is served here): runs its modifier count
 * times, or forever without a count. */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class g extends e {
	private final e modifier;
	private final int count;
	private int done;

	public g(e modifier) {
		this(modifier, -1);
	}

	public g(e modifier, int count) {
		this.modifier = modifier;
		this.count = count;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		while (true) {
			float left = modifier.onUpdate(seconds, entity);
			if (left < 0) {
				return -1;
			}
			done++;
			if (count >= 0 && done >= count) {
				return left;
			}
			modifier.reset();
			if (left >= seconds) {
				return -1;
			}
			seconds = left;
		}
	}

	@Override
	void reset() {
		super.reset();
		done = 0;
		modifier.reset();
	}
}
