package com.galtetro.lite.player;

import com.galtetro.lite.model.Radio;

/**
 * The player's state, posted on the EventBus each time it changes.
 */
public class RadioStatus {

	public enum State {
		PLAYING, PAUSE, STOP, ERROR, PREPARED
	}

	private State state;
	private Radio radio;

	public RadioStatus(State state, Radio radio) {
		this.state = state;
		this.radio = radio;
	}

	public State getState() {
		return state;
	}

	public Radio getRadio() {
		return radio;
	}
}
