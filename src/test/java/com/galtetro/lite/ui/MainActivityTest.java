/*
 * Checks that a plain launch puts LiveImageFragment in the header and AboutFragment in the
 * content, and that scrolling moves the live picture at half the rate.
 */
package com.galtetro.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.ScrollView;

import com.galtetro.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void plainLaunchShowsLiveHeaderOverAboutAndTrailsTheScroll() {
		MainActivity activity = Screens.launch(new Intent());
		FragmentManager fragments = activity.getSupportFragmentManager();
		assertTrue(fragments.findFragmentById(R.id.header) instanceof LiveImageFragment);
		assertTrue(fragments.findFragmentById(R.id.content) instanceof AboutFragment);

		ScrollView scroll = (ScrollView) activity.findViewById(R.id.scroll);
		scroll.scrollTo(0, 100);
		// A frame's draw tells the listeners of the scroll; Robolectric draws no frame
		ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
		// A scroll of 100 px gives a translation of 100 / 2 = 50 on image_live, the view that
		// serves as the parallax header.
		assertEquals(50f, activity.findViewById(R.id.image_live).getTranslationY(), 0f);
	}
}
