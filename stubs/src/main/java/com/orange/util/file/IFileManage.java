/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.file;

import java.io.IOException;
import java.io.InputStream;

public interface IFileManage {
	/** Opens a file of the assets folder; a missing file throws. */
	InputStream getInputStreamFromAsset(String pFileName) throws IOException;
}
