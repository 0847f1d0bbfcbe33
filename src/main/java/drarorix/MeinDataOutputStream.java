package drarorix;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writer of the .abfr format: ints and unsigned shorts little-endian (the "_" methods), strings
 * as their byte count (int) followed by the bytes, in windows-1252 when the file has no
 * multibyte characters, else in UTF-8 (the caller writes the BOM first).
 */
public class MeinDataOutputStream extends DataOutputStream {
    private final Charset zeichensatz;

    public MeinDataOutputStream(OutputStream out, boolean keinMultibyteZeichen) {
        super(out);
        zeichensatz = Charset.forName(keinMultibyteZeichen ? VokDatei.WINSTR : VokDatei.UTF8STR);
    }

    public void writeInt_(int v) throws IOException {
        write(v & 0xff);
        write((v >>> 8) & 0xff);
        write((v >>> 16) & 0xff);
        write((v >>> 24) & 0xff);
    }

    public void writeUnsignedShort_(int v) throws IOException {
        write(v & 0xff);
        write((v >>> 8) & 0xff);
    }

    /**
     * null is written as an empty string, which the reader takes as "no font".
     */
    public void writeString(String s) throws IOException {
        byte[] b = (s == null ? "" : s).getBytes(zeichensatz);
        writeInt_(b.length);
        write(b);
    }
}
