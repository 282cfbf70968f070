/*
 * Carries the one CandyActivity that every layer reaches through its g field.
 */
package candy.Candy.Line;

/**
 * Hands the activity to the layers.
 */
public class GameManager {
	public CandyActivity act;

	public GameManager(CandyActivity pact) {
		act = pact;
	}
}
