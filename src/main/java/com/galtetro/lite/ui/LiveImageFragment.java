package com.galtetro.lite.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.galtetro.lite.R;
import com.galtetro.lite.model.Radio;
import com.galtetro.lite.player.PlayerManager;
import com.galtetro.lite.player.RadioStatus;
import com.galtetro.lite.util.Constants;
import com.galtetro.lite.util.FragmentUtils;
import com.galtetro.lite.util.Log;
import com.galtetro.lite.util.ParallaxHeader;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

/**
 * Header image with a live play/pause toggle. Playback controls exist only when
 * Constants.HAS_RADIO is set.
 */
public class LiveImageFragment extends Fragment {

	private ToggleButton buttonLive;
	private ImageView imageLive;
	private RelativeLayout liveImageLayout;
	private Handler mHandler = new Handler();
	private View mBufferingView;
	private Radio mRadio;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_live_image, container,
				false);
		buttonLive = (ToggleButton) v.findViewById(R.id.button_live);

		mBufferingView = v.findViewById(R.id.radio_buffering);

		liveImageLayout = (RelativeLayout) v
				.findViewById(R.id.relative_live_image);

		imageLive = (ImageView) v.findViewById(R.id.image_live);

		// If Radio is configured...
		if (Constants.HAS_RADIO) {
			Log.d("HAS RADIO");
			buttonLive.setVisibility(View.VISIBLE);
			buttonLive.setOnClickListener(clickListener);
			liveImageLayout.setOnClickListener(clickListener);

		} else {
			// Without a radio no click listeners are set, so tapping the image does nothing.
			buttonLive.setVisibility(View.GONE);
		}

		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This Radio object is what every toggle hands to the player. It stays null until this
		// method runs.
		mRadio = new Radio(0L, "ExampleRadio",
				"http://api.spreaker.com/listen/user/0000000/episode/latest/shoutcast.mp3", null);
		
		// Load image in the background
				Picasso.with(getActivity()).load(R.drawable.promo_cc)
						.fit().centerCrop().into(imageLive);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.relative_live_image:
				// Tapping the image behaves like tapping the button; performClick also flips its
				// checked state.
				buttonLive.performClick();

				break;

			case R.id.button_live:
				PlayerManager.getInstance(getActivity()).togglePlayPause(mRadio);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * On Start we should register with the event bus and if we are playing then
	 * also set the imageButton(s)
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Set Image button if the player is playing
		if (Constants.HAS_RADIO) {
			// The button is synced with the player's current state before registering, so state
			// changes made while stopped still show.
			RadioStatus status = PlayerManager.getInstance(getActivity())
					.getRadioStatus();
			onEvent(status);
		}
		// Use the live image as the parallax header
		ParallaxHeader.HeaderContainer toolBarContainer = FragmentUtils.getParent(this,
				ParallaxHeader.HeaderContainer.class);
		toolBarContainer.setParallaxHeader(imageLive);

		if (Constants.HAS_RADIO) {
			// Register with bus
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * On onStop we clear the parallax header and unregister from the bus
	 */
	@Override
	public void onStop() {
		super.onStop();
		FragmentUtils.getParent(this, ParallaxHeader.HeaderContainer.class)
				.setParallaxHeader(null);

		// Guarded by the same flag as the register call in onStart, so the two stay paired.
		if (Constants.HAS_RADIO) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Method fired when an event occurs in the EventBus. In this case, handles
	 * player status notifications
	 * 
	 * @param status
	 *            {@link RadioStatus} current status object of the player
	 */
	public void onEvent(final RadioStatus status) {
		// The buttons are updated through the Handler, since the event can be
		// fired from threads other than the main one

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// ERROR shows the play button again. PREPARED shows the buffering view and hides
				// the button until a PLAYING, PAUSE, STOP or ERROR event restores it.
				switch (status.getState()) {
				case PLAYING:
					refreshPlayPauseButton(true);
					break;
				case PAUSE:
					refreshPlayPauseButton(false);
					break;
				case STOP:
					refreshPlayPauseButton(false);
					break;
				case ERROR:
					refreshPlayPauseButton(false);
					break;
				case PREPARED: 
					mBufferingView.setVisibility(View.VISIBLE);
					buttonLive.setVisibility(View.GONE);
					break;
				default:
					refreshPlayPauseButton(false);
				}
			}
		});
	}

	/**
	 * Sets the correct drawable on the playPause indicator and the buffering
	 * status
	 * 
	 * @param playing
	 *            {@link Boolean} indicating the current state
	 */
	private void refreshPlayPauseButton(boolean playing) {

		// The posted runnable may run after the fragment is detached; getResources would fail
		// then, so the update is skipped.
		if (getActivity() != null) {
			buttonLive.setChecked(playing);
			if (buttonLive.isChecked()) {
				buttonLive.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.ic_pause_directo),
						null, null, null);
			} else {
				buttonLive.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.ic_play_directo),
						null, null, null);
			}
			buttonLive.setVisibility(View.VISIBLE);
			mBufferingView.setVisibility(View.GONE);
		}

	}

}
