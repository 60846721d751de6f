// Stand-in for the engine: something an entity runs on each engine tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
