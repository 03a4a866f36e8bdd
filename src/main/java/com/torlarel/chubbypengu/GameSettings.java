/*
 * Holds one lazily created instance of game state that FallingItems, LevelAnimations and
 * SceneItems share through getInstance: scene layers, texture lists, and the player's selections
 * and options. Fields are package-private and written directly by callers. Only the creation of
 * the instance is synchronized.
 */
package com.torlarel.chubbypengu;

import java.util.ArrayList;

import org.andengine.c.a_2;

public class GameSettings {

	private static GameSettings instance;
	
	private GameSettings(){
		
	}

    boolean isLandscape;

    boolean isBannerRequested;

    boolean isGameOver;

    //game layers
    a_2 gameLayer;
    org.andengine.c.b.e mainScene;
    a_2 hudLayer;
    a_2 frontLayer;
    a_2 backLayer;
    a_2 midLayer;

    int hour;
    int selectedBackground;

    int versionCode;
    int difficulty;
    int buttonPlacement;

    /**
     * -1 means nothing is selected. Otherwise SceneItems.refresh needs selectedExtraItem 0–6,
     * selectedGlasses 0–4, selectedHat 0–10, selectedGround 0–1 and selectedProp 0.
     */
    int selectedExtraItem = -1;
    int selectedGlasses = -1;

    long startTime;
    int timeLimit = 50;

    int selectedHat = -1;
    int sceneWidth = 480;
    int sceneHeight = 800;

    int floatingNone = -1;
    int selectedProp = -1;

    String versionName = new String();


    /**
     * Read by index when sprites are built. textures is read up to index 58 and extraTextures up
     * to index 9, so both must be filled before any createSprites or initSprites call.
     */
    ArrayList<org.andengine.opengl.c.c.d> textures = new ArrayList<>();
    ArrayList<org.andengine.opengl.c.c.d> extraTextures = new ArrayList<>();

    float touchScaleY;
    float touchScaleX;
    int boostTime = 15;
    int floatingSnow = 1;

    int selectedGround = -1;
    float volume = 0.5F;

    int dayOfYear = 0;


    int offsetX = 1;
    int offsetY = 0;

    int lastAppVersion = 1;


    boolean isFireflies = true;

    boolean isBlocked = false;
    boolean isPet = false;
    boolean isSettingsShortcut = true;
    boolean isSettingsButtonTransparent = false;
    boolean isShake = false;
    int adIndex = 0;

    boolean isAngry = false;


    boolean isHello = false;

    boolean isHunt = false;
    boolean isFly = false;
    boolean isFirstRun = true;

    boolean isSingTwinkle = false;

    boolean isIdleActions = false;

    boolean isSoundOn = true;

    boolean isTouch = true;

    int floatingElements = -1;

    int highScore = 0;
    int floatingHearts = 0;

    int selectedPupil = 0;


	/**
	 * Synchronized so that two threads racing on the first call cannot each create an instance.
	 */
	public static synchronized GameSettings getInstance(){
		if(instance == null){
			instance = new GameSettings();
		} 
		return instance;
	}
}
