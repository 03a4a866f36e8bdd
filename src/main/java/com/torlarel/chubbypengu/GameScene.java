/*
 * Builds a body node with five child nodes plus several helper objects in init, then drives them
 * from updateAll. updateAll advances the helpers, passes the scaled touch point to face, and then
 * runs a fixed list of effect methods. Each effect method checks a status number on the shared
 * PetController and, when that status is reported, hands a newly built chain of library objects to
 * body.a. A few chains release their status through effects.endStatus() in their last element,
 * while the spin effects react to isStatusEnded instead. init must run before refresh or
 * updateAll, because body, arm and penguin are only created there.
 */
package com.torlarel.chubbypengu;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

/**
 * 
 * 		Animate all the items in a scene and create all the sprites in the init method
 *
 */

public class GameScene{

	/**
	 * Created in init from texture 13 at 221, 238 and attached to leftWing, yet isTouched combines
	 * its i() and j() with body's values, not leftWing's.
	 */
	public org.andengine.c.d.d target;
	/**
	 * Singletons shared with the rest of the game: gameState supplies textures, layers, touch
	 * scales, offsets and the game-over flag, and effects holds the status number polled by every
	 * effect method below.
	 */
	private GameSettings gameState = GameSettings.getInstance();
	private PetController effects = PetController.getInstance();
	private SceneHelper spriteFactory = SceneHelper.getInstance();

	/**
	 * Null until init; head, both wings, beak and foot go to body.b, so body is the only one of
	 * these nodes passed to a layer directly.
	 */
	public a_2 body;
	public a_2 head;
	public a_2 leftWing;
	public a_2 rightWing;
	public a_2 beak;
	public a_2 foot;
	
	
	public SceneItems items = new SceneItems();
	public Penguin face = new Penguin();
	public LevelAnimations animations = new LevelAnimations();
	/**
	 * arm and penguin stay null until init, and updateAll calls methods on both, so updateAll
	 * requires init first.
	 */
	BonusSprite arm;
	SlideInSprite penguin;
	PawEffects clouds = new PawEffects();

	/**
	 * 
	 * @param engine
	 * 
	 * this method creates all sprites and set variables that should only be used once
	 */
	
	public void init(org.andengine.opengl.d.e engine) {
		body = new a_2(0, 0);
		body.c(395f, 600f);
		body.e(395f, 420f);
		// body starts on frontLayer; launchCombo later passes it to gameLayer and then back to
		// frontLayer.
		gameState.frontLayer.b(body);

		head = new a_2(0, 0);
		body.b(head);
		leftWing = new a_2(0, 0);
		body.b(leftWing);
		rightWing = new a_2(0, 0);
		body.b(rightWing);
		beak = new a_2(0, 0);
		body.b(beak);
		foot = new a_2(0, 0);
		body.b(foot);
		
		// Texture indexes 45, 13 and 29 are read from gameState.textures, so that list must
		// already be filled when init runs.
		arm = new BonusSprite(gameState.textures.get(45), engine);

		// Add the face
		face.loadSprites(engine);
		
		// Touch target sprite
		target = 
				SceneHelper.getInstance().createSprite(221,
													   238,
													   gameState.textures.get(13),engine);
		leftWing.b(target);
		
		items.createSprites(engine);
		
     	penguin = new SlideInSprite(gameState.textures.get(29),engine);
     		
		animations.initSprites(engine);
		clouds.init(engine);
	}

	
	public void refresh(){
		// Set up all sprites to animate a new game
		items.refresh();
		face.updateVisibility();
		clouds.resetScale();

		animations.reset();
		
		// When isGameOver is set, body is left as it is and only the helper objects are reset.
		if(!GameSettings.getInstance().isGameOver){
		    body.n();
		    body.e(0f);
		    body.f(1.0f);
			body.a_(0f, 0f);
		}
	}
	
	
	public void clearEffects(){
		if(face != null)
			face.updateMirrorOffset();
	}
	
	
	// Check if the current touch is inside the target sprite.
	public boolean isHit(){
		return isTouched(target);
	}
	
	// ================EFFECT CREATION========================

	// Stretchy pop!
	private void squashStretch(){
		// Both branches pass body.l() as the second value, so each chain begins from whatever
		// body.l() holds at that moment; the ended branch uses 0.4f and 1f, giving a shorter chain
		// than the 1 and 1.05f start.
		if(effects.isOnStatus(5)){
			body.e(395f, 600f);
		    final org.andengine.c.a.m up = new org.andengine.c.a.m(1, 
		    														   body.l(), 1.05f,
		    														   org.andengine.d.h.a.b.a());
		    body.a(up);
		}
		if(effects.isStatusEnded(5)){
			
		    final org.andengine.c.a.m down = new org.andengine.c.a.m(0.4f, body.l(), 1f,
		    													org.andengine.d.h.a.b.a());
		    body.a(down);
		}
	}
	
	// Stretchy bounce
	private void stretchBounce(){
		// The 1.0f, 1.025f pair and its reverse are wrapped in g, and unlike squashStretch there
		// is no isStatusEnded branch for status 3.
		if(effects.isOnStatus(3)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.g(
	    		new org.andengine.c.a.n(
		    		new org.andengine.c.a.m(1,
		    										  1.0f, 1.025f,
		    										  org.andengine.d.h.a.e.a()),
			        new org.andengine.c.a.m(1,
			        								  1.025f, 1.0f,
			        								  org.andengine.d.h.a.e.a())
		    )));
		}
	}

	
	private void wobble(){
		// Calls body.n() before building the chain, which the stretch effects above do not do,
		// then pairs 0.1f steps from body.l() to 1.03f and back to 1f.
		if(effects.isOnStatus(4)){
		    body.n();
		    body.a(new org.andengine.c.a.n(
		        new org.andengine.c.a.m(.1f,
		        								  body.l(), 1.03f,
		        								  org.andengine.d.h.a.e.a()),
		        new org.andengine.c.a.m(.1f,
				        				  1.03f, 1f,
				        				  org.andengine.d.h.a.e.a())
		    		));
		}
	}	
		
	/**
	 * While getStatus() equals 6, every call, not only the first, passes body.k() to arm.shiftX,
	 * so arm is fed the current body.k() on each frame of the spin.
	 */
	private void spinAndReturn(){
		animateSpin(6,10,1);
		if (effects.getStatus() == 6){
			arm.shiftX(body.k());
		}
	}
	
	private void launchCombo(){
		// Plays sound 3 once when status 14 is reported; the h elements then use the value pairs 0
		// to -150, -150 to 900, 700 to -150 and -150 to 0, with the overrides handing body to
		// gameLayer after the first h and back to frontLayer after sound 4.
		if(effects.isOnStatus(14)){
			SoundManager.getInstance().play(3);
			body.n();
			body.e(395f, 600f);

			final org.andengine.c.a.n loop = new org.andengine.c.a.n(
					new org.andengine.c.a.m(0.3f, 1,  
							1.0f, 1, .9f),
							new org.andengine.c.a.b(0.7f),
							new org.andengine.c.a.m(.1f, 1,  
									1.0f, .9f, 1f),			
									new org.andengine.c.a.h(.5f, 
											body.i(), body.i() , 0, -150f,
											org.andengine.d.h.a.b.a())
											{
										@Override
										protected void a(
												b_2 entity)
										{
											super.a(entity);
											body.g().c(body);
											GameSettings.getInstance().gameLayer.b(body);
										}
							   			},

	                    new org.andengine.c.a.j(
		    		    		new org.andengine.c.a.m(1f,  
										1, 2f,
										org.andengine.d.h.a.a.a()),
			        		
							    new org.andengine.c.a.h(1f, 
						    		body.i(), body.i() , -150f, 900,
						    		org.andengine.d.h.a.a.a())
											
			  			),

			    new org.andengine.c.a.m(.1f, 1,  
						1, 1, 1),	

			    new org.andengine.c.a.b(1f)
				{
					@Override
					protected void a(
							b_2 entity)
					{
						super.a(entity);
						SoundManager.getInstance().play(4);
					}
		   			},

				new org.andengine.c.a.h(.7f, 
						body.i(), body.i() , 700, -150f,
						org.andengine.d.h.a.b.a())
				{
					@Override
					protected void a(
							b_2 entity)
					{
						super.a(entity);
						body.g().c(body);
						GameSettings.getInstance().frontLayer.b(body);
					}
		   			},
		   			
				new org.andengine.c.a.h(.2f, 
						body.i(), body.i() , -150f, 0,
						org.andengine.d.h.a.a.a()),
			    		
	    		new org.andengine.c.a.m(.2f, 1,  
						1, 1, .9f),	
			    
			    new org.andengine.c.a.m(.2f, 1,  
						1, .9f,1f),	
			    
				new org.andengine.c.a.b(1f)
				{
					@Override
					protected void a(
							b_2 entity)
					{
						super.a(entity);
						// Status 14 is released only from this last element's override, so
						// effects.endStatus() runs after every earlier element of the chain.
						effects.endStatus();
						
					}
		   			}
			    );	
			body.a(loop);
		}
	}
	
	/**
	 * With status 1, animateSpin gets speed1 5 and speed2 1.5f: the repeated part alternates
	 * between -5 and 5, and the ended branch uses 0.75f and 0.
	 */
	private void quickSpin(){
		animateSpin(1,5,1.5f);
	}

	private void flutter(){
		if(effects.isOnStatus(7)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.n(
		    		new org.andengine.c.a.m(0.3f, 1,  
		    												  1.0f, 1.0f, 1.05f,
		    												  org.andengine.d.h.a.b.a()),
		    		new org.andengine.c.a.m(0.3f, 1,  
		    												  1.0f, 1.05f, 1.0f,
		    												  org.andengine.d.h.a.b.a())));
		}
	}

	private void pulse(){
		if(effects.isOnStatus(8)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.n(
		    		new org.andengine.c.a.m(0.6f, 1,  
		    												  1.0f, 1.0f, 0.95f,
		    												  org.andengine.d.h.a.b.a()),
		    		new org.andengine.c.a.m(0.2f, 1,  
		    												  1.0f, 0.95f, 1.0f,
		    												  org.andengine.d.h.a.b.a())));
		}
	}

	private void spinCombo(){
		// Same pattern as spinAndReturn for status 9, with speed1 10 and speed2 1.0f, again
		// feeding body.k() to arm.shiftX on every frame the status holds.
		animateSpin(9,10,1.0f);
		if (effects.getStatus() == 9){
			arm.shiftX(body.k());
		}
	}
	
	private void squashFlat(){
		// Releases status 10 itself through endStatus in the final element's override, whereas
		// flutter, pulse and wiggle build no such override.
		if(effects.isOnStatus(10)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.n(
	    		new org.andengine.c.a.m(0.6f, 1,  
		    									  1.0f, 1.0f, 1.05f,
		    									  org.andengine.d.h.a.b.a()),
		    
		    	new org.andengine.c.a.b(0.5f),
		    	    
		    	new org.andengine.c.a.m(0.2f, 1,  
		    	  							  1.0f, 1.05f, 1.0f,
		    	  							  org.andengine.d.h.a.b.a())
			    {
					@Override
					protected void a(
							b_2 entity)
					{
						super.a(entity);
						effects.endStatus();
					}
		   			}
	    		));
		}
	}
	
	private void wiggle(){
		if(effects.isOnStatus(11)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.n(
	    		new org.andengine.c.a.m(1f, 1,  
		    									  1.0f, 1.0f, 1.05f),
		    	    
		    	new org.andengine.c.a.m(0.3f, 1,  
		    	  							  1.0f, 1.05f, 1.0f,
		    	  							  org.andengine.d.h.a.b.a())
	    		));
		}
	}

	private void shrinkGrow(){
		if(effects.isOnStatus(13)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.n(
		    		new org.andengine.c.a.b(0.2f),
		    
		    		new org.andengine.c.a.m(0.3f, 1,  
		    												  1.0f, 1.0f, 1.05f,
		    												  org.andengine.d.h.a.b.a()),
		    	    
		    		new org.andengine.c.a.m(0.2f, 1,  
		    	  							  1.0f, 1.05f, 1.0f,
		    	  							  org.andengine.d.h.a.b.a())
		    		));
		}
	}
	
	private void flashDown(){
		// The two h elements use 0 to -150 and then -150 to 0, so body's second coordinate value
		// ends where the chain started; status 15 is released by the last element's override.
		if(effects.isOnStatus(15)){
			body.e(395f, 600f);
		    body.a(new org.andengine.c.a.n(
		    		new org.andengine.c.a.m(0.3f, 1,  
		    												  1.0f, 1.0f, 0.95f),
		    	    new org.andengine.c.a.b(0.5f),
		    	    	    new org.andengine.c.a.m(0.1f, 1,  
		    	  											  1.0f, 0.95f, 1f),
		    	  	    
		    	  	    new org.andengine.c.a.h(.5f, 
		    	    		body.i(), body.i(), 0, -150f,
		    	    		org.andengine.d.h.a.b.a()),

		    	  	    new org.andengine.c.a.h(.5f, 
		    	    		body.i(), body.i(), -150f, 0,
		    	    		org.andengine.d.h.a.a.a()),
		    	    
		    				new org.andengine.c.a.m(.2f, 1,  
		    							1, 1, .9f),	
		    				    
		    				new org.andengine.c.a.m(.2f, 1,  
		    							1, .9f,1f){
		    					@Override
		    					protected void a(
		    							b_2 entity)
		    					{
		    						super.a(entity);
		    						effects.endStatus();
		    					}
		    		   			}
				    )
		    	  	    
	  			);
		}
	}

	
	private void spinWobble(){
		// Status 16 uses speed1 10 and speed2 0.7f, and feeds body.k() to arm.shiftX on every
		// frame while getStatus() equals 16.
		animateSpin(16,10,.7f);
		if (effects.getStatus() == 16){
			arm.shiftX(body.k());
		}
	}

	private void checkTiltReset(){
		// Acts only with status 0 and body.k() strictly outside -1 to 1: a value of 3 builds k
		// with 1.0f, 3 and 0, while 0.8, 1.0 or -1.0 do nothing.
		if(effects.getStatus() == 0 && 
				(	body.k() > 1.0f ||
					body.k() < -1.0f
				)){
			body.n();
			body.a(new org.andengine.c.a.k(1.0f, 
											  		body.k(), 0f,
											  		org.andengine.d.h.a.b.a()));
		}
	}
	
	private void shiver(){
		// Builds three pairs that go from 1.0f to 1.03f and back; the last pair uses 0.5f steps
		// with a 0.2f b element between them.
		if(effects.isOnStatus(17)){
			body.e(395f, 600f);
		    body.a(
		    		new org.andengine.c.a.n(
		    				new org.andengine.c.a.m(0.3f, 1,  
		    												  1.0f, 1.0f, 1.03f,
		    												  org.andengine.d.h.a.b.a()),
					    		new org.andengine.c.a.m(0.3f, 1,  
					    												  1.0f, 1.03f, 1.0f,
					    												  org.andengine.d.h.a.b.a()),
		    				new org.andengine.c.a.m(0.3f, 1,  
		    										1.0f, 1.0f, 1.03f,
		    										 org.andengine.d.h.a.b.a()),
		    				new org.andengine.c.a.m(0.3f, 1,  
		    										1.0f, 1.03f, 1.0f,
		    										 org.andengine.d.h.a.b.a()),
		    				
		    				new org.andengine.c.a.m(0.5f, 1,  
		    										1.0f, 1.0f, 1.03f,
		    										 org.andengine.d.h.a.b.a()),
												new org.andengine.c.a.b(0.2f),
											new org.andengine.c.a.m(0.5f, 1,  
									    										1.0f, 1.03f, 1.0f,
									    										 org.andengine.d.h.a.b.a())
	    		));
		}
	}
	// END EFFECTS ==========================

	
	
	public void updateAll() {
		// Each effect method below is called on every updateAll call but builds a chain only when
		// effects reports its own status number; checkTiltReset runs first and acts only when the
		// status is 0.
		animations.animateAll();
		face.update(LiveWallpaper.touchX*gameState.touchScaleX,
				   		LiveWallpaper.touchY*gameState.touchScaleY,
				   		LiveWallpaper.touchAction);
		items.release();
		penguin.playSlideIn();
		arm.addEffects();
		clouds.playAll();
		checkTiltReset();
		squashStretch();
		stretchBounce();
		spinAndReturn();
		quickSpin();
		wobble();
		launchCombo();
		flutter();
		pulse();
		spinCombo();
		squashFlat();
		wiggle();
		shrinkGrow();
		flashDown();
		spinWobble();
		shiver();
	}

	/**
	 * Example for animateSpin(6, 10, 1): the first k uses 1, body.k() and -10, then g repeats a
	 * pair using -10 to 10 and 10 to -10, each with 1.
	 */
	private void animateSpin(int status,float speed1, float speed2){
		if(effects.isOnStatus(status)){
		    body.n();
		    final org.andengine.c.a.n run = 
		    		new org.andengine.c.a.n(
			    		new org.andengine.c.a.k(speed2, 
			    										  body.k(), -speed1,
			    										  org.andengine.d.h.a.e.a()),

			    		new org.andengine.c.a.g(
			    			new org.andengine.c.a.n(
				    		new org.andengine.c.a.k(speed2, 
					    										  -speed1, speed1,
					    										  org.andengine.d.h.a.e.a()),
					    		new org.andengine.c.a.k(speed2, 
					    										  speed1, -speed1,
					    										  org.andengine.d.h.a.e.a()))				    		
			    		));
		    body.a(run);
		}
	    // The ended branch builds a single k using half of speed2, the current body.k() and 0, for
	    // example 0.5f for spinAndReturn.
	    if(effects.isStatusEnded(status)){
	    	body.n();
		    final org.andengine.c.a.k run = 
		    		new org.andengine.c.a.k(0.5f * speed2, 
											  		body.k(), 0,
											  		org.andengine.d.h.a.e.a());
		    body.a(run);
		}	    
	}

    public boolean isTouched(org.andengine.c.d.d sprite){
    	boolean isN = false;
    	
    	if(sprite != null){


			float h = LiveWallpaper.touchX*gameState.touchScaleX;
	    	float v = LiveWallpaper.touchY*gameState.touchScaleY;
	    	// Returns false for a null sprite, so isHit before init gives false. The touch is
	    	// scaled by touchScaleX and touchScaleY as in updateAll, and both bounds are exclusive, so a
	    	// touch exactly on an edge misses.
	    	float fixedX = sprite.i() + body.i() + gameState.offsetX;
	    	float fixedY =	sprite.j() + body.j() - gameState.offsetY;

	    	// Example: with sprite.i() 221, body.i() 0, offsetX 0 and w() 100, h must lie strictly
	    	// between 221 and 321; the vertical test does the same with j() and x().
	    	if(	h > fixedX &&
					h < (fixedX + sprite.w())){
	    		if(v > fixedY &&
	    				v < (fixedY + sprite.x())){
	    			isN = true;
	   			}
	    	}

    	}
    	return isN;
    }



} // GameScene class
