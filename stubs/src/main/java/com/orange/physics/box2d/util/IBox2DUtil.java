/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.physics.box2d.util;

public interface IBox2DUtil {
}
