/*
 * Plays the packaged game end to end under Robolectric through GameDriver. Each test gets a fresh
 * MainActivity from start and tears it down in stop, then taps document coordinates, presses Back,
 * pauses and resumes the activity, and checks the current document, elements found by path,
 * pixels, audio and dialogs. Waiting goes through runUntil against real time, since the game moves
 * on by itself. play and hitJerry take a test from the home screen into a game and to one scored
 * hit, so the tests that need a running game start alike.
 */
package tom.and.jerry.the.war;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.game.Document;
import app.game.GameView;
import app.scene.Container;
import app.ui.element.AnimatedElement;
import app.ui.element.SpriteSheet;
import app.ui.element.TextElement;
import tom.and.jerry.screen.GameOverScreen;
import tom.and.jerry.screen.HomeScreen;
import tom.and.jerry.screen.PlayScreen;

/** The game's jobs, played from MainActivity by touches and Back. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own driver.
	 */
	private final GameDriver driver = new GameDriver();
	private MainActivity activity;

	@Before
	public void start() {
		activity = driver.start();
	}

	@After
	public void stop() {
		// Runs the teardown callbacks in lifecycle order after every test, whether it passed or
		// failed.
		driver.controller().pause().stop().destroy();
	}

	private Container find(String path) {
		return driver.document().findByPath(path);
	}

	private AnimatedElement actor(String id) {
		// Looks up an element by id among the children of the element whose id is Main.
		return (AnimatedElement) find("/[@id=Main]/[@id=" + id + "]");
	}

	private Document play() throws Exception {
		// (160, 184) is where the home screen's Play button is tapped, as
		// playShowsLoadingThenThePlayScreen also does.
		driver.tapDocument(160, 184);
		// The new screen is built while the game keeps running, so this waits up to 10 s for it.
		assertTrue(driver.runUntil(() -> driver.document() instanceof PlayScreen, 10000));
		return driver.document();
	}

	/** Drags Tom so that the ball meets Jerry, and releases; retries until a hit scores. */
	private void hitJerry(Document stage) throws Exception {
		// Stops once leve is no longer 0, or after six tries.
		for (int attempt = 0; attempt < 6 && (int) stage.getProperty("leve") == 0; attempt++) {
			AnimatedElement jerry = actor("Jerry");
			// Waits up to 20 s until Jerry is in take, between x 40 and 200, and no ball is still
			// falling.
			assertTrue(driver.runUntil(() -> jerry.isCurrent("take") && jerry.getX() > 40
					&& jerry.getX() < 200 && !(Boolean) actor("Ball").getProperty("drop"), 20000));
			// A drag moves Tom by the finger's offset, and the ball sits 130 units right of Tom,
			// as draggingTomAimsAndReleasingThrows shows. So Tom at Jerry's x - 149 puts the ball
			// at Jerry's x - 19.
			float tomX = actor("Tom").getX(), target = jerry.getX() - 149;
			// Grabs Tom 60 units right of his x at y 300. Dragging to target + 60 then leaves his
			// x at target.
			driver.touchDocument(MotionEvent.ACTION_DOWN, tomX + 60, 300);
			driver.touchDocument(MotionEvent.ACTION_MOVE, target + 60, 300);
			driver.touchDocument(MotionEvent.ACTION_UP, target + 60, 300);
			// Gives each throw 1.5 s to score. A miss is not asserted here; the loop condition
			// checks again.
			driver.runUntil(() -> (int) stage.getProperty("leve") > 0, 1500);
		}
		// However many tries it took, exactly one hit must have scored.
		assertEquals(1, (int) stage.getProperty("leve"));
	}

	@Test
	public void startShowsHomeFullScreenWithBanner() {
		assertTrue(driver.document() instanceof HomeScreen);
		// The FLAG_FULLSCREEN bit must be set on the window.
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		android.view.ViewGroup main = (android.view.ViewGroup) ((android.view.ViewGroup) activity
				.findViewById(android.R.id.content)).getChildAt(0);
		// The game view comes first in the layout and the banner second.
		assertTrue(main.getChildAt(0) instanceof GameView);
		assertTrue(main.getChildAt(1) instanceof AdView);
		// The banner's bottom edge meets the layout's bottom edge.
		assertEquals(main.getHeight(), main.getChildAt(1).getBottom());
		// The Play button shows its blue background.
		int pixel = driver.screenshot().getPixel(90, 170);
		assertEquals(0xFF1565C0, pixel);
	}

	@Test
	public void volumeTogglesFrameAndMute() {
		AudioManager audio = activity.getAudioManager();
		SpriteSheet volume = (SpriteSheet) find("/[@id=Volume]");
		// (280, 40) in document units is the volume control. Each tap flips its frame between 0
		// and 1 and mutes or unmutes the music stream to match.
		driver.tapDocument(280, 40);
		assertEquals(1, volume.getCurrentFrame());
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		driver.tapDocument(280, 40);
		assertEquals(0, volume.getCurrentFrame());
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void playShowsLoadingThenThePlayScreen() throws Exception {
		Container loading = find("/[@id=Loading]");
		// The loading element turns enabled at the tap itself, before the play screen exists.
		assertFalse(loading.isEnabled());
		driver.tapDocument(160, 184);
		assertTrue(loading.isEnabled());
		assertTrue(driver.runUntil(() -> driver.document() instanceof PlayScreen, 10000));
		assertTrue(actor("Jerry").isCurrent("start") || actor("Jerry").isCurrent("take"));
	}

	@Test
	public void exitAndBackAskBeforeExiting() throws Exception {
		// Turns System.exit into a catchable exception. checkPermission allows everything else,
		// and checkExit throws with the exit status in the message.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// (160, 254) is the Exit button, whose tap shows an AlertDialog.
			driver.tapDocument(160, 254);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The negative button closes the dialog and leaves the activity running.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			driver.run(50);
			assertFalse(dialog.isShowing());
			assertFalse(activity.isFinishing());
			// Back builds a new dialog rather than showing the old one again.
			driver.back();
			AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
			assertNotSame(dialog, again);
			assertTrue(again.isShowing());
			try {
				// The positive button calls System.exit(0), which arrives as the
				// SecurityException. fail throws an AssertionError, which this catch does not
				// take, so it still fails the test.
				again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				driver.run(50);
				fail("Yes did not exit");
			} catch (SecurityException exit) {
				assertEquals("exit 0", exit.getMessage());
			}
			// The activity was told to finish before the exit call.
			assertTrue(activity.isFinishing());
		} finally {
			// Removes the manager even when an assertion fails, so it does not outlive this test.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void draggingTomAimsAndReleasingThrows() throws Exception {
		Document stage = play();
		AnimatedElement tom = actor("Tom"), ball = actor("Ball");
		float tomX = tom.getX(), ballY = ball.getY();
		// A 30-unit drag right moves Tom 30 units.
		driver.touchDocument(MotionEvent.ACTION_DOWN, tomX + 60, 300);
		driver.touchDocument(MotionEvent.ACTION_MOVE, tomX + 90, 300);
		// The ball follows Tom 130 units to his right while he is dragged.
		assertEquals(tomX + 30, tom.getX(), 0.5f);
		assertEquals(tom.getX() + 130, ball.getX(), 0.5f);
		assertTrue(ball.isVisible());
		driver.touchDocument(MotionEvent.ACTION_UP, tomX + 90, 300);
		// The release throws: one ball is counted and the ball is marked as dropping.
		assertEquals(1, (int) stage.getProperty("totalBall"));
		assertTrue((Boolean) ball.getProperty("drop"));
		// Within 2 s the ball climbs more than 100 units and shrinks. Within 4 more seconds its
		// drop ends and it hides.
		assertTrue(driver.runUntil(() -> ball.getY() < ballY - 100, 2000));
		assertTrue(ball.getScaleX() < 1);
		assertTrue(driver.runUntil(() -> !(Boolean) ball.getProperty("drop"), 4000));
		assertFalse(ball.isVisible());
	}

	@Test
	public void hittingJerryWithFoodScoresAndDropsTheFood() throws Exception {
		Document stage = play();
		AnimatedElement jerry = actor("Jerry");
		hitJerry(stage);
		assertEquals("Score: 1", ((TextElement) find("/[@id=Main]/[@id=Leve]")).getText());
		assertEquals(9, (int) jerry.getProperty("v"));
		// The break effect may already be past break and in hide when this runs, so either state
		// passes.
		assertTrue(actor("BallBreak").isCurrent("break") || actor("BallBreak").isCurrent("hide"));
		Container food = find("/[@id=Main]/[@id=Food]");
		// The flags latch across polls, since the food's fall and Jerry's run pass quickly. The
		// wait ends when Jerry is back in start after having run.
		boolean[] seen = new boolean[2];
		assertTrue(driver.runUntil(() -> {
			seen[0] |= food.getY() > 100;
			seen[1] |= jerry.isCurrent("run");
			return seen[1] && jerry.isCurrent("start");
		}, 8000));
		assertTrue(seen[0]);
		assertTrue(food.isVisible());
		// The food then sits 30 units right of Jerry.
		assertEquals(jerry.getX() + 30, food.getX(), 0.5f);
	}

	@Test
	public void jerryCrossingWithFoodEndsTheGame() throws Exception {
		play();
		AnimatedElement jerry = actor("Jerry");
		Container main = find("/[@id=Main]"), tom = actor("Tom");
		// A tap at (70, 300) throws once without aiming, so the test only has to wait for Jerry's
		// win.
		driver.tapDocument(70, 300);
		assertTrue(driver.runUntil(() -> jerry.isCurrent("win"), 20000));
		// Reaches through main's private audio field to its AudioTrack, since neither is exposed.
		AudioTrack sound = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "audio"), "track");
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, sound.getPlayState());
		assertTrue(tom.isPaused());
		// Within 5 s the game-over screen appears, showing a score of 0 and the single ball
		// thrown.
		assertTrue(driver.runUntil(() -> driver.document() instanceof GameOverScreen, 5000));
		assertEquals("Score: 0", ((TextElement) find("/[@id=Main]/[@id=Score]")).getText());
		assertEquals("Total Ball: 1", ((TextElement) find("/[@id=Main]/[@id=TotalBall]")).getText());
	}

	@Test
	public void backAndActivityPauseTogglePause() throws Exception {
		play();
		Container main = find("/[@id=Main]"), pause = find("/[@id=PauseView]");
		// The first Back pauses Main and shows PauseView; the second undoes both.
		driver.back();
		assertTrue(main.isPaused());
		assertTrue(pause.isEnabled());
		driver.back();
		assertFalse(main.isPaused());
		assertFalse(pause.isEnabled());
		// Pausing the activity twice still leaves the game paused once.
		driver.controller().pause();
		driver.controller().pause();
		assertTrue(main.isPaused());
		// Resuming the activity keeps the game paused; only the on-screen resume tap at (160, 184)
		// unpauses it.
		driver.controller().resume();
		assertTrue(main.isPaused());
		driver.tapDocument(160, 184);
		assertFalse(main.isPaused());
		assertFalse(pause.isEnabled());
		driver.back();
		// From the pause view, (160, 254) leads back to the home screen.
		driver.tapDocument(160, 254);
		assertTrue(driver.document() instanceof HomeScreen);
	}

	@Test
	public void gameOverPlaysAgainAndReplaysTom() throws Exception {
		play();
		// Game over arrives without any input within 20 s.
		assertTrue(driver.runUntil(() -> driver.document() instanceof GameOverScreen, 20000));
		AnimatedElement tom = actor("Tom");
		assertTrue(driver.runUntil(() -> tom.isCurrent("stand"), 3000));
		// After Tom reaches stand, a tap at (160, 80) sends him back to start.
		driver.tapDocument(160, 80);
		assertTrue(tom.isCurrent("start"));
		Container loading = find("/[@id=Main]/[@id=Loading]");
		// (160, 274) plays again: loading turns on at once, and the new play screen starts with no
		// balls thrown.
		driver.tapDocument(160, 274);
		assertTrue(loading.isEnabled());
		assertTrue(driver.runUntil(() -> driver.document() instanceof PlayScreen, 10000));
		assertEquals(0, (int) driver.document().getProperty("totalBall"));
	}

	@Test
	public void lifecycleReachesTheDocumentAndBackAsksTheInterstitial() {
		Document home = driver.document();
		driver.controller().pause();
		// Pausing and resuming the activity pauses and resumes the current document.
		assertTrue(home.isPaused());
		driver.controller().resume();
		assertFalse(home.isPaused());
		driver.back();
		// With no interstitial loaded under Robolectric, Back still ends with a dialog showing.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		assertFalse(interstitial.isLoaded());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aPlayScreenBuiltWhilePausedShowsOnResume() throws Exception {
		Document home = driver.document();
		driver.tapDocument(160, 184);
		// The activity pauses just after the Play tap, while the play screen is still being built.
		driver.controller().pause();
		// Waits on the home screen's private ready flag, since the shown document does not change
		// while the activity is paused.
		assertTrue(driver.runUntil(() -> ReflectionHelpers.<Boolean>getField(home, "ready"), 10000));
		assertSame(home, driver.document());
		driver.controller().resume();
		// Resuming swaps in the play screen and empties the home screen's children.
		assertTrue(driver.document() instanceof PlayScreen);
		assertEquals(0, home.getChildren().size());
	}

	@Test
	public void aSecondThrowDuringAFallIsIgnored() throws Exception {
		Document stage = play();
		AnimatedElement ball = actor("Ball");
		// The second tap comes 200 ms later, while the first ball is still falling.
		driver.tapDocument(70, 300);
		driver.run(200);
		driver.tapDocument(70, 300);
		// The second throw is ignored: one ball is counted, and the first ball is still dropping
		// above y 200.
		assertEquals(1, (int) stage.getProperty("totalBall"));
		assertTrue((Boolean) ball.getProperty("drop"));
		assertTrue(ball.getY() < 200);
	}

	@Test
	public void aHitScoresOnlyWhileJerryCarriesFood() throws Exception {
		Document stage = play();
		AnimatedElement jerry = actor("Jerry"), ball = actor("Ball");
		// goTo sets Jerry's state directly, and notify fakes a collision without a throw.
		jerry.goTo("wait");
		ball.notify("collision", jerry, null);
		// In wait the ball still breaks, but nothing is scored.
		assertTrue(actor("BallBreak").isCurrent("break"));
		assertEquals(0, (int) stage.getProperty("leve"));
		// In take the same collision scores and sends Jerry to wait.
		jerry.goTo("take");
		ball.notify("collision", jerry, null);
		assertEquals(1, (int) stage.getProperty("leve"));
		assertTrue(jerry.isCurrent("wait"));
	}

	@Test
	public void jerryRestartsAtTheLeftAfterARun() throws Exception {
		play();
		AnimatedElement jerry = actor("Jerry");
		Container food = find("/[@id=Main]/[@id=Food]");
		jerry.goTo("run");
		// Jerry is placed at x 300 while in run, to hurry the run's end.
		jerry.setX(300);
		assertTrue(driver.runUntil(() -> jerry.isCurrent("start"), 2000));
		// After the run he restarts left of x 0 at y 50, with the food visible again.
		assertTrue(jerry.getX() < 0);
		assertEquals(50, jerry.getY(), 0);
		assertTrue(food.isVisible());
	}
}
