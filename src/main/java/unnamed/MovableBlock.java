/*
 * A rectangular map object the player can bump into. checkCollision probes the player's position 4
 * pixels in a direction against the left/top/right/bottom box. For pushable blocks it also shifts
 * the block sideways, keeping tile layer 2 and the camera's item table in step. paint draws the
 * block image plus overlay animations for the armed, moving and animated flags, each stepping
 * every third tick. The armed and animated cycles call the scene's handleKey with soundId when
 * they wrap while the player stands inside the box. getNext and setNext link blocks into a
 * listener chain.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovableBlock implements Focusable {
  public static Focusable defaultListener;
  public Focusable nextListener;
  public Focusable listener;
  public Image image;
  public boolean visible;
  public boolean solid;
  private boolean armed;
  private boolean moving;
  public boolean animated;
  public boolean canPush;
  public boolean triggered;
  public int id;
  /**
   * Returned by getValue. Starts at y and is shifted by adjustDrawY or trigger.
   */
  public int drawY;
  /**
   * One frame index shared by all three overlay animations, so each mode advances and resets the
   * same counter.
   */
  public int frame;
  /**
   * Passed to the scene's handleKey when an armed or animated cycle wraps; 10 unless changed.
   */
  public int soundId;
  public int x;
  public int y;
  /**
   * left, top, right and bottom bound the box in map coordinates. All tests against them are
   * strict, so a point on an edge is outside.
   */
  public int left;
  public int top;
  public int right;
  public int bottom;

  public MovableBlock(int id, int x, int y, int left, int top, int right, int bottom, Image image,
      boolean canPush, boolean solid) {
    this.id = id;
    this.x = x;
    this.y = y;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.image = image;
    this.canPush = canPush;
    this.solid = solid;
    this.visible = true;
    this.soundId = 10;
    this.drawY = y;
  }

  /**
   * Variant 0 gives y-16, 1 gives y-8 and 2 gives y+8; any other variant keeps drawY. For y 100
   * and variant 1, drawY becomes 92. It also starts sequence 48 at a random frame and sets moving.
   */
  public final void adjustDrawY(int variant) {
    this.frame = GameState.randomIndex(SceneManager.scene.animFrames[48].length);
    if (variant == 0) {
      this.drawY = this.y - 16;
    } else if (variant == 1) {
      this.drawY = this.y - 8;
    } else if (variant == 2) {
      this.drawY = this.y + 8;
    }
    this.moving = true;
  }

  public final void trigger() {
    this.triggered = true;
    // For y 100, drawY becomes 140.
    this.drawY = this.y + 40;
  }

  public final void activate() {
    this.armed = true;
    // Starts sequence 51 at a random frame, so several armed blocks need not animate in step.
    this.frame = GameState.randomIndex(SceneManager.scene.animFrames[51].length);
  }

  public final Focusable getNext() {
    return this.nextListener;
  }

  public final void setNext(Focusable next) {
    this.nextListener = next;
  }

  /**
   * Direction 1 moves right and 3 moves left; 0, 2 and any other value change nothing. Each
   * currentTable row holds an x, an item index and three (row, col) pairs into layer 2. First,
   * rows matching the old x show their item and put 457 back in their three cells. The block then
   * moves one tile if the neighbouring tile in layer 2 is 0, or jumps two tiles the other way if
   * it is not. Last, rows matching the new x hide their item and clear their cells to 0.
   */
  private void pushBlock(int dir) {
    switch (dir) {
      case 0:
        break;
      case 1:
        for (int i = 0; i < Camera.currentTable.length; i++) {
          if (Camera.currentTable[i][0] == this.x) {
            Camera.items[Camera.currentTable[i][1]].visible = true;
            TileScroller.mapData[2][Camera.currentTable[i][2]][Camera.currentTable[i][3]] = 457;
            TileScroller.mapData[2][Camera.currentTable[i][4]][Camera.currentTable[i][5]] = 457;
            TileScroller.mapData[2][Camera.currentTable[i][6]][Camera.currentTable[i][7]] = 457;
          }
        }

        // Example with tileSize 16 and x 64: column 5 is checked. If it is 0, x becomes 80;
        // otherwise x becomes 32. left and right shift by the same amount, so the box stays
        // aligned with x.
        if (TileScroller.mapData[2][this.y / TileScroller.tileSize][this.x / TileScroller.tileSize + 1] == 0) {
          this.x += TileScroller.tileSize;
          this.left += TileScroller.tileSize;
          this.right += TileScroller.tileSize;
        } else {
          this.x -= TileScroller.tileSize * 2;
          this.left -= TileScroller.tileSize * 2;
          this.right -= TileScroller.tileSize * 2;
        }

        for (int j = 0; j < Camera.currentTable.length; j++) {
          if (Camera.currentTable[j][0] == this.x) {
            Camera.items[Camera.currentTable[j][1]].visible = false;
            TileScroller.mapData[2][Camera.currentTable[j][2]][Camera.currentTable[j][3]] = 0;
            TileScroller.mapData[2][Camera.currentTable[j][4]][Camera.currentTable[j][5]] = 0;
            TileScroller.mapData[2][Camera.currentTable[j][6]][Camera.currentTable[j][7]] = 0;
          }
        }
        break;
      default:
        if (dir != 3) {
          return;
        }

        for (int i = 0; i < Camera.currentTable.length; i++) {
          if (Camera.currentTable[i][0] == this.x) {
            Camera.items[Camera.currentTable[i][1]].visible = true;
            TileScroller.mapData[2][Camera.currentTable[i][2]][Camera.currentTable[i][3]] = 457;
            TileScroller.mapData[2][Camera.currentTable[i][4]][Camera.currentTable[i][5]] = 457;
            TileScroller.mapData[2][Camera.currentTable[i][6]][Camera.currentTable[i][7]] = 457;
          }
        }

        if (TileScroller.mapData[2][this.y / TileScroller.tileSize][this.x / TileScroller.tileSize - 1] == 0) {
          this.x -= TileScroller.tileSize;
          this.left -= TileScroller.tileSize;
          this.right -= TileScroller.tileSize;
        } else {
          this.x += TileScroller.tileSize * 2;
          this.left += TileScroller.tileSize * 2;
          this.right += TileScroller.tileSize * 2;
        }

        for (int j = 0; j < Camera.currentTable.length; j++) {
          if (Camera.currentTable[j][0] == this.x) {
            Camera.items[Camera.currentTable[j][1]].visible = false;
            TileScroller.mapData[2][Camera.currentTable[j][2]][Camera.currentTable[j][3]] = 0;
            TileScroller.mapData[2][Camera.currentTable[j][4]][Camera.currentTable[j][5]] = 0;
            TileScroller.mapData[2][Camera.currentTable[j][6]][Camera.currentTable[j][7]] = 0;
          }
        }
        break;
    }
  }

  public final void handleKey(int keyCode) {
  }

  public final void setSelected(boolean selected) {
  }

  private boolean isPlayerInside() {
    return SceneManager.scene.x > this.left && SceneManager.scene.x < this.right
        && SceneManager.scene.y < this.bottom && SceneManager.scene.y > this.top;
  }

  public final void paint(Graphics g) {
    if (this.visible) {
      if (this.image != null) {
        // Anchor 36 is BOTTOM|LEFT, so (x, y) is the image's bottom-left corner. The camera offset
        // converts map coordinates to screen coordinates.
        g.drawImage(this.image, this.x - Camera.zone.offsetX, this.y - Camera.zone.offsetY, 36);
      }

      if (this.armed) {
        // Advances the frame before drawing, and only when lastTick is a multiple of 3. On
        // wrapping past the last frame it resets to 0 and fires soundId, but only if the player is
        // inside and the scene is not finished.
        if (GameState.lastTick % 3L == 0L) {
          this.frame++;
          if (this.frame >= SceneManager.scene.animFrames[51].length) {
            this.frame = 0;
            if (this.isPlayerInside() && !SceneManager.scene.finished) {
              SceneManager.scene.handleKey(this.soundId);
            }
          }
        }

        if (this.frame < SceneManager.scene.animFrames[51].length) {
          // animFrames[51][frame][0] selects an animationTable entry whose rows from index 2 on
          // are parts. Each part holds a frameTable index in [0] and an x/y offset in [2] and [3].
          // The frameTable row gives the source x, y, width and height in [1] to [4]. Parts draw
          // with a TOP|LEFT anchor (20).
          for (int i = 2; i < SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]].length; i++) {
            g.drawRegion(
                SceneManager.scene.spriteSheet,
                SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]][i][0]][1],
                SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]][i][0]][2],
                SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]][i][0]][3],
                SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]][i][0]][4],
                0,
                this.x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]][i][2] - Camera.zone.offsetX,
                this.y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[51][this.frame][0]][i][3] - Camera.zone.offsetY,
                20);
          }
        }
      }

      // Draws the current frame first and then advances it, the reverse of the armed order. This
      // cycle loops without firing any event.
      if (this.moving) {
        for (int i = 2; i < SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]].length; i++) {
          g.drawRegion(
              SceneManager.scene.spriteSheet,
              SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]][i][0]][1],
              SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]][i][0]][2],
              SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]][i][0]][3],
              SceneManager.scene.frameTable[SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]][i][0]][4],
              0,
              this.x + SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]][i][2] - Camera.zone.offsetX,
              this.y + SceneManager.scene.animationTable[SceneManager.scene.animFrames[48][this.frame][0]][i][3] - Camera.zone.offsetY,
              20);
        }

        if (GameState.lastTick % 3L == 0L) {
          this.frame++;
          if (this.frame >= SceneManager.scene.animFrames[48].length) {
            this.frame = 0;
          }
        }
      }

      // Reads its frames from the dialog panel's sprite data, sequence 4, instead of the scene's.
      if (this.animated) {
        if (GameState.lastTick % 3L == 0L) {
          this.frame++;
          // This mode uses a fixed cycle of 13 frames, 0–12. Frames missing from sequences[4]
          // are skipped when drawing.
          if (this.frame > 12) {
            this.frame = 0;
            if (this.isPlayerInside() && !SceneManager.scene.finished) {
              SceneManager.scene.handleKey(this.soundId);
            }
          }
        }

        if (this.frame < SceneManager.dialogPanel.sequences[4].length) {
          for (int i = 2; i < SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]].length; i++) {
            g.drawRegion(
                SceneManager.dialogPanel.sprite,
                SceneManager.dialogPanel.regions[SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]][i][0]][1],
                SceneManager.dialogPanel.regions[SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]][i][0]][2],
                SceneManager.dialogPanel.regions[SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]][i][0]][3],
                SceneManager.dialogPanel.regions[SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]][i][0]][4],
                0,
                this.x + SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]][i][2] - Camera.zone.offsetX,
                this.y + SceneManager.dialogPanel.frames[SceneManager.dialogPanel.sequences[4][this.frame][0]][i][3] - Camera.zone.offsetY,
                20);
          }
        }
      }
    }
  }

  public final int getValue() {
    return this.drawY;
  }

  /**
   * The probe point is the player's position moved 4 pixels: direction 0 toward lower y, 1 toward
   * higher x, 2 toward higher y and 3 toward lower x. Only directions 1 and 3 push. A hit returns
   * true whether or not the block moved. Example: left 32, right 48, player x 30 facing 1 gives a
   * probe at 34, which is inside the box.
   */
  public final boolean checkCollision(int dir) {
    switch (dir) {
      case 0:
        if (SceneManager.scene.x > this.left && SceneManager.scene.x < this.right
            && SceneManager.scene.y - 4 < this.bottom && SceneManager.scene.y - 4 > this.top) {
          return true;
        }
        break;
      case 1:
        if (SceneManager.scene.y > this.top && SceneManager.scene.y < this.bottom
            && SceneManager.scene.x + 4 > this.left && SceneManager.scene.x + 4 < this.right) {
          if (this.canPush) {
            this.pushBlock(1);
          }
          return true;
        }
        break;
      case 2:
        if (SceneManager.scene.x > this.left && SceneManager.scene.x < this.right
            && SceneManager.scene.y + 4 < this.bottom && SceneManager.scene.y + 4 > this.top) {
          return true;
        }
        break;
      case 3:
        if (SceneManager.scene.y > this.top && SceneManager.scene.y < this.bottom
            && SceneManager.scene.x - 4 < this.right && SceneManager.scene.x - 4 > this.left) {
          if (this.canPush) {
            this.pushBlock(3);
          }
          return true;
        }
        break;
    }
    return false;
  }
}
