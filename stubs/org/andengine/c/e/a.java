/* Stand-in for an AndEngine object that the wallpaper creates and keeps (no engine is served
 * here); nothing is called on it. */
package org.andengine.c.e;

public class a {
}
