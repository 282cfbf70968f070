/*
 * Lets a layer hear when the activity pauses and resumes.
 */
package candy.Candy.Line;

/**
 * Told by CandyActivity when it pauses and resumes.
 */
public interface ActivityState {
	void act_pause();

	void act_resume();
}
