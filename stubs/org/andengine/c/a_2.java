/* Stand-in for AndEngine's entity (no engine is served here). It draws nothing; it keeps what
 * the app sets and reads, and runs its modifiers and its children's on each frame. */
package org.andengine.c;

import java.util.ArrayList;

import org.andengine.c.a.e;

public class a_2 implements b_2 {
	private float x, y, rotation, rotationCenterX, rotationCenterY, scaleCenterX, scaleCenterY;
	private float scaleX = 1, scaleY = 1, alpha = 1, red = 1, green = 1, blue = 1;
	private boolean visible = true;
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<>();
	private final ArrayList<e> modifiers = new ArrayList<>();

	public a_2() {
	}

	public a_2(float x, float y) {
		a_(x, y);
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	public void b(a_2 child) {
		if (child.parent != null) {
			child.parent.c(child);
		}
		child.parent = this;
		children.add(child);
	}

	public boolean c(a_2 child) {
		child.parent = null;
		return children.remove(child);
	}

	public a_2 g() {
		return parent;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean t_() {
		return visible;
	}

	public void a(e modifier) {
		modifiers.add(modifier);
	}

	public void n() {
		modifiers.clear();
	}

	public void e(float rotation) {
		this.rotation = rotation;
	}

	public float k() {
		return rotation;
	}

	public void c(float x, float y) {
		rotationCenterX = x;
		rotationCenterY = y;
	}

	public void e(float x, float y) {
		scaleCenterX = x;
		scaleCenterY = y;
	}

	public void f(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	/** Sets the scale on each axis, as the two-axis scale modifiers do. */
	public void f(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float l() {
		return scaleX;
	}




	public void b(float alpha) {
		this.alpha = alpha;
	}

	public float alpha() {
		return alpha;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}



	/** One frame: advances every registered modifier by the frame's seconds, then the children. */
	public void onUpdate(float seconds) {
		for (e modifier : new ArrayList<>(modifiers)) {
			if (modifiers.contains(modifier) && modifier.onUpdate(seconds, this) >= 0) {
				modifiers.remove(modifier);
			}
		}
		for (a_2 child : new ArrayList<>(children)) {
			child.onUpdate(seconds);
		}
	}
}
