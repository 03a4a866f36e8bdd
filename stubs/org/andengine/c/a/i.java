/* Stand-in for AndEngine's vertical move modifier (no engine is served here). */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class i extends f {
	public i(float duration, float fromY, float toY) {
		super(duration, fromY, toY, 0, 0, null);
	}

	@Override
	void apply(a_2 entity, float y, float unused) {
		entity.a_(entity.i(), y);
	}
}
