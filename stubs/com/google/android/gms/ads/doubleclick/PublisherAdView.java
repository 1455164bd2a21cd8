/*
 * Stand-in for Google Mobile Ads' PublisherAdView: the ad service is not rebuilt. This view keeps
 * its ad unit, its sizes and the request it was asked to load, and shows no ad.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public final class PublisherAdView extends View {

	private String mAdUnitId;
	private AdSize[] mAdSizes;
	private PublisherAdRequest mRequest;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdSizes(AdSize... adSizes) {
		mAdSizes = adSizes;
	}

	public AdSize[] getAdSizes() {
		return mAdSizes;
	}

	public void loadAd(PublisherAdRequest request) {
		mRequest = request;
	}

	public void destroy() {
		mRequest = null;
	}

	/**
	 * Whether an ad was asked for: no ad ever arrives, so it stays loading until destroyed.
	 */
	public boolean isLoading() {
		return mRequest != null;
	}
}
