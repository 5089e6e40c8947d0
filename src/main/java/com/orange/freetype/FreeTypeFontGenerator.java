/*
 * Renders each character of a string with FreeType at a chosen pixel size into its own
 * four-byte-per-pixel buffer. The constructor starts the library, opens the face from the file
 * path and sets a default 15-pixel size, freeing what it has already created when a step fails.
 * LoadText resizes the face, then loads and renders each glyph and copies its coverage bitmap into
 * a cell that is one advance wide and one line tall, placed by the glyph's bearings. Characters
 * that fail to load or render are skipped, so the list can be shorter than the string, and dispose
 * must be called once the generator is finished with.
 */
package com.orange.freetype;

import com.orange.util.debug.Debug;
import com.orange.util.exception.AndEngineRuntimeException;

import java.util.ArrayList;

public class FreeTypeFontGenerator {
    public static final int NO_MAXIMUM = -1;
    /**
     * Static, so setMaxTextureSize changes the value for every generator at once.
     */
    private static int maxTextureSize = 1024;
    boolean bitmapped = false;
    final String filePath;
    final FreeType.Library library;
    final FreeType.Face face;

    /**
     * Creates a new generator from the given font file. Uses a size of 15 pixels.
     * You have to call {@link #dispose()} when you are done with the generator.
     *
     * @param fontFileName The filepathname of the font file.
     */
    public FreeTypeFontGenerator(String fontFileName) {
        filePath = fontFileName;

        library = FreeType.initFreeType();
        if (library == null)
            throw new AndEngineRuntimeException("Couldn't initialize FreeType");

        face = FreeType.newFace(library, fontFileName, 0);
        if (face == null) {
            FreeType.doneFreeType(library);
            throw new AndEngineRuntimeException("Couldn't create face for font ");
        }

        // A width of 0 lets FreeType take the width from the height; by this point both face and
        // library exist, so dispose can free both.
        if (!FreeType.setPixelSizes(face, 0, 15)) {
            dispose();
            throw new AndEngineRuntimeException("Couldn't set size for font ");
        }
    }

    /**
     * set the maximum texture size
     */
    public static void setMaxTextureSize(int texSize) {
        maxTextureSize = texSize;
    }

    public static int getMaxTextureSize()
    {
        return maxTextureSize;
    }

    public ArrayList<FontData> LoadText(String pTextString, int size) {

        ArrayList<FontData> fontDataList = new ArrayList<FontData>();
        //set size font
        FreeType.setPixelSizes(face, 0, size);
        // The size set above stays on the face after this call returns, so later calls start from
        // it.
        for(int k = 0; k < pTextString.length(); k++) {

            FreeType.SizeMetrics fontMetrics = face.getSize().getMetrics();

            char c = pTextString.charAt(k);
            if (!FreeType.loadChar(face, c, FreeType.FT_LOAD_RENDER)) {
                Debug.d("FreeTypeFontGenerator", "Couldn't load char '" + c + "'");
                continue;
            }
            if (!FreeType.renderGlyph(face.getGlyph(), FreeType.FT_RENDER_MODE_NORMAL)) {
                Debug.d("FreeTypeFontGenerator", "Couldn't render char '" + c + "'");
                continue;
            }
            FreeType.GlyphSlot slot = face.getGlyph();
            FreeType.GlyphMetrics metrics = slot.getMetrics();


            FreeType.Bitmap bitmap = slot.getBitmap();
            byte[] buffer = bitmap.getBuffer();

            int bitmapHeight = bitmap.getRows();
            int bitmapWidth  = bitmap.getWidth();
            // The advance becomes the cell width, so glyphs laid out side by side keep their
            // spacing.
            int width = FreeType.toInt(metrics.getHoriAdvance());
            int bearingX = FreeType.toInt(metrics.getHoriBearingX());
            int bearingY = FreeType.toInt(metrics.getHoriBearingY());
            int ascender = FreeType.toInt(fontMetrics.getAscender());
            int descender = FreeType.toInt(fontMetrics.getDescender());

            // Rows of padding above the glyph: with ascender 12 and bearingY 9 the bitmap starts
            // at row 3 of the cell.
            int glyphTop = ascender - bearingY;
            int glyphLeft = bearingX;

            // Height is ascender minus decender
            int height = ascender - descender;

            byte[] sizeBuffer = new byte[width*height];

            // fill new buffer
            // y
            for(int j = 0; j < height; j++) {
                // if top empty
                if (j < glyphTop) {
                    for (int i = 0; i < width; i++) {
                        sizeBuffer[j * width + i] = 0;
                    }
                }
                // if not empty, filled with bitmap buffer
                else {
                    // Rows past the bottom of the glyph bitmap are zero-filled and the column loop
                    // is skipped.
                    if ((j-glyphTop) >= bitmapHeight) {
                        for (int i = 0; i < width; i++) {
                            sizeBuffer[j * width + i] = 0;
                        }
                        continue;
                    }

                    // x
                    for(int i = 0; i < width; i++) {
                        // filled with bitmap data
                        if (i < glyphLeft) {
                            sizeBuffer[j * width + i] = 0;
                        } else {
                            if ((i-glyphLeft) >= bitmapWidth) {
                                sizeBuffer[j * width + i] = 0;
                                continue;
                            }
                            // Source rows are stepped by the bitmap's own width, while destination
                            // rows are stepped by the cell width.
                            sizeBuffer[j * width + i] = buffer[(j-glyphTop) * bitmap.getWidth() + (i-glyphLeft)];
                        }
                    }

                }
            }

            // Each coverage byte is written to the first three channels, and the fourth channel is
            // 0xFF where coverage is zero and 0x00 otherwise; coverage 0x80 becomes 80 80 80 00.
            byte[] bitmapBuffer = new byte[sizeBuffer.length * 4];
            for (int i = 0; i < sizeBuffer.length; i++)
            {
                bitmapBuffer[(i * 4) + 2] = sizeBuffer[i];
                bitmapBuffer[(i * 4) + 1] = sizeBuffer[i];
                bitmapBuffer[(i * 4)] = sizeBuffer[i];

                if (sizeBuffer[i] == 0)
                    bitmapBuffer[(i * 4) + 3] = (byte)0xFF;
                else
                    bitmapBuffer[(i * 4) + 3] = (byte)0x00;
            }

            FontData fontData = new FontData();
            fontData.width  = width;
            fontData.height = height;
            fontData.bitmapData = bitmapBuffer;
            fontDataList.add(fontData);
        }

        return fontDataList;

    }

    public void dispose() {
        FreeType.doneFace(face);
        FreeType.doneFreeType(library);
    }

    /**
     * Inner class, so each instance keeps a reference to the generator that made it; its fields
     * are package-private.
     */
    public class FontData
    {
        int width;
        int height;
        byte[] bitmapData;

    }

}
