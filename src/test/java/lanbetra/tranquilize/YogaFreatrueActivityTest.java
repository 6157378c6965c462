/*
 * Checks when the promotion activity shows itself or closes at once, reading isFinishing on
 * freshly built instances. Its count of calls persists across instances within a test, so each
 * build advances it.
 */
package lanbetra.tranquilize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YogaFreatrueActivityTest {

	@Test
	public void promotionShowsOnTheFirstAndEveryFifthCallAndItsButtonOpensTheStore() {
		YogaFreatrueActivity first = promotion();
		assertFalse(first.isFinishing());
		first.findViewById(R.id.freeGet).performClick();
		Intent store = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store button opens a view intent for the market host and closes the promotion.
		assertEquals("market.android.com", store.getData().getHost());
		assertTrue(first.isFinishing());
		// Calls two to five close at once and the sixth shows again: the promotion shows on the
		// first call and every fifth after it.
		for (int call = 2; call <= 5; call++) {
			assertTrue(promotion().isFinishing());
		}
		assertFalse(promotion().isFinishing());
	}

	@Test
	public void promotionClosesAtOnceWithoutCountingWhileThePromotedAppIsInstalled() {
		PackageInfo promoted = new PackageInfo();
		promoted.packageName = "com.dailyyoga.inc";
		promoted.applicationInfo = new ApplicationInfo();
		promoted.applicationInfo.packageName = promoted.packageName;
		// With the promoted package installed the activity closes at once; since no call was
		// counted, the first call after removal still shows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(promoted);
		assertTrue(promotion().isFinishing());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(promoted.packageName);
		assertFalse(promotion().isFinishing());
	}

	private static YogaFreatrueActivity promotion() {
		return Robolectric.buildActivity(YogaFreatrueActivity.class).setup().get();
	}
}
