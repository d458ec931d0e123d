/*
 * A menu entry whose update sets the shared text on CreditsScreen from the purchase flag and
 * Config.getTier(), and whose selection, when nothing is purchased yet, stores item 2 in
 * Config.currentItem, passes it to SmsSender.sendSms, swaps the text to texts[9] and turns off
 * navigation on screen 8.
 */
package unnamed;

public final class BuyButton extends MenuButton
{

	public BuyButton()
	{
		super("购买无敌", GameState.smallFont.getHeight(), 84, 96, 20, true);

		// Only the full version restyles the entry in red small font with anchor 36 (bottom-left).
		if(Config.fullVersion){
			anchor = 36;
			font = GameState.smallFont;
			color = 0xff0000;
		}
	}

	public final void update()
	{
		super.update();
		// The purchased state is checked first, then tiers 3, 2 and 1; any other tier shows
		// texts[3].
		CreditsScreen.setLines(Config.purchased ? Config.texts[4] : (Config.getTier() == 3 ? Config.texts[18] : (Config.getTier() == 2 ? Config.texts[17] : (Config.getTier() == 1 ? Config.texts[16] : Config.texts[3]))));
	}

	public final void onSelect()
	{
		if (!Config.purchased)
		{
			Config.currentItem = 2;
			SmsSender.sendSms(Config.currentItem);
			CreditsScreen.setLines(Config.texts[9]);
			LogoCanvas.gameWorld.screens[8].setNavEnabled(false);
		}
	}
}
