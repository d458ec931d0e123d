package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text panel drawn in a framed box at the bottom of the screen
 */
public final class MenuPanel extends TypewriterText {
    public MenuPanel() {
        // The text area sits 6 px inside the frame that paint() starts at x 46. The panel starts
        // hidden.
        super(52,GameCanvas.screenHeight-44,GameCanvas.screenWidth-66,44,0);
        font = GameCanvas.smallFont;
        setVisible(false);
    }
    public final void paint(Graphics g) {
        if (visible) {
            g.setColor(0x100f0e);
            // Two dark outlines, then a lighter one, then the fill. Text is drawn last so the box
            // does not cover it.
            g.drawRect(46, GameCanvas.screenHeight-48, GameCanvas.screenWidth-44, 48);
            g.drawRect(47, GameCanvas.screenHeight-47, GameCanvas.screenWidth-46, 46);
            g.setColor(0x6d6d58);
            g.drawRect(48, GameCanvas.screenHeight-46, GameCanvas.screenWidth-48, 44);
            g.setColor(0x404040);
            g.fillRect(49, GameCanvas.screenHeight-45, GameCanvas.screenWidth-50, 42);
            g.drawImage(World.gameWorld.panelImage, GameCanvas.screenWidth-4, GameCanvas.screenHeight-4, g.BOTTOM|g.RIGHT);
            super.paint(g);
        }
    }
}
