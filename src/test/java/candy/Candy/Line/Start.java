/*
 * Replays a script of player actions against a launched app and prints a text snapshot after the
 * launch and after each action. The snapshot walks every engine scene's nodes and the showing
 * dialog's views, then adds music and sound state, activities started since the last snapshot, new
 * Ads and XTAD log lines, and whether the activity is finishing. A GameStage prints as a grid of
 * kinds instead of its candy sprites.
 */
package candy.Candy.Line;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Follows the input lines of the file named by -Dinput (tap X Y, back, wait S, pause, resume) in
 * the started app and prints after each what shows. Run by README's start command, not by the
 * test suite.
 */
public class Start extends AppHost {
	/**
	 * Index of the first log line not printed yet, so each snapshot shows only new lines.
	 */
	int logged;

	@Test
	public void start() throws Exception {
		launch();
		print("start");
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("input")));
		for (String line; (line = in.readLine()) != null;) {
			// Splits on runs of whitespace; an empty line yields one empty word and is skipped
			// below.
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("tap")) {
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("back")) {
				back();
			} else if (w[0].equals("wait")) {
				settle(Float.parseFloat(w[1]));
			} else if (w[0].equals("pause")) {
				app.pause();
			} else if (w[0].equals("resume")) {
				app.resume();
			} else {
				// Unknown commands are skipped with no settle and no print.
				continue;
			}
			// Each command ends with a drain of the looper so its effects show.
			settle(0);
			print(line.trim());
		}
	}

	void print(String command) {
		StringBuilder s = new StringBuilder("== " + command + "\n");
		for (Scene scene : Director.getInstance().getScenes()) {
			s.append("scene\n");
			node(s, scene, "  ");
		}
		if (dialog() != null) {
			s.append("dialog\n");
			view(s, dialog().getWindow().getDecorView(), "  ");
		}
		s.append("music " + (PubSoundPool._music ? "on" : "off") + (PubSoundPool.mp != null
				&& PubSoundPool.mp.isPlaying() ? ", playing" : "") + "; sound " + (PubSoundPool._sound ? "on" : "off") + "\n");
		// getNextStartedActivity consumes each intent, so each start prints once.
		for (Intent i; (i = shadowOf(app.get()).getNextStartedActivity()) != null;) {
			s.append("started " + i + (i.getData() != null ? " " + i.getData() : "") + "\n");
		}
		for (; logged < ShadowLog.getLogs().size(); logged++) {
			ShadowLog.LogItem l = ShadowLog.getLogs().get(logged);
			if (l.tag.equals("Ads") || l.tag.equals("XTAD")) {
				s.append("log " + l.tag + ": " + l.msg + "\n");
			}
		}
		if (app.get().isFinishing()) {
			s.append("finished\n");
		}
		System.out.print(s);
	}

	void node(StringBuilder s, Node n, String indent) {
		if (n instanceof GameStage) {
			GameStage stage = (GameStage) n;
			s.append(indent + "GameStage board (top row first; 1-6 the candy kinds, * selected):\n");
			// Walks r downward so the top row prints first, as on screen.
			for (int r = GameStage.ROWS - 1; r >= 0; r--) {
				s.append(indent + "  ");
				for (int c = 0; c < GameStage.COLS; c++) {
					s.append(stage.kinds[c][r] + 1).append(c == stage.selCol && r == stage.selRow ? "*" : " ");
				}
				s.append("\n");
			}
		} else if (n instanceof Sprite || n instanceof Label) {
			// Bounds are in world space and rounded to whole pixels, so nested nodes print where
			// they show.
			WYRect r = n.getBoundingBoxInWorld();
			s.append(indent + n.getClass().getSimpleName() + " " + (n instanceof Label ? "\"" + ((Label) n).getText()
					+ "\"" : ((Sprite) n).getTexture().name) + String.format(" x %.0f-%.0f y %.0f-%.0f%n",
					r.minX(), r.maxX(), r.minY(), r.maxY()));
		} else if (n != null && !(n instanceof Scene)) {
			s.append(indent + n.getClass().getSimpleName() + "\n");
		}
		for (Node c : n.getChildren()) {
			// A GameStage's candy sprites are skipped, as the grid already shows them; its labels
			// and highlight still print.
			if (!(n instanceof GameStage && c instanceof Sprite && ((Sprite) c).getTexture().name.startsWith("candy"))) {
				node(s, c, indent + "  ");
			}
		}
	}

	static void view(StringBuilder s, View v, String indent) {
		// Hidden views and everything under them are left out.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views print only when they hold text, with screen position and size.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			int[] at = new int[2];
			v.getLocationOnScreen(at);
			s.append(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\" at " + at[0] + ","
					+ at[1] + " " + v.getWidth() + "x" + v.getHeight() + "\n");
		} else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			s.append(indent + "icon\n");
		}
		// Every entry prints, not just those on screen: the laid-out child is used when there is
		// one, else the adapter builds a view.
		if (v instanceof AdapterView) {
			AdapterView<?> grid = (AdapterView<?>) v;
			for (int i = 0; i < grid.getCount(); i++) {
				s.append(indent + "entry " + i + "\n");
				// getChildAt takes an index relative to the first visible position and gives null
				// when out of range.
				View e = grid.getChildAt(i - grid.getFirstVisiblePosition());
				view(s, e != null ? e : grid.getAdapter().getView(i, null, grid), indent + "  ");
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Plain groups keep the same indent, so layout nesting does not show.
				view(s, ((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
