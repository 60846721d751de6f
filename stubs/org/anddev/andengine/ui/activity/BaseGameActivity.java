// Stand-in for the engine: the activity that builds the engine and its first scene in onCreate,
// turns the content view's touches into camera coordinates, and ticks the engine on the main
// looper about 60 times a second while it is resumed.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class BaseGameActivity extends Activity {

	private static final long TICK_MILLISECONDS = 16;

	private Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			// Updates run here on the main thread, whereas the engine runs them on its own update
			// thread.
			BaseGameActivity.this.mEngine.onUpdate((now - BaseGameActivity.this.mLastTick) / 1000f);
			BaseGameActivity.this.mLastTick = now;
			BaseGameActivity.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Resources, scene and onLoadComplete all run here in onCreate, whereas the engine's
		// activity runs them on its first resume.
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();

		final View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				final Camera camera = BaseGameActivity.this.mEngine.getCamera();
				BaseGameActivity.this.mEngine.onTouch(new TouchEvent(pMotionEvent.getActionMasked(),
						pMotionEvent.getX() * camera.getWidth() / pView.getWidth(),
						pMotionEvent.getY() * camera.getHeight() / pView.getHeight()));
				return true;
			}
		});
		this.setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mLastTick = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		this.mHandler.removeCallbacks(this.mTick);
		super.onPause();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
