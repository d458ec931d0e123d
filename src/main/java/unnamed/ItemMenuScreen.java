/*
 * Draws an item-action panel over the walls backdrop: a white box framed by edge images, two
 * soft-key labels, and then whatever the NodeMap base paints on top. clearFocus hides this panel,
 * shows screen 6 again and sets the scene state to 30.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen extends NodeMap {
  public ItemMenuScreen() {
    super(0, 0, GameState.screenWidth, GameState.screenHeight);
  }

  public final void paint(Graphics g) {
    if (this.visible) {
      LogoCanvas.gameWorld.paintWalls(g);

      // Top frame edge: the first 4 rows of the horizontal image, anchored HCENTER|TOP (17) at y
      // 210.
      g.drawRegion(LogoCanvas.gameWorld.descBoxHorizontalImage, 0, 0,
          LogoCanvas.gameWorld.descBoxHorizontalImage.getWidth(), 4, 0,
          GameState.centerX, 210, 17);

      // Bottom frame edge: rows 2 to 5 of the same image, anchored HCENTER|BOTTOM (33) so it ends
      // at y 290.
      g.drawRegion(LogoCanvas.gameWorld.descBoxHorizontalImage, 0, 2,
          LogoCanvas.gameWorld.descBoxHorizontalImage.getWidth(), 4, 0,
          GameState.centerX, 290, 33);

      // Left half of the vertical image, anchored TOP|LEFT (20) at x 13. The right half below is
      // anchored TOP|RIGHT (24) at x 226.
      g.drawRegion(LogoCanvas.gameWorld.descBoxVerticalImage, 0, 0,
          LogoCanvas.gameWorld.descBoxVerticalImage.getWidth() / 2,
          LogoCanvas.gameWorld.descBoxVerticalImage.getHeight(), 0, 13, 210, 20);

      g.drawRegion(LogoCanvas.gameWorld.descBoxVerticalImage,
          LogoCanvas.gameWorld.descBoxVerticalImage.getWidth() / 2, 0,
          LogoCanvas.gameWorld.descBoxVerticalImage.getWidth() / 2,
          LogoCanvas.gameWorld.descBoxVerticalImage.getHeight(), 0, 226, 210, 24);

      g.setColor(16777215);
      // Fills the interior of the frame, x 23 to 217 and y 214 to 286.
      g.fillRect(23, 214, 194, 72);

      g.setColor(0);
      g.setFont(GameState.smallFont);
      // Anchor 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT, so the labels hug the two lower corners.
      g.drawString("使用", Config.okX, Config.buttonY, 36);
      g.drawString("退出", Config.backX, Config.buttonY, 40);

      // Called last so child content draws over the box.
      super.paint(g);
    }
  }

  public final void clearFocus() {
    this.setVisible(false);
    LogoCanvas.gameWorld.screens[6].setVisible(true);
    Config.sceneState = 30;
  }

  /**
   * Showing this panel sets panel 7 and clears the key state.
   */
  public final void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      LogoCanvas.gameWorld.currentPanel = 7;
      GameState.resetKeyState();
    }
  }
}
