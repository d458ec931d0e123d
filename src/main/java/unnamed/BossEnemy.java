/*
 * Runs one boss enemy that walks a tile map, stops every 108 ticks to fire a timed volley of
 * straight-flying shots at the player, and takes damage until it dies. init must run first,
 * because it creates the shot slots and loads the sprite sheet. After that, update is called once
 * per game step to advance timers, movement, the attack timeline and every active shot. paint
 * draws the boss and its shots through the chain animTable, then partTable, then frameRects. While
 * showHealth is set, paint also draws a health bar and the scene's shared marker. Damage arrives
 * through handleKey, which either starts a short hurt flicker or calls die. die records or
 * restores the boss's position in Config depending on Config.cellarDoorOpen, while the player is
 * read from SceneManager.scene and damaged through its handleKey(10).
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * x, y, width, height and moveTo are not declared here, so they come from Bounds. getNext,
 * getValue, setSelected and setNext are the methods this class provides for Focusable.
 */
public final class BossEnemy extends Bounds implements Focusable {
    /**
     * Every region index stored in partTable selects a row here. paint reads columns 1 to 4 as the
     * source rectangle for drawRegion.
     */
    private short[][] frameRects;
    /**
     * Indexed by byte 0 of an animTable frame. paint skips rows 0 and 1 of each entry, so
     * composites have one to four drawn parts, and each part's offsets are added to the anchor
     * position.
     */
    private byte[][][] partTable;
    /**
     * Only byte 0 of each frame row is read, as a partTable index. Entries 3, 7, 11 and 15, which
     * state 3 selects, all point at composite 28.
     */
    private byte[][][] animTable;

    /**
     * Position inside the current animation list. update steps it every fourth tick, and every
     * state change resets it to 0 so it stays inside the new, possibly shorter list.
     */
    public int frame;
    /**
     * Counts update calls while alive, starting from 1000 set in init. It drives animation steps,
     * the attack timeline, the hurt window and paint's flicker.
     */
    public int tick;
    /**
     * Tick of the latest hit taken while hurt can still be flagged; update compares tick against
     * it to end the flicker.
     */
    public int lastHitTick;

    /**
     * As move applies it, 0 steps up (y decreases), 1 right, 2 down and 3 left. It also picks the
     * group of four animations, since paint indexes animTable with direction * 4 + state.
     */
    public int direction;
    /**
     * Selects the animation within a direction group: 1 while walking, 2 during the firing part of
     * an attack, 0 for the attack's closing part, and 3 after die.
     */
    public int state;
    /**
     * Reduced by handleKey, and drawn as the health bar width in pixels.
     */
    public int health;

    /**
     * The tick at which the current attack started; the whole attack timeline in update is
     * measured as tick minus this value.
     */
    public int phaseStartTick;
    /**
     * Five slots of six ints: [0] is nonzero while the shot is active, [1] is its frame in
     * animTable entry 16, [2] and [3] are its current position, and [4] and [5] are the point it
     * flies toward.
     */
    public int[][] shots;

    /**
     * True from startAttack until the attack ends 72 ticks later; while set, move is not called.
     */
    public boolean attacking;
    /**
     * Written only by setSelected. It gates the health bar and the scene marker in paint.
     */
    public boolean showHealth;
    /**
     * Set only by die. update does nothing once it is set, but paint still draws the boss using
     * state 3.
     */
    public boolean dead;
    /**
     * Makes paint skip the boss on even ticks; update clears it once the hit is more than 4 ticks
     * old.
     */
    public boolean hurt;

    /**
     * Link to another Focusable, set and returned unchanged so objects can be chained.
     */
    private Focusable next;
    /**
     * The sheet loaded by init; all frameRects coordinates refer to it.
     */
    public Image sprite;

    public BossEnemy() {
        // Sprite sheet regions: {unused, x, y, width, height}
        this.frameRects = new short[][]{
                new short[]{0, 308, 89, 48, 24},
                new short[]{0, 282, 89, 26, 23},
                new short[]{0, 250, 89, 32, 24},
                new short[]{0, 322, 65, 32, 24},
                new short[]{0, 286, 65, 33, 24},
                new short[]{0, 258, 65, 21, 24},
                new short[]{0, 217, 89, 33, 21},
                new short[]{0, 199, 76, 18, 20},
                new short[]{0, 169, 76, 30, 21},
                new short[]{0, 228, 65, 29, 24},
                new short[]{0, 207, 51, 21, 24},
                new short[]{0, 188, 51, 19, 24},
                new short[]{0, 163, 52, 25, 24},
                new short[]{0, 148, 76, 21, 22},
                new short[]{0, 135, 76, 13, 22},
                new short[]{0, 118, 77, 17, 24},
                new short[]{0, 120, 104, 31, 9},
                new short[]{0, 88, 107, 31, 5},
                new short[]{0, 93, 83, 25, 23},
                new short[]{0, 76, 83, 16, 23},
                new short[]{0, 83, 59, 26, 24},
                new short[]{0, 110, 53, 26, 24},
                new short[]{0, 136, 52, 27, 24},
                new short[]{0, 60, 80, 16, 25},
                new short[]{0, 55, 56, 27, 24},
                new short[]{0, 41, 80, 19, 23},
                new short[]{0, 25, 80, 16, 25},
                new short[]{0, 0, 80, 25, 24},
                new short[]{0, 0, 107, 28, 6},
                new short[]{0, 29, 56, 26, 24},
                new short[]{0, 0, 56, 29, 24},
                new short[]{0, 319, 30, 33, 35},
                new short[]{0, 276, 57, 16, 8},
                new short[]{0, 268, 49, 8, 16},
                new short[]{0, 260, 49, 8, 16},
                new short[]{0, 260, 30, 31, 17},
                new short[]{0, 227, 30, 33, 35},
                new short[]{0, 194, 30, 33, 21},
                new short[]{0, 176, 30, 18, 20},
                new short[]{0, 146, 30, 30, 21},
                new short[]{0, 125, 30, 21, 22},
                new short[]{0, 112, 30, 13, 22},
                new short[]{0, 95, 30, 17, 24},
                new short[]{0, 80, 30, 15, 29},
                new short[]{0, 63, 30, 16, 24},
                new short[]{0, 47, 30, 16, 24},
                new short[]{0, 32, 30, 15, 23},
                new short[]{0, 16, 30, 16, 23},
                new short[]{0, 0, 30, 16, 24},
                new short[]{0, 293, 30, 25, 31},
                new short[]{0, 276, 49, 16, 8},
                new short[]{0, 306, 6, 48, 24},
                new short[]{0, 273, 6, 33, 24},
                new short[]{0, 252, 6, 21, 24},
                new short[]{0, 223, 6, 29, 24},
                new short[]{0, 202, 6, 21, 24},
                new short[]{0, 183, 6, 19, 24},
                new short[]{0, 158, 6, 25, 24},
                new short[]{0, 131, 6, 27, 24},
                new short[]{0, 104, 6, 27, 24},
                new short[]{0, 77, 6, 27, 24},
                new short[]{0, 52, 6, 25, 24},
                new short[]{0, 27, 6, 25, 24},
                new short[]{0, 0, 6, 27, 24},
                new short[]{0, 304, 0, 16, 6},
                new short[]{0, 290, 0, 14, 6},
                new short[]{0, 274, 0, 16, 6},
                new short[]{0, 259, 0, 15, 6},
                new short[]{0, 250, 0, 9, 6},
                new short[]{0, 236, 0, 14, 6},
                new short[]{0, 227, 0, 9, 6},
                new short[]{0, 216, 0, 11, 6},
                new short[]{0, 203, 0, 13, 6},
                new short[]{0, 192, 0, 11, 6},
                new short[]{0, 183, 0, 9, 6},
                new short[]{0, 155, 0, 28, 6},
                new short[]{0, 148, 0, 7, 6},
                new short[]{0, 132, 0, 16, 6},
                new short[]{0, 116, 0, 16, 6},
                new short[]{0, 102, 0, 14, 6},
                new short[]{0, 86, 0, 16, 6},
                new short[]{0, 71, 0, 15, 6},
                new short[]{0, 61, 0, 10, 6},
                new short[]{0, 45, 0, 16, 6},
                new short[]{0, 36, 0, 9, 6},
                new short[]{0, 27, 0, 9, 6},
                new short[]{0, 18, 0, 9, 6},
                new short[]{0, 9, 0, 9, 6},
                new short[]{0, 0, 0, 9, 6},
                new short[]{0, 180, 98, 36, 15},
                new short[]{0, 152, 102, 28, 11},
                new short[]{0, 336, 0, 7, 6}
        };

        // Composite frames: rows from index 2 on are {region, unused, offsetX, offsetY}
        this.partTable = new byte[][][]{
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{63, 0, -13, -48},
                        new byte[]{48, 0, -7, -24},
                        new byte[]{88, 0, -4, -54},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{47, 0, -8, -23},
                        new byte[]{62, 0, -14, -47},
                        new byte[]{87, 0, -5, -53},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{46, 0, -8, -23},
                        new byte[]{61, 0, -12, -47},
                        new byte[]{86, 0, -5, -53},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{45, 0, -9, -24},
                        new byte[]{85, 0, -5, -54},
                        new byte[]{60, 0, -14, -48},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{44, 0, -8, -24},
                        new byte[]{84, 0, -5, -54},
                        new byte[]{59, 0, -14, -48},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{58, 0, -13, -52},
                        new byte[]{43, 0, -7, -29},
                        new byte[]{83, 0, -4, -58},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{57, 0, -15, -48},
                        new byte[]{42, 0, -7, -24},
                        new byte[]{82, 0, -5, -54},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{56, 0, -11, -46},
                        new byte[]{81, 0, -11, -52},
                        new byte[]{41, 0, -7, -22},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{40, 0, -13, -22},
                        new byte[]{55, 0, -14, -46},
                        new byte[]{80, 0, -13, -52},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{39, 0, -14, -21},
                        new byte[]{54, 0, -19, -45},
                        new byte[]{79, 0, -11, -51},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{38, 0, -10, -20},
                        new byte[]{53, 0, -14, -44},
                        new byte[]{78, 0, -13, -50},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{37, 0, -16, -21},
                        new byte[]{52, 0, -23, -45},
                        new byte[]{77, 0, -15, -51},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{2, 0, -18, -59},
                        new byte[]{36, 0, -18, -35},
                        new byte[]{76, 0, 6, -65},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{51, 0, -29, -47},
                        new byte[]{75, 0, -14, -53},
                        new byte[]{18, 0, -11, -23},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{30, 0, -15, -48},
                        new byte[]{27, 0, -13, -24},
                        new byte[]{74, 0, -5, -54},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{29, 0, -14, -49},
                        new byte[]{26, 0, -8, -25},
                        new byte[]{73, 0, -5, -55},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{24, 0, -15, -47},
                        new byte[]{25, 0, -11, -23},
                        new byte[]{72, 0, -6, -53},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{20, 0, -12, -48},
                        new byte[]{23, 0, -8, -24},
                        new byte[]{71, 0, -5, -54},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{21, 0, -11, -47},
                        new byte[]{19, 0, -8, -23},
                        new byte[]{70, 0, -4, -53},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{22, 0, -14, -55},
                        new byte[]{49, 0, -13, -31},
                        new byte[]{69, 0, -2, -61},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{12, 0, -13, -48},
                        new byte[]{68, 0, -5, -54},
                        new byte[]{15, 0, -7, -24},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{11, 0, -8, -46},
                        new byte[]{14, 0, -6, -22},
                        new byte[]{67, 0, -4, -52},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{10, 0, -7, -46},
                        new byte[]{13, 0, -8, -22},
                        new byte[]{66, 0, -3, -52},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{9, 0, -9, -45},
                        new byte[]{8, 0, -15, -21},
                        new byte[]{65, 0, -2, -51},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{7, 0, -8, -20},
                        new byte[]{5, 0, -7, -44},
                        new byte[]{64, 0, -3, -50},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{6, 0, -18, -21},
                        new byte[]{4, 0, -11, -45},
                        new byte[]{64, 0, -2, -51},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{3, 0, -12, -59},
                        new byte[]{31, 0, -13, -35},
                        new byte[]{91, 0, -12, -65},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{28, 0, -12, -53},
                        new byte[]{0, 0, -17, -47},
                        new byte[]{1, 0, -13, -23},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{89, 0, -2, -24},
                        new byte[]{90, 0, -30, -20},
                        new byte[]{16, 0, 3, -9},
                        new byte[]{17, 0, -28, -9},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{35, 0, -15, -17},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{34, 0, -4, -16},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{33, 0, -4, -16},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{50, 0, -8, -12},
                },
                new byte[][]{
                        new byte[]{0, 0, 0, 0},
                        new byte[]{0, 0, 0, 0},
                        new byte[]{32, 0, -8, -12},
                },
        };

        // Animations indexed by direction * 4 + state; entry 16 is the shot animation
        this.animTable = new byte[][][]{
                new byte[][]{new byte[]{0, 0, 0, 1}},
                new byte[][]{
                        new byte[]{1, 0, 0, 1},
                        new byte[]{2, 0, 0, 1},
                        new byte[]{3, 0, 0, 1},
                        new byte[]{4, 0, 0, 1},
                },
                new byte[][]{
                        new byte[]{5, 0, 0, 1},
                        new byte[]{6, 0, 0, 1},
                },
                new byte[][]{new byte[]{28, 0, 0, 1}},
                new byte[][]{new byte[]{21, 0, 0, 1}},
                new byte[][]{
                        new byte[]{22, 0, 0, 1},
                        new byte[]{23, 0, 0, 1},
                        new byte[]{24, 0, 0, 1},
                        new byte[]{25, 0, 0, 1},
                },
                new byte[][]{
                        new byte[]{26, 0, 0, 1},
                        new byte[]{27, 0, 0, 1},
                },
                new byte[][]{new byte[]{28, 0, 0, 1}},
                new byte[][]{new byte[]{14, 0, 0, 1}},
                new byte[][]{
                        new byte[]{15, 0, 0, 1},
                        new byte[]{16, 0, 0, 1},
                        new byte[]{17, 0, 0, 1},
                        new byte[]{18, 0, 0, 1},
                },
                new byte[][]{
                        new byte[]{19, 0, 0, 1},
                        new byte[]{20, 0, 0, 1},
                },
                new byte[][]{new byte[]{28, 0, 0, 1}},
                new byte[][]{
                        new byte[]{7, 0, 0, 1},
                        new byte[]{7, 0, 0, 1},
                },
                new byte[][]{
                        new byte[]{8, 0, 0, 1},
                        new byte[]{9, 0, 0, 1},
                        new byte[]{10, 0, 0, 1},
                        new byte[]{11, 0, 0, 1},
                },
                new byte[][]{
                        new byte[]{12, 0, 0, 1},
                        new byte[]{13, 0, 0, 1},
                },
                new byte[][]{new byte[]{28, 0, 0, 1}},
                new byte[][]{
                        new byte[]{30, 0, 0, 1},
                        new byte[]{33, 0, 0, 1},
                        new byte[]{31, 0, 0, 1},
                        new byte[]{32, 0, 0, 1},
                },
        };
        // Starting box and health. A health of 30 makes the bar drawn in paint exactly 30 pixels
        // wide.
        this.x = 64;
        this.y = 144;
        this.width = 28;
        this.height = 8;
        this.health = 30;
    }

    public final void init() {
        // Every slot starts all zero, so no shot is active until update fills one.
        this.shots = new int[5][6];
        try {
            // If loading throws, the stack trace is printed and sprite keeps its previous value.
            this.sprite = Image.createImage("/boss/boss5.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 1000 % 108 is 28, so the first multiple of 108 is tick 1080, and the first attack starts
        // 80 updates after init. 1000 is also a multiple of 4, so the frame steps line up with the
        // attack timer.
        this.tick = 1000;
        // The walking animation, facing down, with frame 0 valid for any list.
        this.state = 1;
        this.frame = 0;
        this.direction = 2;
    }

    public final void paint(Graphics gfx) {
        // While hurt, the boss is drawn only when tick is odd, so it blinks until update clears
        // hurt. Shots and the health bar are drawn regardless.
        if (!this.hurt || this.tick % 2 != 0) {
            // Resolves the composite for the current direction, state and frame, then draws each
            // part from row 2 on at position plus offset minus the camera offset. Anchor 20 is
            // Graphics.TOP | Graphics.LEFT, and transform 0 draws the region unmirrored.
            for (int i = 2; i < this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]].length; ++i) {
                gfx.drawRegion(this.sprite,
                        this.frameRects[this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]][i][0]][1],
                        this.frameRects[this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]][i][0]][2],
                        this.frameRects[this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]][i][0]][3],
                        this.frameRects[this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]][i][0]][4],
                        0,
                        this.x + this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]][i][2] - Camera.zone.offsetX,
                        this.y + this.partTable[this.animTable[this.direction * 4 + this.state][this.frame][0]][i][3] - Camera.zone.offsetY,
                        20);
            }
        }

        // Empty slots (flag 0) are skipped, so slots freed in update vanish from the next paint.
        for (int j = 0; j < this.shots.length; ++j) {
            if (this.shots[j][0] != 0) {
                // Uses the same lookup through animation entry 16, but the part's y offset is
                // halved with integer division. For example, composite 29's offset of -17 becomes
                // -8, drawing shots closer to their stored point than the boss parts.
                for (int part = 2; part < this.partTable[this.animTable[16][this.shots[j][1]][0]].length; ++part) {
                    gfx.drawRegion(this.sprite,
                            this.frameRects[this.partTable[this.animTable[16][this.shots[j][1]][0]][part][0]][1],
                            this.frameRects[this.partTable[this.animTable[16][this.shots[j][1]][0]][part][0]][2],
                            this.frameRects[this.partTable[this.animTable[16][this.shots[j][1]][0]][part][0]][3],
                            this.frameRects[this.partTable[this.animTable[16][this.shots[j][1]][0]][part][0]][4],
                            0,
                            this.shots[j][2] + this.partTable[this.animTable[16][this.shots[j][1]][0]][part][2] - Camera.zone.offsetX,
                            this.shots[j][3] + this.partTable[this.animTable[16][this.shots[j][1]][0]][part][3] / 2 - Camera.zone.offsetY,
                            20);
                }
            }
        }

        if (this.showHealth) {
            // 16711680 is 0xFF0000, pure red.
            gfx.setColor(16711680);
            // The bar starts 14 px left of and 62 px above the boss position, is 3 px tall and is
            // health pixels wide. At full health it is 30 px wide, and at 15 health it is 15 px
            // wide.
            gfx.fillRect(this.x - Camera.zone.offsetX - 14, this.y - Camera.zone.offsetY - 62, 30 * this.health / 30, 3);
            // This painting step also advances the scene's shared marker animation, once every two
            // GameState ticks. It wraps at the length of scene animFrames entry 52.
            if (GameState.lastTick % 2L == 0L) {
                ++SceneManager.scene.animIndex;
                if (SceneManager.scene.animIndex >= SceneManager.scene.animFrames[52].length) {
                    SceneManager.scene.animIndex = 0;
                }
            }

            // Draws the scene's current marker frame using the scene's own sheet and tables,
            // placed 13 px left of and 8 px above the boss position.
            for (int part = 2; part < SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]].length; ++part) {
                gfx.drawRegion(SceneManager.scene.spriteSheet,
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][part][0]][1],
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][part][0]][2],
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][part][0]][3],
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][part][0]][4],
                        0,
                        this.x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][part][2] - Camera.zone.offsetX - 13,
                        this.y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][part][3] - Camera.zone.offsetY - 8,
                        20);
            }
        }
    }

    /**
     * Returns whatever setNext stored last, or null before any call.
     */
    public final Focusable getNext() {
        return this.next;
    }

    /**
     * Yields the boss's y position while alive and 0 once die has run.
     */
    public final int getValue() {
        if (this.dead) {
            return 0;
        }
        return this.y;
    }

    /**
     * The only writer of showHealth apart from die, which clears it.
     */
    public final void setSelected(boolean focused) {
        this.showHealth = focused;
    }

    public final void setNext(Focusable next) {
        this.next = next;
    }

    /**
     * Called only from update when tick is a multiple of 108. Because update has already
     * incremented tick, the first attacking update sees an offset of 1, not 0.
     */
    private void startAttack() {
        this.phaseStartTick = this.tick;
        this.attacking = true;
        this.state = 2;
        this.frame = 0;
    }

    /**
     * Moves the boss 3 px per call along its direction, turning back at blocked tiles, after first
     * checking contact with the player.
     */
    private void move() {
        // Contact damage applies when the player's point lies within y - 8 to y + 20 and x - 28 to
        // x + 10, exclusive. It repeats on every update in which the player overlaps and is not
        // finished.
        if (this.y + 20 > SceneManager.scene.y && this.y - 8 < SceneManager.scene.y && this.x - 28 < SceneManager.scene.x && this.x + 10 > SceneManager.scene.x && !SceneManager.scene.finished) {
            // Contact damage goes through the scene's handleKey with 10, the same call that shots
            // use.
            SceneManager.scene.handleKey(10);
        }

        // When GameState.randomIndex(1000) comes out below 30, a fresh direction is drawn from
        // randomIndex(4). It may point into a wall, in which case the switch below turns it back
        // on this same call.
        if (GameState.randomIndex(1000) < 30) {
            this.direction = GameState.randomIndex(4);
        }

        // Each case tests one tile of layer 2 of TileScroller.mapData, found by shifting the pixel
        // position right by tileShift. Only a zero tile lets the boss step forward 3 px; any other
        // value flips the direction, sets state 1 and steps 3 px the other way.
        switch (this.direction) {
            case 0:
                // Up tests the tile one row above the boss's own tile.
                if (TileScroller.mapData[2][(this.y >>> TileScroller.tileShift) - 1][this.x >>> TileScroller.tileShift] == 0) {
                    this.y -= 3;
                    return;
                }

                this.direction = 2;
                this.state = 1;
                this.y += 3;
                break;
            case 1:
                // Right tests the tile one column to the right in the same row.
                if (TileScroller.mapData[2][this.y >>> TileScroller.tileShift][(this.x >>> TileScroller.tileShift) + 1] == 0) {
                    this.x += 3;
                    return;
                }

                this.direction = 3;
                this.state = 1;
                this.x -= 3;
                break;
            case 2:
                // Down tests the tile two rows below the boss's own tile row.
                if (TileScroller.mapData[2][(this.y >>> TileScroller.tileShift) + 2][this.x >>> TileScroller.tileShift] == 0) {
                    this.y += 3;
                    return;
                }

                this.direction = 0;
                this.state = 1;
                this.y -= 3;
                break;
            case 3:
                // Left tests the tile one row up and one column to the left.
                if (TileScroller.mapData[2][(this.y >>> TileScroller.tileShift) - 1][(this.x >>> TileScroller.tileShift) - 1] == 0) {
                    this.x -= 3;
                    return;
                }

                this.direction = 1;
                this.state = 1;
                this.x += 3;
        }
    }

    /**
     * Called from handleKey on the killing blow and publicly callable elsewhere.
     */
    public final void die() {
        // Once cellarDoorOpen is set, a later call restores the recorded position and direction
        // instead of recording the current ones.
        if (Config.cellarDoorOpen) {
            this.moveTo(Config.bossX, Config.bossY);
            this.direction = Config.bossDirection;
        } else {
            Config.bossX = this.x;
            Config.bossY = this.y;
            Config.bossDirection = this.direction;
        }

        this.dead = true;
        this.showHealth = false;
        // Returns the scene to its state 0 as the boss dies.
        SceneManager.scene.setState(0);
        // State 3 maps to composite 28 in every direction group. frame is reset because that
        // animation has a single frame.
        this.state = 3;
        this.frame = 0;
    }

    public final void handleKey(int amount) {
        // Health drops on every call, even after death, so it can go below zero.
        this.health -= amount;
        // die() must run before cellarDoorOpen is set. That way it takes the recording branch and
        // saves x, y and direction. Once the flag is set, further damage only flags hurt.
        if (!Config.cellarDoorOpen && this.health <= 0) {
            this.die();
            Config.cellarDoorOpen = true;
            // cellarDoorOpen is always true at this point, so only elevatorOn decides whether
            // the trigger and dialog start.
            if (Config.cellarDoorOpen && !Config.elevatorOn) {
                Camera.items[3].visible = true;
                // stageIndex must be set before setText, because the title is read from stageNames
                // at that index.
                Config.stageIndex = 11;
                LogoCanvas.gameWorld.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
                Config.sceneState = 38;
                Config.subState = 60;
                // Resetting the frame counter and clearing pendingEvent with -1 goes together with
                // the new scene and sub state written just above.
                LogoCanvas.gameWorld.frameCounter = 0;
                LogoCanvas.gameWorld.pendingEvent = -1;
                return;
            }
        } else {
            // A later hit restarts the window by moving lastHitTick forward.
            this.hurt = true;
            this.lastHitTick = this.tick;
        }
    }

    public final void update() {
        if (!this.dead) {
            // The test runs before tick advances. A hit at tick 1200 keeps hurt set until the
            // update that begins at tick 1205.
            if (this.hurt && this.tick - this.lastHitTick > 4) {
                this.hurt = false;
            }

            ++this.tick;
            // Animation steps once every 4 ticks. frame wraps at the length of animTable[state];
            // for state 1, entry 1 has four frames, so frame cycles 0 to 3.
            if (this.tick % 4 == 0) {
                ++this.frame;
                if (this.frame >= this.animTable[this.state].length) {
                    this.frame = 0;
                }
            }

            if (this.attacking) {
                int shotIndex;
                // Fire one shot every 8 ticks while the attack lasts
                if ((this.tick - this.phaseStartTick) % 8 == 0 && (shotIndex = (this.tick - this.phaseStartTick) / 8) < this.shots.length) {
                    // The slot index is offset / 8, so offset 16 fills slot 2. From offset 40 the
                    // index reaches 5, which fails the length test, so no shots start after offset
                    // 32. A slot is refilled even if its earlier shot is still flying.
                    this.shots[shotIndex][0] = 1;
                    // The random value is used as the shot's starting frame in the four-frame
                    // animation entry 16.
                    this.shots[shotIndex][1] = GameState.randomIndex(4);
                    // Turns the boss toward the player along the axis with the larger gap,
                    // measuring x against the player's x plus 10. Equal gaps fall through to the
                    // vertical choice.
                    if (Math.abs(SceneManager.scene.x + 10 - this.x) > Math.abs(SceneManager.scene.y - this.y)) {
                        if (SceneManager.scene.x + 10 > this.x) {
                            this.direction = 1;
                        } else {
                            this.direction = 3;
                        }
                    } else if (SceneManager.scene.y > this.y) {
                        this.direction = 2;
                    } else {
                        this.direction = 0;
                    }

                    this.shots[shotIndex][2] = this.x;
                    // Shots start at the boss's x and 24 px above its y.
                    this.shots[shotIndex][3] = this.y - 24;
                    // An exact position match, or a shot starting on the player's reference point,
                    // damages the player at once and leaves the slot's previous target in place.
                    if (this.x == SceneManager.scene.x && this.y == SceneManager.scene.y
                            || this.shots[shotIndex][2] == SceneManager.scene.x + 8 && this.shots[shotIndex][3] == SceneManager.scene.y - 20) {
                        SceneManager.scene.handleKey(10);
                    } else {
                        // Target point 320 px away along the line towards the player
                        int dist = FixedMath.toInt(FixedMath.sqrtAuto(FixedMath.toFixed(
                                (SceneManager.scene.x + 8 - this.shots[shotIndex][2]) * (SceneManager.scene.x + 8 - this.shots[shotIndex][2]) +
                                        (SceneManager.scene.y - 20 - this.shots[shotIndex][3]) * (SceneManager.scene.y - 20 - this.shots[shotIndex][3])
                        )));
                        // Example: gaps of (30, 40) give dist 50, so the target lies 320 * 30 / 50
                        // = 192 and 320 * 40 / 50 = 256 px from the start. The test above keeps
                        // both gaps from being zero here.
                        this.shots[shotIndex][4] = 320 * (SceneManager.scene.x + 8 - this.shots[shotIndex][2]) / dist + this.shots[shotIndex][2];
                        this.shots[shotIndex][5] = 320 * (SceneManager.scene.y - 20 - this.shots[shotIndex][3]) / dist + this.shots[shotIndex][3];
                    }
                }

                // At offset 56 the boss holds state 0 for the rest of the attack. At offset 72 it
                // walks again, and the next multiple of 108 comes 36 ticks later, giving 72 ticks
                // of attack and 36 of walking in each 108-tick cycle.
                if (this.tick - this.phaseStartTick == 56) {
                    this.state = 0;
                    this.frame = 0;
                }

                if (this.tick - this.phaseStartTick == 72) {
                    this.attacking = false;
                    this.state = 1;
                    this.frame = 0;
                }
            } else {
                // move runs only outside an attack, so the boss stands still during all 72
                // attacking ticks.
                this.move();
                if (this.tick % 108 == 0) {
                    this.startAttack();
                }
            }

            // Shots keep flying after the attack ends, since this loop runs on every update while
            // the boss is alive.
            for (int i = 0; i < this.shots.length; ++i) {
                if (this.shots[i][0] != 0) {
                    // Shot animation steps on every update, not every fourth tick, and wraps after
                    // the four frames of entry 16.
                    ++this.shots[i][1];
                    if (this.shots[i][1] >= this.animTable[16].length) {
                        this.shots[i][1] = 0;
                    }

                    // A shot that reaches the player deals 10 damage and frees its slot at once,
                    // so it does not move further.
                    if (SceneManager.scene.isInside(this.shots[i][2], this.shots[i][3])) {
                        SceneManager.scene.handleKey(10);
                        this.shots[i][0] = 0;
                    } else {
                        // Steps 7 px toward the target, with the direction recomputed from the
                        // current position each update. For example, a remaining gap of (192, 256)
                        // at dist 320 moves the shot by 4 and 5 px after integer division.
                        int dist = FixedMath.toInt(FixedMath.sqrtAuto(FixedMath.toFixed(
                                (this.shots[i][4] - this.shots[i][2]) * (this.shots[i][4] - this.shots[i][2]) +
                                        (this.shots[i][5] - this.shots[i][3]) * (this.shots[i][5] - this.shots[i][3])
                        )));
                        this.shots[i][2] += 7 * (this.shots[i][4] - this.shots[i][2]) / dist;
                        this.shots[i][3] += 7 * (this.shots[i][5] - this.shots[i][3]) / dist;
                    }

                    // Frees any shot outside x 16 to 224 or y 32 to 282. A freed slot keeps its
                    // other values until the next volley overwrites it.
                    if (this.shots[i][2] < 16 || this.shots[i][2] > 224 || this.shots[i][3] < 32 || this.shots[i][3] > 282) {
                        this.shots[i][0] = 0;
                    }
                }
            }
        }
    }
}
