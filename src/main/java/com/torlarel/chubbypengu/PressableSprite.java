/*
 * A sprite that registers itself with the given parent through scene.b, keeps home coordinates,
 * and reads the static touch state on LiveWallpaper. On a "down" action inside its bounds,
 * tryPress passes home plus 2 in each axis to a_ and sets wasPressed. tryRelease first calls
 * tryPress, then on an "up" action with t_() true and wasPressed set it passes the home values
 * back and reports a release. Because wasPressed is cleared, a release is reported at most once
 * per press.
 */
package com.torlarel.chubbypengu;

import org.andengine.c.a_2;

public class PressableSprite extends org.andengine.c.d.d {

	private float homeX, homeY;
	private boolean hovered;
	private boolean pressedDown;
	private boolean releasedUp;
	private boolean wasPressed;
	  
	public PressableSprite(
			float pX, float pY, 
			org.andengine.opengl.c.c.d pTextureRegion,
			a_2 scene,
			org.andengine.opengl.d.e eM) {
		super(pX, pY, pTextureRegion, eM);
		scene.b(this);
		
		homeX = pX;
		homeY = pY;
	}

	  /**
	   * Updates home together with a_, so a later release passes back this new point rather than
	   * the constructor's values.
	   */
	  public void setHome(float pX, float pY) {
		    this.a_(pX, pY);
		    this.homeX = pX;
		    this.homeY = pY;
	  }
	  
	  private boolean checkInside(){
		    this.hovered = false;
		    
		    if (this.t_()) {
				// offsetX is subtracted from the touch and offsetY added, matching
				// GameScene.isTouched, which applies them to the sprite side instead. Bounds are
				// exclusive.
				float pTouchX = (LiveWallpaper.touchX*GameSettings.getInstance().touchScaleX) - GameSettings.getInstance().offsetX;
				float pTouchY = (LiveWallpaper.touchY*GameSettings.getInstance().touchScaleY) + GameSettings.getInstance().offsetY;
		      
			      if (	pTouchX > i() &&
			    		  		pTouchX < (i() + w())) {
			    	  if (	pTouchY > j() &&
			    			  		pTouchY < (j() + x())) {
			    		  this.hovered = true;
			    	  }
			      }
		    }
		    
		    return this.hovered;
		  }
	  
	  public boolean tryPress() {
		  this.pressedDown = false;
		    
		  // touchAction must be non-null, since equals is called on it directly.
		  if (LiveWallpaper.touchAction.equals("down")) {
			  if (checkInside()){
				  this.wasPressed = true;
				  this.a_(homeX + 2, homeY + 2);
				  this.pressedDown = true;
			  }
		  }
		  
		  return this.pressedDown;
	  }
	  
	  public boolean tryRelease() {
		  tryPress();
		  
		  this.releasedUp = false;
		  
		  if (LiveWallpaper.touchAction.equals("up")) {
			  if (	this.t_() &&
					  		this.wasPressed) {
				  this.wasPressed = false;
				  this.a_(homeX, homeY);
				  this.releasedUp = true;
			  }
		  }
		  
		  return this.releasedUp;
	  }
}
