package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Events, push blocks, the password and the picture puzzle, played by walking the maps. */
public class EventsTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        press(RSK);
        // A game past the intro fight, as every save on a map is.
        Config.introShown = true;
    }

    // Walking into the room key, the door, the guard and the drawer of map 0 runs their events:
    // dialogue, items given and taken, flags set, cells opened.
    @Test
    public void map0EventsGiveAndTakeItemsSetFlagsAndOpenTheDoor()
    {
        enterMap(0, 0, 0, 26);
        // The door stays shut while the room key has not been found.
        betweenFrames(() -> game().runEvent(1));
        assertSame(Config.scriptDoorClosed, game().script);
        readOn();
        assertEquals(457, TileScroller.mapData[2][8][16]);
        walk(RIGHT, () -> player().x >= 104);
        walk(UP, () -> player().y <= 72);
        press(FIRE);
        assertEquals(32, Config.sceneState);
        assertTrue(Config.roomOpened);
        assertTrue(holds(2));
        assertFalse(Camera.items[9].visible);
        readOn();
        walk(RIGHT, () -> player().x >= 258);
        walk(DOWN, () -> player().y >= 126);
        press(FIRE);
        assertSame(Config.scriptDoorOpened, game().script);
        assertTrue(Config.wallOpened);
        assertEquals(0, TileScroller.mapData[2][8][16] | TileScroller.mapData[2][8][17]);
        assertFalse(Camera.items[0].visible);
        assertTrue(Camera.items[7].visible);
        readOn();
        // Through the opened door into the lower room.
        walk(DOWN, () -> player().y >= 170);
        walk(LEFT, () -> player().x <= 90);
        walk(DOWN, () -> player().y >= 184);
        press(FIRE);
        assertTrue(Config.guardAlerted);
        assertTrue(holds(1));
        readOn();
        walk(RIGHT, () -> player().x >= 206);
        press(FIRE);
        assertTrue(Config.drawerOpen);
        assertFalse(holds(1));
        assertTrue(holds(24));
        assertFalse(Camera.items[7].visible);
        readOn();
        assertEquals(30, Config.sceneState);
    }

    // A crate of map 2 pushed along its row moves a tile a push; at the end of its path the
    // gate beside it opens.
    @Test
    public void pushedCrateMovesAlongItsPathAndOpensTheGate()
    {
        enterMap(2, 0, 0, 9);
        MovableBlock crate = Camera.items[5];
        walk(DOWN, () -> player().y >= 90);
        walk(RIGHT, () -> crate.x > 321);
        assertEquals(337, crate.x);
        assertTrue(Camera.items[7].visible);
        walk(RIGHT, () -> !Camera.items[7].visible);
        assertEquals(401, crate.x);
        for (int row = 6; row <= 8; row++)
            assertEquals(0, TileScroller.mapData[2][row][17]);
    }

    // The safe of map 0 (event 6, once the lab record is found) asks for six digits, set with
    // 2/8 and moved with 4/6; a wrong code says so, 853541 opens the safe.
    @Test
    public void safePasswordByKeysWrongCodeSaysSoRightCodeOpensIt()
    {
        Config.puzzleUnlocked = true;
        enterMap(0, 0, 0, 26);
        walk(UP, () -> player().y <= 70);
        walk(LEFT, () -> player().x <= 36);
        press(FIRE);
        assertEquals(37, Config.sceneState);
        assertTrue(game().passwordDialog.visible);
        press('5');
        assertSame(Config.scriptCode2, game().script);
        readOn();
        assertFalse(Config.codeSolved);
        press(FIRE);
        assertEquals(37, Config.sceneState);
        // 6 to the last digit, then 2 counts up, 8 down (0 wraps to 9), 4 moves back left.
        for (int i = 0; i < 5; i++)
            press('6');
        for (int digit : new int[] {1, 4, 5, 3, 5}) {
            for (int i = 0; i < digit; i++)
                press('2');
            press('4');
        }
        press('8');
        press('8');
        assertEquals(853541, game().passwordDialog.getCode());
        press('5');
        assertSame(Config.scriptCode1, game().script);
        readOn();
        assertTrue(Config.codeSolved);
        assertTrue(holds(12));
        assertFalse(Camera.items[6].visible);
        Config.puzzleUnlocked = false;
    }

    // The puzzle door of map 2 (event 204) opens the spider picture; tiles swapped by keys until
    // solved, then LSK runs the escape script, which takes the player to the boss map 3.
    @Test
    public void puzzleSwappedUntilSolvedThenEscapeScriptLeadsToMap3()
    {
        enterMap(2, 0, 0, 9);
        walk(UP, () -> player().y <= 58);
        press(FIRE);
        assertSame(Config.scriptPuzzleDoor, game().script);
        readOn();
        solvePuzzle();
        press(LSK);
        assertSame(Config.scriptEscape, game().script);
        readOn();
        assertEquals(44, Config.sceneState);
        waitFor(() -> Config.sceneState != 44, 200);
        assertEquals(3, Camera.stage);
        assertEquals("/music/2.mid", LogoCanvas.gameCanvas.music.resourceName);
    }

    private static PlayerCharacter player()
    {
        return SceneManager.scene;
    }
}
