/*
 * Vocabulary entry with a term, its meaning, a query counter and an error flag. It also holds the
 * shared list of all entries and a helper that strips brace comments from text.
 */
package drarorix;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Vokabel {
    public static final Character TRENNZ = '¤';
    /**
     * Wrapped by Collections.synchronizedList, so single calls are synchronized but iterating
     * still needs a lock on the list.
     */
    public static final List<Vokabel>  liste = Collections.synchronizedList(new LinkedList<>());

    /**
     * Removes {...} parts until no '{' stands before a '}', trimming after each cut; e.g. "dog
     * {noun}" gives "dog". A '}' before the first '{' stops the loop at once, so "a} {b" comes
     * back unchanged.
     */
    public static String kommentarEntfernen(String ks) {
        for(int p1 = ks.indexOf('{'), p2 = ks.indexOf('}');
                p1 >= 0 && p2 >= 0 && p2 > p1; p1 = ks.indexOf('{'), p2 = ks.indexOf('}')) {
            // A trailing '}' with no '{' after the first '}' drops everything from the first '{':
            // "a {x {y}}" gives "a"; "a {x} b {y}" loses {x} first and then gives "a  b".
            if(ks.endsWith("}") && ks.indexOf('{', p2) < 0) {
                ks = ks.substring(0, p1);
            }
            else {
                ks = ks.substring(0, p1) + ks.substring(p2 + 1);
            }
            ks = ks.trim();
        }
        return ks;
    }



    private String  vok;
    private String  bed;
    private int abfrageZaehler;
    private boolean mitFehler;

    public Vokabel(String vokabel, String bedeutung) {
        vok             = vokabel;
        bed             = bedeutung;
        abfrageZaehler  = 0;
        mitFehler    = false;
    }

    public String getVokabel() {
      return vok;
    }
    public String getBedeutung() {
      return bed;
    }
    public void setVokabel( String vokabel) {
      vok=vokabel;
    }
    public void setBedeutung( String bedeutung) {
      bed=bedeutung;
    }
    public void setFehler( boolean b) {
        mitFehler=b;
    }
    public boolean getFehler() {
        return mitFehler;
    }
    public int getZaehler() {
        return abfrageZaehler;
    }
    public void setZaehler(int c) {
        abfrageZaehler=c;
    }

}
