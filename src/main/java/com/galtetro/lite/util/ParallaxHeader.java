package com.galtetro.lite.util;

import android.view.View;

/**
 * A header view that trails the scrolled content.
 */
public class ParallaxHeader {

	/**
	 * Implemented by whoever scrolls the content: it moves the header it is given, or none when
	 * it is given null.
	 */
	public interface HeaderContainer {
		void setParallaxHeader(View header);
	}
}
