/*
 * Checks the news detail page by launching MainActivity with a News parcelled under EXTRA_NEWS. It
 * covers the page's texts and picture, the fallbacks for a missing description or image, the Read
 * more, Share and Up actions, and the ad banner.
 */
package com.galtetro.lite.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.lite.R;
import com.galtetro.lite.model.News;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailNewsFragmentTest {

	private static final String LINK = "http://www.radio.example/noticias/1";

	private MainActivity activity;

	private void launch(String description, String image) {
		// Only the description and the image vary between tests; the title, link and date stay
		// fixed.
		News news = new News("Titular", LINK, description, "17/12/2026", image);
		activity = Screens.launch(new Intent().putExtra(MainActivity.EXTRA_NEWS, news));
	}

	@Test
	public void showsItemWithPictureAndDescription() throws Exception {
		// The uppercase IMG tag checks that image tags are stripped case-insensitively. The
		// picture itself comes from the image argument, a drawable inside the app.
		launch("<p>Texto <IMG src=\"http://www.radio.example/foto.jpg\"/>de la noticia</p>",
				"android.resource://com.galtetro.lite/drawable/promo_cc");
		assertEquals("Titular", text(R.id.textview_title));
		assertEquals("17/12/2026", text(R.id.textview_date));
		// trim drops the whitespace left around the rendered paragraph.
		assertEquals("Texto de la noticia", text(R.id.textview_description).trim());
		assertTrue(Screens.shows((ImageView) activity.findViewById(R.id.image_detail), 0xFFFF9800));

		ActionBar bar = activity.getActionBar();
		assertEquals(activity.getString(R.string.details_news_name_title), bar.getTitle());
		// Masking both flags checks in one step that Up is on and the home icon is off.
		assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions()
				& (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME));
	}

	@Test
	public void showsItemWithoutPictureOrDescription() {
		// A null description and a null image must give the fallback text and a hidden picture,
		// not a crash.
		launch(null, null);
		assertEquals(activity.getString(R.string.not_available_new_text),
				text(R.id.textview_description));
		assertEquals(View.GONE, activity.findViewById(R.id.image_detail).getVisibility());
	}

	@Test
	public void readsMoreSharesAndGoesUp() {
		launch("<p>Texto</p>", null);
		activity.findViewById(R.id.more).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(LINK, web.getDataString());

		// Share also goes through a chooser; the shared text is the share prefix string followed
		// by the link.
		shadowOf(activity).clickMenuItem(R.id.share_button);
		Intent share = Screens.chosen(activity);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.share_new_text) + LINK,
				share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		// Up calls onBackPressed, which finishes the only activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerAsksForOneAd() {
		launch("<p>Texto</p>", null);
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.banner_layout);
		assertEquals(1, banner.getChildCount());
		PublisherAdView ad = (PublisherAdView) banner.getChildAt(0);
		assertEquals("AD_UNIT_ID_PLACEHOLDER", ad.getAdUnitId());
		assertArrayEquals(new AdSize[] { AdSize.BANNER }, ad.getAdSizes());
		// The banner must have asked for an ad once it is built.
		assertTrue(ad.isLoading());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
