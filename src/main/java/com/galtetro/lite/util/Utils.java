package com.galtetro.lite.util;

import android.content.Context;
import android.content.Intent;

public class Utils {

	/**
	 * Returns the description without its <img> tags: a feed puts the item's picture there, and
	 * the page shows it apart. Throws NullPointerException for a null description.
	 */
	public static String getSplittedDescription(String description) {
		return description.replaceAll("(?i)<img[^>]*>", "");
	}

	/**
	 * Lets the user pick an app to share the text with.
	 */
	public static void shareText(Context context, String text) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(shareIntent, "Compartir"));
	}
}
