package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu: the title over the walls, the main-menu buttons and the OK label.
 */
public final class ConfirmDialog extends NodeMap
{

	public ConfirmDialog()
	{
		super(0, 0, GameState.screenWidth, GameState.screenHeight);
	}

	public final void paint(Graphics g) {
		if (visible) {
			LogoCanvas.gameWorld.paintWalls(g);
			g.setColor(0x000000);
			g.drawImage(LogoCanvas.gameWorld.virusTheoryImage, GameState.centerX, 56, Graphics.BOTTOM | Graphics.HCENTER);
			g.setFont(GameState.smallFont);
			g.drawString("确定", Config.okX, Config.buttonY, Graphics.BOTTOM | Graphics.LEFT);
			super.paint(g);
		}
	}

	public final void setVisible(boolean v) {
		super.setVisible(v);
		// Showing the main menu marks it as current panel 0.
		if (v) {
			LogoCanvas.gameWorld.currentPanel = 0;
		}
	}
}
