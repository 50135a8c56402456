package unnamed;

/** Playback monitoring settings of the reward-video page, in milliseconds. */
public final class AdConfig2 {
    /** How much play time a stall check looks back over. */
    public static long sampleWindow = 3000;
    /** A stall this long in the window counts once. */
    public static long stallThreshold = 1000;
    /** A stall this long in the window stops the video. */
    public static long stallLimit = 2500;
}
