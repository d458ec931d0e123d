/*
 * Controls the player character: it owns three nested lookup tables and draws the current pose
 * from them, cutting each part from one sprite sheet. The tables map a facing and state to a frame
 * sequence, each frame to a list of parts with offsets, and each part to a source rectangle.
 * update advances the frame every third tick, then runs one of three paths: it waits out a hit,
 * resolves strikes against the target that findTarget attached, or moves the character through
 * handleInput and updateFacingState. setState is the one place that changes row, rewinds frame and
 * sets or clears the attack flags, so every state change restarts the animation. Damage arrives
 * through handleKey, and health changes go through addHealth, which copies health into the shared
 * health bar. Much of the data read and written is static and shared: GameState input fields, the
 * SceneManager objects tried as targets, Camera.zone, the TileScroller map layers, and the bars
 * and items of LogoCanvas.gameWorld.
 */
package unnamed;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Focusable so instances can be linked through next and be handed to code that works on
 * Focusable objects. Position comes from the inherited x and y. Most behavior is keyed on two
 * ints. column holds the facing, which handleInput sets to 0 up, 1 right, 2 down or 3 left. row
 * holds the last state passed to setState, so the sequence shown is always animFrames[column * 12
 * + row].
 */
public final class PlayerCharacter extends MovableSprite implements Focusable {
   
   /**
    * The single image that every drawn part is cut from with drawRegion. Only loadImage assigns
    * it, so paint and drawBehind depend on loadImage having succeeded before the first draw.
    */
   public Image spriteSheet;
   
   /**
    * Both Focusable links start null, and the constructor sets neither this one nor target.
    */
   public Focusable next;
   
   /**
    * The object currently being attacked. attachTo or attachNearest sets it. setState clears it in
    * states 0 to 5, 10 and 11, calling setSelected(false) on it first. update calls handleKey(1)
    * on it at each strike frame without a null check, so it has to be set whenever attacking is
    * true.
    */
   public Focusable target;
   
   /**
    * True from enterSpecial until exitSpecial. While it is set, updateFacingState picks the odd
    * rows 1, 3 and 5 instead of 0, 2 and 4, and handleKey ignores damage. update also skips
    * findTarget and the early return on key release. paint or drawBehind additionally draws a pose
    * at the saved position.
    */
   public boolean engaged;
   
   /**
    * Set only by state 10. While it is true, update does nothing but wait for animDone and then
    * return to state 0, and handleInput ignores movement keys.
    */
   public boolean finished;
   
   /**
    * Set by state 11 and cleared by reset. Once it is set, handleKey ignores all further damage,
    * so the death path in handleKey runs at most once between resets.
    */
   public boolean active;
   
   /**
    * Raised in update when frame wraps past the end of the current sequence, and cleared by every
    * setState call. update reads it to move from start rows 2 and 3 to loop rows 4 and 5, and to
    * leave the hit state 10. reset sets it true again after its own setState call.
    */
   public boolean animDone;
   
   /**
    * True only in states 8 and 9. While it is set, update runs the strike and range logic instead
    * of movement, and handleInput ignores keys.
    */
   public boolean attacking;
   
   public int animIndex;
   
   /**
    * blockState, frameIndex, savedY, savedFacing and row are not set by the constructor and start at
    * 0.
    */
   public int blockState;
   
   /**
    * Attack mode stored by setMode. Mode 1 attacks within a Manhattan distance of 112. Mode 2
    * attacks within 144, and in the non-full version it needs a kind-23 item slot with a positive
    * count and removes one item per hit. With any other value the range tests in findTarget never
    * pass, so no target is attached.
    */
   public int frameIndex;
   
   /**
    * Stored by enterSpecial, together with savedX and savedFacing, and restored into y by
    * exitSpecial. paint and drawBehind compare the live y against it to decide which of the two
    * draws the saved pose.
    */
   public int savedY;
   
   /**
    * Facing stored by enterSpecial and restored into column by exitSpecial. Its idle sequence,
    * animFrames[savedFacing * 12], supplies the pose drawn at the saved position while engaged.
    */
   public int savedFacing;
   
   /**
    * The state last passed to setState. It is the sequence's offset within its facing's block of
    * 12 in animFrames, so state 8 while facing right (column 1) shows sequence 1 * 12 + 8 = 20.
    */
   public int row;
   
   /**
    * Field initializers run before the constructor body, and the body never writes frame or
    * savedX, so both are 0 when construction ends.
    */
   public int frame = 0;
   
   public int savedX = 0;
   
   /**
    * Starts at 400 and is capped at 400 by addHealth, which does not clamp it from below.
    * handleKey treats any value of 0 or less as death.
    */
   public int health;
   
   /**
    * Facing, 0 to 3 for up, right, down and left, written by updateFacingState. It picks the block
    * of 12 sequences in animFrames and the half-plane used by the cone tests in findTarget and
    * update. reset sets it to 1.
    */
   public int column;
   
   /**
    * Indexed by part id. Elements 1 to 4 are the source x, y, width and height that paint passes
    * to drawRegion, and element 0 is never assigned. The type is short because source x values
    * reach 254, which does not fit in a byte.
    */
   public short[][] frameTable;
   
   /**
    * Indexed by animation id. Each entry is a list of rows. paint reads rows from index 2 on,
    * taking [0] as a frameTable part id and [2] and [3] as the x and y offsets of that part from
    * the sprite's screen position.
    */
   public short[][][] animationTable;
   
   /**
    * Indexed by sequence, computed as column * 12 + row. Each sequence is a list of frames, and
    * element [0] of a frame is an animationTable id. update steps through a sequence one frame per
    * advance and wraps to 0 at its end.
    */
   public byte[][][] animFrames;
   
   /**
    * Builds all three tables from scratch on every construction, so each instance owns its own
    * arrays and allocates several hundred small arrays. The tables are filled first; bounds, size,
    * health and animIndex are set after.
    */
   public PlayerCharacter() {
      // Static frame, animation and sequence tables for this character
      short[][] cFrameTable = new short[189][];
      // Each part gets a fresh five-element short array. Element 0 is left at 0 and elements 1 to
      // 4 receive the rectangle. For example, part 0 cuts the 13 by 7 region whose top-left corner
      // is at (210, 115) in the sheet.
      short[] cTmp = new short[5];
      cTmp[1] = 210;
      cTmp[2] = 115;
      cTmp[3] = 13;
      cTmp[4] = 7;
      cFrameTable[0] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 196;
      cTmp[2] = 116;
      cTmp[3] = 13;
      cTmp[4] = 6;
      cFrameTable[1] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 148;
      cTmp[2] = 132;
      cTmp[3] = 9;
      cTmp[4] = 8;
      cFrameTable[2] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 196;
      cTmp[2] = 94;
      cTmp[3] = 28;
      cTmp[4] = 21;
      cFrameTable[3] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 211;
      cTmp[2] = 41;
      cTmp[3] = 11;
      cTmp[4] = 32;
      cFrameTable[4] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 211;
      cTmp[2] = 122;
      cTmp[3] = 6;
      cTmp[4] = 18;
      cFrameTable[5] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 183;
      cTmp[2] = 131;
      cTmp[3] = 13;
      cTmp[4] = 9;
      cFrameTable[6] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 199;
      cTmp[2] = 41;
      cTmp[3] = 11;
      cTmp[4] = 28;
      cFrameTable[7] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 203;
      cTmp[2] = 127;
      cTmp[3] = 8;
      cTmp[4] = 13;
      cFrameTable[8] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 197;
      cTmp[2] = 122;
      cTmp[3] = 6;
      cTmp[4] = 18;
      cFrameTable[9] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 154;
      cTmp[2] = 118;
      cTmp[3] = 9;
      cTmp[4] = 11;
      cFrameTable[10] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 135;
      cTmp[2] = 104;
      cTmp[3] = 12;
      cTmp[4] = 26;
      cFrameTable[11] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 148;
      cTmp[2] = 118;
      cTmp[3] = 5;
      cTmp[4] = 14;
      cFrameTable[12] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 136;
      cTmp[2] = 130;
      cTmp[3] = 8;
      cTmp[4] = 6;
      cFrameTable[13] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 117;
      cTmp[2] = 105;
      cTmp[3] = 18;
      cTmp[4] = 35;
      cFrameTable[14] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 106;
      cTmp[2] = 105;
      cTmp[3] = 11;
      cTmp[4] = 33;
      cFrameTable[15] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 96;
      cTmp[2] = 104;
      cTmp[3] = 8;
      cTmp[4] = 10;
      cFrameTable[16] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 99;
      cTmp[2] = 114;
      cTmp[3] = 5;
      cTmp[4] = 13;
      cFrameTable[17] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 99;
      cTmp[2] = 127;
      cTmp[3] = 7;
      cTmp[4] = 6;
      cFrameTable[18] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 80;
      cTmp[2] = 103;
      cTmp[3] = 16;
      cTmp[4] = 18;
      cFrameTable[19] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 87;
      cTmp[2] = 121;
      cTmp[3] = 12;
      cTmp[4] = 17;
      cFrameTable[20] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 76;
      cTmp[2] = 123;
      cTmp[3] = 11;
      cTmp[4] = 14;
      cFrameTable[21] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 68;
      cTmp[2] = 126;
      cTmp[3] = 8;
      cTmp[4] = 12;
      cFrameTable[22] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 68;
      cTmp[2] = 103;
      cTmp[3] = 12;
      cTmp[4] = 19;
      cFrameTable[23] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 54;
      cTmp[2] = 121;
      cTmp[3] = 14;
      cTmp[4] = 17;
      cFrameTable[24] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 46;
      cTmp[2] = 104;
      cTmp[3] = 17;
      cTmp[4] = 17;
      cFrameTable[25] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 37;
      cTmp[2] = 122;
      cTmp[3] = 17;
      cTmp[4] = 14;
      cFrameTable[26] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 32;
      cTmp[2] = 117;
      cTmp[3] = 5;
      cTmp[4] = 16;
      cFrameTable[27] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 38;
      cTmp[2] = 103;
      cTmp[3] = 8;
      cTmp[4] = 19;
      cFrameTable[28] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 32;
      cTmp[2] = 105;
      cTmp[3] = 6;
      cTmp[4] = 12;
      cFrameTable[29] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 22;
      cTmp[2] = 105;
      cTmp[3] = 10;
      cTmp[4] = 35;
      cFrameTable[30] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 17;
      cTmp[2] = 119;
      cTmp[3] = 5;
      cTmp[4] = 18;
      cFrameTable[31] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 17;
      cTmp[2] = 104;
      cTmp[3] = 4;
      cTmp[4] = 14;
      cFrameTable[32] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 4;
      cTmp[2] = 104;
      cTmp[3] = 13;
      cTmp[4] = 33;
      cFrameTable[33] = cTmp;
      cTmp = new short[5];
      // Part 34 never assigns element 1, so its source x keeps the array default of 0. The same
      // holds wherever an element is skipped, as with element 2 in part 36 and in many later
      // parts.
      cTmp[2] = 103;
      cTmp[3] = 4;
      cTmp[4] = 18;
      cFrameTable[34] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 150;
      cTmp[2] = 75;
      cTmp[3] = 7;
      cTmp[4] = 7;
      cFrameTable[35] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 215;
      cTmp[3] = 17;
      cTmp[4] = 41;
      cFrameTable[36] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 64;
      cTmp[2] = 104;
      cTmp[3] = 3;
      cTmp[4] = 17;
      cFrameTable[37] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 145;
      cTmp[2] = 133;
      cTmp[3] = 3;
      cTmp[4] = 7;
      cFrameTable[38] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 148;
      cTmp[2] = 83;
      cTmp[3] = 16;
      cTmp[4] = 35;
      cFrameTable[39] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 179;
      cTmp[2] = 86;
      cTmp[3] = 16;
      cTmp[4] = 41;
      cFrameTable[40] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 164;
      cTmp[2] = 86;
      cTmp[3] = 15;
      cTmp[4] = 42;
      cFrameTable[41] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 143;
      cTmp[2] = 87;
      cTmp[3] = 5;
      cTmp[4] = 17;
      cFrameTable[42] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 143;
      cTmp[2] = 77;
      cTmp[3] = 4;
      cTmp[4] = 9;
      cFrameTable[43] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 131;
      cTmp[2] = 69;
      cTmp[3] = 12;
      cTmp[4] = 35;
      cFrameTable[44] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 127;
      cTmp[2] = 83;
      cTmp[3] = 4;
      cTmp[4] = 12;
      cFrameTable[45] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 127;
      cTmp[2] = 69;
      cTmp[3] = 4;
      cTmp[4] = 14;
      cFrameTable[46] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 116;
      cTmp[2] = 69;
      cTmp[3] = 11;
      cTmp[4] = 33;
      cFrameTable[47] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 112;
      cTmp[2] = 69;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[48] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 112;
      cTmp[2] = 84;
      cTmp[3] = 4;
      cTmp[4] = 14;
      cFrameTable[49] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 100;
      cTmp[2] = 69;
      cTmp[3] = 12;
      cTmp[4] = 35;
      cFrameTable[50] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 96;
      cTmp[2] = 81;
      cTmp[3] = 4;
      cTmp[4] = 14;
      cFrameTable[51] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 96;
      cTmp[2] = 69;
      cTmp[3] = 4;
      cTmp[4] = 12;
      cFrameTable[52] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 85;
      cTmp[2] = 69;
      cTmp[3] = 11;
      cTmp[4] = 33;
      cFrameTable[53] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 81;
      cTmp[2] = 83;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[54] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 81;
      cTmp[2] = 69;
      cTmp[3] = 4;
      cTmp[4] = 14;
      cFrameTable[55] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 69;
      cTmp[2] = 68;
      cTmp[3] = 12;
      cTmp[4] = 35;
      cFrameTable[56] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 65;
      cTmp[2] = 86;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[57] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 65;
      cTmp[2] = 69;
      cTmp[3] = 4;
      cTmp[4] = 17;
      cFrameTable[58] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 54;
      cTmp[2] = 69;
      cTmp[3] = 11;
      cTmp[4] = 35;
      cFrameTable[59] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 50;
      cTmp[2] = 86;
      cTmp[3] = 4;
      cTmp[4] = 16;
      cFrameTable[60] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 50;
      cTmp[2] = 68;
      cTmp[3] = 4;
      cTmp[4] = 18;
      cFrameTable[61] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 38;
      cTmp[2] = 68;
      cTmp[3] = 12;
      cTmp[4] = 35;
      cFrameTable[62] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 34;
      cTmp[2] = 83;
      cTmp[3] = 4;
      cTmp[4] = 17;
      cFrameTable[63] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 34;
      cTmp[2] = 68;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[64] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 23;
      cTmp[2] = 70;
      cTmp[3] = 11;
      cTmp[4] = 35;
      cFrameTable[65] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 19;
      cTmp[2] = 86;
      cTmp[3] = 4;
      cTmp[4] = 18;
      cFrameTable[66] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 19;
      cTmp[2] = 70;
      cTmp[3] = 4;
      cTmp[4] = 16;
      cFrameTable[67] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 4;
      cTmp[2] = 69;
      cTmp[3] = 15;
      cTmp[4] = 35;
      cFrameTable[68] = cTmp;
      cTmp = new short[5];
      cTmp[2] = 80;
      cTmp[3] = 3;
      cTmp[4] = 17;
      cFrameTable[69] = cTmp;
      cTmp = new short[5];
      cTmp[2] = 68;
      cTmp[3] = 3;
      cTmp[4] = 12;
      cFrameTable[70] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 157;
      cTmp[2] = 132;
      cTmp[3] = 9;
      cTmp[4] = 8;
      cFrameTable[71] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 166;
      cTmp[2] = 31;
      cTmp[3] = 13;
      cTmp[4] = 7;
      cFrameTable[72] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 166;
      cTmp[2] = 25;
      cTmp[3] = 13;
      cTmp[4] = 6;
      cFrameTable[73] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 198;
      cTmp[2] = 73;
      cTmp[3] = 28;
      cTmp[4] = 21;
      cFrameTable[74] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 157;
      cTmp[2] = 41;
      cTmp[3] = 20;
      cTmp[4] = 42;
      cFrameTable[75] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 142;
      cTmp[2] = 34;
      cTmp[3] = 8;
      cTmp[4] = 6;
      cFrameTable[76] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 141;
      cTmp[2] = 41;
      cTmp[3] = 16;
      cTmp[4] = 31;
      cFrameTable[77] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 123;
      cTmp[2] = 34;
      cTmp[3] = 18;
      cTmp[4] = 35;
      cFrameTable[78] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 112;
      cTmp[2] = 34;
      cTmp[3] = 11;
      cTmp[4] = 33;
      cFrameTable[79] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 104;
      cTmp[2] = 51;
      cTmp[3] = 8;
      cTmp[4] = 10;
      cFrameTable[80] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 104;
      cTmp[2] = 45;
      cTmp[3] = 7;
      cTmp[4] = 6;
      cFrameTable[81] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 104;
      cTmp[2] = 32;
      cTmp[3] = 5;
      cTmp[4] = 13;
      cFrameTable[82] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 87;
      cTmp[2] = 54;
      cTmp[3] = 12;
      cTmp[4] = 15;
      cFrameTable[83] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 87;
      cTmp[2] = 34;
      cTmp[3] = 17;
      cTmp[4] = 20;
      cFrameTable[84] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 71;
      cTmp[2] = 34;
      cTmp[3] = 16;
      cTmp[4] = 31;
      cFrameTable[85] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 50;
      cTmp[2] = 54;
      cTmp[3] = 6;
      cTmp[4] = 14;
      cFrameTable[86] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 56;
      cTmp[2] = 34;
      cTmp[3] = 15;
      cTmp[4] = 35;
      cFrameTable[87] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 32;
      cTmp[2] = 54;
      cTmp[3] = 17;
      cTmp[4] = 14;
      cFrameTable[88] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 49;
      cTmp[2] = 36;
      cTmp[3] = 4;
      cTmp[4] = 16;
      cFrameTable[89] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 40;
      cTmp[2] = 34;
      cTmp[3] = 8;
      cTmp[4] = 20;
      cFrameTable[90] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 27;
      cTmp[2] = 54;
      cTmp[3] = 5;
      cTmp[4] = 16;
      cFrameTable[91] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 34;
      cTmp[2] = 34;
      cTmp[3] = 6;
      cTmp[4] = 13;
      cFrameTable[92] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 17;
      cTmp[2] = 54;
      cTmp[3] = 10;
      cTmp[4] = 15;
      cFrameTable[93] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 17;
      cTmp[2] = 34;
      cTmp[3] = 17;
      cTmp[4] = 20;
      cFrameTable[94] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 4;
      cTmp[2] = 35;
      cTmp[3] = 13;
      cTmp[4] = 33;
      cFrameTable[95] = cTmp;
      cTmp = new short[5];
      cTmp[2] = 36;
      cTmp[3] = 4;
      cTmp[4] = 18;
      cFrameTable[96] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 166;
      cTmp[2] = 15;
      cTmp[3] = 7;
      cTmp[4] = 9;
      cFrameTable[97] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 195;
      cTmp[3] = 20;
      cTmp[4] = 40;
      cFrameTable[98] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 180;
      cTmp[3] = 15;
      cTmp[4] = 45;
      cFrameTable[99] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 165;
      cTmp[3] = 15;
      cTmp[4] = 14;
      cFrameTable[100] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 151;
      cTmp[3] = 14;
      cTmp[4] = 41;
      cFrameTable[101] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 147;
      cTmp[2] = 12;
      cTmp[3] = 4;
      cTmp[4] = 11;
      cFrameTable[102] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 147;
      cTmp[3] = 4;
      cTmp[4] = 10;
      cFrameTable[103] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 136;
      cTmp[3] = 11;
      cTmp[4] = 32;
      cFrameTable[104] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 131;
      cTmp[2] = 16;
      cTmp[3] = 5;
      cTmp[4] = 11;
      cFrameTable[105] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 131;
      cTmp[3] = 5;
      cTmp[4] = 14;
      cFrameTable[106] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 119;
      cTmp[3] = 12;
      cTmp[4] = 34;
      cFrameTable[107] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 114;
      cTmp[2] = 17;
      cTmp[3] = 5;
      cTmp[4] = 10;
      cFrameTable[108] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 114;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[109] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 103;
      cTmp[3] = 11;
      cTmp[4] = 32;
      cFrameTable[110] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 98;
      cTmp[2] = 14;
      cTmp[3] = 5;
      cTmp[4] = 14;
      cFrameTable[111] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 98;
      cTmp[3] = 5;
      cTmp[4] = 11;
      cFrameTable[112] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 86;
      cTmp[3] = 12;
      cTmp[4] = 34;
      cFrameTable[113] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 82;
      cTmp[2] = 12;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[114] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 82;
      cTmp[3] = 4;
      cTmp[4] = 10;
      cFrameTable[115] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 70;
      cTmp[3] = 12;
      cTmp[4] = 34;
      cFrameTable[116] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 65;
      cTmp[2] = 18;
      cTmp[3] = 5;
      cTmp[4] = 13;
      cFrameTable[117] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 65;
      cTmp[3] = 4;
      cTmp[4] = 17;
      cFrameTable[118] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 54;
      cTmp[3] = 11;
      cTmp[4] = 34;
      cFrameTable[119] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 50;
      cTmp[2] = 19;
      cTmp[3] = 4;
      cTmp[4] = 16;
      cFrameTable[120] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 50;
      cTmp[3] = 4;
      cTmp[4] = 18;
      cFrameTable[121] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 38;
      cTmp[3] = 12;
      cTmp[4] = 34;
      cFrameTable[122] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 34;
      cTmp[2] = 14;
      cTmp[3] = 4;
      cTmp[4] = 17;
      cFrameTable[123] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 34;
      cTmp[3] = 4;
      cTmp[4] = 13;
      cFrameTable[124] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 23;
      cTmp[3] = 11;
      cTmp[4] = 34;
      cFrameTable[125] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 19;
      cTmp[2] = 16;
      cTmp[3] = 4;
      cTmp[4] = 18;
      cFrameTable[126] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 19;
      cTmp[3] = 4;
      cTmp[4] = 16;
      cFrameTable[127] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 5;
      cTmp[3] = 14;
      cTmp[4] = 34;
      cFrameTable[128] = cTmp;
      cTmp = new short[5];
      cTmp[2] = 18;
      cTmp[3] = 5;
      cTmp[4] = 18;
      cFrameTable[129] = cTmp;
      cTmp = new short[5];
      cTmp[3] = 5;
      cTmp[4] = 18;
      cFrameTable[130] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 166;
      cTmp[2] = 129;
      cTmp[3] = 17;
      cTmp[4] = 11;
      cFrameTable[131] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 218;
      cTmp[2] = 122;
      cTmp[3] = 8;
      cTmp[4] = 18;
      cFrameTable[132] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 227;
      cTmp[2] = 111;
      cTmp[3] = 9;
      cTmp[4] = 32;
      cFrameTable[133] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 232;
      cTmp[3] = 6;
      cTmp[4] = 22;
      cFrameTable[134] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 226;
      cTmp[2] = 80;
      cTmp[3] = 9;
      cTmp[4] = 15;
      cFrameTable[135] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 226;
      cTmp[2] = 52;
      cTmp[3] = 13;
      cTmp[4] = 27;
      cFrameTable[136] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 222;
      cTmp[2] = 41;
      cTmp[3] = 15;
      cTmp[4] = 11;
      cFrameTable[137] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 232;
      cTmp[2] = 27;
      cTmp[3] = 7;
      cTmp[4] = 8;
      cFrameTable[138] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 226;
      cTmp[2] = 96;
      cTmp[3] = 13;
      cTmp[4] = 14;
      cFrameTable[139] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 100;
      cTmp[2] = 65;
      cTmp[3] = 10;
      cTmp[4] = 4;
      cFrameTable[140] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 99;
      cTmp[2] = 61;
      cTmp[3] = 11;
      cTmp[4] = 4;
      cFrameTable[141] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 215;
      cTmp[2] = 143;
      cTmp[3] = 23;
      cTmp[4] = 9;
      cFrameTable[142] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 192;
      cTmp[2] = 142;
      cTmp[3] = 23;
      cTmp[4] = 10;
      cFrameTable[143] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 169;
      cTmp[2] = 142;
      cTmp[3] = 23;
      cTmp[4] = 10;
      cFrameTable[144] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 154;
      cTmp[2] = 142;
      cTmp[3] = 8;
      cTmp[4] = 10;
      cFrameTable[145] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 145;
      cTmp[2] = 145;
      cTmp[3] = 9;
      cTmp[4] = 7;
      cFrameTable[146] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 136;
      cTmp[2] = 136;
      cTmp[3] = 8;
      cTmp[4] = 16;
      cFrameTable[147] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 115;
      cTmp[2] = 141;
      cTmp[3] = 16;
      cTmp[4] = 11;
      cFrameTable[148] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 101;
      cTmp[2] = 139;
      cTmp[3] = 13;
      cTmp[4] = 13;
      cFrameTable[149] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 85;
      cTmp[2] = 139;
      cTmp[3] = 15;
      cTmp[4] = 13;
      cFrameTable[150] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 69;
      cTmp[2] = 141;
      cTmp[3] = 16;
      cTmp[4] = 11;
      cFrameTable[151] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 54;
      cTmp[2] = 139;
      cTmp[3] = 15;
      cTmp[4] = 13;
      cFrameTable[152] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 45;
      cTmp[2] = 137;
      cTmp[3] = 9;
      cTmp[4] = 15;
      cFrameTable[153] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 36;
      cTmp[2] = 136;
      cTmp[3] = 9;
      cTmp[4] = 16;
      cFrameTable[154] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 31;
      cTmp[2] = 142;
      cTmp[3] = 5;
      cTmp[4] = 5;
      cFrameTable[155] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 22;
      cTmp[2] = 140;
      cTmp[3] = 9;
      cTmp[4] = 9;
      cFrameTable[156] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 12;
      cTmp[2] = 138;
      cTmp[3] = 9;
      cTmp[4] = 14;
      cFrameTable[157] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 1;
      cTmp[2] = 137;
      cTmp[3] = 9;
      cTmp[4] = 15;
      cFrameTable[158] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 251;
      cTmp[2] = 105;
      cTmp[3] = 7;
      cTmp[4] = 6;
      cFrameTable[159] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 248;
      cTmp[2] = 85;
      cTmp[3] = 8;
      cTmp[4] = 7;
      cFrameTable[160] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 253;
      cTmp[2] = 51;
      cTmp[3] = 4;
      cTmp[4] = 12;
      cFrameTable[161] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 253;
      cTmp[2] = 38;
      cTmp[3] = 4;
      cTmp[4] = 12;
      cFrameTable[162] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 45;
      cTmp[3] = 12;
      cTmp[4] = 4;
      cFrameTable[163] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 42;
      cTmp[3] = 10;
      cTmp[4] = 4;
      cFrameTable[164] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 254;
      cTmp[2] = 29;
      cTmp[3] = 3;
      cTmp[4] = 8;
      cFrameTable[165] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 38;
      cTmp[3] = 8;
      cTmp[4] = 3;
      cFrameTable[166] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 254;
      cTmp[2] = 20;
      cTmp[3] = 3;
      cTmp[4] = 8;
      cFrameTable[167] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 35;
      cTmp[3] = 8;
      cTmp[4] = 3;
      cFrameTable[168] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 105;
      cTmp[3] = 7;
      cTmp[4] = 7;
      cFrameTable[169] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 67;
      cTmp[3] = 8;
      cTmp[4] = 7;
      cFrameTable[170] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 239;
      cTmp[2] = 131;
      cTmp[3] = 13;
      cTmp[4] = 13;
      cFrameTable[171] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 237;
      cTmp[2] = 112;
      cTmp[3] = 10;
      cTmp[4] = 19;
      cFrameTable[172] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 144;
      cTmp[3] = 13;
      cTmp[4] = 8;
      cFrameTable[173] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 249;
      cTmp[2] = 73;
      cTmp[3] = 8;
      cTmp[4] = 12;
      cFrameTable[174] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 252;
      cTmp[2] = 64;
      cTmp[3] = 5;
      cTmp[4] = 8;
      cFrameTable[175] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 239;
      cTmp[2] = 92;
      cTmp[3] = 13;
      cTmp[4] = 13;
      cFrameTable[176] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 239;
      cTmp[2] = 56;
      cTmp[3] = 11;
      cTmp[4] = 11;
      cFrameTable[177] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 241;
      cTmp[2] = 49;
      cTmp[3] = 7;
      cTmp[4] = 7;
      cFrameTable[178] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 235;
      cTmp[2] = 79;
      cTmp[3] = 13;
      cTmp[4] = 13;
      cFrameTable[179] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 244;
      cTmp[2] = 11;
      cTmp[3] = 13;
      cTmp[4] = 9;
      cFrameTable[180] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 239;
      cTmp[2] = 8;
      cTmp[3] = 5;
      cTmp[4] = 8;
      cFrameTable[181] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 244;
      cTmp[2] = 1;
      cTmp[3] = 12;
      cTmp[4] = 7;
      cFrameTable[182] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 239;
      cTmp[3] = 5;
      cTmp[4] = 8;
      cFrameTable[183] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 177;
      cTmp[2] = 45;
      cTmp[3] = 13;
      cTmp[4] = 41;
      cFrameTable[184] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 190;
      cTmp[2] = 68;
      cTmp[3] = 4;
      cTmp[4] = 15;
      cFrameTable[185] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 190;
      cTmp[2] = 51;
      cTmp[3] = 9;
      cTmp[4] = 10;
      cFrameTable[186] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 28;
      cTmp[3] = 12;
      cTmp[4] = 7;
      cFrameTable[187] = cTmp;
      cTmp = new short[5];
      cTmp[1] = 240;
      cTmp[2] = 20;
      cTmp[3] = 12;
      cTmp[4] = 8;
      cFrameTable[188] = cTmp;
      // The size of 189 covers part ids 0 to 188. 188 is the largest part id that the animation
      // rows below refer to, so every lookup from animationTable stays in bounds.
      this.frameTable = cFrameTable;
      // 98 animations, ids 0 to 97. This matches the largest animation id stored in animFrames,
      // which is 97.
      short[][][] cAnimationTable = new short[98][][];
      // Each animation list begins with two rows, at indices 0 and 1, that the draw loops skip
      // because they start at index 2. A seven-row list therefore draws five parts in order, and
      // each later part is painted over the earlier ones where they overlap.
      short[][] cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      short[] cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      // Worked example: this row draws part 131, the 17 by 11 region at (166, 129). Its top-left
      // corner lands at getLeft() + 4, getTop() - 11, so 11 pixels above the sprite's screen y.
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 128;
      cTmpS[2] = 5;
      cTmpS[3] = -38;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 129;
      cTmpS[2] = 18;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 130;
      cTmpS[2] = 1;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[6] = cTmpS;
      // The finished list is stored before the local names are pointed at new arrays, so each
      // animation keeps arrays of its own and later assignments cannot alter it.
      cAnimationTable[0] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 125;
      cTmpS[2] = 7;
      cTmpS[3] = -38;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 126;
      cTmpS[2] = 18;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 127;
      cTmpS[2] = 3;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 9;
      cTmpS[3] = -46;
      cTmpA[6] = cTmpS;
      cAnimationTable[1] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 122;
      cTmpS[2] = 6;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 123;
      cTmpS[2] = 18;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 124;
      cTmpS[2] = 2;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cAnimationTable[2] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 9;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 119;
      cTmpS[2] = 7;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 120;
      cTmpS[2] = 18;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 121;
      cTmpS[2] = 3;
      cTmpS[3] = -38;
      cTmpA[6] = cTmpS;
      cAnimationTable[3] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 116;
      cTmpS[2] = 7;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 117;
      cTmpS[2] = 19;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 118;
      cTmpS[2] = 3;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[4] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 113;
      cTmpS[2] = 6;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 114;
      cTmpS[2] = 18;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 115;
      cTmpS[2] = 2;
      cTmpS[3] = -38;
      cTmpA[6] = cTmpS;
      cAnimationTable[5] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      // 53 sequences. update and paint reach them only through column * 12 + row, which for
      // facings 0 to 3 and rows 0 to 11 spans indices 0 to 47.
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      // Each frame is a fresh four-byte array. update, paint and drawBehind read element 0, the
      // animation id, which fits in a signed byte because the largest id stored is 97.
      cTmpS[2] = 9;
      cTmpS[3] = -44;
      // Sequence 0, facing up in state 0, holds one frame. The first advance takes frame from 0 to
      // 1, which is not below the length 1, so frame wraps to 0 and animDone turns true at once.
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 110;
      cTmpS[2] = 7;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 111;
      cTmpS[2] = 18;
      cTmpS[3] = -35;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 112;
      cTmpS[2] = 2;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[6] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      // Sequence 2, facing up in state 2, has four frames using animations 1 to 4. At one advance
      // per third tick it lasts about 12 ticks before animDone lets update switch to state 4.
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 10;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 107;
      cTmpS[2] = 7;
      cTmpS[3] = -38;
      // Sequence 3, facing up in state 3, is the start sequence that updateFacingState chooses
      // while engaged. Its two frames use animations 53 and 54, and sequence 5 repeats the same
      // pair for the engaged loop row.
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 108;
      cTmpS[2] = 19;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 109;
      cTmpS[2] = 3;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[7] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 97;
      cTmpS[2] = 9;
      cTmpS[3] = -43;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 104;
      cTmpS[2] = 7;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 105;
      cTmpS[2] = 18;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 106;
      cTmpS[2] = 2;
      cTmpS[3] = -35;
      cTmpA[6] = cTmpS;
      cAnimationTable[8] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 101;
      cTmpS[2] = 5;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 102;
      cTmpS[2] = 19;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 103;
      cTmpS[2] = 1;
      cTmpS[3] = -34;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 160;
      cTmpS[2] = 2;
      cTmpS[3] = -49;
      cTmpA[6] = cTmpS;
      cAnimationTable[9] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 101;
      cTmpS[2] = 5;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 102;
      cTmpS[2] = 19;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 103;
      cTmpS[2] = 1;
      cTmpS[3] = -34;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 159;
      cTmpS[2] = 2;
      cTmpS[3] = -48;
      cTmpA[6] = cTmpS;
      cAnimationTable[10] = cTmpA;
      // List lengths vary. Animation 11 has six rows and draws four parts, and across the table
      // lists run from 3 rows, one part, up to 8 rows, six parts.
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[]{15, -26, 15, -26};
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 99;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 100;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 167;
      cTmpS[2] = 10;
      cTmpS[3] = -59;
      cTmpA[5] = cTmpS;
      cAnimationTable[11] = cTmpA;
      cTmpA = new short[4][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 99;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[3] = cTmpS;
      cAnimationTable[12] = cTmpA;
      // A three-row list, such as animation 13, draws exactly one part.
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 98;
      cTmpS[2] = 3;
      cTmpS[3] = -44;
      cTmpA[2] = cTmpS;
      cAnimationTable[13] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 95;
      cTmpS[2] = 6;
      cTmpS[3] = -37;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 96;
      cTmpS[2] = 3;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cAnimationTable[14] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 10;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 93;
      cTmpS[2] = 8;
      cTmpS[3] = -19;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 94;
      cTmpS[2] = 4;
      cTmpS[3] = -39;
      cTmpA[5] = cTmpS;
      cAnimationTable[15] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 10;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 88;
      cTmpS[2] = 4;
      cTmpS[3] = -18;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 90;
      cTmpS[2] = 9;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 91;
      cTmpS[2] = 4;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 92;
      cTmpS[2] = 17;
      cTmpS[3] = -37;
      cTmpA[7] = cTmpS;
      cAnimationTable[16] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 10;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 87;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 89;
      cTmpS[2] = 4;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cAnimationTable[17] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 10;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 86;
      cTmpS[2] = 2;
      cTmpS[3] = -18;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 85;
      cTmpS[2] = 7;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cAnimationTable[18] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 13;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 83;
      cTmpS[2] = 7;
      cTmpS[3] = -19;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 84;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[5] = cTmpS;
      cAnimationTable[19] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 13;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 79;
      cTmpS[2] = 10;
      cTmpS[3] = -37;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 81;
      cTmpS[2] = 3;
      cTmpS[3] = -20;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 80;
      cTmpS[2] = 18;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 82;
      cTmpS[2] = 5;
      cTmpS[3] = -36;
      cTmpA[7] = cTmpS;
      cAnimationTable[20] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 14;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 78;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cAnimationTable[21] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 11;
      cTmpS[3] = -43;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 77;
      cTmpS[2] = 8;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 76;
      cTmpS[3] = -16;
      cTmpA[5] = cTmpS;
      cAnimationTable[22] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 75;
      cTmpS[2] = 2;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 170;
      cTmpS[2] = 11;
      cTmpS[3] = -49;
      cTmpA[4] = cTmpS;
      cAnimationTable[23] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 168;
      cTmpS[2] = 26;
      cTmpS[3] = -39;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 184;
      cTmpS[2] = 4;
      cTmpS[3] = -45;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 185;
      cTmpS[2] = 17;
      cTmpS[3] = -22;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 186;
      cTmpS[2] = 17;
      cTmpS[3] = -38;
      cTmpA[6] = cTmpS;
      cAnimationTable[24] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 9;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 133;
      cTmpS[2] = 4;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 132;
      cTmpS[2] = 13;
      cTmpS[3] = -25;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 137;
      cTmpS[2] = 13;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[25] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      // Offsets may be negative on the x axis too. This part is drawn 8 pixels left of the
      // sprite's screen x and 25 above its screen y.
      cTmpS[0] = 74;
      cTmpS[2] = -8;
      cTmpS[3] = -25;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 73;
      cTmpS[2] = 20;
      cTmpS[3] = -22;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 72;
      cTmpS[2] = 20;
      cTmpS[3] = -12;
      cTmpA[4] = cTmpS;
      cAnimationTable[26] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 68;
      cTmpS[2] = 5;
      cTmpS[3] = -38;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 69;
      cTmpS[2] = 19;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 70;
      cTmpS[2] = 2;
      cTmpS[3] = -35;
      cTmpA[6] = cTmpS;
      cAnimationTable[27] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 65;
      cTmpS[2] = 7;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 66;
      cTmpS[2] = 18;
      cTmpS[3] = -39;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 67;
      cTmpS[2] = 3;
      cTmpS[3] = -38;
      cTmpA[6] = cTmpS;
      cAnimationTable[28] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 62;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 63;
      cTmpS[2] = 18;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 64;
      cTmpS[2] = 2;
      cTmpS[3] = -38;
      cTmpA[6] = cTmpS;
      cAnimationTable[29] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 59;
      cTmpS[2] = 7;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 60;
      cTmpS[2] = 18;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 61;
      cTmpS[2] = 3;
      cTmpS[3] = -39;
      cTmpA[6] = cTmpS;
      cAnimationTable[30] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 56;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 57;
      cTmpS[2] = 18;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 58;
      cTmpS[2] = 2;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cAnimationTable[31] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -43;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 53;
      cTmpS[2] = 7;
      cTmpS[3] = -37;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 54;
      cTmpS[2] = 18;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 55;
      cTmpS[2] = 3;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cAnimationTable[32] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 8;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 50;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 51;
      cTmpS[2] = 18;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 52;
      cTmpS[2] = 2;
      cTmpS[3] = -39;
      cTmpA[6] = cTmpS;
      cAnimationTable[33] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -43;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 47;
      cTmpS[2] = 7;
      cTmpS[3] = -37;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 49;
      cTmpS[2] = 18;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 48;
      cTmpS[2] = 3;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cAnimationTable[34] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 10;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 44;
      cTmpS[2] = 7;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 45;
      cTmpS[2] = 19;
      cTmpS[3] = -39;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 46;
      cTmpS[2] = 3;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cAnimationTable[35] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 41;
      cTmpS[2] = 5;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 42;
      cTmpS[2] = 19;
      cTmpS[3] = -41;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 43;
      cTmpS[2] = 2;
      cTmpS[3] = -31;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 160;
      cTmpS[2] = 4;
      cTmpS[3] = -47;
      cTmpA[6] = cTmpS;
      cAnimationTable[36] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 40;
      cTmpS[2] = 4;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 165;
      cTmpS[2] = 10;
      cTmpS[3] = -23;
      cTmpA[4] = cTmpS;
      cAnimationTable[37] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 39;
      cTmpS[2] = 4;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cAnimationTable[38] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 36;
      cTmpS[2] = 4;
      cTmpS[3] = -45;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 37;
      cTmpS[2] = 19;
      cTmpS[3] = -38;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 38;
      cTmpS[2] = 1;
      cTmpS[3] = -27;
      cTmpA[4] = cTmpS;
      cAnimationTable[39] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 33;
      cTmpS[2] = 5;
      cTmpS[3] = -37;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 34;
      cTmpS[2] = 17;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cAnimationTable[40] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 5;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 30;
      cTmpS[2] = 6;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 31;
      cTmpS[2] = 15;
      cTmpS[3] = -39;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 32;
      cTmpS[2] = 3;
      cTmpS[3] = -39;
      cTmpA[6] = cTmpS;
      cAnimationTable[41] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 5;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 26;
      cTmpS[2] = 3;
      cTmpS[3] = -18;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 28;
      cTmpS[2] = 7;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 29;
      cTmpS[2] = 1;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 27;
      cTmpS[2] = 15;
      cTmpS[3] = -36;
      cTmpA[7] = cTmpS;
      cAnimationTable[42] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 5;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 24;
      cTmpS[2] = 4;
      cTmpS[3] = -21;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 25;
      cTmpS[2] = 3;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cAnimationTable[43] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 4;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 22;
      cTmpS[3] = -19;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 21;
      cTmpS[2] = 10;
      cTmpS[3] = -19;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 23;
      cTmpS[2] = 4;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cAnimationTable[44] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 3;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 20;
      cTmpS[2] = 6;
      cTmpS[3] = -21;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 19;
      cTmpS[2] = 3;
      cTmpS[3] = -39;
      cTmpA[5] = cTmpS;
      cAnimationTable[45] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 2;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 15;
      cTmpS[2] = 3;
      cTmpS[3] = -37;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 18;
      cTmpS[2] = 14;
      cTmpS[3] = -19;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 17;
      cTmpS[2] = 14;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 16;
      cTmpS[2] = -2;
      cTmpS[3] = -37;
      cTmpA[7] = cTmpS;
      cAnimationTable[46] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 2;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 14;
      cTmpS[2] = 1;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cAnimationTable[47] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 4;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 12;
      cTmpS[2] = 1;
      cTmpS[3] = -20;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 11;
      cTmpS[2] = 5;
      cTmpS[3] = -37;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 13;
      cTmpS[2] = 17;
      cTmpS[3] = -17;
      cTmpA[6] = cTmpS;
      cAnimationTable[48] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 134;
      cTmpS[2] = 2;
      cTmpS[3] = -27;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 135;
      cTmpS[2] = 10;
      cTmpS[3] = -19;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 136;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 138;
      cTmpS[2] = 1;
      cTmpS[3] = -34;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 160;
      cTmpS[2] = 5;
      cTmpS[3] = -45;
      cTmpA[7] = cTmpS;
      cAnimationTable[49] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 9;
      cTmpS[2] = 3;
      cTmpS[3] = -24;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 8;
      cTmpS[2] = 12;
      cTmpS[3] = -17;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 7;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 10;
      cTmpS[2] = -1;
      cTmpS[3] = -39;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 166;
      cTmpS[2] = -11;
      cTmpS[3] = -38;
      cTmpA[7] = cTmpS;
      cAnimationTable[50] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 7;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 4;
      cTmpS[2] = 9;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 5;
      cTmpS[2] = 3;
      cTmpS[3] = -24;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 6;
      cTmpS[2] = -4;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[51] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 3;
      cTmpS[2] = 4;
      cTmpS[3] = -25;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 1;
      cTmpS[2] = -9;
      cTmpS[3] = -22;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[2] = -9;
      cTmpS[3] = -12;
      cTmpA[4] = cTmpS;
      cAnimationTable[52] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 158;
      cTmpS[2] = 4;
      cTmpS[3] = -15;
      cTmpA[2] = cTmpS;
      cAnimationTable[53] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 157;
      cTmpS[2] = 4;
      cTmpS[3] = -14;
      cTmpA[2] = cTmpS;
      cAnimationTable[54] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 150;
      cTmpS[2] = 1;
      cTmpS[3] = -13;
      cTmpA[2] = cTmpS;
      cAnimationTable[55] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 148;
      cTmpS[2] = 1;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cAnimationTable[56] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 154;
      cTmpS[2] = 4;
      cTmpS[3] = -16;
      cTmpA[2] = cTmpS;
      cAnimationTable[57] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 153;
      cTmpS[2] = 4;
      cTmpS[3] = -15;
      cTmpA[2] = cTmpS;
      cAnimationTable[58] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 152;
      cTmpS[3] = -13;
      cTmpA[2] = cTmpS;
      cAnimationTable[59] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 151;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cAnimationTable[60] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 155;
      cTmpS[2] = 4;
      cTmpS[3] = -9;
      cTmpA[2] = cTmpS;
      cAnimationTable[61] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 156;
      cTmpS[2] = 2;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cAnimationTable[62] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 149;
      cTmpS[3] = -13;
      cTmpA[2] = cTmpS;
      cAnimationTable[63] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 144;
      cTmpS[2] = -12;
      cTmpS[3] = -7;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 141;
      cTmpS[2] = -11;
      // A positive y offset such as 3 places the part below the sprite's screen y rather than
      // above it.
      cTmpS[3] = 3;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 140;
      cTmpS[3] = 3;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 139;
      cTmpS[2] = -7;
      cTmpS[3] = -18;
      cTmpA[5] = cTmpS;
      cAnimationTable[64] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 141;
      cTmpS[2] = -11;
      cTmpS[3] = 3;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 140;
      cTmpS[3] = 3;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 139;
      cTmpS[2] = -7;
      cTmpS[3] = -16;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 143;
      cTmpS[2] = -12;
      cTmpS[3] = -7;
      cTmpA[5] = cTmpS;
      cAnimationTable[65] = cTmpA;
      cTmpA = new short[6][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 141;
      cTmpS[2] = -11;
      cTmpS[3] = 3;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 140;
      cTmpS[3] = 3;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 139;
      cTmpS[2] = -7;
      cTmpS[3] = -15;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 142;
      cTmpS[2] = -12;
      cTmpS[3] = -6;
      cTmpA[5] = cTmpS;
      cAnimationTable[66] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 146;
      cTmpS[3] = -7;
      cTmpA[2] = cTmpS;
      cAnimationTable[67] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 145;
      cTmpS[3] = -10;
      cTmpA[2] = cTmpS;
      cAnimationTable[68] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 147;
      cTmpS[3] = -16;
      cTmpA[2] = cTmpS;
      cAnimationTable[69] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 162;
      cTmpS[2] = 9;
      cTmpS[3] = -65;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 99;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 100;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 183;
      cTmpS[2] = 9;
      cTmpS[3] = -52;
      cTmpA[6] = cTmpS;
      cAnimationTable[70] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 99;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 181;
      cTmpS[2] = 9;
      cTmpS[3] = -52;
      cTmpA[4] = cTmpS;
      cAnimationTable[71] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 75;
      cTmpS[2] = 2;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 169;
      cTmpS[2] = 12;
      cTmpS[3] = -49;
      cTmpA[4] = cTmpS;
      cAnimationTable[72] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 164;
      cTmpS[2] = 30;
      cTmpS[3] = -35;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 184;
      cTmpS[2] = 4;
      cTmpS[3] = -45;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 185;
      cTmpS[2] = 17;
      cTmpS[3] = -22;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 188;
      cTmpS[2] = 17;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[73] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 133;
      cTmpS[2] = 4;
      cTmpS[3] = -36;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 132;
      cTmpS[2] = 13;
      cTmpS[3] = -25;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 137;
      cTmpS[2] = 13;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 187;
      cTmpS[2] = 19;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 8;
      cTmpS[3] = -44;
      cTmpA[7] = cTmpS;
      cAnimationTable[74] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 41;
      cTmpS[2] = 5;
      cTmpS[3] = -46;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 42;
      cTmpS[2] = 19;
      cTmpS[3] = -41;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 43;
      cTmpS[2] = 2;
      cTmpS[3] = -31;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 159;
      cTmpS[2] = 5;
      cTmpS[3] = -46;
      cTmpA[6] = cTmpS;
      cAnimationTable[75] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 40;
      cTmpS[2] = 4;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 161;
      cTmpS[2] = 10;
      cTmpS[3] = -22;
      cTmpA[4] = cTmpS;
      cAnimationTable[76] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 39;
      cTmpS[2] = 4;
      cTmpS[3] = -39;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[4] = cTmpS;
      cAnimationTable[77] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 134;
      cTmpS[2] = 2;
      cTmpS[3] = -27;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 135;
      cTmpS[2] = 10;
      cTmpS[3] = -19;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 136;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 138;
      cTmpS[2] = 1;
      cTmpS[3] = -34;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 159;
      cTmpS[2] = 6;
      cTmpS[3] = -45;
      cTmpA[7] = cTmpS;
      cAnimationTable[78] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 163;
      cTmpS[2] = -19;
      cTmpS[3] = -39;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 7;
      cTmpS[2] = 8;
      cTmpS[3] = -45;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 180;
      cTmpS[2] = -5;
      cTmpS[3] = -38;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 9;
      cTmpS[2] = 3;
      cTmpS[3] = -24;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 8;
      cTmpS[2] = 12;
      cTmpS[3] = -17;
      cTmpA[7] = cTmpS;
      cAnimationTable[79] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 4;
      cTmpS[2] = 9;
      cTmpS[3] = -36;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 5;
      cTmpS[2] = 3;
      cTmpS[3] = -24;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 6;
      cTmpS[2] = -4;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 182;
      cTmpS[2] = -7;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 7;
      cTmpS[3] = -44;
      cTmpA[7] = cTmpS;
      cAnimationTable[80] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 173;
      cTmpS[3] = -8;
      cTmpA[2] = cTmpS;
      cAnimationTable[81] = cTmpA;
      cTmpA = new short[4][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 172;
      cTmpS[2] = 1;
      cTmpS[3] = -23;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 173;
      cTmpS[3] = -8;
      cTmpA[3] = cTmpS;
      cAnimationTable[82] = cTmpA;
      cTmpA = new short[4][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 171;
      cTmpS[2] = -1;
      cTmpS[3] = -30;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 173;
      cTmpS[3] = -8;
      cTmpA[3] = cTmpS;
      cAnimationTable[83] = cTmpA;
      cTmpA = new short[4][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 99;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[3] = cTmpS;
      cAnimationTable[84] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 9;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 133;
      cTmpS[2] = 4;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 132;
      cTmpS[2] = 13;
      cTmpS[3] = -25;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 137;
      cTmpS[2] = 13;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[85] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 39;
      cTmpS[2] = 4;
      cTmpS[3] = -39;
      cTmpA[4] = cTmpS;
      cAnimationTable[86] = cTmpA;
      cTmpA = new short[7][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 7;
      cTmpS[3] = -44;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 4;
      cTmpS[2] = 9;
      cTmpS[3] = -36;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 5;
      cTmpS[2] = 3;
      cTmpS[3] = -24;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 6;
      cTmpS[2] = -4;
      cTmpS[3] = -36;
      cTmpA[6] = cTmpS;
      cAnimationTable[87] = cTmpA;
      cTmpA = new short[4][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 173;
      cTmpS[3] = -8;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 175;
      cTmpS[2] = 2;
      cTmpS[3] = -15;
      cTmpA[3] = cTmpS;
      cAnimationTable[88] = cTmpA;
      cTmpA = new short[4][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 173;
      cTmpS[3] = -8;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 174;
      cTmpS[2] = 2;
      cTmpS[3] = -18;
      cTmpA[3] = cTmpS;
      cAnimationTable[89] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 178;
      cTmpS[2] = 9;
      cTmpS[3] = -31;
      cTmpA[2] = cTmpS;
      cAnimationTable[90] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 177;
      cTmpS[2] = 7;
      cTmpS[3] = -33;
      cTmpA[2] = cTmpS;
      cAnimationTable[91] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 179;
      cTmpS[2] = 6;
      cTmpS[3] = -34;
      cTmpA[2] = cTmpS;
      cAnimationTable[92] = cTmpA;
      cTmpA = new short[3][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 176;
      cTmpS[2] = 6;
      cTmpS[3] = -34;
      cTmpA[2] = cTmpS;
      cAnimationTable[93] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 99;
      cTmpS[2] = 5;
      cTmpS[3] = -49;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 181;
      cTmpS[2] = 9;
      cTmpS[3] = -52;
      cTmpA[4] = cTmpS;
      cAnimationTable[94] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 133;
      cTmpS[2] = 4;
      cTmpS[3] = -36;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 132;
      cTmpS[2] = 13;
      cTmpS[3] = -25;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 137;
      cTmpS[2] = 13;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 187;
      cTmpS[2] = 19;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 71;
      cTmpS[2] = 8;
      cTmpS[3] = -44;
      cTmpA[7] = cTmpS;
      cAnimationTable[95] = cTmpA;
      cTmpA = new short[5][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 4;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 39;
      cTmpS[2] = 4;
      cTmpS[3] = -39;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 35;
      cTmpS[2] = 9;
      cTmpS[3] = -45;
      cTmpA[4] = cTmpS;
      cAnimationTable[96] = cTmpA;
      cTmpA = new short[8][];
      cTmpA[0] = new short[4];
      cTmpA[1] = new short[4];
      cTmpS = new short[4];
      cTmpS[0] = 131;
      cTmpS[2] = 3;
      cTmpS[3] = -11;
      cTmpA[2] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 4;
      cTmpS[2] = 9;
      cTmpS[3] = -36;
      cTmpA[3] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 5;
      cTmpS[2] = 3;
      cTmpS[3] = -25;
      cTmpA[4] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 6;
      cTmpS[2] = -4;
      cTmpS[3] = -36;
      cTmpA[5] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 182;
      cTmpS[2] = -7;
      cTmpS[3] = -37;
      cTmpA[6] = cTmpS;
      cTmpS = new short[4];
      cTmpS[0] = 2;
      cTmpS[2] = 7;
      cTmpS[3] = -44;
      cTmpA[7] = cTmpS;
      cAnimationTable[97] = cTmpA;
      animationTable = cAnimationTable;
      byte[][][] fTmp1 = new byte[53][][];
      byte[][] fTmpA = new byte[1][];
      byte[] fTmp = new byte[4];
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[0] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 53;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[1] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 1;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 2;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 3;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 4;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[2] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 53;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 54;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[3] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 5;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 6;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 7;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 8;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[4] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 53;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 54;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[5] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 84;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[6] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 94;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[7] = fTmpA;
      fTmpA = new byte[7][];
      fTmp = new byte[4];
      fTmp[0] = 12;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 11;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 12;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 12;
      fTmp[3] = 5;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 12;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 12;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 12;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      // Sequence 8, facing up in state 8, has seven frames, and animation 11 appears only at frame
      // 1. update strikes when it sees id 11, so mode 1 deals one hit per pass through this
      // sequence.
      fTmp1[8] = fTmpA;
      fTmpA = new byte[9][];
      fTmp = new byte[4];
      fTmp[0] = 71;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 70;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 71;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 70;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 71;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 70;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 71;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 71;
      fTmp[3] = 1;
      fTmpA[7] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 71;
      fTmp[3] = 1;
      fTmpA[8] = fTmp;
      // Sequence 9, facing up in state 9, has nine frames that alternate 71 and 70. Id 70 sits at
      // frames 1, 3 and 5, so mode 2 strikes, and removes an item, three times per pass.
      fTmp1[9] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 9;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 10;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      // Sequence 10, facing up in state 10, has two frames. Once both have been shown, animDone
      // lets update move from the hit state back to state 0.
      fTmp1[10] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 13;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      // Sequence 11, facing up in state 11, is the single frame shown after handleKey takes health
      // to zero or below.
      fTmp1[11] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 14;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[12] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 55;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[13] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 15;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 16;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 17;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 18;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      // Sequence 14 is column 1, row 2, since 1 * 12 + 2 = 14. Its animations 15 to 18 are the
      // right-facing counterpart of sequence 2.
      fTmp1[14] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 55;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 56;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[15] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 19;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 20;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 21;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 22;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[16] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 55;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 56;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[17] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 85;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[18] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 95;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[19] = fTmpA;
      fTmpA = new byte[7][];
      fTmp = new byte[4];
      fTmp[0] = 25;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 24;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 25;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 25;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 25;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 25;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 25;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      // Sequence 20 is column 1, row 8. Animation 24 appears only at frame 1, which is the id
      // update tests for a mode 1 strike while facing right.
      fTmp1[20] = fTmpA;
      fTmpA = new byte[9][];
      fTmp = new byte[4];
      fTmp[0] = 74;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 73;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 74;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 73;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 74;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 73;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 74;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 74;
      fTmp[3] = 1;
      fTmpA[7] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 74;
      fTmp[3] = 1;
      fTmpA[8] = fTmp;
      fTmp1[21] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 23;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 72;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[22] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 26;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[23] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 27;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[24] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 57;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[25] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 28;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 29;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 30;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 31;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[26] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 57;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 58;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[27] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 32;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 33;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 34;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 35;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[28] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 57;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 58;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[29] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 86;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[30] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 96;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[31] = fTmpA;
      fTmpA = new byte[7][];
      fTmp = new byte[4];
      fTmp[0] = 38;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 37;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 38;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 38;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 38;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 38;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 38;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp1[32] = fTmpA;
      fTmpA = new byte[9][];
      fTmp = new byte[4];
      fTmp[0] = 77;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 76;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 77;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 76;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 77;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 76;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 77;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 77;
      fTmp[3] = 1;
      fTmpA[7] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 77;
      fTmp[3] = 1;
      fTmpA[8] = fTmp;
      fTmp1[33] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 36;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 75;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[34] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 39;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[35] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 40;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[36] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 59;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[37] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 41;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 42;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 43;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 44;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[38] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 59;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 60;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[39] = fTmpA;
      fTmpA = new byte[4][];
      fTmp = new byte[4];
      fTmp[0] = 45;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 46;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 47;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 48;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp1[40] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 59;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 60;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[41] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 87;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[42] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 97;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[43] = fTmpA;
      fTmpA = new byte[7][];
      fTmp = new byte[4];
      fTmp[0] = 51;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 50;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 51;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 51;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 51;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 51;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 51;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp1[44] = fTmpA;
      fTmpA = new byte[9][];
      fTmp = new byte[4];
      fTmp[0] = 80;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 79;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 80;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 79;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 80;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 79;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 80;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 80;
      fTmp[3] = 1;
      fTmpA[7] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 80;
      fTmp[3] = 1;
      fTmpA[8] = fTmp;
      fTmp1[45] = fTmpA;
      fTmpA = new byte[2][];
      fTmp = new byte[4];
      fTmp[0] = 49;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 78;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp1[46] = fTmpA;
      fTmpA = new byte[1][];
      fTmp = new byte[4];
      fTmp[0] = 52;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp1[47] = fTmpA;
      fTmpA = new byte[3][];
      fTmp = new byte[4];
      fTmp[0] = 61;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 62;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 63;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp1[48] = fTmpA;
      fTmpA = new byte[3][];
      fTmp = new byte[4];
      fTmp[0] = 64;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 65;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 66;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp1[49] = fTmpA;
      fTmpA = new byte[3][];
      fTmp = new byte[4];
      fTmp[0] = 67;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 68;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 69;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp1[50] = fTmpA;
      fTmpA = new byte[20][];
      fTmp = new byte[4];
      fTmp[0] = 83;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 81;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 81;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 81;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 81;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 81;
      fTmp[3] = 1;
      fTmpA[5] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 81;
      fTmp[3] = 1;
      fTmpA[6] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[7] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 89;
      fTmp[3] = 1;
      fTmpA[8] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[9] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 89;
      fTmp[3] = 1;
      fTmpA[10] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[11] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 89;
      fTmp[3] = 1;
      fTmpA[12] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[13] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 89;
      fTmp[3] = 1;
      fTmpA[14] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[15] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 89;
      fTmp[3] = 1;
      fTmpA[16] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[17] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 88;
      fTmp[3] = 1;
      fTmpA[18] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 82;
      fTmp[3] = 1;
      fTmpA[19] = fTmp;
      fTmp1[51] = fTmpA;
      fTmpA = new byte[5][];
      fTmp = new byte[4];
      fTmp[0] = 90;
      fTmp[3] = 1;
      fTmpA[0] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 91;
      fTmp[3] = 1;
      fTmpA[1] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 90;
      fTmp[3] = 1;
      fTmpA[2] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 92;
      fTmp[3] = 1;
      fTmpA[3] = fTmp;
      fTmp = new byte[4];
      fTmp[0] = 93;
      fTmp[3] = 1;
      fTmpA[4] = fTmp;
      fTmp1[52] = fTmpA;
      this.animFrames = fTmp1;
      // Bounds start as half the screen size on each side, the same half-extent scheme that
      // setBounds applies to its arguments. For example, a 240 by 320 screen gives upper and lower
      // bounds of 160 and left and right bounds of 120.
      this.upperBound = (short) (GameState.screenHeight / 2);
      this.leftBound = (short) (GameState.screenWidth / 2);
      this.lowerBound = (short) (GameState.screenHeight / 2);
      this.rightBound = (short) (GameState.screenWidth / 2);
      // Set after the tables are built. 18 is the width that exitSpecial restores after
      // enterSpecial narrows it to 10.
      this.width = 18;
      this.height = 8;
      // Starts at the 400 cap that addHealth enforces, which is also the value reset restores.
      this.health = 400;
      this.animIndex = 1;
   }
   
  /**
   * Puts the character back to its starting condition: full health, facing 1, idle state 0, every
   * flag cleared, a fixed position and mode 1.
   */
  @Override
  public final void reset() {
    health = 400;
    column = 1;
    // setState(0) drops the target, clears attacking and finished, rewinds frame and clears
    // animDone. animDone is therefore set back to true on the next line, after the call, and
    // swapping the two lines would leave it false.
    setState(0);
    animDone = true;
    engaged = false;
    active = false;
    attacking = false;
    finished = false;
    // Places the character at world position (80, 86), the fixed starting point used on each
    // reset.
    moveTo(80, 86);
    // Mode 1 makes setMode refill the ammo bar to its maximum when Config.fullVersion is false, so
    // a reset also restores the bar display.
    setMode(1);
  }

  /**
   * Loads the sprite sheet from the application's resources. If createImage throws IOException,
   * the trace is printed and spriteSheet keeps its previous value, and no error reaches the
   * caller.
   */
  @Override
  public final void loadImage() {
    try {
      spriteSheet = Image.createImage("/cartersimage/carter.png");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Screen x of the sprite origin, world x minus the camera zone's x offset. paint adds each
   * part's x offset to it. For example, x = 150 with offsetX = 100 gives 50.
   */
  @Override
  public final int getLeft() {
    return x - Camera.zone.offsetX;
  }

  /**
   * Screen y of the sprite origin, world y minus the camera zone's y offset. Most part offsets are
   * negative, so parts are usually drawn above this line.
   */
  @Override
  public final int getTop() {
    return y - Camera.zone.offsetY;
  }

  /**
   * Maps a direction bit to a TileScroller edge flag: 1 the bottom edge, 2 the left, 4 the top and
   * 8 the right, while any other value reports not blocked. handleInput passes these same codes to
   * Camera.zone.stepSize for down, left, up and right.
   */
  @Override
  public final boolean isBlockedOn(int direction) {
    switch (direction) {
      case 1:
        return TileScroller.atBottomEdge;
      case 2:
        return TileScroller.atLeftEdge;
      case 4:
        return TileScroller.atTopEdge;
      case 8:
        return TileScroller.atRightEdge;
      default:
        return false;
    }
  }

  /**
   * Returns the world y position as this object's value.
   */
  @Override
  public final int getValue() {
    return y;
  }

  @Override
  public final Focusable getNext() {
    return next;
  }

  /**
   * Integer division drops odd remainders, so a width of 17 gives 8 on each side and the covered
   * span becomes 16.
   */
  @Override
  public final void setBounds(int width, int height) {
    // Bounds are half extents around the position.
    upperBound = (short) (height / 2);
    leftBound = (short) (width / 2);
    lowerBound = (short) (height / 2);
    rightBound = (short) (width / 2);
  }

  @Override
  public final void setSelected(boolean selected) {
  }

  /**
   * Stores the attack mode in frameIndex. Only when Config.fullVersion is false does it also
   * update the ammo bar: mode 1 fills the bar, mode 2 looks for a slot to draw from, and mode 0 or
   * any other value changes nothing else.
   */
  @Override
  public final void setMode(int mode) {
    frameIndex = mode;
    if (!Config.fullVersion) {
      switch (frameIndex) {
        case 0:
          break;
        case 1:
          LogoCanvas.gameWorld.ammoBar.setValue(LogoCanvas.gameWorld.ammoBar.maxValue);
          break;
        case 2:
          // Scans the item slots in order and takes the first whose kind is 23 and whose count is
          // above 0. The break stops at that slot, so a later matching slot is never chosen.
          for (int slot = 0; slot < LogoCanvas.gameWorld.items.length; ++slot) {
            if (LogoCanvas.gameWorld.items[slot].kind == 23 && LogoCanvas.gameWorld.items[slot].count > 0) {
              LogoCanvas.gameWorld.ammoSlot = slot;
              break;
            }
          }

          // ammoSlot is written only when a match is found, so this test sees -1 only if the field
          // already held -1 before the search. In that case the mode falls back to 1 and the bar
          // is filled. For example, with no kind-23 item and ammoSlot at -1, frameIndex ends as 1.
          if (LogoCanvas.gameWorld.ammoSlot == -1) {
            LogoCanvas.gameWorld.ammoBar.setValue(LogoCanvas.gameWorld.ammoBar.maxValue);
            frameIndex = 1;
          } else if (!Config.fullVersion) {
            // Otherwise the bar shows the remaining count in the chosen slot, the same count that
            // update and findTarget check before allowing a mode 2 attack.
            LogoCanvas.gameWorld.ammoBar.setValue(LogoCanvas.gameWorld.items[LogoCanvas.gameWorld.ammoSlot].count);
          }
      }

    }
  }

  /**
   * Every state change goes through here. The switch adjusts the GameState cursor values and the
   * flags for each group of states. The three lines after it always set row, rewind frame to 0 and
   * clear animDone, so the animation restarts even when the state is unchanged. Callers such as
   * updateFacingState check row first to avoid needless restarts.
   */
  @Override
  public final void setState(int state) {
    switch (state) {
      case 0:
      case 1:
        // States 0 and 1 set both GameState cursor values to 0, clear the attack flags, and drop
        // any target after calling setSelected(false) on it.
        GameState.cursorX = 0;
        GameState.cursorY = 0;
        attacking = false;
        finished = false;
        if (target != null) {
          target.setSelected(false);
          target = null;
        }
        break;
      case 2:
      case 3:
        // States 2 and 3 follow the same pattern but set the cursor values to 3.
        GameState.cursorX = 3;
        GameState.cursorY = 3;
        attacking = false;
        finished = false;
        if (target != null) {
          target.setSelected(false);
          target = null;
        }

        break;
      case 4:
      case 5:
        // States 4 and 5 set the cursor values to 5 and likewise drop any target.
        GameState.cursorX = 5;
        GameState.cursorY = 5;
        attacking = false;
        finished = false;
        if (target != null) {
          target.setSelected(false);
          target = null;
        }

        break;
      // Any state not listed, such as 6 or 7, leaves the flags and target as they were and only
      // gets the row and frame reset below.
      default:
        break;
      case 8:
        // States 8 and 9 keep the target and only set attacking. attachTo and attachNearest assign
        // target before they call here, so the strike code in update has something to hit.
        attacking = true;
        break;
      case 9:
        attacking = true;
        break;
      case 10:
        // hit
        attacking = false;
        // finished makes update wait for this sequence to end, then return to state 0. The target
        // is dropped, so a hit interrupts any attack in progress.
        finished = true;
        if (target != null) {
          target.setSelected(false);
          target = null;
        }
        break;
      case 11:
        // dying
        active = true;
        attacking = false;
        finished = false;
        if (target != null) {
          target.setSelected(false);
          target = null;
        }
        break;
    }

    // row becomes the sequence offset within the current facing's block of 12 in animFrames, and
    // frame 0 with animDone false starts that sequence from the top.
    row = state;
    frame = 0;
    animDone = false;
  }

  @Override
  public final void setNext(Focusable next) {
    this.next = next;
  }

  /**
   * Chooses between the idle rows and the moving rows without restarting an animation already in
   * the right group. -1 means no movement and selects row 0, or row 1 when engaged. A facing from
   * 0 to 3 is stored in column and selects start row 2, or 3 when engaged, unless the current row
   * is already that group's start or loop row. For example, walking right while in row 4 only
   * updates column, and frame keeps its number in the new facing's sequence.
   */
  private void updateFacingState(int facing) {
    if (facing == -1) {
      if (engaged) {
        if (row != 1) {
          setState(1);
        }
      } else if (row != 0) {
        setState(0);
      }
    } else {
      column = facing;
      if (engaged) {
        if (row != 3 && row != 5) {
          setState(3);
        }
      } else if (row != 2 && row != 4) {
        setState(2);
      }
    }
  }

  /**
   * Applies incoming damage, with the int taken as an amount and subtracted through addHealth. It
   * is ignored while engaged, after death (active), or when Config.purchased is set. At 0 or below
   * it sets the bar to 0, switches to state 11, shows the death story image, and writes the Config
   * scene values and resets the game world's frame counter. Otherwise it plays the hit state 10.
   * For example, health 50 and damage 60 gives -10, which takes the death path.
   */
  public final void handleKey(int damage) {
    if (!engaged && !active && !Config.purchased) {
      addHealth(-damage);
      animDone = false;
      if (health <= 0) {
        // addHealth has already copied the negative health into the bar, so this call overwrites
        // it with 0.
        LogoCanvas.gameWorld.healthBar.setValue(0);
        setState(11);
        LogoCanvas.gameWorld.showStory("/cartersgut/carterdie.png", "");
        Config.sceneState = 38;
        Config.subState = 50;
        LogoCanvas.gameWorld.frameCounter = 0;
      } else {
        setState(10);
      }
    }
  }

  /**
   * Called once per tick. It first advances and wraps the frame on every third tick, then runs one
   * of three branches. The hit state waits for animDone, the attack states handle strikes while an
   * action key is held, and otherwise input moves the character or starts targeting.
   */
  @Override
  public final void update() {
    // frame advances only when GameState.lastTick is a multiple of 3. On wrap it returns to 0 and
    // raises animDone for the branches below. For example, a four-frame sequence at frame 3 goes
    // to 4, which is not below 4, so frame becomes 0 and animDone true.
    if (GameState.lastTick % 3L == 0L) {
      ++frame;
      if (frame >= animFrames[column * 12 + row].length) {
        animDone = true;
        frame = 0;
      }
    }

    if (finished) {
      if (animDone) {
        // The hit animation must play to its end before the character goes back to idle. Movement
        // input is not read during this wait.
        setState(0);
      }
    } else if (attacking) {
      // An attack continues only while keyState equals one of the two codes checked here. Any
      // other value, including releasing the key, goes to the else branch below, which ends the
      // attack.
      if (GameState.keyState == 16384 || GameState.keyState == 32) {
        // Aim at the first live enemy, otherwise at the current target.
        int targetX = 0;
        int targetY = 0;
        // When none of the listed objects is live, the target attached earlier supplies the
        // coordinates, read through a cast to Soldier.
        if (SceneManager.boss2 != null && !SceneManager.boss2.inactive) {
          targetX = SceneManager.boss2.x;
          targetY = SceneManager.boss2.y;
        } else if (SceneManager.bossSprite != null && !SceneManager.bossSprite.defeated) {
          targetX = SceneManager.bossSprite.x;
          targetY = SceneManager.bossSprite.y;
        } else if (SceneManager.dialogPanel != null && !SceneManager.dialogPanel.intro) {
          targetX = SceneManager.dialogPanel.x;
          targetY = SceneManager.dialogPanel.y;
        } else if (SceneManager.boss != null && !SceneManager.boss.dead) {
          targetX = SceneManager.boss.x;
          targetY = SceneManager.boss.y;
        } else if (SceneManager.bossEnemy != null && !SceneManager.bossEnemy.dead) {
          targetX = SceneManager.bossEnemy.x;
          targetY = SceneManager.bossEnemy.y;
        } else {
          targetX = ((Soldier) target).x;
          targetY = ((Soldier) target).y;
        }

        // The absolute offsets on each axis. Their sum, dx + dy, is the Manhattan distance
        // compared with the 112 and 144 ranges, and their difference drives the facing cone test.
        int dx = Math.abs(x - targetX);
        int dy = Math.abs(y - targetY);
        // Cancels the attack and returns to state 0 when the target is beyond the mode's range. It
        // also cancels when, outside the full version, mode 2 has no slot or an empty one, or when
        // the target has left the facing cone. For column 0 the target must not be below and must
        // not be more than 20 further off sideways than vertically. For example, facing right
        // (column 1) with the target 10 to the left gives targetX < x and cancels.
        if (frameIndex == 1 && dx + dy > 112
            || frameIndex == 2 && !Config.fullVersion && (LogoCanvas.gameWorld.ammoSlot == -1 || LogoCanvas.gameWorld.items[LogoCanvas.gameWorld.ammoSlot].count < 1 || dx + dy > 144)
            || column == 0 && (targetY > y || dx - 20 > dy)
            || column == 1 && (targetX < x || dy - 20 > dx)
            || column == 2 && (targetY < y || dx - 20 > dy)
            || column == 3 && (targetX > x || dy - 20 > dx)) {
          setState(0);
          return;
        }

        // Strikes are tested on the same ticks that frame advances, so each frame shown is checked
        // exactly once and a hit cannot repeat within one frame.
        if (GameState.lastTick % 3L == 0L) {
          // The animation id of the current frame identifies the striking frame, which is why the
          // strike ids below must match the contents of the attack sequences.
          byte frameId = animFrames[column * 12 + row][frame][0];
          if (frameIndex == 1) {
            // Mode 1 strikes only on ids 11, 24, 37 and 50. These sit at frame 1 of the state 8
            // sequences for facings 0 to 3, which are sequences 8, 20, 32 and 44. On every other
            // frame it returns without effect.
            if (frameId != 11 && frameId != 24 && frameId != 37 && frameId != 50) {
              return;
            }

            // Passes 1 to the target's handleKey, the same entry point this class uses for its own
            // incoming damage. The return skips the mode 2 check below.
            target.handleKey(1);
            return;
          }

          // A ranged strike both damages the target and calls removeItem(23), the same slot type that
          // setMode searches for.
          if (frameIndex == 2 && (frameId == 70 || frameId == 73 || frameId == 76 || frameId == 79)) {
            // Ids 70, 73, 76 and 79 appear at frames 1, 3 and 5 of the nine-frame state 9
            // sequences 9, 21, 33 and 45. Each pass through the sequence therefore delivers three
            // hits and three removeItem(23) calls.
            target.handleKey(1);
            LogoCanvas.gameWorld.removeItem(23);
          }
        }
      } else {
        // On release, if the last key pressed was one of the two action codes, the camera zone is
        // refreshed once and lastKeyPressed is cleared so the refresh does not repeat on the next
        // tick. The attack then ends with state 0.
        if (GameState.keyState == 0 && (GameState.lastKeyPressed == 32 || GameState.lastKeyPressed == 16384)) {
          Camera.zone.refresh();
          GameState.lastKeyPressed = 0;
        }
        setState(0);
      }
    } else {
      // Outside an attack, the same release handling runs when not engaged and returns early, so
      // no movement is processed on that tick.
      if (!engaged && GameState.keyState == 0 && (GameState.lastKeyPressed == 32 || GameState.lastKeyPressed == 16384)) {
        Camera.zone.refresh();
        GameState.lastKeyPressed = 0;
        return;
      }

      // Holding an action key while not engaged searches for a target. If findTarget attaches one,
      // attacking becomes true, and handleInput below ignores the movement key for this tick.
      if (!engaged && (GameState.keyState == 16384 || GameState.keyState == 32)) {
        findTarget();
      }

      // Movement is driven by GameState.lastKey, a different field from the keyState used for the
      // action checks above.
      handleInput(GameState.lastKey);
      // Start rows 2 and 3 play once. When their sequence ends, the loop rows 4 and 5 take over,
      // and updateFacingState keeps those rows while movement continues.
      if (row == 2 && animDone) {
        setState(4);
      }

      if (row == 3 && animDone) {
        setState(5);
      }
    }

  }

  /**
   * Forwards the value to Camera.zone.probe and returns its result unchanged.
   */
  public final int probeDistance(int value) {
    return Camera.zone.probe(value);
  }

  /**
   * Handles a single direction code per call: 1 up, 2 right, 4 down, 8 left. 0 selects the idle
   * row, and any other value, including combined bits, does nothing. Keys are ignored during an
   * attack or a hit. Each direction asks Camera.zone.checkBlock with index 0 to 3, in the order
   * up, right, down, left. It moves and updates the facing only when that returns 0, and
   * blockState keeps the result either way.
   */
  private void handleInput(int key) {
    if (!attacking && !finished) {
      switch (key) {
        case 0:
          updateFacingState(-1);
          break;
        case 1:
          blockState = Camera.zone.checkBlock(0);
          if (blockState == 0) {
            // stepSize receives the isBlockedOn code for the same direction, 4 for the top edge
            // when moving up, along with this character. Its result is the distance passed to
            // moveUp, and facing 0 is then recorded.
            moveUp(Camera.zone.stepSize(4, this));
            updateFacingState(0);
          }
          break;
        case 2:
          blockState = Camera.zone.checkBlock(1);
          if (blockState == 0) {
            // Right uses checkBlock index 1, edge code 8 and facing 1. The pairing of each code
            // with its direction must match isBlockedOn, or the edge flags would stop the wrong
            // moves.
            moveRight(Camera.zone.stepSize(8, this));
            updateFacingState(1);
          }
          break;
        case 4:
          blockState = Camera.zone.checkBlock(2);
          if (blockState == 0) {
            // Down uses checkBlock index 2, edge code 1 (the bottom edge) and facing 2.
            moveDown(Camera.zone.stepSize(1, this));
            updateFacingState(2);
          }
          break;
        case 8:
          blockState = Camera.zone.checkBlock(3);
          if (blockState == 0) {
            // Left uses checkBlock index 3, edge code 2 (the left edge) and facing 3.
            moveLeft(Camera.zone.stepSize(2, this));
            updateFacingState(3);
          }
          break;
        default:
          break;
      }

    }
  }

  /**
   * Adds a signed amount, caps the total at 400 and copies it into the health bar. There is no
   * lower clamp, so damage can drive health negative, and handleKey then sets the bar to 0 itself.
   * For example, 390 plus 25 gives 415, which is stored as 400.
   */
  public final void addHealth(int amount) {
    health += amount;
    if (health > 400) {
      health = 400;
    }

    LogoCanvas.gameWorld.healthBar.setValue(health);
  }

  /**
   * Looks for something to attack in the facing direction and, on success, enters state 8 or 9
   * through attachTo or attachNearest. The search runs in the full version, in mode 1, or in mode
   * 2 when the chosen ammo slot still has items. In the full version with any other mode it runs,
   * but every range test needs mode 1 or 2, so nothing is attached.
   */
  private void findTarget() {
    if (Config.fullVersion || frameIndex == 1 || frameIndex == 2 && LogoCanvas.gameWorld.ammoSlot != -1 && LogoCanvas.gameWorld.items[LogoCanvas.gameWorld.ammoSlot].count > 0) {
      Bounds boss = null;
      int targetX = 0;
      int targetY = 0;
      // The bosses are tried in a fixed order and the first live one wins. update and
      // attachNearest use the same order, so aiming, range checks and attachment refer to the same
      // object.
      if (SceneManager.boss2 != null && !SceneManager.boss2.inactive) {
        boss = SceneManager.boss2;
        targetX = SceneManager.boss2.x;
        targetY = SceneManager.boss2.y;
      } else if (SceneManager.bossSprite != null && !SceneManager.bossSprite.defeated) {
        boss = SceneManager.bossSprite;
        targetX = SceneManager.bossSprite.x;
        targetY = SceneManager.bossSprite.y;
      } else if (SceneManager.dialogPanel != null && !SceneManager.dialogPanel.intro) {
        boss = SceneManager.dialogPanel;
        targetX = SceneManager.dialogPanel.x;
        targetY = SceneManager.dialogPanel.y;
      } else if (SceneManager.boss != null && !SceneManager.boss.dead) {
        boss = SceneManager.boss;
        targetX = SceneManager.boss.x;
        targetY = SceneManager.boss.y;
      } else if (SceneManager.bossEnemy != null && !SceneManager.bossEnemy.dead) {
        boss = SceneManager.bossEnemy;
        targetX = SceneManager.bossEnemy.x;
        targetY = SceneManager.bossEnemy.y;
      }

      // dx and dy are measured to the selected object. If none is live they measure to the origin,
      // but that case returns before use when hotspots is null, and the hotspot path computes its
      // own distances.
      int dx = Math.abs(x - targetX);
      int dy = Math.abs(y - targetY);
      // When hotspots exist, only they are searched, and the boss found above is left unused.
      if (SceneManager.hotspots == null) {
        // No live object and no hotspots leaves nothing to aim at, so the character stays in its
        // current state.
        if (boss == null) {
          return;
        }

        // The object must lie in the facing half-plane, inside the cone where the along-axis
        // distance plus 20 exceeds the sideways distance, and within the mode's range. For
        // example, in column 0 and mode 1, an object 40 above and 50 to the side gives dy + 20 =
        // 60 > 50 and dx + dy = 90 <= 112, so it is attached.
        switch (column) {
          case 0:
            if (targetY <= y && dy + 20 > dx && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
            break;
          case 1:
            if (targetX >= x && dx + 20 > dy && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
            break;
          case 2:
            if (targetY >= y && dy + 20 > dx && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
            break;
          case 3:
            if (targetX <= x && dx + 20 > dy && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
        }
      } else {
        // Pick the closest hotspot in the facing direction.
        int bestIndex = -1;
        // 1000 is a start value above both ranges, so the first hotspot that passes replaces it.
        // The strict less-than keeps the lower index on ties, and dead hotspots are skipped.
        int bestDistance = 1000;
        switch (column) {
          case 0:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              // The same half-plane, cone and range tests as the path above, applied to each
              // hotspot, with the distance sum also compared against the best found so far.
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].y <= y && hy + 20 > hx && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            // bestIndex stays -1 when no hotspot qualifies, and then no target is set and the
            // state does not change.
            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
            break;
          case 1:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].x >= x && hx + 20 > hy && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
            break;
          case 2:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].y >= y && hy + 20 > hx && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
            break;
          case 3:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].x <= x && hx + 20 > hy && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
        }

      }
    }
  }

  /**
   * Makes the indexed hotspot the target and turns on its health display. It then enters state 8
   * for mode 1 or 9 for mode 2, and setState keeps the target it has just been given in those two
   * states.
   */
  private void attachTo(int index) {
    target = SceneManager.hotspots[index];
    SceneManager.hotspots[index].healthVisible = true;
    if (frameIndex == 1) {
      setState(8);
    } else if (frameIndex == 2) {
      setState(9);
    }

  }

  /**
   * Repeats the priority chain of findTarget so that the object tested there is the one attached
   * here. Each type turns on its own display flag, and the flags have different names. It runs
   * only after findTarget has confirmed the object is in range and in the facing cone.
   */
  private void attachNearest() {
    if (SceneManager.boss2 != null && !SceneManager.boss2.inactive) {
      target = SceneManager.boss2;
      SceneManager.boss2.showHealth = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.bossSprite != null && !SceneManager.bossSprite.defeated) {
      target = SceneManager.bossSprite;
      SceneManager.bossSprite.showHealth = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.dialogPanel != null && !SceneManager.dialogPanel.intro) {
      target = SceneManager.dialogPanel;
      SceneManager.dialogPanel.showBar = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.boss != null && !SceneManager.boss.dead) {
      target = SceneManager.boss;
      SceneManager.boss.healthBarVisible = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.bossEnemy != null && !SceneManager.bossEnemy.dead) {
      target = SceneManager.bossEnemy;
      SceneManager.bossEnemy.showHealth = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    }

  }

  /**
   * Enters the engaged mode. It records position and facing for exitSpecial and the two draw
   * methods and narrows width from 18 to 10. On stages 1 and 6 it also zeroes one map cell in
   * layer 2. It then sets engaged, hides the action hint and enters state 1, the engaged idle row,
   * so updateFacingState uses the odd rows from here on.
   */
  public final void enterSpecial() {
    LogoCanvas.gameWorld.savedSelection = 3;
    width = 10;
    savedX = x;
    savedY = y;
    savedFacing = column;
    switch (Camera.stage) {
      case 1:
        // Zeroes layer 2, row 10, column 6 on stage 1, and layer 2, row 13, column 2 on stage 6.
        // exitSpecial writes 457 back into the same cells.
        TileScroller.mapData[2][10][6] = 0;
        break;
      case 6:
        TileScroller.mapData[2][13][2] = 0;
    }

    engaged = true;
    LogoCanvas.gameWorld.actionHint.setVisible(false);
    setState(1);
  }

  /**
   * Undoes enterSpecial: restores width 18, the saved position and facing, clears engaged and
   * enters state 0. On stages 1 and 6 it also hides one Camera item, writes 457 back into the cell
   * that enterSpecial cleared, and sets the selection values. On any other stage the default
   * branch returns before those selection updates.
   */
  public final void exitSpecial() {
    width = 18;
    x = savedX;
    y = savedY;
    column = savedFacing;
    engaged = false;
    setState(0);
    switch (Camera.stage) {
      case 1:
        Camera.items[23].visible = false;
        TileScroller.mapData[2][10][6] = 457;
        break;
      case 6:
        Camera.items[19].visible = false;
        TileScroller.mapData[2][13][2] = 457;
        break;
      default:
        return;
    }
    // Reached only on stages 1 and 6. savedSelection goes back to 2 from the 3 that enterSpecial
    // set, and the same 2 is written to Config.selectedValue and to the frameIndex of screen 6,
    // cast to StageScreen.
    LogoCanvas.gameWorld.savedSelection = 2;
    Config.selectedValue = 2;
    ((StageScreen) LogoCanvas.gameWorld.screens[6]).frameIndex = 2;
  }

  /**
   * Draws in three layers: the saved pose when engaged and at or below the saved y, then the
   * current frame, then the map tiles in front of the sprite. Each pose is drawn part by part from
   * animation rows 2 onward, cutting the part's rectangle from spriteSheet with no transform. The
   * anchor 20 is Graphics.TOP | Graphics.LEFT, so each part's top-left corner is placed at the
   * computed point.
   */
  @Override
  public final void paint(Graphics g) {
    // When engaged, frame 0 of the saved facing's idle sequence (row 0) is drawn at the saved
    // world position. With y >= savedY the live sprite is drawn afterwards and overlaps it.
    // drawBehind handles y < savedY, so for any y exactly one of the two draws this pose.
    if (engaged && y >= savedY) {
      for (int i = 2; i < animationTable[animFrames[savedFacing * 12][0][0]].length; ++i) {
        g.drawRegion(spriteSheet, frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][1], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][2], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][3], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][4], 0, savedX + animationTable[animFrames[savedFacing * 12][0][0]][i][2] - Camera.zone.offsetX, savedY + animationTable[animFrames[savedFacing * 12][0][0]][i][3] - Camera.zone.offsetY, 20);
      }
    }

    // Current pose: sequence column * 12 + row, at frame index frame, with its animation id in
    // [0]. For example, column 0, row 0, frame 0 gives animation 0, whose row 2 draws part 131 at
    // offset (4, -11), followed by rows 3 to 6.
    for (int i = 2; i < animationTable[animFrames[column * 12 + row][frame][0]].length; ++i) {
      g.drawRegion(spriteSheet, frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][1], frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][2], frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][3], frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][4], 0, getLeft() + animationTable[animFrames[column * 12 + row][frame][0]][i][2], getTop() + animationTable[animFrames[column * 12 + row][frame][0]][i][3], 20);
    }

    // Redraw the overlapping tiles in front of the sprite.
    int i = (y >>> TileScroller.tileShift) - 1;
    // The tile columns start one tile left of the sprite's tile, unless x is more than 8 pixels
    // into its tile, in which case they start at its own tile. Three columns over two rows, the
    // row above and the sprite's row, are examined. A hypothetical example with tileShift 4 and
    // tileSize 16: x = 100, y = 86 gives i = 4, and x % 16 = 4 gives j = 5, covering rows 4 and 5
    // and columns 5 to 7.
    int j = x % TileScroller.tileSize > 8 ? x >>> TileScroller.tileShift : (x >>> TileScroller.tileShift) - 1;

    for (int k = i; k < i + 2; ++k) {
      for (int l = j; l < j + 3; ++l) {
        // Only cells marked nonzero in layer 3 are redrawn. For each of them, layers 0 and 1 are
        // painted again at the tile's screen position, on top of the sprite drawn above.
        if (TileScroller.mapData[3][k][l] != 0) {
          g.drawImage(TileScroller.tileImages[TileScroller.mapData[0][k][l]], (l << TileScroller.tileShift) - Camera.zone.offsetX, (k << TileScroller.tileShift) - Camera.zone.offsetY, 20);
          g.drawImage(TileScroller.tileImages[TileScroller.mapData[1][k][l]], (l << TileScroller.tileShift) - Camera.zone.offsetX, (k << TileScroller.tileShift) - Camera.zone.offsetY, 20);
        }
      }
    }

  }

  /**
   * Tests a point against a fixed box relative to the position: x strictly between x and x + 17, y
   * strictly between y - 36 and y - 10. For example, with the position at (100, 86), the point
   * (110, 60) is inside, while (100, 60) is not because the bounds are exclusive.
   */
  public final boolean isInside(int px, int py) {
    return px > x && px < x + 17 && py > y - 36 && py < y - 10;
  }

  /**
   * Draws only the saved pose, and only when engaged with the live sprite above the saved y. This
   * is the case that paint leaves out. It never draws the live sprite or the tiles.
   */
  public final void drawBehind(Graphics g) {
    if (engaged && y < savedY) {
      for (int i = 2; i < animationTable[animFrames[savedFacing * 12][0][0]].length; ++i) {
        g.drawRegion(spriteSheet, frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][1], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][2], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][3], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][4], 0, savedX + animationTable[animFrames[savedFacing * 12][0][0]][i][2] - Camera.zone.offsetX, savedY + animationTable[animFrames[savedFacing * 12][0][0]][i][3] - Camera.zone.offsetY, 20);
      }
    }

  }
}
