package unnamed;

public final class AppConfig {
    /** Downloads go through FileDownloader's service when true, through FallbackDownloadManager otherwise. */
    public boolean useConcreteManager = true;

    public static final class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }
}
