package unnamed;

/** The file manager's file icons; the file manager's own are used. */
public class FileIconProvider {
}
