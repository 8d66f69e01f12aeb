/*
 * Stand-in for AndEngine's org.andengine.opengl.vbo.VertexBufferObjectManager (engine not
 * rebuilt): only passed around; no GL buffer exists; nothing is drawn.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
