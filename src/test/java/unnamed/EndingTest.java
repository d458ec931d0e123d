package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class EndingTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        startGame();
    }

    // Job 23: the escape puzzle of the last map solved and confirmed, the escape script ends in the
    // closing story (38/40) and its text, and FIRE after it returns to the main menu.
    @Test
    public void lastMapsEndShowsClosingTextThenMainMenu()
    {
        press(RSK);
        // Continue into map 13 with its three keys found (events 1303-1305), as ContinueButton does.
        Config.keyD = Config.keyE = Config.keyF = true;
        game().screens[0].setVisible(false);
        game().screens[6].setVisible(true);
        betweenFrames(() -> game().loadMap("/music/1.mid", 13, 60, 0, 39));
        waitFor(() -> Config.sceneState == 32, 200);
        readOn(30);
        // The puzzle door of the map's end, the event its trigger zone runs.
        game().runEvent(1302);
        readOn(36);
        PuzzleBoard board = game().puzzleBoard;
        assertFalse(board.solved);
        for (int slot = 0; slot < 9; slot++) {
            if (board.tiles[slot] == slot)
                continue;
            int from = 0;
            while (board.tiles[from] != slot)
                from++;
            moveCursor(board, slot);
            press(LSK);
            moveCursor(board, from);
            press(LSK);
            assertEquals(slot, board.tiles[slot]);
        }
        assertTrue(board.solved);
        press(LSK);
        readOn(38);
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

    // Presses FIRE through the dialogue until the given state follows it.
    private static void readOn(int state)
    {
        for (int i = 0; i < 40 && Config.sceneState == 32; i++)
            press(FIRE);
        assertEquals(state, Config.sceneState);
    }

    private static void moveCursor(PuzzleBoard board, int slot)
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
}
