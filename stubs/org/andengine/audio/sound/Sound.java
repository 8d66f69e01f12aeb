/*
 * Stand-in for AndEngine's org.andengine.audio.sound.Sound (engine not rebuilt): a type only; no
 * sound is loaded or played and nothing is drawn.
 */
package org.andengine.audio.sound;

public class Sound {
}
