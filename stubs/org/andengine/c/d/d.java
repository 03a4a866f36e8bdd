/* Stand-in for AndEngine's sprite (no engine is served here): an entity sized from its texture
 * region, with a size, a blend and a colour. It draws nothing. */
package org.andengine.c.d;

import org.andengine.opengl.c.c.b;

public class d extends org.andengine.c.a_2 {
	private final b region;
	private float width, height;
	private int blendSource, blendDestination;

	public d(float x, float y, b region, org.andengine.opengl.d.e vbom) {
		super(x, y);
		this.region = region;
		h(region.b(), region.c());
	}

	public float w() {
		return width;
	}

	public float x() {
		return height;
	}

	public void h(float width) {
		this.width = width;
	}

	public void i(float height) {
		this.height = height;
	}

	public void h(float width, float height) {
		h(width);
		i(height);
	}

	public void a(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	/** Before drawing; nothing is drawn here. */
	protected void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.a_2 camera) {
	}
}
