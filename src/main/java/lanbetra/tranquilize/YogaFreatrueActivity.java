/*
 * Decides at launch whether to show a promotion for another app, and shows it only when that app's
 * package is not found and the stored launch counter says it is a display turn. Otherwise the
 * activity finishes at once. The screen's button opens the store listing and closes the activity.
 */
package lanbetra.tranquilize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class YogaFreatrueActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because && short-circuits, the counter is read and advanced only when the package was
		// not found.
		if (checkFreatureApkInstalled() == false
				&& isDisplayFreatureActivity() == true) {
			setContentView(R.layout.yoga_freatrue_layout);
			init();
		} else {
			finish();
		}
	}

	/**
	 * A NameNotFoundException means the package is absent, so control falls through to false.
	 */
	private boolean checkFreatureApkInstalled() {
		try {
			ApplicationInfo applicationInfo = getPackageManager()
					.getApplicationInfo("com.dailyyoga.inc",
							PackageManager.GET_UNINSTALLED_PACKAGES);
			if (applicationInfo != null) {
				System.out.println("checkFreatureApkInstalled >> true ");
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("checkFreatureApkInstalled >> false ");
		return false;
	}

	// Shows the promotion on every fifth call, counting each call
	private boolean isDisplayFreatureActivity() {
		boolean isDisplay = false;
		final String KEY = "Count";
		SharedPreferences sp = getSharedPreferences("TusCountDisplay",
				Context.MODE_WORLD_READABLE);
		// Example: stored 0 shows and saves 1, 1 through 4 hide, and 5 shows again and saves 6.
		int count = sp.getInt(KEY, 0);
		if (count % 5 == 0) {
			isDisplay = true;
			sp.edit().putInt(KEY, ++count).commit();
		} else {
			isDisplay = false;
			sp.edit().putInt(KEY, ++count).commit();
		}
		return isDisplay;
	}

	private void searchFreatrueApp() {
		String freatureUri = "https://market.android.com/details?id=com.dailyyoga.inc&feature=search_result";
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(freatureUri));
		startActivity(it);

	}

	private void init() {
		Button mFreeGet = (Button) findViewById(R.id.freeGet);
		mFreeGet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchFreatrueApp();
				// Finishing after the store intent keeps the promotion out of the back stack.
				finish();
			}
		});

	}

}
