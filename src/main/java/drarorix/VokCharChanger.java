/*
 * Rewrites keyboard input in a JTextArea so special letters can be typed for a numeric language
 * code. charTestOrReplace works from key codes and modifiers, while replaceChar rewrites the key
 * char of the event it gets. Three static flags carry a dead-key prefix from one event to the
 * next: Ctrl+comma arms the cedilla, Ctrl+Shift+period arms the diaeresis, and a typed '~' under
 * code 4 arms the tilde; the next matching letter is replaced and the flag cleared. The flags are
 * shared by every text area that uses these methods.
 */
package drarorix;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

public class VokCharChanger {
    /**
     * Set by Ctrl+comma in charTestOrReplace; replaceChar turns the next 'c' or 'C' into 'ç' or
     * 'Ç'.
     */
    public static boolean   kommaMerker = false;
    public static boolean   tildeMerker    = false;
    public static boolean   colonMerker = false;
    /**
     * German help texts; entries 2, 3 and 4 describe the key mappings coded below for language
     * codes 2, 3 and 4.
     */
    public static String[]  keyInfo  = {"Für die Eingabe deutscher Sonderzeichen sind mit deutscher Tastatur und entsprechenden Treibern keine Hinweise erforderlich.",
                                        "Es werden keine Sonderzeichen benötigt.",
                                        "Für é, ô usw. geben Sie erst den Accent "
                                            +"und dann den Buchstaben ein.\nç mit altgr-c, "
                                            +"alternativ: strg, / c\nï mit ü, "
                                            +"alternativ strg: / i\në mit ä, "
                                            +"alternativ strg: / e\nœ mit ö\nGroßbuchstaben "
                                            +"werden entsprechend eingegeben.",
                                        "Sie erhalten:\nø mit ö\næ mit ä\nå mit ü\nGroß"
                                            +"buchstaben werden entsprechend eingegeben.",
                                        "Sie erhalten:\nñ mit altgr-n, "
                                        +"alternativ: ~ / n\nÑ mit altgr-N, alternativ: ~ / N \n"
                                        + "¡ mit altgr-! (ohne Umschalt-taste)\n" + "¿ mit altgr-? (ohne Umschalt-taste)",
                                          "Es liegen keine Hinweise vor."};
    /**
     * A prefix combination only sets its own flag, clears the other two and consumes the event.
     * Otherwise generateNewChar may yield an AltGr letter, which replaces the selection in the
     * text area, consumes the event and clears all prefixes.
     */
    public static void charTestOrReplace(KeyEvent evt, int sprache) {
        char     k;

        switch(evt.getKeyCode()) {
            case KeyEvent.VK_COMMA: {
                // The modifiers must equal the mask exactly, so Ctrl+Shift+comma or Ctrl+Alt+comma
                // does not arm the prefix.
                if(evt.getModifiers() == InputEvent.CTRL_MASK) {
                    kommaMerker = true;
                    tildeMerker = false;
                    colonMerker = false;
                    evt.consume();
                }
                break;
            }
            case KeyEvent.VK_PERIOD: {
                // Strg+Umschalt+Punkt ergibt den Doppelpunkt
                if(evt.getModifiers() == (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)) {
                    kommaMerker = false;
                    tildeMerker = false;
                    colonMerker = true;
                    evt.consume();
                }
                break;
            }
        }
        if(!evt.isConsumed()) {
            k = generateNewChar(evt, sprache);

            // A zero char means no mapping, and the event passes on untouched; a mapped event
            // requires its component to be a JTextArea for the cast below.
            if(k != (char) 0) {
                ((JTextArea) evt.getComponent()).replaceSelection(String.valueOf(k));
                evt.consume();
                kommaMerker = false;
                tildeMerker = false;
                colonMerker = false;
            }
        }
    }

    /**
     * Maps AltGr combinations, sent as Ctrl+Alt with or without Shift, to a letter for codes 2 and
     * 4, and returns char 0 otherwise; e.g. Ctrl+Alt+N with code 4 gives 'ñ', and adding Shift
     * gives 'Ñ'.
     */
    private static char generateNewChar(KeyEvent ke, int myLang) {
        char     retChar = (char) 0;

        // Strg+Alt entspricht AltGr
        if(ke.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) {
            switch(myLang) {
            case 2: {
                switch(ke.getKeyCode()) {
                    case KeyEvent.VK_C: {
                        retChar = 'ç';
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch(ke.getKeyCode()) {
                    // Key 1 without Shift, matching the help text's hint for '¡'.
                    case KeyEvent.VK_1: {
                        retChar = '¡';
                        break;
                    }
                    case KeyEvent.VK_N: {
                        retChar = 'ñ';
                        break;
                    }
                }
                break;
            }
            }
        }
        else if(ke.getModifiers() == (KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK)) {
            switch(myLang) {
            case 2: {
                switch(ke.getKeyCode()) {
                    case KeyEvent.VK_C: {
                        retChar = 'Ç';
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch(ke.getKeyCode()) {
                    case KeyEvent.VK_N: {
                        retChar = 'Ñ';
                        break;
                    }
                }
                break;
            }

            }
        }
        return retChar;
    }

    /**
     * Changes the key char inside the event itself. Pending prefixes are checked in the order
     * cedilla, tilde, diaeresis, and the first match sets the new char, clears its flag and
     * returns. Only then does the language table apply, e.g. with code 3 a typed 'ä' becomes 'æ'
     * and 'Ü' becomes 'Å'.
     */
    public static void replaceChar(KeyEvent e, int myLangCode) {
        if(kommaMerker) {
            if(e.getKeyChar() == 'c') {
                e.setKeyChar('ç');
                kommaMerker = false;
                return;
            }
            else if(e.getKeyChar() == 'C') {
                e.setKeyChar('Ç');
                kommaMerker = false;
                return;
            }
        }
        // Any character other than c or C drops the comma prefix and falls through to the later
        // checks, except the one that the Ctrl+comma combination itself may produce.
        if(!e.isControlDown())
            kommaMerker = false;
        // Unlike the comma and colon prefixes, the tilde prefix is dropped by any other character,
        // including Ctrl-modified ones, through the reset below.
        if(tildeMerker) {
            switch(e.getKeyChar()) {
            // Tilde followed by space yields a literal '~'.
            case ' ': {
                e.setKeyChar('~');
                tildeMerker = false;
                return;
            }
            case 'n': {
                e.setKeyChar('ñ');
                tildeMerker = false;
                return;
            }
            case 'N': {
                e.setKeyChar('Ñ');
                tildeMerker = false;
                return;
            }
            }
        }
        tildeMerker = false;
        // Set by Ctrl+Shift+period; e.g. that combination followed by 'i' gives 'ï'.
        if(colonMerker) {
            switch(e.getKeyChar()) {
            case 'e': {
                e.setKeyChar('ë');
                colonMerker = false;
                return;
            }
            case 'E': {
                e.setKeyChar('Ë');
                colonMerker = false;
                return;
            }
            case 'i': {
                e.setKeyChar('ï');
                colonMerker = false;
                return;
            }
            case 'I': {
                e.setKeyChar('Ï');
                colonMerker = false;
                return;
            }
            }
        }
        // Any other character drops the colon prefix, except the one that the Ctrl+Shift+period
        // combination itself may produce.
        if(!e.isControlDown())
            colonMerker = false;
        // Codes other than 2, 3 and 4 leave the character as typed.
        switch(myLangCode) {
        // With code 2, the umlaut keys give œ, ë and ï, as an alternative to the colon prefix.
        case 2: {
            switch(e.getKeyChar()) {
            case 'ö': {
                e.setKeyChar('œ');
                break;
            }
            case 'ä': {
                e.setKeyChar('ë');
                break;
            }
            case 'ü': {
                e.setKeyChar('ï');
                break;
            }
            case 'Ö': {
                e.setKeyChar('Œ');
                break;
            }
            case 'Ä': {
                e.setKeyChar('Ë');
                break;
            }
            case 'Ü': {
                e.setKeyChar('Ï');
                break;
            }
            }
            break;
        }
        case 3: {
            switch(e.getKeyChar()) {
            case 'ö': {
                e.setKeyChar('ø');
                break;
            }
            case 'Ö': {
                e.setKeyChar('Ø');
                break;
            }
            case 'ä': {
                e.setKeyChar('æ');
                break;
            }
            case 'Ä': {
                e.setKeyChar('Æ');
                break;
            }
            case 'ü': {
                e.setKeyChar('å');
                break;
            }
            case 'Ü': {
                e.setKeyChar('Å');
                break;
            }
            }
            break;
        }
        case 4: {
            switch(e.getKeyChar()) {
            case '\\': {
                e.setKeyChar('¿');
                break;
            }
            // The typed '~' is replaced by char 0 and arms the prefix. Because the tilde reset
            // above already ran for this event, the flag takes effect from the next typed
            // character.
            case '~': {
                e.setKeyChar((char) 0);
                tildeMerker = true;
                break;
            }
            }
            break;
        }

        }
    }

}
