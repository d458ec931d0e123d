package unnamed;

public final class BuyButton extends MenuButton
{

	public BuyButton()
	{
		super("购买无敌", GameState.smallFont.getHeight(), 84, 96, 20, true);

		if(Config.enableExtras){
			anchor = 36;
			font = GameState.smallFont;
			color = 0xff0000;
		}
	}

	public final void update()
	{
		super.update();
		// The purchased state is checked first, then tiers 3, 2 and 1; any other tier shows
		// shopText[3].
		CreditsScreen.setLines(Config.purchased ? Config.shopText[4] : (Config.getTier() == 3 ? Config.shopText[18] : (Config.getTier() == 2 ? Config.shopText[17] : (Config.getTier() == 1 ? Config.shopText[16] : Config.shopText[3]))));
	}

	public final void onSelect()
	{
		// Once purchased, selecting does nothing. Otherwise navigation on screen 8 is switched off
		// after the message is sent.
		if (!Config.purchased)
		{
			Config.smsIndex = 2;
			SmsSender.sendSms(Config.smsIndex);
			CreditsScreen.setLines(Config.shopText[9]);
			Main.gameWorld.screens[8].setNavEnabled(false);
		}
	}
}
