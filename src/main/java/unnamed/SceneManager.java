/*
 * Keeps one stage's worth of actors in static fields that the whole game reads directly, so every
 * method here works on shared state rather than on an instance. The constructor must run before
 * initScene or update, because it is what creates the scene object they both use. loadStage picks
 * a layout from Camera.stage, and releaseResources drops the stage actors and the soldier images
 * again. tick only advances what loadStage left non-null, so which actors move each frame follows
 * from the stage that was last loaded.
 */
package unnamed;

/**
 * Holds the current scene and the objects of the active stage in static fields. loadStage builds
 * them for Camera.stage, and tick drives them each frame.
 */
public final class SceneManager {
    
    /**
     * Created once by the constructor and never set back to null here, so it survives
     * releaseResources and stage changes.
     */
    public static PlayerCharacter scene;
    /**
     * Null until a soldier stage is loaded, and again after releaseResources; its length is the
     * soldier count of that stage.
     */
    public static Soldier[] hotspots;
    public static Boss2 boss2;
    public static DialogPanel dialogPanel;
    public static BossSprite bossSprite;
    public static Boss boss;
    public static BossEnemy bossEnemy;
    /**
     * False for the whole time loadStage is building a stage and set to true only when it
     * finishes, so it can tell whether the stage fields are complete.
     */
    public static boolean loaded;
    
    public SceneManager() {
        // Assigns a static field from an instance constructor, so building a second SceneManager
        // replaces the scene that every static method uses.
        scene = new PlayerCharacter();
    }

    public static void initScene() {
        scene.loadImage();
        // Positions the scene before setBounds, and setBounds uses the scene's own width, so
        // loadImage has to come first for that width to be known.
        scene.moveTo(22, 8);
        scene.setBounds(GameState.screenWidth - scene.width, GameState.screenHeight);
    }

    public static void update() {
        scene.reset();
    }
    
    public static void releaseResources() {
        // Clears only the stage actors and leaves scene and loaded untouched, so the loaded flag
        // can still be true after the actors are gone.
        hotspots = null;
        boss2 = null;
        bossSprite = null;
        dialogPanel = null;
        boss = null;
        bossEnemy = null;
        Soldier.releaseImages();
    }
    
    public static void loadStage() {
        // Nothing is cleared here, so a hotspots array or boss object left from an earlier stage
        // stays set for stages that build no replacement, such as 1 or an unlisted stage. Only
        // releaseResources nulls them.
        loaded = false;
        switch (Camera.stage) {
            case 0: {
                // Stage 0 gets its single soldier only until introShown is set. After that the
                // case builds nothing and keeps the images unloaded.
                if (!Config.introShown) {
                    Soldier.loadImages();
                    hotspots = new Soldier[1];
                    hotspots[0] = new Soldier();
                    hotspots[0].spawn(100, 84, false);
                    // Health is forced to 1 after spawn, so this soldier goes down on its first
                    // hit, unlike the soldiers of the other stages.
                    hotspots[0].health = 1;
                    hotspots[0].direction = 1;
                }
                break;
            }
            case 2: {
                // Every soldier stage loads the shared images before creating soldiers. Each array
                // is sized to match exactly the spawn calls that follow, for example 7 here for
                // indices 0 to 6. Adding a spawn without growing the array throws
                // ArrayIndexOutOfBoundsException, and growing it without a spawn leaves a soldier
                // that is never spawned.
                Soldier.loadImages();
                hotspots = new Soldier[7];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(308, 206, false);
                hotspots[1].spawn(316, 78, false);
                hotspots[2].spawn(239, 141, false);
                hotspots[3].spawn(159, 78, false);
                hotspots[4].spawn(159, 237, true);
                hotspots[5].spawn(63, 156, false);
                hotspots[6].spawn(109, 74, true);
                break;
            }
            case 3: {
                // Clearing the field first means that, if the constructor or init throws, no boss
                // from an earlier load is left in place.
                boss2 = null;
                boss2 = new Boss2();
                boss2.init();
                boss2.setVisible(true);
                // Each boss stage builds a fresh object and shows it. A Config flag then
                // decides whether it is reset or closed straight away.
                if (Config.lockerC) {
                    boss2.reset();
                }
                break;
            }
            case 4: {
                Soldier.loadImages();
                hotspots = new Soldier[8];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(126, 296, false);
                hotspots[1].spawn(44, 237, true);
                hotspots[2].spawn(220, 206, false);
                hotspots[3].spawn(137, 77, false);
                hotspots[4].spawn(57, 140, true);
                hotspots[5].spawn(286, 329, false);
                hotspots[6].spawn(271, 223, true);
                hotspots[7].spawn(207, 77, false);
                break;
            }
            case 5: {
                bossSprite = null;
                bossSprite = new BossSprite();
                bossSprite.loadImage();
                bossSprite.setVisible(true);
                // Unlike stage 3, a set flag here calls die on the new sprite rather than reset.
                if (Config.pipeDone) {
                    bossSprite.die();
                }
                break;
            }
            case 6: {
                Soldier.loadImages();
                hotspots = new Soldier[5];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(303, 285, false);
                hotspots[1].spawn(285, 160, true);
                hotspots[2].spawn(300, 62, true);
                hotspots[3].spawn(367, 157, true);
                hotspots[4].spawn(351, 269, false);
                break;
            }
            case 7: {
                dialogPanel = null;
                dialogPanel = new DialogPanel();
                dialogPanel.initialize();
                dialogPanel.setVisible(true);
                // Besides reset, the panel is forced to frame 2 when hatchOpen is set.
                if (Config.hatchOpen) {
                    dialogPanel.reset();
                    dialogPanel.frame = 2;
                }
                break;
            }
            case 8: {
                Soldier.loadImages();
                hotspots = new Soldier[9];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(198, 72, true);
                hotspots[1].spawn(106, 127, false);
                hotspots[2].spawn(93, 200, true);
                hotspots[3].spawn(189, 222, false);
                hotspots[4].spawn(105, 330, true);
                hotspots[5].spawn(210, 310, false);
                hotspots[6].spawn(334, 333, true);
                hotspots[7].spawn(244, 221, false);
                hotspots[8].spawn(319, 93, false);
                break;
            }
            case 9: {
                Soldier.loadImages();
                hotspots = new Soldier[9];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(380, 144, true);
                hotspots[1].spawn(316, 171, false);
                hotspots[2].spawn(381, 237, true);
                hotspots[3].spawn(256, 65, true);
                hotspots[4].spawn(192, 66, true);
                hotspots[5].spawn(140, 83, true);
                hotspots[6].spawn(66, 74, true);
                hotspots[7].spawn(21, 154, true);
                hotspots[8].spawn(172, 193, false);
                break;
            }
            case 10: {
                Soldier.loadImages();
                hotspots = new Soldier[20];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(413, 133, true);
                hotspots[1].spawn(413, 277, true);
                hotspots[2].spawn(401, 379, true);
                hotspots[3].spawn(413, 543, true);
                hotspots[4].spawn(312, 542, false);
                hotspots[5].spawn(326, 234, false);
                hotspots[6].spawn(226, 185, true);
                hotspots[7].spawn(197, 63, true);
                hotspots[8].spawn(17, 102, true);
                hotspots[9].spawn(166, 126, true);
                hotspots[10].spawn(123, 216, true);
                hotspots[11].spawn(166, 470, true);
                hotspots[12].spawn(287, 409, false);
                hotspots[13].spawn(262, 417, true);
                hotspots[14].spawn(117, 537, false);
                hotspots[15].spawn(67, 328, false);
                hotspots[16].spawn(28, 260, true);
                hotspots[17].spawn(364, 403, true);
                hotspots[18].spawn(316, 375, true);
                hotspots[19].spawn(282, 156, true);
                break;
            }
            case 11: {
                boss = null;
                boss = new Boss();
                // This boss is reset unconditionally, with no separate init, before cabinetOpen
                // may kill it.
                boss.reset();
                boss.setVisible(true);
                if (Config.cabinetOpen) {
                    boss.die();
                }
                break;
            }
            case 12: {
                bossEnemy = null;
                bossEnemy = new BossEnemy();
                bossEnemy.init();
                bossEnemy.setVisible(true);
                // Follows the same pattern as stage 5: init and show, then die when cellarDoorOpen
                // is set.
                if (Config.cellarDoorOpen) {
                    bossEnemy.die();
                }
                break;
            }
            case 13: {
                Soldier.loadImages();
                hotspots = new Soldier[11];
                for (int i = 0; i < hotspots.length; i++) {
                    hotspots[i] = new Soldier();
                }
                hotspots[0].spawn(74, 720, true);
                hotspots[1].spawn(118, 804, true);
                hotspots[2].spawn(406, 805, true);
                hotspots[3].spawn(391, 553, true);
                hotspots[4].spawn(379, 183, false);
                hotspots[5].spawn(444, 88, false);
                hotspots[6].spawn(71, 217, true);
                hotspots[7].spawn(22, 125, true);
                hotspots[8].spawn(324, 125, true);
                hotspots[9].spawn(237, 498, true);
                hotspots[10].spawn(72, 455, true);
                break;
            }
        }
        // Every soldier, whether built just now or left over from an earlier stage, is put back to
        // animation 0 before loaded turns true.
        if (hotspots != null) {
            for (int i = 0; i < hotspots.length; i++) {
                hotspots[i].setAnimation(0);
            }
        }
        loaded = true;
    }
    
    /**
     * Work happens only on the tick where sceneState equals 30. While boss2 exists, it takes
     * precedence: bosses and hotspots are not updated, and the scene updates only when boss2 is
     * not on target.
     */
    public static void tick() {
        if (Config.sceneState == 30) {
            if (boss2 != null) {
                // boss2 is updated before its target check, so isOnTarget sees the position after
                // this frame's move.
                boss2.update();
                if (!boss2.isOnTarget()) {
                    scene.update();
                    return;
                }
            } else {
                // The scene moves before the other actors, so they react to its position for this
                // frame.
                scene.update();
                if (bossSprite != null) {
                    bossSprite.update();
                }
                if (dialogPanel != null) {
                    dialogPanel.update();
                }
                if (boss != null) {
                    boss.update();
                }
                if (bossEnemy != null) {
                    bossEnemy.update();
                }
                if (hotspots != null) {
                    for (int i = 0; i < hotspots.length; i++) {
                        hotspots[i].update();
                    }
                    return;
                }
            }
        }
    }
}
