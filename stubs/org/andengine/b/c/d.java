/* Stand-in for a part of AndEngine's engine options that the wallpaper sets a flag on (no engine
 * is served here). */
package org.andengine.b.c;

public class d {
	private boolean flag;

	public void a(boolean flag) {
		this.flag = flag;
	}
}
