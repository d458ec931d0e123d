/*
 * Main-menu entry that hides screen 4 and shows screen 8; only the full version restyles it in red
 * small font.
 */
package unnamed;

public final class ShopButton extends MenuButton
{

	public ShopButton()
	{
		super("宝物商店", GameState.centerX, 139, 40, 20, true);

		if(Config.fullVersion){
			anchor = 33;
			font = GameState.smallFont;
			color = 0xff0000;
		}
	}

	public final void onSelect()
	{
		LogoCanvas.gameWorld.screens[4].setVisible(false);
		LogoCanvas.gameWorld.screens[8].setVisible(true);
	}
}
