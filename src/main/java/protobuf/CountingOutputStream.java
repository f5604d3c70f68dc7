/*
 * Discards every byte and only adds to count: one for each write(int), and len for each array
 * write, whatever off is.
 */
package protobuf;

import java.io.OutputStream;

// Counts the bytes written to it.
public class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }
}
