/* Stand-in for AndEngine's animated sprite (no engine is served here): a sprite over a tiled
 * region, showing one tile. */
package org.andengine.c.d;

import org.andengine.opengl.c.c.f;

public class a_2 extends d {
	private int tile;

	public a_2(float x, float y, f region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public void a(int tile) {
		this.tile = tile;
	}
}
