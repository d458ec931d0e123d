/*
 * Shows typewriter text in a framed box along the bottom of the screen, drawing two outlines, a
 * fill and a corner image before the text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text panel drawn in a framed box at the bottom of the screen
 */
public final class MenuPanel extends TypewriterText {
    public MenuPanel() {
        // The text starts at x 52, inside the frame that paint begins at x 46; the panel starts
        // hidden.
        super(52,GameState.screenHeight-44,GameState.screenWidth-66,44,0);
        font = GameState.smallFont;
        setVisible(false);
    }
    public final void paint(Graphics g) {
        if (visible) {
            g.setColor(0x100f0e);
            g.drawRect(46, GameState.screenHeight-48, GameState.screenWidth-44, 48);
            g.drawRect(47, GameState.screenHeight-47, GameState.screenWidth-46, 46);
            g.setColor(0x6d6d58);
            g.drawRect(48, GameState.screenHeight-46, GameState.screenWidth-48, 44);
            g.setColor(0x404040);
            g.fillRect(49, GameState.screenHeight-45, GameState.screenWidth-50, 42);
            g.drawImage(LogoCanvas.gameWorld.backgroundImage1, GameState.screenWidth-4, GameState.screenHeight-4, g.BOTTOM|g.RIGHT);
            super.paint(g);
        }
    }
}
