/*
 * Drives one boss enemy from three lookup tables built in the constructor: sprite-sheet
 * rectangles, composite frames made of several such rectangles, and per-direction animation
 * sequences that name composite frames. paint draws the composite picked by direction, state and
 * frame, plus a health bar and an overlay from the scene's own sprite sheet while the boss is
 * selected. update is the per-tick driver. It ages the flinch, advances the animation, and either
 * walks toward SceneManager.scene through moveTowardPlayer or runs the teleport or attack
 * timeline, both timed from tick. handleKey applies damage and may call die, which stores or
 * restores the position in Config. reset loads the image paint draws from, so it has to run before
 * the first paint.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * x and y from Bounds are the anchor that every part offset, the health bar and the overlay are
 * measured from. In the code here, width and height only shape the attack hit zones in update.
 */
public final class Boss extends Bounds implements Focusable {
   /**
    * Starts at 24. paint divides by the same 24 so a full bar is 30 px. handleKey can drive it to
    * zero or below before die runs.
    */
   public int health;
   /**
    * Link handed out by getNext and replaced by setNext; nothing in this class follows it.
    */
   private Focusable next;
   /**
    * Column inside a direction's group of seven sequences. The methods here set 0 (standing), 1
    * (walking), 2 (teleport), 4 (attack) and 6 (dead).
    */
   public int state;
   /**
    * Step within the current sequence. update advances it every fourth tick, and every state
    * change here resets it to 0.
    */
   public int frame;
   /**
    * 0 moves up (y - 2), 1 right (x + 2), 2 down (y + 2), 3 left (x - 2), as moveTowardPlayer
    * steps. It also selects the sequence group in paint and the hit zone in update.
    */
   public int direction;
   /**
    * Update counter that all timelines and the flinch blink are measured against.
    */
   public int tick;
   /**
    * Value of tick when the last non-lethal hit landed; update clears flinching once tick is more
    * than 4 past it.
    */
   public int hitTick;
   /**
    * Value of tick when startTeleport ran; the teleport timeline fires at offsets 16 and 32 from
    * it.
    */
   public int teleportTick;
   /**
    * Value of tick when startAttack ran; the attack timeline fires at offsets 8, 16 and 24 from
    * it.
    */
   public int attackTick;
   /**
    * True while a teleport or attack timeline runs; moveTowardPlayer is not called during that
    * time.
    */
   public boolean acting;
   /**
    * Set only by die; it freezes update and makes getValue return 0.
    */
   public boolean dead;
   public boolean healthBarVisible;
   /**
    * Set on each non-lethal hit; paint then draws only on odd ticks, so the boss blinks.
    */
   public boolean flinching;
   public Image image;
   /**
    * Indexed by the first byte of a composite piece; entries 1 to 4 are the source x, y, width and
    * height passed to drawRegion.
    */
   private short[][] frameRegions;
   /**
    * Indexed by the first byte of a sequence step; each piece row is {region, 0, dx, dy} relative
    * to the boss anchor.
    */
   private byte[][][] partTable;
   /**
    * 28 sequences, seven per direction, read as animations[direction * 7 + state].
    */
   private byte[][][] animations;

   public Boss() {
      // Source rectangles in the sprite sheet: {unused, x, y, width, height}
      short[][] regions = new short[123][];
      short[] region = new short[] {0, 339, 119, 21, 12};
      regions[0] = region;
      region = new short[] {0, 309, 112, 28, 19};
      regions[1] = region;
      region = new short[] {0, 280, 112, 29, 19};
      regions[2] = region;
      region = new short[] {0, 253, 112, 27, 19};
      regions[3] = region;
      region = new short[] {0, 230, 112, 23, 16};
      regions[4] = region;
      region = new short[] {0, 208, 112, 22, 16};
      regions[5] = region;
      region = new short[] {0, 196, 112, 12, 15};
      regions[6] = region;
      region = new short[] {0, 172, 112, 24, 16};
      regions[7] = region;
      region = new short[] {0, 159, 112, 13, 14};
      regions[8] = region;
      region = new short[] {0, 135, 111, 24, 18};
      regions[9] = region;
      region = new short[] {0, 117, 112, 18, 17};
      regions[10] = region;
      region = new short[] {0, 103, 112, 14, 14};
      regions[11] = region;
      region = new short[] {0, 88, 112, 15, 14};
      regions[12] = region;
      region = new short[] {0, 73, 112, 15, 13};
      regions[13] = region;
      region = new short[] {0, 62, 112, 11, 14};
      regions[14] = region;
      region = new short[] {0, 52, 112, 10, 14};
      regions[15] = region;
      region = new short[] {0, 41, 112, 11, 14};
      regions[16] = region;
      region = new short[] {0, 31, 112, 10, 13};
      regions[17] = region;
      region = new short[] {0, 21, 112, 10, 14};
      regions[18] = region;
      region = new short[] {0, 11, 112, 10, 13};
      regions[19] = region;
      region = new short[] {0, 0, 112, 11, 14};
      regions[20] = region;
      region = new short[] {0, 341, 107, 22, 12};
      regions[21] = region;
      region = new short[] {0, 341, 94, 22, 12};
      regions[22] = region;
      region = new short[] {0, 303, 93, 28, 19};
      regions[23] = region;
      region = new short[] {0, 276, 93, 27, 19};
      regions[24] = region;
      region = new short[] {0, 247, 93, 29, 19};
      regions[25] = region;
      region = new short[] {0, 224, 93, 23, 16};
      regions[26] = region;
      region = new short[] {0, 202, 93, 22, 16};
      regions[27] = region;
      region = new short[] {0, 190, 93, 12, 15};
      regions[28] = region;
      region = new short[] {0, 166, 93, 24, 16};
      regions[29] = region;
      region = new short[] {0, 153, 93, 13, 14};
      regions[30] = region;
      region = new short[] {0, 129, 93, 24, 17};
      regions[31] = region;
      region = new short[] {0, 111, 93, 18, 17};
      regions[32] = region;
      region = new short[] {0, 97, 93, 14, 14};
      regions[33] = region;
      region = new short[] {0, 85, 93, 12, 13};
      regions[34] = region;
      region = new short[] {0, 74, 93, 11, 12};
      regions[35] = region;
      region = new short[] {0, 63, 93, 11, 15};
      regions[36] = region;
      region = new short[] {0, 53, 93, 10, 13};
      regions[37] = region;
      region = new short[] {0, 43, 93, 10, 10};
      regions[38] = region;
      region = new short[] {0, 32, 93, 11, 13};
      regions[39] = region;
      region = new short[] {0, 22, 93, 10, 10};
      regions[40] = region;
      region = new short[] {0, 11, 93, 11, 13};
      regions[41] = region;
      region = new short[] {0, 0, 93, 11, 13};
      regions[42] = region;
      region = new short[] {0, 295, 60, 17, 12};
      regions[43] = region;
      region = new short[] {0, 270, 75, 35, 18};
      regions[44] = region;
      region = new short[] {0, 236, 75, 34, 18};
      regions[45] = region;
      region = new short[] {0, 202, 75, 34, 18};
      regions[46] = region;
      region = new short[] {0, 172, 75, 30, 18};
      regions[47] = region;
      region = new short[] {0, 72, 75, 28, 18};
      regions[48] = region;
      region = new short[] {0, 45, 75, 27, 18};
      regions[49] = region;
      region = new short[] {0, 16, 75, 29, 18};
      regions[50] = region;
      region = new short[] {0, 0, 75, 16, 18};
      regions[51] = region;
      region = new short[] {0, 343, 52, 17, 12};
      regions[52] = region;
      region = new short[] {0, 327, 52, 16, 12};
      regions[53] = region;
      region = new short[] {0, 310, 52, 17, 12};
      regions[54] = region;
      region = new short[] {0, 294, 48, 16, 12};
      regions[55] = region;
      region = new short[] {0, 278, 52, 16, 12};
      regions[56] = region;
      region = new short[] {0, 262, 52, 16, 12};
      regions[57] = region;
      region = new short[] {0, 229, 52, 33, 23};
      regions[58] = region;
      region = new short[] {0, 196, 52, 33, 23};
      regions[59] = region;
      region = new short[] {0, 163, 52, 33, 23};
      regions[60] = region;
      region = new short[] {0, 115, 52, 16, 22};
      regions[61] = region;
      region = new short[] {0, 92, 52, 23, 22};
      regions[62] = region;
      region = new short[] {0, 69, 52, 23, 23};
      regions[63] = region;
      region = new short[] {0, 46, 52, 23, 22};
      regions[64] = region;
      region = new short[] {0, 23, 52, 23, 23};
      regions[65] = region;
      region = new short[] {0, 0, 52, 23, 22};
      regions[66] = region;
      region = new short[] {0, 351, 42, 6, 5};
      regions[67] = region;
      region = new short[] {0, 330, 37, 19, 11};
      regions[68] = region;
      region = new short[] {0, 311, 36, 19, 12};
      regions[69] = region;
      region = new short[] {0, 290, 36, 21, 12};
      regions[70] = region;
      region = new short[] {0, 331, 24, 20, 12};
      regions[71] = region;
      region = new short[] {0, 308, 24, 23, 12};
      regions[72] = region;
      region = new short[] {0, 289, 24, 19, 12};
      regions[73] = region;
      region = new short[] {0, 335, 12, 19, 12};
      regions[74] = region;
      region = new short[] {0, 316, 12, 19, 12};
      regions[75] = region;
      region = new short[] {0, 297, 12, 19, 12};
      regions[76] = region;
      region = new short[] {0, 278, 12, 19, 12};
      regions[77] = region;
      region = new short[] {0, 341, 0, 22, 12};
      regions[78] = region;
      region = new short[] {0, 320, 0, 21, 12};
      regions[79] = region;
      region = new short[] {0, 302, 0, 18, 12};
      regions[80] = region;
      region = new short[] {0, 279, 0, 23, 12};
      regions[81] = region;
      region = new short[] {0, 257, 12, 21, 12};
      regions[82] = region;
      region = new short[] {0, 255, 34, 34, 18};
      regions[83] = region;
      region = new short[] {0, 220, 34, 34, 18};
      regions[84] = region;
      region = new short[] {0, 226, 12, 31, 22};
      regions[85] = region;
      region = new short[] {0, 263, 0, 16, 12};
      regions[86] = region;
      region = new short[] {0, 246, 0, 17, 12};
      regions[87] = region;
      region = new short[] {0, 230, 0, 16, 12};
      regions[88] = region;
      region = new short[] {0, 214, 0, 16, 12};
      regions[89] = region;
      region = new short[] {0, 198, 0, 16, 12};
      regions[90] = region;
      region = new short[] {0, 186, 34, 34, 18};
      regions[91] = region;
      region = new short[] {0, 156, 34, 30, 18};
      regions[92] = region;
      region = new short[] {0, 195, 12, 31, 22};
      regions[93] = region;
      region = new short[] {0, 164, 12, 31, 22};
      regions[94] = region;
      region = new short[] {0, 135, 12, 29, 22};
      regions[95] = region;
      region = new short[] {0, 179, 0, 19, 12};
      regions[96] = region;
      region = new short[] {0, 129, 34, 27, 18};
      regions[97] = region;
      region = new short[] {0, 100, 34, 29, 18};
      regions[98] = region;
      region = new short[] {0, 72, 34, 28, 18};
      regions[99] = region;
      region = new short[] {0, 107, 12, 28, 22};
      regions[100] = region;
      region = new short[] {0, 121, 0, 22, 12};
      regions[101] = region;
      region = new short[] {0, 86, 12, 21, 22};
      regions[102] = region;
      region = new short[] {0, 65, 12, 21, 22};
      regions[103] = region;
      region = new short[] {0, 45, 34, 27, 18};
      regions[104] = region;
      region = new short[] {0, 44, 12, 21, 22};
      regions[105] = region;
      region = new short[] {0, 16, 34, 29, 18};
      regions[106] = region;
      region = new short[] {0, 0, 34, 16, 18};
      regions[107] = region;
      region = new short[] {0, 23, 12, 21, 22};
      regions[108] = region;
      region = new short[] {0, 0, 12, 23, 22};
      regions[109] = region;
      region = new short[] {0, 103, 0, 18, 12};
      regions[110] = region;
      region = new short[] {0, 333, 68, 29, 22};
      regions[111] = region;
      region = new short[] {0, 304, 73, 29, 17};
      regions[112] = region;
      region = new short[] {0, 82, 0, 21, 12};
      regions[113] = region;
      region = new short[] {0, 61, 0, 21, 12};
      regions[114] = region;
      region = new short[] {0, 40, 0, 21, 12};
      regions[115] = region;
      region = new short[] {0, 19, 0, 21, 12};
      regions[116] = region;
      region = new short[] {0, 0, 0, 19, 12};
      regions[117] = region;
      region = new short[] {0, 160, 0, 19, 12};
      regions[118] = region;
      region = new short[] {0, 143, 0, 17, 12};
      regions[119] = region;
      region = new short[] {0, 143, 75, 29, 18};
      regions[120] = region;
      region = new short[] {0, 116, 75, 27, 18};
      regions[121] = region;
      region = new short[] {0, 139, 52, 24, 21};
      regions[122] = region;
      this.frameRegions = regions;
      // Composite frames: entries from index 2 on are {region index, unused, offset x, offset y}
      byte[][][] parts = new byte[41][][];
      // Every composite starts with two zero-filled rows that paint skips by starting at index 2.
      // The remaining pieces are drawn in array order, so later pieces cover earlier ones.
      byte[][] part = new byte[][] {new byte[4], new byte[4], {42, 0, -6, -13}, {109, 0, -12, -35}, {117, 0, -10, -47}};
      parts[0] = part;
      part = new byte[][] {new byte[4], new byte[4], {41, 0, -6, -13}, {108, 0, -11, -35}, {116, 0, -11, -47}};
      parts[1] = part;
      part = new byte[][] {new byte[4], new byte[4], {40, 0, -5, -10}, {105, 0, -11, -32}, {115, 0, -11, -44}};
      parts[2] = part;
      part = new byte[][] {new byte[4], new byte[4], {103, 0, -11, -35}, {39, 0, -6, -13}, {114, 0, -11, -47}};
      parts[3] = part;
      part = new byte[][] {new byte[4], new byte[4], {102, 0, -11, -32}, {38, 0, -6, -10}, {113, 0, -11, -44}};
      parts[4] = part;
      part = new byte[][] {new byte[4], new byte[4], {100, 0, -18, -35}, {37, 0, -5, -13}, {110, 0, -9, -47}};
      parts[5] = part;
      part = new byte[][] {new byte[4], new byte[4], {95, 0, -19, -37}, {36, 0, -6, -15}, {101, 0, -16, -49}};
      parts[6] = part;
      part = new byte[][] {new byte[4], new byte[4], {35, 0, -6, -12}, {94, 0, -16, -34}, {119, 0, -9, -46}};
      parts[7] = part;
      part = new byte[][] {new byte[4], new byte[4], {93, 0, -16, -35}, {34, 0, -7, -13}, {118, 0, -10, -47}};
      parts[8] = part;
      part = new byte[][] {new byte[4], new byte[4], {85, 0, -16, -36}, {96, 0, -10, -48}, {33, 0, -8, -14}};
      parts[9] = part;
      part = new byte[][] {new byte[4], new byte[4], {107, 0, -5, -35}, {32, 0, -8, -17}, {90, 0, -2, -47}};
      parts[10] = part;
      part = new byte[][] {new byte[4], new byte[4], {106, 0, -9, -35}, {31, 0, -13, -17}, {89, 0, -6, -47}};
      parts[11] = part;
      part = new byte[][] {new byte[4], new byte[4], {104, 0, -6, -32}, {30, 0, -7, -14}, {88, 0, -3, -44}};
      parts[12] = part;
      part = new byte[][] {new byte[4], new byte[4], {87, 0, -7, -46}, {29, 0, -14, -16}, {99, 0, -10, -34}};
      parts[13] = part;
      part = new byte[][] {new byte[4], new byte[4], {98, 0, -11, -33}, {28, 0, -10, -15}, {86, 0, -8, -45}};
      parts[14] = part;
      part = new byte[][] {new byte[4], new byte[4], {97, 0, -15, -34}, {27, 0, -11, -16}, {81, 0, -15, -46}};
      parts[15] = part;
      part = new byte[][] {new byte[4], new byte[4], {92, 0, -8, -34}, {26, 0, -11, -16}, {80, 0, -7, -46}};
      parts[16] = part;
      part = new byte[][] {new byte[4], new byte[4], {91, 0, -13, -37}, {25, 0, -14, -19}, {79, 0, -15, -49}};
      parts[17] = part;
      part = new byte[][] {new byte[4], new byte[4], {84, 0, -13, -37}, {24, 0, -13, -19}, {78, 0, -15, -49}};
      parts[18] = part;
      part = new byte[][] {new byte[4], new byte[4], {82, 0, -14, -49}, {83, 0, -12, -37}, {23, 0, -13, -19}};
      parts[19] = part;
      part = new byte[][] {new byte[4], new byte[4], {66, 0, -12, -36}, {20, 0, -6, -14}, {77, 0, -10, -48}};
      parts[20] = part;
      part = new byte[][] {new byte[4], new byte[4], {65, 0, -12, -36}, {19, 0, -5, -13}, {76, 0, -10, -48}};
      parts[21] = part;
      part = new byte[][] {new byte[4], new byte[4], {18, 0, -5, -14}, {64, 0, -13, -36}, {75, 0, -11, -48}};
      parts[22] = part;
      part = new byte[][] {new byte[4], new byte[4], {17, 0, -6, -13}, {63, 0, -12, -36}, {74, 0, -10, -48}};
      parts[23] = part;
      part = new byte[][] {new byte[4], new byte[4], {62, 0, -11, -36}, {16, 0, -5, -14}, {73, 0, -9, -48}};
      parts[24] = part;
      part = new byte[][] {new byte[4], new byte[4], {61, 0, -11, -36}, {15, 0, -5, -14}, {72, 0, -9, -48}};
      parts[25] = part;
      part = new byte[][] {new byte[4], new byte[4], {14, 0, -6, -14}, {71, 0, -11, -47}, {122, 0, -11, -35}};
      parts[26] = part;
      part = new byte[][] {new byte[4], new byte[4], {60, 0, -17, -36}, {13, 0, -8, -13}, {73, 0, -10, -48}};
      parts[27] = part;
      part = new byte[][] {new byte[4], new byte[4], {59, 0, -17, -37}, {12, 0, -8, -14}, {69, 0, -10, -49}};
      parts[28] = part;
      part = new byte[][] {new byte[4], new byte[4], {11, 0, -8, -14}, {58, 0, -17, -37}, {68, 0, -10, -48}};
      parts[29] = part;
      part = new byte[][] {new byte[4], new byte[4], {51, 0, -11, -35}, {10, 0, -10, -17}, {57, 0, -15, -47}};
      parts[30] = part;
      part = new byte[][] {new byte[4], new byte[4], {50, 0, -20, -35}, {9, 0, -11, -18}, {56, 0, -11, -47}};
      parts[31] = part;
      part = new byte[][] {new byte[4], new byte[4], {49, 0, -21, -32}, {8, 0, -6, -14}, {55, 0, -14, -44}};
      parts[32] = part;
      part = new byte[][] {new byte[4], new byte[4], {48, 0, -23, -34}, {7, 0, -15, -16}, {54, 0, -16, -46}};
      parts[33] = part;
      part = new byte[][] {new byte[4], new byte[4], {6, 0, -6, -15}, {53, 0, -12, -45}, {120, 0, -22, -33}};
      parts[34] = part;
      // The only composite with four drawn pieces; piece 67 is the only one placed at a positive x
      // offset.
      part = new byte[][] {new byte[4], new byte[4], {5, 0, -12, -16}, {52, 0, -9, -46}, {67, 0, 8, -39}, {121, 0, -13, -34}};
      parts[35] = part;
      part = new byte[][] {new byte[4], new byte[4], {47, 0, -23, -34}, {4, 0, -13, -16}, {43, 0, -11, -46}};
      parts[36] = part;
      part = new byte[][] {new byte[4], new byte[4], {46, 0, -21, -37}, {3, 0, -14, -19}, {22, 0, -6, -49}};
      parts[37] = part;
      part = new byte[][] {new byte[4], new byte[4], {2, 0, -15, -19}, {45, 0, -21, -37}, {21, 0, -7, -49}};
      parts[38] = part;
      part = new byte[][] {new byte[4], new byte[4], {1, 0, -14, -19}, {44, 0, -21, -37}, {0, 0, -4, -49}};
      parts[39] = part;
      // The only composite with two drawn pieces; it is the state 6 frame for all four directions.
      part = new byte[][] {new byte[4], new byte[4], {112, 0, -29, -17}, {111, 0, 0, -22}};
      parts[40] = part;
      this.partTable = parts;
      // Animation sequences, indexed by direction * 7 + state; each step names a composite frame
      byte[][][] sequences = new byte[28][][];
      // Each step is {composite, 0, 0, 1}, and only the first byte is read in this class. Every
      // group of seven follows one pattern: states 2 and 3 play the same three composites in
      // opposite order, state 5 holds the first of those three, and state 6 shows composite 40.
      byte[][] sequence = new byte[][] {{0, 0, 0, 1}};
      sequences[0] = sequence;
      sequence = new byte[][] {{1, 0, 0, 1}, {2, 0, 0, 1}, {3, 0, 0, 1}, {4, 0, 0, 1}};
      sequences[1] = sequence;
      sequence = new byte[][] {{7, 0, 0, 1}, {8, 0, 0, 1}, {9, 0, 0, 1}};
      sequences[2] = sequence;
      sequence = new byte[][] {{9, 0, 0, 1}, {8, 0, 0, 1}, {7, 0, 0, 1}};
      sequences[3] = sequence;
      sequence = new byte[][] {{5, 0, 0, 1}, {6, 0, 0, 1}};
      sequences[4] = sequence;
      sequence = new byte[][] {{7, 0, 0, 1}};
      sequences[5] = sequence;
      sequence = new byte[][] {{40, 0, 0, 1}};
      sequences[6] = sequence;
      sequence = new byte[][] {{10, 0, 0, 1}};
      sequences[7] = sequence;
      sequence = new byte[][] {{11, 0, 0, 1}, {12, 0, 0, 1}, {13, 0, 0, 1}, {14, 0, 0, 1}};
      sequences[8] = sequence;
      sequence = new byte[][] {{17, 0, 0, 1}, {18, 0, 0, 1}, {19, 0, 0, 1}};
      sequences[9] = sequence;
      sequence = new byte[][] {{19, 0, 0, 1}, {18, 0, 0, 1}, {17, 0, 0, 1}};
      sequences[10] = sequence;
      sequence = new byte[][] {{15, 0, 0, 1}, {16, 0, 0, 1}};
      sequences[11] = sequence;
      sequence = new byte[][] {{17, 0, 0, 1}};
      sequences[12] = sequence;
      sequence = new byte[][] {{40, 0, 0, 1}};
      sequences[13] = sequence;
      sequence = new byte[][] {{20, 0, 0, 1}};
      sequences[14] = sequence;
      sequence = new byte[][] {{21, 0, 0, 1}, {22, 0, 0, 1}, {23, 0, 0, 1}, {24, 0, 0, 1}};
      sequences[15] = sequence;
      sequence = new byte[][] {{27, 0, 0, 1}, {28, 0, 0, 1}, {29, 0, 0, 1}};
      sequences[16] = sequence;
      sequence = new byte[][] {{29, 0, 0, 1}, {28, 0, 0, 1}, {27, 0, 0, 1}};
      sequences[17] = sequence;
      sequence = new byte[][] {{25, 0, 0, 1}, {26, 0, 0, 1}};
      sequences[18] = sequence;
      sequence = new byte[][] {{27, 0, 0, 1}};
      sequences[19] = sequence;
      sequence = new byte[][] {{40, 0, 0, 1}};
      sequences[20] = sequence;
      sequence = new byte[][] {{30, 0, 0, 1}};
      sequences[21] = sequence;
      sequence = new byte[][] {{31, 0, 0, 1}, {32, 0, 0, 1}, {33, 0, 0, 1}, {34, 0, 0, 1}};
      sequences[22] = sequence;
      sequence = new byte[][] {{37, 0, 0, 1}, {38, 0, 0, 1}, {39, 0, 0, 1}};
      sequences[23] = sequence;
      sequence = new byte[][] {{39, 0, 0, 1}, {38, 0, 0, 1}, {37, 0, 0, 1}};
      sequences[24] = sequence;
      sequence = new byte[][] {{35, 0, 0, 1}, {36, 0, 0, 1}};
      sequences[25] = sequence;
      sequence = new byte[][] {{37, 0, 0, 1}};
      sequences[26] = sequence;
      sequence = new byte[][] {{40, 0, 0, 1}};
      sequences[27] = sequence;
      this.animations = sequences;
      // Initial anchor (64, 144) with a 28 x 8 box. The width and height feed the hit-zone
      // arithmetic in update.
      this.x = 64;
      this.y = 144;
      this.width = 28;
      this.height = 8;
      this.health = 24;
   }

   /**
    * Sets only the image, clock, state, frame and direction. Health, position, acting, dead and
    * the stored ticks keep whatever they held.
    */
   public final void reset() {
      try {
         this.image = Image.createImage("/boss/boss4.png");
      } catch (IOException e) {
         // On a failed load the image field keeps its previous value, which is null on a fresh
         // Boss.
         e.printStackTrace();
      }

      // Starting at 1000 keeps tick - teleportTick and tick - attackTick far above 32 while those
      // fields still hold 0. No timeline offset can match before a real teleport or attack sets
      // them.
      this.tick = 1000;
      this.state = 0;
      this.frame = 0;
      // Faces down (y increasing) and shows the standing sequence at animations[2 * 7 + 0].
      this.direction = 2;
   }

   /**
    * Only moveTowardPlayer calls this, and only while not acting. At tick offset 16 update moves
    * the boss onto the target, and at offset 32 it ends the teleport.
    */
   private void startTeleport() {
      this.teleportTick = this.tick;
      this.acting = true;
      this.state = 2;
      this.frame = 0;
   }

   public final void paint(Graphics graphics) {
      // While flinching, the boss blinks by skipping every other tick
      if (!this.flinching || this.tick % 2 != 0) {
         // Example: direction 2, state 1, frame 3 gives sequences[15][3] = composite 24. That
         // composite draws region 62 (source 92, 52, size 23 x 22) at x - 11, y - 36, then regions
         // 16 and 73. All are shifted by the camera offset, with transform 0 and anchor 20 (TOP |
         // LEFT).
         for (int i = 2; i < this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]].length; ++i) {
            graphics.drawRegion(
               this.image,
               this.frameRegions[this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]][i][0]][1],
               this.frameRegions[this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]][i][0]][2],
               this.frameRegions[this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]][i][0]][3],
               this.frameRegions[this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]][i][0]][4],
               0,
               this.x + this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]][i][2] - Camera.zone.offsetX,
               this.y + this.partTable[this.animations[this.direction * 7 + this.state][this.frame][0]][i][3] - Camera.zone.offsetY,
               20
            );
         }

         if (this.healthBarVisible) {
            graphics.setColor(16711680);
            // Multiplying before dividing keeps the width accurate. With health 5, 30 * 5 / 24 =
            // 150 / 24 = 6 px, where 30 / 24 * 5 would give 5. Full health gives 30 px, drawn 18
            // px left of and 56 px above the anchor.
            graphics.fillRect(this.x - Camera.zone.offsetX - 18, this.y - Camera.zone.offsetY - 56, 30 * this.health / 24, 3);
            // The shared SceneManager.scene.animIndex advances here, once per paint on even GameState.lastTick
            // values, and wraps to 0 past the end of animFrames[52]. Painting more than once per
            // tick would advance it faster.
            if (GameState.lastTick % 2L == 0L) {
               ++SceneManager.scene.animIndex;
               if (SceneManager.scene.animFrames[52].length <= SceneManager.scene.animIndex) {
                  SceneManager.scene.animIndex = 0;
               }
            }

            // Same composite lookup as the boss drawing, but through the scene's tables and sheet,
            // using animFrames[52] at animIndex. The result is placed 14 px left and 4 px up from
            // the boss anchor.
            for (int i = 2; i < SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]].length; ++i) {
               graphics.drawRegion(
                  SceneManager.scene.spriteSheet,
                  SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][1],
                  SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][2],
                  SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][3],
                  SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][4],
                  0,
                  this.x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][2] - Camera.zone.offsetX - 14,
                  this.y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][3] - Camera.zone.offsetY - 4,
                  20
               );
            }
         }
      }
   }

   public final Focusable getNext() {
      return this.next;
   }

   /**
    * Once dead this returns 0 no matter where the boss stands; otherwise it returns the anchor y.
    */
   public final int getValue() {
      if (this.dead) {
         return 0;
      } else {
         return this.y;
      }
   }

   /**
    * The flag turns on both the health bar and the scene overlay in paint; die turns it off again.
    */
   public final void setSelected(boolean visible) {
      this.healthBarVisible = visible;
   }

   public final void setNext(Focusable next) {
      this.next = next;
   }

   /**
    * Only moveTowardPlayer calls this, once both gaps are within reach. update checks for a hit at
    * offset 8, shows the standing pose at 16 and allows movement again at 24.
    */
   private void startAttack() {
      this.attackTick = this.tick;
      this.acting = true;
      this.state = 4;
      this.frame = 0;
   }

   /**
    * Runs on each update while not acting. The target is scene.x + 10, the same point the teleport
    * lands on. Reach is dx <= 18 and dy <= 26, and inside both the boss attacks. Steps are 2 px
    * and are taken only on an axis beyond 18 or 26, so they cannot overshoot.
    */
   private void moveTowardPlayer() {
      int dx = Math.abs(SceneManager.scene.x + 10 - this.x);
      int dy = Math.abs(SceneManager.scene.y - this.y);
      if (dx > 18) {
         // Each update with dx beyond 18 teleports when GameState.randomIndex(1000) comes out
         // below 16.
         if (GameState.randomIndex(1000) < 16) {
            this.startTeleport();
            return;
         }

         if (dy > 26) {
            // One axis must lead the other by more than 48. With dx 100 and dy 40, 52 > 40, so the
            // boss steps horizontally. With dx 60 and dy 40, neither test passes and the switch
            // below runs.
            if (dx - 48 > dy) {
               if (SceneManager.scene.x + 10 > this.x) {
                  this.direction = 1;
                  this.state = 1;
                  this.x += 2;
                  return;
               }

               this.direction = 3;
               this.state = 1;
               this.x -= 2;
               return;
            }

            if (dy - 48 > dx) {
               if (SceneManager.scene.y > this.y) {
                  this.direction = 2;
                  this.state = 1;
                  this.y += 2;
                  return;
               }

               this.direction = 0;
               this.state = 1;
               this.y -= 2;
               return;
            }

            // Neither axis dominates: keep walking in the current direction
            switch (this.direction) {
               // state is left unchanged on this path, so whichever sequence was already playing
               // keeps playing while the boss steps.
               case 0:
                  this.y -= 2;
                  return;
               case 1:
                  this.x += 2;
                  return;
               case 2:
                  this.y += 2;
                  return;
               case 3:
                  this.x -= 2;
                  break;
               default:
                  return;
            }
         } else {
            // Only x is out of reach here, so the boss walks sideways toward the target.
            if (SceneManager.scene.x + 10 > this.x) {
               this.direction = 1;
               this.state = 1;
               this.x += 2;
               return;
            }

            this.direction = 3;
            this.state = 1;
            this.x -= 2;
         }
      } else {
         if (dy > 26) {
            // Same teleport chance as the x branch, tried before a vertical step.
            if (GameState.randomIndex(1000) < 16) {
               this.startTeleport();
               return;
            }

            if (SceneManager.scene.y > this.y) {
               this.direction = 2;
               this.state = 1;
               this.y += 2;
               return;
            }

            this.direction = 0;
            this.state = 1;
            this.y -= 2;
            return;
         }

         // Reached only with dx <= 18 and dy <= 26; the attack starts in this same update.
         this.startAttack();
      }
   }

   /**
    * When Config.cabinetOpen is set, the stored position and direction are put back; otherwise the
    * current ones are stored into Config. The boss then switches to state 6. Because update does
    * nothing once dead, tick and frame stop here.
    */
   public final void die() {
      if (Config.cabinetOpen) {
         this.moveTo(Config.boss11X, Config.boss11Y);
         this.direction = Config.boss11Direction;
      } else {
         Config.boss11X = this.x;
         Config.boss11Y = this.y;
         Config.boss11Direction = this.direction;
      }

      // Because dead is set, update returns at once from now on and getValue reports 0.
      this.dead = true;
      this.healthBarVisible = false;
      // The scene is switched to state 0 before the boss takes its state 6 pose, which shows
      // composite 40 in every direction.
      SceneManager.scene.setState(0);
      this.state = 6;
      this.frame = 0;
   }

   /**
    * Damage is taken even while already flinching, and each non-lethal hit restarts the flinch
    * from the current tick. Example: 24 minus 5 leaves 19, and the bar becomes 30 * 19 / 24 = 23
    * px.
    */
   public final void handleKey(int damage) {
      this.health -= damage;
      if (this.health <= 0) {
         // die runs before Config.cabinetOpen is set, so this death stores the position into Config. Only
         // later die calls put it back.
         this.die();
         Config.cabinetOpen = true;
         // Starts the boss script at its first line through the game world that LogoCanvas holds,
         // after die has stored the position.
         LogoCanvas.gameWorld.script = Config.bossScript;
         LogoCanvas.gameWorld.scriptIndex = 0;
         LogoCanvas.gameWorld.showScriptLine();
         // Config.cabinetOpen is always true here, so only Config.roomE decides whether Camera.items[1] is
         // activated.
         if (Config.cabinetOpen && !Config.roomE) {
            Camera.items[1].visible = true;
         }

         return;
      }

      // Not lethal: the boss blinks in paint until update clears this flag.
      this.flinching = true;
      this.hitTick = this.tick;
   }

   public final void update() {
      if (!this.dead) {
         // The check runs before tick is incremented. A hit at tick T is cleared by the update
         // that starts at T + 5, so the blink lasts five updates.
         if (this.flinching && this.tick - this.hitTick > 4) {
            this.flinching = false;
         }

         ++this.tick;
         // Every fourth tick moves the animation one step and wraps it to 0 at the end of the
         // sequence.
         if (this.tick % 4 == 0) {
            ++this.frame;
            if (this.frame >= this.animations[this.state].length) {
               this.frame = 0;
            }
         }

         if (!this.acting) {
            this.moveTowardPlayer();
         } else {
            // The attack and teleport timelines never overlap. Each ends by clearing acting, and
            // the other can start only on a later update, by which time the earlier start tick is
            // already more than 24 or 32 behind.
            if (this.tick - this.teleportTick == 16) {
               // Lands on the same scene.x + 10 line that moveTowardPlayer aims for.
               this.x = SceneManager.scene.x + 10;
               this.y = SceneManager.scene.y;
            }

            // Teleport ends: the boss stands and moves again from the next update.
            if (this.tick - this.teleportTick == 32) {
               this.acting = false;
               this.state = 0;
               this.frame = 0;
            }

            // Hit zones reach 18 px past the box. With width 28 and height 8, up covers scene.y in
            // (y - 26, y) and right covers scene.x in (x - 14, x + 32).
            if (this.tick - this.attackTick == 8) {
               switch (this.direction) {
                  case 0:
                     if (SceneManager.scene.y < this.y && SceneManager.scene.y > this.y - this.height - 18) {
                        SceneManager.scene.handleKey(20);
                     }
                     break;
                  case 1:
                     if (SceneManager.scene.x > this.x - this.width / 2 && SceneManager.scene.x < this.x + this.width / 2 + 18) {
                        SceneManager.scene.handleKey(20);
                     }
                     break;
                  case 2:
                     // Down covers scene.y in (y, y + 26).
                     if (SceneManager.scene.y > this.y && SceneManager.scene.y < this.y + this.height + 18) {
                        SceneManager.scene.handleKey(20);
                     }
                     break;
                  case 3:
                     // Left covers scene.x in (x - 32, x + 14), the mirror of the right-facing
                     // zone.
                     if (SceneManager.scene.x < this.x + this.width / 2 && SceneManager.scene.x > this.x - this.width / 2 - 18) {
                        SceneManager.scene.handleKey(20);
                     }
               }
            }

            // From this point the boss shows the standing pose but stays in place, because acting
            // remains true until offset 24.
            if (this.tick - this.attackTick == 16) {
               this.state = 0;
               this.frame = 0;
            }

            // Attack ends, and moveTowardPlayer runs again from the next update.
            if (this.tick - this.attackTick == 24) {
               this.acting = false;
               this.state = 0;
               this.frame = 0;
            }
         }
      }
   }
}
