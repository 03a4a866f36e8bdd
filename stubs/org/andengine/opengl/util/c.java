/* Stand-in for AndEngine's GL state (no renderer is served here): nothing is drawn. */
package org.andengine.opengl.util;

public class c {
	public void d() {
	}
}
