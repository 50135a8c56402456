package unnamed;

/** Hears the file manager's events; the file manager's own handling is kept. */
public class FileListener {
}
