/*
 * A main-menu entry that resumes a saved game or reports that there is none. With a save, it hides
 * screen 0, shows screen 6 and has gameWorld load the map for Camera.stage, with music chosen by
 * that stage's progress flag. Without one, it hides screen 0 and shows screen 5, the empty-save
 * panel. The shared scene is deactivated on both paths.
 */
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
		if (Config.hasSave())
		{
			LogoCanvas.gameWorld.screens[0].setVisible(false);
			LogoCanvas.gameWorld.screens[6].setVisible(true);
			
			// Every case passes its stage as the second argument and 26 + stage as the last, so
			// stage 13 gives 39. A stage outside 0 to 13 loads no map, but screen 6 is still
			// shown.
			switch (Camera.stage)
			{
				case 0:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 0, 0, 0, 26);
					break;
				case 1:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 1, 10, 0, 27);
					break;
				case 2:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 2, 2, 10, 28);
					break;
				case 3:
					// Stages 3, 5, 7, 11 and 12 play /music/2.mid while their flag is false and
					// /music/1.mid once it is set; every other stage always plays /music/1.mid.
					if(!Config.lockerC)
						LogoCanvas.gameWorld.loadMap("/music/2.mid", 3, 6, 6, 29);
					else LogoCanvas.gameWorld.loadMap("/music/1.mid", 3, 6, 6, 29);
					break;
				case 4:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 4, 10, 0, 30);
					break;
				case 5:
					if(!Config.pipeDone)
						LogoCanvas.gameWorld.loadMap("/music/2.mid", 5, 10, 0, 31);
					else LogoCanvas.gameWorld.loadMap("/music/1.mid", 5, 10, 0, 31);
					break;
				case 6:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 6, 0, 0, 32);
					break;
				case 7:
					if(!Config.hatchOpen)
						LogoCanvas.gameWorld.loadMap("/music/2.mid", 7, 6, 6, 33);
					else LogoCanvas.gameWorld.loadMap("/music/1.mid", 7, 6, 6, 33);
					break;
				case 8:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 8, 6, 0, 34);
					break;
				case 9:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 9, 0, 16, 35);
					break;
				case 10:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 10, 0, 26, 36);
					break;
				case 11:
					if(!Config.cabinetOpen)
						LogoCanvas.gameWorld.loadMap("/music/2.mid", 11, 10, 0, 37);
					else LogoCanvas.gameWorld.loadMap("/music/1.mid", 11, 10, 0, 37);
					break;
				case 12:
					if(!Config.cellarDoorOpen)
						LogoCanvas.gameWorld.loadMap("/music/2.mid", 12, 10, 0, 38);
					else LogoCanvas.gameWorld.loadMap("/music/1.mid", 12, 10, 0, 38);
					break;
				case 13:
					LogoCanvas.gameWorld.loadMap("/music/1.mid", 13, 60, 0, 39);
					break;
			}

			// Runs after loading starts, and only with fullVersion and hintEnabled both on.
			if(Config.fullVersion && Config.hintEnabled)
				LogoCanvas.gameWorld.addItem(4);
		}
		else
		{
			LogoCanvas.gameWorld.screens[0].setVisible(false);
			LogoCanvas.gameWorld.screens[5].setVisible(true);
		}

		// Runs on both paths, so the scene is off whether or not a save existed.
		SceneManager.scene.active = false;
	}
}
