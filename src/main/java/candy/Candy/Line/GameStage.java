/*
 * Runs a round with kinds as the model and cells as sprites that mirror it only when show runs.
 * The constructor fills the board with no line, builds the sprites, registers for pause and resume
 * and starts a one-shot clock that tick reschedules every second until time reaches 0. A touch
 * either moves the selection or swaps two neighbours, then clearLines and fall repeat until
 * nothing clears, or the swap is undone. back and the back key stop the clock, unregister and pop
 * the scene.
 */
package candy.Candy.Line;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

/**
 * One 60 s round on a 7x9 board of 6 kinds of candy. Tap a candy, then one of its four
 * neighbours to swap them: each row or column line of 3 or more of one kind clears for 10 points
 * a candy, the candies above fall and new ones fill from the top, while lines form. A swap that
 * makes no line is undone.
 */
public class GameStage extends PubLayer implements ActivityState {
	/**
	 * TIME counts one-second ticks; WIN_SCORE only chooses the sound played at the end.
	 */
	static final int COLS = 7, ROWS = 9, KINDS = 6, TIME = 60, WIN_SCORE = 1000;
	/** kinds[col][row], row 0 at the bottom; -1 while a cleared cell waits for the fall. */
	int[][] kinds = new int[COLS][ROWS];
	/**
	 * Package access so a caller can seed it; the first fill and every refill draw from it.
	 */
	Random random = new Random();
	/**
	 * selCol -1 means nothing is selected; selRow matters only when selCol >= 0.
	 */
	int score, time = TIME, selCol = -1, selRow;
	private Sprite[][] cells = new Sprite[COLS][ROWS];
	private Sprite sSelect;
	private Label lScore, lTime;
	private WYRect rBoard;
	/**
	 * Side of one cell, 60 design units scaled by fw: 60 px on a 480-wide screen, making the board
	 * 420 wide.
	 */
	private float cell;
	/**
	 * A one-shot timer calling tick; it is scheduled again each second rather than repeating, so
	 * unscheduling it stops the count.
	 */
	private TargetSelector clock = new TargetSelector(this, "tick(float)", new Object[] { 0f });

	public GameStage(GameManager pg) {
		super(pg);
		cell = fw * 60;
		// Centred across, bottom edge 120 design units up: on 480x800 it spans x 30 to 450 and y
		// 120 to 660.
		rBoard = WYRect.make((ws.width - cell * COLS) / 2, fh * 120, cell * COLS, cell * ROWS);
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height), PubTexture2D.make(PubTextureManager.game_bg));
		lScore = Label.make("");
		// Score sits at the top left and time at the top right, 80 design units below the top
		// edge; both get their text only in show.
		place(this, lScore, WYRect.make(fw * 20, ws.height - fh * 80, fw * 200, fh * 40), 1);
		lTime = Label.make("");
		place(this, lTime, WYRect.make(ws.width - fw * 220, ws.height - fh * 80, fw * 200, fh * 40), 1);
		for (int c = 0; c < COLS; c++) {
			for (int r = 0; r < ROWS; r++) {
				// Redraws a cell until it ends no line with the two cells to its left or below;
				// cells fill column by column from the bottom, so those neighbours are already set
				// and the starting board has no line.
				do {
					kinds[c][r] = random.nextInt(KINDS);
				} while (rowLine(c, r) || columnLine(c, r));
				// The sprite starts with no texture; show sets it once the whole board is filled.
				cells[c][r] = (Sprite) of_create_label_sprite(cellRect(c, r), null, 2);
			}
		}
		show();
		setTouchEnabled(true);
		setKeyEnabled(true);
		// The activity now tells this round about pause and resume, so the clock can stop while
		// paused; back clears it again.
		g.act.setStateMonitor(this);
		PubSoundPool.playAction(PubSoundPool.sound_ready);
		// The first tick comes one second after the round opens.
		scheduleOnce(clock, 1);
	}

	private WYRect cellRect(int c, int r) {
		return WYRect.make(rBoard.minX() + c * cell, rBoard.minY() + r * cell, cell, cell);
	}

	/** Brings the sprites and labels up to the board, the score and the time. */
	void show() {
		for (int c = 0; c < COLS; c++) {
			for (int r = 0; r < ROWS; r++) {
				// Every cell must hold 0 to KINDS - 1 here; the touch handler calls show only
				// after fall has refilled each -1 that clearLines left.
				cells[c][r].setTexture(PubTexture2D.make(PubTextureManager.candy[kinds[c][r]]));
			}
		}
		lScore.setText("Score " + score);
		lTime.setText(time == 0 ? "Time up" : "Time " + time);
	}

	/**
	 * Counts one second down. For times 10 to 1 it plays the tension sound; at 0 it is not
	 * rescheduled, so time stays 0 and the next touch leaves the round.
	 */
	public void tick(float v) {
		time--;
		if (time > 0) {
			if (time <= 10) {
				PubSoundPool.playAction(PubSoundPool.sound_time_tension);
			}
			scheduleOnce(clock, 1);
		} else {
			// Drops the highlight so no half-made swap stays on screen after time is up.
			select(-1, 0);
			PubSoundPool.playAction(score >= WIN_SCORE ? PubSoundPool.sound_gamewin : PubSoundPool.sound_gamefail);
			g.act.showAd();
		}
		show();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Once time is up, any touch leaves the round.
		if (time == 0) {
			back();
			return true;
		}
		// convertToGL maps the touch into the layer's space, the one rBoard is measured in.
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (!rBoard.containsPoint(p)) {
			return true;
		}
		// The cell index is the floored offset over cell: on 480x800 a point at (150, 270) gives c
		// = (150 - 30) / 60 = 2 and r = (270 - 120) / 60 = 2.
		int c = (int) ((p.x - rBoard.minX()) / cell), r = (int) ((p.y - rBoard.minY()) / cell);
		// A second tap swaps only with one of the four side neighbours of the selection, Manhattan
		// distance 1; any other tap, a diagonal or the selected cell itself, moves the selection
		// there.
		if (selCol >= 0 && Math.abs(c - selCol) + Math.abs(r - selRow) == 1) {
			int c0 = selCol, r0 = selRow;
			// The selection is dropped before the swap, so it is gone whether or not the swap
			// stands.
			select(-1, 0);
			swap(c0, r0, c, r);
			// Clear and fall repeat until nothing clears, so lines made by falling candies clear
			// and score too.
			if (clearLines()) {
				do {
					fall();
				} while (clearLines());
			} else {
				// No line: the same swap again restores both cells, and the score is untouched.
				swap(c0, r0, c, r);
			}
			// Sprites are refreshed once, after the whole cascade, so only the settled board
			// shows.
			show();
		} else {
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			select(c, r);
		}
		return true;
	}

	/**
	 * Keeps at most one highlight sprite: the old one is removed before a new one is made, and c <
	 * 0 leaves none.
	 */
	private void select(int c, int r) {
		selCol = c;
		selRow = r;
		if (sSelect != null) {
			removeChild(sSelect, true);
			sSelect = null;
		}
		if (c >= 0) {
			sSelect = (Sprite) of_create_label_sprite(cellRect(c, r), PubTexture2D.make(PubTextureManager.select), 1);
		}
	}

	private void swap(int c0, int r0, int c1, int r1) {
		int k = kinds[c0][r0];
		kinds[c0][r0] = kinds[c1][r1];
		kinds[c1][r1] = k;
	}

	/** Whether (c, r) ends three of one kind along its row, leftwards. */
	private boolean rowLine(int c, int r) {
		// Looks only leftwards, so a run of 4 is found twice, at its third and at its fourth cell.
		return c >= 2 && kinds[c - 1][r] == kinds[c][r] && kinds[c - 2][r] == kinds[c][r];
	}

	/** Whether (c, r) ends three of one kind along its column, downwards. */
	private boolean columnLine(int c, int r) {
		return r >= 2 && kinds[c][r - 1] == kinds[c][r] && kinds[c][r - 2] == kinds[c][r];
	}

	/** Clears every row and column line of 3 or more and scores it; false when there is none. */
	boolean clearLines() {
		// Cells are marked first and cleared after, so a cell in both a row and a column line
		// counts once: an L of three across and three up sharing a corner clears 5 cells for 50
		// points.
		boolean[][] line = new boolean[COLS][ROWS];
		int count = 0;
		for (int c = 0; c < COLS; c++) {
			for (int r = 0; r < ROWS; r++) {
				if (rowLine(c, r)) {
					line[c][r] = line[c - 1][r] = line[c - 2][r] = true;
				}
				if (columnLine(c, r)) {
					line[c][r] = line[c][r - 1] = line[c][r - 2] = true;
				}
			}
		}
		for (int c = 0; c < COLS; c++) {
			for (int r = 0; r < ROWS; r++) {
				if (line[c][r]) {
					// -1 marks the gap that fall closes.
					kinds[c][r] = -1;
					count++;
				}
			}
		}
		if (count > 0) {
			// 10 points a cleared cell, so one line of 3 gives 30.
			score += 10 * count;
			PubSoundPool.playAction(PubSoundPool.sound_clear);
		}
		return count > 0;
	}

	/** The candies above each gap fall into it and new ones fill the top. */
	private void fall() {
		// Per column, moves the kept candies down in their order, then draws new kinds for the
		// rows left at the top: a column starting 5, -1, -1, 2 starts 5, 2 and gets two new draws
		// at the top.
		for (int c = 0; c < COLS; c++) {
			int to = 0;
			for (int r = 0; r < ROWS; r++) {
				if (kinds[c][r] >= 0) {
					// to never passes r, so a write never lands on a cell that has not been read
					// yet.
					kinds[c][to++] = kinds[c][r];
				}
			}
			while (to < ROWS) {
				kinds[c][to++] = random.nextInt(KINDS);
			}
		}
		PubSoundPool.playAction(PubSoundPool.sound_movedown);
	}

	@Override
	public boolean wyKeyDown(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return false;
	}

	/** Back to the menu. */
	private void back() {
		// The clock stops and the activity drops this round before the scene goes, so no tick or
		// resume reaches a layer no longer shown.
		unschedule(clock);
		g.act.setStateMonitor(null);
		Director.getInstance().popScene();
	}

	public void act_pause() {
		unschedule(clock);
	}

	public void act_resume() {
		unschedule(clock);
		// A round already at 0 gets no new tick, so time never goes below 0.
		if (time > 0) {
			scheduleOnce(clock, 1);
		}
	}
}
