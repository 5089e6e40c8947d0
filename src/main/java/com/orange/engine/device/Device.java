/*
 * Holds one reference for each platform service the engine uses (GL, file access, sound and music,
 * display, touch, physics, bitmap textures, soft input and font rendering), each written and read
 * only through plain setters and getters. The constructor stores the newest instance in a static
 * field that getDevice returns, so code such as the bitmap texture factory can reach a service
 * without being handed the Device. The constructor sets no service, so each getter returns null
 * until its setter has run, and setup must fill the services before other code reads them.
 */
package com.orange.engine.device;

import com.orange.audio.music.IMusicFactory;
import com.orange.audio.music.MusicManager;
import com.orange.audio.sound.ISoundFactory;
import com.orange.audio.sound.ISoundManager;
import com.orange.freetype.IFreeType;
import com.orange.input.softinput.ISoftInput;
import com.orange.input.touch.controller.ITouchController;
import com.orange.opengl.IGLES20;
import com.orange.opengl.texture.bitmap.IBitmapTextureFactory;
import com.orange.physics.box2d.util.IBox2DUtil;
import com.orange.util.IDisplayUtils;
import com.orange.util.file.IFileManage;

public class Device {
    /**
     * The most recently constructed Device; building a second one replaces it for every later
     * caller of getDevice.
     */
    static Device mDevice;
    IGLES20 mGlES20;
    IFileManage mFileManage;
    ISoundFactory mSoundFactory;
    IMusicFactory mMusicFactory;
    MusicManager mMusicManager;
    ISoundManager mSoundManager;
    IDisplayUtils mDisplayUtils;
    ITouchController mTouchController;
    IBox2DUtil mBox2DUtil;
    IBitmapTextureFactory mBitmapTextureFactory;

    ISoftInput mSoftInput;
    IFreeType mFreeType;

    public Device() {
        // Publishing here means getDevice returns null until some Device has been constructed, and
        // returns the new object before any of its services are set.
        mDevice = this;
    }
    /**
     * Static lookup used by code that holds no Device reference, for example the asset stream
     * opener in the bitmap texture factory.
     */
    public static Device getDevice(){
        return mDevice;
    }
    public IGLES20 getGlES20() {
        return mGlES20;
    }

    public void setGlES20(IGLES20 pGlES20) {
        this.mGlES20 = pGlES20;
    }

    public IFileManage getFileManage() {
        return mFileManage;
    }

    public void setFileManage(IFileManage pFileManage) {
        this.mFileManage = pFileManage;
    }

    public ISoundFactory getSoundFactory() {
        return mSoundFactory;
    }

    public void setSoundFactory(ISoundFactory pSoundFactory) {
        this.mSoundFactory = pSoundFactory;
    }

    public IMusicFactory getMusicFactory() {
        return mMusicFactory;
    }

    public void setMusicFactory(IMusicFactory pMusicFactory) {
        this.mMusicFactory = pMusicFactory;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public void setMusicManager(MusicManager pMusicManager) {
        this.mMusicManager = pMusicManager;
    }

    public ISoundManager getSoundManager() {
        return mSoundManager;
    }

    public void setSoundManager(ISoundManager pSoundManager) {
        this.mSoundManager = pSoundManager;
    }

    public IDisplayUtils getDisplayUtils() {
        return mDisplayUtils;
    }

    public void setDisplayUtils(IDisplayUtils pDisplayUtils) {
        this.mDisplayUtils = pDisplayUtils;
    }

    public ITouchController getTouchController() {
        return mTouchController;
    }

    public void setTouchController(ITouchController pTouchController) {
        this.mTouchController = pTouchController;
    }

    public IBox2DUtil getBox2DUtil() {
        return mBox2DUtil;
    }

    public void setBox2DUtil(IBox2DUtil pBox2DUtil) {
        this.mBox2DUtil = pBox2DUtil;
    }

    public IBitmapTextureFactory getBitmapTextureFactory() {
        return mBitmapTextureFactory;
    }

    public void setBitmapTextureFactory(IBitmapTextureFactory pBitmapTextureFactory) {
        this.mBitmapTextureFactory = pBitmapTextureFactory;
    }

    public ISoftInput getSoftInput() {
        return mSoftInput;
    }

    public void setSoftInput(ISoftInput pSoftInput) {
        this.mSoftInput = pSoftInput;
    }

    public IFreeType getFreeType() {
        return mFreeType;
    }

    public void setFreeType(IFreeType pFreeType) {
        mFreeType = pFreeType;
    }
}
