/* Stand-in for the engine's FreeType binding (not the real engine): it hands on to the served
 * gdx-freetype library, whose natives cover Linux on x86_64 and Arm. */
package com.orange.freetype;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Gives the engine's FreeType calls on top of gdx-freetype: each nested class holds one
 * gdx-freetype object and passes its calls on to it. newFace reads the whole font file into a
 * direct buffer and opens the face from memory. initFreeType and newFace catch GdxRuntimeException
 * and return null instead. Bitmap.getBuffer copies the glyph row by row, stepping the source by
 * |pitch| and packing rows to width bytes; a 10-wide glyph with pitch 12 starts its second row at
 * source byte 12 and output byte 10.
 */
public class FreeType {
	public static final int FT_LOAD_RENDER = com.badlogic.gdx.graphics.g2d.freetype.FreeType.FT_LOAD_RENDER;
	public static final int FT_RENDER_MODE_NORMAL = com.badlogic.gdx.graphics.g2d.freetype.FreeType.FT_RENDER_MODE_NORMAL;

	public static class Library {
		final com.badlogic.gdx.graphics.g2d.freetype.FreeType.Library mLibrary;

		Library(com.badlogic.gdx.graphics.g2d.freetype.FreeType.Library pLibrary) {
			mLibrary = pLibrary;
		}
	}

	public static class Face {
		final com.badlogic.gdx.graphics.g2d.freetype.FreeType.Face mFace;

		Face(com.badlogic.gdx.graphics.g2d.freetype.FreeType.Face pFace) {
			mFace = pFace;
		}

		public Size getSize() {
			return new Size(mFace.getSize());
		}

		public GlyphSlot getGlyph() {
			return new GlyphSlot(mFace.getGlyph());
		}
	}

	public static class Size {
		private final com.badlogic.gdx.graphics.g2d.freetype.FreeType.Size mSize;

		Size(com.badlogic.gdx.graphics.g2d.freetype.FreeType.Size pSize) {
			mSize = pSize;
		}

		public SizeMetrics getMetrics() {
			return new SizeMetrics(mSize.getMetrics());
		}
	}

	public static class SizeMetrics {
		private final com.badlogic.gdx.graphics.g2d.freetype.FreeType.SizeMetrics mMetrics;

		SizeMetrics(com.badlogic.gdx.graphics.g2d.freetype.FreeType.SizeMetrics pMetrics) {
			mMetrics = pMetrics;
		}

		public int getAscender() {
			return mMetrics.getAscender();
		}

		public int getDescender() {
			return mMetrics.getDescender();
		}
	}

	public static class GlyphSlot {
		final com.badlogic.gdx.graphics.g2d.freetype.FreeType.GlyphSlot mSlot;

		GlyphSlot(com.badlogic.gdx.graphics.g2d.freetype.FreeType.GlyphSlot pSlot) {
			mSlot = pSlot;
		}

		public GlyphMetrics getMetrics() {
			return new GlyphMetrics(mSlot.getMetrics());
		}

		public Bitmap getBitmap() {
			return new Bitmap(mSlot.getBitmap());
		}
	}

	public static class GlyphMetrics {
		private final com.badlogic.gdx.graphics.g2d.freetype.FreeType.GlyphMetrics mMetrics;

		GlyphMetrics(com.badlogic.gdx.graphics.g2d.freetype.FreeType.GlyphMetrics pMetrics) {
			mMetrics = pMetrics;
		}

		public int getHoriAdvance() {
			return mMetrics.getHoriAdvance();
		}

		public int getHoriBearingX() {
			return mMetrics.getHoriBearingX();
		}

		public int getHoriBearingY() {
			return mMetrics.getHoriBearingY();
		}
	}

	public static class Bitmap {
		private final com.badlogic.gdx.graphics.g2d.freetype.FreeType.Bitmap mBitmap;

		Bitmap(com.badlogic.gdx.graphics.g2d.freetype.FreeType.Bitmap pBitmap) {
			mBitmap = pBitmap;
		}

		public int getRows() {
			return mBitmap.getRows();
		}

		public int getWidth() {
			return mBitmap.getWidth();
		}

		/** One grey byte a pixel, rows of getWidth() bytes. */
		public byte[] getBuffer() {
			int rows = mBitmap.getRows();
			int width = mBitmap.getWidth();
			int pitch = Math.abs(mBitmap.getPitch());
			ByteBuffer buffer = mBitmap.getBuffer();
			byte[] pixels = new byte[rows * width];
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < width; column++) {
					pixels[row * width + column] = buffer.get(row * pitch + column);
				}
			}
			return pixels;
		}
	}

	/** Null when the library can't start. */
	public static Library initFreeType() {
		try {
			return new Library(com.badlogic.gdx.graphics.g2d.freetype.FreeType.initFreeType());
		} catch (GdxRuntimeException e) {
			return null;
		}
	}

	/** Opens a font file; null when it can't be read or isn't a font. */
	public static Face newFace(Library pLibrary, String pFilePath, int pFaceIndex) {
		try {
			byte[] data = Files.readAllBytes(Paths.get(pFilePath));
			ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
			buffer.put(data).flip();
			return new Face(pLibrary.mLibrary.newMemoryFace(buffer, pFaceIndex));
		} catch (IOException | GdxRuntimeException e) {
			return null;
		}
	}

	public static boolean setPixelSizes(Face pFace, int pPixelWidth, int pPixelHeight) {
		return pFace.mFace.setPixelSizes(pPixelWidth, pPixelHeight);
	}

	public static boolean loadChar(Face pFace, int pCharCode, int pLoadFlags) {
		return pFace.mFace.loadChar(pCharCode, pLoadFlags);
	}

	public static boolean renderGlyph(GlyphSlot pSlot, int pRenderMode) {
		return pSlot.mSlot.renderGlyph(pRenderMode);
	}

	public static int toInt(int pValue) {
		return com.badlogic.gdx.graphics.g2d.freetype.FreeType.toInt(pValue);
	}

	public static void doneFace(Face pFace) {
		pFace.mFace.dispose();
	}

	public static void doneFreeType(Library pLibrary) {
		pLibrary.mLibrary.dispose();
	}
}
