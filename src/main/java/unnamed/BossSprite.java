/*
 * Runs one boss enemy. It walks left and right above the player, fires a falling shot and an aimed
 * bolt, and draws itself, both projectiles and a health bar from one sprite image. loadImage must
 * run before update, paint or die, because the constructor leaves the shot and bolt arrays null.
 * Each tick, update moves the boss, steps its animation and projectiles, and tests them against
 * SceneManager.scene, calling scene.handleKey(10) on a hit. Damage comes in through handleKey.
 * When health runs out, die freezes the boss in its defeated pose and saves or restores its
 * position in Config.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossSprite extends Bounds implements Focusable {
    /**
     * Link to the following Focusable in the chain; it is read and written only by getNext and
     * setNext.
     */
    private Focusable next;
    public boolean showHealth;
    /**
     * Falling shot: [0] active flag, [1] step in sequence 3, [2] x, [3] y.
     */
    public int[] shot;
    public Image image;
    public boolean defeated;
    /**
     * Update counter that drives animation timing, attack timing and the hurt blink.
     */
    public int tick;
    /**
     * Index into sequences: 0 while fighting, 1 once defeated.
     */
    public int state;
    public int frame;

    // animations: each step starts with a frame index
    private byte[][][] sequences;
    // source rectangles in the image; entries 1-4 are x, y, width, height
    private short[][] regions;
    // frames; parts from index 2 on are {region, -, dx, dy}
    private byte[][][] frames;

    public int health;
    public boolean hurt;
    public int hitTick;
    /**
     * Signed pixels added to x on each update.
     */
    public int direction;
    /**
     * Aimed bolt: [0] active flag, [1] step in sequence 2, [2] x, [3] y, [4] target x, [5] target
     * y.
     */
    public int[] bolt;

    public final void loadImage() {
        bolt = new int[6];
        shot = new int[4];
        try {
            image = Image.createImage("/boss/boss2.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // From 1000, the first multiple of 64 reached is 1024, which is also a multiple of 128, so
        // the first attack is a bolt after 24 updates.
        tick = 1000;
        state = 0;
        frame = 0;
    }

    private void fireBolt() {
        bolt[0] = 1;
        bolt[1] = GameState.randomIndex(4);
        bolt[2] = x;
        bolt[3] = y;
        // In these cases (the boss on the player, or the bolt starting on the point it aims at) the
        // bolt is marked active but keeps its previous target.
        if (x==SceneManager.scene.x&&y==SceneManager.scene.y||x==SceneManager.scene.x+8&&y==SceneManager.scene.y-20) {
            // The second condition is exactly the case where dx and dy below would both be 0, so
            // returning here keeps dist out of the divisor.
            SceneManager.scene.handleKey(10);
            return;
        }
        // Aim at the player: target a point 320 pixels away along that line, using fixed point math
        int dx = (SceneManager.scene.x+8-bolt[2]);
        int dy = (SceneManager.scene.y-20-bolt[3]);
        // Example: dx 30 and dy 40 give 2500 and a dist of 50, so the target is 192 right and 256
        // down, 320 pixels from the start.
        int dist = FixedMath.toInt(FixedMath.sqrtAuto(FixedMath.toFixed(dx*dx+dy*dy)));
        bolt[4] = (dx*320/dist)+bolt[2];
        bolt[5] = (dy*320/dist)+bolt[3];
    }

    private void move() {
        // Check collision with player, damage on contact
        if (y+42>SceneManager.scene.y&&x-20<SceneManager.scene.x+9&&x+20>SceneManager.scene.x+9&&!SceneManager.scene.finished) {
            SceneManager.scene.handleKey(10);
        }
        x+=direction;
        // Every 8 ticks the direction may randomly reverse
        if (GameState.lastTick%8==0&&GameState.randomIndex(2)>0) {
            direction=-direction;
        }
        // Clamping leaves direction unchanged, so the boss stays pinned at 46 or 200 until a
        // random flip turns it back.
        if (x<46) x=46; else if (x>200) x=200;
    }

    private void spawnShot() {
        // Restarts the shot at step 0, 20 pixels below the boss, even if a shot is already active.
        for (int i=0; i<12; i++) {
            shot[0]=1;
            shot[1]=0;
            shot[2]=x;
            shot[3]=y+20;
        }
    }

    public final void paint(Graphics g) {
        if (defeated) {
            // Each part takes its source rectangle from regions and is placed at the position plus
            // the part offset, minus the camera offset. After defeat it is drawn without blinking
            // and with no shot.
            for (int i=2; i<frames[sequences[state][frame][0]].length; i++) {
                g.drawRegion(image, regions[frames[sequences[state][frame][0]][i][0]][1], regions[frames[sequences[state][frame][0]][i][0]][2], regions[frames[sequences[state][frame][0]][i][0]][3], regions[frames[sequences[state][frame][0]][i][0]][4], 0, x+frames[sequences[state][frame][0]][i][2]-Camera.zone.offsetX, y+frames[sequences[state][frame][0]][i][3]-Camera.zone.offsetY, g.TOP|g.LEFT);
            }
        } else {
            // While hurt, the boss is drawn only on odd ticks, so it blinks.
            if (!hurt||tick%2!=0) {
                for (int i=2; i<frames[sequences[state][frame][0]].length; i++) {
                    g.drawRegion(image, regions[frames[sequences[state][frame][0]][i][0]][1], regions[frames[sequences[state][frame][0]][i][0]][2], regions[frames[sequences[state][frame][0]][i][0]][3], regions[frames[sequences[state][frame][0]][i][0]][4], 0, x+frames[sequences[state][frame][0]][i][2]-Camera.zone.offsetX, y+frames[sequences[state][frame][0]][i][3]-Camera.zone.offsetY, g.TOP|g.LEFT);
                }
            }
            if (shot[0]!=0) {
                for (int i=2; i<frames[sequences[3][shot[1]][0]].length; i++) {
                    g.drawRegion(image, regions[frames[sequences[3][shot[1]][0]][i][0]][1], regions[frames[sequences[3][shot[1]][0]][i][0]][2], regions[frames[sequences[3][shot[1]][0]][i][0]][3], regions[frames[sequences[3][shot[1]][0]][i][0]][4], 0, shot[2]+frames[sequences[3][shot[1]][0]][i][2]-Camera.zone.offsetX, shot[3]+frames[sequences[3][shot[1]][0]][i][3]-Camera.zone.offsetY, g.TOP|g.LEFT);
                }
            }
        }
        // The bolt is drawn whether or not the boss is defeated. It is centred on its point, and
        // the part offsets are not used.
        if (bolt[0]!=0) {
            for (int i=2; i<frames[sequences[2][bolt[1]][0]].length; i++) {
                g.drawRegion(image, regions[frames[sequences[2][bolt[1]][0]][i][0]][1], regions[frames[sequences[2][bolt[1]][0]][i][0]][2], regions[frames[sequences[2][bolt[1]][0]][i][0]][3], regions[frames[sequences[2][bolt[1]][0]][i][0]][4], 0, bolt[2]-Camera.zone.offsetX, bolt[3]-Camera.zone.offsetY, g.HCENTER|g.VCENTER);
            }
        }
        if (showHealth) {
            g.setColor(0xff0000);
            // Two pixels per health point: 30 at full health 15, and 14 at health 7.
            g.fillRect(x-Camera.zone.offsetX-14, y-Camera.zone.offsetY-28, 30*health/15, 3);
            // The scene's marker animation advances here, on even lastTick values, so its speed
            // depends on how often paint runs.
            if (GameState.lastTick%2==0) {
                SceneManager.scene.animIndex++;
                if (SceneManager.scene.animIndex>=SceneManager.scene.animFrames[52].length) {
                    SceneManager.scene.animIndex=0;
                }
            }
            // Draws that marker frame from the scene's own sprite sheet, 12 pixels left of and 24
            // below the boss position.
            for (int i=2; i<SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]].length; i++) {
                g.drawRegion(SceneManager.scene.spriteSheet, SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][1], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][2], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][3], SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][0]][4], 0, x+SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][2]-Camera.zone.offsetX-12, y+SceneManager.scene.animationTable[SceneManager.scene.animFrames[52][SceneManager.scene.animIndex][0]][i][3]-Camera.zone.offsetY+24, g.TOP|g.LEFT);
            }
        }
    }

    public final Focusable getNext() {
        return next;
    }
    
    public final int getValue() {
        if (!defeated) {
            return y+24;
        } else {
            return 0;
        }
    }
    
    public final void setSelected(boolean selected) {
        // Selection shows the health bar; die hides it again.
        showHealth = selected;
    }
    
    public final void setNext(Focusable focus) {
        next = focus;
    }

    public BossSprite() {
        // Starts at 160,40, moving 4 pixels per update, with the 15 health that the bar scales to
        // 30 pixels.
        x = 160;
        y = 40;
        width=79;
        height=54;
        health = 15;
        direction = 4;
        regions = new short[][] {
            new short[] {0,19,0,18,27}, //0
            new short[] {0,56,0,14,31}, //1
            new short[] {0,70,0,19,33}, //2
            new short[] {0,91,1,11,11}, //3
            new short[] {0,90,13,12,13}, //4
            new short[] {0,0,0,19,27}, //5
            new short[] {0,0,28,16,10}, //6
            new short[] {0,16,27,16,11}, //7
            new short[] {0,0,38,26,14}, //8
            new short[] {0,0,52,27,15}, //9
            new short[] {0,27,38,17,32}, //10
            new short[] {0,37,0,19,33}, //11
            new short[] {0,44,33,49,32}, //12
            new short[] {0,0,67,35,40}, //13
            new short[] {0,36,70,15,27}, //14
            new short[] {0,51,65,43,20}, //15
            new short[] {0,35,97,24,12}, //16
            new short[] {0,59,85,43,24}, //17
            new short[] {0,0,109,65,25}, //18
            new short[] {0,65,109,16,16}, //19
            new short[] {0,81,110,16,14}, //20
            new short[] {0,81,125,17,9}, //21
        };
        // Parts 0 and 1 of every frame are empty arrays that paint skips.
        frames = new byte[][][] {
            new byte[][] {new byte[4], new byte[4], new byte[] {12,0,-24,-16}, }, // 0
            new byte[][] {new byte[4], new byte[4], new byte[] {13,0,-17,-19}, }, // 1
            new byte[][] {new byte[4], new byte[4], new byte[] {10,0,-9,-15}, new byte[] {9,0,8,-7}, new byte[] {8,0,-35,-6}, }, // 2
            new byte[][] {new byte[4], new byte[4], new byte[] {11,0,-10,-14}, new byte[] {1,0,-24,-31}, new byte[] {14,0,9,-27}, }, // 3
            new byte[][] {new byte[4], new byte[4], new byte[] {11,0,-10,-15}, new byte[] {0,0,9,-26}, new byte[] {5,0,-29,-29}, }, // 4
            new byte[][] {new byte[4], new byte[4], new byte[] {17,0,-22,-12}, new byte[] {4,0,21,-1}, new byte[] {3,0,-33,-1}, new byte[] {21,0,-8,-21}, }, // 5
            new byte[][] {new byte[4], new byte[4], new byte[] {16,0,-12,-6}, }, // 6
            new byte[][] {new byte[4], new byte[4], new byte[] {16,0,-12,-15}, new byte[] {15,0,-21,-6}, }, // 7
            new byte[][] {new byte[4], new byte[4], new byte[] {16,0,-12,-28}, new byte[] {15,0,-22,-19}, new byte[] {18,0,-33,-4}, }, // 8
            new byte[][] {new byte[4], new byte[4], new byte[] {18,0,-33,-13}, }, // 9
            new byte[][] {new byte[4], new byte[4], new byte[] {6,0,-8,-5}, }, // 10
            new byte[][] {new byte[4], new byte[4], new byte[] {7,0,-8,-6}, }, // 11
            new byte[][] {new byte[4], new byte[4], new byte[] {19,0,-8,-9}, }, // 12
            new byte[][] {new byte[4], new byte[4], new byte[] {20,0,-8,-8}, }, // 13
        };
        // Sequence 0 is the fighting loop over frames 0-4, 1 is the single defeated frame, 2 is
        // the bolt and 3 is the shot. Only byte 0 of a step is read.
        sequences = new byte[][][] {
            new byte[][] {new byte[] {0,0,0,1}, new byte[] {1,0,0,1}, new byte[] {2,0,0,1}, new byte[] {3,0,0,1}, new byte[] {4,0,0,1}, },
            new byte[][] {new byte[] {5,0,0,1}, },
            new byte[][] {new byte[] {10,0,0,1}, new byte[] {11,0,0,1}, new byte[] {12,0,0,1}, new byte[] {13,0,0,1},  },
            new byte[][] {new byte[] {6,0,0,1}, new byte[] {7,0,0,1}, new byte[] {8,0,0,1}, new byte[] {9,0,0,1}, },
        };
    }

    public final void die() {
        // On the first defeat, handleKey has not yet set pipeDone, so the position, already moved
        // down 48, is saved. Later calls move the boss back there.
        if (Config.pipeDone) {
            moveTo(Config.boss5X, Config.boss5Y);
        } else {
            Config.boss5X = x;
            Config.boss5Y = y;
        }
        defeated = true;
        showHealth = false;
        // Only the shot is cleared; an active bolt keeps moving in update.
        shot[0] = 0;
        SceneManager.scene.setState(0);
        // update no longer advances frame, so the defeated pose stays fixed.
        state = 1;
        frame = 0;
    }

    public final void handleKey(int damage) {
        health-=damage;
        if (health<=0) {
            // Example: at health 15, a hit of 15 brings it to 0 and lands here.
            y+=48;
            die();
            Config.pipeDone = true;
            // Starts Config.bossSpriteScript in the game world from its first line.
            LogoCanvas.gameWorld.script = Config.bossSpriteScript;
            LogoCanvas.gameWorld.scriptIndex = 0;
            LogoCanvas.gameWorld.showScriptLine();
            if (Config.pipeDone && !Config.roomB) {
                Camera.items[0].visible = true;
            }
            if (Config.pipeDone && !Config.lockerD) {
                Camera.items[1].visible = true;
            }
        } else {
            // A non-lethal hit starts the blink and records its tick.
            hurt = true;
            hitTick = tick;
        }
    }

    public final void update() {
        // Skip movement and animation if defeated
        if (!defeated) {
            move();
            // Tested before tick increments: a hit at tick T is cleared when tick reaches T+5, on
            // the sixth update after it.
            if (hurt&&tick-hitTick>4) {
                hurt=false;
            }
            tick++;
            if (tick%4==0) {
                frame++;
                if (frame>=sequences[state].length) {
                     frame=0;
                }
            }
            // 128 is a multiple of 64, so the else keeps a shot from spawning on bolt ticks, and
            // the attacks alternate every 64 ticks.
            if (tick%128==0) {
                fireBolt();
            } else if (tick%64==0) {
                spawnShot();
            }
        }
        // The shot and bolt run whether or not the boss is defeated.
        if (shot[0]!=0) {
            // The shot's animation steps on every update, not every 4 ticks.
            shot[1]++;
            if (shot[1]>=sequences[3].length) {
                shot[1]=0;
            }
            // Hit box relative to the player: x between scene.x-28 and scene.x+44, y between
            // scene.y-58 and scene.y-32, both exclusive.
            if (shot[2]>SceneManager.scene.x+2-30&&shot[2]<SceneManager.scene.x+14+30&&shot[3]>SceneManager.scene.y-58&&shot[3]<SceneManager.scene.y-32) {
                SceneManager.scene.handleKey(10);
                shot[0]=0;
            } else {
                shot[3]+=6;
            }
            // Falls 6 pixels per update and is removed once y passes 258.
            if (shot[3]+24>282) {
                shot[0]=0;
            }
        }
        if (bolt[0]!=0) {
            bolt[1]++;
            if (bolt[1]>=sequences[2].length) {
                bolt[1]=0;
            }
            if (SceneManager.scene.isInside(bolt[2],bolt[3])) {
                SceneManager.scene.handleKey(10);
                bolt[0] = 0;
            } else {
                // Moves about 6 pixels toward the target. Truncation matters: dx 192 and dy 256
                // (dist 320) give steps of 3 and 4, not 3.6 and 4.8.
                int dx = bolt[4]-bolt[2];
                int dy = bolt[5]-bolt[3];
                int dist = FixedMath.toInt(FixedMath.sqrtAuto(FixedMath.toFixed(dx*dx+dy*dy)));
                bolt[2] += dx*6/dist;
                bolt[3] += dy*6/dist;
            }
            // Removed outside x 16-224 or y 32-282.
            if (bolt[2]<16||bolt[2]>224||bolt[3]<32||bolt[3]>282) {
                bolt[0] = 0;
            }
        }
    }
}
