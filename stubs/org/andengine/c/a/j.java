/* Stand-in for AndEngine's parallel modifier (no engine is served here): runs its modifiers
 * together and finishes with the last of them. */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class j extends e {
	private final e[] modifiers;

	public j(e... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		float left = seconds;
		boolean running = false;
		for (e modifier : modifiers) {
			float rest = modifier.onUpdate(seconds, entity);
			if (rest < 0) {
				running = true;
			} else {
				left = Math.min(left, rest);
			}
		}
		return running ? -1 : left;
	}

	@Override
	void reset() {
		super.reset();
		for (e modifier : modifiers) {
			modifier.reset();
		}
	}
}
