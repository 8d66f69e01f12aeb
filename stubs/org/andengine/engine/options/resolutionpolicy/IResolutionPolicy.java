/*
 * Stand-in for AndEngine's org.andengine.engine.options.resolutionpolicy.IResolutionPolicy
 * (engine not rebuilt): a type only; nothing is drawn.
 */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
