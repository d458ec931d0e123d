package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Focus marker that NodeMap moves onto the focused widget.
 */
public final class Cursor extends AbstractComponent {

    /**
     * Static, so every new Cursor replaces the arrow shared by all of them.
     */
    private static WipeImage arrowImage;
    public boolean flag;

    public Cursor() {
        if (GameConfig.highlight) {
        }
        this.flag = false;
        // gameWorld.backImage must be loaded before a Cursor is built.
        Cursor.arrowImage = new WipeImage(LogoCanvas.gameWorld.backImage, 0, 0, LogoCanvas.gameWorld.backImage.getWidth(), LogoCanvas.gameWorld.backImage.getHeight(), 5);
        Cursor.arrowImage.timer = 36;
        this.width = LogoCanvas.gameWorld.backImage.getWidth();
        this.height = LogoCanvas.gameWorld.backImage.getHeight();
        this.timer = 36;
        this.visible = true;
    }

    public final void attach(final Widget widget) {
        // Centres the cursor on the widget's left edge, nudged 4 right. With width 40 that is
        // widget.x - 16. The arrow animation restarts at frame 0.
        if (!this.flag) {
            Cursor.arrowImage.setFrame(0);
            Cursor.arrowImage.setPosition(widget.x - (this.width >>> 1) + 4, widget.y + 7);
            this.setPosition(widget.x - (this.width >>> 1) + 4, widget.y + 7);
        } else if (GameConfig.highlight) {
            // With a font height of 12, x becomes 96.
            this.setPosition(GameState.smallFont.getHeight() * 8, widget.y);
        }
    }

    public final void paint(final Graphics g) {
        if (this.visible) {
            if (GameConfig.highlight && this.flag) {
                // timer is passed as the anchor, so 36 means BOTTOM|LEFT.
                g.drawImage(LogoCanvas.gameWorld.focusImage, this.x, this.y, this.timer);
            } else {
                g.drawImage(LogoCanvas.gameWorld.focusImage, this.x, this.y, this.timer);
                Cursor.arrowImage.paint(g);
                // Each frame the cursor drifts by a growing amount. Frames 1, 2 and 3 shift x by
                // 5, 10 and 15 (30 in total) and move y up by 6.
                if (Cursor.arrowImage.frame < Cursor.arrowImage.maxValue) {
                    Cursor.arrowImage.setFrame(Cursor.arrowImage.frame + 1);
                    this.x += Cursor.arrowImage.frame * 5;
                    this.y -= Cursor.arrowImage.frame;
                }
            }
        }
    }
}
