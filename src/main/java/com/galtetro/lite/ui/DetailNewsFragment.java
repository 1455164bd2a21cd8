/*
 * Shows one news item handed over as a Parcelable. newInstance stores the item in the arguments
 * bundle; onCreateView binds the views, reads the item back and sets the host's up button and
 * title; onActivityCreated fills title, HTML description, date and image and places an ad banner.
 * The more button opens the item's link in a browser and the share menu item sends it as text.
 * onDestroyView destroys the ad view that configureAds creates, so that teardown depends on
 * onActivityCreated having run.
 */
package com.galtetro.lite.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.galtetro.lite.R;
import com.galtetro.lite.model.News;
import com.galtetro.lite.util.Utils;
import com.squareup.picasso.Picasso;

public class DetailNewsFragment extends Fragment implements View.OnClickListener {

	private RelativeLayout readInWebButton;

	private News newReceived;
	private TextView textViewDescription, textViewPubDate,
	textViewTitle;
	private ImageView image;
	private PublisherAdView mAdView;
	private LinearLayout mBannerLayout;

	private static final String PARCELABLE_NEWS = "News";

	/**
	 * Passing the item through arguments rather than a field keeps it available when the system
	 * re-creates the fragment from saved state.
	 */
	public static DetailNewsFragment newInstance(News news) {
		Bundle args = new Bundle();
		args.putParcelable(PARCELABLE_NEWS, news);
		DetailNewsFragment fragment = new DetailNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_news_detail, container,
				false);

		// Settings
		image = (ImageView) v.findViewById(R.id.image_detail);
		textViewTitle = (TextView) v.findViewById(R.id.textview_title);
		textViewDescription = (TextView) v
				.findViewById(R.id.textview_description);
		readInWebButton = (RelativeLayout) v.findViewById(R.id.more);
		textViewPubDate = (TextView) v.findViewById(R.id.textview_date);
		mBannerLayout = (LinearLayout) v.findViewById(R.id.banner_layout);

		readInWebButton.setOnClickListener(this);

		// Requires creation through newInstance; without those arguments getArguments returns null
		// and this line throws.
		newReceived = getArguments().getParcelable(PARCELABLE_NEWS);

		((MainActivity) getActivity()).setDisplayHomeAsUpEnabled();

		((MainActivity) getActivity()).setActionBarTitle(getTitle(getActivity()));

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		configureAds(mBannerLayout);

		textViewTitle.setText(newReceived.getTitle());

		// A NullPointerException raised while splitting or converting the description is caught
		// and replaced by the not-available text, so the rest of the item still shows.
		try {
			textViewDescription
			.setText(Html.fromHtml(Utils
					.getSplittedDescription(newReceived.getDescription())));

		} catch (NullPointerException e) {
			textViewDescription.setText(getString(R.string.not_available_new_text));
		}
		textViewPubDate.setText(newReceived.getPubDate());
		// Without an image address the view is hidden; otherwise the corporate image shows as a
		// placeholder until the picture loads, scaled to fill the view and cropped.
		if(newReceived.getImage()!=null){
			Picasso.with(getActivity()).load(newReceived.getImage()).placeholder(R.drawable.corp_imagen_ccruda)
			.fit().centerCrop().into(image);
		}else{
			image.setVisibility(View.GONE);
		}

		// Enable the options menu
		setHasOptionsMenu(true);

		// Hide the topBar Image
		((MainActivity) getActivity()).showTopBarImage(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.more:
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(newReceived.getLink()));
			startActivity(i);

			break;

		default:
			break;
		}
	}

	/**
	 * Static so the host activity can get this title from any Context without an instance.
	 */
	public static String getTitle(Context context) {
		return context.getResources()
				.getString(R.string.details_news_name_title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.share_new, menu);
	}
	
	/**
	 * Clearing the container first leaves a single ad view in it if this runs again. The view is
	 * always added, but on API 17 no ad is requested.
	 */
	protected void configureAds(LinearLayout banner) {
		mAdView = new PublisherAdView(getActivity());
		mAdView.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
		mAdView.setAdSizes(AdSize.BANNER);
		banner.removeAllViews();
		banner.addView(mAdView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		// Ads are not loaded on API level 17
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mAdView.loadAd(adRequest);
		}
	}

	@Override
	public void onDestroyView() {
		// mAdView is set in onActivityCreated through configureAds; it is destroyed before the
		// superclass tears down the view.
		mAdView.destroy();
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false;

		switch (item.getItemId()) {
		case R.id.share_button:
			// The shared text is the localized share prefix followed directly by the item's link,
			// with no separator added here.
			Utils.shareText(
					getActivity(),
					getActivity().getString(R.string.share_new_text)
							+ newReceived.getLink());
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;

		}
		return result;

	}

}
