/* Stand-in for AndEngine's sequence modifier (no engine is served here): runs its modifiers in
 * order, handing on the time that each leaves over. */
package org.andengine.c.a;

import org.andengine.c.a_2;

public class n extends e {
	private final e[] modifiers;
	private int index;

	public n(e... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		while (index < modifiers.length) {
			seconds = modifiers[index].onUpdate(seconds, entity);
			if (seconds < 0) {
				return -1;
			}
			index++;
		}
		return seconds;
	}

	@Override
	void reset() {
		super.reset();
		index = 0;
		for (e modifier : modifiers) {
			modifier.reset();
		}
	}
}
