package unnamed;

import billing.SmsGateway;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** The rules the game rests on, each test starting and ending in play (state 30) on map 0. */
public class RulesTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        press(RSK);
        // A game past the intro, continued on map 0 as ContinueButton does.
        Config.introShown = true;
        enterMap(0, 0, 0, 26);
    }

    @Test
    public void keyHistoryFallsBackToTheNewestDirectionStillHeld()
    {
        // A direction and its digit partner are one entry, dropped only when both are up.
        canvas().keyPressed(UP);
        canvas().keyPressed('2');
        assertEquals(1, GameState.keyHistoryCount);
        canvas().keyReleased(UP);
        assertEquals(1, GameState.lastKey);
        canvas().keyReleased('2');
        assertEquals(0, GameState.lastKey);
        assertEquals(0, GameState.keyHistoryCount);
        // Releasing a middle entry keeps the newest; releasing the newest falls back to the one before.
        canvas().keyPressed(UP);
        canvas().keyPressed(RIGHT);
        canvas().keyPressed(DOWN);
        canvas().keyReleased(RIGHT);
        assertEquals(4, GameState.lastKey);
        canvas().keyReleased(DOWN);
        assertEquals(1, GameState.lastKey);
        canvas().keyReleased(UP);
        assertEquals(0, GameState.lastKey);
        // Four held: releasing the oldest shifts the rest down in order.
        canvas().keyPressed(UP);
        canvas().keyPressed(RIGHT);
        canvas().keyPressed(DOWN);
        canvas().keyPressed(LEFT);
        assertEquals(4, GameState.keyHistoryCount);
        canvas().keyReleased(UP);
        assertEquals(8, GameState.lastKey);
        assertArrayEquals(new int[] {2, 4, 8}, java.util.Arrays.copyOf(GameState.keyHistory, 3));
        canvas().keyReleased(LEFT);
        assertEquals(4, GameState.lastKey);
        canvas().keyReleased(DOWN);
        assertEquals(2, GameState.lastKey);
        canvas().keyReleased(RIGHT);
        assertEquals(0, GameState.lastKey);
        assertEquals(0, GameState.keyHistoryCount);
        frames(3);
    }

    @Test
    public void itemsStackOnlyAmmoAndPotionsAndPackUpOnRemoval()
    {
        GameController g = game();
        clearItems();
        g.addItem(22);
        g.addItem(23);
        g.addItem(23);
        g.addItem(22);
        g.addItem(7);
        g.addItem(7);
        assertSlots(new int[] {22, 23, 7, 0}, new int[] {2, 160, 0, 0});
        assertEquals(1, g.ammoSlot);
        g.removeItem(22);
        assertSlots(new int[] {22, 23, 7, 0}, new int[] {1, 160, 0, 0});
        // The last potion goes, the slots below move up and ammoSlot follows the ammo.
        g.removeItem(22);
        assertSlots(new int[] {23, 7, 0}, new int[] {160, 0, 0});
        assertEquals(0, g.ammoSlot);
        for (int i = 0; i < 159; i++)
            g.removeItem(23);
        assertSlots(new int[] {23, 7}, new int[] {1, 0});
        g.removeItem(23);
        assertSlots(new int[] {7, 0}, new int[] {0, 0});
        assertEquals(-1, g.ammoSlot);
        // A full inventory takes no new kind and overwrites nothing.
        clearItems();
        for (int kind = 1; kind <= 15; kind++)
            g.addItem(kind);
        g.addItem(23);
        for (int i = 0; i < 15; i++)
            assertEquals(i + 1, g.items[i].kind);
        assertEquals(-1, g.ammoSlot);
        clearItems();
    }

    @Test
    public void saveRecordBringsBackAmmoSlotChapterPortraitAndBossPositions()
    {
        GameController g = game();
        clearItems();
        g.addItem(13);
        g.addItem(23);
        g.addItem(23);
        Config.stageIndex = 5;
        Config.selectedValue = 2;
        Config.boss11X = 321;
        Config.savedFacing = 1;
        Config.load();
        // A new game clears everything; Continue restores it.
        Config.reset();
        clearItems();
        Config.selectedValue = 0;
        g.stageTitleText.setText(Config.stageNames[0]);
        assertTrue(Config.hasSave());
        assertSlots(new int[] {13, 23, 0}, new int[] {0, 160, 0});
        assertEquals(1, g.ammoSlot);
        assertEquals(5, Config.stageIndex);
        assertEquals(Config.stageNames[5], text(g.stageTitleText));
        assertEquals(2, Config.selectedValue);
        assertEquals(2, g.savedSelection);
        assertEquals(2, ((StageScreen) g.screens[6]).frameIndex);
        assertEquals(321, Config.boss11X);
        assertEquals(1, Config.savedFacing);
        Config.stageIndex = Config.selectedValue = Config.boss11X = Config.savedFacing = 0;
        ((StageScreen) g.screens[6]).frameIndex = 0;
        clearItems();
    }

    @Test
    public void passwordCursorStopsAtTheEdgesAndBackClosesUnchecked()
    {
        Config.puzzleUnlocked = true;
        game().runEvent(6);
        assertEquals(37, Config.sceneState);
        press(LEFT);    // stays on the first digit
        press(UP);
        for (int i = 0; i < 6; i++)
            press(RIGHT);   // stops on the last
        press(UP);
        assertEquals(100001, game().passwordDialog.getCode());
        press(RSK);
        assertEquals(30, Config.sceneState);
        assertFalse(game().passwordDialog.visible);
        assertNull(game().passwordDialog.digits);
        assertFalse(Config.codeSolved);
        assertTrue(Camera.items[6].visible);
        Config.puzzleUnlocked = false;
    }

    @Test
    public void puzzleIsSolvedOnlyWithEveryTileHome()
    {
        Config.keyD = Config.keyE = Config.keyF = true;
        game().runEvent(1302);
        readOn();
        assertEquals(36, Config.sceneState);
        PuzzleBoard board = game().puzzleBoard;
        assertFalse(board.solved);
        assertFalse(allHome(board));
        press(UP);
        press(LEFT);
        assertEquals(0, board.cursor);
        // Marking a slot and confirming it again swaps nothing.
        int[] before = board.tiles.clone();
        press(LSK);
        press(LSK);
        assertArrayEquals(before, board.tiles);
        assertEquals(-1, board.marked);
        // A swap that brings tile 0 home.
        if (board.tiles[0] != 0) {
            int from = 0;
            while (board.tiles[from] != 0)
                from++;
            press(LSK);
            moveCursor(board, from);
            press(LSK);
            assertEquals(0, board.tiles[0]);
            assertEquals(allHome(board), board.solved);
        }
        // Leaving drops the picture and returns to play.
        press(RSK);
        assertEquals(30, Config.sceneState);
        assertNull(board.boardImage);
        Config.keyD = Config.keyE = Config.keyF = false;
    }

    @Test
    public void wallsStopThePlayerFlushWithTheCell()
    {
        PlayerCharacter p = SceneManager.scene;
        // Cells closed as the game closes them, right of and below a player 1 px short of them:
        // the step shrinks to that 1 px, and the next one is 0.
        TileScroller.mapData[2][5][7] = 457;
        TileScroller.mapData[2][4][7] = 457;
        TileScroller.mapData[2][7][5] = 457;
        TileScroller.mapData[2][7][6] = 457;
        p.moveTo(7 * 16 - p.width - 1, 86);
        hold(RIGHT, 6);
        assertEquals(7 * 16, p.x + p.width);
        p.moveTo(80, 7 * 16 - 2);
        hold(DOWN, 6);
        assertEquals(7 * 16 - 1, p.y);
        TileScroller.mapData[2][5][7] = 0;
        TileScroller.mapData[2][4][7] = 0;
        TileScroller.mapData[2][7][5] = 0;
        TileScroller.mapData[2][7][6] = 0;
    }

    @Test
    public void scriptWordPicksPanelPortraitAndLine()
    {
        GameController g = game();
        Config.selectedValue = 0;
        // Left panel with portrait 2 and line 50; right panel with icon 5 and line 51; left panel
        // with portrait field 0 (keep) and line 52.
        g.script = new int[] {2 << 15 | 50, 1 << 23 | 5 << 15 | 51, 52};
        g.startScript();
        assertEquals(32, Config.sceneState);
        assertTrue(g.leftPanel.visible && !g.rightPanel.visible);
        assertEquals(Config.dialogTable[0][50], text(g.leftPanel));
        assertEquals(2, Config.selectedValue);
        assertEquals(2, ((StageScreen) g.screens[6]).frameIndex);
        readOnTo(1);
        assertTrue(g.rightPanel.visible && !g.leftPanel.visible);
        assertEquals(Config.dialogTable[0][51], text(g.rightPanel));
        assertSame(g.smallIcons[5], ((FramePanel) g.rightPanel).image);
        readOnTo(2);
        assertTrue(g.leftPanel.visible);
        assertEquals(Config.dialogTable[0][52], text(g.leftPanel));
        assertEquals(2, Config.selectedValue);
        // At the end the portrait saved by startScript comes back.
        readOn();
        assertEquals(30, Config.sceneState);
        assertEquals(0, Config.selectedValue);
        assertEquals(0, ((StageScreen) g.screens[6]).frameIndex);
    }

    @Test
    public void unpaidAnswerGivesNoPotionCountsNoTierAndStoresNoPurchase()
    {
        SmsGateway.setPaid(false);
        clearItems();
        press(RSK);
        for (int i = 0; i < 6 && game().screens[4].getFocused() != game().pauseButtons[4]; i++)
            press(DOWN);
        press(LSK);
        NodeMap shop = game().screens[8];
        for (int i = 0; i < 4 && shop.getFocused() != game().shopButtons[0]; i++)
            press(UP);
        press(LSK);
        assertFalse(shop.navEnabled);
        waitFor(() -> shop.navEnabled, 60);
        assertEquals(0, game().items[0].kind);
        assertEquals(0, Config.tier);
        assertNull(GameState.loadRecord("purchases", 1));
        // The next key only takes the answer away; then Back leaves the shop and the pause menu.
        for (int i = 0; i < 4 && Config.sceneState != 30; i++)
            press(RSK);
        assertEquals(30, Config.sceneState);
    }

    private static void clearItems()
    {
        for (MenuItem item : game().items) {
            item.kind = 0;
            item.count = 0;
        }
        game().ammoSlot = -1;
    }

    private static void assertSlots(int[] kinds, int[] counts)
    {
        for (int i = 0; i < kinds.length; i++) {
            assertEquals("kind in slot " + i, kinds[i], game().items[i].kind);
            assertEquals("count in slot " + i, counts[i], game().items[i].count);
        }
    }

    private static boolean allHome(PuzzleBoard board)
    {
        for (int i = 0; i < 9; i++)
            if (board.tiles[i] != i)
                return false;
        return true;
    }

    private static void readOnTo(int index)
    {
        for (int i = 0; i < 40 && game().scriptIndex < index; i++)
            press(FIRE);
        assertEquals(index, game().scriptIndex);
    }
}
