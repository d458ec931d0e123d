package unnamed;

import billing.SmsGateway;
import dallenor.CBMIDlet;
import org.junit.Test;

import static org.junit.Assert.*;

public class ShopTest extends GameHarness
{
    /** Enters a map at a spawn point as the program's own loadMap calls do. */
    private static void enter(int map, int x, int y, int spawn)
    {
        for (NodeMap s : game().screens)
            if (s != null)
                s.visible = false;
        betweenFrames(() -> game().loadMap("/music/1.mid", map, x, y, spawn));
        waitFor(() -> Config.sceneState == 30 && !SceneManager.scene.finished, 200);
    }

    /** The description a shop screen shows: its wrapped lines joined. */
    private static String shown(Class<?> screen)
    {
        StringBuilder b = new StringBuilder();
        for (String s : (String[]) field(screen, null, "lines"))
            if (s != null)
                b.append(s);
        return b.toString();
    }

    private static String text(int i)
    {
        return String.join("", Config.texts[i]);
    }

    private static String overlay()
    {
        return field(MessageBox.class, CBMIDlet.instance.gameData, "items").toString();
    }

    /** LSK on the focused buy button: the sending text shows with navigation off, then the answer, then keys again. */
    private static void buy(NodeMap screen, Class<?> textScreen)
    {
        canvas().keyPressed(LSK);
        frames(2);
        canvas().keyReleased(LSK);
        waitFor(() -> !screen.navEnabled, 3);
        String sending = overlay();
        assertTrue(CBMIDlet.instance.gameData.visible && !sending.equals("[]"));
        assertEquals(text(9), shown(textScreen));
        waitFor(() -> !overlay().equals(sending), 20);
        assertTrue("the answer shows", CBMIDlet.instance.gameData.visible);
        waitFor(() -> screen.navEnabled, 40);
        frames(1);
        assertFalse(CBMIDlet.instance.gameData.visible);
    }

    /** buy() on the story pack with the billing stand-in answering paid for this one buy. */
    private static void buyPaid(NodeMap pack)
    {
        SmsGateway.setPaid(true);
        try {
            buy(pack, ScrollTextScreen.class);
        } finally {
            SmsGateway.setPaid(false);
        }
    }

    // Pause menu -> shop, descriptions follow the cursor, a buy is answered unpaid, keys and Back work again.
    @Test
    public void itemShopBuyIsAnsweredUnpaidAndTakesKeysAgain()
    {
        enter(0, 0, 10, 6);
        press(RSK);
        assertEquals(40, Config.sceneState);
        press(LSK);
        NodeMap shop = game().screens[8];
        assertTrue(shop.visible);
        assertEquals(8, game().currentPanel);
        press(UP);
        press(UP);
        assertEquals(text(0), shown(ScrollTextScreen.class));
        press(DOWN);
        assertSame(game().shopButtons[1], shop.getFocused());
        assertEquals(text(1), shown(ScrollTextScreen.class));
        buy(shop, ScrollTextScreen.class);
        assertFalse(Config.hintEnabled);
        assertFalse(holds(4));
        assertEquals(text(1), shown(ScrollTextScreen.class));
        press(DOWN);
        assertSame(game().shopButtons[2], shop.getFocused());
        buy(shop, ScrollTextScreen.class);
        assertFalse(Config.purchased);
        press(RSK);
        assertFalse(shop.visible);
        assertEquals(4, game().currentPanel);
        press(RSK);
        assertEquals(30, Config.sceneState);
    }

    // A paid answer grants the item (SMG: flag and gun item) and the bought entry sends no more.
    @Test
    public void paidShopItemIsGrantedAndNotSoldTwice()
    {
        enter(0, 0, 10, 6);
        SmsGateway.setPaid(true);
        try {
            press(RSK);
            press(LSK);
            press(UP);
            press(UP);
            press(DOWN);
            buy(game().screens[8], ScrollTextScreen.class);
            assertTrue(Config.hintEnabled);
            assertTrue(holds(4));
            assertEquals(text(2), shown(ScrollTextScreen.class));
            press(LSK);
            assertFalse(CBMIDlet.instance.gameData.visible);
            assertTrue(game().screens[8].navEnabled);
        } finally {
            SmsGateway.setPaid(false);
            Config.hintEnabled = false;
            Config.tier = 0;
            game().removeItem(4);
        }
    }

    // The stairs (event 2) open the story pack; unpaid the gate holds, paid the floor-terminal story goes on.
    @Test
    public void storyPackGateAtStairsHoldsUnpaidAndOpensWhenPaid()
    {
        enter(0, 0, 10, 6);
        NodeMap pack = game().screens[10];
        hold(RIGHT, 2);
        press(FIRE);
        assertEquals(40, Config.sceneState);
        assertTrue(pack.visible);
        assertSame(game().storyButtons[0], pack.getFocused());
        assertEquals(text(7), shown(ScrollTextScreen.class));
        buy(pack, ScrollTextScreen.class);
        assertFalse(Config.storyPackBought || Config.stairsStoryShown);
        press(RSK);
        press(RSK);
        press(FIRE);
        assertTrue("the gate stays", pack.visible);
        buyPaid(pack);
        assertTrue(Config.storyPackBought && Config.stairsStoryShown);
        assertEquals(text(8), shown(ScrollTextScreen.class));
        press(RSK);
        press(RSK);
        press(FIRE);
        assertEquals(38, Config.sceneState);
        assertEquals(20, Config.subState);
        Config.storyPackBought = Config.stairsStoryShown = false;
        Config.tier = 0;
    }

    // Locker F (event 111) opens the story pack on its half-story button; paid, the locker door opens.
    @Test
    public void storyPackGateAtLockerFShowsHalfPackAndOpensWhenPaid()
    {
        Config.lockerF = true;
        enter(1, 4, 20, 16);
        hold(RIGHT, 3);
        press(FIRE);
        NodeMap pack = game().screens[10];
        assertTrue(pack.visible);
        assertSame(game().storyButtons[1], pack.getFocused());
        assertEquals(text(9), shown(ScrollTextScreen.class));
        buyPaid(pack);
        assertTrue(Config.storyPackBought);
        press(RSK);
        press(RSK);
        press(FIRE);
        assertEquals(32, Config.sceneState);
        assertSame(Config.scriptLockerDoor, game().script);
        Config.lockerF = Config.storyPackBought = false;
        Config.tier = 0;
    }

    // Key 0 in the puzzle opens the puzzle shop; buying the auto-solve is answered unpaid.
    @Test
    public void puzzleShopAutoSolveIsAnsweredUnpaid()
    {
        enter(2, 0, 0, 9);
        hold(UP, 2);
        press(FIRE);
        for (int i = 0; i < 8 && Config.sceneState != 36; i++)
            press(FIRE);
        assertEquals(36, Config.sceneState);
        press(48);
        NodeMap shop = game().screens[11];
        assertEquals(40, Config.sceneState);
        assertTrue(shop.visible);
        assertEquals(11, game().currentPanel);
        assertEquals(text(5), shown(ScrollTextScreen2.class));
        buy(shop, ScrollTextScreen2.class);
        assertFalse(Config.autoSolve);
        assertEquals(text(5), shown(ScrollTextScreen2.class));
        press(RSK);
        assertFalse(shop.visible);
        assertEquals(4, game().currentPanel);
    }
}
