/* Stand-in for AndEngine's scale modifier (no engine is served here). */
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.d.h.a.d;

public class m extends f {
	public m(float duration, float from, float to) {
		this(duration, from, to, from, to, null);
	}

	public m(float duration, float from, float to, d ease) {
		this(duration, from, to, from, to, ease);
	}

	public m(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public m(float duration, float fromX, float toX, float fromY, float toY, d ease) {
		super(duration, fromX, toX, fromY, toY, ease);
	}

	@Override
	void apply(a_2 entity, float x, float y) {
		entity.f(x, y);
	}
}
