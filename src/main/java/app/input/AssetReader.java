/*
 * Loads an Android asset fully into memory through SceneManager's activity, splits off a 6-byte
 * header, then hands out little-endian bytes, chars and ints from one moving index. Reads must
 * follow the asset's own field order; close rewinds to offset 0.
 */
package app.input;

import game.SceneManager;
import java.io.IOException;
import java.io.InputStream;

final class AssetReader {
    private byte[] buf;
    private int index = 0;
    public char marker;
    public long dataSize;
    InputStream stream;

    AssetReader(String path) {
        try {
            this.stream = SceneManager.activity.getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 6-byte header: 2-byte marker, then a 4-byte size that counts the header too
        this.index = 0;
        byte[] format = new byte[6];

        try {
            // Sized before the header read, so buf offsets equal file offsets and slots 0 to 5
            // stay zero; if open failed, stream is null, this throws and buf stays null, making
            // every read return 0.
            this.buf = new byte[this.stream.available()];
            this.stream.read(format, 0, 6);
        } catch (Exception e) {
            close();
            return;
        }
        this.marker = (char)(format[0] & 0xff | (format[1] & 0xff) << 8);
        // Example: size bytes 0x10, 0, 0, 0 give 16 minus 6, so dataSize is 10.
        this.dataSize = (format[2] & 0xff
                | (format[3] & 0xff) << 8
                | (format[4] & 0xff) << 16
                | (format[5] & 0xff) << 24) - 6L;

        try {
            int off = 6;
            int n;
            // read may return fewer bytes than asked, so loop until buf is full or the stream
            // ends.
            while (off < buf.length && (n = stream.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.index = 6;
    }
    final void close() {
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.index = 0;
    }
    final char readChar() {
        if (this.buf == null) return 0;
        return (char)((char)(this.buf[this.index++] & 0xff) |
                ((char)((this.buf[this.index++] & 0xff) << 8)));
    }

    final byte readByte() {
        if (this.buf == null) return 0;
        return this.buf[this.index++];
    }
    final int readInt() {
        if (this.buf == null) return 0;
        return ((this.buf[this.index++] & 0xff) |
                ((this.buf[this.index++] & 0xff)<<8) |
                ((this.buf[this.index++] & 0xff) << 16) |
                ((this.buf[this.index++] & 0xff)<<24));
    }
}
