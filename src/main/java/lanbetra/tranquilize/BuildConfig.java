package lanbetra.tranquilize;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
