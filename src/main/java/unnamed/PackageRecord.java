package unnamed;

/** A row of the package_record table: a junk folder (relative to external storage) left by an app. */
public class PackageRecord {
    public String packageName;
    public String filePath;
    public String garbageName;
}
