/*
 * Covers the offer walls built from the served JSON: once rated, back shows a grid of fetched
 * offers, skips installed packages, loads icons and opens entries; the wall's buttons share, rate
 * and exit; showItem shows the second grid; a bad reply or failed request leaves the grid empty.
 */
package candy.Candy.Line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class OffersTest extends AppHost {
	/**
	 * The value after cid= selects which reply the server gives.
	 */
	static final String URL = "http://offers.example/api/a.php?cid=";

	GridView grid(int id) {
		return (GridView) dialog().findViewById(id);
	}

	Intent started() {
		return shadowOf(app.get()).getNextStartedActivity();
	}

	@Test
	public void backOnceRatedShowsTheFetchedOffersAndOpensThem() throws Exception {
		// With rating true, back opens the offer wall instead of the rating prompt.
		launch().getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("rating", true).commit();
		back();
		GridView grid = grid(R.id.gridview);
		assertEquals("the installed package is skipped", 2, grid.getCount());
		// Entries keep the served order.
		assertEquals("Bubble Pop", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.name)).getText());
		assertEquals("Word Hunt", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.name)).getText());
		String icon = "http://offers.example/icons/bubble.png";
		// The icon has come through loadIcon and was set on the row tagged with its URL.
		assertNotNull(((ImageView) grid.findViewWithTag(icon)).getDrawable());
		// Entry 0 opens a market URL aimed at the store's package; entry 1 opens its plain web
		// URL.
		grid.performItemClick(null, 0, 0);
		Intent market = started();
		assertEquals("market://details?id=com.example.bubble", market.getData().toString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		grid.performItemClick(null, 1, 1);
		assertEquals("http://offers.example/go?id=com.example.words", started().getData().toString());
	}

	@Test
	public void theOfferWallsButtonsShareRateAndExit() throws Exception {
		launch().getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("rating", true).commit();
		back();
		// Each button is reached from a fresh back press; button4 starts a share chooser.
		dialog().findViewById(R.id.button4).performClick();
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		back();
		dialog().findViewById(R.id.button3).performClick();
		assertEquals("market://details?id=candy.Candy.Line", started().getData().toString());
		back();
		// button1 exits the app.
		dialog().findViewById(R.id.button1).performClick();
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void showItemShowsItsGridAndCloseDismissesIt() throws Exception {
		// showItem fills gridview2 with the same two offers without any back press.
		launch().showItem();
		settle(0);
		assertEquals(2, grid(R.id.gridview2).getCount());
		dialog().findViewById(R.id.button1).performClick();
		assertNull(dialog());
	}

	@Test
	public void aReplyThatIsNotJsonOrAFailedRequestLeavesNoOffers() throws Exception {
		launch();
		// A cid the server does not know fails the request, so httpPost returns null.
		assertNull(new jifen_MyHttp(URL + "unknown").httpPost());
		JiFenExit jf = new JiFenExit(app.get(), URL + "notjson");
		// addJFQ fetches the non-JSON reply; settle lets that finish before showMore opens the
		// wall.
		jf.addJFQ();
		settle(0);
		jf.showMore(app.get().offerWallHandler, app.get().getWindowManager());
		settle(0);
		assertEquals(0, grid(R.id.gridview).getCount());
	}
}
