/*
 * Singleton state machine for the penguin: an int status, with 0 meaning idle, is set by update
 * and polled by other classes through getStatus, isOnStatus and isStatusEnded. update runs once
 * per frame. It turns LiveWallpaper touch data into down, move and up flags, detects double taps,
 * builds petting progress, counts hunger and idle timers, and moves status away from 0 when a
 * condition holds. Statuses 1, 5 and 6 return to 0 through endStatus inside update. Timers advance
 * by LiveWallpaper.deltaTime, and several checks read the hour, difficulty and feature switches in
 * GameSettings.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

public class PetController {
	private static PetController instance;

	/**
	 * Picks the random double-tap action
	 */
	private Random random = new Random();
	private GameSettings globals = GameSettings.getInstance();
	private int status = 0;
	/**
	 * Kept after endStatus resets status to 0, so isStatusEnded can tell which status finished.
	 */
	private int prevStatus = status;
	static float idleTimer = 0;
	static float walkTimer = 0;
	static float hungerTimer = 0;
	/**
	 * Set by setStatus and read by isOnStatus.
	 */
	public boolean statusActive;
	/**
	 * Set by endStatus and read by isStatusEnded.
	 */
	public boolean statusEnded;
	private float status6Timer;
	private float status5Timer;

	static float maxEnergy = 50;
	/**
	 * Rises while the penguin is stroked and decays otherwise; above 1.5 it starts status 1, and
	 * below 0 it ends it.
	 */
	public float petProgress;
	boolean upTouched;
	boolean moveTouched;
	boolean downTouched;
	boolean shaken;
	boolean penguinTouched;
	static float bonusTimer = 0;
	static float stateTimer = 0;
	float stateValue = 0;
	boolean settingsTapped;
	boolean companionTapped;

	private float initialDelay = 12;
	private float initialTimer = 0;

	/**
	 * Each first wait is fixed; after every firing a new delay is drawn with randomRange.
	 */
	private float wanderDelay = 5;
	private float wanderTimer = 0;

	private float sleepDelay = 8;
	private float sleepTimer = 0;

	private float blinkDelay = 11;
	private float blinkTimer = 0;

	private float cheerDelay = 2;
	private float cheerTimer = 0;

	private float yawnDelay = 16;
	private float yawnTimer = 0;

	private float stretchDelay = 19;
	private float stretchTimer = 0;

	private float signDelay = 4;
	private float signTimer = 0;

	/**
	 * Stays true for one update call only, because the next call clears it together with the tap
	 * times.
	 */
	boolean doubleTapped = false;
	public long firstTapTime = 0;
	private long secondTapTime = 0;
	private int tapCount;

	/**
	 * Snapshot of which double-tap actions GameSettings allows, indexed like actionType: 0 angry,
	 * 1 hunt, 2 fly, 3 sing, 4 hello.
	 */
	boolean[] actionFlags = new boolean[5];
	int actionType;
	int pendingIndex = 0;

	private PetController() {
	}

	public static synchronized PetController getInstance() {
		if (instance == null) {
			instance = new PetController();
		}
		return instance;
	}

	/**
	 * Touch flags are rebuilt from LiveWallpaper.touchAction on every call, and only while
	 * isTouch is set. Checks run in order and nearly all require status == 0, so the first
	 * behaviour that fires in a frame blocks the later ones.
	 */
	public void update() {
		downTouched = false;
		if (GameSettings.getInstance().isTouch && (LiveWallpaper.touchAction.equals("down"))) {
			downTouched = true;
		}

		moveTouched = false;
		if (GameSettings.getInstance().isTouch && (LiveWallpaper.touchAction.equals("move"))) {
			moveTouched = true;
		}

		downTouched = false;
		if (GameSettings.getInstance().isTouch && (LiveWallpaper.touchAction.equals("down"))) {
			downTouched = true;
		}

		upTouched = false;
		if (GameSettings.getInstance().isTouch && (LiveWallpaper.touchAction.equals("up"))) {
			upTouched = true;
		}

		// Clearing at the start of the next call keeps a double tap visible to the checks below
		// for exactly one frame.
		if (doubleTapped) {
			doubleTapped = false;
			firstTapTime = 0;
			secondTapTime = 0;
		}

		// A double tap is two up events whose times differ by more than 10 and less than 500 ms.
		// Ups at 1000 and 1200 give 200 and count; ups at 1000 and 1600 do not.
		if (upTouched) {
			tapCount = tapCount + 1;
			if (tapCount == 1) {
				firstTapTime = System.currentTimeMillis();
			}

			if (tapCount == 2) {
				secondTapTime = System.currentTimeMillis();
				tapCount = 0;
			}

			if ((secondTapTime - firstTapTime) > 10
					&& (secondTapTime - firstTapTime) < 500) {

				// doubleTap
				doubleTapped = true;

				if (globals.isAngry || globals.isHunt || globals.isFly
						|| globals.isSingTwinkle || globals.isHello) {
					actionFlags[0] = globals.isAngry;
					actionFlags[1] = globals.isHunt;
					actionFlags[2] = globals.isFly;
					actionFlags[3] = globals.isSingTwinkle;
					actionFlags[4] = globals.isHello;

					// The enclosing if guarantees at least one flag is true, so this loop redraws
					// until it lands on an allowed action and then ends.
					actionType = random.nextInt(5);

					while (actionFlags[actionType] == false) {
						actionType = random.nextInt(5);
					}

					SceneHelper.getInstance().log("globals.mAngry " + globals.isAngry);
					SceneHelper.getInstance().log("globals.mHunt " + globals.isHunt);
					SceneHelper.getInstance().log("globals.mFly " + globals.isFly);
					SceneHelper.getInstance().log("globals.mSingTwinkle " + globals.isSingTwinkle);
					SceneHelper.getInstance().log("globals.mHello " + globals.isHello);
					SceneHelper.getInstance().log("--------------------------------");
					SceneHelper.getInstance().log("actionType " + actionType);
				}
			}
		}

		// Drops a pending first tap after 500 ms; when no tap is pending, firstTapTime is 0, so
		// this resets the counters on every call.
		if (System.currentTimeMillis() - firstTapTime > 500) {
			tapCount = 0;
			firstTapTime = 0;
			secondTapTime = 0;
		}

		if (GameSettings.getInstance().isTouch) {
			// penguinTouched keeps its last value while isTouch is false.
			penguinTouched = SceneElements.getInstance().head.isHit();
		}
		// End - TOUCH MECHANICS
		// START Handle energy

		if (status == 1 && petProgress < 0) {
			// Petting ends once progress has decayed below zero; until then, sound 12 is played on
			// each frame.
			endStatus();
			SoundManager.getInstance().stop(12);
		}

		// Growth stops at 1.5, but one step can overshoot it, and the check below relies on that:
		// 1.49 plus 0.05 gives 1.54, which starts status 1.
		if ((status == 0 || status == 1) && penguinTouched == true
				&& moveTouched == true && GameSettings.getInstance().isPet) {
			if (petProgress < 1.5f) {
				petProgress += LiveWallpaper.deltaTime;
			}
		}

		// Decay runs at 0.8 of the growth rate, so a full 1.5 takes 1.875 deltaTime units to reach
		// zero.
		if (moveTouched == false && petProgress > 0) {
			petProgress -= LiveWallpaper.deltaTime * 0.8f;
		}
		if (petProgress > 1.5f && status != 1) {
			SceneHelper.getInstance().log("STATUSS 1 - on pet");

			setStatus(1);
			// stateTimer and stateValue restart whenever petting starts.
			stateTimer = (float) (0);
			stateValue = 0;
		}
		
		if(status == 1) {
			SoundManager.getInstance().play(12);
		}
		
		// Hunger never builds at difficulty 2. At difficulty 0 it builds only in hours 1–6 or
		// above 19, and at difficulty 1 always. Passing timeLimit, or game over, switches to
		// status 3 and restarts the timer.
		if (globals.difficulty != 2) {

			if (status == 0) {
				if (globals.difficulty == 0
						&& (globals.hour > 0 && globals.hour < 7 || globals.hour > 19)
						&& status == 0) {
					hungerTimer += LiveWallpaper.deltaTime;
				}

				if (globals.difficulty == 1) {
					hungerTimer += LiveWallpaper.deltaTime;
				}

				if (status == 0
						&& (hungerTimer > globals.timeLimit || globals.isGameOver)) {
					setStatus(3);
					hungerTimer = 0;
				}
			}

		}


		// TAP ON PENGU
		if ((moveTouched == true || downTouched == true) && (status == 3) && (penguinTouched == true)
				&& (globals.isGameOver == false)) {
			// A touch on the penguin during status 3, which the hunger timer sets, switches to
			// status 4 with sound 8, unless the game is over.
			setStatus(4);
			SoundManager.getInstance().play(8);
		}
		// Status 5 lasts 1.5 deltaTime units; status 6 below lasts 5.
		if (status == 5) {
			status5Timer += LiveWallpaper.deltaTime;
			if (status5Timer > 1.5f) {
				endStatus();
				status5Timer = 0.0f;
			}
		}
		// Double-tap actions map actionType to status: 0 gives 5, 4 gives 7, 1 gives 14, 2 gives
		// 15 and 3 gives 16. Each also needs the penguin touched and the matching GameSettings
		// flag.
		if ((status == 0 && penguinTouched == true && doubleTapped == true) && (globals.isAngry)
				&& actionType == 0) {
			SoundManager.getInstance().play(7);
			setStatus(5);

		}
		if (status == 6) {
			status6Timer += LiveWallpaper.deltaTime;
			if (status6Timer > 5.0f) {
				endStatus();
				status6Timer = 0.0f;

			}
		}
		if (status == 0 && shaken == true && globals.isShake) {
			setStatus(6);
			SoundManager.getInstance().play(11);

		}
		
		if (status == 0 && penguinTouched == true && doubleTapped == true
				&& globals.isHello && actionType == 4) {
			setStatus(7);
			SoundManager.getInstance().play(0);
			;
		}

		// PENGU RANDOM BEHAVIOURS

		// STATUS WANDER
		if (status == 0 && globals.isIdleActions == true) {
			// The idle timers grow together while status is 0. The one that passes its delay first
			// switches status, and the others keep their progress for later.
			wanderTimer += LiveWallpaper.deltaTime;
			if (wanderTimer > wanderDelay) {
				setStatus(8);
				wanderTimer = 0;
				wanderDelay = SceneHelper.getInstance().randomRange(8, 20);
				SoundManager.getInstance().play(2);
			}
		}

		// STATUS SLEEP
		if (status == 0 && globals.isIdleActions == true) {
			sleepTimer += LiveWallpaper.deltaTime;
			if (sleepTimer > sleepDelay) {
				setStatus(9);
				sleepTimer = 0;
				sleepDelay = SceneHelper.getInstance().randomRange(8, 20);
				SoundManager.getInstance().play(6);
			}
		}

		// STATUS BLINK
		if (status == 0 && globals.isIdleActions == true) {
			blinkTimer += LiveWallpaper.deltaTime;
			if (blinkTimer > blinkDelay) {
				setStatus(10);
				blinkTimer = 0;
				blinkDelay = SceneHelper.getInstance().randomRange(5, 15);
			}
		}

		// STATUS CHEER
		if (status == 0 && globals.isIdleActions == true && globals.floatingSnow == globals.floatingElements) {
			// Cheer runs only when floating snow is the selected floating element.
			cheerTimer += LiveWallpaper.deltaTime;
			if (cheerTimer > cheerDelay) {
				setStatus(11);
				cheerTimer = 0;
				cheerDelay = SceneHelper.getInstance().randomRange(5, 15);
				SoundManager.getInstance().play(5);
			}
		}

		// STATUS YAWN
		if (status == 0
				&& globals.isIdleActions == true
				&& (globals.hour > 0 && globals.hour < 7 || globals.hour > 19)) {
			// Yawn uses the same hours as difficulty 0 hunger; stretch below uses hours 7 to 11.
			yawnTimer += LiveWallpaper.deltaTime;
			if (yawnTimer > yawnDelay) {
				setStatus(12);
				yawnTimer = 0;
				yawnDelay = SceneHelper.getInstance().randomRange(8, 20);
				SoundManager.getInstance().play(10);

			}
		}

		// STATUS STRETCH
		if ((status == 0 && globals.isIdleActions == true)
				&& (globals.hour > 6 && globals.hour < 12)) {
			stretchTimer += LiveWallpaper.deltaTime;
			if (stretchTimer > stretchDelay) {
				setStatus(13);
				stretchTimer = 0;
				stretchDelay = SceneHelper.getInstance().randomRange(5, 15);
				SoundManager.getInstance().play(1);
			}
		}

		// ACTIONS DOUBLE TAP
		if ((status == 0 && penguinTouched == true && doubleTapped == true)
				&& (globals.isHunt) && actionType == 1) {
			setStatus(14);

		}

		if (status == 0 && penguinTouched == true && doubleTapped == true
				&& globals.isFly && actionType == 2) {
			setStatus(15);
		}

		if (status == 0 && penguinTouched == true && doubleTapped == true
				&& globals.isSingTwinkle && actionType == 3) {
			setStatus(16);
			SoundManager.getInstance().play(9);
		}

		// STATUS SIGN (MULTIPLIER)
		if (status == 0 && globals.isIdleActions == true
				&& globals.floatingElements == globals.floatingHearts
				&& globals.selectedExtraItem == 0 && globals.selectedProp == 0) {
			// The sign appears only with the hearts falling, extra item 0
			// and prop 0.
			signTimer += LiveWallpaper.deltaTime;
			if (signTimer > signDelay) {
				setStatus(17);
				signTimer = 0;
				signDelay = SceneHelper.getInstance().randomRange(5, 15);
				SoundManager.getInstance().play(14);

			}
		}
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Needs both a matching status and statusActive; each match is logged.
	 */
	public boolean isOnStatus(int mStatus) {
		if (status == mStatus && statusActive) {
			SceneHelper.getInstance().log("Status().onStatus() - mStatus " + mStatus);
			return true;
		}
		return false;
	}

	public boolean isStatusEnded(int mPrevStatus) {
		if (prevStatus == mPrevStatus && statusEnded) {
			SceneHelper.getInstance().log("Status().onStatusEnd - mPrevStatus " + mPrevStatus);
			return true;
		}
		return false;
	}

	/**
	 * prevStatus is left as it was, so isStatusEnded can match the status that just ended.
	 */
	public void endStatus() {
		statusEnded = true;
		status = 0;
		SceneHelper.getInstance().log("Status().setOnStatusEnd() mPrevStatus " + prevStatus);
	}

	/**
	 * Also records the new value in prevStatus and marks it active; statusEnded is not cleared
	 * here.
	 */
	public void setStatus(int status) {
		this.status = status;
		this.prevStatus = status;
		statusActive = true;
	}
}
