/*
 * Places a small-font menu button at the screen centre, y 201, and when it is chosen it hides
 * screens[0] and shows screens[3].
 */
package unnamed;

public final class AboutButton extends MenuButton
{

	public AboutButton()
	{
		super("关    于", GameState.centerX, 201, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		LogoCanvas.gameWorld.screens[0].setVisible(false);
		LogoCanvas.gameWorld.screens[3].setVisible(true);
	}
}
