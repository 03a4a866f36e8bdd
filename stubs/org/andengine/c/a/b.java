/* Stand-in for AndEngine's delay modifier (no engine is served here): waits, then finishes. */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class b extends f {
	public b(float duration) {
		super(duration, 0, 0, 0, 0, null);
	}

	@Override
	void apply(a_2 entity, float a, float b) {
	}
}
