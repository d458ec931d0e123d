package unnamed;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.*;

public class PlayTest extends GameHarness
{
    /** Map 0 after the intro (as a save past it holds), the player at spawn 26 (80, 86). */
    private static void playMap0(Runnable flags)
    {
        playMap(() -> { Config.introShown = true; flags.run(); }, "/music/1.mid", 0, 0, 0);
    }

    /** Keeps playing on map 0 if a test left the game there (no soldiers), else loads it. */
    private static void onMap0()
    {
        if (Config.sceneState != 30 || Camera.stage != 0)
            playMap0(() -> {});
    }

    /** Map 2 (seven soldiers), the player at spawn 28 (320, 260), its first-visit script already seen. */
    private static void playMap2()
    {
        playMap(() -> Config.labDoorOpen = true, "/music/1.mid", 2, 2, 10);
    }

    /** Opens the item menu (LSK) and moves the focus to the slot with the arrows. */
    private static void focusItem(int slot)
    {
        press(LSK);
        for (int i = 0; i < 8; i++) {
            int at = Arrays.asList(game().items).indexOf(game().screens[7].getFocused());
            if (at == slot)
                break;
            press(at / 5 != slot / 5 ? (at / 5 < slot / 5 ? DOWN : UP) : (at % 5 < slot % 5 ? RIGHT : LEFT));
        }
        assertSame(game().items[slot], game().screens[7].getFocused());
    }

    // Walking on map 0: walls stop the player, the view scrolls with him, the HUD shows health and ammo.
    @Test
    public void walkingStopsAtWallsAndScrollsTheView()
    {
        playMap0(() -> {});
        PlayerCharacter p = SceneManager.scene;
        assertTrue(game().screens[6].visible);
        assertEquals(p.health, game().healthBar.value);
        assertEquals(game().ammoBar.maxValue, game().ammoBar.value);
        hold(UP, 26);
        assertEquals(24, p.y);
        // Standing again, his step is 0 (walking 3).
        assertEquals(0, GameState.cursorX);
        hold(LEFT, 26);
        assertEquals(16, p.x);
        // The wall between the two rooms (row 8), whose door stays shut before event 1.
        hold(DOWN, 45);
        assertEquals(127, p.y);
        assertEquals(0, Camera.zone.offsetX);
        hold(RIGHT, 50);
        assertTrue(p.x > 140);
        assertTrue(Camera.zone.offsetX > 0);
    }

    // A soldier comes for the player and hurts him; at zero health the death screen
    // (38/50) leads back to the menu; a new game after the death can be hurt again (the dying flag is cleared);
    // FIRE with the baton kills the soldier.
    @Test
    public void soldiersChaseAndHurtUntilDeathScreenLeadsToMenu()
    {
        playMap2();
        PlayerCharacter p = SceneManager.scene;
        Soldier s = SceneManager.hotspots[0];
        int far = Math.abs(s.y - p.y);
        waitFor(() -> p.health < 400, 120);
        assertTrue(Math.abs(s.y - p.y) < far);
        assertEquals(380, p.health);
        assertEquals(380, game().healthBar.value);
        p.addHealth(20 - p.health);
        waitFor(() -> Config.sceneState == 38, 120);
        assertEquals(50, Config.subState);
        assertNotNull(game().sceneImage);
        assertEquals(0, game().healthBar.value);
        waitFor(() -> game().frameCounter > 256, 300);
        press(FIRE);
        assertEquals(10, Config.sceneState);
        assertEquals(0, game().currentPanel);
        playMap2();
        Soldier s2 = SceneManager.hotspots[0];
        waitFor(() -> s2.y > 240, 60);
        // The baton strikes only ahead: facing right, the soldier at his left is not hit.
        hold(FIRE, 8);
        assertEquals(4, s2.health);
        // Facing it, he strikes it until it dies; it hits back meanwhile.
        press(LEFT);
        canvas().keyPressed(FIRE);
        waitFor(() -> s2.health < 4, 30);
        assertEquals(8, SceneManager.scene.row);
        waitFor(() -> s2.dead, 150);
        canvas().keyReleased(FIRE);
        assertFalse(s2.healthVisible);
        assertTrue(SceneManager.scene.health < 400);
    }

    // A soldier striking to the left hits once per attack, and all eight floor hazards of map 2 run.
    @Test
    public void soldierStrikingLeftHitsOncePerAttack()
    {
        playMap2();
        for (int i = 8; i < 16; i++)
            assertTrue("hazard " + i, (Boolean) field(MovableBlock.class, Camera.items[i], "armed"));
        PlayerCharacter p = SceneManager.scene;
        Soldier s = SceneManager.hotspots[0];
        betweenFrames(() -> {
            for (Soldier other : SceneManager.hotspots)
                other.dead = other != s;
            s.moveTo(p.x + p.width + 1, p.y);
            s.direction = 3;
            s.aiState = 1;
        });
        waitFor(() -> p.health < 400, 60);
        waitFor(() -> !s.attacking, 60);
        assertEquals(380, p.health);
    }

    // The cellar switch (event 4, map 0, door already open): its line shows in the left panel, FIRE advances,
    // the follow-up (65) lights the cellar and runs the next script, whose end ('5') brings the banner (38/60).
    @Test
    public void dialogueAdvancesOnFireAndRunsItsFollowUps()
    {
        playMap0(() -> Config.wallOpened = true);
        PlayerCharacter p = SceneManager.scene;
        MovableBlock lamp = Camera.items[5];
        walk(RIGHT, () -> p.x >= 262, 80);
        walk(DOWN, () -> p.y >= 160, 80);
        walk(RIGHT, () -> p.x >= 269, 80);
        walk(DOWN, () -> lamp.checkCollision(2), 80);
        press(FIRE);
        assertEquals(32, Config.sceneState);
        assertTrue(game().leftPanel.visible);
        assertEquals(Config.dialogTable[0][Config.scriptCellar[0]], text(game().leftPanel));
        assertEquals(65, game().pendingEvent);
        assertFalse(lamp.visible);
        waitFor(() -> game().leftPanel.finished, 60);
        press(FIRE);
        assertTrue(Config.cellarLit);
        assertEquals(0, TileScroller.mapData[2][13][17]);
        assertEquals(176, Camera.items[4].y);
        assertEquals(32, Config.sceneState);
        assertEquals(Config.dialogTable[0][Config.scriptCellarLit[0]], text(game().leftPanel));
        assertEquals(999, game().pendingEvent);
        waitFor(() -> game().leftPanel.finished, 60);
        press(53);
        assertEquals(38, Config.sceneState);
        assertEquals(60, Config.subState);
        assertFalse(game().leftPanel.visible);
        waitFor(() -> Config.sceneState == 30, 80);
        // A line that ends in a colour code is drawn to its end.
        TypewriterText line = new TypewriterText(0, 0, 200, 72, 0);
        line.setText("ab$R");
        betweenFrames(() -> line.paint(Image.createImage(200, 72).getGraphics()));
        assertTrue(line.reachedEnd);
    }

    // LSK opens the item menu (34) with the item's name; RSK returns; selecting the gun
    // switches to it and its shots hit the soldier and use ammo; selecting the lab notes runs their script.
    @Test
    public void itemMenuShowsItemsAndSelectingUsesThem()
    {
        playMap2();
        // Ammo and the lab notes, as a save would hold them after the baton (slot 0) and the gun (slot 1).
        game().addItem(4);
        game().addItem(23);
        game().addItem(13);
        focusItem(0);
        assertEquals(34, Config.sceneState);
        assertTrue(game().screens[7].visible);
        assertEquals(Config.itemNames[3], text(game().itemDescText));
        press(RSK);
        assertEquals(30, Config.sceneState);
        assertTrue(game().screens[6].visible);
        focusItem(1);
        assertEquals(Config.itemNames[4], text(game().itemDescText));
        press(FIRE);
        assertEquals(30, Config.sceneState);
        assertEquals(2, SceneManager.scene.frameIndex);
        Soldier s = SceneManager.hotspots[0];
        waitFor(() -> s.y > 240, 60);
        press(LEFT);
        canvas().keyPressed(FIRE);
        waitFor(() -> s.health < 4, 30);
        canvas().keyReleased(FIRE);
        assertTrue(game().items[2].count < 80);
        focusItem(3);
        assertEquals(Config.itemNames[13], text(game().itemDescText));
        press(53);
        assertEquals(32, Config.sceneState);
        assertFalse(game().screens[7].visible);
        assertEquals(Config.dialogTable[0][Config.item13Script[0]], text(game().leftPanel));
        waitFor(() -> game().leftPanel.finished, 60);
        press(FIRE);
        assertEquals(30, Config.sceneState);
        // An empty slot does nothing: the menu stays open.
        press(LSK);
        press(DOWN);
        press(FIRE);
        assertEquals(34, Config.sceneState);
        press(RSK);
        assertEquals(30, Config.sceneState);
    }

    // Life potion (item 22, stacks): at full health it only talks and stays; below, it heals by 350 up to 400 and
    // one is used up.
    @Test
    public void lifePotionHealsUpTo400OrOnlyTalksAtFullHealth()
    {
        onMap0();
        PlayerCharacter p = SceneManager.scene;
        p.addHealth(400);
        game().addItem(22);
        game().addItem(22);
        int slot = 0;
        while (game().items[slot].kind != 22)
            slot++;
        assertEquals(2, game().items[slot].count);
        focusItem(slot);
        press(FIRE);
        assertEquals(32, Config.sceneState);
        assertEquals(2, game().items[slot].count);
        waitFor(() -> game().leftPanel.finished, 60);
        press(FIRE);
        p.addHealth(-100);
        focusItem(slot);
        press(FIRE);
        assertEquals(30, Config.sceneState);
        assertEquals(400, p.health);
        assertEquals(400, game().healthBar.value);
        assertEquals(1, game().items[slot].count);
    }
}
