/*
 * Runs one enemy soldier: it draws an animated multi-part sprite from one of two table sets, moves
 * over a tile collision layer and drives a small idle, chase, attack and wander state machine
 * against SceneManager.scene. Each update call advances the animation on every sixth tick, then
 * either ends a hurt or attack animation, deals a hit on certain attack frames, or runs the AI,
 * which calls aimAtPlayer to turn, isNearPlayer to start attacks and tryStep to move. setAnimation
 * sets the attacking and hurt flags and restarts the frame counter, and handleKey applies damage
 * and starts the hurt or die animation. paint draws the current pose, adds a health bar and a
 * marker from the scene's sprite set while selected, and redraws overlay tiles on top. loadImages
 * must run before spawn, which copies a static sheet into the instance, and spawn must run before
 * update or paint because it installs the tables they index.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * As a Focusable the soldier is a node in a singly linked chain through next, and setSelected
 * switches its bar and marker on and off. x, y, width, height, stepX, stepY and visible are not
 * declared here, so they come from the superclass chain.
 */
public final class Soldier extends Element implements Focusable {
    // Animations: 0 stand, 1 walk, 2 attack, 3 hurt, 4 die (frames indexed by direction * 5 + animation)
    public int direction;
    /**
     * Animation index 0 to 4, combined as direction * 5 + animation to pick a list in animFrames;
     * for example direction 2 with animation 1 selects list 11. Change it through setAnimation so
     * the flags and the frame counter stay in step.
     */
    public int animation;
    /**
     * Position inside the current frame list. update moves it forward on every sixth tick and
     * wraps it to 0, except for the die animation where it sticks at the last frame; setAnimation
     * resets it to 0.
     */
    public int frameIndex = 0;
    /**
     * Set by setSelected and forced off by handleKey on death; while true, paint draws the red bar
     * and the marker and advances the scene's shared marker counter.
     */
    public boolean healthVisible;
    /**
     * Set by setAnimation(4) and by handleKey when health reaches 0; no method in this class sets
     * it back to false. Once true, update only advances frames and getValue returns 0.
     */
    public boolean dead;
    /**
     * True from setAnimation(2) until the next setAnimation call; while set, update skips the AI,
     * checks the current frame for a hit and, when the list wraps, picks the next state.
     */
    public boolean attacking;
    /**
     * Set by setAnimation(3), which handleKey calls on a hit that does not kill; like attacking it
     * suspends the AI until frameEnded is raised.
     */
    public boolean hurt;
    /**
     * Raised by update whenever frameIndex runs past the end of its list and lowered only by
     * setAnimation. Stand and walk loops raise it too, but only the hurt and attacking branches
     * read it.
     */
    public boolean frameEnded;
    /**
     * AI mode read by update and aimAtPlayer: 0 waits for the player to come within range, 1
     * chases and attacks, 3 wanders for a fixed number of calls after being blocked. In state 1
     * aimAtPlayer keeps the current heading unless a turn is clearly needed.
     */
    public byte aiState;

    /**
     * Next Focusable in the chain; getNext and setNext only read and write this link.
     */
    public Focusable next;

    /**
     * Counts update calls spent in wander state 3. Every entry to that state resets it to 0 and
     * the state ends when it reaches 16, so it never passes 16.
     */
    public byte stepCount;
    /**
     * health starts at 4 for a normal soldier and 7 for an alternate one, and spawn fixes
     * maxHealth to that value. paint divides by maxHealth, so spawn must run before a selected
     * soldier is drawn.
     */
    public int health, maxHealth;

    /**
     * Source rectangles in sheet, one row per index: paint reads entries 1 to 4 as the source x,
     * y, width and height for drawRegion, and does not read entry 0.
     */
    public short[][] spriteRects;
    /**
     * Poses referenced by frame rows. paint skips the first two rows of a pose; every later row is
     * read as rectangle index, an entry paint ignores, x offset and y offset, and rows are drawn
     * in order, so later rows cover earlier ones.
     */
    public byte[][][] spriteParts;
    /**
     * Twenty frame lists ordered by direction then animation; in each frame row only entry 0, the
     * index into spriteParts, is read.
     */
    public byte[][][] animFrames;

    /**
     * Shared by every soldier: loadImages fills both, releaseImages clears both, and spawn copies
     * one of them into sheet.
     */
    public static Image soldierSheet, soldierSheetAlt;
    /**
     * Sheet this instance draws from, fixed at spawn; it keeps its image even after releaseImages
     * clears the static fields.
     */
    public Image sheet;

    /**
     * Rectangles for the normal set, in the row layout described at spriteRects; every rectangle
     * index used in normalParts must be a valid row here, or drawing that pose throws.
     */
    public static short[][] normalRects = {
        {0, 49, 64, 12, 13},
        {0, 35, 64, 14, 15},
        {0, 26, 64, 9, 15},
        {0, 12, 64, 14, 15},
        {0, 49, 50, 12, 13},
        {0, 35, 49, 14, 15},
        {0, 26, 48, 9, 15},
        {0, 12, 48, 14, 15},
        {0, 0, 48, 12, 16},
        {0, 52, 36, 9, 14},
        {0, 34, 36, 18, 12},
        {0, 16, 35, 18, 12},
        {0, 7, 34, 9, 14},
        {0, 3, 33, 4, 11},
        {0, 0, 33, 3, 11},
        {0, 50, 14, 3, 11},
        {0, 46, 14, 4, 11},
        {0, 42, 26, 14, 10},
        {0, 37, 23, 5, 11},
        {0, 28, 23, 9, 12},
        {0, 19, 23, 9, 12},
        {0, 14, 23, 5, 11},
        {0, 0, 23, 14, 10},
        {0, 0, 18, 7, 4},
        {0, 21, 13, 4, 10},
        {0, 8, 13, 4, 10},
        {0, 50, 9, 7, 5},
        {0, 50, 0, 7, 9},
        {0, 46, 0, 4, 13},
        {0, 37, 0, 9, 22},
        {0, 33, 0, 4, 13},
        {0, 29, 0, 4, 17},
        {0, 25, 0, 4, 15},
        {0, 21, 0, 4, 13},
        {0, 12, 0, 9, 23},
        {0, 8, 0, 4, 13},
        {0, 4, 0, 4, 15},
        {0, 0, 0, 4, 18},
        {0, 22, 96, 11, 16},
        {0, 0, 96, 11, 16},
        {0, 44, 79, 17, 11},
        {0, 33, 96, 11, 17},
        {0, 11, 96, 11, 17},
        {0, 0, 64, 12, 16},
        {0, 33, 79, 11, 16},
        {0, 22, 79, 11, 16},
        {0, 11, 80, 11, 16},
        {0, 0, 80, 11, 16},
        {0, 37, 7, 9, 15},
        {0, 27, 18, 7, 4},
        {0, 56, 22, 5, 14},
        {0, 62, 56, 5, 6},
        {0, 61, 46, 5, 10},
        {0, 59, 91, 16, 23},
        {0, 71, 23, 5, 6},
        {0, 61, 30, 15, 16},
        {0, 61, 22, 10, 8},
        {0, 57, 0, 16, 22},
        {0, 44, 99, 15, 15},
        {0, 48, 90, 11, 9},
        {0, 63, 72, 8, 7},
        {0, 64, 64, 7, 6},
        {0, 68, 56, 7, 6},
        {0, 67, 47, 8, 7},
        {0, 88, 101, 13, 13},
        {0, 75, 102, 13, 12},
        {0, 75, 84, 29, 17},
        {0, 62, 81, 13, 7},
        {0, 75, 61, 26, 22},
        {0, 76, 35, 23, 26},
        {0, 76, 0, 25, 35},
        {0, 80, 90, 19, 8}
    };
    /**
     * Poses for the normal set, looked up by entry 0 of the normalFrames rows. Offsets in the
     * drawn rows are relative to x and the bottom edge y, which is why the y offsets are negative.
     */
    public static byte[][][] normalParts = {
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {8, 0, 7, -20},
            {10, 0, -1, -32},
            {17, 0, 2, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {10, 0, -1, -31},
            {17, 0, 2, -41},
            {7, 0, 6, -19},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {10, 0, -1, -31},
            {17, 0, 2, -41},
            {6, 0, 8, -19},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {10, 0, -1, -31},
            {17, 0, 2, -41},
            {5, 0, 6, -19},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {39, 0, 7, -20},
            {29, 0, 8, -42},
            {25, 0, 4, -37},
            {24, 0, 17, -37},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {29, 0, 8, -43},
            {25, 0, 4, -38},
            {24, 0, 17, -38},
            {42, 0, 7, -21},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {29, 0, 8, -42},
            {25, 0, 4, -37},
            {24, 0, 17, -37},
            {38, 0, 7, -20},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {29, 0, 8, -43},
            {25, 0, 4, -38},
            {24, 0, 17, -38},
            {41, 0, 7, -21},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {43, 0, 5, -20},
            {11, 0, 7, -32},
            {22, 0, 8, -42},
        },
        {
            {0, 0, 0, 0},
            {2, -9, 2, -9},
            {40, 0, 4, -11},
            {3, 0, 4, -19},
            {11, 0, 7, -31},
            {22, 0, 8, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {2, 0, 7, -19},
            {11, 0, 7, -31},
            {22, 0, 8, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {1, 0, 4, -19},
            {11, 0, 8, -31},
            {22, 0, 9, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {47, 0, 7, -20},
            {40, 0, 4, -11},
            {34, 0, 8, -43},
            {35, 0, 4, -36},
            {33, 0, 17, -36},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {46, 0, 7, -20},
            {34, 0, 8, -42},
            {35, 0, 4, -35},
            {33, 0, 17, -35},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {34, 0, 8, -43},
            {35, 0, 4, -36},
            {33, 0, 17, -36},
            {45, 0, 7, -20},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {44, 0, 7, -20},
            {34, 0, 8, -42},
            {35, 0, 4, -35},
            {33, 0, 17, -35},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {27, 0, 9, -44},
            {40, 0, 4, -11},
            {39, 0, 7, -20},
            {29, 0, 8, -42},
            {31, 0, 17, -34},
            {37, 0, 4, -34},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {31, 0, 17, -36},
            {37, 0, 4, -36},
            {46, 0, 7, -20},
            {34, 0, 8, -43},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {3, 0, 4, -19},
            {20, 0, 7, -31},
            {22, 0, 7, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {7, 0, 6, -19},
            {19, 0, 8, -31},
            {17, 0, 3, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {39, 0, 7, -20},
            {48, 0, 8, -35},
            {26, 0, 9, -40},
            {32, 0, 17, -34},
            {36, 0, 4, -34},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {39, 0, 7, -20},
            {48, 0, 8, -35},
            {23, 0, 9, -39},
            {28, 0, 17, -34},
            {30, 0, 4, -34},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {34, 0, 8, -43},
            {46, 0, 7, -20},
            {32, 0, 17, -36},
            {36, 0, 4, -36},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {46, 0, 7, -20},
            {28, 0, 17, -36},
            {30, 0, 4, -36},
            {34, 0, 8, -43},
            {49, 0, 9, -35},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {4, 0, 7, -17},
            {9, 0, 8, -31},
            {15, 0, 17, -31},
            {17, 0, 4, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {4, 0, 7, -17},
            {9, 0, 8, -31},
            {17, 0, 3, -41},
            {16, 0, 17, -31},
            {18, 0, 3, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {0, 0, 5, -17},
            {12, 0, 7, -31},
            {14, 0, 4, -31},
            {22, 0, 6, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {0, 0, 5, -17},
            {12, 0, 7, -31},
            {22, 0, 7, -41},
            {13, 0, 3, -31},
            {21, 0, 16, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {38, 0, 7, -20},
            {57, 0, 7, -42},
            {52, 0, 2, -32},
            {63, 0, 3, -48},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {3, 0, 4, -19},
            {55, 0, 1, -33},
            {56, 0, 2, -41},
            {54, 0, 16, -28},
            {60, 0, 10, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {53, 0, 7, -43},
            {45, 0, 7, -20},
            {50, 0, 3, -33},
            {63, 0, 4, -44},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {7, 0, 6, -19},
            {51, 0, 3, -28},
            {58, 0, 8, -32},
            {59, 0, 12, -41},
            {63, 0, 5, -43},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {38, 0, 7, -20},
            {57, 0, 7, -42},
            {52, 0, 2, -32},
            {62, 0, 3, -49},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {3, 0, 4, -19},
            {55, 0, 1, -33},
            {56, 0, 2, -41},
            {54, 0, 16, -28},
            {61, 0, 13, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {53, 0, 7, -43},
            {45, 0, 7, -20},
            {50, 0, 3, -33},
            {62, 0, 4, -45},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {7, 0, 6, -19},
            {51, 0, 3, -28},
            {58, 0, 8, -32},
            {59, 0, 12, -41},
            {62, 0, 7, -44},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {38, 0, 7, -20},
            {57, 0, 7, -42},
            {52, 0, 2, -32},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {38, 0, 6, -20},
            {57, 0, 6, -42},
            {52, 0, 1, -32},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {38, 0, 7, -20},
            {57, 0, 7, -42},
            {52, 0, 2, -32},
            {65, 0, 8, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {70, 0, 1, -39},
            {68, 0, -1, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {69, 0, 1, -32},
            {66, 0, -2, -34},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {71, 0, 4, -15},
            {67, 0, 6, -11},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {3, 0, 4, -19},
            {55, 0, 1, -33},
            {56, 0, 2, -41},
            {54, 0, 16, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {3, 0, 5, -19},
            {55, 0, 2, -33},
            {56, 0, 3, -41},
            {54, 0, 17, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {3, 0, 4, -19},
            {55, 0, 1, -33},
            {56, 0, 2, -41},
            {54, 0, 16, -28},
            {64, 0, 6, -27},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {53, 0, 7, -43},
            {45, 0, 7, -20},
            {50, 0, 3, -33},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {53, 0, 6, -43},
            {45, 0, 6, -20},
            {50, 0, 2, -33},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 4, -11},
            {53, 0, 7, -43},
            {45, 0, 7, -20},
            {50, 0, 3, -33},
            {64, 0, 7, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {7, 0, 6, -19},
            {51, 0, 3, -28},
            {58, 0, 8, -32},
            {59, 0, 12, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {7, 0, 5, -19},
            {51, 0, 2, -28},
            {58, 0, 7, -32},
            {59, 0, 11, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {40, 0, 3, -11},
            {7, 0, 6, -19},
            {51, 0, 3, -28},
            {58, 0, 8, -32},
            {59, 0, 12, -41},
            {65, 0, 6, -27},
        },
    };
    /**
     * Frame lists for the normal set in direction-major order, five per direction: list 0 is
     * direction 0 standing, list 5 is direction 1 standing and list 19 is direction 3 dying. The
     * attack lists, 2, 7, 12 and 17, hold the part indices the hit test in update looks for.
     */
    public static byte[][][] normalFrames = {
        {
            {16, 0, 0, 1},
        },
        {
            {4, 0, 0, 1},
            {5, 0, 0, 1},
            {6, 0, 0, 1},
            {7, 0, 0, 1},
        },
        {
            {20, 0, 0, 1},
            {21, 0, 0, 1},
            {20, 0, 0, 1},
            {16, 0, 0, 1},
            {16, 0, 0, 1},
            {16, 0, 0, 1},
            {16, 0, 0, 1},
        },
        {
            {28, 0, 0, 1},
            {32, 0, 0, 1},
            {16, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
        {
            {18, 0, 0, 1},
        },
        {
            {11, 0, 0, 1},
            {10, 0, 0, 1},
            {8, 0, 0, 1},
            {9, 0, 0, 1},
        },
        {
            {26, 0, 0, 1},
            {27, 0, 0, 1},
            {26, 0, 0, 1},
            {18, 0, 0, 1},
            {18, 0, 0, 1},
            {18, 0, 0, 1},
            {18, 0, 0, 1},
            {18, 0, 0, 1},
        },
        {
            {29, 0, 0, 1},
            {33, 0, 0, 1},
            {18, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
        {
            {17, 0, 0, 1},
        },
        {
            {12, 0, 0, 1},
            {13, 0, 0, 1},
            {14, 0, 0, 1},
            {15, 0, 0, 1},
        },
        {
            {22, 0, 0, 1},
            {23, 0, 0, 1},
            {22, 0, 0, 1},
            {17, 0, 0, 1},
            {17, 0, 0, 1},
            {17, 0, 0, 1},
            {17, 0, 0, 1},
        },
        {
            {30, 0, 0, 1},
            {34, 0, 0, 1},
            {17, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
        {
            {19, 0, 0, 1},
        },
        {
            {3, 0, 0, 1},
            {2, 0, 0, 1},
            {0, 0, 0, 1},
            {1, 0, 0, 1},
        },
        {
            {24, 0, 0, 1},
            {25, 0, 0, 1},
            {24, 0, 0, 1},
            {19, 0, 0, 1},
            {19, 0, 0, 1},
            {19, 0, 0, 1},
            {19, 0, 0, 1},
        },
        {
            {31, 0, 0, 1},
            {35, 0, 0, 1},
            {19, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
    };

    /**
     * Rectangles for the alternate set, drawn from soldierSheetAlt, in the same row layout as
     * normalRects.
     */
    public static short[][] alternateRects = {
        {0, 23, 114, 7, 6},
        {0, 15, 113, 8, 7},
        {0, 45, 105, 17, 11},
        {0, 45, 81, 12, 24},
        {0, 30, 89, 15, 24},
        {0, 14, 89, 16, 24},
        {0, 0, 87, 14, 24},
        {0, 45, 57, 12, 24},
        {0, 30, 65, 15, 24},
        {0, 14, 65, 16, 24},
        {0, 0, 63, 14, 24},
        {0, 124, 104, 14, 12},
        {0, 124, 91, 14, 13},
        {0, 124, 79, 14, 12},
        {0, 83, 77, 20, 42},
        {0, 103, 79, 21, 41},
        {0, 114, 41, 18, 38},
        {0, 95, 40, 19, 36},
        {0, 76, 40, 19, 36},
        {0, 58, 40, 18, 38},
        {0, 44, 44, 14, 13},
        {0, 28, 33, 13, 32},
        {0, 15, 33, 13, 32},
        {0, 0, 32, 15, 18},
        {0, 0, 50, 11, 13},
        {0, 44, 31, 11, 13},
        {0, 41, 33, 3, 16},
        {0, 62, 78, 20, 42},
        {0, 121, 0, 21, 42},
        {0, 103, 0, 18, 36},
        {0, 86, 0, 17, 40},
        {0, 71, 0, 15, 37},
        {0, 55, 0, 16, 40},
        {0, 47, 21, 7, 7},
        {0, 47, 14, 7, 7},
        {0, 39, 17, 3, 16},
        {0, 43, 0, 11, 14},
        {0, 43, 14, 4, 17},
        {0, 39, 0, 4, 17},
        {0, 27, 0, 12, 33},
        {0, 15, 0, 12, 33},
        {0, 0, 18, 11, 14},
        {0, 0, 0, 15, 18},
        {0, 0, 113, 8, 7},
        {0, 8, 114, 7, 6},
        {0, 141, 104, 20, 12},
        {0, 139, 78, 23, 26},
        {0, 157, 66, 13, 12},
        {0, 157, 52, 13, 12},
        {0, 132, 43, 25, 35},
        {0, 157, 43, 12, 7},
        {0, 142, 18, 26, 22},
        {0, 142, 0, 29, 18}
    };
    /**
     * Poses for the alternate set. Its indices are independent of normalParts, so a part index has
     * meaning only together with the frame table it came from, which is why the hit test checks
     * animFrames before accepting 19.
     */
    public static byte[][][] alternateParts = {
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {23, 0, 5, -35},
            {24, 0, 7, -17},
            {33, 0, 9, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {24, 0, 7, -17},
            {23, 0, 5, -35},
            {33, 0, 9, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {33, 0, 10, -43},
            {22, 0, 5, -36},
            {35, 0, 18, -34},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {33, 0, 8, -43},
            {21, 0, 7, -36},
            {26, 0, 4, -34},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {23, 0, 5, -35},
            {33, 0, 9, -42},
            {25, 0, 7, -17},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {32, 0, 4, -44},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {1, 0, 2, -46},
            {15, 0, 1, -45},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {15, 0, 1, -45},
            {0, 0, 0, -48},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {6, 0, 5, -28},
            {12, 0, 8, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {3, 0, 8, -28},
            {12, 0, 9, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {4, 0, 5, -28},
            {13, 0, 10, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {12, 0, 9, -41},
            {5, 0, 5, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {13, 0, 8, -39},
            {6, 0, 5, -27},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {16, 0, 4, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {14, 0, 2, -46},
            {43, 0, 10, -47},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {14, 0, 2, -46},
            {44, 0, 13, -49},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {41, 0, 7, -18},
            {42, 0, 5, -36},
            {34, 0, 9, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {41, 0, 7, -18},
            {42, 0, 5, -36},
            {34, 0, 9, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {34, 0, 8, -43},
            {40, 0, 7, -37},
            {37, 0, 3, -36},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {31, 0, 5, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {34, 0, 10, -43},
            {39, 0, 6, -37},
            {38, 0, 18, -36},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {29, 0, 4, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {42, 0, 6, -36},
            {34, 0, 10, -42},
            {36, 0, 7, -18},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {18, 0, 2, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {28, 0, 2, -46},
            {1, 0, 3, -48},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {17, 0, 3, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {30, 0, 4, -44},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {28, 0, 2, -46},
            {0, 0, 2, -50},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {10, 0, 5, -28},
            {20, 0, 2, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {10, 0, 5, -28},
            {20, 0, 2, -41},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {9, 0, 3, -28},
            {11, 0, 1, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {20, 0, 1, -41},
            {8, 0, 5, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {11, 0, 1, -40},
            {7, 0, 4, -28},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {19, 0, 2, -42},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {27, 0, 2, -46},
            {1, 0, 7, -47},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {27, 0, 2, -46},
            {0, 0, 5, -49},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {15, 0, 1, -45},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {15, 0, 2, -45},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {15, 0, 1, -45},
            {48, 0, 7, -31},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {49, 0, 1, -39},
            {51, 0, 0, -40},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {46, 0, 1, -31},
            {52, 0, -2, -33},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {45, 0, 1, -16},
            {50, 0, 5, -11},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {14, 0, 2, -46},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {14, 0, 1, -46},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {14, 0, 2, -46},
            {48, 0, 7, -33},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {28, 0, 2, -46},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {28, 0, 1, -46},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 4, -11},
            {28, 0, 2, -46},
            {47, 0, 7, -32},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {27, 0, 2, -46},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {27, 0, 3, -46},
        },
        {
            {0, 0, 0, 0},
            {0, 0, 0, 0},
            {2, 0, 3, -11},
            {27, 0, 2, -46},
            {48, 0, 5, -33},
        },
    };
    /**
     * Frame lists for the alternate set, in the same direction-major order as normalFrames. Its
     * attack lists are six frames long against seven or eight in the normal set, so an alternate
     * attack ends after fewer frame steps.
     */
    public static byte[][][] alternateFrames = {
        {
            {0, 0, 0, 1},
        },
        {
            {1, 0, 0, 1},
            {2, 0, 0, 1},
            {3, 0, 0, 1},
            {4, 0, 0, 1},
        },
        {
            {5, 0, 0, 1},
            {19, 0, 0, 1},
            {0, 0, 0, 1},
            {0, 0, 0, 1},
            {0, 0, 0, 1},
            {0, 0, 0, 1},
        },
        {
            {6, 0, 0, 1},
            {7, 0, 0, 1},
            {0, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
        {
            {8, 0, 0, 1},
        },
        {
            {12, 0, 0, 1},
            {11, 0, 0, 1},
            {10, 0, 0, 1},
            {9, 0, 0, 1},
        },
        {
            {13, 0, 0, 1},
            {25, 0, 0, 1},
            {8, 0, 0, 1},
            {8, 0, 0, 1},
            {8, 0, 0, 1},
            {8, 0, 0, 1},
        },
        {
            {14, 0, 0, 1},
            {15, 0, 0, 1},
            {8, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
        {
            {16, 0, 0, 1},
        },
        {
            {17, 0, 0, 1},
            {18, 0, 0, 1},
            {20, 0, 0, 1},
            {22, 0, 0, 1},
        },
        {
            {26, 0, 0, 1},
            {21, 0, 0, 1},
            {16, 0, 0, 1},
            {16, 0, 0, 1},
            {16, 0, 0, 1},
            {16, 0, 0, 1},
        },
        {
            {24, 0, 0, 1},
            {27, 0, 0, 1},
            {16, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
        {
            {28, 0, 0, 1},
        },
        {
            {29, 0, 0, 1},
            {30, 0, 0, 1},
            {31, 0, 0, 1},
            {32, 0, 0, 1},
        },
        {
            {33, 0, 0, 1},
            {23, 0, 0, 1},
            {28, 0, 0, 1},
            {28, 0, 0, 1},
            {28, 0, 0, 1},
            {28, 0, 0, 1},
        },
        {
            {34, 0, 0, 1},
            {35, 0, 0, 1},
            {28, 0, 0, 1},
        },
        {
            {40, 0, 0, 1},
            {41, 0, 0, 1},
        },
    };

    /**
     * A new soldier is visible at once but has no tables, sheet or stats until spawn runs.
     */
    public Soldier() {
        visible = true;
        healthVisible = false;
        // width by height is the footprint used for collision in tryStep and for the range test in
        // isNearPlayer, with y as its bottom edge; the drawn sprite reaches far above it through
        // the negative part offsets.
        width = 22;
        height = 8;
    }

    /**
     * Places the soldier and picks its stats and table set. xTile and yTile go into x and y
     * unchanged, and tryStep and paint treat x and y as pixel coordinates. Only direction,
     * position, stats, sheet and tables are set; animation, frameIndex, aiState and the flags keep
     * their current values, which for a fresh Soldier are 0 and false.
     */
    public final void spawn(int xTile, int yTile, boolean alternate) {
        // Pick a random direction
        direction = GameState.randomIndex(4);

        // Init position
        x = xTile;
        y = yTile;

        // alternate picks the seven-point set drawn from soldierSheetAlt, otherwise the four-point
        // normal set from soldierSheet. All three table references must come from the same set,
        // since frame rows index parts and parts index rectangles of that set.
        if (alternate) {
            // Init stats
            health = 7;
            // maxHealth matches the starting health so the bar in paint starts at its full 20 px;
            // a later drop from 7 to 3 gives 20 * 3 / 7 = 8 px.
            maxHealth = health;

            // Use alternate image
            sheet = soldierSheetAlt;
            // These are the shared static arrays, so writing into spriteRects, spriteParts or
            // animFrames changes them for every soldier of the same set.
            spriteRects = alternateRects;
            spriteParts = alternateParts;
            animFrames = alternateFrames;
        } else {
            // Init stats
            health = 4;
            maxHealth = health;

            // Use normal image
            sheet = soldierSheet;
            spriteRects = normalRects;
            spriteParts = normalParts;
            animFrames = normalFrames;
        }
    }

    /**
     * Loads both shared sheets. This must happen before spawn, which copies whichever static
     * reference it finds at that moment.
     */
    public static void loadImages() {
        try {
            // If this load throws, the next line is skipped too, and both fields keep their
            // earlier values.
            soldierSheet = Image.createImage("/soldier/soldier.png");
            soldierSheetAlt = Image.createImage("/soldier/soldier2.png");
        } catch (IOException ex) {
            // The error is printed and not rethrown, so callers carry on as if the load had
            // worked.
            ex.printStackTrace();
        }
    }

    @Override
    public final Focusable getNext() {
        return next;
    }

    @Override
    public final int getValue() {
        // A dead soldier reports 0 instead of its y, so callers comparing Focusable values see
        // every dead soldier at 0.
        if (dead) {
            return 0;
        }
        return y;
    }

    @Override
    public final void setSelected(boolean selected) {
        healthVisible = selected;
    }

    @Override
    public final void setNext(Focusable next) {
        this.next = next;
    }

    /**
     * Switches animation, sets the matching flags and restarts the new list from its first frame.
     * Calling it with the current animation still restarts it, so a second hit during hurt replays
     * the hurt animation from frame 0.
     */
    public final void setAnimation(int animation) {
        switch (animation) {
            case 0:
                // Standing (falls through into the walking setup)
                stepX = 0;
                stepY = 0;
                attacking = false;
                hurt = false;
            // stepX and stepY are the per-tick step in px that tryStep uses along x and y.
            case 1:
                // Walking
                stepX = 1;
                stepY = 1;
                attacking = false;
                hurt = false;
                break;

            case 2:
                // Attacking
                attacking = true;
                break;

            // update ends hurt when the frames wrap.
            case 3:
                // Hurt
                attacking = false;
                hurt = true;
                break;

            // Clearing attacking and hurt here means update falls through to the dead check and,
            // from then on, only advances frames.
            case 4:
                // Dying
                dead = true;
                attacking = false;
                hurt = false;
                break;
        }
        // Stored even for a value outside 0 to 4, which changes no flags; update and paint then
        // index animFrames with direction * 5 + animation, so only 0 to 4 stay within the
        // direction's five lists.
        this.animation = animation;
        // Starting at frame 0 with frameEnded cleared is what makes the hurt and attacking
        // branches in update wait for a full pass; a stale true would end a new attack or hurt
        // animation on the next update call.
        this.frameIndex = 0;
        this.frameEnded = false;
    }

    /**
     * Soldiers already spawned keep drawing from their own sheet reference; a spawn before the
     * next loadImages gets a null sheet.
     */
    public static void releaseImages() {
        soldierSheet = null;
        soldierSheetAlt = null;
    }

    /**
     * Per call: the frame advance, then at most one of the hurt, attacking or AI branches. A dead
     * soldier skips all three and only advances its die animation.
     */
    public final void update() {
        // Frames advance only on ticks divisible by 6, so each frame shows for six ticks: a
        // four-frame walk loops every 24 ticks, and a two-frame die reaches its last frame after
        // one step and stays there.
        if (GameState.lastTick % 6 == 0) {
            frameIndex++;
            // animFrames must already be set by spawn. Running past the end loops to 0, or stays
            // on the last frame for animation 4, and raises frameEnded either way.
            if (frameIndex >= animFrames[direction * 5 + animation].length) {
                // Loop the animation; the dying one stays on its last frame
                frameIndex = animation == 4 ? animFrames[direction * 5 + animation].length - 1 : 0;
                frameEnded = true;
            }
        }
        // hurt is set only by the hurt animation. While it or attacking is set, the AI below
        // is skipped. When the animation ends, aimAtPlayer picks between chasing and standing and
        // also turns the soldier.
        if (hurt) {
            // setAnimation clears hurt, so the next update call goes straight to the AI branch
            // with aiState 0 or 1.
            if (frameEnded) {
                if (aimAtPlayer()) {
                    aiState = 1;
                    setAnimation(1);
                } else {
                    aiState = 0;
                    setAnimation(0);
                }
                return;
            }
        } else if (attacking) {
            // This check comes before the hit test, so the tick that wraps the list back to frame
            // 0 never deals damage.
            if (frameEnded) {
                // Animation ended, go back to walking/standing
                if (aimAtPlayer()) {
                    aiState = 1;
                    setAnimation(1);
                } else {
                    aiState = 0;
                    setAnimation(0);
                }
                return;
            }
            // Hit on fire frames
            if (GameState.lastTick % 6 == 0) {
                // In every attack list the matching part sits at frameIndex 1, so the hit comes on
                // the first six-tick boundary after setAnimation(2), between one and six ticks
                // after the attack starts.
                byte partIndex = animFrames[direction * 5 + animation][frameIndex][0];
                // These part indices are the second attack frame of every direction in both sets:
                // normal 21, 27, 23, 25 and alternate 19, 25, 21, 23. 19 counts only in the
                // alternate set: in the normal set it is the standing part that ends the left
                // attack. Editing an attack list in either frame table means updating this list. The test shares the six-tick gate
                // with the frame advance, so each matching frame is checked once, on the tick it
                // appears, and deals 20 damage.
                if (partIndex == 21 || partIndex == 27 || partIndex == 23 || partIndex == 25 || partIndex == 19 && animFrames == alternateFrames) {
                    // Hitting changes nothing on the soldier; the attack plays on until its list
                    // wraps.
                    SceneManager.scene.handleKey(20);
                }
            }
        } else if (!dead) {
            // AI
            switch (aiState) {
                // In state 0 aimAtPlayer uses its larger-gap rule, so a soldier that wakes faces
                // along the axis with the bigger distance to the player before it starts walking.
                case 0:
                    // Wake up when the player comes into range
                    if (aimAtPlayer()) {
                        aiState = 1;
                        setAnimation(1);
                    }
                    break;

                case 1:
                    // Attacking takes priority over moving. aiState stays 1 through the attack, so
                    // when it ends aimAtPlayer applies its state-1 turning rules.
                    if (isNearPlayer()) {
                        // Close enough to attack
                        setAnimation(2);
                    } else if (aimAtPlayer()) {
                        // aimAtPlayer may have just turned the soldier, and tryStep moves one
                        // stepX or stepY step that way. Only a blocked step leads to the sidestep
                        // logic below.
                        if (!tryStep()) {
                            // Blocked: try to line up with the player, or wander when already aligned
                            switch (direction) {
                                case 0:
                                case 2:
                                    // Pointing north/south
                                    if (Math.abs(x - SceneManager.scene.x) < 6) {
                                        // Already within 6 px of the player's x, so turning
                                        // sideways would not help; wander in a random direction
                                        // instead. Example: x = 100 and scene.x = 96 gives 4 < 6.
                                        aiState = 3;
                                        direction = GameState.randomIndex(4);
                                        stepCount = 0;
                                    } else if (x > SceneManager.scene.x) {
                                        // Sidestep toward the player's column, direction 3 being
                                        // left to match x greater than scene.x. If that step is
                                        // blocked too, wander on in this sideways direction.
                                        direction = 3;
                                        if (!tryStep()) {
                                            aiState = 3;
                                            stepCount = 0;
                                        }
                                    } else {
                                        direction = 1;
                                        if (!tryStep()) {
                                            aiState = 3;
                                            stepCount = 0;
                                        }
                                    }
                                    break;

                                case 1:
                                case 3:
                                    // Pointing east/west
                                    if (Math.abs(y - SceneManager.scene.y) < 6) {
                                        // Same as the vertical case with the axes swapped: within
                                        // 6 px of the player's y means wander, otherwise sidestep
                                        // toward it along y, direction 0 being up as in tryStep.
                                        aiState = 3;
                                        direction = GameState.randomIndex(4);
                                        stepCount = 0;
                                    } else if (y > SceneManager.scene.y) {
                                        direction = 0;
                                        if (!tryStep()) {
                                            aiState = 3;
                                            stepCount = 0;
                                        }
                                    } else {
                                        direction = 2;
                                        if (!tryStep()) {
                                            aiState = 3;
                                            stepCount = 0;
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        // Out of the 180 px range: drop back to idle and stand, which restarts the
                        // standing animation.
                        aiState = 0;
                        setAnimation(0);
                    }
                    break;

                // Wander lasts 16 update calls however the steps turn out. The walking animation
                // from state 1 keeps playing, because this state calls setAnimation only when it
                // ends.
                case 3:
                    // Random movement/change of direction when bumping into walls
                    stepCount++;
                    // A blocked step spends the call on picking a random new direction without
                    // moving; that direction is tried on the next call, and it can be the same
                    // blocked one again.
                    if (!tryStep()) {
                        direction = GameState.randomIndex(4);
                    }
                    // After the sixteenth call the soldier stands idle; state 0 may wake it on the
                    // very next call if the player is within range.
                    if (stepCount == 16) {
                        aiState = 0;
                        setAnimation(0);
                    }
                    break;
            }
        }
    }

    /**
     * Box overlap test widened by 2 px on each side. y is the bottom of the soldier's box, and the
     * player's box runs from scene.y - scene.height to scene.y. Example at equal y: scene.x =
     * x + 23 (a 1 px gap past the 22 px width) counts as near. scene.x = x + 24 does not, since x
     * > x is false.
     */
    private boolean isNearPlayer() {
        // Bounding boxes close enough to attack
        if (x > SceneManager.scene.x - width - 2 && x < SceneManager.scene.x + SceneManager.scene.width + 2
                && y < SceneManager.scene.y + height + 2 && y > SceneManager.scene.y - SceneManager.scene.height - 2) {
            // Vertically the soldier's box spans y - 8 to y. With scene.y = 100 and height 8, a
            // soldier at y = 109 is near, since 109 < 110, and one at y = 110 is not.
            return true;
        }
        return false;
    }

    /**
     * Moves one step in direction if the collision layer allows it and returns true; on a blocked
     * step, or a direction outside 0 to 3, x and y stay as they were and it returns false. Only
     * the side of the box facing the move is probed.
     */
    private boolean tryStep() {
        int wy, wyt;
        int wx, wxt, wxt2;
        // x is the left edge and y the bottom of a width x 8 px box. A step is taken only if every
        // probed tile of collision layer mapData[2] is 0, and it moves stepX or stepY px. Shift
        // binds looser than + and -, so "wy - 8 >>> tileShift" is the tile of wy - 8. Coordinates
        // must stay non-negative, because >>> on a negative value gives a huge index, not -1.
        switch (direction) {
            // Right
            case 1:
                // Right probes the column holding x + stepX + width at the rows of the box top y -
                // 8 and bottom y. Example with tileShift 4: x = 40, stepX = 1 and width 22 check
                // column 63 >>> 4 = 3.
                wx = x + stepX;
                wy = y;
                if (TileScroller.mapData[2][wy - 8 >>> TileScroller.tileShift][wx + width >>> TileScroller.tileShift] == 0
                        && TileScroller.mapData[2][wy >>> TileScroller.tileShift][wx + width >>> TileScroller.tileShift] == 0) {
                    x = wx;
                    y = wy;
                    return true;
                }
                break;

            case 3:
                // Left
                wx = x - stepX;
                wy = y;
                // Left probes the column of the new left edge at the same two rows. With tileShift
                // 4, x = 48 steps to 47 and checks column 2.
                if (TileScroller.mapData[2][wy - 8 >>> TileScroller.tileShift][wx >>> TileScroller.tileShift] == 0
                        && TileScroller.mapData[2][wy >>> TileScroller.tileShift][wx >>> TileScroller.tileShift] == 0) {
                    x = wx;
                    y = wy;
                    return true;
                }
                break;

            case 0:
                // Up
                wx = x;
                // Up probes one row, the one holding the new top wy - 8, at three columns: those
                // of x + 2, of x + width - 2 and the midpoint of those two tile indices.
                wy = y - stepY;
                wyt = wy - 8 >>> TileScroller.tileShift;
                wxt = wx + 2 >>> TileScroller.tileShift;
                wxt2 = wx + width - 2 >>> TileScroller.tileShift;
                // The middle probe averages tile indices, not pixels: with tileShift 4 and x = 13
                // the ends are 15 >>> 4 = 0 and 33 >>> 4 = 2, so the middle checks column 1; with
                // x = 30 the ends are 2 and 3 and the middle repeats column 2. With the ends inset
                // by 2 px, a wall covering only the outer 2 px of the box does not block it.
                if (TileScroller.mapData[2][wyt][wxt] == 0 && TileScroller.mapData[2][wyt][wxt + wxt2 >>> 1] == 0
                        && TileScroller.mapData[2][wyt][wxt2] == 0) {
                    x = wx;
                    y = wy;
                    return true;
                }
                break;

            case 2:
                // Down
                wx = x;
                wy = y + stepY;
                // Down checks the row of the new bottom edge wy, at the same three columns as up.
                wyt = wy >>> TileScroller.tileShift;
                wxt = wx + 2 >>> TileScroller.tileShift;
                wxt2 = wx + width - 2 >>> TileScroller.tileShift;
                if (TileScroller.mapData[2][wyt][wxt] == 0 && TileScroller.mapData[2][wyt][wxt + wxt2 >>> 1] == 0
                        && TileScroller.mapData[2][wyt][wxt2] == 0) {
                    x = wx;
                    y = wy;
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Subtracts amount from health. At 0 or below the soldier dies: dead and the die animation are
     * set and the bar is hidden. Hiding the bar matters because health may now be negative, which
     * would give the bar a negative width. The player is then put into state 0, and introShown is
     * raised only when Camera.stage is 0. Any other hit plays the hurt animation, which also
     * cancels an attack in progress.
     */
    public final void handleKey(int amount) {
        // Hurt
        health -= amount;
        if (health <= 0) {
            dead = true;
            setAnimation(4);
            healthVisible = false;
            SceneManager.scene.setState(0);
            if (Camera.stage == 0) {
                Config.introShown = true;
            }
        } else {
            setAnimation(3);
        }
    }

    /**
     * Returns whether the player is within 180 px measured as dx + dy, turning the soldier toward
     * it when it is; out of range it returns false and leaves direction alone. Example: dx 100 and
     * dy 90 give 190, out of range.
     */
    private boolean aimAtPlayer() {
        int dx = Math.abs(x - SceneManager.scene.x);
        int dy = Math.abs(y - SceneManager.scene.y);
        // Turn towards the player when within range
        if (dx + dy <= 180) {
            // In chase state 1 the heading sticks: it reverses if the player is behind, switches
            // axis when the player is nearly level on the current axis (gap under 6 px) or off to
            // the side by more than 32 px beyond the forward gap, and otherwise stays as it is.
            if (aiState == 1) {
                // Example facing up with the player not below: dx 50 and dy 10 give dx - dy = 40 >
                // 32, so the soldier turns left or right; dx 30 and dy 10 give 20, which keeps it
                // heading up and returns true at once.
                switch (direction) {
                    case 0:
                        // Up
                        if (y < SceneManager.scene.y) {
                            direction = 2;
                        } else if (dy < 6 || dx - dy > 32) {
                            if (x > SceneManager.scene.x) {
                                direction = 3;
                            } else {
                                direction = 1;
                            }
                        } else {
                            return true;
                        }
                        break;

                    case 2:
                        // Down
                        if (y > SceneManager.scene.y) {
                            direction = 0;
                        } else if (dy < 6 || dx - dy > 32) {
                            if (x > SceneManager.scene.x) {
                                direction = 3;
                            } else {
                                direction = 1;
                            }
                        } else {
                            return true;
                        }
                        break;

                    case 3:
                        // Left
                        if (x < SceneManager.scene.x) {
                            direction = 1;
                        } else if (dx < 6 || dy - dx > 32) {
                            if (y > SceneManager.scene.y) {
                                direction = 0;
                            } else {
                                direction = 2;
                            }
                        } else {
                            return true;
                        }
                        break;

                    case 1:
                        // Right
                        if (x > SceneManager.scene.x) {
                            direction = 3;
                        } else if (dx < 6 || dy - dx > 32) {
                            if (y > SceneManager.scene.y) {
                                direction = 0;
                            } else {
                                direction = 2;
                            }
                        } else {
                            return true;
                        }
                        break;

                    // A direction outside 0 to 3 counts as in range without any turn.
                    default:
                        return true;
                }
            } else if (dx > dy) {
                // Outside state 1 the larger gap picks the axis, and a tie goes to the vertical
                // one, so dx 40 and dy 40 face up or down.
                if (x > SceneManager.scene.x) {
                    direction = 3;
                } else {
                    direction = 1;
                }
            } else {
                if (y > SceneManager.scene.y) {
                    direction = 0;
                } else {
                    direction = 2;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Draws the current pose part by part, then the bar and marker while selected, then any
     * overlay tiles around the soldier so they cover it. Screen positions subtract
     * Camera.zone.offsetX and offsetY from the world x and y.
     */
    public final void paint(Graphics g) {
        // Draw sprite sequence
        for (int i = 2; i < spriteParts[animFrames[direction * 5 + animation][frameIndex][0]].length; ++i) {
            // Each part row from index 2 gives a rectangle index and an offset from x and the
            // bottom edge y; a row holding rectangle r, x offset 9 and y offset -44 draws r with
            // its top-left corner 9 px right of x and 44 px above y.
            g.drawRegion(sheet, spriteRects[spriteParts[animFrames[direction * 5 + animation][frameIndex][0]][i][0]][1],
                    spriteRects[spriteParts[animFrames[direction * 5 + animation][frameIndex][0]][i][0]][2],
                    spriteRects[spriteParts[animFrames[direction * 5 + animation][frameIndex][0]][i][0]][3],
                    spriteRects[spriteParts[animFrames[direction * 5 + animation][frameIndex][0]][i][0]][4],
                    Sprite.TRANS_NONE,
                    x + spriteParts[animFrames[direction * 5 + animation][frameIndex][0]][i][2] - Camera.zone.offsetX,
                    y + spriteParts[animFrames[direction * 5 + animation][frameIndex][0]][i][3] - Camera.zone.offsetY,
                    Graphics.TOP | Graphics.LEFT);
        }
        // Health
        if (healthVisible) {
            g.setColor(0xff0000);
            // The bar is 3 px high, 48 px above y and 4 px right of x, and 20 * health / maxHealth
            // px wide with integer division: 4 of 4 gives 20 px, 1 of 4 gives 5 px and 1 of 7
            // gives 2 px.
            g.fillRect(x - Camera.zone.offsetX + 4, y - Camera.zone.offsetY - 48, 20 * health / maxHealth, 3);
            // The counter lives on SceneManager.scene, so every selected soldier that is painted
            // advances the same index, once every second tick.
            if (GameState.lastTick % 2 == 0) {
                SceneManager.scene.animIndex++;
                // Wraps against the length of the scene's list 52, so the marker keeps looping
                // through that list's frames.
                if (SceneManager.scene.animIndex >= SceneManager.scene.animFrames[52].length) {
                    SceneManager.scene.animIndex = 0;
                }
            }
            // Marker animation taken from the player's sprite set
            for (int i = 2; i < SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]].length; ++i) {
                // The scene's tables are read in the same layout as this soldier's: entry 0 of the
                // frame row picks a pose in animationTable, and from its third row on each row
                // picks a frameTable rectangle and an offset from x and y. They are drawn from the
                // scene's spriteSheet, not from this soldier's sheet.
                g.drawRegion(SceneManager.scene.spriteSheet,
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][1],
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][2],
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][3],
                        SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][4],
                        Sprite.TRANS_NONE,
                        x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][2] - Camera.zone.offsetX,
                        y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][3] - Camera.zone.offsetY,
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        // Draw overlay-tiles on top of soldier
        int startTx, startTy;
        // Covers two tile rows, the one holding y and the one above it.
        startTy = (y >>> TileScroller.tileShift) - 1;
        // Three columns start one left of x's tile when x lies in the first 9 px of its tile,
        // otherwise at x's own tile. Example with tileSize 16 and tileShift 4: x = 40 gives 40 %
        // 16 = 8, so columns 1 to 3; x = 41 gives 9, so columns 2 to 4.
        startTx = x % TileScroller.tileSize <= 8 ? (x >>> TileScroller.tileShift) - 1 : x >>> TileScroller.tileShift;
        for (int ty = startTy; ty < startTy + 2; ty++) {
            for (int tx = startTx; tx < startTx + 3; tx++) {
                // Overlay layer set for this tile
                if (TileScroller.mapData[3][ty][tx] != 0) {
                    // Layer 0 is drawn first, then layer 1 over it, at the tile's screen position;
                    // as this is the last step of paint, these tiles also hide any part of the bar
                    // or marker they overlap.
                    g.drawImage(TileScroller.tileImages[TileScroller.mapData[0][ty][tx]], (tx << TileScroller.tileShift) - Camera.zone.offsetX,
                            (ty << TileScroller.tileShift) - Camera.zone.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(TileScroller.tileImages[TileScroller.mapData[1][ty][tx]], (tx << TileScroller.tileShift) - Camera.zone.offsetX,
                            (ty << TileScroller.tileShift) - Camera.zone.offsetY, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}
