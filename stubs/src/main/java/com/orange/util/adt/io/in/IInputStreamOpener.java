/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {
	InputStream open() throws IOException;
}
