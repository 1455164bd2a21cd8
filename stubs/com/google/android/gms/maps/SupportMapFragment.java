/*
 * Stand-in for Google Maps' SupportMapFragment: play-services-maps 8.4.0 is not served, and its map is
 * drawn by a renderer inside Google Play services. This one shows a blank view and hands out a
 * GoogleMap stand-in that keeps what is set on it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

	private GoogleMap mMap;
	private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMap = new GoogleMap();
		return new View(inflater.getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		for (OnMapReadyCallback callback : mPendingCallbacks) {
			callback.onMapReady(mMap);
		}
		mPendingCallbacks.clear();
	}

	/**
	 * Hands the map to the callback once this fragment's view exists.
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (mMap != null) {
			callback.onMapReady(mMap);
		} else {
			mPendingCallbacks.add(callback);
		}
	}

	/**
	 * The map, or null before the view exists.
	 */
	public GoogleMap getMap() {
		return mMap;
	}
}
