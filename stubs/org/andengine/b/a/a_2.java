/* Stand-in for AndEngine's camera (no engine is served here): keeps the visible rectangle. */
package org.andengine.b.a;

public class a_2 {
	private float x, y, width, height;
	private boolean flag;

	public a_2(float x, float y, float width, float height) {
		a(x, y, width, height);
	}

	public void a(boolean flag) {
		this.flag = flag;
	}

	public void a(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Centres the rectangle on this point. */
	public void a(float centerX, float centerY) {
		x = centerX - width / 2;
		y = centerY - height / 2;
	}
}
