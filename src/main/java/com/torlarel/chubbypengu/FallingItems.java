/*
 * Animates a fixed pool of twenty sprites that drift, turn and shrink as their posY decreases.
 * createSprites must run first, because it fills the static fallingItems array that update reads.
 * update then moves each item by LiveWallpaper.deltaTime. While PetController's status is 1, it
 * relaunches spent items through resetItem one at a time.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

public class FallingItems {

	 private GameSettings globals = GameSettings.getInstance();
	 private PetController progress = PetController.getInstance();
	 private Random rand = new Random();
	 
	 public static final int ITEM_COUNT = 20;
	 public static FallingItem[] fallingItems = new FallingItem[ITEM_COUNT];
	 static org.andengine.c.e.a scene;

	 public static void setScene(org.andengine.c.e.a scene){
		 FallingItems.scene = scene;
	 }
	 
	 public class FallingItem{
		 private float posX;
		 private float posY;
		 private float startDelay;
		 
		 private float fallSpeed;
		 
		 private float driftSpeed;
		 private float angle;
		 private float spinSpeed;
		 private float scale;
		 
		 private org.andengine.c.d.d sprite;
	 }
	 
	 /**
	  * Needs texture index 3 and globals.gameLayer set before the call. update dereferences every
	  * entry filled here.
	  */
	 public void createSprites(org.andengine.opengl.d.e vbom){
		 for(int i=0; i<ITEM_COUNT; i++){
			 fallingItems[i] = new FallingItem();
			 fallingItems[i].sprite = new org.andengine.c.d.d(0, -50, GameSettings.getInstance().textures.get(3), vbom);
			 globals.gameLayer.b(fallingItems[i].sprite);
			 fallingItems[i].sprite.a(770, 1);
			 fallingItems[i].sprite.b(1f);
			 
			 // Random ranges: startDelay is in [0, 10), spinSpeed runs from -5 to 4, fallSpeed
			 // from 30 to 39, and driftSpeed from -25 to 20 in steps of 5.
			 fallingItems[i].startDelay = rand.nextFloat()*10;
			 
			 fallingItems[i].spinSpeed = rand.nextInt(10)-5;
			 fallingItems[i].fallSpeed = rand.nextInt(10)+30;
			 fallingItems[i].driftSpeed = (rand.nextInt(10)-5)*5;
		 }
	 }
	 
	 private void resetItem(FallingItem item){
		 // A reset happens only when no item has posY above 170. A reset sets posY to 190, so no
		 // other item can be reset until this one has dropped 20. At fallSpeed 30 that takes an
		 // accumulated deltaTime of about 0.67.
		 boolean isReady = true;
		 for(int i=0; i<ITEM_COUNT; i++){
			 if(fallingItems[i].posY > 170){
				 isReady = false;
			 }
		 }
		 
		 if(isReady){
			 item.posX = rand.nextInt(30) + 350;
			 item.posY = 800-610;
			 item.angle = 0.5f;
			 item.scale = 0.35f;
		 }
	 }
	 
	 public void update(){
		 for(int i=0; i<ITEM_COUNT; i++){
			 
			 if(fallingItems[i].posY < -fallingItems[i].sprite.x()-15 && PetController.getInstance().getStatus() == 1){
				 resetItem(fallingItems[i]);
			 }
			 
			 if(fallingItems[i].posY > -fallingItems[i].sprite.x()-15){
				 fallingItems[i].posX -= LiveWallpaper.deltaTime * fallingItems[i].driftSpeed;
				 fallingItems[i].posY -= LiveWallpaper.deltaTime * fallingItems[i].fallSpeed;
			
				 
				 fallingItems[i].angle += 0.1 * LiveWallpaper.deltaTime;
				 // Starting from the reset scale of 0.35 and losing 0.06 per unit of deltaTime,
				 // scale passes 0 after about 5.8 units. It is then pinned at 0.01.
				 fallingItems[i].scale -= 0.06 * LiveWallpaper.deltaTime;
				 
				 if(fallingItems[i].scale < 0 ){
					 fallingItems[i].scale = 0.01f; 
				 }
				

				 fallingItems[i].sprite.f(fallingItems[i].angle);
				 fallingItems[i].sprite.b(fallingItems[i].scale);
				 fallingItems[i].sprite.a_(fallingItems[i].posX, fallingItems[i].posY);
			 }
		 }
	 }
	 

}
