/*
 * Creates a BitmapTexture from a named asset, with a stream opener that reads the asset through
 * the file manager registered on the global Device.
 */
package com.orange.opengl.texture.bitmap;

import com.orange.engine.device.Device;
import com.orange.opengl.texture.TextureManager;
import com.orange.util.adt.io.in.IInputStreamOpener;

import java.io.IOException;
import java.io.InputStream;

public class AndroidBitmapTextureFactory implements IBitmapTextureFactory {

    @Override
    public BitmapTexture createBitmapTextureFromAssets(TextureManager pTextureManager, final String pFileName) {

        BitmapTexture result = null;
        try {
            result = new BitmapTexture(pTextureManager, new AndroidBitmapFile(new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                    // Resolved each time the stream is opened, so a Device with a file manager
                    // must exist by then.
                    return Device.getDevice().getFileManage().getInputStreamFromAsset(pFileName);
                }
            }));
        } catch (IOException e) {
            // An IOException is only printed, and the caller then gets null.
            e.printStackTrace();
        }
        return result;

    }
}
