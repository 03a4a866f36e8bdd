/* Stand-in for one of AndEngine's ease functions (no engine is served here): easing in. */
package org.andengine.d.h.a;

public class a implements d {
	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	@Override
	public float a(float progress) {
		return progress * progress;
	}
}
