/*
 * Singleton owning the wallpaper's nine background sprites and its effect objects: head, falling
 * hearts, sleep particles, fireflies, heart particles and snow. initSprites builds everything once
 * the GameSettings texture lists are filled. refresh applies the current selection after
 * preferences load and on resume. reset is called every frame to advance all effects, and pause
 * clears head effects during layout updates.
 */
package com.torlarel.chubbypengu;

public class SceneElements {

	private GameSettings gameState = GameSettings.getInstance();
	private PetController petState = PetController.getInstance();
	
	private static SceneElements instance = null;
	
	/**
	 * Slot index is what selectedBackground refers to; slots 0-6 come from textures and 7-8 from
	 * extraTextures.
	 */
	public org.andengine.c.d.d[] sprites = new org.andengine.c.d.d[9];
	public GameScene head = new GameScene();
	public FallingItems petHearts = new FallingItems();
	public ParticleSystem sleepParticles = new ParticleSystem();
	public FlutterField fireflies = new FlutterField();
	public ParticleEmitter hearts = new ParticleEmitter();
	public SnowSystem snow = new SnowSystem();
	
	private SceneElements() { }
	
	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized SceneElements getInstance() {
		if (instance == null) {
			instance = new SceneElements();
		}
		return instance;
	}
	
	static float timer = 0;

	public void initSprites(org.andengine.opengl.d.e pContext) {
		
		// Texture indices are not in slot order; slot 2 uses texture 12 and slot 6 uses texture 8.
		// Both lists must therefore already hold at least 13 and 7 regions.
		sprites[0] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(6), pContext);
		sprites[1] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(7), pContext);
		
		sprites[2] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(12), pContext);
		sprites[3] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(9), pContext);
		sprites[4] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(10), pContext);
		sprites[5] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(11), pContext);
		sprites[6] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().textures.get(8), pContext);
		
		sprites[7] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().extraTextures.get(6), pContext);
		sprites[8] = SceneHelper.getInstance().createSprite(0, 0, GameSettings.getInstance().extraTextures.get(5), pContext);

		// All nine are added to backLayer with identical settings; which one shows is left to
		// refresh.
		for (int i = 0; i < 9; i++) {
			gameState.backLayer.b(sprites[i]);
			sprites[i].h(804, 800);
			sprites[i].a_(-2, 0);
		}
		
		// Effects are initialised after the backgrounds, each with the same context.
		head.init(pContext);
		petHearts.createSprites(pContext);
		sleepParticles.init(pContext);
		fireflies.createFlutters(pContext);
		hearts.createParticles(pContext);
		snow.init(pContext);
	}

	public void refresh() {
		// A null slot 0 means initSprites has not run, for example when refresh is called before
		// the scene is populated.
		if (sprites[0] == null) {
			SceneHelper.getInstance().log("APP NOT LAUNCHED, RETURN!!!!!");
			return;
		}
		
		// Every slot gets a(false), then the selected slot gets a(true). selectedBackground must
		// be 0-8, or the array index throws.
		for (int i = 0; i < 9; i++) {
			if (sprites[i] != null) {
				sprites[i].a(false);
			}
		}

		// Only the selected background stays visible
		if (sprites[gameState.selectedBackground] != null) {
			sprites[gameState.selectedBackground].a(true);
		}

		fireflies.resetFlutters();
		hearts.resetParticles();
		head.refresh();
		snow.reset();
	}
	
	public void pause() {
		if (head != null) {
			head.clearEffects();
		}
	}
	
	/**
	 * Called once per frame from LiveWallpaper's handler, after PetController and MainScene have
	 * updated.
	 */
	public void reset() {
		head.updateAll();
		petHearts.update();
		sleepParticles.updateParticles();
		fireflies.updateFlutters();
		hearts.updateParticles();
		snow.update();
	}
}
