/* Stand-in for AndEngine's alpha modifier (no engine is served here). */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class a extends f {
	public a(float duration, float from, float to) {
		super(duration, from, to, 0, 0, null);
	}

	@Override
	void apply(a_2 entity, float alpha, float unused) {
		entity.b(alpha);
	}
}
