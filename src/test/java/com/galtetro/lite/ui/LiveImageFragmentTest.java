/*
 * Drives the live header's play toggle against Robolectric's shadow MediaPlayer: starting,
 * buffering, pausing, resuming, failing, and opening a header while the process-wide PlayerManager
 * already plays. Each test clears the singleton and records the shadow of every player created.
 * Before launching, it registers what the stream URL does, either a preparation delay or an
 * exception. assertShows checks the toggle's checked state and the colour of its icon.
 */
package com.galtetro.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.galtetro.lite.R;
import com.galtetro.lite.player.PlayerManager;
import com.galtetro.lite.player.RadioStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveImageFragmentTest {

	/**
	 * Must equal the URL the app streams, because the shadow player looks up its behaviour by this
	 * data source.
	 */
	private static final DataSource STREAM = DataSource.toDataSource(
			"http://api.spreaker.com/listen/user/0000000/episode/latest/shoutcast.mp3");
	private static final int PLAY = 0xFF43A047, PAUSE = 0xFF757575;

	private MainActivity activity;
	private ShadowMediaPlayer player;

	@Before
	public void stoppedPlayer() {
		// PlayerManager is one per process: each test starts from a new one, stopped
		ReflectionHelpers.setStaticField(PlayerManager.class, "instance", null);
		// Keeps the latest shadow, since PlayerManager creates a new MediaPlayer on each start.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
	}

	@Test
	public void tapsPlayPauseAndResume() throws Exception {
		// The stream takes a second to prepare
		ShadowMediaPlayer.addMediaInfo(STREAM, new MediaInfo(600000, 1000));
		activity = Screens.launch(new Intent());
		assertTrue(Screens.shows((ImageView) activity.findViewById(R.id.image_live), 0xFFFF9800));
		assertEquals(View.VISIBLE, button().getVisibility());

		button().performClick();
		// Idling runs what the click queued on the main looper before the views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.radio_buffering).getVisibility());
		assertEquals(View.GONE, button().getVisibility());

		// The 1000 ms preparation delay elapses here, so onPrepared starts the player and the
		// toggle shows the pause icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertShows(true, PAUSE);
		assertEquals(State.STARTED, player.getState());

		// Tapping the picture must toggle the player just as the button does.
		activity.findViewById(R.id.relative_live_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(false, PLAY);
		assertEquals(State.PAUSED, player.getState());

		button().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(true, PAUSE);
		assertEquals(State.STARTED, player.getState());
	}

	@Test
	public void failingStreamPostsError() {
		// setDataSource throws for this URL, so PlayerManager posts ERROR at once without
		// preparing.
		ShadowMediaPlayer.addException(STREAM, new IOException("no stream"));
		activity = Screens.launch(new Intent());

		button().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RadioStatus.State.ERROR,
				PlayerManager.getInstance(activity).getRadioStatus().getState());
		assertEquals(View.VISIBLE, button().getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.radio_buffering).getVisibility());
	}

	@Test
	public void errorWhileBufferingShowsPlay() {
		ShadowMediaPlayer.addMediaInfo(STREAM, new MediaInfo(600000, 1000));
		activity = Screens.launch(new Intent());
		button().performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// An error during preparation: onError releases the player and posts ERROR, which brings
		// the play button back.
		player.invokeErrorListener(1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(false, PLAY);
	}

	@Test
	public void headerStartedWhilePlayingShowsPlaying() {
		// A delay of 0 lets the first activity reach PLAYING on the next idle.
		ShadowMediaPlayer.addMediaInfo(STREAM, new MediaInfo(600000, 0));
		Screens.launch(new Intent()).findViewById(R.id.button_live).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The second header must read the singleton's current state, because no new event follows.
		activity = Screens.launch(new Intent());
		assertShows(true, PAUSE);
	}

	private ToggleButton button() {
		return (ToggleButton) activity.findViewById(R.id.button_live);
	}

	private void assertShows(boolean checked, int iconColour) {
		assertEquals(View.VISIBLE, button().getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.radio_buffering).getVisibility());
		assertEquals(checked, button().isChecked());
		// Index 0 is the left compound drawable, and its pixel tells the play icon from the pause
		// icon.
		BitmapDrawable icon = (BitmapDrawable) button().getCompoundDrawables()[0];
		assertEquals(iconColour, icon.getBitmap().getPixel(1, 1));
	}
}
