/*
 * Activity that receives an integer in the intent extra "key", puts it in GameSettings.highScore,
 * persists it under "mUnlockedItemCount", and finishes at once.
 */
package com.torlarel.chubbypengu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class PointReciever extends Activity {

	private GameSettings data = GameSettings.getInstance();
	
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.layout_point_reciever);
		
		// игровые очки получаем из бандла  
		Bundle bunExtras = getIntent().getExtras();
		// A missing "key" in present extras gives 0. With no extras at all, the current highScore
		// is written back unchanged.
		if (bunExtras != null)  
			data.highScore = bunExtras.getInt("key");  
		else {  
			SceneHelper.getInstance().log("error: can't get Bundle extras");
		}
		// получаем настройки  
		SharedPreferences sp = getSharedPreferences(getString(R.string.pref_file), 0);

		final SharedPreferences.Editor editor = sp.edit();
		editor.putInt("mUnlockedItemCount", data.highScore);
		
		// commit writes synchronously, so the value is on disk before finish. LiveWallpaper reads
		// this key when it populates the scene.
		editor.commit();

		SceneHelper.getInstance().log("PointReciever !!!");
		SceneHelper.getInstance().log("PointReciever - mUnlockedItemCount: " + data.highScore);
		
		// Заканчиваем работу
		finish(); 
	}
}
