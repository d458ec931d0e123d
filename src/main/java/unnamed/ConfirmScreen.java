/*
 * Paints a confirm page: an image plus OK and back labels over the walls. Showing it sets
 * currentPanel to 4. clearFocus hides it, shows screens[6] and sets sceneState to 30.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ConfirmScreen extends NodeMap
{

	public ConfirmScreen()
	{
		super(0, 0, GameState.screenWidth, GameState.screenHeight);
	}

	public final void paint(Graphics g) {
		if (visible) {
			LogoCanvas.gameWorld.paintWalls(g);
			g.setColor(0x000000);
			// The BOTTOM | HCENTER anchor hangs the image just above y 56, centred horizontally.
			g.drawImage(LogoCanvas.gameWorld.virusTheoryImage, GameState.centerX, 56, Graphics.BOTTOM | Graphics.HCENTER);
			g.setColor(0x000000);
			g.setFont(GameState.smallFont);
			g.drawString("确定", Config.okX, Config.buttonY, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("返回", Config.backX, Config.buttonY, Graphics.BOTTOM | Graphics.RIGHT);
			super.paint(g);
		}
	}

	public final void clearFocus() {
		setVisible(false);
		LogoCanvas.gameWorld.screens[6].setVisible(true);
		Config.sceneState = 30;
	}

	public final void setVisible(boolean v) {
		super.setVisible(v);
		if (v) {
			// currentPanel is set before the full-version branch, so both builds set it.
			LogoCanvas.gameWorld.currentPanel = 4;
			// In the full version only actor 4 is enabled while findFocus runs, so focus lands on it.
			// All actors are re-enabled afterwards.
			if (Config.fullVersion) {
				for (int i = 0; i < LogoCanvas.gameWorld.pauseButtons.length; i++) {
					LogoCanvas.gameWorld.pauseButtons[i].enabled = false;
					LogoCanvas.gameWorld.pauseButtons[i].selected = false;
				}

				LogoCanvas.gameWorld.pauseButtons[4].enabled = true;
				LogoCanvas.gameWorld.pauseButtons[4].selected = true;
				findFocus();
				// Every actor ends both enabled and selected, whatever state it had before the
				// screen was shown.
				for (int i = 0; i < LogoCanvas.gameWorld.pauseButtons.length; i++) {
					LogoCanvas.gameWorld.pauseButtons[i].enabled = true;
					LogoCanvas.gameWorld.pauseButtons[i].selected = true;
				}

				return;
			}
		}
	}
}
