/* Stand-in for AndEngine's fixed-ratio resolution policy (no engine is served here). */
package org.andengine.b.c.a;

public class c {
	private final float width, height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
