/*
 * A full-screen panel that paints the shared walls, the options image, the OK and Back labels and
 * then its children; clearFocus hides it and reopens its opener, and showing it sets the current
 * panel to 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Music on/off, opened from the main menu or the pause menu.
 */
public final class MusicScreen extends NodeMap
{

    public MusicScreen()
    {
        super(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    public final void paint(Graphics g)
    {
        if (!visible) return;
        LogoCanvas.gameWorld.paintWalls(g);

        g.drawImage(LogoCanvas.gameWorld.optionsImage, 34, 54, 36);
        g.setColor(0);
        g.setFont(GameState.smallFont);
        // Anchors 36 and 40 are BOTTOM|LEFT and BOTTOM|RIGHT, matching the soft-key corners.
        g.drawString("确定", Config.okX, Config.buttonY, 36);
        g.drawString("返回", Config.backX, Config.buttonY, 40);

        super.paint(g);
    }

    public final void clearFocus()
    {
        // Hidden first, so in scene states other than 10 and 40 no screen is left showing.
        setVisible(false);

        // Returns to the opener: scene state 10 shows screen 0 and 40 shows screen 4.
        switch (Config.sceneState)
        {
            case 10:
                LogoCanvas.gameWorld.screens[0].setVisible(true);
                return;
            case 40:
                LogoCanvas.gameWorld.screens[4].setVisible(true);
                return;
        }
    }

    public final void setVisible(boolean visible)
    {
        super.setVisible(visible);

        if (visible)
        {
            LogoCanvas.gameWorld.currentPanel = 1;
        }
    }
}
