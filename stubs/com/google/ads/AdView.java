// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It is a plain,
// empty view that the app places in its ad slot, and it requests no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and ad unit id are ignored, unlike in the real banner.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
