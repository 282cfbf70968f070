// Stand-in for WiEngine's Director (no renderer here): the window size, the scene stack whose top is
// the running scene, and the lifecycle listeners.
package com.wiyun.engine.nodes;

import android.content.Context;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String filePath);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private Context context;
	private float width, height;
	private boolean paused, displayFPS;

	public static Director getInstance() {
		return instance;
	}

	/** A new surface starts the engine anew: no scenes and no listeners yet. */
	public void start(Context context) {
		this.context = context;
		scenes.clear();
		listeners.clear();
		paused = false;
	}

	public Context getContext() {
		return context;
	}

	public void setWindowSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public WYSize getWindowSize() {
		return WYSize.make(width, height);
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, height - y);
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public List<IDirectorLifecycleListener> getLifecycleListeners() {
		return new ArrayList<IDirectorLifecycleListener>(listeners);
	}

	/**
	 * This stub only stores the flag, unlike WiEngine, which draws the frame rate on screen when
	 * it is set.
	 */
	public void setDisplayFPS(boolean display) {
		displayFPS = display;
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
		scenes.add(scene);
	}

	public void popScene() {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public List<Scene> getScenes() {
		return scenes;
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		// In this stub only the flag and the listeners change, so calls that Node posted to the
		// main looper still run, unlike WiEngine, which stops its scheduler while paused.
		paused = true;
		for (IDirectorLifecycleListener l : getLifecycleListeners()) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		paused = false;
		for (IDirectorLifecycleListener l : getLifecycleListeners()) {
			l.onDirectorResumed();
		}
	}

	public void end() {
		scenes.clear();
		for (IDirectorLifecycleListener l : getLifecycleListeners()) {
			l.onDirectorEnded();
		}
	}
}
