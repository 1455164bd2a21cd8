/*
 * Builds a station information screen: it fills the name, slogan, email and web text and the
 * social icons from the constants below, hides each icon whose handle is empty, and embeds a child
 * map fragment. Once that child delivers its map through onMapReady, setUpMap centers the camera
 * on the station's coordinates and adds a marker whose info window opens a directions view. Clicks
 * on the email, web and social views all reach the one clickListener, which builds an intent for
 * each view id. onActivityCreated uses the views that onCreateView binds, so it must run after it.
 */
package com.galtetro.lite.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galtetro.lite.R;
import com.squareup.picasso.Picasso;

import java.util.Locale;

/**
 * Although it extends the map fragment type, it returns its own inflated layout and shows the map
 * through a separate child fragment, registering itself as that child's map-ready callback.
 */
public class AboutFragment extends SupportMapFragment implements OnMapReadyCallback {

	// Radio information
	private static final String RADIO_SLOGAN = "La república independiente de la radio";
	private static final String RADIO_EMAIL = "info@radio.example";
	private static final String RADIO_WEB = "www.radio.example";
	private static final String RADIO_NAME = "ExampleRadio";
	/**
	 * This and the Twitter handle are appended to each service's app or web profile address in
	 * clickListener.
	 */
	private static final String RADIO_FACEBOOK = "ExampleRadio";
	private static final String RADIO_TWITTER = "exampleradio";
	private static final String RADIO_GOOGLEPLUS = "";
	/**
	 * Holds a path segment rather than a bare handle, because clickListener appends it straight
	 * after the video site's base address.
	 */
	private static final String RADIO_YOUTUBE = "channel/YOUTUBE_CHANNEL_ID";
	private static final String RADIO_PINTEREST = "";
	/**
	 * Station latitude, and the longitude below, in degrees; both feed the camera target, the
	 * marker position and the directions address.
	 */
	private static final double RADIO_LA = 40.4197153;
	private static final double RADIO_LO = -3.7098673;

	private Handler mHandler = new Handler();
	/**
	 * Null until onMapReady or setUpMapIfNeeded supplies the child fragment's map; setUpMap may
	 * only run once it is set.
	 */
	private GoogleMap map;
	/**
	 * Child fragment that displays the map inside map_frame; a new one replaces the old on each
	 * onActivityCreated.
	 */
	private SupportMapFragment mMapFragment;
	private TextView email, web;
	private ImageView radioImage, imageFacebook, imageTwitter, imageYoutube,
			imagePlus, imagePinterest;
	private TextView radioName, radioSlogan, emailTextView, webTextView;
	private FrameLayout mapFrame;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View v = inflater.inflate(R.layout.fragment_about, container, false);

		// Setting components
		email = (TextView) v.findViewById(R.id.email_data_textview);
		web = (TextView) v.findViewById(R.id.web_data_textview);
		radioName = (TextView) v.findViewById(R.id.radio_name);
		radioSlogan = (TextView) v.findViewById(R.id.radio_slogan);
		radioImage = (ImageView) v.findViewById(R.id.corp_image);
		imageFacebook = (ImageView) v.findViewById(R.id.image_facebook);
		imageTwitter = (ImageView) v.findViewById(R.id.image_twitter);
		imageYoutube = (ImageView) v.findViewById(R.id.image_youtube);
		imagePlus = (ImageView) v.findViewById(R.id.image_google_plus);
		imagePinterest = (ImageView) v.findViewById(R.id.image_pinterest);
		mapFrame = (FrameLayout) v.findViewById(R.id.map_frame);
		emailTextView = (TextView) v.findViewById(R.id.email_textview);
		webTextView = (TextView) v.findViewById(R.id.web_textview);

		// All seven clickable views share one listener, which tells them apart by view id.
		email.setOnClickListener(clickListener);
		web.setOnClickListener(clickListener);
		imageFacebook.setOnClickListener(clickListener);
		imageTwitter.setOnClickListener(clickListener);
		imageYoutube.setOnClickListener(clickListener);
		imagePlus.setOnClickListener(clickListener);
		imagePinterest.setOnClickListener(clickListener);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Enable the options menu
		setHasOptionsMenu(true);

		// Hide the topBar Image
		((MainActivity) getActivity()).showTopBarImage(false);

		radioName.setText(RADIO_NAME);
		radioSlogan.setText(RADIO_SLOGAN);

		if (RADIO_EMAIL != null) {
			email.setText(RADIO_EMAIL);
		} else {
			email.setVisibility(View.GONE);
			emailTextView.setVisibility(View.GONE);
		}

		if (RADIO_WEB != null) {
			web.setText(RADIO_WEB);
		} else {
			web.setVisibility(View.GONE);
			webTextView.setVisibility(View.GONE);
		}

		// Each social icon follows the same rule: a null or empty handle removes it from the
		// layout with GONE, otherwise Picasso loads its drawable into it.
		if (TextUtils.isEmpty(RADIO_FACEBOOK)) {
			imageFacebook.setVisibility(View.GONE);
		} else {
			Picasso.with(getActivity()).load(R.drawable.ic_fb)
					.into(imageFacebook);
		}

		if (TextUtils.isEmpty(RADIO_TWITTER)) {
			imageTwitter.setVisibility(View.GONE);
		} else {
			Picasso.with(getActivity()).load(R.drawable.ic_twitter)
					.into(imageTwitter);
		}

		if (TextUtils.isEmpty(RADIO_GOOGLEPLUS)) {
			imagePlus.setVisibility(View.GONE);
		} else {
			Picasso.with(getActivity()).load(R.drawable.ic_google_plus)
					.into(imagePlus);
		}

		if (TextUtils.isEmpty(RADIO_YOUTUBE)) {
			imageYoutube.setVisibility(View.GONE);
		} else {
			Picasso.with(getActivity()).load(R.drawable.ic_youtube)
					.into(imageYoutube);
		}

		if (TextUtils.isEmpty(RADIO_PINTEREST)) {
			imagePinterest.setVisibility(View.GONE);
		} else {
			Picasso.with(getActivity()).load(R.drawable.ic_pinterest)
					.into(imagePinterest);
		}

		Picasso.with(getActivity()).load(R.drawable.corp_imagen_ccruda)
				.into(radioImage);
		

		// A fresh child map fragment replaces whatever map_frame already holds, so running this
		// again on re-creation still leaves a single map.
		mMapFragment = SupportMapFragment.newInstance();
		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.map_frame, mMapFragment);
		fragmentTransaction.commit();
		// The commit is asynchronous, so the map is requested with a callback rather than read
		// directly; it arrives later in onMapReady on this fragment.
		mMapFragment.getMapAsync(this);

	}

	/**
	 * Synchronous path to the map: when none is held yet, it checks Play services availability and
	 * shows the library's error dialog for a failing status; on success it reads the map straight
	 * from the child fragment and configures it only if one came back. With a map already held it
	 * just configures it again.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (map == null) {
			int response = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(getActivity());
			if (response != ConnectionResult.SUCCESS) {
				Dialog d = GooglePlayServicesUtil.getErrorDialog(response,
						getActivity(), 10);
				d.show();
			} else {
				// Try to obtain the map from the SupportMapFragment.
				map = mMapFragment.getMap();
				// Check if we were successful in obtaining the map.
				if (map != null) {
					setUpMap();
				}
			}
		} else {
			setUpMap();
		}
	}

	/**
	 * Requires map to be non-null. Moves the camera without animation to the station's coordinates
	 * at a fixed zoom, adds a pin marker titled with the station name, wires the info-window tap
	 * and hides the zoom buttons.
	 */
	private void setUpMap() {
		LatLng company = new LatLng(RADIO_LA, RADIO_LO);
		CameraPosition camPos = new CameraPosition.Builder().target(company)
				.zoom(16).build();
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(camPos);
		map.moveCamera(cameraUpdate);
		map.addMarker(new MarkerOptions().position(company)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin))
				.title(RADIO_NAME));

		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				// Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale,
				// so the coordinates stay parseable; with six decimals the constants format as
				// 40.419715 and -3.709867.
				final Intent intent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse(
								String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%.06f,%.06f", RADIO_LA, RADIO_LO)));
				startActivity(intent);
			}

		});
		map.getUiSettings().setZoomControlsEnabled(false);

	}

	/**
	 * Initialized as a field, so it already exists when onCreateView attaches it to the views.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.email_data_textview:
				// EXTRA_EMAIL takes an array of recipients, here holding only the station address.
				final String[] TO = { RADIO_EMAIL };
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setData(Uri.parse("mailto:"));
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

				// If no activity can take the launch, the ActivityNotFoundException is caught and
				// a short toast says no mail client exists.
				try {
					startActivity(Intent.createChooser(emailIntent,
							"Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(getActivity(),
							"No existe un cliente de correo para enviar el email",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.web_data_textview:
				String url = RADIO_WEB;
				// Adds the http scheme only when neither scheme is present, so a bare host such as
				// the configured one becomes a full address while an https address is left
				// unchanged.
				if (!url.startsWith("https://") && !url.startsWith("http://")) {
					url = "http://" + url;
				}
				Intent openUrlIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(openUrlIntent);

				break;
			case R.id.image_twitter:
				// Tries the Twitter app's deep link first; any exception from that launch, such as
				// no app handling the scheme, falls back to the web profile.
				try {
					Intent openAppTwitter = new Intent(Intent.ACTION_VIEW,
							Uri.parse("twitter://user?screen_name="
									+ RADIO_TWITTER));
					startActivity(openAppTwitter);
				} catch (Exception e) {
					Intent openWebTwitter = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://twitter.com/#!/"
									+ RADIO_TWITTER));
					startActivity(openWebTwitter);
				}
				break;
			case R.id.image_facebook:

				try {
					// getPackageInfo throws when the Facebook app is not installed, which sends
					// control to the catch and opens the web page built from the handle instead.
					getActivity().getPackageManager().getPackageInfo(
							"com.facebook.katana", 0);
					// if we are here => facebook app is available
					Intent openAppFacebook = new Intent(Intent.ACTION_VIEW,
							Uri.parse("fb://page/000000000000000"));

					startActivity(openAppFacebook);
				} catch (Exception exep) { // If we are here => the facebook app
											// isn't available
					Intent openWebFacebook = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/"
									+ RADIO_FACEBOOK));

					startActivity(openWebFacebook);
				}
				break;
			case R.id.image_youtube:
				Intent openYoutube = new Intent(Intent.ACTION_VIEW);
				// The base address followed directly by the path held in RADIO_YOUTUBE.
				openYoutube.setData(Uri.parse("http://www.youtube.com/"
						+ RADIO_YOUTUBE));
				startActivity(openYoutube);
				break;

			case R.id.image_google_plus:
				// Opens the service's fixed home page; the matching constant only decides whether
				// the icon is visible.
				String URL = "https://plus.google.com/";
				Uri uri = Uri.parse(URL);
				Intent intentGooglePlus = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentGooglePlus);

				break;

			case R.id.image_pinterest:

				// Same pattern as above: a fixed home page, with the constant only controlling
				// visibility.
				String urlPinteres = "https://www.pinterest.com/";
				Uri uriPinteres = Uri.parse(urlPinteres);
				Intent intentPinterest = new Intent(Intent.ACTION_VIEW,
						uriPinteres);
				startActivity(intentPinterest);

				break;

			default:
				break;
			}

		}
	};

	/**
	 * Called for the getMapAsync request made in onActivityCreated; stores the map in the field
	 * that setUpMap reads and configures it only when one was delivered.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
        this.map = map;
        if(this.map!=null){
        	setUpMap();
        }                
    }
}
