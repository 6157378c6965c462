/*
 * Drives MainActivity under Robolectric through its controls, dialogs, menu, timer and lifecycle,
 * and checks what plays, what the screen shows and what gets saved. Tests seed the shared
 * preferences through save() before start() builds the activity, and they leave through exit(),
 * whose confirm step makes the activity save and release its player. playingTrack() identifies the
 * playing track by matching the player's data source against each raw resource. This works because
 * setUp gives every source a five-second length and a key built from its offset. Time moves only
 * when a test idles or advances the paused main looper, with real sleeps where the sleep timer
 * counts.
 */
package lanbetra.tranquilize;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import com.google.ads.AdView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The activity under test; each start() replaces it, so tests that restart read the new
	 * instance.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		// every track lasts five seconds; a data source is named by its offset in the resources
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// Naming a source by its offset makes the key that playingTrack rebuilds from a freshly
		// opened raw resource equal the one the player got from that resource; the zero second
		// argument above means preparation finishes with no delay.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
	}

	@Test
	public void startShowsTheSavedTrackModeAndVolumeAndPlaysTheTrack() {
		// Index 2 is the third track: indexes count from zero while title and background resources
		// count from one, hence music_title_3 and images3.
		save(2, MainActivity.PLAY_MODE_DEFAULT).putInt("volumSizes", 40).commit();
		start();
		assertEquals(activity.getString(R.string.title_name), activity.getTitle().toString());
		assertEquals(activity.getString(R.string.music_title_3), text(R.id.musicnametext));
		assertEquals(R.drawable.images3, shownBackground());
		assertEquals(activity.getString(R.string.order), text(R.id.modetext));
		assertEquals(R.drawable.order, modeIcon());
		assertEquals(40, ((SeekBar) find(R.id.musicProgress)).getProgress());
		assertTrue(box(R.id.playbutton).isChecked());
		// Starting alone begins playback of the saved track, with the play box already checked.
		assertEquals(2, playingTrack());
	}

	@Test
	public void playBoxStopsAndRestartsTheTrack() {
		start();
		click(R.id.playbutton);
		// Unchecking stops playback; checking again plays track 0, where a fresh install starts.
		assertEquals(-1, playingTrack());
		click(R.id.playbutton);
		assertEquals(0, playingTrack());
	}

	@Test
	public void trackListPlaysTheTappedTrackAndSlidesAway() {
		start();
		click(R.id.openmusiclist);
		assertEquals(View.VISIBLE, find(R.id.musiclistview).getVisibility());
		// music_id_3 is the fourth row, index 3, so its title is music_title_4.
		click(R.id.music_id_3);
		assertEquals(3, playingTrack());
		assertEquals(activity.getString(R.string.music_title_4), text(R.id.musicnametext));
		assertEquals(R.drawable.images4, shownBackground());
		assertListClosed();

		// Tapping the track name opens the list too.
		click(R.id.musicnametext);
		assertEquals(View.VISIBLE, find(R.id.musiclistview).getVisibility());
		click(R.id.play_checkbox_1);
		assertEquals(1, playingTrack());
		assertListClosed();
		// A second tap on the same play box stops the track rather than restarting it.
		click(R.id.play_checkbox_1);
		assertEquals(-1, playingTrack());
	}

	@Test
	public void backClosesTheOpenListInsteadOfAskingToExit() {
		start();
		click(R.id.openmusiclist);
		// finish() stands for leaving here; with the list open the test expects it to close the
		// list, show no exit dialog and leave the activity running.
		activity.finish();
		assertListClosed();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void openBoxShowsAndHidesTheTrackNotes() {
		start();
		click(R.id.openmusiclist);
		click(R.id.open_checkbox_2);
		assertEquals(View.VISIBLE, find(R.id.text_content_2).getVisibility());
		click(R.id.open_checkbox_2);
		assertEquals(View.GONE, find(R.id.text_content_2).getVisibility());
	}

	@Test
	public void previousAndNextPlayTheNeighbourWhilePlaying() {
		start();
		click(R.id.nextframe);
		assertEquals(1, playingTrack());
		assertEquals(activity.getString(R.string.music_title_2), text(R.id.musicnametext));
		assertEquals(R.drawable.images2, shownBackground());
		// A flip installs slide animations on the flipper for the move.
		assertNotNull(flipper().getInAnimation());
		assertNotNull(flipper().getOutAnimation());
		click(R.id.prvframe);
		click(R.id.prvframe);
		// From 0, next then previous twice goes 1, 0, 5: the six tracks wrap from the first to the
		// last.
		assertEquals(5, playingTrack());
		assertEquals(activity.getString(R.string.music_title_6), text(R.id.musicnametext));
		assertEquals(R.drawable.images6, shownBackground());
	}

	@Test
	public void whileStoppedOnlyTheShownTrackMovesAndTheNextPlayLoadsIt() {
		start();
		click(R.id.playbutton);
		click(R.id.nextframe);
		click(R.id.nextframe);
		click(R.id.prvframe);
		// While stopped, next, next, previous only moves the shown track, 0 to 2 and back to 1,
		// and nothing plays until the play box loads index 1.
		assertEquals(-1, playingTrack());
		assertEquals(activity.getString(R.string.music_title_2), text(R.id.musicnametext));
		assertEquals(R.drawable.images2, shownBackground());
		click(R.id.playbutton);
		assertEquals(1, playingTrack());

		// a track tapped in the list after a stopped flip brings its own background
		click(R.id.playbutton);
		click(R.id.nextframe);
		click(R.id.openmusiclist);
		// music_id_4 is index 4, so its background is images5 although the flipper last showed
		// images3 for index 2.
		click(R.id.music_id_4);
		assertEquals(4, playingTrack());
		assertEquals(R.drawable.images5, shownBackground());
	}

	@Test
	public void aSwipeOfMoreThan25PixelsFlipsTheBackground() {
		start();
		swipe(25);
		swipe(-25);
		// Moves of exactly 25 pixels either way leave track 0 playing, so the threshold is
		// strictly more than 25.
		assertEquals(0, playingTrack());
		// A rightward swipe steps back, 0 wrapping to 5; a leftward one steps forward, 5 wrapping
		// to 0.
		swipe(26);
		assertEquals(5, playingTrack());
		swipe(-26);
		assertEquals(0, playingTrack());
		assertEquals(R.drawable.images1, shownBackground());
	}

	@Test
	public void modeDialogMarksAndAppliesTheChosenMode() {
		start();
		click(R.id.modeChecBox);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.single_true, image(dialog, R.id.single_image));
		assertEquals(color(R.drawable.modeselecttrue), textColor(dialog, R.id.textsingle));
		// A choice marks itself, unmarks the others in the dialog and applies at once, before OK;
		// repeat_1 sets the player looping.
		dialog.findViewById(R.id.repeat_1).performClick();
		assertEquals(R.drawable.single_false, image(dialog, R.id.single_image));
		assertEquals(color(R.drawable.modeselectfalse), textColor(dialog, R.id.textsingle));
		assertEquals(R.drawable.repeat_1_true, image(dialog, R.id.repeat_1_i));
		assertEquals(color(R.drawable.modeselecttrue), textColor(dialog, R.id.textrepeat_1));
		assertEquals(activity.getString(R.string.repeat_1), text(R.id.modetext));
		assertEquals(R.drawable.repeat_1, modeIcon());
		assertTrue(activity.currentMediaPlayer.isLooping());
		// OK only dismisses the dialog.
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void thePlayModeDecidesWhatFollowsTheEndOfATrack() {
		// Worked cases over six tracks: single stops after track 0; repeating a track replays 0;
		// repeating the list goes 0 to 1 and wraps 5 to 0; the default order goes 0 to 1 but stops
		// after 5; random is only checked to play something, as its pick varies.
		assertEquals(-1, trackAfterTheEnd(MainActivity.PLAY_MODE_SINGLE, 0));
		assertEquals(0, trackAfterTheEnd(MainActivity.PLAY_MODE_REPEAT_TRACK, 0));
		assertEquals(1, trackAfterTheEnd(MainActivity.PLAY_MODE_REPEAT_LIST, 0));
		assertEquals(0, trackAfterTheEnd(MainActivity.PLAY_MODE_REPEAT_LIST, 5));
		assertEquals(1, trackAfterTheEnd(MainActivity.PLAY_MODE_DEFAULT, 0));
		assertEquals(-1, trackAfterTheEnd(MainActivity.PLAY_MODE_DEFAULT, 5));
		assertTrue(trackAfterTheEnd(MainActivity.PLAY_MODE_RANDOM, 0) >= 0);
	}

	@Test
	public void afterTheLastTrackInOrderNextPlaysTheFirst() {
		save(5, MainActivity.PLAY_MODE_DEFAULT).commit();
		start();
		// 5100 ms passes the end of the five-second track 5 once; in the default order nothing
		// follows it.
		advance(5100);
		assertEquals(-1, playingTrack());
		// Next wraps the shown track from 5 to 0 and the play box starts it.
		click(R.id.nextframe);
		click(R.id.playbutton);
		assertEquals(0, playingTrack());
	}

	@Test
	public void volumeBarSetsTheMusicStreamAsAShareOfItsMaximum() {
		start();
		AudioManager audio = activity.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		((SeekBar) find(R.id.musicProgress)).setProgress(100);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		((SeekBar) find(R.id.musicProgress)).setProgress(40);
		// The share is truncated: with a maximum of 7, progress 40 gives 2.8, set as 2.
		assertEquals((int) (max * 0.4f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void sleepTimerCountsDownInTheDialogAndOnTheMainScreen() throws Exception {
		start();
		click(R.id.timeChecBox);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TimePicker picker = (TimePicker) dialog.findViewById(R.id.timePicker);
		picker.setCurrentHour(1);
		picker.setCurrentMinute(2);
		TextView button = (TextView) dialog.findViewById(R.id.settimebuttun);
		assertEquals(activity.getString(R.string.start), button.getText().toString());
		button.performClick();
		// One hour and two minutes reads 01:02:00, and the button turns to stop.
		assertEquals("01:02:00", ((TextView) dialog.findViewById(R.id.timetext)).getText().toString());
		assertEquals(activity.getString(R.string.stop), button.getText().toString());
		// the first tick comes at once, the next a second later
		Thread.sleep(500);
		// After the real half-second sleep, idle() runs what reached the main looper; the dialog
		// and the main screen both show one tick down, 01:01:59.
		idle();
		assertEquals("01:01:59", ((TextView) dialog.findViewById(R.id.timetext)).getText().toString());
		assertEquals("01:01:59", text(R.id.timetext));
		dialog.findViewById(R.id.close).performClick();
		idle();
		// Closing the dialog leaves the countdown showing on the main screen.
		assertEquals(View.VISIBLE, find(R.id.timetext).getVisibility());

		click(R.id.timeChecBox);
		dialog = ShadowDialog.getLatestDialog();
		button = (TextView) dialog.findViewById(R.id.settimebuttun);
		// Pressing the button of a running timer stops it, and the main screen then reads off.
		button.performClick();
		assertEquals(activity.getString(R.string.start), button.getText().toString());
		dialog.findViewById(R.id.close).performClick();
		idle();
		assertEquals(activity.getString(R.string.off), text(R.id.timetext));
	}

	@Test
	public void atZeroTheTimerSavesAndCloses() throws Exception {
		// The test expects a saved isSetTime of false with 1500 ms of appRunningTime to start with
		// the timer showing, and the two-second sleep to carry it past zero, finishing the
		// activity and saving isSetTime as true.
		save(0, 0).putBoolean("isSetTime", false).putLong("appRunningTime", 1500).commit();
		start();
		assertEquals(View.VISIBLE, find(R.id.timetext).getVisibility());
		Thread.sleep(2000);
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(prefs().getBoolean("isSetTime", false));
	}

	@Test
	public void leavingSavesTheStateAndTheNextStartRestoresIt() throws Exception {
		start();
		click(R.id.nextframe);
		click(R.id.modeChecBox);
		// The state left behind is shown track 1, repeat_2 mode, volume 30 and a thirty-minute
		// timer.
		ShadowDialog.getLatestDialog().findViewById(R.id.repeat_2).performClick();
		((SeekBar) find(R.id.musicProgress)).setProgress(30);
		click(R.id.timeChecBox);
		((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker)).setCurrentMinute(30);
		ShadowDialog.getLatestDialog().findViewById(R.id.settimebuttun).performClick();
		// exit() goes through the confirm dialog so the state is saved; the second start() builds
		// a fresh activity from the same preferences.
		exit();

		start();
		assertEquals(1, playingTrack());
		assertEquals(activity.getString(R.string.repeat_2), text(R.id.modetext));
		assertEquals(30, ((SeekBar) find(R.id.musicProgress)).getProgress());
		Thread.sleep(100);
		idle();
		assertEquals(View.VISIBLE, find(R.id.timetext).getVisibility());
		// Only the prefix is checked, leaving room for the seconds that tick between setting and
		// reading.
		assertTrue(text(R.id.timetext).startsWith("00:29:5"));
		exit();
	}

	@Test
	public void exitDialogAsksBeforeClosing() {
		start();
		activity.finish();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.b_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Declining the exit keeps the activity and its playback.
		assertEquals(0, playingTrack());

		exit();
		assertTrue(activity.isFinishing());
		// Confirming releases the player, saves the track index and starts the promotion activity.
		assertNull(activity.currentMediaPlayer);
		assertTrue(prefs().contains("currentMusicIndex"));
		Intent promotion = shadowOf(activity).getNextStartedActivity();
		assertEquals(YogaFreatrueActivity.class.getName(), promotion.getComponent().getClassName());
	}

	@Test
	public void optionsMenuOpensMoreAppsAboutAndInfo() {
		start();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The items are found by the ids 8, 5 and 10 that the activity gives them.
		assertEquals(activity.getString(R.string.MoreApps), menu.findItem(8).getTitle().toString());
		assertEquals(activity.getString(R.string.about_Name), menu.findItem(5).getTitle().toString());
		assertEquals(activity.getString(R.string.infotext), menu.findItem(10).getTitle().toString());

		activity.onOptionsItemSelected(menu.findItem(8));
		assertEquals(Uri.parse("http://apps.example/products.php"), nextStarted().getData());
		activity.onOptionsItemSelected(menu.findItem(5));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The about dialog's neutral button opens the apps page and its negative button only
		// dismisses it; idle() runs each click before the check.
		about.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(Uri.parse("http://apps.example"), nextStarted().getData());
		activity.onOptionsItemSelected(menu.findItem(5));
		about = ShadowAlertDialog.getLatestAlertDialog();
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(about.isShowing());
	}

	@Test
	public void infoFromTheMenuShowsTheTitleAndItsIconOpensTheHomepage() {
		start();
		// Selecting id 10 through the window's options panel follows the path of a real menu tap,
		// and the intent it starts then builds the Info activity.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 10, 0));
		Info info = Robolectric.buildActivity(Info.class, nextStarted()).setup().get();
		assertEquals(info.getString(R.string.title_name), info.getTitle().toString());
		info.findViewById(R.id.homecontact).performClick();
		assertEquals(Uri.parse("http://homepage.example"), shadowOf(info).getNextStartedActivity().getData());
	}

	@Test
	public void homepageIconOpensTheHomepage() {
		start();
		click(R.id.homecontact);
		assertEquals(Uri.parse("http://apps.example"), nextStarted().getData());
	}

	@Test
	public void wakeLockIsHeldUntilExit() {
		start();
		// The lock taken at start stays held until exit releases it.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		exit();
		assertFalse(lock.isHeld());
	}

	@Test
	public void aCallStopsTheMusicAndPlayingAgainRebuildsThePlayer() {
		start();
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		// A ringing call stops playback.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(-1, playingTrack());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// After the call ends, next moves the shown track to 1, and the play box clicks must start
		// it on a player built anew.
		click(R.id.nextframe);
		click(R.id.playbutton);
		click(R.id.playbutton);
		assertEquals(1, playingTrack());
	}

	@Test
	public void adViewIsPlacedInTheAdSlot() {
		start();
		// The ad slot's first child is the banner view the activity adds.
		assertTrue(((LinearLayout) find(R.id.ad)).getChildAt(0) instanceof AdView);
	}

	/**
	 * setup() takes the activity through create, start and resume; a second call replaces the
	 * field without finishing the old activity.
	 */
	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void exit() {
		// finish() only raises the confirm dialog; its yes button makes the activity save, release
		// and actually finish.
		activity.finish();
		ShadowDialog.getLatestDialog().findViewById(R.id.b_yes).performClick();
	}

	private int trackAfterTheEnd(int mode, int track) {
		// Seeds the track and mode, then advances 5100 ms: past the 5000 ms end of the seeded
		// track once, but short of the end of any track that follows it.
		save(track, mode).commit();
		start();
		MediaPlayer ended = activity.currentMediaPlayer;
		advance(5100);
		int after = playingTrack();
		// a player that the next track replaced is released
		assertTrue(activity.currentMediaPlayer == ended || shadowOf(ended).getState() == ShadowMediaPlayer.State.END);
		// Exiting stops and releases this instance's player before the next call starts another
		// activity.
		exit();
		return after;
	}

	private SharedPreferences prefs() {
		// These must be the preferences the activity reads; mode 0 is private.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Tranquilize", 0);
	}

	private SharedPreferences.Editor save(int track, int mode) {
		// Returns the editor so callers can add keys; commit() writes at once, before start()
		// reads them.
		return prefs().edit().putInt("currentMusicIndex", track).putInt("playMode", mode);
	}

	/** The track the player plays, or -1 when none plays. */
	private int playingTrack() {
		if (activity.currentMediaPlayer == null || !activity.currentMediaPlayer.isPlaying()) {
			return -1;
		}
		DataSource source = shadowOf(activity.currentMediaPlayer).getDataSource();
		// Each raw resource is reopened and its key rebuilt the same way as the player's, through
		// the offset transform set in setUp; try-with-resources closes each descriptor.
		for (int i = 0; i < activity.musicIds.length; i++) {
			try (AssetFileDescriptor fd = activity.getResources().openRawResourceFd(activity.musicIds[i])) {
				if (source.equals(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength()))) {
					return i;
				}
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		}
		// -2 marks playback of a source outside musicIds, so asserts tell it apart from no
		// playback.
		return -2;
	}

	private void assertListClosed() {
		// The box unchecks at once, but the list turns GONE only after its closing runs, so a
		// second of looper time passes first.
		assertFalse(box(R.id.openmusiclist).isChecked());
		advance(1000);
		assertEquals(View.GONE, find(R.id.musiclistview).getVisibility());
	}

	private void swipe(float dx) {
		// A press at (100, 100) and a release dx pixels along the same row; idle() then runs what
		// the gesture posted.
		flipper().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		flipper().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
		idle();
	}

	private View find(int id) {
		return activity.findViewById(id);
	}

	private CheckBox box(int id) {
		return (CheckBox) find(id);
	}

	private ViewFlipper flipper() {
		return (ViewFlipper) find(R.id.backgroundViewFlipper);
	}

	private void click(int id) {
		// idle() runs the work the click posted, such as starting a track or showing a dialog,
		// before the caller checks.
		find(id).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	private int shownBackground() {
		// The flipper's shown child is an image; Robolectric records the resource id the drawable
		// came from, which tests compare with R.drawable ids.
		return resourceOf(((ImageView) flipper().getCurrentView()).getDrawable());
	}

	private int modeIcon() {
		// Index 0 of the compound drawables is the left one, where the mode icon sits.
		return resourceOf(((TextView) find(R.id.modetext)).getCompoundDrawables()[0]);
	}

	private static int image(Dialog dialog, int id) {
		return resourceOf(((ImageView) dialog.findViewById(id)).getDrawable());
	}

	private static int textColor(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getCurrentTextColor();
	}

	private int color(int id) {
		return activity.getResources().getColor(id);
	}

	private static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void idle() {
		// Runs every task due now on the paused main looper without moving its clock; advance()
		// moves the clock and runs what falls due.
		shadowOf(getMainLooper()).idle();
	}

	private static void advance(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
