/* Stand-in for AndEngine's tiled texture region (no renderer is served here): tiles of a
 * texture, each sized as the first. */
package org.andengine.opengl.c.c;

public class f implements b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	private final b[] tiles;

	public f(org.andengine.opengl.c.a.a.a_2 texture, b[] tiles) {
		this.texture = texture;
		this.tiles = tiles;
	}

	@Override
	public org.andengine.opengl.c.a.a.a_2 a() {
		return texture;
	}

	@Override
	public float b() {
		return tiles[0].b();
	}

	@Override
	public float c() {
		return tiles[0].c();
	}
}
