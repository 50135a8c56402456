package unnamed;

/** A row of the push_package_info table: a package whose push junk is scanned. */
public class PushPackageInfo {
    public String packageName;
}
