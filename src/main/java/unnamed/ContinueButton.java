package unnamed;

public final class ContinueButton extends MenuButton
{

	public ContinueButton()
	{
		super("继续游戏", GameState.centerX, 89, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		// Without a save, screen 5 is shown instead of loading.
		if (Config.hasSave())
		{
			Main.gameWorld.screens[0].setVisible(false);
			Main.gameWorld.screens[6].setVisible(true);
			
			// The last argument is always 26 + stage. Stages 3, 5, 7, 11 and 12 play 2.mid until
			// their unlock flag is set. A stage outside 0..13 starts no load.
			switch (Camera.stage)
			{
				case 0:
					Main.gameWorld.startLoading("/music/1.mid", 0, 0, 0, 26);
					break;
				case 1:
					Main.gameWorld.startLoading("/music/1.mid", 1, 10, 0, 27);
					break;
				case 2:
					Main.gameWorld.startLoading("/music/1.mid", 2, 2, 10, 28);
					break;
				case 3:
					if(!Config.unlockA)
						Main.gameWorld.startLoading("/music/2.mid", 3, 6, 6, 29);
					else Main.gameWorld.startLoading("/music/1.mid", 3, 6, 6, 29);
					break;
				case 4:
					Main.gameWorld.startLoading("/music/1.mid", 4, 10, 0, 30);
					break;
				case 5:
					if(!Config.unlockB)
						Main.gameWorld.startLoading("/music/2.mid", 5, 10, 0, 31);
					else Main.gameWorld.startLoading("/music/1.mid", 5, 10, 0, 31);
					break;
				case 6:
					Main.gameWorld.startLoading("/music/1.mid", 6, 0, 0, 32);
					break;
				case 7:
					if(!Config.unlockC)
						Main.gameWorld.startLoading("/music/2.mid", 7, 6, 6, 33);
					else Main.gameWorld.startLoading("/music/1.mid", 7, 6, 6, 33);
					break;
				case 8:
					Main.gameWorld.startLoading("/music/1.mid", 8, 6, 0, 34);
					break;
				case 9:
					Main.gameWorld.startLoading("/music/1.mid", 9, 0, 16, 35);
					break;
				case 10:
					Main.gameWorld.startLoading("/music/1.mid", 10, 0, 26, 36);
					break;
				case 11:
					if(!Config.unlockD)
						Main.gameWorld.startLoading("/music/2.mid", 11, 10, 0, 37);
					else Main.gameWorld.startLoading("/music/1.mid", 11, 10, 0, 37);
					break;
				case 12:
					if(!Config.unlockE)
						Main.gameWorld.startLoading("/music/2.mid", 12, 10, 0, 38);
					else Main.gameWorld.startLoading("/music/1.mid", 12, 10, 0, 38);
					break;
				case 13:
					Main.gameWorld.startLoading("/music/1.mid", 13, 60, 0, 39);
					break;
			}

			// Runs after loading starts, and only with extras and autoPlay both on.
			if(Config.enableExtras && Config.autoPlay)
				Main.gameWorld.placeItem(4);
		}
		else
		{
			Main.gameWorld.screens[0].setVisible(false);
			Main.gameWorld.screens[5].setVisible(true);
		}

		// Cleared on both paths, whether or not a save exists.
		SceneManager.scene.busy = false;
	}
}
