/*
 * Stand-in for Google Maps' GoogleMap (see SupportMapFragment): it draws nothing and keeps the
 * camera, markers, listener and settings that are set on it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private CameraPosition mCameraPosition = new CameraPosition.Builder().target(
			new LatLng(0, 0)).build();
	private final List<Marker> mMarkers = new ArrayList<>();
	private final UiSettings mUiSettings = new UiSettings();
	private OnInfoWindowClickListener mInfoWindowClickListener;

	GoogleMap() {
	}

	public void moveCamera(CameraUpdate update) {
		mCameraPosition = update.mPosition;
	}

	public CameraPosition getCameraPosition() {
		return mCameraPosition;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		mMarkers.add(marker);
		return marker;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		mInfoWindowClickListener = listener;
	}

	public UiSettings getUiSettings() {
		return mUiSettings;
	}

	/**
	 * Stand-in only: the markers on the map, in the order they were added.
	 */
	public List<Marker> getMarkers() {
		return mMarkers;
	}

	/**
	 * Stand-in only: a person's tap on the marker's info window, as the renderer delivers it.
	 */
	public void clickInfoWindow(Marker marker) {
		if (mInfoWindowClickListener != null) {
			mInfoWindowClickListener.onInfoWindowClick(marker);
		}
	}
}
