/* Stand-in for AndEngine's move modifier (no engine is served here). */
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.d.h.a.d;

public class h extends f {
	public h(float duration, float fromX, float toX, float fromY, float toY, d ease) {
		super(duration, fromX, toX, fromY, toY, ease);
	}

	@Override
	void apply(a_2 entity, float x, float y) {
		entity.a_(x, y);
	}
}
