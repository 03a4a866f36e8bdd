/* Stand-in for AndEngine's scene-created callback (no engine is served here). */
package org.andengine.ui.a;

public interface b {
	void a(org.andengine.c.b.e scene);
}
