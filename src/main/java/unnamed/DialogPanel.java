/*
 * Runs a sprite-drawn enemy that has 21 health, sits in a Focusable chain, fires rings of 16
 * projectiles, and is drawn piece by piece from a sheet image. The constructor builds three lookup
 * tables: regions cut from the sheet, frames made of positioned regions, and sequences of frames.
 * paint resolves each sequence step to a frame and then to regions for every part it draws.
 * initialize must run before update or paint, because it allocates the projectile table and loads
 * the image. Timing shares one counter, tick; handleKey applies damage, and on defeat reset
 * switches to the intro state.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bounds supplies x, y, width and height; x and y are the anchor that body offsets are added to
 * and that each fired projectile starts from.
 */
public final class DialogPanel extends Bounds implements Focusable {
    /**
     * Link to the following Focusable, only stored and returned here.
     */
    private Focusable next;
    /**
     * Assigned only when createImage succeeds, so it stays null if the first initialize call fails
     * to load.
     */
    public Image sprite;
    /**
     * Indexed by entry 0 of a frame part; entry 0 of each region row is never read by paint.
     */
    public short[][] regions;
    /**
     * Indexed by entry 0 of a sequence step; paint draws only rows from index 2 up, so a three-row
     * frame has one part and a five-row frame has three.
     */
    public byte[][][] frames;
    /**
     * stage picks the body sequence, sequence 3 animates projectiles, and sequences 5 and 6 are
     * drawn at fixed world points from variant and auxFrame.
     */
    public byte[][][] sequences;
    /**
     * Sixteen rows, one per direction; null until initialize runs.
     */
    public int[][] projectiles;
    /**
     * Shared clock: update increments it outside the intro and paint increments it during the
     * intro; the blink, the animation and the spawn timing all test it with a modulo.
     */
    public int tick;
    /**
     * Value of tick at the last non-fatal hit; update ends flashing once tick is more than 4 past
     * it.
     */
    public int lastHitTick;
    /**
     * While set, paint skips the body on even ticks, so it blinks.
     */
    public boolean flashing;
    /**
     * Mirrors setSelected; when set, paint adds the health bar and a scene animation below the
     * body.
     */
    public boolean showBar;
    /**
     * While set, paint draws only the body and steps it every 20 ticks, and update only moves
     * projectiles.
     */
    public boolean intro;
    /**
     * Index into sequences for the body: 0 after initialize, 2 after reset.
     */
    public int stage;
    /**
     * Step within sequences[stage]; update wraps it to 0, but in the intro paint holds it at the
     * last step.
     */
    public int frame;
    /**
     * Step of sequence 5; update picks it at random every 4 ticks, as it does auxFrame for
     * sequence 6.
     */
    public int variant;
    public int auxFrame;
    /**
     * Set to 21 only here, not in initialize; the bar width also divides by 21.
     */
    public int health;

    /**
     * Sets position and health and fills the sprite tables; loading the image and allocating
     * projectiles are left to initialize.
     */
    public DialogPanel() {
        this.x = 160;
        this.y = 72;
        this.width = 64;
        this.height = 48;
        this.health = 21;
        // Sprite sheet regions; entries 1-4 are source x, y, width and height.
        short[] region0 = new short[5];
        region0[1] = 127;
        region0[2] = 105;
        region0[3] = 62;
        region0[4] = 25;
        short[] region1 = new short[5];
        region1[1] = 126;
        region1[2] = 80;
        region1[3] = 63;
        region1[4] = 25;
        short[] region2 = new short[5];
        region2[1] = 62;
        region2[2] = 104;
        region2[3] = 65;
        region2[4] = 26;
        short[] region3 = new short[5];
        region3[2] = 105;
        region3[3] = 62;
        region3[4] = 25;
        short[] region4 = new short[5];
        region4[1] = 62;
        region4[2] = 81;
        region4[3] = 64;
        region4[4] = 23;
        short[] region5 = new short[5];
        region5[2] = 79;
        region5[3] = 62;
        region5[4] = 26;
        short[] region6 = new short[5];
        region6[1] = 167;
        region6[2] = 57;
        region6[3] = 22;
        region6[4] = 23;
        short[] region7 = new short[5];
        region7[1] = 142;
        region7[2] = 72;
        region7[3] = 25;
        region7[4] = 8;
        short[] region8 = new short[5];
        region8[1] = 127;
        region8[2] = 64;
        region8[3] = 15;
        region8[4] = 15;
        short[] region9 = new short[5];
        region9[1] = 111;
        region9[2] = 64;
        region9[3] = 16;
        region9[4] = 16;
        short[] region10 = new short[5];
        region10[1] = 74;
        region10[2] = 72;
        region10[3] = 37;
        region10[4] = 9;
        short[] region11 = new short[5];
        region11[1] = 74;
        region11[2] = 62;
        region11[3] = 37;
        region11[4] = 10;
        short[] region12 = new short[5];
        region12[1] = 36;
        region12[2] = 70;
        region12[3] = 38;
        region12[4] = 9;
        short[] region13 = new short[5];
        region13[1] = 37;
        region13[2] = 61;
        region13[3] = 37;
        region13[4] = 9;
        short[] region14 = new short[5];
        region14[2] = 70;
        region14[3] = 36;
        region14[4] = 9;
        short[] region15 = new short[5];
        region15[2] = 60;
        region15[3] = 37;
        region15[4] = 10;
        short[] region16 = new short[5];
        region16[1] = 154;
        region16[2] = 59;
        region16[3] = 13;
        region16[4] = 12;
        short[] region17 = new short[5];
        region17[1] = 156;
        region17[2] = 42;
        region17[3] = 22;
        region17[4] = 15;
        short[] region18 = new short[5];
        region18[1] = 154;
        region18[2] = 32;
        region18[3] = 25;
        region18[4] = 8;
        short[] region19 = new short[5];
        region19[1] = 115;
        region19[2] = 46;
        region19[3] = 39;
        region19[4] = 18;
        short[] region20 = new short[5];
        region20[1] = 76;
        region20[2] = 44;
        region20[3] = 39;
        region20[4] = 18;
        short[] region21 = new short[5];
        region21[1] = 38;
        region21[2] = 45;
        region21[3] = 38;
        region21[4] = 16;
        short[] region22 = new short[5];
        region22[2] = 45;
        region22[3] = 38;
        region22[4] = 15;
        short[] region23 = new short[5];
        region23[1] = 119;
        region23[2] = 30;
        region23[3] = 35;
        region23[4] = 16;
        short[] region24 = new short[5];
        region24[1] = 80;
        region24[2] = 28;
        region24[3] = 39;
        region24[4] = 16;
        short[] region25 = new short[5];
        region25[1] = 66;
        region25[2] = 29;
        region25[3] = 13;
        region25[4] = 13;
        short[] region26 = new short[5];
        region26[1] = 36;
        region26[2] = 37;
        region26[3] = 25;
        region26[4] = 8;
        short[] region27 = new short[5];
        region27[1] = 36;
        region27[2] = 30;
        region27[3] = 27;
        region27[4] = 7;
        short[] region28 = new short[5];
        region28[2] = 30;
        region28[3] = 36;
        region28[4] = 15;
        short[] region29 = new short[5];
        region29[1] = 168;
        region29[3] = 21;
        region29[4] = 32;
        short[] region30 = new short[5];
        region30[1] = 119;
        region30[2] = 13;
        region30[3] = 41;
        region30[4] = 17;
        short[] region31 = new short[5];
        region31[1] = 80;
        region31[2] = 13;
        region31[3] = 37;
        region31[4] = 15;
        short[] region32 = new short[5];
        region32[1] = 40;
        region32[2] = 11;
        region32[3] = 40;
        region32[4] = 16;
        short[] region33 = new short[5];
        region33[2] = 14;
        region33[3] = 40;
        region33[4] = 16;
        short[] region34 = new short[5];
        region34[1] = 141;
        region34[2] = 5;
        region34[3] = 25;
        region34[4] = 8;
        short[] region35 = new short[5];
        region35[1] = 141;
        region35[3] = 27;
        region35[4] = 5;
        short[] region36 = new short[5];
        region36[1] = 123;
        region36[3] = 18;
        region36[4] = 10;
        short[] region37 = new short[5];
        region37[1] = 106;
        region37[3] = 17;
        region37[4] = 12;
        short[] region38 = new short[5];
        region38[1] = 89;
        region38[3] = 17;
        region38[4] = 9;
        short[] region39 = new short[5];
        region39[1] = 71;
        region39[3] = 18;
        region39[4] = 10;
        short[] region40 = new short[5];
        region40[1] = 54;
        region40[3] = 17;
        region40[4] = 11;
        short[] region41 = new short[5];
        region41[1] = 37;
        region41[3] = 17;
        region41[4] = 9;
        short[] region42 = new short[5];
        region42[3] = 37;
        region42[4] = 14;
        // Array position is the region index; region 5, for instance, cuts the 62 by 26 area at
        // (0, 79).
        this.regions = new short[][]{region0, region1, region2, region3, region4, region5, region6, region7, region8, region9, region10, region11, region12, region13, region14, region15, region16, region17, region18, region19, region20, region21, region22, region23, region24, region25, region26, region27, region28, region29, region30, region31, region32, region33, region34, region35, region36, region37, region38, region39, region40, region41, region42};
        // Frame parts from index 2 on: region index, unused, x offset, y offset.
        byte[][] frameDef0 = new byte[][]{new byte[4], new byte[4], null, null, null};
        // Frame 0 draws region 5 at (x-32, y-6), region 15 at (x-19, y-16) and region 35 at (x-15,
        // y+20), each placed by its top-left corner.
        frameDef0[2] = new byte[]{5, 0, -32, -6};
        frameDef0[3] = new byte[]{15, 0, -19, -16};
        frameDef0[4] = new byte[]{35, 0, -15, 20};
        // paint in this class starts at row 2, so it never reads the nonzero row 1 here.
        byte[][] frameDef1 = new byte[][]{new byte[4], new byte[]{13, 34, 13, 34}, null, null, null};
        frameDef1[2] = new byte[]{4, 0, -33, -6};
        frameDef1[3] = new byte[]{13, 0, -19, -15};
        frameDef1[4] = new byte[]{34, 0, -15, 17};
        byte[][] frameDef2 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef2[2] = new byte[]{1, 0, -32, -7};
        frameDef2[3] = new byte[]{12, 0, -20, -16};
        frameDef2[4] = new byte[]{18, 0, -16, 18};
        byte[][] frameDef3 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef3[2] = new byte[]{3, 0, -32, -6};
        frameDef3[3] = new byte[]{14, 0, -20, -15};
        frameDef3[4] = new byte[]{26, 0, -16, 19};
        byte[][] frameDef4 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef4[2] = new byte[]{2, 0, -33, -6};
        frameDef4[3] = new byte[]{11, 0, -20, -16};
        frameDef4[4] = new byte[]{27, 0, -16, 20};
        byte[][] frameDef5 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef5[2] = new byte[]{0, 0, -31, -5};
        frameDef5[3] = new byte[]{10, 0, -19, -14};
        frameDef5[4] = new byte[]{7, 0, -16, 20};
        // Frames 6 to 9 are the single-part steps that sequence 3 uses for projectiles.
        byte[][] frameDef6 = new byte[][]{new byte[4], new byte[4], null};
        frameDef6[2] = new byte[]{8, 0, -8, -7};
        byte[][] frameDef7 = new byte[][]{new byte[4], new byte[4], null};
        frameDef7[2] = new byte[]{16, 0, -6, -6};
        byte[][] frameDef8 = new byte[][]{new byte[4], new byte[4], null};
        frameDef8[2] = new byte[]{9, 0, -8, -8};
        byte[][] frameDef9 = new byte[][]{new byte[4], new byte[4], null};
        frameDef9[2] = new byte[]{25, 0, -7, -6};
        byte[][] frameDef10 = new byte[][]{new byte[4], new byte[4], null};
        frameDef10[2] = new byte[]{17, 0, -11, 18};
        byte[][] frameDef11 = new byte[][]{new byte[4], new byte[4], null};
        frameDef11[2] = new byte[]{6, 0, -11, 9};
        byte[][] frameDef12 = new byte[][]{new byte[4], new byte[4], null};
        frameDef12[2] = new byte[]{29, 0, -11, 0};
        // Frames 13 to 15 make up sequence 5, drawn at world point (64, 224) rather than at the
        // anchor.
        byte[][] frameDef13 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef13[2] = new byte[]{22, 0, 0, -25};
        frameDef13[3] = new byte[]{41, 0, 19, -10};
        frameDef13[4] = new byte[]{28, 0, 38, -27};
        byte[][] frameDef14 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef14[2] = new byte[]{33, 0, 0, -26};
        frameDef14[3] = new byte[]{20, 0, 40, -26};
        frameDef14[4] = new byte[]{40, 0, 19, -10};
        byte[][] frameDef15 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef15[2] = new byte[]{24, 0, 0, -26};
        frameDef15[3] = new byte[]{31, 0, 39, -29};
        frameDef15[4] = new byte[]{39, 0, 18, -11};
        // Frames 16 to 18 make up sequence 6, drawn at world point (64, 114).
        byte[][] frameDef16 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef16[2] = new byte[]{21, 0, 42, 0};
        frameDef16[3] = new byte[]{42, 0, 5, -2};
        frameDef16[4] = new byte[]{38, 0, 44, 16};
        byte[][] frameDef17 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef17[2] = new byte[]{23, 0, 45, 0};
        frameDef17[3] = new byte[]{19, 0, 6, 1};
        frameDef17[4] = new byte[]{37, 0, 43, 16};
        byte[][] frameDef18 = new byte[][]{new byte[4], new byte[4], null, null, null};
        frameDef18[2] = new byte[]{21, 0, 42, 0};
        frameDef18[3] = new byte[]{19, 0, 3, 3};
        frameDef18[4] = new byte[]{36, 0, 43, 16};
        this.frames = new byte[][][]{frameDef0, frameDef1, frameDef2, frameDef3, frameDef4, frameDef5, frameDef6, frameDef7, frameDef8, frameDef9, frameDef10, frameDef11, frameDef12, frameDef13, frameDef14, frameDef15, frameDef16, frameDef17, frameDef18};
        // Animation sequences; entry 0 of each step is the frame index.
        byte[][] sequence0 = new byte[][]{null};
        sequence0[0] = new byte[]{0, 0, 0, 1};
        byte[][] sequence1 = new byte[][]{null, null};
        sequence1[0] = new byte[]{1, 0, 0, 1};
        sequence1[1] = new byte[]{2, 0, 0, 1};
        // Stage 2, set by reset, steps through frames 3, 4 and 5, and the intro holds it on frame
        // 5.
        byte[][] sequence2 = new byte[][]{null, null, null};
        sequence2[0] = new byte[]{3, 0, 0, 4};
        sequence2[1] = new byte[]{4, 0, 0, 4};
        sequence2[2] = new byte[]{5, 0, 0, 4};
        // Its length of 4 is where each projectile's step wraps in update.
        byte[][] sequence3 = new byte[][]{null, null, null, null};
        sequence3[0] = new byte[]{6, 0, 0, 1};
        sequence3[1] = new byte[]{7, 0, 0, 1};
        sequence3[2] = new byte[]{8, 0, 0, 1};
        sequence3[3] = new byte[]{9, 0, 0, 1};
        byte[][] sequence4 = new byte[][]{null, null, null};
        sequence4[0] = new byte[]{10, 0, 0, 1};
        sequence4[1] = new byte[]{11, 0, 0, 1};
        sequence4[2] = new byte[]{12, 0, 0, 1};
        byte[][] sequence5 = new byte[][]{null, null, null};
        sequence5[0] = new byte[]{13, 0, 0, 1};
        sequence5[1] = new byte[]{14, 0, 0, 1};
        sequence5[2] = new byte[]{15, 0, 0, 1};
        byte[][] sequence6 = new byte[][]{null, null, null};
        sequence6[0] = new byte[]{16, 0, 0, 1};
        sequence6[1] = new byte[]{17, 0, 0, 1};
        sequence6[2] = new byte[]{18, 0, 0, 1};
        this.sequences = new byte[][][]{sequence0, sequence1, sequence2, sequence3, sequence4, sequence5, sequence6};
    }

    /**
     * Must run before update or paint. It leaves health, intro, flashing and showBar as they were.
     */
    public final void initialize() {
        // Projectile columns: active, animation step, x, y, x speed, y speed.
        this.projectiles = new int[16][6];
        // Columns 4 and 5 give the slots fixed velocities going clockwise on screen from straight
        // up: slot 4 moves (5, 0) and slot 8 moves (0, 5), with speeds between about 4.1 and 5.
        // spawnProjectiles never changes them, so each slot keeps its direction.
        this.projectiles[0][4] = 0;
        this.projectiles[0][5] = -5;
        this.projectiles[1][4] = 1;
        this.projectiles[1][5] = -4;
        this.projectiles[2][4] = 3;
        this.projectiles[2][5] = -3;
        this.projectiles[3][4] = 4;
        this.projectiles[3][5] = -1;
        this.projectiles[4][4] = 5;
        this.projectiles[4][5] = 0;
        this.projectiles[5][4] = 4;
        this.projectiles[5][5] = 1;
        this.projectiles[6][4] = 3;
        this.projectiles[6][5] = 3;
        this.projectiles[7][4] = 1;
        this.projectiles[7][5] = 4;
        this.projectiles[8][4] = 0;
        this.projectiles[8][5] = 5;
        this.projectiles[9][4] = -1;
        this.projectiles[9][5] = 4;
        this.projectiles[10][4] = -3;
        this.projectiles[10][5] = 3;
        this.projectiles[11][4] = -4;
        this.projectiles[11][5] = 1;
        this.projectiles[12][4] = -5;
        this.projectiles[12][5] = 0;
        this.projectiles[13][4] = -4;
        this.projectiles[13][5] = -1;
        this.projectiles[14][4] = -3;
        this.projectiles[14][5] = -3;
        this.projectiles[15][4] = -1;
        this.projectiles[15][5] = -4;

        // On IOException the trace is printed and sprite keeps its earlier value.
        try {
            this.sprite = Image.createImage("/boss/boss3.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Starting at 1000, tick reaches 1024 on the 24th update, which moves the spawns, and 1036
        // on the 36th, which fires the first ring; both then repeat every 64 ticks.
        this.tick = 1000;
        this.stage = 0;
        this.frame = 0;
        this.variant = 0;
        this.auxFrame = 0;
    }

    /**
     * Restarts all 16 slots at the anchor, including any still in flight. Each gets a step from
     * randomIndex(4), matching the four steps of sequence 3, and keeps the velocity set by
     * initialize.
     */
    private void spawnProjectiles() {
        for(int i = 0; i < this.projectiles.length; ++i) {
            this.projectiles[i][0] = 1;
            this.projectiles[i][1] = GameState.randomIndex(4);
            this.projectiles[i][2] = this.x;
            this.projectiles[i][3] = this.y;
        }

    }

    /**
     * Static, since it uses only shared state: Camera.items and layer 2 of TileScroller.mapData.
     */
    private static void randomizeSpawns() {
        // This works on Camera.items 7 to 12. All six get soundId 20, but only those whose frame
        // is above 3 are moved.
        for(int i = 0; i < 6; ++i) {
            Camera.items[i + 7].soundId = 20;
            if(Camera.items[i + 7].frame > 3) {
                int row;
                int col;
                // Draws random cells until one has column 1 to 11, row 3 to 16, and 0 in layer 2;
                // the random ranges come from layer 0's size.
                do {
                    row = GameState.randomIndex(TileScroller.mapData[0].length);
                    col = GameState.randomIndex(TileScroller.mapData[0][0].length);
                } while(col <= 0 || col >= 12 || row <= 2 || row >= 17 || TileScroller.mapData[2][row][col] != 0);

                // Places the item 14 below the cell's top at its left edge, with a 24 by 16 box
                // around that point; column 5, row 4 gives (80, 78) and a box from 68 to 92 by 70
                // to 86.
                Camera.items[i + 7].x = 16 * col;
                Camera.items[i + 7].y = 16 * row + 14;
                Camera.items[i + 7].left = 16 * col - 12;
                Camera.items[i + 7].top = 16 * row + 6;
                Camera.items[i + 7].right = 16 * col + 12;
                Camera.items[i + 7].bottom = 16 * row + 22;
            }
        }

    }

    /**
     * handleKey calls this when health reaches 0. It switches to the intro state at the first step
     * of stage 2, hides the bar and sets the scene's state to 0.
     */
    public final void reset() {
        this.intro = true;
        this.showBar = false;
        SceneManager.scene.setState(0);
        this.stage = 2;
        this.frame = 0;

        // Zeroes layer 2 in two bands of four cells: rows 7 and 8 at columns 5 to 8, and rows 12
        // and 13 at columns 4 to 7. randomizeSpawns accepts only zero cells.
        for(int i = 0; i < 4; ++i) {
            TileScroller.mapData[2][7][5 + i] = 0;
            TileScroller.mapData[2][8][5 + i] = 0;
            TileScroller.mapData[2][12][4 + i] = 0;
            TileScroller.mapData[2][13][4 + i] = 0;
        }

    }

    /**
     * Every part is drawn the same way: the region named by the part's entry 0, placed at the
     * anchor plus the part's offsets minus the camera offset, with no transform and anchor 20 (TOP
     * | LEFT). With x 160, y 72 and a zero camera offset, frame 0's first part lands at (128, 66).
     */
    public final void paint(Graphics graphics) {
        int i;
        if(this.intro) {
            for(i = 2; i < this.frames[this.sequences[this.stage][this.frame][0]].length; ++i) {
                graphics.drawRegion(this.sprite, this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][1], this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][2], this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][3], this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][4], 0, this.x + this.frames[this.sequences[this.stage][this.frame][0]][i][2] - Camera.zone.offsetX, this.y + this.frames[this.sequences[this.stage][this.frame][0]][i][3] - Camera.zone.offsetY, 20);
            }

            // In the intro this call is the clock: the body steps once every 20 calls and stays on
            // its last step instead of wrapping.
            ++this.tick;
            if(this.tick % 20 == 0) {
                ++this.frame;
                if(this.frame >= this.sequences[this.stage].length) {
                    this.frame = this.sequences[this.stage].length - 1;
                }
            }

            // Returning here means the intro draws no projectiles, bar or fixed-point sequences,
            // although update still moves projectiles.
            return;
        } else {
            // Skips the body on even ticks while flashing, so a hit shows it on alternate updates.
            if(!this.flashing || this.tick % 2 != 0) {
                for(i = 2; i < this.frames[this.sequences[this.stage][this.frame][0]].length; ++i) {
                    graphics.drawRegion(this.sprite, this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][1], this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][2], this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][3], this.regions[this.frames[this.sequences[this.stage][this.frame][0]][i][0]][4], 0, this.x + this.frames[this.sequences[this.stage][this.frame][0]][i][2] - Camera.zone.offsetX, this.y + this.frames[this.sequences[this.stage][this.frame][0]][i][3] - Camera.zone.offsetY, 20);
                }
            }

            // Sequences 5 and 6 are placed at fixed world points, not relative to x and y, so
            // moving the anchor does not move them.
            for(i = 2; i < this.frames[this.sequences[5][this.variant][0]].length; ++i) {
                graphics.drawRegion(this.sprite, this.regions[this.frames[this.sequences[5][this.variant][0]][i][0]][1], this.regions[this.frames[this.sequences[5][this.variant][0]][i][0]][2], this.regions[this.frames[this.sequences[5][this.variant][0]][i][0]][3], this.regions[this.frames[this.sequences[5][this.variant][0]][i][0]][4], 0, 64 + this.frames[this.sequences[5][this.variant][0]][i][2] - Camera.zone.offsetX, 224 + this.frames[this.sequences[5][this.variant][0]][i][3] - Camera.zone.offsetY, 20);
            }

            for(i = 2; i < this.frames[this.sequences[6][this.auxFrame][0]].length; ++i) {
                graphics.drawRegion(this.sprite, this.regions[this.frames[this.sequences[6][this.auxFrame][0]][i][0]][1], this.regions[this.frames[this.sequences[6][this.auxFrame][0]][i][0]][2], this.regions[this.frames[this.sequences[6][this.auxFrame][0]][i][0]][3], this.regions[this.frames[this.sequences[6][this.auxFrame][0]][i][0]][4], 0, 64 + this.frames[this.sequences[6][this.auxFrame][0]][i][2] - Camera.zone.offsetX, 114 + this.frames[this.sequences[6][this.auxFrame][0]][i][3] - Camera.zone.offsetY, 20);
            }

            int j;
            // Only active slots are drawn, each at its own position and at the step held in column
            // 1.
            for(i = 0; i < this.projectiles.length; ++i) {
                if(this.projectiles[i][0] != 0) {
                    for(j = 2; j < this.frames[this.sequences[3][this.projectiles[i][1]][0]].length; ++j) {
                        graphics.drawRegion(this.sprite, this.regions[this.frames[this.sequences[3][this.projectiles[i][1]][0]][j][0]][1], this.regions[this.frames[this.sequences[3][this.projectiles[i][1]][0]][j][0]][2], this.regions[this.frames[this.sequences[3][this.projectiles[i][1]][0]][j][0]][3], this.regions[this.frames[this.sequences[3][this.projectiles[i][1]][0]][j][0]][4], 0, this.projectiles[i][2] + this.frames[this.sequences[3][this.projectiles[i][1]][0]][j][2] - Camera.zone.offsetX, this.projectiles[i][3] + this.frames[this.sequences[3][this.projectiles[i][1]][0]][j][3] - Camera.zone.offsetY, 20);
                    }
                }
            }

            // The red bar (0xFF0000) sits 15 left of and 22 above the anchor, and its width is 30
            // * health / 21 in integer math: 30 pixels at health 21 and 14 at health 10.
            if(this.showBar) {
                graphics.setColor(16711680);
                graphics.fillRect(this.x - Camera.zone.offsetX - 15, this.y - Camera.zone.offsetY - 22, 30 * this.health / 21, 3);
                // Advances the scene's shared animIndex on even GameState.lastTick values and
                // wraps it over animFrames[52], so this paint changes scene state, not only the
                // screen.
                if(GameState.lastTick % 2L == 0L) {
                    SceneManager.scene.animIndex++;
                    if(SceneManager.scene.animIndex >= SceneManager.scene.animFrames[52].length) {
                        SceneManager.scene.animIndex = 0;
                    }
                }

                // Draws that scene animation 12 left of and 28 below the anchor, from the scene's
                // own sheet and tables.
                for(i = 2; i < SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]].length; ++i) {
                    graphics.drawRegion(SceneManager.scene.spriteSheet, SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][1], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][2], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][3], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][4], 0, this.x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][2] - Camera.zone.offsetX - 12, this.y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][3] - Camera.zone.offsetY + 28, 20);
                }
            }

        }
    }

    /**
     * getNext and setNext keep their link in next.
     */
    public final Focusable getNext() {
        return this.next;
    }

    /**
     * The same value of 1 for every instance.
     */
    public final int getValue() {
        return 1;
    }

    /**
     * Selection only toggles showBar, which paint reads.
     */
    public final void setSelected(boolean selected) {
        this.showBar = selected;
    }

    public final void setNext(Focusable next) {
        this.next = next;
    }

    /**
     * Subtracts amount from health; while health stays above 0, the call only starts the blink.
     * From 21, four hits of 5 leave 1 and the fifth takes health to -4, which runs the defeat
     * steps.
     */
    public final void handleKey(int amount) {
        this.health -= amount;
        if(this.health <= 0) {
            this.reset();
            Config.hatchOpen = true;

            // Hides items 5 to 12, which covers items 7 to 12 that randomizeSpawns moves.
            for(int i = 5; i < 13; ++i) {
                Camera.items[i].visible = false;
            }

            // This starts the victory script at entry 0.
            LogoCanvas.gameWorld.script = Config.dialogPanelScript;
            LogoCanvas.gameWorld.scriptIndex = 0;
            LogoCanvas.gameWorld.showScriptLine();
            // hatchOpen was just set, so these tests reduce to roomC and lockerF being false; they
            // run after the script has started.
            if(Config.hatchOpen && !Config.roomC) {
                Camera.items[0].visible = true;
            }

            if(Config.hatchOpen && !Config.lockerF) {
                Camera.items[1].visible = true;
            }

        } else {
            // Records the hit tick so update can end the blink; each new hit restarts it.
            this.flashing = true;
            this.lastHitTick = this.tick;
        }
    }

    /**
     * Advances one step of play. Outside the intro it runs the clock and timed events; projectile
     * movement runs in both states, so shots in flight keep moving and can still hit during the
     * intro.
     */
    public final void update() {
        if(!this.intro) {
            // This runs before tick is incremented, so a hit at tick 1010 flashes until the update
            // that starts at 1015.
            if(this.flashing && this.tick - this.lastHitTick > 4) {
                this.flashing = false;
            }

            ++this.tick;
            // Every 4 ticks, variant and auxFrame get random steps and the body steps forward,
            // wrapping to 0.
            if(this.tick % 4 == 0) {
                this.variant = GameState.randomIndex(this.sequences[5].length);
                this.auxFrame = GameState.randomIndex(this.sequences[6].length);
                ++this.frame;
                if(this.frame >= this.sequences[this.stage].length) {
                    this.frame = 0;
                }
            }

            // Phases 12 and 0 of the 64-tick cycle, so the spawns move 12 ticks before each ring
            // is fired.
            if(this.tick % 64 == 12) {
                this.spawnProjectiles();
            }

            if(this.tick % 64 == 0) {
                randomizeSpawns();
            }
        }

        for(int i = 0; i < this.projectiles.length; ++i) {
            if(this.projectiles[i][0] != 0) {
                // The step wraps at 4, the length of sequence 3.
                ++this.projectiles[i][1];
                if(this.projectiles[i][1] >= this.sequences[3].length) {
                    this.projectiles[i][1] = 0;
                }

                // The test uses the position before the move, the one just drawn. A projectile
                // that hits calls handleKey(5) once and is removed, so it never hits twice.
                if(SceneManager.scene.isInside(this.projectiles[i][2], this.projectiles[i][3])) {
                    SceneManager.scene.handleKey(5);
                    this.projectiles[i][0] = 0;
                } else {
                    this.projectiles[i][2] += this.projectiles[i][4];
                    this.projectiles[i][3] += this.projectiles[i][5];
                }

                // The bounds are checked after the move, with x kept from 16 to 224 and y from 32
                // to 282. From (160, 72), slot 4 leaves on its 13th move at x 225 and slot 0 on
                // its 9th at y 27.
                if(this.projectiles[i][2] < 16 || this.projectiles[i][2] > 224 || this.projectiles[i][3] < 32 || this.projectiles[i][3] > 282) {
                    this.projectiles[i][0] = 0;
                }
            }
        }

    }
}
