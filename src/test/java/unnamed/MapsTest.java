package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Map changes with their music, spawn and autosave, and Continue from the main menu. */
public class MapsTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        press(RSK);
        Config.introShown = true;
    }

    // The hatch of map 6 (event 607) leads to map 7: its music, its spawn with the first-visit
    // script, and the autosave of the map entered.
    @Test
    public void exitLoadsNextMapWithItsMusicSpawnAndAutosave() throws RecordStoreException
    {
        enterMap(6, 20, 20, 15);
        walk(DOWN, () -> SceneManager.scene.y >= 334);
        press(FIRE);
        assertEquals(44, Config.sceneState);
        waitFor(() -> Config.sceneState != 44, 200);
        assertEquals(7, Camera.stage);
        assertEquals("/music/2.mid", LogoCanvas.gameCanvas.music.resourceName);
        assertEquals(68, SceneManager.scene.x);
        assertEquals(292, SceneManager.scene.y);
        assertSame(Config.scriptHatch, game().script);
        RecordStore store = RecordStore.openRecordStore("progress", false);
        assertEquals(7, store.getRecord(1)[0]);
        store.closeRecordStore();
    }

    // Without a save Continue shows the empty-save screen; with one it restores the map, the
    // flags (and with them the opened door), the items and the health.
    @Test
    public void continueShowsEmptySaveOrRestoresMapFlagsItemsAndHealth()
    {
        toMenu();
        try {
            RecordStore.deleteRecordStore("progress");
        } catch (RecordStoreException e) {
            // none yet
        }
        assertTrue(game().screens[0].getFocused() instanceof ContinueButton);
        press(FIRE);
        assertEquals(5, game().currentPanel);
        press(RSK);
        assertEquals(0, game().currentPanel);
        // Progress of map 0 (events 9, 1, 8), then the loader's autosave on entering map 0.
        Config.roomOpened = Config.wallOpened = Config.guardAlerted = true;
        game().addItem(2);
        game().addItem(1);
        SceneManager.scene.addHealth(-100);
        enterMap(0, 0, 0, 26);
        toMenu();
        // A new game clears all of it.
        Config.reset();
        SceneManager.update();
        game().removeItem(1);
        game().removeItem(2);
        Camera.resetMode();
        assertEquals(400, SceneManager.scene.health);
        press(FIRE);
        waitFor(() -> Config.sceneState == 30, 200);
        assertEquals(0, Camera.stage);
        assertEquals(80, SceneManager.scene.x);
        assertEquals(86, SceneManager.scene.y);
        assertTrue(Config.roomOpened && Config.wallOpened && Config.guardAlerted && Config.introShown);
        assertFalse(Config.drawerOpen);
        assertFalse(Camera.items[0].visible);
        assertEquals(0, TileScroller.mapData[2][8][16]);
        assertEquals(2, game().items[0].kind);
        assertEquals(1, game().items[1].kind);
        assertEquals(300, SceneManager.scene.health);
    }
}
