/*
 * Shows a lock screen with two ImageButtons, each given its own touch listener built with this
 * activity. onCreate first sets window flags and the background from the "Setting" preferences. It
 * then runs computeLayout to fill the package-visible bounds of both images, and only after that
 * attaches the listeners. startIntentAfterAnimation and playExitAnimation hide both buttons, play
 * a frame animation, and after its total duration post either a KissAtyFinishAndLaunch or a
 * KissAtyFinisher. A ViewPager holds a blank page and a status page and opens on the status page.
 */
package com.example.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.ios.BlankFragment;
import com.example.ios.FragmentListAdapter;
import com.example.ios.StatusFragment;
import com.viyu.lockpattern.PatternStore;

import java.util.ArrayList;
import java.util.List;

public class KissAty extends FragmentActivity {

	private RelativeLayout rootLayout;
	private AnimationDrawable animation;
	private ImageView animationView;
	private ImageView overlayView;
	float firstImageBottom;
	float firstImageTop;
	float firstImageRight;
	float secondImageTop;
	float secondImageBottom;
	float secondImageLeft;
	float secondImageRight;
	private ImageButton leftButton;
	private ImageButton rightButton;
	float secondDragX;
	float secondDragY;
	float firstDragX;
	float firstDragY;
	float firstImageLeft;
	int screenWidth;

	String lockPattern;
	int unlockFired = 0;

	int screenHeight;
	SharedPreferences settings;

	/**
	 * The left button gets a KissAtyTouchListener and the right button a KissAtyDragTouchListener.
	 * Both receive this activity and can read its bound and drag fields.
	 */
	private void setupLeftTouchListener() {
		leftButton.setOnTouchListener(new KissAtyTouchListener(this));
	}

	private void setupRightTouchListener() {
		rightButton.setOnTouchListener(new KissAtyDragTouchListener(this));
	}

	/**
	 * Both bitmaps decode the same drawable, so the two boxes have the same size. The first box
	 * starts at the horizontal center and extends right by one bitmap width; the second ends at
	 * the center and extends left. Both are centered vertically.
	 */
	private void computeLayout() {
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		screenWidth = displaymetrics.widthPixels;

		screenHeight = displaymetrics.heightPixels;

		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_to_unlock_left);
		Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_to_unlock_left);
		// Integer division happens before the float store. For example, a screenHeight of 1920 and
		// a bitmap height of 101 give a top of 960 - 50 = 910 and a bottom of 960 + 50 = 1010.
		firstImageBottom = (screenHeight / 2) + (bitmap1.getHeight() / 2);
		firstImageTop = (screenHeight / 2) - (bitmap1.getHeight() / 2);
		firstImageRight = (screenWidth / 2) + (bitmap1.getWidth());
		firstImageLeft = screenWidth / 2;
		secondImageBottom = (screenHeight / 2) + (bitmap2.getHeight() / 2);
		secondImageTop = (screenHeight / 2) - (bitmap2.getHeight() / 2);
		secondImageLeft = (screenWidth / 2) - bitmap2.getWidth();
		secondImageRight = screenWidth / 2;

	}

	/**
	 * The delay is the sum of every frame's duration, so three frames of 100 ms give 300 ms. The
	 * launch runnable therefore fires once the animation has played through once. The Handler
	 * binds to the calling thread's looper.
	 */
	public void startIntentAfterAnimation(Intent intent) {
		int duration = 0;
		animationView.setImageResource(R.drawable.aty_animation);
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		overlayView.setVisibility(View.VISIBLE);
		animation = (AnimationDrawable) animationView.getDrawable();
		animation.start();
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			duration += animation.getDuration(i);
		}
		new Handler().postDelayed(new KissAtyFinishAndLaunch(this, intent),
				duration);
	}

	/**
	 * Works the same way as startIntentAfterAnimation, but after the summed delay it only runs
	 * KissAtyFinisher and starts no intent.
	 */
	public void playExitAnimation() {
		int duration = 0;
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		overlayView.setVisibility(View.VISIBLE);
		animationView.setImageResource(R.drawable.aty_animation);
		animation = (AnimationDrawable) animationView.getDrawable();
		animation.start();
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			duration += animation.getDuration(i);
		}
		new Handler().postDelayed(new KissAtyFinisher(this), duration);

	}

	/**
	 * A raw List filled in onCreate, with the BlankFragment at index 0 and the StatusFragment at
	 * index 1.
	 */
	private List pages = new ArrayList();
	private ViewPager pager;

	public void showAd() {
	}

	public void preloadAd() {
	}

	public void releaseAd() {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		settings = getSharedPreferences("Setting", MODE_PRIVATE);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When the key is absent, this check defaults to 2, so the screen is not full screen.
		// onWindowFocusChanged defaults the same key to 1, so no collapse happens.
		if (settings.getInt("tongzhilan", 2) == 1) {

			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kiss_aty_layout);
		rootLayout = (RelativeLayout) this.findViewById(R.id.layout);
		leftButton = (ImageButton) this.findViewById(R.id.imageButton1);
		rightButton = (ImageButton) this.findViewById(R.id.imageButton2);
		animationView = (ImageView) this.findViewById(R.id.imageView1);
		overlayView = (ImageView) this.findViewById(R.id.imageView2);
		lockPattern = PatternStore.loadPattern(this);
		int bg = settings.getInt("bg", 1);
		// The default bgID is the same drawable that case 1 uses, so bg 0 with no stored id looks
		// the same as bg 1.
		int bgID = settings.getInt("bgID", R.drawable.slide_to_unlock_left);

		System.out.println("" + bg + "````````````````````````````````````");
		switch (bg) {
		case 0:
			rootLayout.setBackgroundResource(bgID);
			break;
		case 1:
			rootLayout.setBackgroundResource(R.drawable.slide_to_unlock_left);
			break;
		case 2:
			String path = settings.getString("path", null);
			Bitmap bitmap = BitmapLoader.decodeBitmap(path);
			rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
			break;
		default:
			break;
		}

		// Runs before both listeners are attached, so the bounds they read are already computed.
		computeLayout();
		setupRightTouchListener();
		setupLeftTouchListener();
		BlankFragment blankFragment = new BlankFragment();
		pages.add(blankFragment);
		this.pager = (ViewPager) findViewById(R.id.pager1);

		StatusFragment statusFragment = new StatusFragment();
		pages.add(statusFragment);

		FragmentListAdapter pagerAdapter = new FragmentListAdapter(
				getSupportFragmentManager(), pages);

		// A limit equal to pages.size(), which is 2, keeps both fragments alive while the user
		// swipes between them.
		pager.setOffscreenPageLimit(pages.size());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(null);
		// Index 1 is the StatusFragment, so the pager opens on the status page instead of the
		// blank one.
		pager.setCurrentItem(1);
		preloadAd();

		// Math.random() * 10 lies in [0, 10), so chance > 6.0 holds about 40% of the time.
		double chance = Math.random() * 10.0;
		if (chance > 6.0) {
			showAd();
		}
	}

	@Override
	public void onDestroy() {

		double chance = Math.random() * 10.0;
		if (chance > 6.0) {
			releaseAd();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed after calling showAd, so it never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showAd();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// Collapses the status bar through reflection only when tongzhilan is 0. Reflection
		// failures are printed and then ignored.
		if (settings.getInt("tongzhilan", 1) == 0) {
			try {
				Object statusBarManager = this.getSystemService("statusbar");
				Class.forName("android.app.StatusBarManager").getMethod("collapse")
						.invoke(statusBarManager);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
