/*
 * Help panel that word-wraps fixed help text once in the constructor, then draws a page of it over
 * the ruled background and scrolls by one row per up or down step. Clearing focus hides it and
 * shows the screen that matches Config.sceneState, and showing it records panel 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends NodeMap
{
    /**
     * Headings and their bodies alternate, giving six source strings.
     */
    public static String[] helpLines = new String[]{
        "游戏介绍：","探寻神秘古宅,解救美丽女子,更多谜团等您揭开。",
        "操作说明：","菜单界面：左软键：对应屏幕下方功能条左侧功能。右软键：对应屏幕下方功能条右侧功能。方向键：移动选项。",
        "游戏中界面：","确定键：确定。左软键：道具。右软键：暂停。方向键：人物移动。"};
    public static String[] lines;
    public static int scrollIndex;
    public static int lineHeight;
    public static int textX = 30;
    public static int textY = 84;
    public static int wrapHeight = GameState.screenHeight - 16;
    public static int[] wrapInfo = new int[2];

    public HelpScreen()
    {
        super(0, 0, GameState.screenWidth, GameState.screenHeight);
        lineHeight = GameState.smallFont.getHeight();
        // The font-height value is overwritten; a fixed 28 keeps text rows on the 28 px ruled
        // lines.
        lineHeight = 28;
        // Ten wrapped rows per source string, 60 slots in all.
        lines = new String[helpLines.length * 10];
        // Judging by use in navigate and paint, wrapInfo[0] is the number of rows shown per page
        // and wrapInfo[1] is the total number of wrapped rows.
        GameController.wrapText(helpLines, lines, wrapInfo, textX, wrapHeight, textY, lineHeight);
    }

    /**
     * Opcode 1 scrolls up and 4 scrolls down, matching the up and down direction values. With 12
     * rows and 8 visible, scrollIndex stops at 4, because 12 − 4 > 8 is false. The method returns
     * false on every path.
     */
    public final boolean navigate(int opcode)
    {
        switch (opcode)
        {
            case 1:
                if(scrollIndex > 0)
                    scrollIndex--;
                else return false;

                break;
            case 4:
                if(wrapInfo[1] - scrollIndex > wrapInfo[0])
                    scrollIndex++;
                else return false;

                break;
            default:
                return false;
        }

        return false;
    }

    public final void paint(Graphics g)
    {
        if (!visible) return;
        LogoCanvas.gameWorld.paintWalls(g);

        g.setColor(0);

        for (int l = 0; l < 9; l++)
        {
            g.drawLine(28, 56 + l * 28, GameState.screenWidth - 28, 56 + l * 28);
            g.drawLine(28, 57 + l * 28, GameState.screenWidth - 28, 57 + l * 28);
        }

        g.drawImage(LogoCanvas.gameWorld.helpImage, 34, 54, 36);
        g.setColor(0);
        g.setFont(GameState.smallFont);

        // Draws wrapInfo[0] rows starting at scrollIndex, one lineHeight apart.
        for (int l = 0; l < wrapInfo[0]; l++)
        {
            g.drawString(lines[l + scrollIndex], textX, textY + lineHeight * l, 36);
        }

        g.drawString("返回", Config.backX, Config.buttonY, 40);

        super.paint(g);
    }

    public final void clearFocus()
    {
        setVisible(false);

        // Returns to the opener: sceneState 10 shows screen 0 and 40 shows screen 4. Any other id
        // only hides this screen.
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
            LogoCanvas.gameWorld.currentPanel = 2;
        }
    }
}
