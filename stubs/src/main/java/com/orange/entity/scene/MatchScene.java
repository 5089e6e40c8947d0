/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.scene;

/** A scene the size of the camera. */
public class MatchScene extends Scene {
}
