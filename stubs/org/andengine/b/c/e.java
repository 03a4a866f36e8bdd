/* Stand-in for AndEngine's screen orientation (no engine is served here). */
package org.andengine.b.c;

public enum e {
	PORTRAIT_FIXED
}
