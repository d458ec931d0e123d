/*
 * Wiping image with a second, fixed background image drawn under it at an offset from the sprite's
 * own position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite extends WipeImage {

    public Image backImage;
    private int offsetX;
    private int offsetY;

    /**
     * All arguments except backImage, offX and offY go to WipeImage; offX and offY place backImage
     * relative to x and y, so moving the sprite moves both images.
     */
    public ImageSprite(final Image image, final Image backImage, final int x, final int y, final int w, final int h, final int max, final int offX, final int offY) {
        super(image, x, y, w, h, max);
        this.backImage = backImage;
        this.offsetX = offX;
        this.offsetY = offY;
    }

    public final void paint(final Graphics g) {
        if (this.visible) {
            // Anchor 20 is TOP|LEFT. backImage is drawn before the wiped frame, so the frame covers
            // it.
            g.drawImage(this.backImage, this.x + this.offsetX, this.y + this.offsetY, 20);
            super.paint(g);
        }
    }
}
