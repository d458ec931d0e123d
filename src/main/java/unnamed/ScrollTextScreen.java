/*
 * Credits-style panel that word-wraps text given to setLines and scrolls it upward one pixel per
 * paint inside a clipped band, restarting from the bottom once it has all passed. Back only hides
 * it in the full version while navigation is enabled, and showing it records panel 10.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollTextScreen extends NodeMap
{
	private static String[] lines;
	private static int textLeft = 30;
	private static int textTop = 180;
	/**
	 * Wrap limit passed to wrapText, twice the screen height (640).
	 */
	private static int lineLimit = GameState.screenHeight * 2;
	private static int[] lineCount = new int[2];
	private static int lineSpacing = 28;
	/**
	 * The band runs from y 180 to 292, so clipHeight is 112; scrollOffset starts at 112, which
	 * puts the first line at the band's bottom edge.
	 */
	private int clipBottom = GameState.screenHeight - 28;
	private int clipTop = textTop;
	private int clipHeight = clipBottom - clipTop;
	private int scrollOffset = clipHeight;

	public ScrollTextScreen()
	{
		super(0, 0, GameState.screenWidth, GameState.screenHeight);
	}

	public static void setLines(String[] source)
	{
		lines = null;
		// Twenty wrapped rows per source string; lines is static, so a new call replaces the text
		// for every instance.
		lines = new String[source.length * 20];
		GameController.wrapText(source, lines, lineCount, textLeft, lineLimit, textTop, lineSpacing);
	}

	public final void paint(Graphics g)
	{
		if (!visible) return;
		LogoCanvas.gameWorld.paintWalls(g);

		g.setColor(0);
		g.setFont(GameState.smallFont);
		// Runs on every visible paint, so the scroll speed follows the frame rate.
		scrollOffset--;

		// Wrap around once the whole text has scrolled past the top
		if (scrollOffset < -lineCount[0] * lineSpacing){
			scrollOffset = clipHeight;
		}

		// Keeps scrolled lines inside the band; the clip is reset afterwards so the OK and Back
		// labels can draw at the bottom.
		g.setClip(0, clipTop, GameState.screenWidth, clipHeight);
		for (int i = 0; i < lineCount[0]; i++){
			g.drawString(lines[i], textLeft, textTop + lineSpacing * i + scrollOffset, 36);
		}
		g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
		g.drawString("确定", Config.okX, Config.buttonY, 36);
		g.drawString("返回", Config.backX, Config.buttonY, 40);

		super.paint(g);
	}

	public final void clearFocus()
	{
		// While navEnabled is false, as BuyButton sets it on screen 8 after a purchase request,
		// Back does nothing.
		if(Config.fullVersion && navEnabled){
			setVisible(false);
			LogoCanvas.gameWorld.screens[4].setVisible(true);
		}
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		if(visible){
			LogoCanvas.gameWorld.currentPanel = 10;
		}
	}
}
