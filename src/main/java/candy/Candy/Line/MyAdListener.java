/*
 * Asks its implementer to show an ad through one call.
 */
package candy.Candy.Line;

public interface MyAdListener {
	void showAd();
}
