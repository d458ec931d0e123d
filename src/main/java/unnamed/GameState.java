/*
 * Process-wide static state shared by the input, drawing and save code. GameCanvas writes keyState
 * and the four-slot direction history, and game code reads lastKey as the current direction. The
 * fonts, screen size and random source are created once at class load. Two RMS helpers write and
 * read one record of a named store, each opening and closing that store inside the call.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class GameState
{
    public static long lastTick = 0L;
    public static int defaultAnchor = 36;
    public static int cursorX, cursorY;
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    /**
     * Half of 240, so 120.
     */
    public static int centerX = screenWidth >>> 1;
    /**
     * Held directions in press order, oldest at index 0; only the first keyHistoryCount slots are
     * meaningful.
     */
    public static int[] keyHistory = new int[4];
    /**
     * The direction in effect now: the latest push, or after a release the newest direction still
     * held; 0 means none.
     */
    public static int lastKey;
    public static int keyHistoryCount;
    public static Font mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Font smallFont = Font.getFont(0, 1, 8);
    /**
     * One bit per physical key, set and cleared by GameCanvas.
     */
    public static int keyState = 0;
    /**
     * Despite the name, GameCanvas writes this only on release, with the released key's bit.
     */
    public static int lastKeyPressed = 0;
    public static Random random;
    public static RecordStore recordStore;

    static
    {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        random = new Random();
    }

    public static void resetKeyHistory()
    {
        for (int i = 0; i < keyHistory.length; i++) {
            keyHistory[i] = 0;
        }

        lastKey = 0;
        keyHistoryCount = 0;
    }

    /**
     * A fifth direction is not stored once four are held, but it still becomes lastKey.
     */
    public static void pushKey(int key)
    {
        if (keyHistoryCount < 4) {
            keyHistory[keyHistoryCount] = key;
            keyHistoryCount++;
        }

        lastKey = key;
    }

    // Drops a released key from the history and falls back to the most recent one still held
    public static void popKey(int key)
    {
        int[] history = null;
        int dest = 0;
        int src = 0;

        switch (keyHistoryCount) {
            case 0:
                lastKey = 0;
                return;
            case 1:
                keyHistoryCount -= 1;
                lastKey = 0;
                return;
            case 2:
                keyHistoryCount -= 1;

                if (key == keyHistory[1]) {
                    lastKey = keyHistory[0];
                    return;
                }

                lastKey = keyHistory[1];
                history = keyHistory;
                dest = 0;
                src = 1;
                break;
            case 3:
                keyHistoryCount -= 1;

                if (key == keyHistory[2]) {
                    lastKey = keyHistory[1];
                    return;
                }

                if (key == keyHistory[1]) {
                    lastKey = keyHistory[2];
                    history = keyHistory;
                    dest = 1;
                    src = 2;
                    break;
                }

                lastKey = keyHistory[2];
                keyHistory[0] = keyHistory[1];
                history = keyHistory;
                dest = 1;
                src = 2;
                break;
            case 4:
                keyHistoryCount -= 1;

                if (key == keyHistory[3]) {
                    lastKey = keyHistory[2];
                    return;
                }

                if (key == keyHistory[2]) {
                    lastKey = keyHistory[3];
                }
                else {
                    if (key == keyHistory[1]) {
                        lastKey = keyHistory[3];
                    }
                    else {
                        lastKey = keyHistory[3];
                        keyHistory[0] = keyHistory[1];
                    }

                    keyHistory[1] = keyHistory[2];
                }

                history = keyHistory;
                dest = 2;
                src = 3;
                break;
            default:
                return;
        }

        // Final step of the shift for cases that fell through with break: the slot at dest takes
        // the newer value at src.
        history[dest] = history[src];
    }

    /**
     * Does what resetKeyHistory does and also zeroes keyState and lastKeyPressed.
     */
    public static void resetKeyState()
    {
        keyState = 0;
        lastKeyPressed = 0;

        for (int i = 0; i < keyHistory.length; i++) {
            keyHistory[i] = 0;
        }

        lastKey = 0;
        keyHistoryCount = 0;
    }

    public static boolean isKeyHeld(int key)
    {
        if ((keyState & key) != 0) return true;
        else return false;
    }

    /**
     * The unsigned shift makes the value non-negative, so the result lies in 0 to range − 1; a
     * range under 2 gives 0.
     */
    public static int randomIndex(int range)
    {
        if (range < 2) return 0;
        return (random.nextInt() >>> 1) % range;
    }

    /**
     * The sign follows nextInt, so the result lies in −(range − 1) to range − 1.
     */
    public static int randomIntSigned(int range)
    {
        if (range < 2) return 0;
        return random.nextInt() % range;
    }

    /**
     * getRecord only probes whether recordId exists. If it does not, addRecord appends the data
     * under whatever id the store assigns next, which can differ from recordId. If opening fails,
     * the method returns without writing.
     */
    public static void saveRecord(byte[] data, String name, int recordId)
    {
        try {
            recordStore = RecordStore.openRecordStore(name, true);
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
            return;
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return;
        }

        try {
            recordStore.getRecord(recordId);
            recordStore.setRecord(recordId, data, 0, data.length);
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        } catch (InvalidRecordIDException e) {
            try {
                recordStore.addRecord(data, 0, data.length);
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreFullException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }

        try {
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening with create set to false means an absent store is not created. The result is null
     * when the store or the record is missing.
     */
    public static byte[] loadRecord(String name, int recordId)
    {
        byte[] val = null;

        try {
            recordStore = RecordStore.openRecordStore(name, false);
        } catch (RecordStoreNotFoundException e) {
            return null;
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
            return null;
        } catch (RecordStoreException e) {
            return null;
        }

        try {
            val = recordStore.getRecord(recordId);
        } catch (RecordStoreNotOpenException e) {
            return null;
        } catch (InvalidRecordIDException e) {
            val = null;
        } catch (RecordStoreException e) {
            val = null;
        }

        try {
            recordStore.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }

        return val;
    }
}
