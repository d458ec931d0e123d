/*
 * Focus marker that a NodeMap listener attaches to its focused widget: attach places it and a
 * shared wiping arrow image near the widget, and each paint then steps the wipe and nudges the
 * cursor until the wipe reaches its maximum. With flag set in the full version it only moves to a
 * fixed column and draws the focus image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Cursor extends AbstractComponent {

    /**
     * Static, so every Cursor shares one arrow, and each new Cursor replaces it.
     */
    private static WipeImage arrowImage;
    public boolean flag;

    public Cursor() {
        if (Config.fullVersion) {
        }
        this.flag = false;
        // gameWorld.redLineImage must be loaded before a Cursor is built.
        Cursor.arrowImage = new WipeImage(LogoCanvas.gameWorld.redLineImage, 0, 0, LogoCanvas.gameWorld.redLineImage.getWidth(), LogoCanvas.gameWorld.redLineImage.getHeight(), 5);
        Cursor.arrowImage.anchor = 36;
        this.width = LogoCanvas.gameWorld.redLineImage.getWidth();
        this.height = LogoCanvas.gameWorld.redLineImage.getHeight();
        this.anchor = 36;
        this.visible = true;
    }

    public final void attach(final Widget widget) {
        if (!this.flag) {
            Cursor.arrowImage.setValue(0);
            Cursor.arrowImage.moveTo(widget.x - (this.width >>> 1) + 4, widget.y + 7);
            this.moveTo(widget.x - (this.width >>> 1) + 4, widget.y + 7);
        } else if (Config.fullVersion) {
            this.moveTo(GameState.smallFont.getHeight() * 8, widget.y);
        }
    }

    public final void paint(final Graphics g) {
        if (this.visible) {
            if (Config.fullVersion && this.flag) {
                // anchor 36 means BOTTOM|LEFT.
                g.drawImage(LogoCanvas.gameWorld.focusImage, this.x, this.y, this.anchor);
            } else {
                g.drawImage(LogoCanvas.gameWorld.focusImage, this.x, this.y, this.anchor);
                Cursor.arrowImage.paint(g);
                if (Cursor.arrowImage.value < Cursor.arrowImage.maxValue) {
                    Cursor.arrowImage.setValue(Cursor.arrowImage.value + 1);
                    // The shift grows with value, so after three steps x has moved 5+10+15=30 to
                    // the right and y has moved up 1+2+3=6.
                    this.x += Cursor.arrowImage.value * 5;
                    this.y -= Cursor.arrowImage.value;
                }
            }
        }
    }
}
