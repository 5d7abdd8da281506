/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

/** Packs the sources of a buildable atlas. */
public interface ITextureAtlasBuilder<S, T> {
	/** Thrown when the sources do not fit the atlas. */
	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
