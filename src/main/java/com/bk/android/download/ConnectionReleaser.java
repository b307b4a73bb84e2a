package com.bk.android.download;

/**
 * Closes a running download's connection, so a blocked read ends when the engine stops.
 */
public interface ConnectionReleaser {
	void close();
}
