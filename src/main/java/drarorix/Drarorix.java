/*
 * Collects the names of installed Swing look-and-feels into JOptDlg.lfNames, then starts
 * VokMainFrame.main with the same arguments.
 */
package drarorix;

import javax.swing.UIManager;

public class Drarorix {

    public Drarorix() {
    }

    public static void main(final String[] args) {

        String lf = "";
        for(UIManager.LookAndFeelInfo info: UIManager.getInstalledLookAndFeels()) {
           if(lf.equals("")) lf += info.getName(); else lf += '¸' + info.getName();
        }

        JOptDlg.lfNames = lf.split("¸");
        VokMainFrame.main(args);
    }
}
