package com.torlarel.chubbypengu;

import java.util.ArrayList;

import org.andengine.c.a_2;

/**
 * Process-wide singleton of shared game state. Its fields are package-private and unsynchronized.
 */
public class GameSettings {

	private static GameSettings instance;
	
	private GameSettings(){
		
	}

    boolean isMuted;

    boolean isPaused;

    boolean isGameOver;

    //game layers
    a_2 gameLayer;
    org.andengine.c.b.e mainScene;
    a_2 hudLayer;
    a_2 frontLayer;
    a_2 backLayer;
    a_2 midLayer;

    int level;
    int menuIndex;

    int stage;
    int difficulty;
    int spawnDelay;

    /**
     * -1 means nothing is selected. Otherwise SceneItems.refresh needs selectedExtraItem 0–6,
     * selectedMode 0–4, selectedItem 0–10, selectedFish 0–1 and selectedHat 0.
     */
    int selectedExtraItem = -1;
    int selectedMode = -1;

    long startTime;
    int timeLimit = 50;

    int selectedItem = -1;
    int screenWidth = 480;
    int screenHeight = 800;

    int selectedSkin = -1;
    int selectedHat = -1;

    String playerName = new String();


    /**
     * SceneItems reads textures up to index 58 and extraTextures up to 9, so these lists need at
     * least 59 and 10 entries.
     */
    ArrayList<org.andengine.opengl.c.c.d> textures = new ArrayList<>();
    ArrayList<org.andengine.opengl.c.c.d> extraTextures = new ArrayList<>();

    float jumpSpeed;
    float gravity;
    int boostTime = 15;
    int multiplier = 1;

    int selectedFish = -1;
    float volume = 0.5F;

    int stars = 0;


    int lives = 1;
    int coins = 0;

    int maxLevel = 1;


    boolean isTouchEnabled = true;

    boolean isBlocked = false;
    boolean isPro = false;
    boolean isMusicOn = true;
    boolean isDimmed = false;
    boolean isShake = false;
    int adIndex = 0;

    boolean hasAds = false;


    boolean isSplash = false;

    boolean isLoaded = false;
    boolean isRated = false;
    boolean isFirstRun = true;

    boolean isPurchased = false;

    boolean isEnabled = false;

    boolean isSoundOn = true;

    boolean isVibrationOn = true;

    int lastSlot = -1;

    int highScore = 0;
    int tapCount = 0;

    int bonusCount = 0;


	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized GameSettings getInstance(){
		if(instance == null){
			instance = new GameSettings();
		} 
		return instance;
	}
}
