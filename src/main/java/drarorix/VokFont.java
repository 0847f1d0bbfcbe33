/*
 * Plain holder for a font face name, size and style.
 */
package drarorix;

import java.awt.Font;


public class VokFont {
    public String   faceName;
    public int      size;
    public int      style;

    public static Font defaultFont=null;

    public VokFont() {
    }

}
