/*
 * Shows lines of white text centred on a full-width black band. clear empties the list and makes
 * the box visible. Each addLine recomputes the vertical start so the block stays centred, and
 * paint draws the band, then the text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MessageBox 
{
	private Vector items;
    private int originX;
    private int originY;
    private int maxWidth;
    private int lineSpacing;
    private int lineCount;
    public boolean visible;
    public boolean backPressed;
    private Font font;
    private int charWidth;
    private int width;
    private int height;
    public int boxHeight;

    public MessageBox()
    {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        charWidth = font.charWidth('\u56FD');
        width = GameState.screenWidth;
        height = GameState.screenHeight;
        items = new Vector();
        // The line pitch is the small system font's width for one wide character plus 4 pixels.
        lineSpacing = charWidth + 4;
        originX = width / 2;
        originY = height / 2;
        visible = false;
    }

    public final void clear()
    {
        // originY and boxHeight keep their previous values until the next addLine.
        items.removeAllElements();
        maxWidth = 0;
        visible = true;
    }

    public final void addLine(String s)
    {
        items.addElement(s);
        lineCount = items.size();
        if(maxWidth < font.stringWidth(s))
            maxWidth = font.stringWidth(s);
        if(lineCount > 0)
            originY = height / 2 - (lineCount / 2) * lineSpacing - (lineCount % 2) * lineSpacing / 2;
        boxHeight = lineSpacing * lineCount + 12;
    }

    public final void paint(Graphics g)
    {
        if(visible)
        {
            drawBackground(g);
            g.setColor(0xffffff);
            g.setFont(font);
            for(int i = 0; i < items.size(); i++)
                g.drawString((String)items.elementAt(i), originX, originY + i * lineSpacing, Graphics.HCENTER | Graphics.TOP);

            return;
        } else
        {
            return;
        }
    }

    private void drawBackground(Graphics g)
    {
        g.setColor(0x000000);
        // The band starts 6 pixels above the first line, and boxHeight adds 12, leaving 6 pixels
        // above and below the text. Before the first addLine, boxHeight is 0 and nothing is
        // filled.
        g.fillRect(0, originY - 6, width, boxHeight);
    }
	
}
