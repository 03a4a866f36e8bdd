/* Stand-in for AndEngine's bitmap texture atlas (no renderer is served here): a texture of a
 * given size that its texture manager can load. */
package org.andengine.opengl.c.a.a;

public class a_2 {
	private final org.andengine.opengl.c.e textureManager;
	private final int width, height;
	private final org.andengine.opengl.c.f options;

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}
}
