/*
 * Runs a boss enemy that patrols the walls of a fixed playfield, stops to fire an aimed projectile
 * or to dash across to the opposite wall, and draws itself from sprite-sheet tables. The
 * constructor builds three linked tables that paint walks as sequence, then frame, then region,
 * and init must run before update or paint because it creates the projectile array and loads the
 * sprite. Each update call advances a tick counter; its multiples of 4, 64 and 128 step the
 * animation, start projectile pauses and start dash pauses, and the same call moves any projectile
 * toward its aim point. handleKey applies damage and, on defeat, calls reset to freeze the boss,
 * saving or restoring its position through Config and starting a script. Player position and
 * damage go through SceneManager.scene, and screen offsets come from Camera.zone.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Focusable through next, getValue and setSelected, where selection only toggles the
 * health display; x, y, width and height are inherited from Bounds.
 */
public final class Boss2 extends Bounds implements Focusable {
   /**
    * Link to the following Focusable, stored by setNext and returned unchanged by getNext.
    */
   private Focusable next;
   /**
    * Starts at 12 in the constructor; handleKey subtracts damage and treats 0 or below as defeat,
    * and the health bar scales its width by health / 12.
    */
   public int health;
   // Projectile: [0] active flag, [1] animation step, [2..3] position, [4..5] aim point
   public int[] projectile;
   /**
    * Selects the movement axis and the group of four sequences drawn (facing * 4 + seqIndex).
    * Facing 0 moves along x after a downward dash ends at y 288, 1 along y at x 8, 2 along x at y
    * 32, and 3 along y at x 232.
    */
   public int facing;
   /**
    * Step within the current sequence; update advances it every fourth call and wraps it to 0.
    */
   public int frameIndex;
   /**
    * Which of the four sequences for the current facing is shown: 0 while patrolling, 1 during a
    * projectile pause, 2 during a dash pause, 3 once reset has made the boss inactive.
    */
   public int seqIndex;
   /**
    * Tick at which the current dash pause began; the dash starts 30 ticks later and the pause ends
    * at 60.
    */
   public int moveTick;
   /**
    * Tick at which the current projectile pause began; the projectile launches 10 ticks later and
    * the pause ends at 20.
    */
   public int pauseTick;
   /**
    * Tick of the last non-fatal hit; update clears hurt once more than 4 ticks have passed since
    * it.
    */
   public int hitTick;
   /**
    * Set only through setSelected; when true, paint adds the health bar and the scene animation
    * below the boss.
    */
   public boolean showHealth;
   /**
    * While true, paint skips the boss sprite on even ticks, so the boss blinks.
    */
   public boolean hurt;
   /**
    * False from startDash until the dash reaches the opposite wall; while false, update moves the
    * boss 12 px per call.
    */
   public boolean ready;
   /**
    * True during either kind of pause; while it is set, update runs the pause timers instead of
    * patrol and the periodic pause checks.
    */
   public boolean paused;
   /**
    * Direction of travel around the walls; patrol flips it when a side wall reaches y 248, and
    * update may flip it at random on every 128th tick.
    */
   public boolean patrolForward;
   /**
    * Set by reset; update then skips movement, timers and the hurt check, and paint shows only the
    * bare sprite, while an active projectile keeps moving.
    */
   public boolean inactive;
   /**
    * Counts update calls; init starts it at 1000, so the first multiple of 64 and of 128 is 1024,
    * reached after 24 calls.
    */
   public int tick;
   /**
    * Loaded by init; if createImage throws an IOException the trace is printed and the field is
    * not assigned.
    */
   public Image sprite;
   /**
    * X of the vertical line set when a dash ends at the top or bottom; 0 means no line, and at
    * most one of targetX and targetY is non-zero at a time.
    */
   public int targetX;
   /**
    * Y of the horizontal line set when a dash ends on a side wall; 0 means no line.
    */
   public int targetY;
   // Source rectangles in the sprite sheet: x, y, width, height at indices 1..4
   private short[][] regions;
   // Frames: entries from index 2 on hold a region index and its x/y offset
   private byte[][][] frames;
   // Animation sequences: each step holds a frame index
   private byte[][][] sequences;

   public Boss2() {
      // Each region keeps index 0 at zero, and paint reads only indices 1 to 4. For example
      // regionTable[0] is the 20 x 40 rectangle whose top-left corner is at sheet position (0, 1).
      short[][] regionTable = new short[67][];
      short[] region = new short[5];
      region[2] = 1;
      region[3] = 20;
      region[4] = 40;
      regionTable[0] = region;
      region = new short[5];
      region[1] = 20;
      region[2] = 1;
      region[3] = 20;
      region[4] = 40;
      regionTable[1] = region;
      region = new short[5];
      region[1] = 40;
      region[2] = 1;
      region[3] = 22;
      region[4] = 40;
      regionTable[2] = region;
      region = new short[5];
      region[1] = 62;
      region[3] = 22;
      region[4] = 41;
      regionTable[3] = region;
      region = new short[5];
      region[1] = 84;
      region[3] = 22;
      region[4] = 41;
      regionTable[4] = region;
      region = new short[5];
      region[1] = 106;
      region[3] = 40;
      region[4] = 20;
      regionTable[5] = region;
      region = new short[5];
      region[1] = 106;
      region[2] = 21;
      region[3] = 40;
      region[4] = 20;
      regionTable[6] = region;
      region = new short[5];
      region[1] = 146;
      region[3] = 40;
      region[4] = 22;
      regionTable[7] = region;
      region = new short[5];
      region[1] = 146;
      region[2] = 22;
      region[3] = 40;
      region[4] = 22;
      regionTable[8] = region;
      region = new short[5];
      region[1] = 186;
      region[2] = 40;
      region[3] = 22;
      region[4] = 41;
      regionTable[9] = region;
      region = new short[5];
      region[1] = 186;
      region[3] = 22;
      region[4] = 40;
      regionTable[10] = region;
      region = new short[5];
      region[1] = 146;
      region[2] = 44;
      region[3] = 40;
      region[4] = 22;
      regionTable[11] = region;
      region = new short[5];
      region[1] = 146;
      region[2] = 66;
      region[3] = 40;
      region[4] = 22;
      regionTable[12] = region;
      region = new short[5];
      region[1] = 106;
      region[2] = 61;
      region[3] = 40;
      region[4] = 21;
      regionTable[13] = region;
      region = new short[5];
      region[1] = 106;
      region[2] = 41;
      region[3] = 40;
      region[4] = 20;
      regionTable[14] = region;
      region = new short[5];
      region[1] = 84;
      region[2] = 41;
      region[3] = 22;
      region[4] = 41;
      regionTable[15] = region;
      region = new short[5];
      region[1] = 42;
      region[2] = 41;
      region[3] = 40;
      region[4] = 22;
      regionTable[16] = region;
      region = new short[5];
      region[1] = 42;
      region[2] = 63;
      region[3] = 40;
      region[4] = 22;
      regionTable[17] = region;
      region = new short[5];
      region[1] = 20;
      region[2] = 41;
      region[3] = 20;
      region[4] = 40;
      regionTable[18] = region;
      region = new short[5];
      region[2] = 41;
      region[3] = 20;
      region[4] = 40;
      regionTable[19] = region;
      region = new short[5];
      region[1] = 172;
      region[2] = 165;
      region[3] = 33;
      region[4] = 13;
      regionTable[20] = region;
      region = new short[5];
      region[1] = 172;
      region[2] = 151;
      region[3] = 34;
      region[4] = 13;
      regionTable[21] = region;
      region = new short[5];
      region[1] = 187;
      region[2] = 116;
      region[3] = 19;
      region[4] = 33;
      regionTable[22] = region;
      region = new short[5];
      region[1] = 186;
      region[2] = 83;
      region[3] = 17;
      region[4] = 33;
      regionTable[23] = region;
      region = new short[5];
      region[1] = 135;
      region[2] = 160;
      region[3] = 37;
      region[4] = 41;
      regionTable[24] = region;
      region = new short[5];
      region[1] = 152;
      region[2] = 146;
      region[3] = 16;
      region[4] = 14;
      regionTable[25] = region;
      region = new short[5];
      region[1] = 136;
      region[2] = 146;
      region[3] = 16;
      region[4] = 14;
      regionTable[26] = region;
      region = new short[5];
      region[1] = 141;
      region[2] = 129;
      region[3] = 42;
      region[4] = 17;
      regionTable[27] = region;
      region = new short[5];
      region[1] = 142;
      region[2] = 116;
      region[3] = 40;
      region[4] = 13;
      regionTable[28] = region;
      region = new short[5];
      region[1] = 143;
      region[2] = 105;
      region[3] = 40;
      region[4] = 11;
      regionTable[29] = region;
      region = new short[5];
      region[1] = 143;
      region[2] = 88;
      region[3] = 39;
      region[4] = 17;
      regionTable[30] = region;
      region = new short[5];
      region[1] = 114;
      region[2] = 189;
      region[3] = 21;
      region[4] = 11;
      regionTable[31] = region;
      region = new short[5];
      region[1] = 111;
      region[2] = 177;
      region[3] = 24;
      region[4] = 12;
      regionTable[32] = region;
      region = new short[5];
      region[1] = 121;
      region[2] = 161;
      region[3] = 14;
      region[4] = 14;
      regionTable[33] = region;
      region = new short[5];
      region[1] = 121;
      region[2] = 147;
      region[3] = 14;
      region[4] = 14;
      regionTable[34] = region;
      region = new short[5];
      region[1] = 126;
      region[2] = 116;
      region[3] = 15;
      region[4] = 30;
      regionTable[35] = region;
      region = new short[5];
      region[1] = 113;
      region[2] = 114;
      region[3] = 13;
      region[4] = 32;
      regionTable[36] = region;
      region = new short[5];
      region[1] = 126;
      region[2] = 82;
      region[3] = 14;
      region[4] = 30;
      regionTable[37] = region;
      region = new short[5];
      region[1] = 113;
      region[2] = 82;
      region[3] = 13;
      region[4] = 32;
      regionTable[38] = region;
      region = new short[5];
      region[1] = 84;
      region[2] = 189;
      region[3] = 27;
      region[4] = 12;
      regionTable[39] = region;
      region = new short[5];
      region[1] = 84;
      region[2] = 177;
      region[3] = 27;
      region[4] = 12;
      regionTable[40] = region;
      region = new short[5];
      region[1] = 85;
      region[2] = 165;
      region[3] = 35;
      region[4] = 12;
      regionTable[41] = region;
      region = new short[5];
      region[1] = 87;
      region[2] = 152;
      region[3] = 33;
      region[4] = 13;
      regionTable[42] = region;
      region = new short[5];
      region[1] = 89;
      region[2] = 140;
      region[3] = 27;
      region[4] = 12;
      regionTable[43] = region;
      region = new short[5];
      region[1] = 99;
      region[2] = 111;
      region[3] = 14;
      region[4] = 27;
      regionTable[44] = region;
      region = new short[5];
      region[1] = 87;
      region[2] = 110;
      region[3] = 12;
      region[4] = 28;
      regionTable[45] = region;
      region = new short[5];
      region[1] = 99;
      region[2] = 82;
      region[3] = 14;
      region[4] = 27;
      regionTable[46] = region;
      region = new short[5];
      region[1] = 87;
      region[2] = 82;
      region[3] = 12;
      region[4] = 28;
      regionTable[47] = region;
      region = new short[5];
      region[1] = 42;
      region[2] = 187;
      region[3] = 40;
      region[4] = 12;
      regionTable[48] = region;
      region = new short[5];
      region[1] = 45;
      region[2] = 171;
      region[3] = 39;
      region[4] = 16;
      regionTable[49] = region;
      region = new short[5];
      region[1] = 62;
      region[2] = 160;
      region[3] = 21;
      region[4] = 11;
      regionTable[50] = region;
      region = new short[5];
      region[1] = 62;
      region[2] = 148;
      region[3] = 24;
      region[4] = 12;
      regionTable[51] = region;
      region = new short[5];
      region[1] = 62;
      region[2] = 136;
      region[3] = 27;
      region[4] = 12;
      regionTable[52] = region;
      region = new short[5];
      region[1] = 74;
      region[2] = 110;
      region[3] = 13;
      region[4] = 23;
      regionTable[53] = region;
      region = new short[5];
      region[1] = 62;
      region[2] = 109;
      region[3] = 12;
      region[4] = 24;
      regionTable[54] = region;
      region = new short[5];
      region[1] = 74;
      region[2] = 85;
      region[3] = 13;
      region[4] = 23;
      regionTable[55] = region;
      region = new short[5];
      region[1] = 62;
      region[2] = 85;
      region[3] = 12;
      region[4] = 24;
      regionTable[56] = region;
      region = new short[5];
      region[1] = 47;
      region[2] = 131;
      region[3] = 14;
      region[4] = 40;
      regionTable[57] = region;
      region = new short[5];
      region[1] = 29;
      region[2] = 129;
      region[3] = 18;
      region[4] = 42;
      regionTable[58] = region;
      region = new short[5];
      region[1] = 48;
      region[2] = 86;
      region[3] = 14;
      region[4] = 39;
      regionTable[59] = region;
      region = new short[5];
      region[1] = 29;
      region[2] = 85;
      region[3] = 19;
      region[4] = 42;
      regionTable[60] = region;
      region = new short[5];
      region[2] = 185;
      region[3] = 42;
      region[4] = 16;
      regionTable[61] = region;
      region = new short[5];
      region[2] = 171;
      region[3] = 40;
      region[4] = 14;
      regionTable[62] = region;
      region = new short[5];
      region[1] = 12;
      region[2] = 126;
      region[3] = 17;
      region[4] = 45;
      regionTable[63] = region;
      region = new short[5];
      region[2] = 130;
      region[3] = 12;
      region[4] = 41;
      regionTable[64] = region;
      region = new short[5];
      region[1] = 13;
      region[2] = 81;
      region[3] = 16;
      region[4] = 45;
      regionTable[65] = region;
      region = new short[5];
      region[2] = 81;
      region[3] = 13;
      region[4] = 41;
      regionTable[66] = region;
      this.regions = regionTable;
      // Frame 0, for instance, draws region 0 at offset (-11, -23), region 65 at (9, -29) and
      // region 66 at (-24, -26) from the boss position. Paint starts at entry 2, so entries 0 and
      // 1 of a frame are never drawn.
      byte[][][] frameTable = new byte[25][][];
      byte[][] frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      byte[] part = new byte[4];
      part[2] = -11;
      part[3] = -23;
      frame[2] = part;
      part = new byte[4];
      part[0] = 65;
      part[2] = 9;
      part[3] = -29;
      frame[3] = part;
      part = new byte[4];
      part[0] = 66;
      part[2] = -24;
      part[3] = -26;
      frame[4] = part;
      frameTable[0] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 1;
      part[2] = -10;
      part[3] = -23;
      frame[2] = part;
      part = new byte[4];
      part[0] = 60;
      part[2] = -29;
      part[3] = -29;
      frame[3] = part;
      part = new byte[4];
      part[0] = 59;
      part[2] = 10;
      part[3] = -24;
      frame[4] = part;
      frameTable[1] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 2;
      part[2] = -11;
      part[3] = -21;
      frame[2] = part;
      part = new byte[4];
      part[0] = 56;
      part[2] = -23;
      part[3] = -7;
      frame[3] = part;
      part = new byte[4];
      part[0] = 55;
      part[2] = 11;
      part[3] = -5;
      frame[4] = part;
      frameTable[2] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 3;
      part[2] = -11;
      part[3] = -21;
      frame[2] = part;
      part = new byte[4];
      part[0] = 47;
      part[2] = -23;
      part[3] = -12;
      frame[3] = part;
      part = new byte[4];
      part[0] = 46;
      part[2] = 11;
      part[3] = -11;
      frame[4] = part;
      frameTable[3] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 4;
      part[2] = -11;
      part[3] = -21;
      frame[2] = part;
      part = new byte[4];
      part[0] = 38;
      part[2] = -24;
      part[3] = -11;
      frame[3] = part;
      part = new byte[4];
      part[0] = 37;
      part[2] = 11;
      part[3] = -11;
      frame[4] = part;
      frameTable[4] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 5;
      part[2] = -17;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 62;
      part[2] = -14;
      part[3] = -25;
      frame[3] = part;
      part = new byte[4];
      part[0] = 61;
      part[2] = -16;
      part[3] = 9;
      frame[4] = part;
      frameTable[5] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 6;
      part[2] = -17;
      part[3] = -10;
      frame[2] = part;
      part = new byte[4];
      part[0] = 49;
      part[2] = -11;
      part[3] = -26;
      frame[3] = part;
      part = new byte[4];
      part[0] = 48;
      part[2] = -14;
      part[3] = 10;
      frame[4] = part;
      frameTable[6] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 7;
      part[2] = -19;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 40;
      part[2] = -14;
      part[3] = -23;
      frame[3] = part;
      part = new byte[4];
      part[0] = 39;
      part[2] = -15;
      part[3] = 11;
      frame[4] = part;
      frameTable[7] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 8;
      part[2] = -19;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 32;
      part[2] = -18;
      part[3] = -23;
      frame[3] = part;
      part = new byte[4];
      part[0] = 31;
      part[2] = -17;
      part[3] = 11;
      frame[4] = part;
      frameTable[8] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 16;
      part[2] = -17;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 20;
      part[2] = -10;
      part[3] = -24;
      frame[3] = part;
      part = new byte[4];
      part[0] = 21;
      part[2] = -10;
      part[3] = 11;
      frame[4] = part;
      frameTable[9] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 19;
      part[2] = -9;
      part[3] = -17;
      frame[2] = part;
      part = new byte[4];
      part[0] = 64;
      part[2] = -21;
      part[3] = -15;
      frame[3] = part;
      part = new byte[4];
      part[0] = 63;
      part[2] = 11;
      part[3] = -17;
      frame[4] = part;
      frameTable[10] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 18;
      part[2] = -10;
      part[3] = -17;
      frame[2] = part;
      part = new byte[4];
      part[0] = 58;
      part[2] = -28;
      part[3] = -11;
      frame[3] = part;
      part = new byte[4];
      part[0] = 57;
      part[2] = 10;
      part[3] = -15;
      frame[4] = part;
      frameTable[11] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 10;
      part[2] = -11;
      part[3] = -19;
      frame[2] = part;
      part = new byte[4];
      part[0] = 54;
      part[2] = -23;
      part[3] = -18;
      frame[3] = part;
      part = new byte[4];
      part[0] = 53;
      part[2] = 11;
      part[3] = -19;
      frame[4] = part;
      frameTable[12] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 9;
      part[2] = -11;
      part[3] = -20;
      frame[2] = part;
      part = new byte[4];
      part[0] = 45;
      part[2] = -23;
      part[3] = -17;
      frame[3] = part;
      part = new byte[4];
      part[0] = 44;
      part[2] = 11;
      part[3] = -17;
      frame[4] = part;
      frameTable[13] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 15;
      part[2] = -11;
      part[3] = -20;
      frame[2] = part;
      part = new byte[4];
      part[0] = 38;
      part[2] = -24;
      part[3] = -9;
      frame[3] = part;
      part = new byte[4];
      part[0] = 37;
      part[2] = 11;
      part[3] = -8;
      frame[4] = part;
      frameTable[14] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 14;
      part[2] = -23;
      part[3] = -9;
      frame[2] = part;
      part = new byte[4];
      part[0] = 27;
      part[2] = -27;
      part[3] = 11;
      frame[3] = part;
      part = new byte[4];
      part[0] = 28;
      part[2] = -25;
      part[3] = -22;
      frame[4] = part;
      frameTable[15] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 13;
      part[2] = -23;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 29;
      part[2] = -25;
      part[3] = 10;
      frame[3] = part;
      part = new byte[4];
      part[0] = 30;
      part[2] = -28;
      part[3] = -26;
      frame[4] = part;
      frameTable[16] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 11;
      part[2] = -21;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 43;
      part[2] = -12;
      part[3] = 11;
      frame[3] = part;
      part = new byte[4];
      part[0] = 52;
      part[2] = -13;
      part[3] = -23;
      frame[4] = part;
      frameTable[17] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 12;
      part[2] = -21;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 50;
      part[2] = -4;
      part[3] = 11;
      frame[3] = part;
      part = new byte[4];
      part[0] = 51;
      part[2] = -7;
      part[3] = -23;
      frame[4] = part;
      frameTable[18] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      // Only this frame's entry 1 has non-zero bytes; the paint loops start at index 2 and do not
      // read it.
      frame[1] = new byte[]{56, -28, 56, -28};
      part = new byte[4];
      part[0] = 17;
      part[2] = -23;
      part[3] = -11;
      frame[2] = part;
      part = new byte[4];
      part[0] = 41;
      part[2] = -24;
      part[3] = 11;
      frame[3] = part;
      part = new byte[4];
      part[0] = 42;
      part[2] = -23;
      part[3] = -24;
      frame[4] = part;
      frameTable[19] = frame;
      frame = new byte[5][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 24;
      part[2] = -19;
      part[3] = -17;
      frame[2] = part;
      part = new byte[4];
      part[0] = 23;
      part[2] = -36;
      part[3] = -15;
      frame[3] = part;
      part = new byte[4];
      part[0] = 22;
      part[2] = 18;
      part[3] = -14;
      frame[4] = part;
      frameTable[20] = frame;
      // Frames 21 to 24 have one part each and are reached only through sequence 16, the
      // projectile.
      frame = new byte[3][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 34;
      part[2] = -7;
      part[3] = -7;
      frame[2] = part;
      frameTable[21] = frame;
      frame = new byte[3][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 26;
      part[2] = -8;
      part[3] = -7;
      frame[2] = part;
      frameTable[22] = frame;
      frame = new byte[3][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 33;
      part[2] = -7;
      part[3] = -6;
      frame[2] = part;
      frameTable[23] = frame;
      frame = new byte[3][];
      frame[0] = new byte[4];
      frame[1] = new byte[4];
      part = new byte[4];
      part[0] = 25;
      part[2] = -8;
      part[3] = -7;
      frame[2] = part;
      frameTable[24] = frame;
      this.frames = frameTable;
      // Sequences 0 to 15 form four groups of four, one group per facing, chosen by facing * 4 +
      // seqIndex. Within every group the lengths are 2, 2, 1 and 1, so update can wrap frameIndex
      // with sequences[seqIndex].length and still match the group being drawn. The fourth sequence
      // of every group shows frame 20.
      byte[][][] sequenceTable = new byte[17][][];
      byte[][] sequence = new byte[2][];
      byte[] step = new byte[4];
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 1;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[0] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 2;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 3;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[1] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 4;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[2] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 20;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[3] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 5;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 6;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[4] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 7;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 8;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[5] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 9;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[6] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 20;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[7] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 10;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 11;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[8] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 12;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 13;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[9] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 14;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[10] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 20;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[11] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 15;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 16;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[12] = sequence;
      sequence = new byte[2][];
      step = new byte[4];
      step[0] = 17;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 18;
      step[3] = 1;
      sequence[1] = step;
      sequenceTable[13] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 19;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[14] = sequence;
      sequence = new byte[1][];
      step = new byte[4];
      step[0] = 20;
      step[3] = 1;
      sequence[0] = step;
      sequenceTable[15] = sequence;
      // Sequence 16 cycles frames 21 to 24; update advances projectile[1] through its four steps
      // once per call.
      sequence = new byte[4][];
      step = new byte[4];
      step[0] = 21;
      step[3] = 1;
      sequence[0] = step;
      step = new byte[4];
      step[0] = 22;
      step[3] = 1;
      sequence[1] = step;
      step = new byte[4];
      step[0] = 23;
      step[3] = 1;
      sequence[2] = step;
      step = new byte[4];
      step[0] = 24;
      step[3] = 1;
      sequence[3] = step;
      sequenceTable[16] = sequence;
      this.sequences = sequenceTable;
      // Starting position and size; init leaves x and y as they are.
      this.x = 160;
      this.y = 32;
      this.width = 79;
      this.height = 54;
      // Matches the divisor in the health bar, so full health draws a 20 px bar.
      this.health = 12;
   }

   /**
    * Must run before update or paint, which both read the projectile array it creates; it also
    * loads the sprite sheet and sets the boss ready, unpaused and at facing 2, with tick at 1000.
    */
   public final void init() {
      // Each call allocates a new array, so any projectile in flight is dropped.
      this.projectile = new int[6];

      try {
         this.sprite = Image.createImage("/boss/boss1.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Zero in both means no target line is drawn and isOnTarget returns false.
      this.targetY = this.targetX = 0;
      this.ready = true;
      this.paused = false;
      this.tick = 1000;
      this.seqIndex = this.frameIndex = 0;
      this.facing = 2;
   }

   /**
    * Tests the player against the current target line. With a vertical line it is true when
    * scene.x < targetX < scene.x + 18, so targetX 100 matches scene.x from 83 to 99. With a
    * horizontal line it is true when scene.y - 38 < targetY < scene.y - 8. targetY is tested only
    * when targetX is 0, and with both at 0 the result is false.
    */
   public final boolean isOnTarget() {
      if (this.targetX != 0) {
         if (SceneManager.scene.x < this.targetX && SceneManager.scene.x + 18 > this.targetX) {
            return true;
         }
      } else if (this.targetY != 0 && SceneManager.scene.y - 38 < this.targetY && SceneManager.scene.y - 8 > this.targetY) {
         return true;
      }

      return false;
   }

   // Launches the projectile from beside the boss and aims it past the player
   private void launchProjectile() {
      // Marks it active and starts it at a step of sequence 16 chosen by GameState.randomIndex(4).
      this.projectile[0] = 1;
      this.projectile[1] = GameState.randomIndex(4);
      // The spawn point is 32 px from the boss: above it for facing 0, to the right for 1, below
      // for 2 and to the left for 3.
      switch(this.facing) {
      case 0:
         // For the horizontal facings x is clamped: 8 or less gives 32, 222 or more gives 222, so
         // a boss at x 232 spawns at x 222.
         if (this.x <= 8) {
            this.projectile[2] = 32;
         } else if (this.x >= 222) {
            this.projectile[2] = 222;
         } else {
            this.projectile[2] = this.x;
         }

         // A boss at y 288 spawns at y 256.
         this.projectile[3] = this.y - 32;
         break;
      case 1:
         // No clamp here; a boss at x 8 spawns at x 40.
         this.projectile[2] = this.x + 32;
         this.projectile[3] = this.y;
         break;
      case 2:
         // Same x clamp as facing 0.
         if (this.x <= 8) {
            this.projectile[2] = 32;
         } else if (this.x >= 222) {
            this.projectile[2] = 222;
         } else {
            this.projectile[2] = this.x;
         }

         // A boss at y 32 spawns at y 64.
         this.projectile[3] = this.y + 32;
         break;
      case 3:
         // No clamp here; a boss at x 232 spawns at x 200.
         this.projectile[2] = this.x - 32;
         this.projectile[3] = this.y;
      }

      // When the boss sits exactly on the player's position, or the spawn point on the player's
      // reference point, the player takes 10 damage directly. The aim point then keeps its
      // previous value.
      if (this.x == SceneManager.scene.x && this.y == SceneManager.scene.y || this.projectile[2] == SceneManager.scene.x + 8 && this.projectile[3] == SceneManager.scene.y - 20) {
         SceneManager.scene.handleKey(10);
      } else {
         // Integer length from the spawn to the player's reference point (scene.x + 8, scene.y -
         // 20), computed through FixedMath's fixed-point conversion and square root.
         int distance = FixedMath.toInt(FixedMath.sqrtAuto(FixedMath.toFixed((SceneManager.scene.x + 8 - this.projectile[2]) * (SceneManager.scene.x + 8 - this.projectile[2]) + (SceneManager.scene.y - 20 - this.projectile[3]) * (SceneManager.scene.y - 20 - this.projectile[3]))));
         // The aim point lies 320 px from the spawn along that line and only fixes a direction for
         // update. Example: offsets 30 and 40 give distance 50, so the aim is the spawn plus (320
         // * 30 / 50, 320 * 40 / 50) = (192, 256); integer division truncates each axis.
         this.projectile[4] = 320 * (SceneManager.scene.x + 8 - this.projectile[2]) / distance + this.projectile[2];
         this.projectile[5] = 320 * (SceneManager.scene.y - 20 - this.projectile[3]) / distance + this.projectile[3];
      }

   }

   /**
    * Moves 2 px per call along the current wall and turns at the corners. Going forward, facing 0
    * heads left to x 8 and becomes 1, 1 heads up to y 32 and becomes 2, 2 heads right to x 232 and
    * becomes 3, and 3 heads down to y 248 where the direction flips. Going backward the same walls
    * run the other way, with facing 1 flipping at y 248. This method only ever sets facings 1, 2
    * and 3, so facing 0 is left at either corner and re-entered only by a dash.
    */
   private void patrol() {
      if (this.patrolForward) {
         switch(this.facing) {
         case 0:
            this.x -= 2;
            // The step is applied before the test, so the turn happens on the call that crosses
            // the limit: from x 9 the boss moves to 7, is clamped to 8 and turns to facing 1.
            if (this.x < 8) {
               this.x = 8;
               this.facing = 1;
            }
            break;
         case 1:
            this.y -= 2;
            if (this.y < 32) {
               this.y = 32;
               this.facing = 2;
            }
            break;
         case 2:
            this.x += 2;
            if (this.x > 232) {
               this.x = 232;
               this.facing = 3;
            }
            break;
         case 3:
            this.y += 2;
            if (this.y > 248) {
               this.y = 248;
               // Facing stays 3; on the next call the backward branch moves the boss up the same
               // wall.
               this.patrolForward = !this.patrolForward;
            }
         }
      } else {
         switch(this.facing) {
         case 0:
            this.x += 2;
            if (this.x > 232) {
               this.x = 232;
               this.facing = 3;
            }
            break;
         case 1:
            this.y += 2;
            if (this.y > 248) {
               this.y = 248;
               // Facing stays 1 and the forward branch then moves the boss back up the left wall,
               // so patrol turns 40 px above the y 288 that a downward dash reaches.
               this.patrolForward = !this.patrolForward;
            }
            break;
         case 2:
            this.x -= 2;
            if (this.x < 8) {
               this.x = 8;
               this.facing = 1;
            }
            break;
         case 3:
            this.y -= 2;
            if (this.y < 32) {
               this.y = 32;
               this.facing = 2;
            }
         }
      }

   }

   /**
    * Draws the boss from sequence facing * 4 + seqIndex at step frameIndex: each part from entry 2
    * on draws its region at the boss position plus the part offsets, minus the camera offset, with
    * no transform and a top-left anchor (20). When inactive only that sprite is drawn; otherwise
    * paint adds the target line, the hurt blink, the projectile and, while selected, the health
    * bar.
    */
   public final void paint(Graphics g) {
      if (this.inactive) {
         // While inactive, seqIndex is 3, so every facing shows frame 20.
         for(int i = 2; i < this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]].length; ++i) {
            g.drawRegion(this.sprite, this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][1], this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][2], this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][3], this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][4], 0, this.x + this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][2] - Camera.zone.offsetX, this.y + this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][3] - Camera.zone.offsetY, 20);
         }

      } else {
         // The line spans the field in white (0xFFFFFF): vertical from y 16 to 288 at targetX, or
         // horizontal from x 16 to 224 at targetY.
         if (this.targetX != 0) {
            g.setColor(16777215);
            g.drawLine(this.targetX - Camera.zone.offsetX, 16 - Camera.zone.offsetY, this.targetX - Camera.zone.offsetX, 288 - Camera.zone.offsetY);
         } else if (this.targetY != 0) {
            g.setColor(16777215);
            g.drawLine(16 - Camera.zone.offsetX, this.targetY - Camera.zone.offsetY, 224 - Camera.zone.offsetX, this.targetY - Camera.zone.offsetY);
         }

         // An unhurt boss is always drawn; a hurt one only on odd ticks.
         if (!this.hurt || this.tick % 2 != 0) {
            for(int i = 2; i < this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]].length; ++i) {
               g.drawRegion(this.sprite, this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][1], this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][2], this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][3], this.regions[this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][0]][4], 0, this.x + this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][2] - Camera.zone.offsetX, this.y + this.frames[this.sequences[this.facing * 4 + this.seqIndex][this.frameIndex][0]][i][3] - Camera.zone.offsetY, 20);
            }
         }

         // Drawn at projectile[2] and projectile[3] rather than the boss position, including
         // during pauses.
         if (this.projectile[0] != 0) {
            // The projectile animation uses sequence 16, at step projectile[1].
            for(int i = 2; i < this.frames[this.sequences[16][this.projectile[1]][0]].length; ++i) {
               g.drawRegion(this.sprite, this.regions[this.frames[this.sequences[16][this.projectile[1]][0]][i][0]][1], this.regions[this.frames[this.sequences[16][this.projectile[1]][0]][i][0]][2], this.regions[this.frames[this.sequences[16][this.projectile[1]][0]][i][0]][3], this.regions[this.frames[this.sequences[16][this.projectile[1]][0]][i][0]][4], 0, this.projectile[2] + this.frames[this.sequences[16][this.projectile[1]][0]][i][2] - Camera.zone.offsetX, this.projectile[3] + this.frames[this.sequences[16][this.projectile[1]][0]][i][3] - Camera.zone.offsetY, 20);
            }
         }

         if (this.showHealth) {
            g.setColor(16711680);
            // A red (0xFF0000) bar 3 px high, 10 px left of and 28 px above the boss; its width 20
            // * health / 12 truncates, so health 12 gives 20 px and health 5 gives 8 px.
            g.fillRect(this.x - Camera.zone.offsetX - 10, this.y - Camera.zone.offsetY - 28, 20 * this.health / 12, 3);
            // Painting advances the scene's animIndex on even lastTick values and wraps it at the
            // length of animFrames[52]. Its speed therefore follows the paint rate, not update().
            if (GameState.lastTick % 2L == 0L) {
               ++SceneManager.scene.animIndex;
               if (SceneManager.scene.animIndex >= SceneManager.scene.animFrames[52].length) {
                  SceneManager.scene.animIndex = 0;
               }
            }

            // The scene's animFrames[52] entry indexes scene.animationTable, whose parts index frameTable.
            // The result is drawn 12 px left of and 18 px below the boss position.
            for(int i = 2; i < SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]].length; ++i) {
               // Same drawing scheme as the boss sprite, but with the scene's spriteSheet,
               // frameTable and animationTable in place of this class's tables.
               g.drawRegion(SceneManager.scene.spriteSheet, SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][1], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][2], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][3], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][4], 0, this.x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][2] - Camera.zone.offsetX - 12, this.y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][3] - Camera.zone.offsetY + 18, 20);
            }

         }
      }
   }

   public final Focusable getNext() {
      return this.next;
   }

   /**
    * Returns GameState.screenHeight for facing 0, y + 24 for facings 1 and 3, and 1 for facing 2,
    * for any other facing value, or whenever the boss is inactive.
    */
   public final int getValue() {
      if (!this.inactive) {
         switch(this.facing) {
         case 0:
            return GameState.screenHeight;
         case 1:
         case 3:
            return this.y + 24;
         default:
            return 1;
         }
      } else {
         return 1;
      }
   }

   /**
    * Selection only toggles whether the health bar and scene animation are painted.
    */
   public final void setSelected(boolean selected) {
      this.showHealth = selected;
   }

   public final void setNext(Focusable next) {
      this.next = next;
   }

   /**
    * Clearing ready makes the next update calls move the boss 12 px per call toward the opposite
    * wall, and the target line is removed until the dash lands.
    */
   private void startDash() {
      this.ready = false;
      this.targetY = this.targetX = 0;
   }

   /**
    * The first call stores the current position and facing in Config. Once Config.lockerC is
    * true, later calls restore them instead.
    */
   public final void reset() {
      // On later defeats the boss returns through moveTo to the spot and facing saved at the first
      // one.
      if (Config.lockerC) {
         this.moveTo(Config.savedX, Config.savedY);
         this.facing = Config.savedFacing;
      } else {
         Config.savedX = this.x;
         Config.savedY = this.y;
         Config.savedFacing = this.facing;
      }

      // Zeroes rows 17 and 18, columns 1 to 13, of layer 2 in TileScroller.mapData; the exclusive
      // upper bounds leave row 19 and column 14 unchanged.
      for(int row = 17; row < 19; ++row) {
         for(int col = 1; col < 14; ++col) {
            TileScroller.mapData[2][row][col] = 0;
         }
      }

      this.targetX = this.targetY = 0;
      // From here update skips all movement and timers, and only an active projectile keeps
      // moving.
      this.inactive = true;
      this.showHealth = false;
      // Passes 0 to the scene's setState.
      SceneManager.scene.setState(0);
      // Sequence 3 of every facing group is frame 20, so the frozen pose is the same whichever way
      // the boss faced.
      this.seqIndex = 3;
      this.frameIndex = 0;
   }

   /**
    * Subtracts damage from health; 0 or below takes the defeat path, anything above starts the
    * hurt blink. Nothing here checks inactive, so with health still at or below 0, a later call
    * with non-negative damage takes the defeat path again.
    */
   public final void handleKey(int damage) {
      this.health -= damage;
      if (this.health <= 0) {
         // reset() runs before lockerC is set, so the first defeat saves the current position
         // rather than restoring stale Config values.
         this.reset();
         Config.lockerC = true;
         // A boss at y 40 or less is moved 48 px down, for example from y 32 to 80; this runs
         // after reset, so it also shifts a restored position.
         if (this.y <= 40) {
            this.y += 48;
         }

         // Script and index are assigned before showScriptLine is called, so that call sees
         // Config.boss2Script at index 0.
         LogoCanvas.gameWorld.script = Config.boss2Script;
         LogoCanvas.gameWorld.scriptIndex = 0;
         LogoCanvas.gameWorld.showScriptLine();
         // lockerC is always true at this point, so only the defeated flags decide which items
         // are visible.
         if (Config.lockerC && !Config.roomA) {
            Camera.items[0].visible = true;
         }

         if (Config.lockerC && !Config.lockerB) {
            Camera.items[1].visible = true;
         }

      } else {
         // hitTick marks the start of the blink window that the top of update checks.
         this.hurt = true;
         this.hitTick = this.tick;
      }
   }

   /**
    * Each call advances the boss by one tick: it ends the hurt blink, continues any dash, steps
    * the animation, runs the pause timers or patrol, and then moves the projectile. Only the
    * projectile part runs while the boss is inactive.
    */
   public final void update() {
      if (!this.inactive) {
         // Example: a hit at tick 2000 keeps hurt through the check at tick 2004 and clears it at
         // 2005.
         if (this.hurt && this.tick - this.hitTick > 4) {
            this.hurt = false;
         }

         // A dash runs whether or not paused is set, moving 12 px per call; on landing it turns
         // the boss to face back, draws the target line along the path just crossed, and sets the
         // patrol pose.
         if (!this.ready) {
            switch(this.facing) {
            case 0:
               this.y -= 12;
               if (this.y <= 32) {
                  this.y = 32;
                  this.facing = 2;
                  this.targetX = this.x;
                  this.targetY = 0;
                  this.ready = true;
                  // The pose returns to sequence 0 as the dash lands, even though paused may still
                  // be set.
                  this.seqIndex = this.frameIndex = 0;
               }
               break;
            case 1:
               this.x += 12;
               // From x 8 the boss passes 232 after 19 calls (8 + 12 * 19 = 236) and is clamped to
               // 232.
               if (this.x > 232) {
                  this.x = 232;
                  this.facing = 3;
                  this.targetY = this.y;
                  this.targetX = 0;
                  this.ready = true;
                  this.seqIndex = this.frameIndex = 0;
               }
               break;
            case 2:
               this.y += 12;
               // From y 32 the boss passes 288 after 22 calls (32 + 12 * 22 = 296); since the dash
               // began 30 ticks into the pause, it lands at tick 52, before the pause ends at 60.
               if (this.y > 288) {
                  this.y = 288;
                  this.facing = 0;
                  this.targetX = this.x;
                  this.targetY = 0;
                  this.ready = true;
                  this.seqIndex = this.frameIndex = 0;
               }
               break;
            case 3:
               this.x -= 12;
               if (this.x < 8) {
                  this.x = 8;
                  this.facing = 1;
                  this.targetY = this.y;
                  this.targetX = 0;
                  this.ready = true;
                  this.seqIndex = this.frameIndex = 0;
               }
            }
         }

         ++this.tick;
         // Every fourth call steps the animation.
         if (this.tick % 4 == 0) {
            ++this.frameIndex;
            if (this.frameIndex >= this.sequences[this.seqIndex].length) {
               this.frameIndex = 0;
            }
         }

         // Both kinds of pause share paused. Only the stamp set when this pause began can match,
         // because the other stamp is at least 64 ticks old, or still 0 from below tick 1000, so
         // its 10, 20, 30 and 60 checks cannot hit.
         if (this.paused) {
            if (this.tick - this.moveTick == 30) {
               this.startDash();
            }

            // Ending the pause resets the pose to sequence 0; a dash that has not landed keeps
            // ready false and goes on moving.
            if (this.tick - this.moveTick == 60) {
               this.paused = false;
               this.seqIndex = this.frameIndex = 0;
            }

            // 10 ticks into a projectile pause the projectile is launched, overwriting one still
            // in flight.
            if (this.tick - this.pauseTick == 10) {
               this.launchProjectile();
            }

            if (this.tick - this.pauseTick == 20) {
               this.paused = false;
               this.seqIndex = 0;
               this.frameIndex = 0;
            }
         } else {
            this.patrol();
            // The random flip and the pause choice share the 128-tick mark; the flip happens when
            // randomIndex(2) returns more than 0.
            if (this.tick % 128 == 0 && GameState.randomIndex(2) > 0) {
               this.patrolForward = !this.patrolForward;
            }

            // On a multiple of 128, facings 0, 1 and 3 start a dash pause, while facing 2 falls
            // through to the 64 branch and starts a projectile pause instead; other multiples of
            // 64 always give a projectile pause.
            if (this.tick % 128 == 0 && this.facing != 2) {
               this.moveTick = this.tick;
               this.paused = true;
               this.seqIndex = 2;
               this.frameIndex = 0;
            } else if (this.tick % 64 == 0) {
               this.pauseTick = this.tick;
               this.paused = true;
               this.seqIndex = 1;
               this.frameIndex = 0;
            }
         }
      }

      // Runs even while inactive, so a projectile fired before defeat finishes its flight.
      if (this.projectile[0] != 0) {
         // Wraps through sequence 16's four steps, advancing one step per call.
         ++this.projectile[1];
         if (this.projectile[1] >= this.sequences[16].length) {
            this.projectile[1] = 0;
         }

         // When the scene's isInside reports the projectile's position, the player takes 10
         // damage and the projectile is spent.
         if (SceneManager.scene.isInside(this.projectile[2], this.projectile[3])) {
            SceneManager.scene.handleKey(10);
            this.projectile[0] = 0;
         } else {
            // Recomputes the remaining distance each call and moves up to 4 px toward the aim
            // point, truncating each axis. Example: with 192 and 256 left to go the distance is
            // 320, so x gains 4 * 192 / 320 = 2 and y gains 4 * 256 / 320 = 3.
            int distance = FixedMath.toInt(FixedMath.sqrtAuto(FixedMath.toFixed((this.projectile[4] - this.projectile[2]) * (this.projectile[4] - this.projectile[2]) + (this.projectile[5] - this.projectile[3]) * (this.projectile[5] - this.projectile[3]))));
            this.projectile[2] += 4 * (this.projectile[4] - this.projectile[2]) / distance;
            this.projectile[3] += 4 * (this.projectile[5] - this.projectile[3]) / distance;
         }

         // Outside x 16 to 224 or y 32 to 282 the projectile is dropped; this test also runs after
         // a hit, which has already cleared it.
         if (this.projectile[2] < 16 || this.projectile[2] > 224 || this.projectile[3] < 32 || this.projectile[3] > 282) {
            this.projectile[0] = 0;
         }

      }
   }
}
