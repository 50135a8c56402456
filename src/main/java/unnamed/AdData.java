/*
 * Fastjson fills these public fields from the ad server's JSON in AdUtils.parseAdData. Only video
 * and its url are checked there, so appInfo, description and buttonText may be null.
 */
package unnamed;

/** The ad that the reward-video page shows: its video, the advertised app and its description. */
public class AdData {
    public Video video;
    public AppInfo appInfo;
    public Description description;
    /**
     * When this is null or empty, AdUtils.getButtonText chooses a default text by whether appInfo
     * is present.
     */
    public String buttonText;
    /**
     * parseAdData ORs the caller's flag into this, so it ends up true if either the JSON or the
     * caller asks for it.
     */
    public boolean showAnim;

    public Video getVideo() {
        return video;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Description getDescription() {
        return description;
    }

    public static class Video {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    public static class AppInfo {
        public String name;
        public String iconUrl;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class Description {
        public String text;

        public String getText() {
            return text;
        }
    }
}
