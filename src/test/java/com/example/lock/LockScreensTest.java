/*
 * Robolectric tests of the lock service and the zipper, drop, kiss and audio lock screens. Touches
 * are synthesized in screen coordinates and dispatched to the activity, so the helpers first find
 * where a view sits on screen. Each unlock ends one of two ways. Either the screen simply
 * finishes, or, when qiyongmima is 0 and a NumCode is saved, it finishes and starts CodeNum2. The
 * audio screen polls a microphone shadow from its own thread, so those tests mix real sleeps with
 * looper idling.
 */
package com.example.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.time.Duration;

/** The lock service and the lock screens. */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("Setting", Context.MODE_PRIVATE);

	private static void touch(Activity screen, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and meta state is 0; the activity routes the
		// event to the view under (x, y).
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags from the middle of the view by (dx, dy), releasing only when asked. */
	private static void drag(Activity screen, View view, float dx, float dy, boolean release) {
		// Screen coordinates are needed because events enter through the activity's window; the
		// drag starts at the view's centre.
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		touch(screen, MotionEvent.ACTION_DOWN, x, y);
		touch(screen, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		if (release) {
			touch(screen, MotionEvent.ACTION_UP, x + dx, y + dy);
		}
	}

	private String nextStarted(Activity screen) {
		// Pops the oldest activity started from this screen, so a second call returns the next
		// one, or null.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	private static int frameOf(ImageView icon) {
		// The drawable records the resource it was created from, which identifies the current
		// zipper frame.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void serviceOpensTheZipperScreenOnScreenOffWhileItRuns() {
		ServiceController<ZyScreenService> service = Robolectric.buildService(ZyScreenService.class).create();
		// The receiver runs on the main looper, so idle() must come before reading what was
		// started.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ZipperAty.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Destroying the service unregisters the receiver, so a second screen-off starts nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Drags the zipper handle, without releasing it, to the middle of the given band. */
	private static void dragHandleToBand(ZipperAty zipper, float band) {
		View handle = zipper.findViewById(R.id.surface);
		int[] at = new int[2];
		handle.getLocationOnScreen(at);
		// dy moves the handle's centre to band × cellHeight on screen. For example, with band 8.5,
		// cellHeight 100, a handle top of 40 and a height of 50, dy is 850 − 40 − 25 = 785.
		drag(zipper, handle, 0, band * zipper.cellHeight - at[1] - handle.getHeight() / 2f, false);
	}

	private ZipperAty zipperDraggedToBand(float band) {
		ZipperAty zipper = Robolectric.buildActivity(ZipperAty.class).setup().get();
		dragHandleToBand(zipper, band);
		return zipper;
	}

	@Test
	public void zipperUnlocksInBandEightWithNoPassword() {
		ZipperAty zipper = zipperDraggedToBand(8.5f);
		// Band 8 shows frame zipper_8 and unlocks while the finger is still down.
		assertEquals(R.drawable.zipper_8, frameOf(zipper.lockIcon));
		assertTrue(zipper.isFinishing());
	}

	@Test
	public void zipperAsksForTheCodeWhenOneIsOn() {
		prefs.edit().putInt("qiyongmima", 0).putString("NumCode", "1234").commit();
		ZipperAty zipper = zipperDraggedToBand(8.5f);
		assertTrue(zipper.isFinishing());
		assertEquals(CodeNum2.class.getName(), nextStarted(zipper));
	}

	@Test
	public void zipperReleasedEarlySnapsBack() {
		ZipperAty zipper = Robolectric.buildActivity(ZipperAty.class).setup().get();
		View handle = zipper.findViewById(R.id.surface);
		int home = handle.getTop();
		dragHandleToBand(zipper, 3.5f);
		assertEquals(R.drawable.zipper_3, frameOf(zipper.lockIcon));
		assertNotEquals(home, handle.getTop());
		// Releasing anywhere before band 8 returns the handle to its first top and the frame to
		// zipper_0.
		touch(zipper, MotionEvent.ACTION_UP, 0, 0);
		assertEquals(home, handle.getTop());
		assertEquals(R.drawable.zipper_0, frameOf(zipper.lockIcon));
		assertFalse(zipper.isFinishing());
	}

	@Test
	public void dropUnlocksOnlyPastAThirdOfTheWidth() {
		DropAty drop = Robolectric.buildActivity(DropAty.class).setup().get();
		// Away from the screen's origin, a short drag still does not unlock.
		View button = drop.imageButton;
		int away = (int) drop.screenWidth / 2;
		button.layout(0, away, button.getWidth(), away + button.getHeight());
		drag(drop, button, 10, 0, true);
		assertFalse(drop.isFinishing());
		// A quarter of the width stays under the threshold, while a third plus 10 px passes it.
		// For example, a width of 480 gives drags of 120 (stays) and 170 (past 160, unlocks).
		drag(drop, drop.imageButton, drop.screenWidth / 4, 0, true);
		assertFalse(drop.isFinishing());
		drag(drop, drop.imageButton, drop.screenWidth / 3 + 10, 0, true);
		assertTrue(drop.isFinishing());
	}

	@Test
	public void dropAsksOnlyForTheCodeWhenAPatternIsAlsoSaved() {
		prefs.edit().putInt("qiyongmima", 0).putString("NumCode", "1234").commit();
		app.getSharedPreferences("PreferencesLockPattern", Context.MODE_PRIVATE).edit()
				.putString("KeyLockPattern", "159").commit();
		DropAty drop = Robolectric.buildActivity(DropAty.class).setup().get();
		drag(drop, drop.imageButton, drop.screenWidth / 3 + 10, 0, true);
		assertEquals(CodeNum2.class.getName(), nextStarted(drop));
		// Only one activity is started: the number code takes precedence over the saved pattern.
		assertNull(shadowOf(drop).getNextStartedActivity());
	}

	@Test
	public void kissPlaysTheAnimationThenCloses() {
		KissAty kiss = Robolectric.buildActivity(KissAty.class).setup().get();
		assertEquals(1, ((ViewPager) kiss.findViewById(R.id.pager1)).getCurrentItem());
		View left = kiss.findViewById(R.id.imageButton1);
		View right = kiss.findViewById(R.id.imageButton2);
		// A short 10 px drag of the left button alone does not start the animation.
		drag(kiss, left, 10, 0, true);
		assertFalse(((ImageView) kiss.findViewById(R.id.imageView1)).getDrawable() instanceof AnimationDrawable);
		// Dragging the right button onto the left one's right edge, without releasing, starts the
		// animation. The screen closes once 300 ms of looper time have passed.
		drag(kiss, right, left.getRight() - right.getLeft(), 0, false);
		assertTrue(((ImageView) kiss.findViewById(R.id.imageView1)).getDrawable() instanceof AnimationDrawable);
		assertFalse(kiss.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(kiss.isFinishing());
	}

	/** The microphone: Robolectric's MediaRecorder reports 0, this one reports the given amplitude. */
	@Implements(MediaRecorder.class)
	public static class ShadowMicrophone extends ShadowMediaRecorder {
		/**
		 * Static because Robolectric creates the shadow instances itself; tests set the level
		 * before or while the screen polls.
		 */
		static int amplitude;

		@Implementation
		protected int getMaxAmplitude() {
			return amplitude;
		}
	}

	/** Lets the recorder poll the given amplitude for up to five seconds, or until the screen closes. */
	private static void hear(MainActivity audio, int amplitude) throws InterruptedException {
		ShadowMicrophone.amplitude = amplitude;
		// Up to 500 rounds, each sleeping 10 ms for the polling thread and advancing looper time
		// by 200 ms so that posted delays elapse.
		for (int i = 0; i < 500 && !audio.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	@Test
	@Config(shadows = ShadowMicrophone.class)
	public void onlyALoudSoundUnlocksTheAudioScreen() throws InterruptedException {
		// An amplitude of 4000 must stay below the unlock level through a second of looper time;
		// 20000 later unlocks.
		ShadowMicrophone.amplitude = 4000;
		MainActivity audio = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(audio.isFinishing());
		hear(audio, 20000);
		assertTrue(audio.isFinishing());
		// A direct unlock leaves LockState.unlockState at 0.
		assertEquals(0, LockState.unlockState);
	}

	@Test
	@Config(shadows = ShadowMicrophone.class)
	public void loudSoundAsksForTheCodeWhenOneIsOn() throws InterruptedException {
		prefs.edit().putInt("qiyongmima", 0).putString("NumCode", "1234").commit();
		MainActivity audio = Robolectric.buildActivity(MainActivity.class).setup().get();
		hear(audio, 20000);
		assertEquals(CodeNum2.class.getName(), nextStarted(audio));
	}

	@Test
	@Config(shadows = ShadowMicrophone.class)
	public void leavingTheAudioScreenEndsItsMonitor() throws InterruptedException {
		ShadowMicrophone.amplitude = 0;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().stop().destroy();
		// Each MainLoaderThread belonging to this activity must end within 2 s of destroy.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MainLoaderThread && ((MainLoaderThread) thread).activity == controller.get()) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void unlockPlaysTheSoundWhenItIsOn() {
		// Empty media info for every source lets the shadow player reach STARTED.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// shengxiao 0 turns the unlock sound on. Clearing the static player ensures the assertion
		// sees the one this unlock created.
		prefs.edit().putInt("shengxiao", 0).commit();
		SoundPlayer.player = null;
		zipperDraggedToBand(8.5f);
		MediaPlayer player = SoundPlayer.player;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}

	@Test
	public void lockScreenIsFullScreenWithTheStatusBarOff() {
		// With no tongzhilan saved, the window is not full screen; tongzhilan 1 adds
		// FLAG_FULLSCREEN.
		assertEquals(0, Robolectric.buildActivity(ZipperAty.class).setup().get().getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs.edit().putInt("tongzhilan", 1).commit();
		assertNotEquals(0, Robolectric.buildActivity(ZipperAty.class).setup().get().getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
