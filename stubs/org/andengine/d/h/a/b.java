/* Stand-in for one of AndEngine's ease functions (no engine is served here): easing out. */
package org.andengine.d.h.a;

public class b implements d {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	@Override
	public float a(float progress) {
		return 1 - (1 - progress) * (1 - progress);
	}
}
