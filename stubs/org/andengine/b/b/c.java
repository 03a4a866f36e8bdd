/* Stand-in for AndEngine's update handler (no engine is served here): called each frame with
 * the frame's seconds. */
package org.andengine.b.b;

public interface c {
	void a(float seconds);
}
