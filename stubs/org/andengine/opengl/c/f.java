/* Stand-in for AndEngine's texture options (no renderer is served here). */
package org.andengine.opengl.c;

public class f {
	public static final f f = new f();
}
