/* Stand-in for AndEngine's engine options (no engine is served here). */
package org.andengine.b.c;

/**
 * Keeps its four constructor values with no getter, unlike AndEngine's EngineOptions, which
 * exposes them.
 */
public class b {
	private final boolean fullScreen;
	private final e orientation;
	private final org.andengine.b.c.a.c resolution;
	private final org.andengine.b.a.a_2 camera;
	private final d flags = new d();

	public b(boolean fullScreen, e orientation, org.andengine.b.c.a.c resolution, org.andengine.b.a.a_2 camera) {
		this.fullScreen = fullScreen;
		this.orientation = orientation;
		this.resolution = resolution;
		this.camera = camera;
	}

	public d c() {
		return flags;
	}
}
