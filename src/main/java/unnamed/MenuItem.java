package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Inventory slot in menu 7. kind indexes both GameConfig.itemNames and gameWorld.smallIcons, so it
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
		image = LogoCanvas.gameWorld.overlay;
		if (count > 0) {
			LogoCanvas.gameWorld.messageBox.addLine(new StringBuffer(String.valueOf(GameConfig.itemNames[kind])).append("(\u6570\u91cf\uff1a").append(count).append(")").toString());
		} else {
			LogoCanvas.gameWorld.messageBox.addLine(GameConfig.itemNames[kind]);
		}
	}

	/**
	 * Called when focus leaves. It swaps the background back.
	 */
	public final void refresh() {
		super.refresh();
		image = LogoCanvas.gameWorld.pendingPath;
	}

	public final void onSelect() {
		// Most kinds close menu 7 first. Kinds 0, 5, 6, 9, 10 and 11 return before that, so the
		// menu stays open.
		switch (kind) {
		case 0: {
			return;
		}
		case 1: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			// The pattern repeats below. In the matching Camera mode, with the player inside the
			// given region, only the camera cursor is refreshed and no script plays.
			if (Camera.mode == 0 && Camera.regions[7].isTriggered(GameCore.level.player)) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.scriptA;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 2: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (Camera.mode == 0 && Camera.regions[0].isTriggered(GameCore.level.player) && !GameConfig.item2Done) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.scriptB;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 3: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			GameCore.level.runEvent(1);
			return;
		}
		case 4: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			GameCore.level.runEvent(2);
			return;
		}
		case 5:
		case 6: {
			return;
		}
		case 7: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (Camera.mode == 2 && Camera.regions[2].isTriggered(GameCore.level.player) && !GameConfig.item7Done) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.scriptC;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// Kind 8 has three outcomes. Once item8Done is set, a done script plays. If mode is
		// already 6, a repeat script plays. Otherwise the first script plays and both mode and
		// nextState switch to 6.
		case 8: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (GameConfig.item8Done) {
				LogoCanvas.gameWorld.scriptData = GameConfig.item8DoneScript;
				LogoCanvas.gameWorld.startScript();
				return;
			}
			if (GameConfig.mode == 6) {
				LogoCanvas.gameWorld.scriptData = GameConfig.item8RepeatScript;
				LogoCanvas.gameWorld.startScript();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.item8Script;
			LogoCanvas.gameWorld.startScript();
			GameConfig.mode = 6;
			LogoCanvas.gameWorld.nextState = GameConfig.mode;
			return;
		}
		case 9:
		case 10:
		case 11: {
			return;
		}
		case 12: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item12Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 13: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item13Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 14: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item14Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// A single use. The done flag is set, the item is removed and the state switches to mode
		// 1, all before the script starts.
		case 15: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item15Script;
			GameConfig.item15Done = true;
			LogoCanvas.gameWorld.removeItem(15);
			LogoCanvas.gameWorld.nextState = GameConfig.mode = 1;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 16: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item16Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 17: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item16Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 18: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (Camera.mode == 1 && Camera.regions[12].isTriggered(GameCore.level.player)) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.item18Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 19: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (Camera.mode == 1 && Camera.regions[13].isTriggered(GameCore.level.player)) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.item19Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 20: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (Camera.mode == 1 && Camera.regions[14].isTriggered(GameCore.level.player)) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.scriptData = GameConfig.item20Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		case 21: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (Camera.mode == 1 && Camera.regions[15].isTriggered(GameCore.level.player)) {
				Camera.cursor.refresh();
				return;
			}
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item21Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// At exactly 400 energy the item is kept and only a script plays. Otherwise energy is set
		// to 350, not raised by it, and the item is removed.
		case 22: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (GameCore.level.energy == 400) {
				LogoCanvas.gameWorld.scriptData = GameConfig.energyFullScript;
				LogoCanvas.gameWorld.startScript();
				return;
			}
			GameCore.level.setEnergy(350);
			LogoCanvas.gameWorld.removeItem(22);
			return;
		}
		case 23: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			LogoCanvas.gameWorld.scriptData = GameConfig.item23Script;
			LogoCanvas.gameWorld.startScript();
			return;
		}
		// An open dialog is just closed. Otherwise the main script plays only inside the mode 1
		// area (x < 96, y < 192) or the mode 6 area (x < 144, 240 < y < 290). Each area needs
		// cursor flag 0 and its done flag still unset.
		case 24: {
			LogoCanvas.gameWorld.menus[7].clearFocus();
			if (GameCore.level.dialogOpen) {
				GameCore.level.closeDialog();
				return;
			}
			if ((Camera.mode == 1 && GameCore.level.x < 96 && GameCore.level.y < 192 && Camera.cursor.flag == 0 && !GameConfig.item24DoneMode1)
					|| (Camera.mode == 6 && GameCore.level.x < 144 && GameCore.level.y > 240 && GameCore.level.y < 290 && Camera.cursor.flag == 0
							&& !GameConfig.item24DoneMode6)) {
				LogoCanvas.gameWorld.scriptData = GameConfig.item24Script;
				LogoCanvas.gameWorld.startScript();
				GameCore.level.resetPosition();
				return;
			}
			// Outside the area, a hint plays while that mode's step is still pending. The default
			// script plays once it is done or in any other mode.
			if ((!GameConfig.item24DoneMode1 && Camera.mode == 1) || (!GameConfig.item24DoneMode6 && Camera.mode == 6)) {
				LogoCanvas.gameWorld.scriptData = GameConfig.item24HintScript;
			} else {
				LogoCanvas.gameWorld.scriptData = GameConfig.item24DefaultScript;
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
