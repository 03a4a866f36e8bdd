/* Stand-in for AndEngine's scene-populated callback (no engine is served here). */
package org.andengine.ui.a;

public interface c {
	void a();
}
