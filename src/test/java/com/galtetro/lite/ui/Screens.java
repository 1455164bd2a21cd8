package com.galtetro.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Launches MainActivity under Robolectric and waits for what Picasso loads.
 */
class Screens {

	static MainActivity launch(Intent intent) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup()
				.get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Whether the view comes to show a picture of that colour within 5 s: Picasso decodes on its
	 * own threads and hands the result to the main looper after a delay.
	 */
	static boolean shows(ImageView view, int colour) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			if (view.getDrawable() instanceof BitmapDrawable) {
				// Robolectric's bitmaps keep the one that they were cropped or scaled from
				Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
				while (shadowOf(bitmap).getCreatedFromBitmap() != null) {
					bitmap = shadowOf(bitmap).getCreatedFromBitmap();
				}
				if (bitmap.getPixel(1, 1) == colour) {
					return true;
				}
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		return false;
	}

	/**
	 * The intent inside the chooser that the activity started last.
	 */
	static Intent chosen(MainActivity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
