package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A WipeImage with a second image drawn behind it.
 */
public final class ImageSprite extends WipeImage {

    public Image image2;
    private int offsetX;
    private int offsetY;

    public ImageSprite(final Image img1, final Image img2, final int w, final int h, final int frameW, final int frameH, final int timer, final int offX, final int offY) {
        super(img1, w, h, frameW, frameH, timer);
        this.image2 = img2;
        this.offsetX = offX;
        this.offsetY = offY;
    }

    public final void paint(final Graphics g) {
        if (this.visible) {
            // Anchor 20 is TOP|LEFT. image2 is drawn before the wiped frame, so the frame covers
            // it.
            g.drawImage(this.image2, this.x + this.offsetX, this.y + this.offsetY, 20);
            super.paint(g);
        }
    }
}
