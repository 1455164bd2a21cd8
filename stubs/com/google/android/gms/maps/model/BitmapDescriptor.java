/*
 * Stand-in for Google Maps' BitmapDescriptor (see SupportMapFragment): the drawable resource it
 * was made from.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final int mResourceId;

	BitmapDescriptor(int resourceId) {
		mResourceId = resourceId;
	}

	/**
	 * Stand-in only.
	 */
	public int getResourceId() {
		return mResourceId;
	}
}
