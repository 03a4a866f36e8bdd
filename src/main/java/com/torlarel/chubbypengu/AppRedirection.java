/*
 * Activity shown as a landing screen, with a message naming the app and two buttons. The first
 * button tries to open the system preview for this package's LiveWallpaper service directly, falls
 * back to the generic live-wallpaper chooser, and toasts the user to pick the app. The second
 * button opens the Settings activity. Both buttons close this activity afterwards.
 */
package com.torlarel.chubbypengu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AppRedirection extends Activity {
	private GameSettings gameData = GameSettings.getInstance();
	private String appName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app_redirect);

		// Read once here and reused in the message text and in every toast below.
		appName = getString(R.string.app_name);
		TextView tv = (TextView) findViewById(R.id.simpletext);
		tv.setText("Thank you for installing \'" + appName
				+ "\' live wallpaper! \n\n"
				+ "Tap \'Set Wallpaper\' and select it from the following screen to use it or tap \'Settings\' to customize your wallpaper.");

		Button set = (Button) findViewById(R.id.button1);
		set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();

				// Above API 15 the change-live-wallpaper action takes a component extra, so the
				// preview opens directly on this app's service; older releases only offer the
				// chooser list.
				if (Build.VERSION.SDK_INT > 15) {
					intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					String packageName = LiveWallpaper.class.getPackage()
							.getName();
					// The component is built from LiveWallpaper's own package and canonical name,
					// so it keeps pointing at that service even if the class moves.
					String className = LiveWallpaper.class.getCanonicalName();
					intent.putExtra(
							"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
							new ComponentName(packageName, className));
				} else {
					intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					Toast toast = Toast
							.makeText(getApplicationContext(),
									"Please select \'" + appName + "\'!", Toast.LENGTH_LONG);
					toast.show();
				}
				// If no activity can handle the intent, the same intent is retried with the
				// chooser action. If that also throws, only the "select manually" toast is shown.
				try {
					AppRedirection.this.startActivityForResult(intent, 0);
				} catch (Exception e) {
					try {
						intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						AppRedirection.this
								.startActivityForResult(intent, 0);
						Toast toast = Toast.makeText(getApplicationContext(),
								"Please select \'" + appName + "\' manually!",
								Toast.LENGTH_LONG);
						toast.show();
					} catch (Exception exxx) {
						Toast toast = Toast
								.makeText(
										getApplicationContext(),
										"Please select \'" + appName
												+ "\' manually!",
										Toast.LENGTH_LONG);
						toast.show();
					}
				}
				// Runs on every path, including when both launches failed, so the screen always
				// closes after one tap.
				finish();
			}
		});

		Button settings = (Button) findViewById(R.id.button2);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Settings.class);
				// NEW_TASK makes Settings start in its own task, independent of this activity,
				// which finishes right after.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppRedirection.this.startActivity(intent);
				finish();
			}
		});
	}
}
