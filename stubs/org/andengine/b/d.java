/* Stand-in for AndEngine's engine (no renderer is served here): while started, it runs the
 * scene's frames on the main looper at a steady rate, so the host's clock drives them. */
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class d {
	private static final long FRAME_MILLIS = 40;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.d.e vertexBuffers = new org.andengine.opengl.d.e();
	private org.andengine.c.b.e scene;
	private final org.andengine.b.c.b options;
	private boolean running;
	private long lastFrame;

	public d(org.andengine.b.c.b options) {
		this.options = options;
	}

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (scene != null) {
				scene.onUpdate((now - lastFrame) / 1000f);
			}
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** Starts the frames. */
	public void b() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public void setScene(org.andengine.c.b.e scene) {
		this.scene = scene;
	}

	public org.andengine.opengl.c.e textureManager() {
		return textureManager;
	}

	public org.andengine.opengl.d.e vertexBuffers() {
		return vertexBuffers;
	}
}
