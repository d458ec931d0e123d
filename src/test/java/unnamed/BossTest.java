package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class BossTest extends GameHarness
{
    @BeforeClass
    public static void start()
    {
        startGame();
    }

    /** Enters a boss map as ContinueButton does for a save on that stage, and reads through its opening script. */
    private static void enterBossMap(int stage, int mapX, int mapY, int spawn)
    {
        Camera.stage = (byte) stage;
        SceneManager.update();
        SceneManager.scene.active = false;
        game().screens[0].setVisible(false);
        game().screens[6].setVisible(true);
        game().loadMap("/music/2.mid", stage, mapX, mapY, spawn);
        waitFor(() -> Config.sceneState == 32, 300);
        while (Config.sceneState == 32)
            press(FIRE);
        System.out.println("entered " + stage + " state " + Config.sceneState + " player " + SceneManager.scene.x + "," + SceneManager.scene.y);
    }

    // Job 12: the map-3 boss patrols, shoots the player, takes hits until it dies, then its script runs.
    @Test
    public void boss2OnMap3()
    {
        enterBossMap(3, 6, 6, 29);
        Boss2 boss = SceneManager.subMenu;
        waitFor(() -> boss.x != 160 || boss.y != 32, 30);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        fight(boss, () -> Config.lockerC, 32, false);
        assertTrue(boss.inactive);
        assertSame(Config.returnScene, game().script);
    }

    // Job 12: the map-5 boss walks sideways, drops shots and bolts on the player, takes hits until it dies, then its script runs.
    @Test
    public void bossSpriteOnMap5()
    {
        enterBossMap(5, 10, 0, 31);
        BossSprite boss = SceneManager.listPanel;
        waitFor(() -> boss.x != 160, 30);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        fight(boss, () -> Config.pipeDone, 32, true);
        assertTrue(boss.defeated);
        assertSame(Config.startLevel, game().script);
    }

    // Job 12: the map-7 boss fires rings and moves the hazard blocks, takes hits until it dies, then its script runs.
    @Test
    public void dialogPanelOnMap7()
    {
        enterBossMap(7, 6, 6, 33);
        DialogPanel boss = SceneManager.dialogPanel;
        SceneManager.scene.moveTo(boss.x - 10, boss.y + 80);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        fight(boss, () -> Config.hatchOpen, 32, false);
        assertTrue(boss.intro);
        assertSame(Config.nextStage, game().script);
    }

    // Job 12: the map-11 boss walks to the player and strikes, takes hits until it dies, then its script runs.
    @Test
    public void bossOnMap11()
    {
        enterBossMap(11, 10, 0, 37);
        Boss boss = SceneManager.settingsPanel;
        waitFor(() -> boss.x != 64 || boss.y != 144, 30);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        fight(boss, () -> Config.cabinetOpen, 32, false);
        assertTrue(boss.dead);
        assertSame(Config.bossValue, game().script);
    }

    // Job 12: the map-12 boss wanders, fires volleys, takes hits until it dies, then the stage banner runs.
    @Test
    public void bossEnemyOnMap12()
    {
        enterBossMap(12, 10, 0, 38);
        BossEnemy boss = SceneManager.infoPanel;
        waitFor(() -> boss.x != 64 || boss.y != 144, 30);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        fight(boss, () -> Config.cellarDoorOpen, 38, false);
        assertTrue(boss.dead);
        assertEquals(60, Config.subState);
        assertEquals(11, Config.stageIndex);
        waitFor(() -> Config.sceneState == 30, 80);
    }

    /**
     * Stands the player 40 px to one side of the boss (moveTo, as a spawn places him), turns him to it by a key and holds
     * FIRE while his attack lasts, until the boss is dead; then the victory state must come (before FIRE is let go).
     */
    private static void fight(Bounds boss, Condition dead, int victoryState, boolean fromBelow)
    {
        for (int i = 0; i < 80 && !dead.holds() && SceneManager.scene.health > 0; i++) {
            boolean left = boss.x > 100;
            if (fromBelow)
                SceneManager.scene.moveTo(boss.x, boss.y + 80);
            else
                SceneManager.scene.moveTo(left ? boss.x - 90 : boss.x + 90, boss.y);
            press(fromBelow ? UP : left ? RIGHT : LEFT);
            canvas().keyPressed(FIRE);
            long start = GameState.lastTick;
            while (!dead.holds() && GameState.lastTick < start + 30
                    && (GameState.lastTick < start + 4 || SceneManager.scene.attacking || SceneManager.scene.finished))
                frames(1);
            if (dead.holds())
                waitFor(() -> Config.sceneState == victoryState, 3);
            canvas().keyReleased(FIRE);
            int bh = -1; try { bh = boss.getClass().getField("health").getInt(boss); } catch (Exception e) {}
            System.out.println("boss " + bh + " " + SceneManager.scene.frameIndex + " " + boss.x + "," + boss.y + " player " + SceneManager.scene.x + "," + SceneManager.scene.y + " hp " + SceneManager.scene.health + " st " + Config.sceneState + " t " + GameState.lastTick);
        }
        assertTrue(dead.holds());
    }
}
