/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture;

/** A texture that is loaded before it is drawn. */
public interface ITexture {
	void load();
}
