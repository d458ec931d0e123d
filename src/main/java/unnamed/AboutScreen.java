/*
 * Wraps a fixed block of text into lines once, at construction, and paints one page of it over the
 * walls and ruled lines. navigate scrolls the page one line at a time, and clearFocus returns to
 * screens[0]. The wrapped lines, the scroll offset and lineInfo are static, so every instance
 * shares them and they persist while the screen is hidden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends NodeMap
{

	public static String aboutLines[] = {
		"-应用名称-", "寂静惊魂夜-生化病毒", "-内容提供-", "示例软件出品", "-客服信息-", 
		"联系电话：000-00000000"
	};
	public static String lines[];
	public static int scrollOffset;
	public static int lineHeight;
	public static int textX = 30;
	public static int textY = 84;
	public static int maxTextY = GameState.screenHeight - 16;
	public static int lineInfo[] = new int[2];

	public AboutScreen()
	{
		super(0, 0, GameState.screenWidth, GameState.screenHeight);
		lineHeight = GameState.smallFont.getHeight();
		// With 28, row i has its bottom at 84 + 28*i, which puts every text row on one of the
		// ruled lines that paint draws at 56 + 28*i.
		lineHeight = 28;
		// The buffer holds ten wrapped lines per source line, which is 60 entries for the six
		// source lines here.
		lines = new String[aboutLines.length * 10];
		GameController.wrapText(aboutLines, lines, lineInfo, textX, maxTextY, textY, lineHeight);
	}

	public final boolean navigate(int direction)
	{
		switch(direction)
		{
		default:
			return false;

		case 1: 
			if(scrollOffset > 0)
				scrollOffset--;
			break;

		case 4: 
			if(lineInfo[1] - scrollOffset > lineInfo[0])
				scrollOffset++;
			break;
		}
		return false;
	}

	public final void paint(Graphics g)
	{
		if(visible)
		{
			LogoCanvas.gameWorld.paintWalls(g);
			g.setColor(0x000000);
			int spacing = 28;
			for(int i = 0; i < 9; i++)
			{
				g.drawLine(28, 56 + i * spacing, GameState.screenWidth - 28, 56 + i * spacing);
				g.drawLine(28, 57 + i * spacing, GameState.screenWidth - 28, 57 + i * spacing);
			}

			g.drawImage(LogoCanvas.gameWorld.aboutImage, 34, 54, 0x24);
			g.setColor(0x000000);
			g.setFont(GameState.smallFont);
			for(int i = 0; i < lineInfo[0]; i++)
				g.drawString(lines[i + scrollOffset], textX, textY + lineHeight * i, 0x24);

			g.drawString("返回", Config.backX, Config.buttonY, 0x28);
			super.paint(g);
		}
	}

	public final void clearFocus()
	{
		setVisible(false);
		LogoCanvas.gameWorld.screens[0].setVisible(true);
	}

	public final void setVisible(boolean v)
	{
		super.setVisible(v);
		if(v)
			LogoCanvas.gameWorld.currentPanel = 3;
	}
}
