package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        startGame();
    }

    // Job 1: sound prompt, gauge, notice screen with the download links, then the main menu.
    @Test
    public void startsThroughPromptAndGaugeToNoticeThenMenu()
    {
        assertEquals(10, Config.sceneState);
        assertEquals(9, game().currentPanel);
        assertTrue(game().screens[9] instanceof TextDialog);
        press(RSK);
        assertEquals(0, game().currentPanel);
        assertTrue(game().screens[0] instanceof ConfirmDialog);
    }
}
