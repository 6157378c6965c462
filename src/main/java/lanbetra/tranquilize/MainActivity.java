/*
 * Runs a six-track relaxation player screen: a two-image flipper shows the artwork of the chosen
 * track, a slide-down list holds one play box per track, and a home play box mirrors the box of
 * the current track. Starting and stopping go through the list boxes' change listeners, which load
 * tracks into one reused MediaPlayer via createMediaPlayer. setMusicMode then hooks the completion
 * behaviour of the chosen play mode. Swipes and arrow buttons move the shown track; while nothing
 * plays they only move currentMusicIndex and record the gap in trackOffset. A Timer-driven
 * countdown can end the app, and index, mode, volume and countdown persist in shared preferences
 * between runs.
 */
package lanbetra.tranquilize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The per-track arrays (musicIds, musicNames, backgrounds) and the per-track view arrays all have
 * six slots, and the wrap arithmetic in navigation and completion code uses their lengths
 * interchangeably, so they must stay the same size.
 */
public class MainActivity extends Activity {

	/**
	 * Null before the first load and again after a call-state change or exitApp releases it, which
	 * is why most users check for null first.
	 */
	MediaPlayer currentMediaPlayer;
	/**
	 * Index of the shown track, 0..5; it is also the loaded track whenever trackOffset is 0. It is
	 * restored from preferences in initData, so a saved value must stay within the six slots.
	 */
	int currentMusicIndex;
	ImageView prevImageView;
	ImageView nextImageView;
	/**
	 * Points at whichever of prevImageView or nextImageView the flipper currently shows; the flip
	 * methods load the next image into the other one.
	 */
	ImageView currentImageView;
	ViewFlipper flipper;
	Button prevFrameButton, nextFrameButton;
	TextView titleTextView;
	CheckBox homePlayBox;
	ScrollView scrollView;
	TextView modeStateTextView;
	PowerManager.WakeLock mWakeLock;

	static final int PLAY_MODE_SINGLE = 0;
	static final int PLAY_MODE_REPEAT_TRACK = 1;
	static final int PLAY_MODE_REPEAT_LIST = 2;
	static final int PLAY_MODE_DEFAULT = 3;
	static final int PLAY_MODE_RANDOM = 4;
	/**
	 * One of the PLAY_MODE_* values, which double as indexes into modeNames, the modeIcons columns
	 * and the rows of the mode dialog.
	 */
	int playMode;
	/**
	 * Null when no countdown has been started in this run, or after it was stopped from the
	 * dialog.
	 */
	Timer timer;
	/**
	 * The countdown task reads this field on every tick, so replacing the handler, as
	 * showTimeWindows does, redirects later updates without restarting the timer.
	 */
	Handler handler;
	/**
	 * Shared loop counter read by the click listeners' field initializers; each listener copies
	 * its value once at construction, so later changes to loopIndex don't affect them.
	 */
	int loopIndex = 0;
	/**
	 * Row 0 holds the unselected icon of each mode and row 1 the selected one, with columns
	 * ordered like the PLAY_MODE_* values.
	 */
	final int[][] modeIcons = { { R.drawable.single_false,
			R.drawable.repeat_1, R.drawable.repeat_2, R.drawable.order,
			R.drawable.random },
			{ R.drawable.single_true, R.drawable.repeat_1_true,
					R.drawable.repea_2_true, R.drawable.default_true,
					R.drawable.random_true } };
	/**
	 * Seek bar position for the music volume; initData overwrites it before use, with a stored
	 * default of 50.
	 */
	int volumeSize = 80;
	/**
	 * Remaining countdown time in milliseconds; 5 minutes is the value it is reset to whenever no
	 * countdown runs.
	 */
	long appRunningTime = 5 * 60 * 1000;
	/**
	 * True when no countdown is running and false while one is; the flag is saved, so a running
	 * countdown resumes after a restart.
	 */
	boolean isSetTime = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.title_name);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		// The order matters: initData must run first so playMode and currentMusicIndex are read
		// before views use them, initMusicListWindows must precede initMusicViews because the
		// list-box listeners use openMusicListBox, and initBackgroundAnimation must precede
		// showCurrentMusicView, which draws into currentImageView.
		initData();
		initTimeCheckBox();
		initMusicListWindows();
		initBackgroundAnimation();
		initModeButton();
		initVolumeSize(volumeSize);
		initMusicViews();
		initAppTime();
		showCurrentMusicView();
		acquireWakeLock();
		initHomeContact();
		dealTelephony();
		
		// Checking the home box here starts playback at launch: its listener checks the list box
		// of currentMusicIndex, whose listener finds no player, loads the track through
		// createMediaPlayer and starts it. It runs after every view and listener exists.
		homePlayBox.setChecked(true);
		initAdmobAd();
	}

	private void initAdmobAd() {
		
		  // Builds a smart-banner ad view, adds it to the layout container with id ad and sends
		  // the ad request right away.
		  AdView adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		  LinearLayout layout = (LinearLayout) findViewById(R.id.ad);
		  layout.addView(adView);
		  adView.loadAd(new AdRequest());
		 
		
	}

	private void initHomeContact() {
		ImageView imageView = (ImageView) findViewById(R.id.homecontact);
		// Tapping the home contact image opens a web page in whichever app handles ACTION_VIEW.
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example")));

			}
		});

	}

	private void initModeButton() {
		Button button = (Button) findViewById(R.id.modeChecBox);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showModeListWindows();
			}

		});

	}

	/**
	 * One description text and one expand box per track; box i toggles the visibility of text view
	 * i.
	 */
	TextView[] musicContentTextViews = new TextView[6];
	CheckBox[] openMusicContentBoxs = new CheckBox[6];
	int[] backgrounds = { R.drawable.images1, R.drawable.images2,
			R.drawable.images3, R.drawable.images4, R.drawable.images5,
			R.drawable.images6

	};
	/**
	 * String ids of the mode names, ordered like the PLAY_MODE_* values.
	 */
	int[] modeNames = { R.string.single, R.string.repeat_1, R.string.repeat_2,
			R.string.order, R.string.random };
	/**
	 * Swipe detector for the flipper: the X position at ACTION_DOWN is compared with the X where
	 * the gesture ends.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		float oldTouchValue = 0;

		public boolean onTouch(View v, MotionEvent event) {

			Log.d("d", "onTouch");
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				oldTouchValue = event.getX();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
				Log.d("d", "MotionEvent.ACTION_UP");
				float currentX = event.getX();
				Log.d("d", "MotionEvent.ACTION_UP>>currentX" + currentX);
				// A move right by more than 25 pixels shows the previous track and a move left by
				// more than 25 shows the next; e.g. down at 100 and up at 140 gives 100 < 115, so
				// showPrvView runs. A shorter move falls through and nothing changes.
				if (oldTouchValue < currentX - 25) {

					showPrvView();
					return false;
				}
				if (oldTouchValue > currentX + 25) {
					showNextView();
					return false;
				}
				break;
			}
			// Returning true, including for ACTION_DOWN, keeps the gesture coming to this listener
			// so the later ACTION_UP is received.
			return true;
		}
	};

	/**
	 * Raised by the flip methods around a track change so that showCurrentMusicView, reached
	 * through a list-box listener, leaves the visible image alone; the flip code draws into the
	 * hidden child instead.
	 */
	boolean isPlayAnimation = false;
	int[] musicIds = { R.drawable.m1, R.drawable.m2, R.drawable.m3,
			R.drawable.m4, R.drawable.m5, R.drawable.m6, };
	/**
	 * One play box per track; checking one box unchecks all the others.
	 */
	CheckBox[] musicListBoxCheckBoxs = new CheckBox[6];
	/**
	 * Loop counter for initMusicViews, kept as a field so the listener field initializer can read
	 * it; it is never reset, so that loop runs once per activity instance.
	 */
	int checkBoxIndex = 0;
	// set while the home play box is updated from a list box, so it does not echo back
	boolean isSyncing = false;
	int[] musicNames = { R.string.music_title_1, R.string.music_title_2,
			R.string.music_title_3, R.string.music_title_4,
			R.string.music_title_5, R.string.music_title_6, };
	/**
	 * Whole-row views of the list; tapping a row toggles its play box.
	 */
	RelativeLayout[] musicItemRelativeLayouts = new RelativeLayout[6];

	CheckBox openMusicListBox;
	/**
	 * Gates the row click listeners; when false, row taps are ignored.
	 */
	boolean isClickEnabled=true;
	private void initMusicListWindows() {
		initMusicContentTextViews();
		initOpenMusicContentBoxs();
		initMusicSpinnerButton();

	}

	// non-zero when the shown track differs from the one loaded in the player
	int trackOffset = 0;

	private void initMusicSpinnerButton() {
		openMusicListBox = (CheckBox) findViewById(R.id.openmusiclist);
		openMusicListBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// While the list is open, the flipper's swipe listener is removed so gestures over
				// the list don't change tracks; it is put back when the list closes.
				if (isChecked) {
					showMusicListWindows();
					flipper.setOnTouchListener(null);
				} else {
					closeMusicListWindows();
					flipper.setOnTouchListener(touchListener);
				}

			}

		});
		// initOpenMusicContentBoxs, which runs first, normally sets titleTextView already; this
		// lookup only covers a null field.
		if (titleTextView == null) {
			titleTextView = (TextView) findViewById(R.id.musicnametext);
		}
		titleTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the title toggles the list through the same box, so the list opens and
				// closes only through that box's listener.
				if (openMusicListBox.isChecked()) {
					openMusicListBox.setChecked(false);
				} else {
					openMusicListBox.setChecked(true);
				}
			}
		});
	}

	private void showMusicListWindows() {

		// Stored in the field so that finish() can tell whether the list is showing.
		scrollView = (ScrollView) findViewById(R.id.musiclistview);
		scrollView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					if (keyCode == KeyEvent.KEYCODE_BACK) {

						// Back closes the list through its toggle, as finish() does, so swipes
						// come back. Every key event is consumed.
						openMusicListBox.setChecked(false);

					}
				}
				return true;
			}
		});
		scrollView.setVisibility(View.VISIBLE);
		// Slides the list in from one full height above its place (Y from -1.0 to 0 relative to
		// itself) over 700 ms.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);

		animation.setInterpolator(this, android.R.anim.accelerate_interpolator);
		animation.setDuration(700);
		scrollView.startAnimation(animation);
	}

	private void closeMusicListWindows() {
		Log.d("d", "closeMusicListWindows>>>>");
		// Reverse slide from its place to one height above; visibility becomes GONE only when the
		// animation ends, so the list stays drawn while it moves out.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1f);

		animation.setInterpolator(this, android.R.anim.accelerate_interpolator);
		animation.setDuration(700);

		final ScrollView scrollView = (ScrollView) findViewById(R.id.musiclistview);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				scrollView.setVisibility(View.GONE);
			}
		});

		scrollView.startAnimation(animation);
	}

	public void initMusicContentTextViews() {
		musicContentTextViews[0] = (TextView) findViewById(R.id.text_content_0);
		musicContentTextViews[1] = (TextView) findViewById(R.id.text_content_1);
		musicContentTextViews[2] = (TextView) findViewById(R.id.text_content_2);
		musicContentTextViews[3] = (TextView) findViewById(R.id.text_content_3);
		musicContentTextViews[4] = (TextView) findViewById(R.id.text_content_4);
		musicContentTextViews[5] = (TextView) findViewById(R.id.text_content_5);
	}

	public void initOpenMusicContentBoxs() {
		// Also sets titleTextView, to which initMusicSpinnerButton later attaches its click
		// listener.
		titleTextView = (TextView) findViewById(R.id.musicnametext);
		openMusicContentBoxs[0] = (CheckBox) findViewById(R.id.open_checkbox_0);
		// Each expand box shows its description when checked and sets it GONE, taking no space,
		// when unchecked.
		openMusicContentBoxs[0]
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							musicContentTextViews[0].setVisibility(View.VISIBLE);
						} else {
							musicContentTextViews[0].setVisibility(View.GONE);
						}
					}
				});
		openMusicContentBoxs[1] = (CheckBox) findViewById(R.id.open_checkbox_1);
		openMusicContentBoxs[1]
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							musicContentTextViews[1].setVisibility(View.VISIBLE);
						} else {
							musicContentTextViews[1].setVisibility(View.GONE);
						}
					}
				});
		openMusicContentBoxs[2] = (CheckBox) findViewById(R.id.open_checkbox_2);
		openMusicContentBoxs[2]
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							musicContentTextViews[2].setVisibility(View.VISIBLE);
						} else {
							musicContentTextViews[2].setVisibility(View.GONE);
						}
					}
				});
		openMusicContentBoxs[3] = (CheckBox) findViewById(R.id.open_checkbox_3);
		openMusicContentBoxs[3]
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							musicContentTextViews[3].setVisibility(View.VISIBLE);
						} else {
							musicContentTextViews[3].setVisibility(View.GONE);
						}
					}
				});
		openMusicContentBoxs[4] = (CheckBox) findViewById(R.id.open_checkbox_4);
		openMusicContentBoxs[4]
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							musicContentTextViews[4].setVisibility(View.VISIBLE);
						} else {
							musicContentTextViews[4].setVisibility(View.GONE);
						}
					}
				});
		openMusicContentBoxs[5] = (CheckBox) findViewById(R.id.open_checkbox_5);
		openMusicContentBoxs[5]
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							musicContentTextViews[5].setVisibility(View.VISIBLE);
						} else {
							musicContentTextViews[5].setVisibility(View.GONE);
						}
					}
				});
	}

	private void showCurrentMusicView() {
		titleTextView.setText(musicNames[currentMusicIndex]);
		// The flag is cleared here, so only the first call during a flip skips the image; later
		// calls draw into currentImageView again.
		if (isPlayAnimation) {
			isPlayAnimation = false;

		} else {

			currentImageView.setImageResource(backgrounds[currentMusicIndex]);
		}
	}

	private void initBackgroundAnimation() {

		modeStateTextView = (TextView) findViewById(R.id.modetext);
		// playMode must already be loaded here, as it indexes modeNames and modeIcons.
		modeStateTextView.setText(modeNames[playMode]);
		modeStateTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(modeIcons[0][playMode]), null, null, null);
		prevFrameButton = (Button) findViewById(R.id.prvframe);
		nextFrameButton = (Button) findViewById(R.id.nextframe);
		prevFrameButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPrvView();
			}
		});
		nextFrameButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showNextView();
			}
		});
		flipper = (ViewFlipper) findViewById(R.id.backgroundViewFlipper);

		prevImageView = (ImageView) findViewById(R.id.prevbackground);
		// Both flipper children start with the same artwork, and prevImageView counts as the shown
		// one.
		prevImageView.setImageResource(backgrounds[currentMusicIndex]);

		nextImageView = (ImageView) findViewById(R.id.nextbackground);
		nextImageView.setImageResource(backgrounds[currentMusicIndex]);
		currentImageView = prevImageView;
		flipper.setOnTouchListener(touchListener);
	}

	/**
	 * Changes the track first, then loads the new artwork into the hidden child and flips to it
	 * with a right-to-left slide. The children alternate: if prevImageView is shown, nextImageView
	 * is filled and showNext brings it up, and the other way round.
	 */
	private void showNextView() {
		isPlayAnimation = true;
		// The flag is raised only around this call, so a showCurrentMusicView triggered inside it
		// skips the image.
		showNextMusic();
		isPlayAnimation = false;
		titleTextView.setText(musicNames[currentMusicIndex]);
		flipper.setInAnimation(Animatoines.inFromRightAnimation());
		flipper.setOutAnimation(Animatoines.outToLeftAnimation());

		if (currentImageView == prevImageView) {
			nextImageView.setImageResource(backgrounds[currentMusicIndex]);
			flipper.showNext();
			currentImageView = nextImageView;

		} else {
			prevImageView.setImageResource(backgrounds[currentMusicIndex]);
			flipper.showPrevious();
			currentImageView = prevImageView;

		}
	}

	/**
	 * Same alternation of the two children as showNextView; only the track step and the slide
	 * direction differ, since with two children showNext and showPrevious each bring up the other
	 * one.
	 */
	private void showPrvView() {
		isPlayAnimation = true;
		showPrvMusic();
		isPlayAnimation = false;
		titleTextView.setText(musicNames[currentMusicIndex]);
		flipper.setInAnimation(Animatoines.inFromLeftAnimation());
		flipper.setOutAnimation(Animatoines.outToRightAnimation());
		if (currentImageView == prevImageView) {
			nextImageView.setImageResource(backgrounds[currentMusicIndex]);
			flipper.showNext();
			currentImageView = nextImageView;

		} else {
			prevImageView.setImageResource(backgrounds[currentMusicIndex]);
			flipper.showPrevious();
			currentImageView = prevImageView;

		}
	}

	private void initVolumeSize(int size) {

		SeekBar bar = (SeekBar) findViewById(R.id.musicProgress);
		bar.setThumbOffset(0);

		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The bar value is taken as a share of the device maximum: with a maximum of 15
				// and progress 50, 15 / 100 * 50 = 7.5, truncated to 7.
				float size = (audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / (100.0f)) * progress;
				volumeSize = progress;
				audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, ((int) size), 0);
			}
		});

		// The listener is attached before this call, so setting the saved value also applies it to
		// the music stream when the progress changes.
		bar.setProgress(size);

	}

	private void initMusicViews() {
		homePlayBox = (CheckBox) findViewById(R.id.playbutton);
		musicListBoxCheckBoxs[0] = (CheckBox) findViewById(R.id.play_checkbox_0);
		musicListBoxCheckBoxs[1] = (CheckBox) findViewById(R.id.play_checkbox_1);
		musicListBoxCheckBoxs[2] = (CheckBox) findViewById(R.id.play_checkbox_2);
		musicListBoxCheckBoxs[3] = (CheckBox) findViewById(R.id.play_checkbox_3);
		musicListBoxCheckBoxs[4] = (CheckBox) findViewById(R.id.play_checkbox_4);
		musicListBoxCheckBoxs[5] = (CheckBox) findViewById(R.id.play_checkbox_5);

		// The home box passes its state to the box of the current track, which does the actual
		// playing or stopping; isSyncing keeps that box's own update of the home box from coming
		// back here.
		homePlayBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (!isSyncing) {
					musicListBoxCheckBoxs[currentMusicIndex]
							.setChecked(isChecked);
				}
			}
		});

		// Each listener copies checkBoxIndex into id when created, so listener i answers for track
		// i.
		for (; checkBoxIndex < musicListBoxCheckBoxs.length; checkBoxIndex++) {

			musicListBoxCheckBoxs[checkBoxIndex]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						int id = checkBoxIndex;

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Checking a box plays its track: the list closes, and the track is
							// loaded when it differs from the current one, when no player exists
							// or when trackOffset marks the loaded data as stale; then playback
							// starts.
							if (isChecked) {
								openMusicListBox.setChecked(false);
								if (currentMusicIndex == id) {
									Log.d("d", "currentMusicIndex==id ="
											+ currentMusicIndex);
									// Example: track 2 is loaded and stopped, two swipes forward
									// make currentMusicIndex 4 with trackOffset 2, and checking
									// box 4 then takes this branch and loads track 4 instead of
									// replaying track 2.
									if (currentMediaPlayer == null
											|| trackOffset != 0) {
										trackOffset = 0;
										createMediaPlayer(currentMusicIndex);
									}

								} else {
									// currentMusicIndex changes before the other boxes are
									// unchecked below, so their listeners see a different index
									// and don't stop the new track.
									currentMusicIndex = id;
									titleTextView
											.setText(musicNames[currentMusicIndex]);
									createMediaPlayer(currentMusicIndex);

								}
								showCurrentMusicView();
								// createMediaPlayer prepares synchronously, so start() can follow
								// it directly.
								currentMediaPlayer.start();
								isSyncing = true;
								homePlayBox.setChecked(true);
								isSyncing = false;
								// A box that was already unchecked fires no change here.
								for (int i = 0; i < musicListBoxCheckBoxs.length; i++) {
									if (i != id) {
										musicListBoxCheckBoxs[i]
												.setChecked(false);
									}
								}
							} else {
								// Unchecking acts only for the current track; unchecks of other
								// boxes, such as those from the loop above, do nothing.
								if (currentMusicIndex == id) {
									isSyncing = true;
									homePlayBox.setChecked(false);
									isSyncing = false;
									if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
										// A stopped player must be prepared again before start(),
										// so a later check of this box can start it without
										// reloading, and playback then begins at the start of the
										// track. If preparing fails, the track is reloaded from
										// scratch.
										currentMediaPlayer.stop();
										try {
											currentMediaPlayer.prepare();
										} catch (Exception e) {
											e.printStackTrace();
											createMediaPlayer(currentMusicIndex);
										}
									}

								}

							}
						}

					});

		}

		musicItemRelativeLayouts[0] = (RelativeLayout) findViewById(R.id.music_id_0);
		musicItemRelativeLayouts[1] = (RelativeLayout) findViewById(R.id.music_id_1);
		musicItemRelativeLayouts[2] = (RelativeLayout) findViewById(R.id.music_id_2);
		musicItemRelativeLayouts[3] = (RelativeLayout) findViewById(R.id.music_id_3);
		musicItemRelativeLayouts[4] = (RelativeLayout) findViewById(R.id.music_id_4);
		musicItemRelativeLayouts[5] = (RelativeLayout) findViewById(R.id.music_id_5);

		// Rows use the same copy-at-construction pattern, through loopIndex.
		for (loopIndex = 0; loopIndex < musicItemRelativeLayouts.length; loopIndex++) {

			musicItemRelativeLayouts[loopIndex]
					.setOnClickListener(new View.OnClickListener() {
						int id = loopIndex;

						@Override
						public void onClick(View v) {
							if (isClickEnabled) {
							// Toggling the box routes the tap through the box listener above,
							// which plays or stops the track.
							if (musicListBoxCheckBoxs[id].isChecked()) {
								musicListBoxCheckBoxs[id].setChecked(false);
							} else {
								musicListBoxCheckBoxs[id].setChecked(true);
							}
							}

						}
					});

		}

	}

	/**
	 * Applies playMode to the current player: looping for repeat-track, and a completion listener
	 * for the other modes. It runs after every load in createMediaPlayer and on every mode change
	 * in the dialog, and does nothing while no player exists.
	 */
	private void setMusicMode() {
		if (currentMediaPlayer == null) {
			return;
		}

		switch (playMode) {
		case PLAY_MODE_SINGLE:

			Log.d("d", "playmode=PLAY_MODE_SINGLE");
			currentMediaPlayer.setLooping(false);
			// At the end of the track, its box and the home box are unchecked and nothing further
			// is loaded.
			currentMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							musicListBoxCheckBoxs[currentMusicIndex].setChecked(false);
							homePlayBox.setChecked(false);

						}
					});
			break;
		case PLAY_MODE_REPEAT_TRACK:

			// Repeat-track sets looping only; no completion listener is set here, so a listener
			// set by an earlier mode stays attached.
			currentMediaPlayer.setLooping(true);

			Log.d("d", "playmode=PLAY_MODE_REPEAT_TRACK");
			break;
		case PLAY_MODE_REPEAT_LIST:
			currentMediaPlayer.setLooping(false);
			Log.d("d", "playmode=PLAY_MODE_REPEAT_LIST");

			setRepeatListPlayBack();

			break;
		case PLAY_MODE_DEFAULT:

			Log.d("d", "playmode=PLAY_MODE_DEFAULT");
			currentMediaPlayer.setLooping(false);
			setDefaultCompletionListener();

			break;
		case PLAY_MODE_RANDOM:

			Log.d("d", "playmode=PLAY_MODE_RANDOM");
			currentMediaPlayer.setLooping(false);

			setRandomCompletionListener();

			break;
		default:
			break;
		}

	}

	private void initRepeatList() {
		// The track that ended is released before the next one is loaded.
		currentMediaPlayer.release();
		// The new instance is created for the next index; the box check that follows in the
		// completion listener resets and reuses this same object in createMediaPlayer.
		currentMediaPlayer = MediaPlayer.create(this,
				musicIds[currentMusicIndex]);
		setRepeatListPlayBack();

		Log.d("d", "initRepeatList");

	}

	private void setRepeatListPlayBack() {
		currentMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// -1 makes the later check of the next track's box take the reload path.
						// createMediaPlayer then reloads the data and reapplies playMode before
						// start().
						trackOffset = -1;
						musicListBoxCheckBoxs[currentMusicIndex].setChecked(false);
						// Wraps to the first track after the last: index 5 becomes 6, and 6 % 6 =
						// 0, so the list repeats without end.
						currentMusicIndex++;
						currentMusicIndex %= musicListBoxCheckBoxs.length;
						initRepeatList();
						musicListBoxCheckBoxs[currentMusicIndex]
								.setChecked(true);
					}
				});
	}

	/**
	 * Same release-and-recreate step as initRepeatList, used by the play-in-order mode.
	 */
	private void initDefault() {
		currentMediaPlayer.release();
		currentMediaPlayer = MediaPlayer.create(this,
				musicIds[currentMusicIndex]);
		setDefaultCompletionListener();
		Log.d("d", "initDefault");
	}

	private void setDefaultCompletionListener() {
		currentMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Marks the loaded data as stale, so the check of the next box below
						// reloads it.
						trackOffset = -1;
						musicListBoxCheckBoxs[currentMusicIndex].setChecked(false);
						currentMusicIndex++;
						// In this mode playback stops after the last track. The index stays on it,
						// the player still holds that track, and the home box is unchecked.
						if (currentMusicIndex == musicListBoxCheckBoxs.length) {
							currentMusicIndex = musicListBoxCheckBoxs.length - 1;
							trackOffset = 0;
							homePlayBox.setChecked(false);
						} else {
							initDefault();
							musicListBoxCheckBoxs[currentMusicIndex]
									.setChecked(true);

						}

					}
				});
	}

	/**
	 * Same release-and-recreate step, for random mode.
	 */
	private void initRandom() {
		currentMediaPlayer.release();
		currentMediaPlayer = MediaPlayer.create(this,
				musicIds[currentMusicIndex]);
		setRandomCompletionListener();

	}

	private void setRandomCompletionListener() {
		currentMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				trackOffset = -1;
				musicListBoxCheckBoxs[currentMusicIndex].setChecked(false);
				Random random = new Random();
				// The unsigned shift clears the sign bit, so the remainder is never negative: -7
				// from nextInt becomes a large positive number, and the remainder by 6 falls in
				// 0..5. The same track can come up again; with trackOffset at -1 it is then
				// reloaded and played from the start.
				currentMusicIndex = (random.nextInt() >>> 1)
						% musicListBoxCheckBoxs.length;
				initRandom();
				musicListBoxCheckBoxs[currentMusicIndex].setChecked(true);

			}
		});

	}

	private void initData() {
		// The keys must match those written in saveData.
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"Tranquilize", Context.MODE_PRIVATE);
		// Defaults on a first run are a 5-minute idle countdown, track 0, single mode and volume
		// 50.
		appRunningTime = sharedPreferences.getLong("appRunningTime",
				5 * 60 * 1000);
		isSetTime = sharedPreferences.getBoolean("isSetTime", true);
		currentMusicIndex = sharedPreferences.getInt("currentMusicIndex", 0);
		playMode = sharedPreferences.getInt("playMode", PLAY_MODE_SINGLE);
		volumeSize = sharedPreferences.getInt("volumSizes", 50);
	}

	private void saveData() {
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"Tranquilize", Context.MODE_PRIVATE);
		// Each value is written with its own editor and commit, so the five writes are separate,
		// synchronous saves; exitApp calls this before tearing anything down.
		sharedPreferences.edit().putLong("appRunningTime", appRunningTime)
				.commit();
		sharedPreferences.edit().putBoolean("isSetTime", isSetTime).commit();
		sharedPreferences.edit().putInt("currentMusicIndex", currentMusicIndex)
				.commit();
		sharedPreferences.edit().putInt("playMode", playMode).commit();
		sharedPreferences.edit().putInt("volumSizes", volumeSize).commit();

	}

	/**
	 * Back closes an open track list first. Otherwise it asks before leaving, and the real finish
	 * happens in exitApp.
	 */
	@Override
	public void finish() {
		if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {

			openMusicListBox.setChecked(false);
		} else {
			showExitWindows();
		}

	}

	private void initAppTime() {
		// Resumes a countdown that was running when the app was last left: isSetTime false means
		// one was active, and appRunningTime holds the saved remaining time.
		if (!isSetTime) {
			final TextView mainTimerText = (TextView) findViewById(R.id.timetext);
			mainTimerText.setVisibility(View.VISIBLE);
			// Created on the UI thread during onCreate, so handleMessage runs there and may touch
			// the text view; the timer thread only posts empty messages.
			handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					String time = getTime(appRunningTime);
					mainTimerText.setText(time);
					super.handleMessage(msg);
				}

			};
			timer = new Timer();
			// Starts 10 ms after scheduling and then ticks every 1000 ms on the Timer's own
			// thread, taking one second off per tick. At zero or below, the flag and the 5-minute
			// default are restored first, so saveData inside exitApp stores a stopped countdown.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					appRunningTime -= 1000;
					if (appRunningTime > 0) {
						if (handler != null) {
							handler.sendEmptyMessage(0);
						}

					} else {
						isSetTime = true;
						appRunningTime = 5 * 60 * 1000;
						// exitApp touches the player and the views, so it runs on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								exitApp();
							}
						});
					}
				}
			}, 10, 1000);
		}

	}

	private void initTimeCheckBox() {
		final Button box = (Button) findViewById(R.id.timeChecBox);
		box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimeWindows();
			}
		});

	}

	/**
	 * Formats milliseconds as HH:MM:SS with two-digit minutes and seconds; hours are padded only
	 * below 10. Example: 3,725,000 ms gives h = 1, m = 2, s = 5 and so "01:02:05".
	 */
	private String getTime(long l) {
		long s = getSec(l);
		long m = getMin(l);
		long h = getHour(l);
		String string = "";
		if (h < 10) {
			string += "0";
		}
		Log.d("d", "h=" + h);
		Log.d("d", "m=" + m);
		Log.d("d", "s=" + s);
		string += (h + ":");
		if (m < 10) {
			string += "0";
		}
		string += (m + ":");
		if (s < 10) {
			string += "0";
		}
		string += s;
		Log.d("d", "string=" + string);
		return string;
	}

	private long getHour(long l) {

		return l / (60 * 60 * 1000);
	}

	private long getMin(long l) {
		// Minutes left after whole hours: for 3,725,000 ms, 3,725,000 % 3,600,000 = 125,000, and
		// 125,000 / 60,000 = 2.
		return (l % (60 * 60 * 1000)) / (60 * 1000);
	}

	private long getSec(long l) {

		// Seconds left after whole minutes: 125,000 % 60,000 = 5,000, and 5,000 / 1,000 = 5.
		return ((l % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
	}

	/**
	 * Shows the countdown dialog, whose single button starts a countdown from the picker value or
	 * stops the running one, and keeps the main screen's timer text in step with it.
	 */
	private void showTimeWindows() {

		final TextView mainTimerText = (TextView) findViewById(R.id.timetext);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.timebackground);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.timewindows, null);
		dialog.setContentView(view);
		final TimePicker timePicker = (TimePicker) dialog
				.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);

		final Button setTimeButton = (Button) dialog
				.findViewById(R.id.settimebuttun);

		final LinearLayout timeLayout = (LinearLayout) dialog
				.findViewById(R.id.timeView);

		final TextView timetextTextView = (TextView) dialog
				.findViewById(R.id.timetext);

		setTimeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Start branch: the picked hours and minutes become the remaining time, e.g. 1 h
				// 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms, shown as "01:30:00". A picked
				// 0:00 leaves 0 ms, so the first tick takes it below zero and ends the app.
				if (isSetTime) {
					isSetTime = false;
					setTimeButton
							.setBackgroundResource(R.drawable.time_button_true);
					timetextTextView.setVisibility(View.VISIBLE);
					timeLayout.setVisibility(View.INVISIBLE);

					int hour = timePicker.getCurrentHour();
					int minute = timePicker.getCurrentMinute();
					Log.d("d", "hour=" + hour);
					Log.d("d", "minute=" + minute);
					appRunningTime = hour * 60 * 60 * 1000 + minute * 60 * 1000;
					mainTimerText.setText(getTime(appRunningTime));
					timetextTextView.setText(getTime(appRunningTime));
					timetextTextView.invalidate();

					// Replaces the shared handler so each tick also updates the dialog's text.
					handler = new Handler() {

						@Override
						public void handleMessage(Message msg) {
							String time = getTime(appRunningTime);
							timetextTextView.setText(time);
							mainTimerText.setText(time);
							super.handleMessage(msg);
						}

					};
					// Any earlier timer is cancelled before the new one starts, so only one task
					// counts down.
					if (timer != null) {
						timer.cancel();
					}

					timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							appRunningTime -= 1000;
							if (appRunningTime > 0) {
								if (handler != null) {
									handler.sendEmptyMessage(0);
								}

							} else {
								isSetTime = true;
								appRunningTime = 5 * 60 * 1000;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										exitApp();
									}
								});
							}
						}
					}, 10, 1000);
					setTimeButton.setText(R.string.stop);
				} else {
					// Stop branch: cancels the countdown and returns to the idle state of 5
					// minutes with isSetTime true, so the next start takes its time from the
					// picker again.
					setTimeButton
							.setBackgroundResource(R.drawable.time_button_false);
					timetextTextView.setVisibility(View.INVISIBLE);
					timeLayout.setVisibility(View.VISIBLE);
					setTimeButton.setText(R.string.start);
					timer.cancel();
					timer = null;
					appRunningTime = 5 * 60 * 1000;
					isSetTime = true;
				}

			}

		});

		// Matches the dialog to the current state; while a countdown runs, the handler is replaced
		// so the running task's next tick also refreshes the dialog text.
		if (isSetTime) {
			setTimeButton.setText(R.string.start);
			setTimeButton
					.setBackgroundResource(R.drawable.time_button_false);
			timetextTextView.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
		} else {
			setTimeButton
					.setBackgroundResource(R.drawable.time_button_true);
			timetextTextView.setVisibility(View.VISIBLE);
			timetextTextView.setText(getTime(appRunningTime));
			timetextTextView.invalidate();
			timeLayout.setVisibility(View.INVISIBLE);
			setTimeButton.setText(R.string.stop);

			handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					String time = getTime(appRunningTime);
					timetextTextView.setText(time);
					mainTimerText.setText(time);
					super.handleMessage(msg);
				}

			};
		}
		// The picker opens on the remaining time, or on 0:05 when no countdown runs.
		timePicker.setCurrentHour((int) getHour(appRunningTime));
		timePicker.setCurrentMinute((int) getMin(appRunningTime));

		Button button = (Button) dialog.findViewById(R.id.close);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});

		// Closing the dialog leaves the main timer text visible while a countdown exists and shows
		// the off text otherwise.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (timer != null) {
					mainTimerText.setVisibility(View.VISIBLE);
				} else {
					mainTimerText.setText(R.string.off);
				}
			}
		});

		dialog.show();

	}

	private void showModeListWindows() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.modewindows, null);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.timebackground);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);

		// One row, icon and label per mode, in PLAY_MODE_* order, so playMode indexes all three
		// arrays.
		LinearLayout[] layouts = {
				(LinearLayout) dialog.findViewById(R.id.single),
				(LinearLayout) dialog.findViewById(R.id.repeat_1),
				(LinearLayout) dialog.findViewById(R.id.repeat_2),
				(LinearLayout) dialog.findViewById(R.id.order),
				(LinearLayout) dialog.findViewById(R.id.random), };
		final ImageView[] imageViews = {
				(ImageView) dialog.findViewById(R.id.single_image),
				(ImageView) dialog.findViewById(R.id.repeat_1_i),
				(ImageView) dialog.findViewById(R.id.repeat_2_i),
				(ImageView) dialog.findViewById(R.id.order_i),
				(ImageView) dialog.findViewById(R.id.random_i), };
		final TextView[] textViews = {
				(TextView) dialog.findViewById(R.id.textsingle),
				(TextView) dialog.findViewById(R.id.textrepeat_1),
				(TextView) dialog.findViewById(R.id.textrepeat_2),
				(TextView) dialog.findViewById(R.id.textorder),
				(TextView) dialog.findViewById(R.id.textrandom), };

		for (loopIndex = 0; loopIndex < layouts.length; loopIndex++) {

			// A tap returns the old mode's row to its unselected look, selects the new one,
			// applies it to the current player through setMusicMode and updates the status line on
			// the main screen. The change takes effect at once; the OK button only closes the
			// dialog.
			layouts[loopIndex].setOnClickListener(new View.OnClickListener() {
				int id = loopIndex;

				@Override
				public void onClick(View v) {
					imageViews[playMode]
							.setImageResource(modeIcons[0][playMode]);
					textViews[playMode].setTextColor(getResources().getColor(
							R.drawable.modeselectfalse));
					playMode = id;
					textViews[playMode].setTextColor(getResources().getColor(
							R.drawable.modeselecttrue));
					imageViews[playMode]
							.setImageResource(modeIcons[1][playMode]);
					setMusicMode();
					modeStateTextView.setText(modeNames[playMode]);
					modeStateTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(modeIcons[0][playMode]), null, null, null);
					
				}
			});
		}
		// Reset after the loop; every listener has already copied its own index.
		loopIndex = 0;
		imageViews[playMode].setImageResource(modeIcons[1][playMode]);
		textViews[playMode].setTextColor(getResources().getColor(
				R.drawable.modeselecttrue));

		Button button = (Button) dialog.findViewById(R.id.ok);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});

		dialog.show();

	}

	/**
	 * Confirmation dialog raised by finish(): yes leaves through exitApp, no only closes the
	 * dialog.
	 */
	private void showExitWindows() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
		dialog.getWindow().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.exitmenu));
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.exitmenu, null);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Button buttonYes = (Button) dialog.findViewById(R.id.b_yes);

		buttonYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitApp();
			}
		});

		Button buttonNo = (Button) dialog.findViewById(R.id.b_no);
		buttonNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Saves state, then cancels the countdown and frees the player; each player call has its own
	 * try block, so a failure in stop or reset does not skip release.
	 */
	private void exitApp() {
		saveData();
		if (timer != null) {
			timer.cancel();
		}
		if (currentMediaPlayer != null) {
			try {
				if (currentMediaPlayer.isPlaying()) {
					currentMediaPlayer.stop();
				}
			} catch (Exception e) {

			}
			try {
				currentMediaPlayer.reset();
			} catch (Exception e) {

			}
			try {
				currentMediaPlayer.release();
			} catch (Exception e) {

			}
			currentMediaPlayer = null;
		}
		releaseWakeLock();
		Intent intent = new Intent(this, YogaFreatrueActivity.class);
		startActivity(intent);
		// super.finish() is called directly because the overridden finish() would show the exit
		// dialog again.
		super.finish();
	}

	
	
	/**
	 * After the first callback is skipped, each call-state change releases a playing track and
	 * sets the player to null, then checks the home box, which passes the state to the current
	 * list box. A later check of a list box with no player loads the track again.
	 */
	public void dealTelephony() {
		TelephonyManager manager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		manager.listen(new PhoneStateListener() {
			boolean isFirstCallback = true;

			public void onCallStateChanged(int state, String incomingNumber) {
				if (isFirstCallback) {
					isFirstCallback = false;
				} else {
					super.onCallStateChanged(state, incomingNumber);
					switch (state) {
					case TelephonyManager.CALL_STATE_IDLE:
					case TelephonyManager.CALL_STATE_OFFHOOK:
					case TelephonyManager.CALL_STATE_RINGING:

						if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
							currentMediaPlayer.release();
							currentMediaPlayer = null;
							homePlayBox.setChecked(true);
						}

						break;

					default:
						break;
					}
				}

			}
		}, PhoneStateListener.LISTEN_CALL_STATE);

	}

	/**
	 * A partial wake lock keeps the CPU running for playback with the screen off. exitApp releases
	 * it.
	 */
	private void acquireWakeLock() {
		// Failures are swallowed and leave mWakeLock unset; releaseWakeLock catches whatever a
		// release of an unset lock throws.
		try {
			// create WakeLock
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"XYTEST");
			mWakeLock.acquire();
		} catch (Exception e) {
		}
	}

	private void releaseWakeLock() {
		try {
			mWakeLock.release();
		} catch (Exception e) {
		}
	}
	 
	/**
	 * Adds three items with ids 8, 5 and 10, which onOptionsItemSelected matches by the same
	 * numbers.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 8, 0, R.string.MoreApps)
		.setIcon(android.R.drawable.ic_menu_gallery)
		.setAlphabeticShortcut('M');
		menu.add(0,5, 0, R.string.about_Name)
		.setIcon(android.R.drawable.ic_menu_help)
		.setAlphabeticShortcut('C');
		menu.add(0, 10, 0, R.string.infotext)
		.setIcon(android.R.drawable.ic_menu_info_details)
		.setAlphabeticShortcut('I');
		
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 10, 8 and 5 open the info screen, a web page and an about dialog; true is returned
		// for every item, matched or not.
		switch (item.getItemId()) {

		
		case 10:
			Intent intent= new Intent(this, Info.class);
				startActivity(intent);
			break;
	
		case 8:// more apps
			Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://apps.example/products.php"));
			startActivity(moreAppsIntent);
			break;

		case 5:// about
			new AlertDialog.Builder(this)
					.setTitle(R.string.about_Name)
				

					.setMessage(R.string.about_message)
					.setNeutralButton(R.string.homepageTitele,
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							
							
							startActivity(	new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example")));
							
						}
							}
							)
					.setNegativeButton(
							getResources().getString(
									R.string.button_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							}).show();
			break;

		}
		return true;

	}

	/**
	 * Loads track index into the single player. reset returns an existing player to idle so a new
	 * data source may be set, the raw resource is read as a slice of the package file through its
	 * start offset and length, and prepare runs synchronously. setMusicMode then attaches the
	 * mode's looping or completion listener to the newly loaded track.
	 */
	private void createMediaPlayer(int index) {
		if (currentMediaPlayer == null) {
			currentMediaPlayer = new MediaPlayer();
		}
		currentMediaPlayer.reset();
		System.gc();

		AssetFileDescriptor fd = getResources().openRawResourceFd(
				musicIds[index]);
		try {

			currentMediaPlayer.setDataSource(fd.getFileDescriptor(),
					fd.getStartOffset(), fd.getLength());
		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			try {
				// The descriptor is closed whether or not setDataSource succeeded.
				fd.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			currentMediaPlayer.prepare();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		setMusicMode();

	}

	/**
	 * While a track plays, the step checks the next box, whose listener loads and starts it.
	 * Otherwise only the index moves, and trackOffset records how far the shown track is from the
	 * loaded one, modulo 6: with track 5 loaded and stopped, one step forward gives index 0 and
	 * trackOffset 1.
	 */
	private void showNextMusic() {

		int nextIndex = currentMusicIndex + 1;
		if (nextIndex == musicIds.length) {
			nextIndex = 0;
		}

		titleTextView.setText(musicNames[nextIndex]);
		if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
			musicListBoxCheckBoxs[nextIndex].setChecked(true);
			trackOffset = 0;
		} else {
			currentMusicIndex = nextIndex;
			trackOffset++;
			trackOffset%=musicIds.length;
		}

	}

	/**
	 * Mirror of showNextMusic, keeping trackOffset in 0..5: with track 0 loaded and stopped, one
	 * step back shows track 5 with trackOffset 5, and checking box 5 then reloads because the
	 * offset is not 0.
	 */
	private void showPrvMusic() {

		int prevIndex = currentMusicIndex - 1;
		if (prevIndex == -1) {
			prevIndex = musicIds.length - 1;
		}
		titleTextView.setText(musicNames[prevIndex]);
		if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
			trackOffset = 0;
			musicListBoxCheckBoxs[prevIndex].setChecked(true);
		} else {
			currentMusicIndex = prevIndex;
			trackOffset--;
			if (trackOffset == -1) {
				trackOffset = musicIds.length - 1;
			}
		}
	}
}
