/*
 * Widget that draws one image at (x, y) with its anchor, but only while visible. update sets
 * selected, refresh clears it, and onSelect does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageWidget extends Widget {

    public Image image;

    public ImageWidget(Image img, int x, int y, int width, int height, boolean visible) {
        image = img;
        init(x, y, width, height, visible);
    }

    public void update() {
        selected = true;
    }

    public void refresh() {
        selected = false;
    }

    public void onSelect() {
    }

    public void paint(Graphics g) {
        if (visible) {
            g.drawImage(image, x, y, anchor);
        }
    }
}
