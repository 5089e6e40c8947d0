/*
 * Keeps a static registry of loaded bitmap fonts keyed by a caller-chosen name; loadFont must run
 * for a name before getFont returns anything but null.
 */
package com.zalvolio.popstar.utils;

import com.orange.engine.Engine;
import com.orange.engine.device.Device;
import com.orange.opengl.font.BitmapFont;

import java.util.HashMap;
import java.util.Map;

public class FontRes {

    private static Map<String, BitmapFont> mFontMap = new HashMap<>();

    public static void loadFont(Engine pEngine, String pFontPath, String pFontName) {
        BitmapFont tempFont = new BitmapFont(pEngine.getTextureManager(),
                Device.getDevice().getFileManage(), pFontPath);
        tempFont.load();
        // Reusing a name replaces the earlier font in the map.
        mFontMap.put(pFontName, tempFont);
    }

    public static BitmapFont getFont(String pFontName) {
        return mFontMap.get(pFontName);
    }
}
