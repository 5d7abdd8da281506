/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.vbo;

/** Handed to every drawable entity; there are no vertex buffers without GL. */
public class VertexBufferObjectManager {
}
