/* Stand-in for one of AndEngine's ease functions (no engine is served here): easing in and out. */
package org.andengine.d.h.a;

public class e implements d {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}

	@Override
	public float a(float progress) {
		return (float) (1 - Math.cos(Math.PI * progress)) / 2;
	}
}
