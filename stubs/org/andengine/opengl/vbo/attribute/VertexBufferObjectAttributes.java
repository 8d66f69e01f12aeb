/*
 * Stand-in for AndEngine's org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes (engine
 * not rebuilt): a type only; nothing is drawn.
 */
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
