/*
 * Renders characters from a font file in the assets folder through FreeTypeFontGenerator and
 * checks cell sizes and the four-byte pixel layout. A second test expects a file that is not a
 * font to be refused when the generator is constructed.
 */
package com.orange.freetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orange.util.exception.AndEngineRuntimeException;

import org.junit.Test;

import java.util.List;

/** One grey+alpha cell per character of a real font file. */
public class FreeTypeFontGeneratorTest {
	private static final String FONT = "src/main/assets/font/wr_24.fnt";

	@Test
	public void rendersOneCellPerCharacter() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(FONT);
		// W and i are used so that one cell is clearly wider than the other while both share the
		// same line height.
		List<FreeTypeFontGenerator.FontData> cells = generator.LoadText("Wi", 24);
		assertEquals(2, cells.size());
		FreeTypeFontGenerator.FontData wide = cells.get(0);
		FreeTypeFontGenerator.FontData narrow = cells.get(1);
		// width is the advance, height ascender minus descender: the same for every character
		assertTrue(wide.width > narrow.width && narrow.width > 0);
		assertEquals(wide.height, narrow.height);
		assertTrue(wide.height >= 24);
		// Four bytes per pixel: for example, a cell 10 wide and 24 high would need 960 bytes.
		assertEquals(wide.width * wide.height * 4, wide.bitmapData.length);
		int inked = 0;
		// Every pixel repeats its grey value in the first three bytes. The fourth byte is 0xFF
		// exactly where grey is 0 and 0 elsewhere, and at least one pixel must carry ink.
		for (int i = 0; i < wide.bitmapData.length; i += 4) {
			byte grey = wide.bitmapData[i];
			assertEquals(grey, wide.bitmapData[i + 1]);
			assertEquals(grey, wide.bitmapData[i + 2]);
			assertEquals(grey == 0 ? (byte) 0xFF : 0, wide.bitmapData[i + 3]);
			inked += grey != 0 ? 1 : 0;
		}
		assertTrue(inked > 0);
		// An empty string gives an empty list rather than an error. This is checked before dispose
		// releases the generator.
		assertTrue(generator.LoadText("", 24).isEmpty());
		generator.dispose();
	}

	@Test(expected = AndEngineRuntimeException.class)
	public void refusesAFileThatIsNoFont() {
		// The constructor itself must throw, before any LoadText call.
		new FreeTypeFontGenerator("pom.xml");
	}
}
