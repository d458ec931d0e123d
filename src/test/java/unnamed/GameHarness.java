package unnamed;

import dallenor.CBMIDlet;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts dallenor.CBMIDlet in MicroEmulator, headless, and plays it through the canvas's own key
 * handlers while the game's loop runs. Key codes: -1 up, -2 down, -3 left, -4 right, -5 FIRE,
 * -6 left soft key, -7 right soft key, 48..57 the digits.
 */
public abstract class GameHarness
{
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LSK = -6, RSK = -7;

    /** Starts the game once per JVM, answers the sound prompt and waits for the notice screen. */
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
