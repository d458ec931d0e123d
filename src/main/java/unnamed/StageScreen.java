/*
 * Full-screen panel that paints a head image chosen by its own frameIndex, a bottom strip of
 * background tiles, and a gun image chosen by SceneManager.scene.frameIndex, keeping the ammo bar
 * in step. Showing it sets currentPanel to 6. clearFocus, only when navEnabled, swaps to
 * screens[4] and sets sceneState to 40.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StageScreen extends NodeMap
{

	public int frameIndex;

	public StageScreen()
	{
		super(0, 0, GameState.screenWidth, GameState.screenHeight);
	}

	public final void paint(Graphics g)
	{
		if(visible)
		{
			g.drawImage(LogoCanvas.gameWorld.headImages[frameIndex], 0, GameState.screenHeight, 0x24);
			// This draws eleven copies of the first 16-pixel column of backgroundImage2,
			// bottom-aligned, from x 48 to 208. The second column then fills x 224 to 240.
			for(int i = 3; i < 14; i++)
				g.drawRegion(LogoCanvas.gameWorld.backgroundImage2, 0, 0, 16, LogoCanvas.gameWorld.backgroundImage2.getHeight(), 0, i * 16, GameState.screenHeight, 0x24);

			g.drawRegion(LogoCanvas.gameWorld.backgroundImage2, 16, 0, 16, LogoCanvas.gameWorld.backgroundImage2.getHeight(), 0, 224, GameState.screenHeight, 0x24);
			// Frame values other than 1 and 2 draw no gun and leave the ammo bar alone.
			if(SceneManager.scene.frameIndex == 1)
			{
				// Frame 1 refills the ammo bar to full on every paint.
				LogoCanvas.gameWorld.ammoBar.setValue(LogoCanvas.gameWorld.ammoBar.maxValue);
				g.drawImage(LogoCanvas.gameWorld.gun1Image, 164, 282, 0x14);
			} else
			if(SceneManager.scene.frameIndex == 2)
			{
				g.drawImage(LogoCanvas.gameWorld.gun2Image, 164, 282, 0x14);
				// An ammoSlot of -1 means no slot. The full version never shows the slot value.
				if(LogoCanvas.gameWorld.ammoSlot != -1 && !Config.fullVersion)
					LogoCanvas.gameWorld.ammoBar.setValue(LogoCanvas.gameWorld.items[LogoCanvas.gameWorld.ammoSlot].count);
			}
			super.paint(g);
		}
	}

	public final void clearFocus()
	{
		if(navEnabled)
		{
			setVisible(false);
			LogoCanvas.gameWorld.screens[4].setVisible(true);
			Config.sceneState = 40;
		}
	}

	public final void setVisible(boolean v)
	{
		super.setVisible(v);
		if(v)
			LogoCanvas.gameWorld.currentPanel = 6;
	}
}
