/*
 * Drives the main menu by screen taps: the settings dialog and its sound and music switches, play,
 * help, the back key's rating prompt with its two answers, and pausing and resuming a round.
 */
package candy.Candy.Line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenuTest extends AppHost {
	static Node top() {
		// Each scene's first child is the layer that fills it.
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

	static boolean playing() {
		// False when no music player exists yet.
		return PubSoundPool.mp != null && PubSoundPool.mp.isPlaying();
	}

	@Test
	public void settingsFlipSoundAndMusicAndClose() throws Exception {
		launch();
		GameMain menu = (GameMain) top();
		// (360, 633) is the settings button; the dialog covers the menu until closed.
		tap(360, 633);
		assertTrue(menu.isDialog);
		// A tap on play while the dialog shows pushes no scene.
		tap(310, 430);
		assertEquals("the menu's buttons wait for the dialog", 1, Director.getInstance().getScenes().size());
		// (260, 460) is the sound switch: it turns sound off, saves it and swaps its texture.
		tap(260, 460);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app.get()).getBoolean("sound", true));
		assertFalse(PubSoundPool._sound);
		assertEquals(PubTextureManager.button_vol_close, menu.sVol.getTexture().name);
		// (260, 380) is the music switch, pressed twice: off stops the player, on starts it again.
		tap(260, 380);
		assertFalse(PubSoundPool._music);
		assertFalse(playing());
		assertEquals(PubTextureManager.button_music_close, menu.sMusic.getTexture().name);
		tap(260, 380);
		assertTrue(PubSoundPool._music);
		assertTrue(playing());
		// (430, 250) is the dialog's close button; after it, sWin is no longer among the menu's
		// children.
		tap(430, 250);
		assertFalse(menu.isDialog);
		assertFalse(menu.getChildren().contains(menu.sWin));
	}

	@Test
	public void playPushesAGameStage() throws Exception {
		launch();
		tap(310, 430);
		assertEquals(2, Director.getInstance().getScenes().size());
		assertTrue(top() instanceof GameStage);
	}

	@Test
	public void helpShowsAndATouchOrBackLeavesIt() throws Exception {
		launch();
		// (430, 625) is the help button.
		tap(430, 625);
		assertTrue(top() instanceof Help);
		// A touch anywhere on help leaves it, even at a corner.
		tap(10, 10);
		assertTrue(top() instanceof GameMain);
		tap(430, 625);
		back();
		assertTrue(top() instanceof GameMain);
		// Back on help leaves help only: no rating prompt opens and the activity keeps running.
		assertFalse(app.get().isFinishing() || dialog() != null);
	}

	@Test
	public void backAsksForARatingAndMaybeLaterFinishes() throws Exception {
		launch();
		// Back on the menu with no rating saved opens the rating prompt.
		back();
		assertTrue(dialog() instanceof AlertDialog);
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
		assertTrue(app.get().isFinishing());
		assertFalse(app.get().getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("rating", false));
	}

	@Test
	public void rateNowOpensTheMarketAndRemembersIt() throws Exception {
		launch();
		back();
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(0);
		assertEquals("market://details?id=candy.Candy.Line",
				shadowOf(app.get()).getNextStartedActivity().getData().toString());
		assertTrue(app.get().getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("rating", false));
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void pauseAndResumeStopAndRestartTheEngineMusicAndClock() throws Exception {
		launch();
		tap(310, 430);
		GameStage stage = (GameStage) top();
		MediaPlayer before = PubSoundPool.mp;
		// Three seconds paused: the engine and music stop and the clock does not tick, so time
		// stays full.
		app.pause();
		settle(3);
		assertTrue(Director.getInstance().isPaused());
		assertFalse(playing());
		assertEquals(GameStage.TIME, stage.time);
		app.resume();
		// Two seconds after resume the clock has ticked twice.
		settle(2);
		assertFalse(Director.getInstance().isPaused());
		assertTrue(playing());
		// Resume makes a new player, so the one from before the pause has been released.
		assertEquals("the old player is released", ShadowMediaPlayer.State.END, shadowOf(before).getState());
		assertEquals(GameStage.TIME - 2, stage.time);
	}
}
