/* Stand-in for AndEngine's ease function (no engine is served here): maps the progress of a
 * modifier, 0 to 1, onto the share of its change. */
package org.andengine.d.h.a;

public interface d {
	float a(float progress);
}
