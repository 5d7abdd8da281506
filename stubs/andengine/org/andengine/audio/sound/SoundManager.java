/* Stand-in for AndEngine (not served by any registry here): no GL and no drawing. */
package org.andengine.audio.sound;

/** The engine's sound manager; sounds are created against it. */
public class SoundManager {
}
