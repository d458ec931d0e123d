/*
 * Draws a slice of an image sized by value out of maxValue, so the picture fills in from one edge
 * like a gauge. setValue clamps the value and recomputes the source and destination rectangles
 * that paint uses, and mode picks the edge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//Image drawn only in part, in proportion to value/maxValue, growing from one of four edges.
public class WipeImage extends Widget {
    public byte mode;//edge the visible part grows from: 0x01, 0x02, 0x04 or 0x08
    public Image image;//image Image buffer
    //value & maxValue:the value/maxValue (eg 50/100) used for the drawn image length;
    public int maxValue;
    public int value;
    public int srcX,srcY,dstX,dstY,srcWidth,srcHeight;

    public WipeImage(Image i,int x,int y,int w,int h,int max) {
        this.image=i;
        // Until setValue runs, value and every rectangle field are 0, so paint draws nothing.
        init(x,y,w,h,false);
        this.value = 0;
        this.maxValue = max;
        this.mode=0x02;
    }

    public final void setValue(int i) {
        // Example: with maxValue 100, 150 becomes 100 and -5 becomes 0.
        if (i>maxValue) i=maxValue;
        else if (i<0) i=0;
        value=i;
        updateRegion();
    }

    public final void setMax(int i) {
        // The region is not recomputed until the next setValue.
        maxValue=i;
    }

    public final void update() {;
    }

    public final void refresh() {;
    }

    public final void onSelect() {;
    }

    private void updateRegion() {
        // Every case divides by maxValue, so it must be nonzero here; a mode outside the four
        // cases keeps the old rectangle. Example: mode 0x02, an 80-pixel-wide image and value 25
        // of 100 show the left 20 columns.
        switch (mode) {
            // Shows the bottom rows against the widget's bottom edge, so the part grows upward.
            case 0x01:
                this.srcX=0;
                this.srcY=image.getHeight()-(image.getHeight()*value/maxValue);
                this.srcWidth=image.getWidth();
                this.srcHeight=image.getHeight()*value/maxValue;
                this.dstX=x;
                this.dstY=y+height-(image.getHeight()*value/maxValue);
                break;
            case 0x02:
                this.srcX=0;
                this.srcY=0;
                this.srcWidth=image.getWidth()*value/maxValue;
                this.srcHeight=image.getHeight();
                this.dstX=x;
                this.dstY=y;
                break;
            case 0x04:
                this.srcX=0;
                this.srcY=0;
                this.srcWidth=image.getWidth();
                this.srcHeight=image.getHeight()*value/maxValue;
                this.dstX=x;
                this.dstY=y;
                break;
            // Shows the rightmost columns against the widget's right edge, so the part grows
            // leftward.
            case 0x08:
                this.srcX=image.getWidth()-(image.getWidth()*value/maxValue);
                this.srcY=0;
                this.srcWidth=image.getWidth()*value/maxValue;
                this.srcHeight=image.getHeight();
                this.dstX=x+width-(image.getWidth()*value/maxValue);
                this.dstY=y;
                break;
        }
    }

    public void paint(Graphics g) {
        // At 0 no region is drawn; otherwise the widget's anchor places it.
        if (visible&&value>0)
            g.drawRegion(image, srcX, srcY, srcWidth, srcHeight, 0, dstX, dstY, anchor);
    }
}
