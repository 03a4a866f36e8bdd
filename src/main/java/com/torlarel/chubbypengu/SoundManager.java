/*
 * Loads fifteen raw sounds into one SoundPool under indexes 0 to 14 and plays them by index. A
 * second play of the same index is blocked until stop clears its flag or expireFinished sees that
 * its measured duration has passed. load must run first, and play and stop need the pool that
 * release sets to null.
 */
package com.torlarel.chubbypengu;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * 
 * The Class SoundManager that manages all the sounds in the app
 */
public class SoundManager {
	private SoundPool soundPool;
	/**
	 * Parallel arrays indexed by sound number; every loop here runs to 15, so they must all stay
	 * at that length.
	 */
	private int[] streamIds = new int[15];
	private int[] soundIds = new int[15];
	private int[] rawByIndex = new int[15];
	private int[] durationByIndex = new int[15];
	private boolean[] isActive = new boolean[15];
	private long[] startTimeByIndex = new long[15];

	private static SoundManager instance;
	private Context context;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Loads the RAW sounds
	 * 
	 * @param activity
	 */
	public void load(Context activity) {
		// Set before the loop, because probeDuration hands this context to MediaPlayer.create.
		this.context = activity;
		rawByIndex[0] = R.raw.hello;
		rawByIndex[1] = R.raw.hi_good_morning;
		rawByIndex[2] = R.raw.hum;
		rawByIndex[3] = R.raw.hunt_part01;
		rawByIndex[4] = R.raw.hunt_part02;
		rawByIndex[5] = R.raw.i_love_the_snowfall;
		rawByIndex[6] = R.raw.nana;
		rawByIndex[7] = R.raw.not_happy;
		rawByIndex[8] = R.raw.puu_puu;
		rawByIndex[9] = R.raw.sing_twinkle_star;
		rawByIndex[10] = R.raw.sleeepy;
		rawByIndex[11] = R.raw.nanana_aa;
		rawByIndex[12] = R.raw.pet;
		rawByIndex[13] = R.raw.fly;
		rawByIndex[14] = R.raw.be_my_valentine;

		// A maxStreams of 1 lets the pool sound only one stream at a time; a new play stops the
		// one already playing, yet that index's isActive stays true until expiry.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < 15; i++) {
			soundIds[i] = -1;
			soundIds[i] = soundPool.load((activity), rawByIndex[i], 1);
			durationByIndex[i] = (int) probeDuration(rawByIndex[i]);
		}
	}

	public void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * Play.
	 * 
	 * @param i
	 *            the sound index
	 */
	public void play(int i) {
		if (GameSettings.getInstance().isSoundOn) {
			// isActive blocks overlapping plays of the same index; loop 0 and rate 1 below play it
			// once at normal speed.
			if (soundIds[i] != -1 && !isActive[i]) {
				isActive[i] = true;
				startTimeByIndex[i] = System.currentTimeMillis();
				streamIds[i] = soundPool.play(soundIds[i], 1.f, 1.f, 0, 0, 1.f);
			}
		}
	}

	/**
	 * Stop.
	 * 
	 * @param i
	 *            the sound index
	 */
	public void stop(int i) {
		// With sound off this does nothing, so isActive stays set and only expireFinished can
		// clear it.
		if (GameSettings.getInstance().isSoundOn) {
			if (soundIds[i] != -1) {
				isActive[i] = false;
				soundPool.stop(streamIds[i]);
			}
		}
	}

	/**
	 * Stop all sounds.
	 */
	public void stopAll() {
		for (int i = 0; i < 15; i++) {
			if (GameSettings.getInstance().isSoundOn) {
				isActive[i] = false;
				if (soundPool != null) {
					soundPool.stop(streamIds[i]);
				}
			}
		}
	}

	/**
	 * Marks sounds whose duration has passed as finished so they can be played again.
	 */
	public void expireFinished() {
		for (int i = 0; i < 15; i++) {
			if (isActive[i]) {
				// Strictly greater: started at 1000 with a duration of 2500, the flag clears at
				// 3501, not at 3500.
				if (System.currentTimeMillis() - startTimeByIndex[i] > durationByIndex[i]) {
					isActive[i] = false;
				}
			}
		}
	}

	/**
	 * Get the duration of a raw sound
	 * 
	 * @return the duration in milliseconds
	 */
	private long probeDuration(int r) {
		MediaPlayer player = MediaPlayer.create(context, r);
		int d = player.getDuration();
		releasePlayer(player);
		return d;
	}

	private void releasePlayer(MediaPlayer player) {
		if (player != null) {
			if (!player.isPlaying()) {
				player.stop();
			}
			player.release();
		}
	}
}
