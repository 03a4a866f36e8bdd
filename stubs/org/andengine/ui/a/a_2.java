/* Stand-in for AndEngine's resources-created callback (no engine is served here). */
package org.andengine.ui.a;

public interface a_2 {
	void a();
}
