package candy.Candy.Line;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
