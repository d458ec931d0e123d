/*
 * Base for text-only menu entries: it stores a label, font and color and draws them at the
 * widget's x, y and anchor. The constructor defaults to the medium font in black. Subclasses
 * override onSelect for the action, and some override update while still calling it through super.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuButton extends Widget
{
	public String label;
	public Font font;
	public int color;

	public MenuButton(String label, int x, int y, int width, int height, boolean visible)
	{
		this.label = label;
		init(x, y, width, height, visible);
		font = GameState.mediumFont;
		color = 0;
	}

	public void update()
	{
		// Sets selected, which refresh clears again.
		selected = true;
	}

	public final void refresh()
	{
		selected = false;
	}

	public void onSelect()
	{
	}

	public final void paint(Graphics g)
	{
		if(!visible) return;

		g.setColor(color);
		g.setFont(font);
		// Subclasses set anchor with MIDP Graphics flags: 33 is BOTTOM|HCENTER, 36 is BOTTOM|LEFT
		// and 40 is BOTTOM|RIGHT.
		g.drawString(label, x, y, anchor);
	}
}
