/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.exception;

public class AndEngineRuntimeException extends RuntimeException {
	public AndEngineRuntimeException(String pMessage) {
		super(pMessage);
	}

	public AndEngineRuntimeException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
