/*
 * Base of the nodes a NodeMap links through next; NodeMap calls update as a widget gains focus and
 * refresh as it loses it. move shifts by an offset, unlike moveTo, and init also sets enabled,
 * visible and a TOP|LEFT anchor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget extends Bounds {
    public boolean selected;
    public boolean enabled;
    public byte anchor;
    public Widget next;

    public final void move(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    /**
     * Also resets anchor to 20 and makes the widget visible.
     */
    public final void init(int x, int y, int w, int h, boolean active) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.enabled = active;
        this.anchor = 20;
        this.visible = true;
    }

    public abstract void update();
    public abstract void refresh();
    public abstract void onSelect();
    public abstract void paint(final Graphics g);
}
