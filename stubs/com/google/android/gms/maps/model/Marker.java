/*
 * Stand-in for Google Maps' Marker (see SupportMapFragment): what its MarkerOptions gave.
 */
package com.google.android.gms.maps.model;

public final class Marker {

	private final MarkerOptions mOptions;

	public Marker(MarkerOptions options) {
		mOptions = options;
	}

	public LatLng getPosition() {
		return mOptions.mPosition;
	}

	public String getTitle() {
		return mOptions.mTitle;
	}

	/**
	 * Stand-in only: the icon the marker is drawn with.
	 */
	public BitmapDescriptor getIcon() {
		return mOptions.mIcon;
	}
}
