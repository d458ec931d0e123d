package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

import static org.junit.Assert.*;

/** The start and the main menu's screens. The notice screen shows only once, so its tests (atStart...) run first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends GameHarness
{
    private static void toMainMenu()
    {
        if (game().currentPanel == 9)
            press(RSK);
        assertEquals(0, game().currentPanel);
    }

    /** Moves the main menu's cursor to entry i with the arrow keys. */
    private static void focusEntry(int i)
    {
        while (game().screens[0].getFocused() != game().mainMenuButtons[i])
            press(game().screens[0].getFocused().y < game().mainMenuButtons[i].y ? DOWN : UP);
    }

    private static int musicState()
    {
        return LogoCanvas.gameCanvas.music.player.getState();
    }

    // Each download link on the notice screen asks the phone (here MicroEmulator, which answers that
    // the MIDlet need not exit) to open its own address, and the game stays on the notice screen.
    @Test
    public void atStartDownloadLinksAskThePhoneToOpenTheirAddresses()
    {
        List<String> asked = new ArrayList<>();
        Message.addListener((level, title, text, e) -> {
            synchronized (asked) {
                asked.add(text);
            }
        });
        assertSame(game().downloadButtons[0], game().screens[9].getFocused());
        press(FIRE);
        press(DOWN);
        assertSame(game().downloadButtons[1], game().screens[9].getFocused());
        press(FIRE);
        waitFor(() -> {
            synchronized (asked) {
                return asked.size() == 2;
            }
        }, 30);
        assertTrue(asked.get(0), asked.get(0).endsWith("resId=MA2009041600001&chargeMethod=S&feeType=F&brand=Nokia&series=N73"));
        assertTrue(asked.get(1), asked.get(1).endsWith("resId=MA2009071300007&chargeMethod=S&feeType=F&brand=Nokia&series=N73"));
        assertEquals(10, Config.sceneState);
        assertEquals(9, game().currentPanel);
    }

    // Sound prompt (answered "no": muted, music not started), gauge, notice screen, then the main menu.
    @Test
    public void atStartPromptGaugeAndNoticeLeadToTheMainMenu()
    {
        assertTrue(Config.soundOn);
        assertNotEquals(400, musicState());
        assertEquals(game().gauge.maxValue, game().gauge.value);
        assertEquals(10, Config.sceneState);
        assertEquals(9, game().currentPanel);
        assertTrue(game().screens[9] instanceof TextDialog);
        press(RSK);
        assertEquals(0, game().currentPanel);
        assertTrue(game().screens[0] instanceof ConfirmDialog);
        assertTrue(game().screens[0].visible);
        assertFalse(game().screens[9].visible);
        // A bar's maximum keeps its value above 127: half of 200 draws half the image.
        WipeImage bar = new WipeImage(game().gauge.image, 0, 0, 100, 5, 100);
        bar.setMax(200);
        bar.setValue(100);
        assertEquals(game().gauge.image.getWidth() / 2, bar.srcWidth);
    }

    // The cursor walks the six entries in order, stops at both ends, and FIRE selects the focused one.
    @Test
    public void mainMenuCursorMovesThroughAllEntriesAndSelects()
    {
        toMainMenu();
        NodeMap menu = game().screens[0];
        MenuButton[] b = game().mainMenuButtons;
        for (int i = 0; i < 6; i++)
            press(UP);
        assertSame(b[0], menu.getFocused());
        for (int i = 1; i < 6; i++) {
            press(DOWN);
            assertSame(b[i], menu.getFocused());
            // The cursor lands 7 below the entry and drifts up by at most 6 while it animates.
            assertTrue(game().menuCursor.y > b[i].y && game().menuCursor.y <= b[i].y + 7);
        }
        press(DOWN);
        assertSame(b[5], menu.getFocused());
        for (int i = 0; i < 3; i++)
            press(UP);
        assertSame(b[2], menu.getFocused());
        press(FIRE);
        assertEquals(1, game().currentPanel);
        assertFalse(menu.visible);
        press(RSK);
        assertEquals(0, game().currentPanel);
        assertSame(b[2], menu.getFocused());
    }

    // Options -> Open starts the music (soundOn false = not muted), Options -> Close stops it.
    @Test
    public void optionsTurnMusicOnAndOff()
    {
        toMainMenu();
        focusEntry(2);
        press(LSK);
        assertEquals(1, game().currentPanel);
        press(LEFT);
        assertSame(game().musicButtons[0], game().screens[1].getFocused());
        press(LSK);
        assertEquals(0, game().currentPanel);
        assertFalse(Config.soundOn);
        assertEquals(400, musicState());
        press(LSK);
        press(RIGHT);
        assertSame(game().musicButtons[1], game().screens[1].getFocused());
        press(LSK);
        assertEquals(0, game().currentPanel);
        assertTrue(Config.soundOn);
        assertNotEquals(400, musicState());
    }

    // Help scrolls its text within bounds and RSK returns; About shows and RSK returns.
    @Test
    public void helpScrollsWithinItsTextAndAboutShowsThenBothReturnToTheMenu()
    {
        toMainMenu();
        focusEntry(3);
        press(FIRE);
        assertEquals(2, game().currentPanel);
        assertTrue(game().screens[2].visible);
        int last = HelpScreen.wrapInfo[1] - HelpScreen.wrapInfo[0];
        assertTrue(last > 0);
        for (int i = 0; i <= last; i++)
            press(DOWN);
        assertEquals(last, HelpScreen.scrollIndex);
        for (int i = 0; i <= last; i++)
            press(UP);
        assertEquals(0, HelpScreen.scrollIndex);
        press(RSK);
        assertEquals(0, game().currentPanel);
        assertFalse(game().screens[2].visible);
        press(DOWN);
        assertSame(game().mainMenuButtons[4], game().screens[0].getFocused());
        press(FIRE);
        assertEquals(3, game().currentPanel);
        assertTrue(game().screens[3].visible);
        press(RSK);
        assertEquals(0, game().currentPanel);
        assertTrue(game().screens[0].visible);
        assertFalse(game().screens[3].visible);
    }
}
