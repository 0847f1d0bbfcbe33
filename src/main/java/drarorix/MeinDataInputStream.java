package drarorix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reader of the .abfr format written by MeinDataOutputStream. It reads unbuffered, so VokDatei
 * can test the BOM on the underlying stream before the first read through this one.
 */
public class MeinDataInputStream extends DataInputStream {
    private Charset zeichensatz = Charset.forName(VokDatei.WINSTR);

    public MeinDataInputStream(InputStream in) {
        super(in);
    }

    public void setUTF8(boolean utf8) {
        zeichensatz = Charset.forName(utf8 ? VokDatei.UTF8STR : VokDatei.WINSTR);
    }

    public int readInt_() throws IOException {
        return readUnsignedShort_() | (readUnsignedShort_() << 16);
    }

    public int readUnsignedShort_() throws IOException {
        int lo = readUnsignedByte();
        return lo | (readUnsignedByte() << 8);
    }

    public String readString() throws IOException {
        byte[] b = new byte[readInt_()];
        readFully(b);
        return new String(b, zeichensatz);
    }
}
