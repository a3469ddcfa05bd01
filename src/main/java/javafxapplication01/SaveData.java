/*
 * Records beaten levels in Java user preferences, keyed by level type and level number. Every
 * write is flushed straight away, and a failed clear or flush is logged rather than thrown.
 */
package javafxapplication01;

import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Which levels are beaten, kept across runs in the user's preferences: one node per level type,
 * one key per level number.
 */
public class SaveData {

    private static final Preferences PREFERENCES = Preferences.userNodeForPackage(SaveData.class);

    public static boolean getTutorialLevelBeaten(int level) {
        return isBeaten(UIButtonEnum.TUTORIALLEVEL, level);
    }

    public static boolean getBasicLevelBeaten(int level) {
        return isBeaten(UIButtonEnum.BASICLEVEL, level);
    }

    public static boolean getInheritanceLevelBeaten(int level) {
        return isBeaten(UIButtonEnum.INHERITANCELEVEL, level);
    }

    public static boolean getLambdaLevelBeaten(int level) {
        return isBeaten(UIButtonEnum.LAMBDALEVEL, level);
    }

    private static boolean isBeaten(UIButtonEnum levelType, int level) {
        // An absent key reads as false, so unplayed levels count as not beaten.
        return PREFERENCES.node(levelType.name()).getBoolean(String.valueOf(level), false);
    }

    public static void setLevelBeaten(UIButtonEnum levelType, int level) {
        PREFERENCES.node(levelType.name()).putBoolean(String.valueOf(level), true);
        // Flushing now stores the win even if the program ends abruptly.
        flush();
    }

    /**
     * Forgets the beaten levels of that type only.
     */
    public static void deleteSaveData(UIButtonEnum levelType) {
        try {
            // Clearing removes only this node's own keys and leaves the other level types alone.
            PREFERENCES.node(levelType.name()).clear();
        } catch (BackingStoreException ex) {
            Logger.getLogger(SaveData.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The flush still runs after a failed clear.
        flush();
    }

    private static void flush() {
        try {
            PREFERENCES.flush();
        } catch (BackingStoreException ex) {
            Logger.getLogger(SaveData.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }
}
