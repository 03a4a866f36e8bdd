/* Stand-in for AndEngine's texture manager (no renderer is served here): records the textures
 * loaded through it. */
package org.andengine.opengl.c;

import java.util.ArrayList;

public class e {
	private final ArrayList<org.andengine.opengl.c.a.a.a_2> loaded = new ArrayList<>();

	public void load(org.andengine.opengl.c.a.a.a_2 texture) {
		loaded.add(texture);
	}

	public boolean isLoaded(org.andengine.opengl.c.a.a.a_2 texture) {
		return loaded.contains(texture);
	}
}
