/*
 * Builds the selectable decoration sprites and shows the ones picked in GameSettings.
 * createSprites creates each sprite once, scales most of them by 1.5 and attaches them to
 * SceneElements head parts or to the settings layers. refresh then gives every sprite in a group
 * a(false) and gives a(true) to the sprite at that group's selected index: selectedHat,
 * selectedGlasses, selectedExtraItem, selectedGround or selectedProp. The constructor sizes the
 * arrays from the count fields, and createSprites must run before refresh, which reads every slot.
 */
package com.torlarel.chubbypengu;

public class SceneItems {

	private GameSettings settings = GameSettings.getInstance();
	private SceneHelper spriteFactory = SceneHelper.getInstance();
	
	public org.andengine.c.d.d propSprites[];
	public org.andengine.c.d.d groundSprites[];
	public org.andengine.c.d.d bottomSprites[];
	
	private org.andengine.c.d.d topSprites[];
	private org.andengine.c.d.d middleSprites[];
	private org.andengine.c.d.d bonusSprites[];
	
	
	/**
	 * These counts set both the array sizes and the loop bounds in refresh: topCount for hats,
	 * middleCount for glasses, lowerCount for extra items, sideCount for grounds and extraCount
	 * for props. Raising one without adding sprites in createSprites leaves null slots that
	 * refresh dereferences.
	 */
	final int topCount = 11;
	final int middleCount = 5;
	final int lowerCount = 7;
	final int sideCount = 2;
	final int extraCount = 1;
	
	public SceneItems(){
        topSprites = new org.andengine.c.d.d[topCount];
        middleSprites = new org.andengine.c.d.d[middleCount];
        bottomSprites = new org.andengine.c.d.d[lowerCount];
        // bonusSprites has a fixed size of 3, matching the three bonus assignments in refresh.
        bonusSprites = new org.andengine.c.d.d[3];
        groundSprites = new org.andengine.c.d.d[sideCount];
        propSprites = new org.andengine.c.d.d[extraCount];
	}
	
	/**
	 * Needs SceneElements' head with beak, foot, leftWing and rightWing, plus settings.backLayer
	 * and settings.gameLayer, set before the call. Hats 0, 2 and 10 share position (230, 138) and
	 * differ only in texture.
	 */
	public void createSprites(org.andengine.opengl.d.e vbom){

        //head top layers
		topSprites[0] = SceneHelper.getInstance().createSprite(230, 138, GameSettings.getInstance().textures.get(27), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[0], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[0]);
		topSprites[1] = SceneHelper.getInstance().createSprite(269, 163, GameSettings.getInstance().textures.get(40), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[1], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[1]);
		topSprites[2] = SceneHelper.getInstance().createSprite(230, 138, GameSettings.getInstance().textures.get(35), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[2], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[2]);
		// Indices 3 and 8 go on foot, above beak. Every other top sprite goes on beak, above the head.
		topSprites[3] = SceneHelper.getInstance().createSprite(253, 172, GameSettings.getInstance().textures.get(32), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[3], 1.5f);
        SceneElements.getInstance().head.foot.b(topSprites[3]);
		topSprites[4] = SceneHelper.getInstance().createSprite(200, 156, GameSettings.getInstance().textures.get(34), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[4], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[4]);
		topSprites[5] = SceneHelper.getInstance().createSprite(217, 156, GameSettings.getInstance().textures.get(36), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[5], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[5]);
		topSprites[6] = SceneHelper.getInstance().createSprite(244, 217, GameSettings.getInstance().textures.get(51), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[6], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[6]);
		// topSprites 7 and 8 are the only hat sprites left unscaled.
		topSprites[7] = SceneHelper.getInstance().createSprite(249, 179, GameSettings.getInstance().textures.get(26), vbom);
        SceneElements.getInstance().head.beak.b(topSprites[7]);
		topSprites[8] = SceneHelper.getInstance().createSprite(282, 123, GameSettings.getInstance().textures.get(33), vbom);
        SceneElements.getInstance().head.foot.b(topSprites[8]);
		topSprites[9] = SceneHelper.getInstance().createSprite(244, 152, GameSettings.getInstance().extraTextures.get(7), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[9], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[9]);
		topSprites[10] = SceneHelper.getInstance().createSprite(230, 138, GameSettings.getInstance().extraTextures.get(8), vbom);
		SceneHelper.getInstance().scaleSprite(topSprites[10], 1.5f);
        SceneElements.getInstance().head.beak.b(topSprites[10]);
		
		//head middle layers
		middleSprites[0] = SceneHelper.getInstance().createSprite(241, 298, GameSettings.getInstance().textures.get(30), vbom);
		// middleSprites indices are selectedGlasses values. All five go on beak at scale 1.5, and
		// 3 and 4 share position (227, 248).
		SceneHelper.getInstance().scaleSprite(middleSprites[0], 1.5f);
        SceneElements.getInstance().head.beak.b(middleSprites[0]);
		middleSprites[1] = SceneHelper.getInstance().createSprite(231, 269, GameSettings.getInstance().textures.get(31), vbom);
		SceneHelper.getInstance().scaleSprite(middleSprites[1], 1.5f);
        SceneElements.getInstance().head.beak.b(middleSprites[1]);
		middleSprites[2] = SceneHelper.getInstance().createSprite(240, 277, GameSettings.getInstance().textures.get(38), vbom);
		SceneHelper.getInstance().scaleSprite(middleSprites[2], 1.5f);
        SceneElements.getInstance().head.beak.b(middleSprites[2]);
		middleSprites[3] = SceneHelper.getInstance().createSprite(227, 248, GameSettings.getInstance().textures.get(28), vbom);
		SceneHelper.getInstance().scaleSprite(middleSprites[3], 1.5f);
        SceneElements.getInstance().head.beak.b(middleSprites[3]);
		middleSprites[4] = SceneHelper.getInstance().createSprite(227, 248, GameSettings.getInstance().textures.get(39), vbom);
		SceneHelper.getInstance().scaleSprite(middleSprites[4], 1.5f);
        SceneElements.getInstance().head.beak.b(middleSprites[4]);

        // head extra sprites
		bottomSprites[0] = spriteFactory.createSprite(339, 460, GameSettings.getInstance().textures.get(37), vbom);
        // bottomSprites indices are selectedExtraItem values. Indices 0, 2, 4 and 5 go on
        // rightWing, and 1, 3 and 6 go on leftWing; only 6 is scaled.
        SceneElements.getInstance().head.rightWing.b(bottomSprites[0]);

		bottomSprites[1] = spriteFactory.createSprite(186, 409, GameSettings.getInstance().extraTextures.get(0), vbom);
        SceneElements.getInstance().head.leftWing.b(bottomSprites[1]);

		bottomSprites[2] = spriteFactory.createSprite(206, 344, GameSettings.getInstance().extraTextures.get(4), vbom);
        SceneElements.getInstance().head.rightWing.b(bottomSprites[2]);

		// Bonus sprites are built with the constructor directly rather than through spriteFactory,
		// and none is scaled. Each is created right after the bottom sprite whose t_() it takes in
		// refresh.
		bonusSprites[0] = new org.andengine.c.d.d(493, 441, settings.textures.get(57), vbom);
        SceneElements.getInstance().head.leftWing.b(bonusSprites[0]);

		bottomSprites[3] = spriteFactory.createSprite(186, 409, GameSettings.getInstance().extraTextures.get(1), vbom);
        SceneElements.getInstance().head.leftWing.b(bottomSprites[3]);

		bottomSprites[4] = spriteFactory.createSprite(206, 344, GameSettings.getInstance().extraTextures.get(2), vbom);
        SceneElements.getInstance().head.rightWing.b(bottomSprites[4]);

		bonusSprites[1] = new org.andengine.c.d.d(498, 443, settings.textures.get(55), vbom);
        SceneElements.getInstance().head.leftWing.b(bonusSprites[1]);

		bottomSprites[5] = spriteFactory.createSprite(206, 344, GameSettings.getInstance().extraTextures.get(3), vbom);
        SceneElements.getInstance().head.rightWing.b(bottomSprites[5]);

		bonusSprites[2] = new org.andengine.c.d.d(498, 443, settings.textures.get(56), vbom);
        SceneElements.getInstance().head.leftWing.b(bonusSprites[2]);

		bottomSprites[6] = spriteFactory.createSprite(232, 374, GameSettings.getInstance().extraTextures.get(9), vbom);
		SceneHelper.getInstance().scaleSprite(bottomSprites[6], 1.5f);
        SceneElements.getInstance().head.leftWing.b(bottomSprites[6]);

		// The index is selectedGround, 0–1. These sprites sit on settings.backLayer, not under the
		// head, with scales 4 and 2.
		groundSprites[0] = spriteFactory.createSprite(0, 491, GameSettings.getInstance().textures.get(46), vbom);
		spriteFactory.scaleSprite(groundSprites[0], 4);
        settings.backLayer.b(groundSprites[0]);

		groundSprites[1] = spriteFactory.createSprite(0, 503, GameSettings.getInstance().textures.get(44), vbom);
		spriteFactory.scaleSprite(groundSprites[1], 2);
        settings.backLayer.b(groundSprites[1]);

		// The index is selectedProp. With extraCount 1, only 0 is valid.
		propSprites[0] = spriteFactory.createSprite(174, 553, GameSettings.getInstance().textures.get(58), vbom);
		spriteFactory.scaleSprite(propSprites[0], 1.5f);
        settings.gameLayer.b(propSprites[0]);

	}
	
	
	/**
	 * Every group is reset before one sprite is picked, so only the selected sprite ends with
	 * a(true). Example: selectedHat 4 gives a(false) to all eleven topSprites, then a(true) to
	 * topSprites[4]. selectedHat -1 leaves all eleven at a(false). An index at or above the group
	 * size throws ArrayIndexOutOfBoundsException.
	 */
	public void refresh(){

		// hide all head top layers
		for(int i=0; i<topCount; i++){
			topSprites[i].a(false);
		}
        //refresh objet
		if(GameSettings.getInstance().selectedHat > -1) topSprites[GameSettings.getInstance().selectedHat].a(true);

		//hide all middle layers
		for(int i=0; i<middleCount; i++){
			middleSprites[i].a(false);
		}
        //refresh middle layer
		if(GameSettings.getInstance().selectedGlasses > -1) middleSprites[GameSettings.getInstance().selectedGlasses].a(true);

		//hide all extra items
		SceneHelper.getInstance().log("globals.mCurExtraItem " + settings.selectedExtraItem);
		for(int i=0; i<lowerCount; i++){
			bottomSprites[i].a(false);
		}
        //refresh extra item
		if(settings.selectedExtraItem > -1) bottomSprites[settings.selectedExtraItem].a(true);

		//bonus
		bonusSprites[0].a(bottomSprites[2].t_());
		// bonusSprites 0, 1 and 2 take their values from t_() of bottomSprites 2, 4 and 5. They
		// are read after the extra item step has set those sprites, so the bonus block must stay
		// below that step. With selectedExtraItem 4, bottomSprites[4] is the only bottom sprite
		// given a(true).
		bonusSprites[1].a(bottomSprites[4].t_());
		bonusSprites[2].a(bottomSprites[5].t_());

		//hide all grounds
		for(int i=0; i<sideCount; i++){
			groundSprites[i].a(false);
		}
        //refresh ground
		if(settings.selectedGround > -1) groundSprites[GameSettings.getInstance().selectedGround].a(true);

		//hide all props
		for(int i=0; i<extraCount; i++){
			propSprites[i].a(false);
		}
        //refresh prop
		if(settings.selectedProp > -1) propSprites[GameSettings.getInstance().selectedProp].a(true);


	}
	
	public void release(){
		
	}
	
}
