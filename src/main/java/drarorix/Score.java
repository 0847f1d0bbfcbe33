package drarorix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * High-score table: at most MAX_EINTRAEGE results, best first, kept in score.dat in scorePath
 * (one line a result: points TAB date TAB file TAB player, UTF-8).
 */
public class Score {
    public static final int MAX_EINTRAEGE = 10;
    public static String scorePath = null;
    public static boolean scoreFileExists = false;
    public static final List<Score> liste = new ArrayList<>();

    public final int punkte;
    public final String datum, datei, spieler;

    public Score(int punkte, String datum, String datei, String spieler) {
        this.punkte = punkte;
        this.datum = datum;
        this.datei = datei;
        this.spieler = spieler;
    }

    public static void resetScores() {
        liste.clear();
    }

    /**
     * Reads score.dat when it exists; without it the table is empty.
     */
    public static void openScores() {
        resetScores();
        if (scorePath == null || !new File(scorePath + "score.dat").exists()) {
            return;
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                new FileInputStream(scorePath + "score.dat"), StandardCharsets.UTF_8))) {
            String zeile;
            while ((zeile = br.readLine()) != null && liste.size() < MAX_EINTRAEGE) {
                String[] t = zeile.split("\t", -1);
                if (t.length == 4) {
                    liste.add(new Score(Integer.parseInt(t[0]), t[1], t[2], t[3]));
                }
            }
        } catch (IOException | NumberFormatException ex) {
            // An unreadable table is shown as far as it was read.
        }
    }

    public static void saveScores() {
        if (scorePath == null) {
            return;
        }
        try (PrintStream ps = new PrintStream(scorePath + "score.dat", "UTF-8")) {
            for (Score s : liste) {
                ps.println(s.punkte + "\t" + s.datum + "\t" + s.datei + "\t" + s.spieler);
            }
            scoreFileExists = true;
        } catch (IOException ex) {
            // Without a writable folder the table lives for this run only.
        }
    }

    /**
     * Right characters per minute, scaled by the share of questions answered without an error.
     */
    public static int berechnePunkte(int fragen, int fehler, int zeichen, int sekunden) {
        if (fragen <= 0) {
            return 0;
        }
        double zeichenProMinute = zeichen * 60.0 / Math.max(sekunden, 1);
        return (int) Math.round(zeichenProMinute * (fragen - fehler) / fragen * 10);
    }

    /**
     * Enters a result into the table when it makes it; returns its row (0 = best) or -1.
     */
    public static int eintragen(int punkte, String datei) {
        int rang = 0;
        while (rang < liste.size() && liste.get(rang).punkte >= punkte) {
            rang++;
        }
        if (rang >= MAX_EINTRAEGE) {
            return -1;
        }
        liste.add(rang, new Score(punkte, new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()),
                                  datei, System.getProperty("user.name")));
        while (liste.size() > MAX_EINTRAEGE) {
            liste.remove(liste.size() - 1);
        }
        return rang;
    }
}
