/*
 * Base holder of position, size and visibility for drawable items; setBounds changes position and
 * size but leaves visible untouched, and setSize and setVisible may be overridden while moveTo
 * cannot.
 */
package unnamed;

public abstract class Bounds {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible;

    public final void moveTo(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(final int w, final int h) {
        this.width = w;
        this.height = h;
    }

    public void setVisible(final boolean v) {
        this.visible = v;
    }

   public final void setBounds(int x, int y, int width, int height) {
       this.x = x;
       this.y = y;
       this.width = width;
       this.height = height;
   }
}
