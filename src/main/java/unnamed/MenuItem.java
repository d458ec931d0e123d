package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Inventory slot in menu 7. kind indexes both Config.itemNames and gameWorld.smallIcons, so it
 * must be valid for both. Kind 0 shows no icon and does nothing when selected.
 */
public final class MenuItem extends ImageWidget {

	public int kind;
	public int count;

	public MenuItem(final Image img, final int x, final int y, final int width, final int height) {
		super(img, x, y, width, height, true);
	}

	/**
	 * Called when the slot gains focus. It swaps in the overlay background and prints the item
	 * name, adding the count only when count is above zero.
	 */
	public final void update() {
		super.update();
		image = LogoCanvas.gameWorld.selectBoxImage;
		if (count > 0) {
			LogoCanvas.gameWorld.itemDescText.setText(new StringBuffer(String.valueOf(Config.itemNames[kind])).append("(\u6570\u91cf\uff1a").append(count).append(")").toString());
		} else {
			LogoCanvas.gameWorld.itemDescText.setText(Config.itemNames[kind]);
		}
	}

	/**
	 * Called when focus leaves. It swaps the background back.
	 */
	public final void refresh() {
		super.refresh();
		image = LogoCanvas.gameWorld.itemsFrameImage;
	}

	public final void onSelect() {
		// Most kinds close menu 7 first. Kinds 0, 5, 6, 9, 10 and 11 return before that, so the
		// menu stays open.
		switch (kind) {
		case 0: {
			return;
		}
		case 1: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			// The pattern repeats below. In the matching Camera stage, with the player inside the
			// given region, only the camera zone is refreshed and no script plays.
			if (Camera.stage == 0 && Camera.items[7].checkCollision(SceneManager.scene.column)) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.script = Config.scriptA;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 2: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Camera.stage == 0 && Camera.items[0].checkCollision(SceneManager.scene.column) && !Config.wallOpened) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.script = Config.scriptB;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 3: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			SceneManager.scene.setMode(1);
			return;
		}
		case 4: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			SceneManager.scene.setMode(2);
			return;
		}
		case 5:
		case 6: {
			return;
		}
		case 7: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Camera.stage == 2 && Camera.items[2].checkCollision(SceneManager.scene.column) && !Config.ventOpen) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.script = Config.scriptC;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// Kind 8 has three outcomes. Once cellarOpened is set, a done script plays. If selectedValue is
		// already 6, a repeat script plays. Otherwise the first script plays and both selectedValue and
		// savedSelection switch to 6.
		case 8: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Config.cellarOpened) {
				LogoCanvas.gameWorld.script = Config.item8DoneScript;
				LogoCanvas.gameWorld.startScript();
				return;
			}
			if (Config.selectedValue == 6) {
				LogoCanvas.gameWorld.script = Config.item8RepeatScript;
				LogoCanvas.gameWorld.startScript();
				return;
			}
			LogoCanvas.gameWorld.script = Config.item8Script;
			LogoCanvas.gameWorld.startScript();
			Config.selectedValue = 6;
			LogoCanvas.gameWorld.savedSelection = Config.selectedValue;
			return;
		}
		case 9:
		case 10:
		case 11: {
			return;
		}
		case 12: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item12Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 13: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item13Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 14: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item14Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// A single use. The done flag is set, the item is removed and the state switches to mode
		// 1, all before the script starts.
		case 15: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item15Script;
			Config.item15Done = true;
			LogoCanvas.gameWorld.removeItem(15);
			LogoCanvas.gameWorld.savedSelection = Config.selectedValue = 1;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 16: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item16Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 17: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item16Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 18: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Camera.stage == 1 && Camera.items[12].checkCollision(SceneManager.scene.column)) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.script = Config.item18Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 19: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Camera.stage == 1 && Camera.items[13].checkCollision(SceneManager.scene.column)) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.script = Config.item19Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 20: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Camera.stage == 1 && Camera.items[14].checkCollision(SceneManager.scene.column)) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.script = Config.item20Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 21: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (Camera.stage == 1 && Camera.items[15].checkCollision(SceneManager.scene.column)) {
				Camera.zone.refresh();
				return;
			}
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item21Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// At exactly 400 health the item is kept and only a script plays. Otherwise health is raised
		// by 350, up to 400, and the item is removed.
		case 22: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (SceneManager.scene.health == 400) {
				LogoCanvas.gameWorld.script = Config.energyFullScript;
				LogoCanvas.gameWorld.startScript();
				return;
			}
			SceneManager.scene.addHealth(350);
			LogoCanvas.gameWorld.removeItem(22);
			return;
		}
		case 23: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			LogoCanvas.gameWorld.script = Config.item23Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// An open dialog is just closed. Otherwise the main script plays only inside the mode 1
		// area (x < 96, y < 192) or the mode 6 area (x < 144, 240 < y < 290). Each area needs
		// zone zoneId 0 and its done flag still unset.
		case 24: {
			LogoCanvas.gameWorld.screens[7].clearFocus();
			if (SceneManager.scene.engaged) {
				SceneManager.scene.exitSpecial();
				return;
			}
			if ((Camera.stage == 1 && SceneManager.scene.x < 96 && SceneManager.scene.y < 192 && Camera.zone.zoneId == 0 && !Config.lampOn)
					|| (Camera.stage == 6 && SceneManager.scene.x < 144 && SceneManager.scene.y > 240 && SceneManager.scene.y < 290 && Camera.zone.zoneId == 0
							&& !Config.rainOn)) {
				LogoCanvas.gameWorld.script = Config.item24Script;
				LogoCanvas.gameWorld.startScript();
				SceneManager.scene.enterSpecial();
				return;
			}
			// Outside the area, a hint plays while that mode's step is still pending. The default
			// script plays once it is done or in any other mode.
			if ((!Config.lampOn && Camera.stage == 1) || (!Config.rainOn && Camera.stage == 6)) {
				LogoCanvas.gameWorld.script = Config.item24HintScript;
			} else {
				LogoCanvas.gameWorld.script = Config.item24DefaultScript;
			}
			LogoCanvas.gameWorld.startScript();
			return;
		}
		}
	}

	public final void paint(final Graphics g) {
		if (image != null) {
			// Anchor 3 is HCENTER|VCENTER, so x and y are the centre of the slot. The icon is
			// drawn over the background.
			g.drawImage(image, x, y, 3);
		}
		if (kind != 0) {
			g.drawImage(LogoCanvas.gameWorld.smallIcons[kind], x, y, 3);
		}
	}
}
