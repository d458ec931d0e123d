package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class PauseMenuTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        playMap(() -> {}, "/music/1.mid", 0, 0, 0);
    }

    /** RSK in play opens the pause menu (state 40), focused on the shop; then steps down to the entry. */
    private static void pauseAndFocus(int entry)
    {
        press(RSK);
        assertEquals(40, Config.sceneState);
        assertEquals(4, game().currentPanel);
        assertSame(game().pauseButtons[4], game().screens[4].getFocused());
        // Top to bottom: shop, continue, options, help, main menu.
        for (int i = 0; i < (entry + 1) % 5; i++)
            press(DOWN);
        assertSame(game().pauseButtons[entry], game().screens[4].getFocused());
    }

    // Each pause-menu entry leads where it should; its screens return to the pause menu.
    @Test
    public void pauseMenuEntriesContinueShowOptionsHelpShopAndLeaveToMainMenu()
    {
        assertEquals(30, Config.sceneState);
        pauseAndFocus(0);
        assertFalse(game().screens[6].visible);
        press(LSK);
        assertEquals(30, Config.sceneState);
        assertTrue(game().screens[6].visible);
        assertFalse(game().screens[4].visible);

        // Options, Help and Shop each open their screen; RSK comes back to the pause menu, not the main menu.
        int[] entry = {1, 2, 4}, panel = {1, 2, 8};
        for (int i = 0; i < 3; i++) {
            pauseAndFocus(entry[i]);
            press(LSK);
            assertEquals(panel[i], game().currentPanel);
            assertTrue(game().screens[panel[i]].visible);
            press(RSK);
            assertEquals(40, Config.sceneState);
            assertEquals(4, game().currentPanel);
            assertTrue(game().screens[4].visible);
            assertFalse(game().screens[0].visible);
            press(RSK);
            assertEquals(30, Config.sceneState);
        }

        pauseAndFocus(3);
        press(LSK);
        assertEquals(10, Config.sceneState);
        assertEquals(0, game().currentPanel);
        assertTrue(game().screens[0].visible);
    }
}
