/*
 * Makes two new entities at the positions of sprites a and b and moves them on each advance by a
 * step whose angle keeps turning.
 */
package com.torlarel.chubbypengu;

import org.andengine.c.a_2;

/**
 * The Class OrbitPair moves two entities along circular paths turning in opposite directions
 */
public class OrbitPair {
	public a_2 pointA;
	private float pointAX;
	private float pointAY;
	public a_2 pointB;
	private float pointBX;
	private float pointBY;
	private float angleA;
	private float angleB = 90;

	public OrbitPair(a_2 entity, org.andengine.c.d.d a, org.andengine.c.d.d b) {
		pointA = new a_2();
		pointA.a_(a.i(), a.j());
		entity.b(pointA);

		pointB = new a_2();
		pointB.a_(b.i(), b.j());
		entity.b(pointB);

		pointAX = a.i();
		pointAY = a.j();

		pointBX = b.i();
		pointBY = b.j();
	}

	/**
	 * Positions accumulate, so aRadius is a step length, not a distance from a center. If speedInc
	 * times deltaTime is 0, A steps by (aRadius, 0), and B, which starts at 90 and is negated,
	 * steps by (0, -aRadius).
	 */
	public void advance(float aRadius, float speedInc) {
		angleA += speedInc * LiveWallpaper.deltaTime;
		if (angleA > 359) {
			angleA = 0;
		}

		pointAX = pointAX + (aRadius * (float) Math.cos(Math.toRadians(angleA)));
		pointAY = pointAY + (aRadius * (float) Math.sin(Math.toRadians(angleA)));

		pointA.a_(pointAX, pointAY);

		angleB += speedInc * LiveWallpaper.deltaTime;
		if (angleB > 359) {
			angleB = 0;
		}

		pointBX = pointBX + (aRadius * (float) Math.cos(Math.toRadians(-angleB)));
		pointBY = pointBY + (aRadius * (float) Math.sin(Math.toRadians(-angleB)));

		pointB.a_(pointBX, pointBY);
	}
}
