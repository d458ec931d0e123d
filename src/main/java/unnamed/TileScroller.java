package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The tile map of the current scene and the camera over it. mapData is [layer][row][col]: layer 0
 * ground, 1 upper tiles, 2 collision (0 = free), 3 foreground flag.
 */
public class TileScroller {
  public static short[][][] mapData;
  public static Image[] tileImages;
  public static int tileSize = 16;
  public static int tileShift = 4;
  // The camera cannot scroll further down, left, up or right (direction bits 1, 2, 4, 8).
  public static boolean atBottomEdge;
  public static boolean atLeftEdge;
  public static boolean atTopEdge;
  public static boolean atRightEdge;
  public int offsetX;
  public int offsetY;
  private int viewWidth;
  private int viewHeight;
  private int mapWidth;
  private int mapHeight;

  /**
   * The file holds three unsigned bytes (layers, rows, columns), then every cell as a big-endian
   * short, layer by layer, row by row.
   */
  public final void loadLevel(String path) {
    try {
      DataInputStream in = new DataInputStream(getClass().getResourceAsStream(path));
      int layers = in.readUnsignedByte();
      int rows = in.readUnsignedByte();
      int cols = in.readUnsignedByte();
      mapData = new short[layers][rows][cols];
      for (int layer = 0; layer < layers; layer++) {
        for (int row = 0; row < rows; row++) {
          for (int col = 0; col < cols; col++) {
            mapData[layer][row][col] = in.readShort();
          }
        }
      }
      in.close();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  public final void reset() {
    this.mapHeight = mapData[0].length << tileShift;
    this.mapWidth = mapData[0][0].length << tileShift;
    this.offsetX = 0;
    this.offsetY = 0;
    atBottomEdge = false;
    atLeftEdge = false;
    atTopEdge = false;
    atRightEdge = false;
  }

  public final void setViewport(int width, int height) {
    this.viewWidth = width;
    this.viewHeight = height;
  }

  // row is the top tile row and col the left tile column of the view
  public final void setCamera(int row, int col) {
    this.offsetY = row << tileShift;
    this.offsetX = col << tileShift;
    this.clamp();
  }

  public final void paint(Graphics g) {
    int lastRow = (this.offsetY + this.viewHeight - 1) >> tileShift;
    int lastCol = (this.offsetX + this.viewWidth - 1) >> tileShift;
    if (lastRow >= mapData[0].length) {
      lastRow = mapData[0].length - 1;
    }
    if (lastCol >= mapData[0][0].length) {
      lastCol = mapData[0][0].length - 1;
    }

    for (int row = this.offsetY >> tileShift; row <= lastRow; row++) {
      for (int col = this.offsetX >> tileShift; col <= lastCol; col++) {
        g.drawImage(tileImages[mapData[0][row][col]], (col << tileShift) - this.offsetX, (row << tileShift) - this.offsetY, 20);
        if (mapData[1][row][col] != 0) {
          g.drawImage(tileImages[mapData[1][row][col]], (col << tileShift) - this.offsetX, (row << tileShift) - this.offsetY, 20);
        }
      }
    }
  }

  /**
   * Returns how far the sprite may move toward dirBit (1 down, 2 left, 4 up, 8 right), at most the
   * current speed, then scrolls so that it stays inside the bound margins of the view.
   */
  public final int stepSize(int dirBit, MovableSprite m) {
    int step = this.freeStep(dirBit, m);
    int x = m.x + (dirBit == 8 ? step : dirBit == 2 ? -step : 0);
    int y = m.y + (dirBit == 1 ? step : dirBit == 4 ? -step : 0);

    // Screen window for the left edge and for the feet; an empty window centres the sprite.
    int low = m.leftBound;
    int high = this.viewWidth - m.rightBound - m.width;
    if (low > high) {
      this.offsetX = x - (low + high) / 2;
    } else if (x - this.offsetX < low) {
      this.offsetX = x - low;
    } else if (x - this.offsetX > high) {
      this.offsetX = x - high;
    }

    low = m.upperBound;
    high = this.viewHeight - m.lowerBound;
    if (low > high) {
      this.offsetY = y - (low + high) / 2;
    } else if (y - this.offsetY < low) {
      this.offsetY = y - low;
    } else if (y - this.offsetY > high) {
      this.offsetY = y - high;
    }

    this.clamp();
    return step;
  }

  public final int probe(int dirBit) {
    return this.freeStep(dirBit, SceneManager.scene);
  }

  // The largest step up to the speed for which the box [x, x+width) by [y-height, y] stays free
  // in layer 2 and inside the map
  private int freeStep(int dirBit, MovableSprite m) {
    int step = (dirBit == 1 || dirBit == 4) ? GameState.cursorY : GameState.cursorX;
    for (; step > 0; step--) {
      int left = m.x + (dirBit == 8 ? step : dirBit == 2 ? -step : 0);
      int bottom = m.y + (dirBit == 1 ? step : dirBit == 4 ? -step : 0);
      if (left < 0 || bottom - m.height < 0 || left + m.width > this.mapWidth || bottom >= this.mapHeight) {
        continue;
      }

      boolean free = true;
      for (int row = (bottom - m.height) >> tileShift; row <= bottom >> tileShift; row++) {
        for (int col = left >> tileShift; col <= (left + m.width - 1) >> tileShift; col++) {
          if (mapData[2][row][col] != 0) {
            free = false;
          }
        }
      }
      if (free) {
        break;
      }
    }
    return step;
  }

  private void clamp() {
    int maxX = this.mapWidth - this.viewWidth;
    int maxY = this.mapHeight - this.viewHeight;
    if (this.offsetX > maxX) {
      this.offsetX = maxX;
    }
    if (this.offsetX < 0) {
      this.offsetX = 0;
    }
    if (this.offsetY > maxY) {
      this.offsetY = maxY;
    }
    if (this.offsetY < 0) {
      this.offsetY = 0;
    }
    atBottomEdge = this.offsetY >= maxY;
    atLeftEdge = this.offsetX == 0;
    atTopEdge = this.offsetY == 0;
    atRightEdge = this.offsetX >= maxX;
  }
}
