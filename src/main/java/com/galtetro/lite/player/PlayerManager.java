package com.galtetro.lite.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galtetro.lite.model.Radio;
import com.galtetro.lite.player.RadioStatus.State;
import com.galtetro.lite.util.Log;

import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * Plays a radio's stream with MediaPlayer and posts each change of state on the EventBus. There
 * is one for the app.
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {

	private static PlayerManager instance;

	private MediaPlayer mPlayer;
	private RadioStatus mStatus = new RadioStatus(State.STOP, null);

	private PlayerManager() {
	}

	public static synchronized PlayerManager getInstance(Context context) {
		if (instance == null) {
			instance = new PlayerManager();
		}
		return instance;
	}

	public RadioStatus getRadioStatus() {
		return mStatus;
	}

	/**
	 * Opens the stream when stopped or failed, pauses it when playing, resumes it when paused
	 * and stops it while it is still preparing.
	 */
	public void togglePlayPause(Radio radio) {
		switch (mStatus.getState()) {
		case PLAYING:
			mPlayer.pause();
			post(State.PAUSE, radio);
			break;
		case PAUSE:
			mPlayer.start();
			post(State.PLAYING, radio);
			break;
		case PREPARED:
			mPlayer.stop();
			release();
			post(State.STOP, radio);
			break;
		default:
			play(radio);
			break;
		}
	}

	private void play(Radio radio) {
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnErrorListener(this);
		try {
			mPlayer.setDataSource(radio.getUrl());
		} catch (IOException e) {
			Log.d("Cannot open " + radio.getUrl() + ": " + e);
			release();
			post(State.ERROR, radio);
			return;
		}
		// PREPARED means buffering: PLAYING follows once the stream is ready
		mPlayer.prepareAsync();
		post(State.PREPARED, radio);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		post(State.PLAYING, mStatus.getRadio());
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d("Player error " + what + ", " + extra);
		release();
		post(State.ERROR, mStatus.getRadio());
		return true;
	}

	private void release() {
		mPlayer.release();
		mPlayer = null;
	}

	private void post(State state, Radio radio) {
		mStatus = new RadioStatus(state, radio);
		EventBus.getDefault().post(mStatus);
	}
}
