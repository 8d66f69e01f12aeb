/*
 * Stand-in for AndEngine's org.andengine.engine.handler.IUpdateHandler (engine not rebuilt):
 * called once per engine tick; nothing is drawn.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
