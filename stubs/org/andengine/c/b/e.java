/* Stand-in for AndEngine's scene (no engine is served here): the root entity; each frame it runs
 * its update handlers, then the modifiers of its whole tree. */
package org.andengine.c.b;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
	private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();
	private boolean background = true;

	public void b(boolean background) {
		this.background = background;
	}

	public void a(org.andengine.b.b.c handler) {
		handlers.add(handler);
	}

	@Override
	public void onUpdate(float seconds) {
		for (org.andengine.b.b.c handler : new ArrayList<>(handlers)) {
			handler.a(seconds);
		}
		super.onUpdate(seconds);
	}
}
