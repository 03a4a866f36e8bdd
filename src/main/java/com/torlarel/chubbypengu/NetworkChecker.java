/*
 * Reports whether the device has a connected network, through one eagerly created shared instance.
 */
package com.torlarel.chubbypengu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
	
	private static NetworkChecker instance = new NetworkChecker();
	static Context appContext;
	
	ConnectivityManager connectivityManager;
	boolean isConnected = false;

	public static NetworkChecker getInstance(Context context){
		appContext = context;
		return instance;
	}

	/**
	 * Returns true only when the active network exists, is available and is connected. If the
	 * lookup throws, the exception is logged and the value from the previous call is returned,
	 * which is false if no call has set it yet.
	 */
	public boolean isOnline(Context context){
		try {
			connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			isConnected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
			
		} catch (Exception e) {
			Log.v("connectivity", e.toString());
		}    
      			
		return isConnected;
	}
}
