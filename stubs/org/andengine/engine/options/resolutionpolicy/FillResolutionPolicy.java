/*
 * Stand-in for AndEngine's org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy
 * (engine not rebuilt): the camera fills the whole view, so touches scale by view size; nothing is
 * drawn.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
