/*
 * Builds a scroll view with a header slot and a content slot, and fills them on first creation:
 * LiveImageFragment goes in the header, and the content is DetailNewsFragment when the intent
 * carries a News under EXTRA_NEWS, else AboutFragment. The action-bar setters and
 * setParallaxHeader are called from outside. The view passed to setParallaxHeader is shifted by
 * onScrollChanged each time the scroll view moves.
 */
package com.galtetro.lite.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.galtetro.lite.R;
import com.galtetro.lite.model.News;
import com.galtetro.lite.util.ParallaxHeader;

/**
 * Hosts the live header above the page: the About page, or the detail of the News that the
 * launching intent carries.
 */
public class MainActivity extends FragmentActivity implements ParallaxHeader.HeaderContainer,
		ViewTreeObserver.OnScrollChangedListener {

	public static final String EXTRA_NEWS = "News";

	private ScrollView mScrollView;
	private View mParallaxHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mScrollView = (ScrollView) findViewById(R.id.scroll);
		// Registered before any fragment exists; until a header is set, onScrollChanged does
		// nothing.
		mScrollView.getViewTreeObserver().addOnScrollChangedListener(this);

		// Only on a fresh start: after recreation the fragment manager restores both fragments
		// itself, and adding them again would stack duplicates in the slots.
		if (savedInstanceState == null) {
			News news = getIntent().getParcelableExtra(EXTRA_NEWS);
			Fragment content = news != null ? DetailNewsFragment.newInstance(news)
					: new AboutFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.header, new LiveImageFragment())
					.add(R.id.content, content).commit();
		}
	}

	public void showTopBarImage(boolean show) {
		getActionBar().setDisplayShowHomeEnabled(show);
	}

	public void setDisplayHomeAsUpEnabled() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void setActionBarTitle(String title) {
		getActionBar().setTitle(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up goes back
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void setParallaxHeader(View header) {
		// Null turns the parallax off, because onScrollChanged skips a missing header.
		mParallaxHeader = header;
	}

	@Override
	public void onScrollChanged() {
		// The header moves down by half the scroll, so it trails the content
		if (mParallaxHeader != null) {
			// A scroll of 100 px moves the header down 50 px. Dividing by a float keeps odd
			// offsets, so a scroll of 101 gives 50.5.
			mParallaxHeader.setTranslationY(mScrollView.getScrollY() / 2f);
		}
	}
}
