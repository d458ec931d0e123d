package unnamed;

import org.junit.Test;

import static org.junit.Assert.*;

public class BossTest extends GameHarness
{
    // The map-3 boss patrols the edges and shoots the player, dies to FIRE hits, then its script runs.
    @Test
    public void boss2OnMap3MovesShootsDiesThenItsScriptRuns()
    {
        enterBossMap(3, 6, 6, 42);
        Boss2 boss = SceneManager.boss2;
        waitFor(() -> boss.x != 160 || boss.y != 32, 10);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        // Launched right on the player's aim point (x + 8, y - 20), its projectile hits him at once.
        int health = SceneManager.scene.health;
        betweenFrames(() -> {
            boss.facing = 1;
            boss.paused = true;
            boss.pauseTick = boss.tick - 9;
            boss.moveTick = boss.tick - 100;
            SceneManager.scene.moveTo(boss.x + 24, boss.y + 20);
            boss.update();
        });
        assertTrue(SceneManager.scene.health < health);
        // The aim's rounding holds below zero too: -1.0 is -1.
        assertEquals(-1, FixedMath.toInt(-4096));
        boss.health = 2;
        fight(boss, () -> Config.lockerC, 32, false);
        assertTrue(boss.inactive);
        assertSame(Config.boss2Script, game().script);
        assertTrue(Camera.items[1].visible);
        assertEquals(0, TileScroller.mapData[2][17][1]);
    }

    // The map-5 boss walks sideways and drops shots and bolts on the player, dies to FIRE hits, then its script runs.
    @Test
    public void bossSpriteOnMap5MovesShootsDiesThenItsScriptRuns()
    {
        enterBossMap(5, 10, 0, 43);
        BossSprite boss = SceneManager.bossSprite;
        waitFor(() -> boss.x != 160, 10);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        // A bolt starting on the player's aim point (x + 8, y - 20) hits him at once.
        int health = SceneManager.scene.health;
        betweenFrames(() -> {
            int direction = boss.direction;
            boss.direction = 0;
            boss.tick = 127;
            SceneManager.scene.moveTo(boss.x - 8, boss.y + 20);
            boss.update();
            boss.direction = direction;
        });
        assertTrue(SceneManager.scene.health < health);
        boss.health = 2;
        fight(boss, () -> Config.pipeDone, 32, true);
        assertTrue(boss.defeated);
        assertSame(Config.bossSpriteScript, game().script);
        assertTrue(Camera.items[1].visible);
    }

    // The map-7 boss moves its hazard blocks and fires rings at the player, dies to FIRE hits, then its script runs.
    @Test
    public void dialogPanelOnMap7MovesBlocksShootsDiesThenItsScriptRuns()
    {
        enterBossMap(7, 6, 6, 14);
        DialogPanel boss = SceneManager.dialogPanel;
        int blocks = Camera.items[7].x + Camera.items[8].x + Camera.items[9].x + Camera.items[10].x + Camera.items[11].x;
        waitFor(() -> Camera.items[7].x + Camera.items[8].x + Camera.items[9].x + Camera.items[10].x + Camera.items[11].x != blocks, 150);
        // below the boss, in the path of the ring's downward shot
        SceneManager.scene.moveTo(boss.x - 10, boss.y + 80);
        waitFor(() -> SceneManager.scene.health < 400, 100);
        boss.health = 2;
        fight(boss, () -> Config.hatchOpen, 32, false);
        assertTrue(boss.intro);
        assertSame(Config.dialogPanelScript, game().script);
        assertFalse(Camera.items[7].visible);
        assertEquals(0, TileScroller.mapData[2][7][5]);
    }

    // The map-11 boss walks to the player and strikes him, dies to FIRE hits, then its script runs.
    @Test
    public void bossOnMap11ChasesStrikesDiesThenItsScriptRuns()
    {
        enterBossMap(11, 10, 0, 21);
        Boss boss = SceneManager.boss;
        waitFor(() -> boss.x != 64 || boss.y != 144, 20);
        // level with the boss, 50 px to its right: it walks up and strikes
        SceneManager.scene.moveTo(boss.x + 50, boss.y);
        waitFor(() -> SceneManager.scene.health < 400, 100);
        boss.health = 2;
        fight(boss, () -> Config.cabinetOpen, 32, false);
        assertTrue(boss.dead);
        assertSame(Config.bossScript, game().script);
        assertTrue(Camera.items[1].visible);
    }

    // The map-12 boss wanders and fires volleys at the player, dies to FIRE hits, then the stage banner runs.
    @Test
    public void bossEnemyOnMap12WandersShootsDiesThenTheBannerRuns()
    {
        enterBossMap(12, 10, 0, 17);
        BossEnemy boss = SceneManager.bossEnemy;
        waitFor(() -> boss.x != 64 || boss.y != 144, 20);
        waitFor(() -> SceneManager.scene.health < 400, 300);
        // A shot starting on the player's aim point (x + 8, y - 20) hits him at once.
        int health = SceneManager.scene.health;
        betweenFrames(() -> {
            boss.attacking = true;
            boss.phaseStartTick = boss.tick - 7;
            SceneManager.scene.moveTo(boss.x - 8, boss.y - 4);
            boss.update();
        });
        assertTrue(SceneManager.scene.health < health);
        boss.health = 2;
        fight(boss, () -> Config.cellarDoorOpen, 38, false);
        assertTrue(boss.dead);
        assertEquals(60, Config.subState);
        assertEquals(11, Config.stageIndex);
        assertTrue(Camera.items[3].visible);
        waitFor(() -> Config.sceneState == 30, 80);
    }

    // Beaten bosses stay beaten (their flags and death poses, as a save holds them): entered again, a map starts no
    // opening script and its boss lies dead where it died.
    @Test
    public void beatenBossesLieDeadWhereTheyDiedWhenTheirMapsAreEnteredAgain()
    {
        newGame();
        Config.lockerC = Config.pipeDone = Config.hatchOpen = Config.cabinetOpen = Config.cellarDoorOpen = true;
        Config.savedX = 100; Config.savedY = 50; Config.boss5X = 120; Config.boss5Y = 88;
        Config.boss11X = 70; Config.boss11Y = 150; Config.bossX = 90; Config.bossY = 160;
        int[][] maps = {{3, 6, 6, 42}, {5, 10, 0, 43}, {7, 6, 6, 14}, {11, 10, 0, 21}, {12, 10, 0, 17}};
        Condition[] deadAtPose = {
                () -> SceneManager.boss2.inactive && SceneManager.boss2.x == 100 && SceneManager.boss2.y == 50,
                () -> SceneManager.bossSprite.defeated && SceneManager.bossSprite.x == 120 && SceneManager.bossSprite.y == 88,
                () -> SceneManager.dialogPanel.intro && TileScroller.mapData[2][7][5] == 0,
                () -> SceneManager.boss.dead && SceneManager.boss.x == 70 && SceneManager.boss.y == 150,
                () -> SceneManager.bossEnemy.dead && SceneManager.bossEnemy.x == 90 && SceneManager.bossEnemy.y == 160};
        for (int i = 0; i < maps.length; i++) {
            int[] m = maps[i];
            betweenFrames(() -> game().loadMap("/music/1.mid", m[0], m[1], m[2], m[3]));
            waitFor(() -> Config.sceneState == 30, 300);
            frames(3);
            assertTrue("map " + m[0], deadAtPose[i].holds());
        }
    }

    /**
     * A new game, then boss map m loaded with the boss music and the spawn the game's own entry uses (the solved
     * puzzles for maps 3 and 5, events 607, 1002 and 803 for maps 7, 11 and 12); reads through its opening script.
     */
    private static void enterBossMap(int m, int x, int y, int spawn)
    {
        newGame();
        betweenFrames(() -> game().loadMap("/music/2.mid", m, x, y, spawn));
        waitFor(() -> Config.sceneState == 32, 300);
        readOn();
        assertEquals(30, Config.sceneState);
    }

    /**
     * The last hits of the fight (the test leaves the boss 2 health): stands the player 90 px beside the boss or 80 px
     * below it (moveTo, as a spawn places him), turns him to it by a key and holds FIRE while his attack lasts, until
     * the boss is dead. Its victory state must come while FIRE is still held; a victory script is then read through.
     */
    private static void fight(Bounds boss, Condition dead, int victoryState, boolean fromBelow)
    {
        for (int i = 0; i < 20 && !dead.holds(); i++) {
            boolean left = boss.x > 100;
            if (fromBelow)
                SceneManager.scene.moveTo(boss.x, boss.y + 80);
            else
                SceneManager.scene.moveTo(left ? boss.x - 90 : boss.x + 90, boss.y);
            press(fromBelow ? UP : left ? RIGHT : LEFT);
            canvas().keyPressed(FIRE);
            try {
                long start = GameState.lastTick;
                while (!dead.holds() && GameState.lastTick < start + 30
                        && (GameState.lastTick < start + 4 || SceneManager.scene.attacking || SceneManager.scene.finished))
                    frames(1);
                if (dead.holds())
                    waitFor(() -> Config.sceneState == victoryState, 3);
            } finally {
                canvas().keyReleased(FIRE);
            }
        }
        assertTrue(dead.holds());
        readOn();
    }
}
