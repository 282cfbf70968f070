/*
 * Plays rounds through the menu's play button on a fixed board with seeded random, taps cells by
 * screen position, and checks score, falling, sounds, the end of a round and leaving it.
 */
package candy.Candy.Line;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.wiyun.engine.nodes.Director;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameStageTest extends AppHost {
	GameStage stage;

	/** Starts a round on a board with no line: kind (c + 2r) % 6. */
	void play() throws Exception {
		launch();
		// (310, 430) is the menu's play button, which pushes a GameStage.
		tap(310, 430);
		stage = (GameStage) MenuTest.top();
		// Seeded so the refills are the same on every run.
		stage.random = new Random(7);
		for (int c = 0; c < GameStage.COLS; c++) {
			for (int r = 0; r < GameStage.ROWS; r++) {
				// Neighbours differ by 1 along a row and by 2 along a column, so (c + 2r) % 6
				// never repeats three in a line, and no line exists until a test makes one.
				stage.kinds[c][r] = (c + 2 * r) % 6;
			}
		}
	}

	/** Taps the candy at column c, row r (row 0 at the bottom). */
	void tapCell(int c, int r) throws Exception {
		// On 480x800 the board starts at x 30 with its bottom edge at screen y 680, so column c
		// centres at 60 + 60c and row r at 650 - 60r.
		tap(60 + 60 * c, 650 - 60 * r);
	}

	@Test
	public void aSwapThatMakesALineClearsScoresAndTheColumnFalls() throws Exception {
		play();
		// Two 5s at the bottom of column 0 and a 5 at (1, 2): swapping (0, 2) with (1, 2)
		// completes a column of three 5s, 30 points.
		stage.kinds[0][0] = stage.kinds[0][1] = stage.kinds[1][2] = 5;
		// Rows 3 to 8 of column 0 must end up in rows 0 to 5 once the three bottom cells clear.
		int[] above = Arrays.copyOfRange(stage.kinds[0], 3, 9);
		tapCell(0, 2);
		tapCell(1, 2);
		assertEquals(30, stage.score);
		assertArrayEquals(above, Arrays.copyOfRange(stage.kinds[0], 0, 6));
		assertTrue(shadowOf(PubSoundPool.spool).wasResourcePlayed(R.raw.bomb_sound1));
		assertTrue(shadowOf(PubSoundPool.spool).wasResourcePlayed(R.raw.movedown));
	}

	@Test
	public void aSwapThatMakesNoLineSwapsBack() throws Exception {
		play();
		tapCell(3, 3);
		tapCell(3, 4);
		assertEquals(3, stage.kinds[3][3]);
		assertEquals(5, stage.kinds[3][4]);
		assertEquals(0, stage.score);
	}

	@Test
	public void linesThatFormAfterTheFallClearToo() throws Exception {
		play();
		stage.kinds[0][0] = stage.kinds[0][1] = stage.kinds[1][2] = 5;
		// The 4 at (0, 3) drops to (0, 0) after the fall and lines up with the 4s at (1, 0) and
		// (2, 0), a second clear of 30; refills may add more, hence at least 60.
		stage.kinds[0][3] = stage.kinds[1][0] = stage.kinds[2][0] = 4;
		tapCell(0, 2);
		tapCell(1, 2);
		assertTrue(stage.score >= 60);
	}

	void endWith(int score, int sound) throws Exception {
		play();
		stage.score = score;
		// With two seconds left, settle(2) runs the last two ticks, and the one that leaves 1
		// plays the tension sound.
		stage.time = 2;
		settle(2);
		assertEquals(0, stage.time);
		assertTrue(shadowOf(PubSoundPool.spool).wasResourcePlayed(R.raw.clock_tick));
		assertTrue(shadowOf(PubSoundPool.spool).wasResourcePlayed(sound));
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("interstitial requested")));
		// Any touch after time is up leaves the round.
		tapCell(0, 0);
		assertTrue(MenuTest.top() instanceof GameMain);
		// The round has unregistered itself from pause and resume.
		assertNull(app.get().state);
	}

	@Test
	public void theRoundEndsWonAt1000PointsAndShowsAnAd() throws Exception {
		// 1000 is the lowest winning score; 990 is one clear short.
		endWith(1000, R.raw.win);
	}

	@Test
	public void theRoundEndsLostBelow1000PointsAndShowsAnAd() throws Exception {
		endWith(990, R.raw.over);
	}

	@Test
	public void theBackKeyLeavesARoundForTheMenu() throws Exception {
		play();
		back();
		// Only the menu's scene is left after the pop.
		assertEquals(1, Director.getInstance().getScenes().size());
		assertNull(app.get().state);
	}
}
