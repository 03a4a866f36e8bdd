/* Stand-in for AndEngine's rotation modifier (no engine is served here). */
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.d.h.a.d;

public class k extends f {
	public k(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public k(float duration, float from, float to, d ease) {
		super(duration, from, to, 0, 0, ease);
	}

	@Override
	void apply(a_2 entity, float rotation, float unused) {
		entity.e(rotation);
	}
}
