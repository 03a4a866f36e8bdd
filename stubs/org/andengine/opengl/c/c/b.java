/* Stand-in for AndEngine's texture region (no renderer is served here). */
package org.andengine.opengl.c.c;

public interface b {
	org.andengine.opengl.c.a.a.a_2 a();

	float b();

	float c();
}
