/* Stand-in for AndEngine's entity interface (no engine is served here): what the entity
 * modifiers' callbacks receive. Written from this app's calls. */
package org.andengine.c;

public interface b_2 {
}
