/*
 * Loads the JavaHelp set from the class path and checks that the "anfang" topic exists and can be
 * read. It then checks that the help button opens a frame showing that topic, and that the info
 * dialog shows the version from the drarorix/vok resource bundle.
 */
package drarorix;

import static org.junit.Assert.*;

import java.util.ResourceBundle;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JFrame;

import org.junit.Test;

/** ? > Info and ? > Hilfe. */
public class HilfeTest extends Gui {
    @Test
    public void hilfeSetLaedtUndKenntAnfang() throws Exception {
        ClassLoader cl = VokMainFrame.class.getClassLoader();
        HelpSet hs = new HelpSet(cl, HelpSet.findHelpSet(cl, "jhelpset.hs"));
        assertTrue(hs.getCombinedMap().isValidID("anfang", hs));
        assertNotNull(hs.getCombinedMap().getURLFromID(javax.help.Map.ID.create("anfang", hs)).openStream().read());

        VokMainFrame f = startBereit();
        klick(f, "jBtHelp");
        // The help frame is found by its JHelp content, and the viewer must start on the "anfang"
        // topic.
        JFrame hilfe = fenster(JFrame.class, JHelp.class, h -> true);
        assertEquals("Hilfe zum Drarorix", hilfe.getTitle());
        JHelp viewer = finde(hilfe, JHelp.class, h -> true);
        assertEquals("anfang", viewer.getModel().getCurrentID().id);
    }

    @Test
    public void infoZeigtDieVersion() {
        VokMainFrame f = startBereit();
        klick(f, "jMHelpInfo");
        JInfoDialog d = fenster(JInfoDialog.class);
        assertEquals("Version " + ResourceBundle.getBundle("drarorix/vok").getString("Version"),
                     edt(() -> d.jLblVersion.getText()));
    }
}
