/*
 * Opens a file for read-write random access and wraps that same file descriptor in a buffered
 * output stream. Writes through the stream and operations on the RandomAccessFile therefore share
 * one underlying file position.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileRandomWriter implements RandomWriter {

    public final RandomAccessFile randomAccessFile;
    public final BufferedOutputStream outputStream;
    public final FileDescriptor fileDescriptor;

    public FileRandomWriter(File file) throws IOException {
        randomAccessFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomAccessFile.getFD();
        outputStream = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    public void close() throws IOException {
        // The stream is closed first so its buffered bytes are flushed to the descriptor before
        // the RandomAccessFile closes it.
        outputStream.close();

        randomAccessFile.close();
    }

    public static class Stub implements Listener {

    }
}
