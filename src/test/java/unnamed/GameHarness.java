package unnamed;

import java.lang.reflect.Field;

import dallenor.CBMIDlet;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts dallenor.CBMIDlet in MicroEmulator, headless, and plays it through the canvas's own key
 * handlers while the game's loop runs. Key codes: -1 up, -2 down, -3 left, -4 right, -5 FIRE,
 * -6 left soft key, -7 right soft key, 48..57 the digits.
 */
public abstract class GameHarness
{
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LSK = -6, RSK = -7;

    /** Starts the game once per JVM (before every test class), answers the sound prompt and waits for the notice screen. */
    @BeforeClass
    public static void startGame()
    {
        if (CBMIDlet.instance == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--device", "device/device.xml", "dallenor.CBMIDlet"});
        }
        waitFor(() -> Config.sceneState == 1 || Config.sceneState == 10, 200);
        if (Config.sceneState == 1)
            press(RSK);
        waitFor(() -> Config.sceneState == 10, 400);
    }

    public static LogoCanvas canvas()
    {
        return CBMIDlet.instance.mainScreen;
    }

    public static GameController game()
    {
        return LogoCanvas.gameWorld;
    }

    /** From the notice screen, the main menu or play (through the pause menu's Main menu): selects New game
     *  with the keys (intro story, state 20). */
    public static void newGame()
    {
        if (Config.sceneState == 30) {
            press(RSK);
            for (int i = 0; i < 5 && game().screens[4].getFocused() != game().pauseButtons[3]; i++)
                press(DOWN);
            press(LSK);
        }
        if (game().currentPanel == 9)
            press(RSK);
        for (int i = 0; i < 6 && game().screens[0].getFocused() != game().mainMenuButtons[1]; i++)
            press(game().screens[0].getFocused() == game().mainMenuButtons[0] ? DOWN : UP);
        press(FIRE);
        waitFor(() -> Config.sceneState == 20, 10);
    }

    /** A new game, then `flags` (story flags a save would hold, after New game's reset), then map m loaded as
     *  ContinueButton loads a save (spawn 26 + m). Ends in play (30). */
    public static void playMap(Runnable flags, String music, int m, int x, int y)
    {
        newGame();
        betweenFrames(() -> {
            flags.run();
            game().loadMap(music, m, x, y, 26 + m);
        });
        waitFor(() -> Config.sceneState == 30, 300);
    }

    /** From the main menu or play (see toMenu), loads a map at a spawn point as ContinueButton does; ends in play (30). */
    public static void enterMap(int map, int row, int col, int spawn)
    {
        toMenu();
        continueMap(map, row, col, spawn);
        waitFor(() -> Config.sceneState == 30, 200);
    }

    /** On the main menu, what ContinueButton does with a save on that map: menu off, HUD on, loadMap (between frames). */
    public static void continueMap(int map, int row, int col, int spawn)
    {
        betweenFrames(() -> {
            game().screens[0].setVisible(false);
            game().screens[6].setVisible(true);
            game().loadMap("/music/1.mid", map, row, col, spawn);
        });
    }

    /** Reads any dialogue through, then from play goes back to the main menu through the pause menu's main-menu button. */
    public static void toMenu()
    {
        readOn();
        waitFor(() -> Config.sceneState == 30 || Config.sceneState == 10, 200);
        if (Config.sceneState == 30) {
            press(RSK);
            betweenFrames(() -> game().pauseButtons[3].onSelect());
            frames(2);
        }
        assertEquals(10, Config.sceneState);
    }

    /** FIRE on each line of the dialogue (32) once its panel has finished typing, until the script ends. */
    public static void readOn()
    {
        for (int i = 0; i < 40 && Config.sceneState == 32; i++) {
            waitFor(() -> (game().leftPanel.visible ? game().leftPanel : game().rightPanel).finished, 100);
            press(FIRE);
        }
        assertNotEquals(32, Config.sceneState);
    }

    /** Holds a direction key until the condition holds (at most 200 frames). */
    public static void walk(int key, Condition until)
    {
        walk(key, until, 200);
    }

    /** Holds a direction key until the condition holds (at most maxFrames frames). */
    public static void walk(int key, Condition until, int maxFrames)
    {
        canvas().keyPressed(key);
        waitFor(until, maxFrames);
        canvas().keyReleased(key);
        frames(2);
    }

    /** Whether an item of this kind is in the inventory. */
    public static boolean holds(int kind)
    {
        for (MenuItem item : game().items)
            if (item.kind == kind)
                return true;
        return false;
    }

    /** Moves the picture puzzle's cursor to the slot with the arrow keys. */
    public static void moveCursor(PuzzleBoard board, int slot)
    {
        while (board.cursor / 3 > slot / 3)
            press(UP);
        while (board.cursor / 3 < slot / 3)
            press(DOWN);
        while (board.cursor % 3 > slot % 3)
            press(LEFT);
        while (board.cursor % 3 < slot % 3)
            press(RIGHT);
    }

    /** Brings the shuffled puzzle's tiles home slot by slot, each by one swap (LSK marks, LSK on the other slot swaps). */
    public static void solvePuzzle()
    {
        assertEquals(36, Config.sceneState);
        PuzzleBoard board = game().puzzleBoard;
        assertFalse(board.solved);
        for (int slot = 0; slot < 9; slot++) {
            if (board.tiles[slot] == slot)
                continue;
            int from = slot;
            while (board.tiles[from] != slot)
                from++;
            moveCursor(board, slot);
            press(LSK);
            moveCursor(board, from);
            press(LSK);
            assertEquals(slot, board.tiles[slot]);
        }
        assertTrue(board.solved);
    }

    /** The text a TypewriterText (a dialogue panel, an item's name) was given. */
    public static String text(TypewriterText t)
    {
        return (String) field(TypewriterText.class, t, "text");
    }

    /** A private field's value (o null for a static one). */
    public static Object field(Class<?> c, Object o, String name)
    {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs r between two frames of the game's loop (held at the loop's own pause lock), as the game's events call it. */
    public static void betweenFrames(Runnable r)
    {
        synchronized (LogoCanvas.loopThread) {
            while (LogoCanvas.loopThread.getState() != Thread.State.BLOCKED)
                Thread.yield();
            r.run();
        }
    }

    /** Lets n frames of the game's loop pass. */
    public static void frames(int n)
    {
        long end = GameState.lastTick + n;
        while (GameState.lastTick < end)
            sleep(5);
    }

    /** A key pressed and released, a few frames apart, as a player's thumb does. */
    public static void press(int key)
    {
        canvas().keyPressed(key);
        frames(2);
        canvas().keyReleased(key);
        frames(3);
    }

    /** A key held for n frames. */
    public static void hold(int key, int n)
    {
        canvas().keyPressed(key);
        frames(n);
        canvas().keyReleased(key);
        frames(2);
    }

    public interface Condition
    {
        boolean holds();
    }

    /** Waits at most maxFrames frames for the condition; fails the test if it never holds. */
    public static void waitFor(Condition c, int maxFrames)
    {
        long end = GameState.lastTick + maxFrames;
        while (!c.holds()) {
            assertTrue("waited " + maxFrames + " frames in state " + Config.sceneState + "/" + Config.subState,
                    GameState.lastTick < end);
            sleep(5);
        }
    }

    private static void sleep(long ms)
    {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
