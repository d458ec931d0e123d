/*
 * Shows a full-screen text page built from Config.texts[21] over the game walls, with OK and Back
 * labels at the positions Config gives. The text is wrapped once in the constructor into static
 * arrays that paint then reads each frame. Showing the page marks panel 9 as current, and clearing
 * focus closes it back to screen 0 only in the full version.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextDialog extends NodeMap {
    
    private static String[] lines;
    private static int textX;
    private static int textY;
    private static int maxTextHeight;
    private static int[] lineCounts;
    private static int lineSpacing;
    
    static {
        // Layout depends only on whether the screen is 240 wide. At 240 a line i is drawn at y =
        // 120 + 28 * i, so i = 2 lands at 176; any other width uses 140 + 22 * i.
        textX = GameState.screenWidth == 240 ? 22 : 28;
        textY = GameState.screenWidth == 240 ? 120 : 140;
        maxTextHeight = GameState.screenHeight - 18;
        lineCounts = new int[2];
        lineSpacing = GameState.screenWidth == 240 ? 28 : 22;
    }
    
    public TextDialog() {
        super(0, 0, GameState.screenWidth, GameState.screenHeight);
        layoutText(Config.texts[21]);
    }
    
    private static void layoutText(String[] text) {
        lines = null;
        // Allows ten wrapped lines for each source string. wrapText fills lines and writes the
        // count of lines used into lineCounts[0], which paint uses as its loop bound.
        lines = new String[text.length * 10];
        GameController.wrapText(text, lines, lineCounts, textX, maxTextHeight, textY, lineSpacing);
    }
    
    @Override
    public final void paint(Graphics g) {
        if (visible) {
            LogoCanvas.gameWorld.paintWalls(g);
            g.setColor(0);
            g.setFont(GameState.smallFont);
            for (int i = 0; i < lineCounts[0]; i++) {
                // Anchor 0x24 is TOP | LEFT in the MIDP Graphics constants; the Back label's 0x28
                // is TOP | RIGHT, so it hangs left of backX.
                g.drawString(lines[i], textX, textY + lineSpacing * i, 0x24);
            }
            g.drawString("确定", Config.okX, Config.buttonY, 0x24);
            g.drawString("返回", Config.backX, Config.buttonY, 0x28);
            super.paint(g);
        }
    }
    
    @Override
    public final void clearFocus() {
        // The dialog closes, and menu 0 is shown, only when fullVersion is set. Otherwise the call
        // does nothing.
        if (Config.fullVersion) {
            setVisible(false);
            LogoCanvas.gameWorld.screens[0].setVisible(true);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            LogoCanvas.gameWorld.currentPanel = 9;
        }
    }
}
