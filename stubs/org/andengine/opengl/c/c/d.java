/* Stand-in for AndEngine's texture region (no renderer is served here): a rectangle of a texture. */
package org.andengine.opengl.c.c;

public class d implements b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	private final float width, height;

	public d(org.andengine.opengl.c.a.a.a_2 texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	@Override
	public org.andengine.opengl.c.a.a.a_2 a() {
		return texture;
	}

	@Override
	public float b() {
		return width;
	}

	@Override
	public float c() {
		return height;
	}
}
