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
