/*
 * A map zone that holds its MovableBlock list. refresh runs the event of the first visible block
 * hit in the player's current column direction. checkBlock returns the id of the first visible
 * solid block hit in a given direction, or 0 when none is hit. loadUsedTiles trims the shared tile
 * image cache to the tiles the map references.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class TriggerZone extends TileScroller {
  public int zoneId;
  public MovableBlock[] blocks;
  public int level;

  public final void moveLeft() {
    // Both cursor coordinates take the zone's level value.
    GameState.cursorX = this.level;
    GameState.cursorY = this.level;
  }

  // keeps only the tile images the current map uses, loading missing ones
  public static void loadUsedTiles() {
    // Indexed by tile value, so every value stored in mapData must be below 466.
    boolean[] flags = new boolean[466];

    for (int row = 0; row < mapData.length; row++) {
      for (int col = 0; col < mapData[0].length; col++) {
        for (int layer = 0; layer < mapData[0][0].length; layer++) {
          if (!flags[mapData[row][col][layer]]) {
            flags[mapData[row][col][layer]] = true;
          }
        }
      }
    }

    // Unused images are released before any new ones are loaded.
    for (int i = 0; i < tileImages.length; i++) {
      if (!flags[i]) {
        tileImages[i] = null;
      }
    }

    try {
      for (int i = 0; i < tileImages.length; i++) {
        if (flags[i] && tileImages[i] == null) {
          // Tile 12, for example, loads "/tilemap/12.png".
          tileImages[i] = Image.createImage(new StringBuffer("/tilemap/").append(i).append(".png").toString());
        }
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  public final boolean refresh() {
    // Nothing fires while the scene is finished. The first visible block hit runs its event;
    // checkCollision may also push it.
    if (this.blocks != null && !SceneManager.scene.finished) {
      for (int i = 0; i < this.blocks.length; i++) {
        if (this.blocks[i].visible && this.blocks[i].checkCollision(SceneManager.scene.column)) {
          LogoCanvas.gameWorld.runEvent(this.blocks[i].id);
          return true;
        }
      }
    }
    return false;
  }

  public final int checkBlock(int direction) {
    if (this.blocks != null) {
      for (int i = 0; i < this.blocks.length; i++) {
        if (this.blocks[i].visible && this.blocks[i].solid && this.blocks[i].checkCollision(direction)) {
          return this.blocks[i].id;
        }
      }
    }
    // 0 means no visible solid block was hit.
    return 0;
  }
}
