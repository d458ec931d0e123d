package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class EndingTest extends GameHarness
{
    // The escape puzzle of the last map solved and confirmed, the escape script ends in the
    // closing story (38/40) and its text, and FIRE after it returns to the main menu.
    @Test
    public void lastMapsEndShowsClosingTextThenMainMenu()
    {
        press(RSK);
        // Continue into map 13 with its three keys found (events 1303-1305), as ContinueButton does.
        Config.keyD = Config.keyE = Config.keyF = true;
        continueMap(13, 60, 0, 39);
        waitFor(() -> Config.sceneState == 32, 200);
        readOn();
        assertEquals(30, Config.sceneState);
        // The puzzle door of the map's end, the event its trigger zone runs.
        game().runEvent(1302);
        readOn();
        solvePuzzle();
        press(LSK);
        readOn();
        assertEquals(38, Config.sceneState);
        assertEquals(40, Config.subState);
        assertNotNull(game().sceneImage);
        waitFor(() -> game().frameCounter > 128, 200);
        assertTrue(game().typewriterText.visible);
        waitFor(() -> game().frameCounter > 256, 200);
        press(FIRE);
        assertEquals(10, Config.sceneState);
        assertEquals(0, game().currentPanel);
        assertTrue(game().screens[0].visible);
        assertNotNull(game().screens[0].getFocused());
    }
}
