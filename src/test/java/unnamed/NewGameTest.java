package unnamed;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.*;

public class NewGameTest extends GameHarness
{
    /** Sets the intro's frame counter (again, should the loop's own ++ have overwritten it). */
    private static void skipTo(int f)
    {
        do {
            game().frameCounter = f;
            frames(1);
        } while (Config.sceneState == 20 && game().frameCounter < f);
    }

    // New game: intro pictures and text (20), map loading (44), curtain (26), first dialogue (32),
    // the intro fight (38/10), the goal dialogue, then play (30) on map 0.
    @Test
    public void newGameRunsIntroStoryLoadingCurtainDialogueAndFightIntoPlay()
    {
        newGame();
        assertEquals(6, game().currentPanel);
        assertNotNull(game().sceneImage);
        assertEquals(-1, Camera.stage);
        // The story runs on frameCounter alone; go to just before each later picture.
        Image last = game().sceneImage;
        for (int f : new int[] {143, 303, 455, 573}) {
            skipTo(f);
            frames(1);
            assertNotNull(game().sceneImage);
            assertNotSame(last, last = game().sceneImage);
        }
        skipTo(639);
        waitFor(() -> Config.sceneState == 44, 5);
        assertTrue(game().gauge.visible);
        waitFor(() -> Config.sceneState == 26, 200);
        assertEquals(0, Camera.stage);
        // New game reset the stage to -1, so this first load does not autosave over an older save.
        assertNull(game().status);
        waitFor(() -> Config.sceneState == 32, 40);
        assertTrue(game().leftPanel.visible);
        assertEquals(63, game().pendingEvent);
        waitFor(() -> game().leftPanel.finished, 60);
        press(FIRE);
        assertEquals(38, Config.sceneState);
        assertEquals(10, Config.subState);
        Soldier guard = SceneManager.hotspots[0];
        waitFor(() -> guard.dead, 100);
        assertTrue(Config.introShown);
        waitFor(() -> Config.sceneState == 32, 200);
        assertTrue(game().leftPanel.visible);
        waitFor(() -> game().leftPanel.finished, 60);
        press(FIRE);
        assertEquals(30, Config.sceneState);
        assertFalse(game().leftPanel.visible);
        assertEquals(2, ((StageScreen) game().screens[6]).frameIndex);
        assertEquals(80, SceneManager.scene.x);
        assertEquals(86, SceneManager.scene.y);
        assertEquals(SceneManager.scene.health, game().healthBar.value);
    }
}
