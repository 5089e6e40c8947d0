/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util;

public interface IDisplayUtils {
}
