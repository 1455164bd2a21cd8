package com.galtetro.lite.util;

/**
 * App-wide settings.
 */
public class Constants {

	// Whether the app plays a radio stream; LiveImageFragment shows its controls only then
	public static final boolean HAS_RADIO = true;
}
