/*
 * Names three modes for pixel-perfect scaling, with no data of their own.
 */
package com.orange.engine.options;

public enum PixelPerfectMode {
    CHANGE_WIDTH,
    CHANGE_HEIGHT,
    CHANGE_FIX
}
