/*
 * Shows and hides two sprites under the head's rightWing in timed patterns tied to PetController's
 * status. animateAll runs every animateStatusN method, and each checks its own status number. Most
 * build reveal and hide times in milliseconds for animateSequence; the others use timedShow or
 * scheduleFlash. Elapsed time is checked only when a method is called, so the patterns advance
 * only as animateAll is called again. lastTick and the sequence fields are shared by all statuses,
 * and several sequences end the status through progress.endStatus.
 */
package com.torlarel.chubbypengu;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

public class LevelAnimations {

	private GameSettings settings = GameSettings.getInstance();
	private PetController progress = PetController.getInstance();
	
	private org.andengine.c.d.d mainSprite;
	private org.andengine.c.d.d flashSprite;
	
	private a_2 effectLayer;
	
	/**
	 * Requires SceneElements' head to exist and textures 41 and 52 to be loaded. effectLayer,
	 * created here, receives the scheduleFlash handlers. Both sprites start with a(false).
	 */
	public void initSprites(org.andengine.opengl.d.e vbom){

		effectLayer = new a_2();
		SceneElements.getInstance().head.rightWing.b(effectLayer);
		
		flashSprite = new org.andengine.c.d.d(346, 800-430, settings.textures.get(41), vbom);
		SceneElements.getInstance().head.rightWing.b(flashSprite);
		flashSprite.a(false);
		
		
		mainSprite = new org.andengine.c.d.d(354, 800-429, settings.textures.get(52), vbom);
		SceneElements.getInstance().head.rightWing.b(mainSprite);
		mainSprite.a(false);
	}
	
	/**
	 * Only mainSprite is reset. flashSprite and the sequence fields keep their state.
	 */
	public void reset(){
		mainSprite.a(false);
	}
	

	private void animateStatus4(){
		if(progress.getStatus() == 4){
			
			int[] reveal = new int[2];
			reveal[0] = 670;
			reveal[1] = 1250;
			
			int[] hide = new int[2];
			hide[0] = 1100;
			hide[1] = 1840;

			// Trace of elapsed time since the start: past 670 ms a(true); past 1100 a(false) and
			// index 1; past 1250 a(true); past 1840 a(false). counter then reaches 2, and because
			// complete is true, endStatus is called.
			animateSequence(mainSprite, true, 2, reveal, hide);
		}
	}
	
	private void animateStatus6(){
		
		// 270, 420
		// 640, 750,
		// 870, 1000
		// 1100, 1250
		// 1350, 1800
		
		if(progress.getStatus() == 6){
			
			int[] reveal = new int[5];
			reveal[0] = 270;
			reveal[1] = 640;
			reveal[2] = 870;
			reveal[3] = 1100;
			reveal[4] = 1350;
			
			int[] hide = new int[5];
			hide[0] = 420;
			hide[1] = 750;
			hide[2] = 1000;
			hide[3] = 1250;
			hide[4] = 1800;

			// complete is false here, so after the last hide at 1800 ms the sequence stops, but
			// the status keeps running.
			animateSequence(mainSprite, false, 5, reveal, hide);
			
		}
	}
	
	private void animateStatus14(){
		
		// 200, 450
		// 1200, 2300
		
		if(progress.getStatus() == 14){
			
			int[] reveal = new int[2];
			reveal[0] = 200;
			reveal[1] = 1200;
			
			
			int[] hide = new int[2];
			hide[0] = 450;
			hide[1] = 2300;
 
			animateSequence(mainSprite, false, 2, reveal, hide);
			
		}
	}
	

	
	private void animateStatus7(){
		// 50, 190
		// 240, 630
		
		if(progress.getStatus() == 7){
			int[] reveal = new int[2];
			reveal[0] = 50;
			reveal[1] = 240;
			
			int[] hide = new int[2];
			hide[0] = 190;
			hide[1] = 630;

			animateSequence(mainSprite, true, 2, reveal, hide);
			
		}
	}
	
	private void animateStatus8(){
		
		// flashSprite gets a(true), and the status ends, hiding it, once 600 ms pass after the last
		// call with statusActive set.
		timedShow(flashSprite, 8, 600);
	}
	
	private void animateStatus9(){	
		
		// 200, 400
		// 480, 540
		// 620, 730
		// 820, 910
		
		// 1070, 1350
		// 1420, 1600
		// 1860, 2150
		// 2300, 2450
		// 2550, 2850
		// 2980, 3360

		if(progress.getStatus() == 9){
			
			int[] reveal = new int[10];
			reveal[0] = 200;
			reveal[1] = 480;
			reveal[2] = 620;
			reveal[3] = 820;
			
			reveal[4] = 1070;
			reveal[5] = 1420;
			reveal[6] = 1860;
			reveal[7] = 2300;
			reveal[8] = 2550;
			reveal[9] = 2980;
			
			int[] hide = new int[10];
			hide[0] = 400;
			hide[1] = 540;
			hide[2] = 730;
			hide[3] = 910;
			
			hide[4] = 1350;
			hide[5] = 1600;
			hide[6] = 2150;
			hide[7] = 2450;
			hide[8] = 2850;
			hide[9] = 3360;

			animateSequence(mainSprite, true, 10, reveal, hide);
		}
	}
	
	private void animateStatus11(){
		// 1100, 1350
		// 1500, 1650
		
		// 1750, 1850
		// 2170, 2300
		// 2450, 2800
		
		if(progress.getStatus() == 11){
			
			// 1100, 1350
			// 1500, 1650
			
			// 1750, 1850
			// 2170, 2300
			// 2450, 2800
			
			int[] reveal = new int[5];
			reveal[0] = 1100;
			reveal[1] = 1500;
			reveal[2] = 1750;
			reveal[3] = 2170;
			reveal[4] = 2450;
			
			
			int[] hide = new int[5];
			hide[0] = 1350;
			hide[1] = 1650;
			hide[2] = 1850;
			hide[3] = 2300;
			hide[4] = 2800;
 
			animateSequence(mainSprite, true, 5, reveal, hide);

		}
	}
	
	private void animateStatus12(){
		
		// 450, 980
		// 1150, 1700
		
		if(progress.getStatus() == 12){
			
			
			int[] reveal = new int[2];
			reveal[0] = 450;
			reveal[1] = 1150;
			
			int[] hide = new int[2];
			hide[0] = 980;
			hide[1] = 1700;
 
			animateSequence(mainSprite, true, 2, reveal, hide);
		}
	}
	
	private void animateStatus13(){
		
		
		// 285, 500
		// 1060, 1400,
		// 1780, 1900
		// 1980, 2150
		
		if(progress.getStatus() == 13){
			final int count = 4;
			int[] reveal = new int[count];
			reveal[0] = 285;
			reveal[1] = 1060;
			reveal[2] = 1780;
			reveal[3] = 1980;
			
			int[] hide = new int[count];
			hide[0] = 500;
			hide[1] = 1400;
			hide[2] = 1900;
			hide[3] = 2150;

			animateSequence(mainSprite, true, count, reveal, hide);
			
		}
	}
	
	
	private void animateStatus15(){
		scheduleFlash(mainSprite, 15, 0.9f, 1f);
	}
	
	private void animateStatus16(){
		
		// 200,400
		// 600,700
		// 950,1100
		// 1300,1400
		
		// 1650,1900
		// 1980,2100
		// 2340,2670
		// 3000,3270
		
		// 3350,3620
		// 3700,3880
		// 4150,4300
		// 4450,4550
		
		// 4900,5150
		// 5350,5620
		
		if(progress.getStatus() == 16){
			final int count = 14;
			int[] reveal = new int[count];
			reveal[0] = 200;
			reveal[1] = 600;
			reveal[2] = 950;
			reveal[3] = 1300;
			reveal[4] = 1650;
			reveal[5] = 1980;
			reveal[6] = 2340;
			reveal[7] = 3000;
			reveal[8] = 3350;
			reveal[9] = 3700;
			reveal[10] = 4150;
			reveal[11] = 4450;
			reveal[12] = 4900;
			reveal[13] = 5350;
			
			int[] hide = new int[count];
			hide[0] = 400;
			hide[1] = 700;
			hide[2] = 1100;
			hide[3] = 1400;
			hide[4] = 1900;
			hide[5] = 2100;
			hide[6] = 2670;
			hide[7] = 3270;
			hide[8] = 3620;
			hide[9] = 3880;
			hide[10] = 4300;
			hide[11] = 4550;
			hide[12] = 5150;
			hide[13] = 5620;
			
			animateSequence(mainSprite, true, count, reveal, hide);
		}
	}
	
	public void animateStatus17(){
		
		// 40,350
		// 660,930
		// 1270,1360
		// 1420,1530
		// 1750, 1950
		
		if(progress.getStatus() == 17){
			final int count = 5;
			int[] reveal = new int[count];
			reveal[0] = 40;
			reveal[1] = 660;
			reveal[2] = 1270;
			reveal[3] = 1420;
			reveal[4] = 1750;
			
			
			int[] hide = new int[count];
			hide[0] = 350;
			hide[1] = 930;
			hide[2] = 1360;
			hide[3] = 1530;
			hide[4] = 1950;
			
			animateSequence(mainSprite, true, count, reveal, hide);
			
		}
	}
	
	
	public void animateAll(){
		animateStatus4();
		animateStatus7();
		animateStatus6();
		animateStatus14();
		animateStatus8();
		animateStatus9();
		animateStatus11();
		animateStatus12();
		animateStatus13();
		animateStatus15();
		animateStatus16();
		animateStatus17();
	}
	
	
	/**
	 * Start time in milliseconds, shared by timedShow and animateSequence. Whichever one handles
	 * the current status sets it.
	 */
	long lastTick;
	/**
	 * While statusActive is true, each call moves lastTick to now, so the duration counts from the
	 * last such call. The sprite gets a(true) on every call, including the one that ends the
	 * status, where a(false) follows at once.
	 */
	private void timedShow(final org.andengine.c.d.d sprite, int status, int duration){
		if(progress.getStatus() == status){
			if(progress.statusActive){
				lastTick = System.currentTimeMillis();
			}
				
			sprite.a(true);
			
			if(System.currentTimeMillis() - lastTick > duration){
				progress.endStatus();
				sprite.a(false);
			}
			
		}
	}
	
	
	/**
	 * Each call made while isOnStatus(status) holds registers two more handlers on effectLayer,
	 * one with delay and one with delay + show; for status 15 these are 0.9 and 1.9. Each
	 * handler's overridden a calls super first and then gives the sprite a(true) or a(false).
	 * Nothing here ends the status.
	 */
	private void scheduleFlash(final org.andengine.c.d.d sprite, final int status, final float delay, final float show){
		if(progress.isOnStatus(status)){
			
			effectLayer.a(new org.andengine.c.a.b(delay){
	            @Override
	            protected void a(b_2 pSpriteGroup) {
	                super.a(pSpriteGroup);

	                sprite.a(true);
	            }

	                   });
			
			effectLayer.a(new org.andengine.c.a.b(delay + show){
	            @Override
	            protected void a(b_2 pSpriteGroup) {
	                super.a(pSpriteGroup);
	                
	                sprite.a(false);
	            }
	                });
		}
	}
	
	/**
	 * isActive is true while a sequence runs. counter and index both count finished reveal-hide
	 * pairs.
	 */
	boolean isActive = false;
	boolean isRunning;
	int counter;
	int index;
	
	/**
	 * A call with progress.statusActive true restarts the sequence at index 0 with the sprite at
	 * a(false). Each call checks only the pair at index, so at most one pair finishes per call.
	 * Example: if 1500 ms have passed at index 0 of status 4 (670, 1100), this call gives a(true),
	 * then a(false), and moves to index 1; pair 1 waits for a later call. count must not exceed
	 * the array lengths.
	 */
	private void animateSequence(org.andengine.c.d.d sprite, boolean complete, final int count, final int[] reveal, final int[] hide){
		if(progress.statusActive){ 
			sprite.a(false);
			isActive = true;
			isRunning = false;
			counter = 0;
			lastTick = System.currentTimeMillis();
			index = 0;
		}
		
		if(isActive){
			if(System.currentTimeMillis() - lastTick > reveal[index]){
				sprite.a(true);
				isRunning = true;			
			}
			
			if(System.currentTimeMillis() - lastTick > hide[index]){
				sprite.a(false);
				isRunning = false;
				counter++;
				index++;
			}
			
			// Checked after the index step, so a finished sequence never reads reveal[count].
			// Setting isActive to false stops further reads until statusActive restarts the
			// sequence.
			if(counter >= count){
				isActive = false;
				if(complete){
					progress.endStatus();
				}
				sprite.a(false);
			}
		}
	}
	
}
