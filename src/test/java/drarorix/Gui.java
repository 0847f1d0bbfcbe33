package drarorix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tests: drives the program's windows the way a user does, from the test thread.
 * Actions that open a modal dialog are started with later(); the dialog is then found and
 * answered. The tracked settings in setup/Settings are put back after each test.
 */
public abstract class Gui {
    static final Path SETTINGS = Paths.get("setup", "Settings");
    private static final String[] DATEIEN = {"vok.ini", "recent.ini", "score.dat"};
    private static final Map<String, byte[]> gesichert = new HashMap<>();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Keeps the tracked settings as they are. */
    @BeforeClass
    public static void sichern() throws IOException {
        for (String d : DATEIEN) {
            Path p = SETTINGS.resolve(d);
            if (Files.exists(p)) {
                gesichert.put(d, Files.readAllBytes(p));
            }
        }
    }

    /** Closes what a test left open and puts the settings back. */
    @After
    public void wiederherstellen() throws IOException {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof VokMainFrame) {
                    w.setVisible(false);
                } else {
                    w.dispose();
                }
            }
        });
        for (String d : DATEIEN) {
            Path p = SETTINGS.resolve(d);
            if (gesichert.containsKey(d)) {
                Files.write(p, gesichert.get(d));
            } else {
                Files.deleteIfExists(p);
            }
        }
    }

    /** Starts the main window as VokMainFrame.main does, with the program's static state fresh. */
    static VokMainFrame start(String... args) {
        AtomicReference<VokMainFrame> frame = new AtomicReference<>();
        edt(() -> {
            Vokabel.liste.clear();
            JQuestDlg.abfrageListe.clear();
            VokDatei.initOptions();
            VokDatei.dateiPfadName = "";
            VokDatei.geaendert = false;
            VokDatei.isGrammar = false;
            VokDatei.istEingeleseneAbfrage = false;
            VokDatei.vokLocale = VokDatei.DEF_LOCALE;
            VokDatei.bedLocale = VokDatei.DEF_LOCALE;
            VokDatei.wdhVokPfadName = "";
            VokDatei.wdhGrmPfadName = "";
            VokTableModel.canEditTable = false;
            VokMainFrame f = new VokMainFrame(args);
            f.setVisible(true);
            frame.set(f);
        });
        return frame.get();
    }

    /** Starts the main window and waits until it has set up its list. */
    static VokMainFrame startBereit(String... args) {
        VokMainFrame f = start(args);
        warte(() -> ((javax.swing.JTable) feld(f, "jTable1")).getModel() instanceof VokTableModel, "Hauptfenster bereit");
        return f;
    }

    static void edt(Runnable r) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                r.run();
            } else {
                SwingUtilities.invokeAndWait(r);
            }
        } catch (Exception ex) {
            throw new AssertionError(ex.getCause() != null ? ex.getCause() : ex);
        }
    }

    static <T> T edt(Supplier<T> s) {
        AtomicReference<T> r = new AtomicReference<>();
        edt(() -> r.set(s.get()));
        return r.get();
    }

    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    static void warte(BooleanSupplier bedingung, String was) {
        long ende = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < ende) {
            if (edt(() -> bedingung.getAsBoolean())) {
                return;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Zeitüberschreitung: " + was);
    }

    @SuppressWarnings("unchecked")
    static <T> T feld(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    /** Clicks a button or menu item of a window; a dialog it opens may then be answered. */
    static void klick(Object fenster, String name) {
        AbstractButton b = feld(fenster, name);
        later(b::doClick);
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T finde(Container c, Class<T> typ, Predicate<T> p) {
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k) && p.test((T) k)) {
                return (T) k;
            }
            if (k instanceof Container) {
                T t = finde((Container) k, typ, p);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits for a showing window of the given type that holds a matching component. */
    static <W extends Window, T extends Component> W fenster(Class<W> typ, Class<T> inhalt, Predicate<T> p) {
        AtomicReference<W> gefunden = new AtomicReference<>();
        warte(() -> {
            for (Window w : Window.getWindows()) {
                if (typ.isInstance(w) && w.isShowing() && (inhalt == null || finde(w, inhalt, p) != null)) {
                    gefunden.set(typ.cast(w));
                    return true;
                }
            }
            return false;
        }, typ.getSimpleName() + (inhalt == null ? "" : " mit " + inhalt.getSimpleName()));
        return gefunden.get();
    }

    static <W extends Window> W fenster(Class<W> typ) {
        return fenster(typ, null, k -> true);
    }

    /** Waits for a message or question whose text contains the given words, and answers it. */
    static String antworte(String text, Object antwort) {
        JDialog d = fenster(JDialog.class, JOptionPane.class, p -> String.valueOf(p.getMessage()).contains(text));
        JOptionPane pane = finde(d, JOptionPane.class, p -> true);
        String nachricht = String.valueOf(pane.getMessage());
        edt(() -> pane.setValue(antwort));
        warte(() -> !d.isShowing(), "Meldung geschlossen");
        return nachricht;
    }

    /** Waits for a file chooser and picks the file, or cancels with null. */
    static void waehleDatei(File datei) {
        JDialog d = fenster(JDialog.class, JFileChooser.class, fc -> true);
        JFileChooser fc = finde(d, JFileChooser.class, x -> true);
        assertNotNull(fc);
        edt(() -> {
            if (datei == null) {
                fc.cancelSelection();
            } else {
                fc.setSelectedFile(datei);
                fc.approveSelection();
            }
        });
        warte(() -> !d.isShowing(), "Dateiauswahl geschlossen");
    }

    static File datei(File ordner, String name, String inhalt) throws IOException {
        File f = new File(ordner, name);
        byte[] text = inhalt.getBytes(StandardCharsets.UTF_8);
        byte[] mitBom = new byte[text.length + 3];
        System.arraycopy(VokDatei.BYTE_BOM, 0, mitBom, 0, 3);
        System.arraycopy(text, 0, mitBom, 3, text.length);
        Files.write(f.toPath(), mitBom);
        return f;
    }

    static String lies(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("\uFEFF", "");
        } catch (IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
    }

    static JQuestDlg quiz() {
        return fenster(JQuestDlg.class);
    }

    static String frage(JQuestDlg q) {
        return edt(() -> q.jtaFrage.getText());
    }

    /** Types an answer and presses Enter; returns once it is checked (or a dialog asks). */
    static void antworte(JQuestDlg q, String text) {
        later(() -> {
            q.jtaAntwort.setText(text);
            q.jBtnPruefen.doClick();
        });
        edt(() -> { });
    }
}
