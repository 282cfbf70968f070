/*
 * Collects the texture names used across the layers as constants, each an image file name under
 * assets/images without its extension. Using a constant instead of a literal turns a misspelt name
 * into a compile error instead of a null texture.
 */
package candy.Candy.Line;

/**
 * The names of the images under assets/images.
 */
public class PubTextureManager {
	public static final String main_bg = "main_bg";
	public static final String main_title = "main_title";
	public static final String main_start = "main_start";
	public static final String main_modifiers = "main_modifiers";
	public static final String main_setting = "main_setting";
	public static final String main_help = "main_help";
	public static final String dialog_bg = "dialog_bg";
	public static final String dialog_close = "dialog_close";
	public static final String setting_title = "setting_title";
	public static final String music_word = "music_word";
	public static final String sound_word = "sound_word";
	public static final String button_music = "button_music";
	public static final String button_music_close = "button_music_close";
	public static final String button_vol = "button_vol";
	public static final String button_vol_close = "button_vol_close";
	public static final String loading = "loading";
	public static final String help = "help";
	public static final String star = "star";
	public static final String game_bg = "game_bg";
	public static final String select = "select";
	/**
	 * Indexed by a candy kind, 0 to 5, so its length must equal GameStage.KINDS: kind k draws
	 * candy(k + 1).
	 */
	public static final String[] candy = { "candy1", "candy2", "candy3", "candy4", "candy5", "candy6" };
}
