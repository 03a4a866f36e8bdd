/* Stand-in for AndEngine's live wallpaper service (no engine or renderer is served here): runs
 * the app's lifecycle on Android's WallpaperService. Engine options come on creation; resources,
 * scene and populate when the wallpaper's surface is first created; surface changes, visibility
 * (resume and pause) and touches as the system reports them. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	private org.andengine.b.d engine;
	private final org.andengine.opengl.util.c glState = new org.andengine.opengl.util.c();
	private boolean worldCreated;

	public abstract org.andengine.b.c.b a();

	public abstract void a(org.andengine.ui.a.a_2 callback) throws Exception;

	public abstract void a(org.andengine.ui.a.b callback) throws Exception;

	public abstract void a(org.andengine.c.b.e scene, org.andengine.ui.a.c callback) throws Exception;

	/** Resume. */
	public void b() {
	}

	/** Pause. */
	protected void c() {
		engine.stop();
	}

	/** Surface changed. */
	public void a(org.andengine.opengl.util.c glState, int width, int height) {
	}

	/** A touch on the wallpaper. */
	protected void onTouchEvent(MotionEvent event) {
	}

	public org.andengine.b.d m() {
		return engine;
	}

	public org.andengine.opengl.d.e n() {
		return engine.vertexBuffers();
	}

	public org.andengine.opengl.c.e o() {
		return engine.textureManager();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		engine = new org.andengine.b.d(a());
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void run(Step step) {
		try {
			step.run();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private class WallpaperEngine extends Engine {
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			if (!worldCreated) {
				worldCreated = true;
				run(() -> a(() -> run(() -> a(scene -> {
					engine.setScene(scene);
					run(() -> a(scene, () -> {
					}));
				}))));
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			a(glState, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				b();
			} else {
				c();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			BaseLiveWallpaperService.this.onTouchEvent(event);
		}
	}
}
