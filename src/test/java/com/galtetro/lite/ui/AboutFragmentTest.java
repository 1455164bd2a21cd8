/*
 * Checks, under Robolectric, the About page that MainActivity shows when started without a News:
 * its texts and pictures, the intents its links fire, and the map's camera, marker and directions.
 * Each test launches a new activity through Screens, which waits for the images to load. Link
 * clicks are read back from the shadow activity's queue of started intents.
 */
package com.galtetro.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetro.lite.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

	private MainActivity activity;

	@Before
	public void launch() {
		// An empty intent has no EXTRA_NEWS, so the content slot gets AboutFragment.
		activity = Screens.launch(new Intent());
	}

	@Test
	public void showsTheRadioAndItsSocialIcons() throws Exception {
		assertEquals("ExampleRadio", text(R.id.radio_name));
		assertEquals("La república independiente de la radio", text(R.id.radio_slogan));
		assertEquals("info@radio.example", text(R.id.email_data_textview));
		assertEquals("www.radio.example", text(R.id.web_data_textview));
		// Screens.shows compares one pixel of the loaded bitmap with the expected colour, polling
		// for up to 5 s until the picture arrives.
		assertTrue(Screens.shows(image(R.id.corp_image), 0xFF607D8B));
		assertTrue(Screens.shows(image(R.id.image_facebook), 0xFF3B5998));
		assertTrue(Screens.shows(image(R.id.image_twitter), 0xFF1DA1F2));
		assertTrue(Screens.shows(image(R.id.image_youtube), 0xFFFF0000));
		assertEquals(View.GONE, image(R.id.image_google_plus).getVisibility());
		assertEquals(View.GONE, image(R.id.image_pinterest).getVisibility());
		// The masked bit is zero only while the home icon is hidden on this page.
		assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME);
	}

	@Test
	public void linksOpenMailWebAndSocialPages() {
		// Mail goes through a chooser, so Screens.chosen unwraps the ACTION_SEND intent inside it.
		activity.findViewById(R.id.email_data_textview).performClick();
		Intent mail = Screens.chosen(activity);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("info@radio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		assertOpens(R.id.web_data_textview, "http://www.radio.example");
		assertOpens(R.id.image_twitter, "twitter://user?screen_name=exampleradio");
		assertOpens(R.id.image_facebook, "https://www.facebook.com/ExampleRadio");
		assertOpens(R.id.image_youtube, "http://www.youtube.com/channel/YOUTUBE_CHANNEL_ID");
	}

	@Test
	public void mapShowsTheRadioAndGivesDirections() {
		AboutFragment about = (AboutFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content);
		// The map fragment's view exists once the launch has run, so getMap returns a map here
		// rather than null.
		GoogleMap map = ((SupportMapFragment) about.getChildFragmentManager().findFragmentById(
				R.id.map_frame)).getMap();
		// A delta of 0 requires exactly the doubles the fragment set.
		assertEquals(40.4197153, map.getCameraPosition().target.latitude, 0);
		assertEquals(-3.7098673, map.getCameraPosition().target.longitude, 0);
		assertEquals(16f, map.getCameraPosition().zoom, 0);
		assertFalse(map.getUiSettings().isZoomControlsEnabled());
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		assertEquals("ExampleRadio", marker.getTitle());
		assertEquals(40.4197153, marker.getPosition().latitude, 0);
		assertEquals(R.drawable.ic_pin, marker.getIcon().getResourceId());

		map.clickInfoWindow(marker);
		Intent directions = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		// The URL carries the coordinates rounded to six decimals: 40.4197153 becomes 40.419715
		// and -3.7098673 becomes -3.709867.
		assertEquals("http://maps.google.com/maps?daddr=40.419715,-3.709867",
				directions.getDataString());
	}

	private void assertOpens(int id, String uri) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the oldest intent not yet read, so each call consumes the
		// intent that this click started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private ImageView image(int id) {
		return (ImageView) activity.findViewById(id);
	}
}
