/*
 * Draws a framed panel from a top bar, four stacked middle bars and a bottom bar, then an image,
 * and finally the inherited text on top. The bar positions are computed once in the constructor,
 * which reads LogoCanvas.gameWorld's bar images, so those images must be loaded before
 * construction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FramePanel extends TypewriterText
{

	public Image image;
	private int tileCount;
	private int topY;
	private int middleY;
	private int bottomY;

	public FramePanel()
	{
		super(70, 134, 102, 44, 1);
		tileCount = 4;
		font = GameState.smallFont;
		setVisible(false);
		// For a 320-pixel-high screen this is (288 >>> 1) - (6 << 3) = 144 - 48 = 96.
		topY = (GameState.screenHeight - 32 >>> 1) - (tileCount + 2 << 3);
		middleY = topY + LogoCanvas.gameWorld.panelMiddleBar.getHeight();
		// Middle bars step 16 pixels, so with four tiles the bottom bar starts at middleY + 63,
		// one pixel inside the last tile's slot.
		bottomY = (middleY + (tileCount << 4)) - 1;
	}

	public final void paint(Graphics g)
	{
		if(visible)
		{
			g.drawImage(LogoCanvas.gameWorld.panelTopBar, GameState.centerX, topY, 0x11);
			for(int i = 0; i < tileCount; i++)
				g.drawImage(LogoCanvas.gameWorld.panelMiddleBar, GameState.centerX, middleY + (i << 4), 17);

			g.drawImage(LogoCanvas.gameWorld.panelBottomBar, GameState.centerX, bottomY, 17);
			// The image is placed at a fixed y of 108, not relative to topY, and must be assigned
			// before a visible paint.
			g.drawImage(image, GameState.centerX, 108, 0x11);
			super.paint(g);
		}
	}
	
}
