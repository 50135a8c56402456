package unnamed;

/** ARouter paths of the app's pages. */
public final class PageIds {
    public static final String CPU_COOLER = "/cleaner/CpuCoolerActivity";
}
