/*
 * Shows wrapped text scrolling upward inside a clipped band, over the walls backdrop. setLines
 * must run before painting so that lines and lineCountHolder hold the wrapped text. Each paint
 * moves the text up one pixel and restarts it below the band once the last line has passed above
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen2 extends NodeMap {
  private static String[] lines;
  private static int lineStartX = 30;
  private static int lineStartY = 180;
  /**
   * The bottom limit passed is twice the screen height.
   */
  private static int textBottom = GameState.screenHeight * 2;
  /**
   * paint reads element 0 as the number of wrapped lines.
   */
  private static int[] lineCountHolder = new int[2];
  private static int lineHeight = 28;
  private int clipBottom;
  private int clipY;
  private int clipHeight;
  private int scrollY;

  public ScrollTextScreen2() {
    super(0, 0, GameState.screenWidth, GameState.screenHeight);
    this.clipBottom = GameState.screenHeight - 28;
    this.clipY = lineStartY;
    this.clipHeight = this.clipBottom - lineStartY;
    // Starting at clipHeight puts the first line just under the band. With screenHeight 320,
    // clipBottom is 292, clipHeight is 112, and the first line is drawn at y 292.
    this.scrollY = this.clipHeight;
  }

  public static void setLines(String[] textLines) {
    lines = null;
    // Leaves room for up to 20 wrapped lines per input line.
    lines = new String[textLines.length * 20];
    GameController.wrapText(textLines, lines, lineCountHolder, lineStartX, textBottom, lineStartY, lineHeight);
  }

  public final void paint(Graphics graphics) {
    if (this.visible) {
      LogoCanvas.gameWorld.paintWalls(graphics);
      graphics.setColor(0);
      graphics.setFont(GameState.smallFont);

      this.scrollY--;
      // Restarts once every line is above the band. With 10 lines, that happens when scrollY drops
      // below -280.
      if (this.scrollY < -lineCountHolder[0] * lineHeight) {
        this.scrollY = this.clipHeight;
      }

      graphics.setClip(0, this.clipY, GameState.screenWidth, this.clipHeight);
      for (int i = 0; i < lineCountHolder[0]; i++) {
        graphics.drawString(lines[i], lineStartX, lineHeight * i + lineStartY + this.scrollY, 36);
      }
      // The clip is reset so the button labels and children below are not cut off.
      graphics.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);

      graphics.drawString("确定", Config.okX, Config.buttonY, 36);
      graphics.drawString("返回", Config.backX, Config.buttonY, 40);
      super.paint(graphics);
    }
  }

  public final void clearFocus() {
    // Leaves only in the full version, while this screen is navEnabled.
    if (Config.fullVersion && this.navEnabled) {
      this.setVisible(false);
      LogoCanvas.gameWorld.screens[4].setVisible(true);
    }
  }

  public final void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      // Marks panel 11 as current whenever this screen is shown.
      LogoCanvas.gameWorld.currentPanel = 11;
    }
  }
}
