/*
 * Runs one vocabulary quiz in a dialog. erstelleAbfrageListe fills the static question list from
 * Vokabel.liste, and when the window opens the clock starts and naechsteFrage shows the first
 * question. Each check does one of three things: it closes the question by moving it behind the
 * open part, it records one of several solutions, or it calls fehler, which shows the solution and
 * turns the check button into "Weiter". When no question is open, a new round is built while
 * abfrageZaehler is above 1; otherwise beenden shows the result and the high score. Stopping early
 * sets stopTime before VokDatei.abfrageSpeichern is called.
 */
package drarorix;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * The quiz. The open questions are abfrageListe[0..abfrageMaxIndex]; an answered one moves behind
 * abfrageMaxIndex. With standardRichtung the meaning is given and the vocabulary asked, else the
 * other way round. The state lives in static fields, so VokDatei can save a stopped quiz and
 * read it back.
 */
public class JQuestDlg extends javax.swing.JDialog {
    public static final List<Vokabel> abfrageListe = new ArrayList<>();
    public static int abfrageMaxIndex = -1;
    /**
     * Counts questions that had at least one wrong answer, not wrong answers: fehler raises it
     * only when an entry's error flag is still unset.
     */
    public static int fehlerZahl = 0;
    /**
     * Sum of the lengths of all correct answers; erstelleAbfrageListe does not reset it, and
     * beenden passes it to the score.
     */
    public static int antwortZeichenAnzahl = 0;
    /** Seconds already spent on a resumed quiz; -1 for a new one. */
    public static int abfrageZeit = -1;
    /**
     * Elapsed seconds, set just before a quiz is saved.
     */
    public static int stopTime = 0;
    /**
     * Questions per round, used only for the remaining-count text and for the total in beenden.
     */
    public static int originalFragenAnzahl = 0;
    public static boolean standardRichtung = true;
    /**
     * True for a quiz on the repetition box: fehler then offers no adding, and a fast correct
     * answer may offer removal.
     */
    public static boolean istWdhKiste = false;
    /**
     * wieOftAbfragen is the number of rounds in all; abfrageZaehler counts the rounds still due,
     * the current one included, and naechsteFrage lowers it when a round is used up.
     */
    public static int wieOftAbfragen = 1;
    public static int abfrageZaehler = 1;
    /** Cap of the questions of one quiz (Abfrage/AnzahlFragen); 0 = all. */
    public static int fragenAnzahlMax = 0;
    public static int maxFragen = 0;
    public static Color bgColor = Color.decode("0xce8e21");

    /**
     * Picks the open question in random order.
     */
    private final Random zufall = new Random();
    /**
     * Correct solutions already given for the current question; naechsteFrage clears it.
     */
    private final List<String> genannt = new ArrayList<>();
    private int aktIndex = -1;
    /**
     * While true, the solution is on screen and the check button only moves on to the next
     * question.
     */
    private boolean zeigtLoesung = false;
    /**
     * startMillis marks when the window opened; frageMillis marks when the current question was
     * last shown, and it is the base of the fast-answer test.
     */
    private long startMillis, frageMillis;
    private int startSekunden;
    /**
     * A Swing timer, so zeigeZeit runs on the event thread once a second.
     */
    private final javax.swing.Timer uhr = new javax.swing.Timer(1000, e -> zeigeZeit());

    public JQuestDlg(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        getContentPane().setBackground(bgColor);
        setTitle("Abfrage - " + VokDatei.holeDateiNamen(VokDatei.dateiPfadName));
        setLocationRelativeTo(parent);
    }

    /**
     * A fresh question list from Vokabel.liste. With zerlegeFrage the question side is split at
     * TRENNZ into one question per part, each with the whole answer.
     */
    public static void erstelleAbfrageListe() {
        // The cap follows the options: all questions, or at most AnzahlFragen.
        maxFragen = JOptDlg.allesFragen ? 0 : JOptDlg.anzahlLimit;
        fragenAnzahlMax = maxFragen;
        abfrageListe.clear();
        // Holds the list's lock while copying, so code that also locks Vokabel.liste cannot change
        // it mid-loop.
        synchronized (Vokabel.liste) {
            for (Vokabel v : Vokabel.liste) {
                String frage = standardRichtung ? v.getBedeutung() : v.getVokabel();
                // Example: with standardRichtung and a meaning made of two parts joined by TRENNZ,
                // two questions are added, each pairing the whole vocabulary with one part.
                if (VokDatei.zerlegeFrage && frage.indexOf(Vokabel.TRENNZ) >= 0) {
                    for (String teil : teile(frage)) {
                        abfrageListe.add(standardRichtung ? new Vokabel(v.getVokabel(), teil)
                                                          : new Vokabel(teil, v.getBedeutung()));
                    }
                } else {
                    // A new object, so the error flag and counter that fehler sets on it stay off
                    // the entries of Vokabel.liste.
                    abfrageListe.add(new Vokabel(v.getVokabel(), v.getBedeutung()));
                }
            }
        }
        // Shuffling comes before trimming, so with random order the cap keeps a random subset; in
        // serial order it keeps the first entries.
        if (VokDatei.zufAbfr) {
            Collections.shuffle(abfrageListe);
        }
        // Example: 30 questions after splitting with a cap of 20 removes the last 10; split parts
        // count as separate questions.
        while (fragenAnzahlMax > 0 && abfrageListe.size() > fragenAnzahlMax) {
            abfrageListe.remove(abfrageListe.size() - 1);
        }
        // Every question starts out open.
        abfrageMaxIndex = abfrageListe.size() - 1;
        fehlerZahl = 0;
    }

    /**
     * The solutions of an answer side: split at TRENNZ, each trimmed and, when
     * VokDatei.noComments, without its {comments}; empty ones left out.
     */
    static List<String> loesungen(String antwortSeite) {
        List<String> l = new ArrayList<>();
        for (String teil : teile(antwortSeite)) {
            // Removing comments can leave nothing, so emptiness is checked on the result.
            String loesung = VokDatei.noComments ? Vokabel.kommentarEntfernen(teil) : teil;
            if (!loesung.isEmpty()) {
                l.add(loesung);
            }
        }
        return l;
    }

    /**
     * The parts of a side between the TRENNZ characters, trimmed, empty ones left out.
     */
    private static List<String> teile(String s) {
        List<String> l = new ArrayList<>();
        // split takes a regular expression, so the separator is quoted to be matched literally.
        for (String teil : s.split(Pattern.quote(Vokabel.TRENNZ.toString()))) {
            // Whitespace-only parts are dropped, so a trailing or doubled separator adds no empty
            // question or solution.
            if (!teil.trim().isEmpty()) {
                l.add(teil.trim());
            }
        }
        return l;
    }

    private void initComponents() {
        jLblFrage = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtaFrage = new javax.swing.JTextArea();
        jLblAntwort = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtaAntwort = new javax.swing.JTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        jtaLoesung = new javax.swing.JTextArea();
        jLblErgebnis = new javax.swing.JLabel();
        jBtnPruefen = new javax.swing.JButton();
        jBtnLoesung = new javax.swing.JButton();
        jBtnStop = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        jLblZeit = new javax.swing.JLabel();

        // The window itself does nothing on close; the listener below routes closing through the
        // stop handler, which may offer to save and can keep the dialog open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // The stop handler does not use its event, so null is passed.
                jBtnStopActionPerformed(null);
            }
        });

        jLblFrage.setText("Frage:");
        jtaFrage.setEditable(false);
        jtaFrage.setColumns(36);
        jtaFrage.setRows(3);
        jtaFrage.setLineWrap(true);
        jtaFrage.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jtaFrage);

        jLblAntwort.setText("Ihre Antwort:");
        jtaAntwort.setColumns(36);
        jtaAntwort.setRows(2);
        jtaAntwort.setLineWrap(true);
        jtaAntwort.setWrapStyleWord(true);
        jtaAntwort.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtaAntwortKeyPressed(evt);
            }

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtaAntwortKeyTyped(evt);
            }
        });
        jScrollPane2.setViewportView(jtaAntwort);

        jtaLoesung.setEditable(false);
        // The solution area never takes focus, so typing and Enter stay in the answer field.
        jtaLoesung.setFocusable(false);
        jtaLoesung.setRows(2);
        jtaLoesung.setLineWrap(true);
        jtaLoesung.setWrapStyleWord(true);
        jtaLoesung.setForeground(new Color(160, 0, 0));
        jScrollPane3.setViewportView(jtaLoesung);

        jLblErgebnis.setFont(jLblErgebnis.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        // A single space rather than empty text keeps the label's height, so the layout does not
        // shift when a result appears.
        jLblErgebnis.setText(" ");

        jBtnPruefen.setText("Prüfen");
        jBtnPruefen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnPruefenActionPerformed(evt);
            }
        });
        jBtnLoesung.setText("Lösung zeigen");
        jBtnLoesung.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnLoesungActionPerformed(evt);
            }
        });
        jBtnStop.setText("Abfrage beenden");
        jBtnStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnStopActionPerformed(evt);
            }
        });

        // Read-only line for the remaining-question count that zeigeFrage writes.
        jTextField1.setEditable(false);
        jTextField1.setFocusable(false);
        jLblZeit.setText("Zeit: 0:00");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLblFrage)
            .addComponent(jScrollPane1)
            .addComponent(jLblAntwort)
            .addComponent(jScrollPane2)
            .addComponent(jScrollPane3)
            .addComponent(jLblErgebnis, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBtnPruefen)
                .addComponent(jBtnLoesung)
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(jBtnStop))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTextField1)
                .addComponent(jLblZeit))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLblFrage)
            .addComponent(jScrollPane1)
            .addComponent(jLblAntwort)
            .addComponent(jScrollPane2)
            .addComponent(jScrollPane3)
            .addComponent(jLblErgebnis)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnPruefen)
                .addComponent(jBtnLoesung)
                .addComponent(jBtnStop))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLblZeit))
        );
        pack();
    }

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        // A new quiz counts from 0, a resumed one goes on from its stored time.
        startSekunden = abfrageZeit < 0 ? 0 : abfrageZeit;
        startMillis = System.currentTimeMillis();
        // The caller sets the fonts after construction; the layout follows them.
        jtaLoesung.setFont(jtaAntwort.getFont());
        pack();
        setLocationRelativeTo(getParent());
        // Clock and first question start only once the window is shown; an empty list goes
        // straight to beenden.
        uhr.start();
        naechsteFrage();
    }

    private int sekunden() {
        // Example: resumed at 90 s and opened 45.9 s ago gives 90 + 45 = 135.
        return startSekunden + (int) ((System.currentTimeMillis() - startMillis) / 1000);
    }

    private static String zeitText(int sek) {
        // Example: 135 gives "2:15" and 605 gives "10:05".
        return String.format("%d:%02d", sek / 60, sek % 60);
    }

    private void zeigeZeit() {
        jLblZeit.setText("Zeit: " + zeitText(sekunden()));
    }

    /**
     * Serial order asks the first open question, random order any open one. After the last one,
     * the list is asked again while rounds are left, else the quiz ends.
     */
    private void naechsteFrage() {
        genannt.clear();
        zeigtLoesung = false;
        // Starts the next round when the open part is empty; erstelleAbfrageListe resets
        // fehlerZahl, so its value is kept across the call.
        if (abfrageMaxIndex < 0 && abfrageZaehler > 1) {
            abfrageZaehler--;
            int fehler = fehlerZahl;
            erstelleAbfrageListe();
            fehlerZahl = fehler;
        }
        if (abfrageMaxIndex < 0) {
            beenden();
            return;
        }
        // Closed and moved questions sit behind or at the end of the open part, so serial order
        // always asks index 0, and random order picks from 0..abfrageMaxIndex inclusive.
        aktIndex = VokDatei.zufAbfr ? zufall.nextInt(abfrageMaxIndex + 1) : 0;
        zeigeFrage();
    }

    private void zeigeFrage() {
        Vokabel v = abfrageListe.get(aktIndex);
        String frage = standardRichtung ? v.getBedeutung() : v.getVokabel();
        // On a question with several solutions, the ones already given are listed under it.
        jtaFrage.setText(genannt.isEmpty() ? frage : frage + "\n(bisher genannt: " + String.join(", ", genannt) + ")");
        jtaAntwort.setEditable(true);
        jtaAntwort.setText("");
        jtaLoesung.setText("");
        jBtnPruefen.setText("Prüfen");
        jBtnLoesung.setEnabled(true);
        // Example: 4 open, abfrageZaehler 2 and 10 per round gives 4 + 1 × 10 = 14, shown against
        // 2 × 10 = 20 when wieOftAbfragen is 2.
        int rest = abfrageMaxIndex + 1 + (abfrageZaehler - 1) * originalFragenAnzahl;
        jTextField1.setText(" Es bleiben noch " + rest + " von " + wieOftAbfragen * originalFragenAnzahl + " Fragen");
        jtaAntwort.requestFocusInWindow();
        // Reset on every display, including after a partial correct answer, so the fast test times
        // only the last answer.
        frageMillis = System.currentTimeMillis();
    }

    /**
     * Closes question i: it moves behind the open ones.
     */
    private void schliesseFrage(int i) {
        // Example: open [A,B,C] with abfrageMaxIndex 2 and i 0 gives [B,C,A] with abfrageMaxIndex
        // 1; the caller must pass an open index.
        Vokabel v = abfrageListe.remove(i);
        abfrageListe.add(abfrageMaxIndex, v);
        abfrageMaxIndex--;
    }

    private void jBtnPruefenActionPerformed(java.awt.event.ActionEvent evt) {
        // In solution mode the button acts as "Weiter".
        if (zeigtLoesung) {
            jLblErgebnis.setText(" ");
            naechsteFrage();
            return;
        }
        String antwort = jtaAntwort.getText().trim();
        // An empty answer is ignored and counts as no mistake.
        if (antwort.isEmpty()) {
            return;
        }
        Vokabel v = abfrageListe.get(aktIndex);
        List<String> loes = loesungen(standardRichtung ? v.getVokabel() : v.getBedeutung());
        // Answers are compared exactly after trimming, so case and inner spacing must match a
        // solution.
        if (genannt.contains(antwort)) {
            jLblErgebnis.setText("Diese Lösung wurde schon genannt.");
            jtaAntwort.setText("");
        } else if (loes.contains(antwort)) {
            genannt.add(antwort);
            antwortZeichenAnzahl += antwort.length();
            // With nur1Abfr one solution closes the question, otherwise all are needed; with 3
            // solutions, the second correct one shows "Es fehlen noch 1".
            if (VokDatei.nur1Abfr || genannt.size() >= loes.size()) {
                // Measured before any dialog appears. Example with the defaults: a 5-character
                // answer counts as fast within 1500 + 1500 × 5 = 9000 ms.
                boolean schnell = System.currentTimeMillis() - frageMillis
                                  <= JWdhOptDlg.autoEntfDenkZt + (long) JWdhOptDlg.autoEntfCharZt * antwort.length();
                jLblErgebnis.setText("Richtig!");
                // Closed before the removal dialog and the next question, so the entry is already
                // out of the open part.
                schliesseFrage(aktIndex);
                if (istWdhKiste && JWdhOptDlg.vorschlagEntf && schnell) {
                    entfernenAnbieten(v);
                }
                naechsteFrage();
            } else {
                jLblErgebnis.setText("Richtig! Es fehlen noch " + (loes.size() - genannt.size()) + " Lösung(en).");
                // Redraws the question with the solutions given so far and an empty answer field.
                zeigeFrage();
            }
        } else {
            fehler(v, false);
        }
    }

    private void jBtnLoesungActionPerformed(java.awt.event.ActionEvent evt) {
        // Does nothing while a solution is already shown or when no open question is current.
        if (!zeigtLoesung && aktIndex >= 0 && aktIndex <= abfrageMaxIndex) {
            fehler(abfrageListe.get(aktIndex), true);
        }
    }

    /**
     * A wrong answer, or the solution asked for: the solution is shown and the question stays
     * open. In serial order with ansEnde it goes to the end of the open ones.
     */
    private void fehler(Vokabel v, boolean loesungVerlangt) {
        if (!v.getFehler()) {
            fehlerZahl++;
            v.setFehler(true);
        }
        // Raised on every wrong answer or shown solution, so the check for exactly 3 makes the
        // third-mistake offer come once.
        v.setZaehler(v.getZaehler() + 1);
        jLblErgebnis.setText(loesungVerlangt ? "Die Lösung lautet:" : "Falsch! Richtig ist:");
        jtaLoesung.setText(standardRichtung ? v.getVokabel() : v.getBedeutung());
        jtaAntwort.setEditable(false);
        jBtnPruefen.setText("Weiter");
        jBtnLoesung.setEnabled(false);
        zeigtLoesung = true;
        // Example: open [A,B,C] with A wrong gives [B,C,A]; A stays open and comes last. Random
        // order is left alone because it may pick any open index.
        if (!VokDatei.zufAbfr && VokDatei.ansEnde) {
            abfrageListe.remove(aktIndex);
            abfrageListe.add(abfrageMaxIndex, v);
        }
        // The ternary binds looser than &&, so a shown solution depends only on vorschlagBeiLsg,
        // and a wrong answer needs vorschlagBei3 and the third mistake; the box must be active for
        // the file kind and the quiz not run on the box.
        if (!istWdhKiste && (VokDatei.isGrammar ? JWdhOptDlg.grmActive : JWdhOptDlg.vokActive)
            && (loesungVerlangt ? JWdhOptDlg.vorschlagBeiLsg : JWdhOptDlg.vorschlagBei3 && v.getZaehler() == 3)) {
            hinzufuegenAnbieten(v);
        }
    }

    /**
     * Adds the entry to the repetition box, before the box's header line, and not twice.
     */
    private void hinzufuegenAnbieten(Vokabel v) {
        if (JOptionPane.showConfirmDialog(this, "Soll dieser Eintrag in die Wiederholungskiste aufgenommen werden?",
                                          "Wiederholungskiste", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        ArrayList<String> sl = new ArrayList<>();
        // Nothing is written if the box could not be read, so its content is not overwritten with
        // a partial list.
        if (VokDatei.readWdhKiste(sl) != VokDatei.FILE_DLG_OK) {
            JOptionPane.showMessageDialog(this, "Die Wiederholungskiste konnte nicht gelesen werden.");
            return;
        }
        String zeile = v.getVokabel() + "\t" + v.getBedeutung();
        if (!sl.contains(zeile)) {
            int kopf = 0;
            // Skips the leading lines that contain a tab and do not start with the marker.
            // Example: [e1, e2, header] gives insertion at 2; if every line is such an entry, the
            // new line goes at the end.
            while (kopf < sl.size() && sl.get(kopf).indexOf('\t') >= 0 && !sl.get(kopf).startsWith("‡")) {
                kopf++;
            }
            sl.add(kopf, zeile);
            VokDatei.writeWdhKiste(this, sl);
        }
    }

    /**
     * In a quiz on the box: removes the entry from the box file and from the open list.
     */
    private void entfernenAnbieten(Vokabel v) {
        if (JOptionPane.showConfirmDialog(this, "Sie haben schnell richtig geantwortet.\n"
                                          + "Soll der Eintrag aus der Wiederholungskiste entfernt werden?",
                                          "Wiederholungskiste", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        ArrayList<String> sl = new ArrayList<>();
        // Writes only after a successful read that actually found the tab-joined line.
        if (VokDatei.readWdhKiste(sl) == VokDatei.FILE_DLG_OK && sl.remove(v.getVokabel() + "\t" + v.getBedeutung())) {
            VokDatei.writeWdhKiste(this, sl);
        }
        // Removes from Vokabel.liste every entry equal on both sides, whether or not the box file
        // changed.
        Vokabel.liste.removeIf(e -> e.getVokabel().equals(v.getVokabel()) && e.getBedeutung().equals(v.getBedeutung()));
        // The main view is refreshed only when the owner is the main frame.
        if (getParent() instanceof VokMainFrame) {
            ((VokMainFrame) getParent()).updateView();
        }
    }

    /**
     * Stop button and window close. With questions left and SpeichernBeiAbbruch, the quiz may be
     * saved as .abfr to be resumed later.
     */
    private void jBtnStopActionPerformed(java.awt.event.ActionEvent evt) {
        // Saving is offered only while questions are open and the option is set.
        if (abfrageMaxIndex >= 0 && JOptDlg.showCancelOption
            && JOptionPane.showConfirmDialog(this, "Möchten Sie die Abfrage speichern, um sie später fortzusetzen?",
                                             "Abfrage beenden", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Set first, so the saved state carries the time up to now.
            stopTime = sekunden();
            int erg = VokDatei.abfrageSpeichern(this);
            // A cancelled file dialog keeps the quiz open with the clock still running.
            if (erg == VokDatei.FILE_DLG_CANCEL) {
                return;
            }
            // On any other failure the message is shown and the dialog still closes.
            if (erg != VokDatei.FILE_DLG_OK) {
                JOptionPane.showMessageDialog(this, "Die Abfrage konnte nicht gespeichert werden.", "Fehler",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
        uhr.stop();
        dispose();
    }

    /**
     * All questions answered: the result, then the high score when it makes the table.
     */
    private void beenden() {
        // Stopped first, so the reported time does not grow while the result dialog is open.
        uhr.stop();
        int sek = sekunden();
        int fragen = wieOftAbfragen * originalFragenAnzahl;
        JOptionPane.showMessageDialog(this, "Die Abfrage ist beendet.\n\nFragen: " + fragen
                                      + "\nFragen mit Fehlern: " + fehlerZahl + "\nZeit: " + zeitText(sek),
                                      "Ergebnis", JOptionPane.INFORMATION_MESSAGE);
        // Scores only when enabled and a score path is known.
        if (JOptDlg.useScores && Score.scorePath != null) {
            Score.openScores();
            int rang = Score.eintragen(Score.berechnePunkte(fragen, fehlerZahl, antwortZeichenAnzahl, sek),
                                       VokDatei.holeDateiNamen(VokDatei.dateiPfadName));
            // A negative rank means the points did not make the table.
            if (rang >= 0) {
                // Saved when writing is allowed or no score file exists yet.
                if (JOptDlg.schreibRecht || !Score.scoreFileExists) {
                    Score.saveScores();
                }
                // The score dialog is modal, so this dialog is disposed only after it closes.
                new JScoreDlg((Frame) getParent(), rang).setVisible(true);
            }
        }
        dispose();
    }

    /**
     * Enter checks the answer; other keys go through VokCharChanger with the answer side's
     * language.
     */
    private void jtaAntwortKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consumed so the text area adds no line break; doClick also covers "Weiter" in
            // solution mode.
            evt.consume();
            jBtnPruefen.doClick();
        } else {
            VokCharChanger.charTestOrReplace(evt, standardRichtung ? VokDatei.vokSpr : VokDatei.bedSpr);
        }
    }

    private void jtaAntwortKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar() == '\n') {
            // The typed newline is consumed as well; the key-pressed handler has already run the
            // check.
            evt.consume();
        } else {
            VokCharChanger.replaceChar(evt, standardRichtung ? VokDatei.vokSpr : VokDatei.bedSpr);
        }
    }

    javax.swing.JButton jBtnLoesung;
    javax.swing.JButton jBtnPruefen;
    javax.swing.JButton jBtnStop;
    private javax.swing.JLabel jLblAntwort;
    javax.swing.JLabel jLblErgebnis;
    private javax.swing.JLabel jLblFrage;
    javax.swing.JLabel jLblZeit;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    public javax.swing.JTextField jTextField1;
    public javax.swing.JTextArea jtaAntwort;
    public javax.swing.JTextArea jtaFrage;
    javax.swing.JTextArea jtaLoesung;
}
