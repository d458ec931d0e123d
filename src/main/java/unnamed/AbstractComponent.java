/*
 * Abstract Widget that starts hidden with zero bounds and makes onSelect, update and refresh final
 * no-ops, so subclasses supply only attach and paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractComponent extends Widget
{

	public abstract void attach(Widget widget);

	public final void onSelect()
	{
	}

	public final void update()
	{
	}

	public final void refresh()
	{
	}

	public AbstractComponent()
	{
		init(0, 0, 0, 0, false);
	}

	public abstract void paint(Graphics g);
}
