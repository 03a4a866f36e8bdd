/* Stand-in for AndEngine's entity modifier (no engine is served here): runs on the entity it is
 * registered on, once per frame, and calls its started and finished callbacks once each. */
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public abstract class e {
	private boolean started;
	private boolean finished;

	/** Advances by the frame's seconds; gives the seconds left over once finished, else -1. */
	public final float onUpdate(float seconds, a_2 entity) {
		if (finished) {
			return seconds;
		}
		if (!started) {
			started = true;
			b(entity);
		}
		float left = advance(seconds, entity);
		if (left >= 0) {
			finished = true;
			a(entity);
		}
		return left;
	}

	protected abstract float advance(float seconds, a_2 entity);

	void reset() {
		started = false;
		finished = false;
	}

	/** Started. */
	protected void b(b_2 entity) {
	}

	/** Finished. */
	protected void a(b_2 entity) {
	}
}
