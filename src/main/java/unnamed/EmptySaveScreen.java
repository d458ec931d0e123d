/*
 * Panel for the no-save case. It draws the ruled background with a fixed message and a Back label,
 * returns to screen 0 when its focus is cleared, and records itself as panel 5 in
 * gameWorld.currentPanel whenever it is shown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EmptySaveScreen extends NodeMap
{

    public EmptySaveScreen()
    {
        super(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public final void paint(Graphics g)
    {
        if (!visible) return;
        LogoCanvas.gameWorld.paintWalls(g);

        g.setColor(0);

        // Nine double-pixel rules 28 px apart; the first sits at y 56 and 57, and the last at 56 +
        // 8 × 28 = 280 and 281.
        for (int l = 0; l < 9; l++)
        {
            g.drawLine(28, 56 + l * 28, GameState.screenWidth - 28, 56 + l * 28);
            g.drawLine(28, 57 + l * 28, GameState.screenWidth - 28, 57 + l * 28);
        }

        g.setColor(0);
        g.setFont(GameState.smallFont);
        g.drawString("暂无存档", GameState.centerX, 167, 33);
        g.drawString("返回", Config.backX, Config.buttonY, 40);

        super.paint(g);
    }

    public final void clearFocus()
    {
        setVisible(false);
        LogoCanvas.gameWorld.screens[0].setVisible(true);
    }

    public final void setVisible(boolean visible)
    {
        super.setVisible(visible);

        if (visible)
        {
            LogoCanvas.gameWorld.currentPanel = 5;
        }
    }
}
