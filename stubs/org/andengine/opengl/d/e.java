/* Stand-in for AndEngine's vertex buffer object manager (no renderer is served here). */
package org.andengine.opengl.d;

public class e {
}
