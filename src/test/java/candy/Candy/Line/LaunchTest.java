/*
 * Checks that a launch reaches the menu as the only scene, with the saved sound settings applied
 * and both ad logs written, and that MyLog handles an empty tag.
 */
package candy.Candy.Line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppHost {
	boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
	}

	@Test
	public void launchReachesTheMenuWithThePrefsRead() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("music", false).commit();
		launch();
		assertEquals(1, Director.getInstance().getScenes().size());
		assertTrue(Director.getInstance().getRunningScene().getChildren().get(0) instanceof GameMain);
		assertFalse(PubSoundPool._music);
		assertTrue(PubSoundPool._sound);
		assertTrue(logged("Ads", "banner requested"));
		assertTrue(logged("XTAD", "showDialog"));
	}

	@Test
	public void myLogNamesAnEmptyTag() {
		// An empty tag is logged under DefaultLog.
		MyLog.d("", "hello");
		assertTrue(logged("DefaultLog", "hello"));
	}
}
