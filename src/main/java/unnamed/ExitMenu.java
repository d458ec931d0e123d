/*
 * A bottom-centre-anchored menu button at y 229 whose selection quits the game.
 */
package unnamed;

public final class ExitMenu extends MenuButton
{

	public ExitMenu()
	{
		super("退    出", GameState.centerX, 229, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	/**
	 * Ends the MIDlet.
	 */
	public final void onSelect()
	{
		LogoCanvas.midlet.exit();
	}
}
