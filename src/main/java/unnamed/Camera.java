/*
 * Builds and draws the play area for each numbered stage on top of a TriggerZone that holds the
 * tile map and camera. The constructor must run first because it creates the static zone.
 * loadImages must come next because it allocates interactImages and loads the door images that the
 * stage setups use. loadScene then reads the level file, builds the stage's MovableBlock array
 * from Config flags, clears some map cells, and links the blocks into a list sorted by drawY. For
 * some Config.sceneState values, linkPanels then merges hotspots, the scene and one boss object
 * into that list. paint draws the zone first and then walks the list from head.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Camera {

	/**
	 * Per-stage images. Stages 0, 1, 3, 7 and 8 reallocate this array; every other stage keeps the
	 * previous stage's array.
	 */
	public static Image[] images;
	/**
	 * Created with six slots by loadImages and filled by index in stages 0, 1, 2, 4 and 6. Slots
	 * keep their images across stage changes until releaseAll clears them.
	 */
	public static Image[] interactImages;
	/**
	 * Static, but it is created only in the constructor, so loadImages and loadScene need a Camera
	 * to have been built first.
	 */
	public static TriggerZone zone;
 	/**
 	 * Blocks of the current stage. loadScene fills every slot in each case it handles, which
 	 * linkBlocks relies on because it reads every entry. The same array is handed to zone.blocks.
 	 */
 	public static MovableBlock[] items;
	
	/**
	 * Built in the constructor from a fixed resource path. No other method here uses it.
	 */
	public MidiPlayer music;
	/**
	 * Set from the stageId passed to loadScene, narrowed to a byte. resetMode sets it to -1, so
	 * the stage 1 and 6 check in paint fails until the next loadScene.
	 */
	public static byte stage;
	public Image hDoorImage;
	public Image vDoorImage;

	/**
	 * Tile numbers whose images loadImages loads. The largest is 457, which is below the 466 slots
	 * of TileScroller.tileImages. Every other slot stays null.
	 */
	private final int[] tileIds = {0, 1, 2, 3, 16, 17, 18, 31, 32, 33,
								   53, 54, 55, 68, 98, 100, 457};
	
	/**
	 * Start of the draw list that paint walks. linkBlocks sets it for every loaded scene, and
	 * linkPanels may move it to a hotspot, the scene or a boss that sorts earlier.
	 */
	private Focusable head;

	public Camera() {
		music = new MidiPlayer("/music/1.mid");
		zone = new TriggerZone();
	}
	/**
	 * Set to false at the start of loadScene and to true only after the list is linked and keys
	 * are reset.
	 */
	public static boolean ready;
	/**
	 * Points at tableA, tableB or tableC in stages 2, 4 and 6. The other cases set it to null,
	 * except case 11, which leaves it unchanged.
	 */
	public static int[][] currentTable = null;
	/**
	 * Each table has two rows of eight ints. Only the reference is chosen in this class; the
	 * values are read elsewhere.
	 */
	public static int[][] tableA = {{161, 7, 6, 17, 7, 17, 8, 17}, {401, 7, 6, 17, 7, 17, 8, 17}};
	public static int[][] tableB = {{17, 10, 17, 4, 18, 4, 19, 4}, {225, 11, 24, 13, 25, 13, 26, 13}};
	public static int[][] tableC = {{177, 11, 8, 14, 8, 15, 8, 14}, {177, 11, 8, 14, 8, 15, 8, 14}};
	
	// Inserts the hotspots, the scene and the first open boss into the draw list, ordered by value
	public final void linkPanels() {
		// Only these stages add hotspots, scene and boss to the list. For any other stage, head
		// stays as linkBlocks set it.
		switch (Config.sceneState) {
		case 30:
		case 32:
		case 34:
		case 36:
		case 37:
			// clearLinks copies each block's listener into nextListener. This restores the plain
			// block order from linkBlocks before anything is spliced in, so repeated calls don't
			// build on an earlier merge.
			clearLinks();
			// The merge starts from the first block of the sorted block list, so defaultListener
			// must be non-null, which loadScene ensures.
			head = MovableBlock.defaultListener;
			
			if (SceneManager.hotspots != null)
			for (int i = 0; i < SceneManager.hotspots.length; i++) {
				// Sorted insert by getValue. A value below head's becomes the new head. Otherwise
				// the walk stops at the first node whose successor has a strictly larger value.
				// For example, with values 10, 20, 30, a hotspot of 20 passes the 20 node and goes
				// in before 30. Ties therefore land after existing nodes, and a value of 5 would
				// become head.
				if (SceneManager.hotspots[i].getValue() >= head.getValue()) {
					Focusable node = head;
					while (true) {
						Focusable n;
						if ((n = node).getNext() == null) {
							// Clearing the hotspot's own link before appending keeps a link left
							// from a previous merge from trailing the new tail.
							SceneManager.hotspots[i].setNext(null);
							n.setNext(SceneManager.hotspots[i]);
							break;
						} else if (SceneManager.hotspots[i].getValue() <
								   n.getNext().getValue()) {
							SceneManager.hotspots[i].setNext(n.getNext());
							n.setNext(SceneManager.hotspots[i]);
							break;
						}
						node = n.getNext();
					}
				} else {
					SceneManager.hotspots[i].setNext(head);
					head = SceneManager.hotspots[i];
				}
			}

			// The scene's link is cleared before the same sorted insert as the hotspots. If it
			// goes to the front, the else branch overwrites the link with the old head.
			SceneManager.scene.setNext(null);
			if (SceneManager.scene.getValue() >= head.getValue()) {
				Focusable node = head;
				while (true) {
					Focusable n;
					if ((n = node).getNext() == null) {
						SceneManager.scene.setNext(null);
						n.setNext(SceneManager.scene);
						break;
					} else if (SceneManager.scene.getValue() <
							   n.getNext().getValue()) {
						SceneManager.scene.setNext(n.getNext());
						n.setNext(SceneManager.scene);
						break;
					}
					node = n.getNext();
				}
			} else {
				SceneManager.scene.setNext(head);
				head = SceneManager.scene;
			}

			// At most one boss joins the list: the first non-null of boss2, bossSprite,
			// dialogPanel, boss and bossEnemy. If none is open, the list ends with the
			// hotspots and the scene.
			Focusable last = null;
			// Order of this if chain sets priority: boss2 wins over bossSprite, which wins over
			// dialogPanel, and so on. At most one of them is merged.
			if (SceneManager.boss2 != null)
				last = SceneManager.boss2;
			else if (SceneManager.bossSprite != null)
				last = SceneManager.bossSprite;
			else if (SceneManager.dialogPanel != null)
				last = SceneManager.dialogPanel;
			else if (SceneManager.boss != null)
				last = SceneManager.boss;
			else if (SceneManager.bossEnemy != null)
				last = SceneManager.bossEnemy;

			if (last != null) {
				// Same ordering rule as above: strictly smaller than head goes first, otherwise
				// after all equal values.
				if (last.getValue() < head.getValue()) {
					last.setNext(head);
					head = last;
				} else {
					Focusable node = head;
					while (true) {
						Focusable n;
						if ((n = node).getNext() == null) {
							last.setNext(null);
							n.setNext(last);
							break;
						}
						// Strict less-than, so a boss whose value equals a node's goes after that
						// node.
						if (last.getValue() < n.getNext().getValue()) {
							last.setNext(n.getNext());
							n.setNext(last);
							break;
						}
						node = n.getNext();
					}
				}
			}
			break;
		}
	}

	public static void resetMode() {
		// Byte -1 doesn't match any stage, so paint skips the extra scene draw after this.
		stage = -1;
	}

	public final boolean loadImages() {
		// Cleared here so no stage table stays selected until loadScene picks one.
		currentTable = null;
		interactImages = new Image[6];
		// Fresh 466-slot array. Only the indexes listed in tileIds are filled below.
		TileScroller.tileImages = new Image[466];
		try {
			hDoorImage = Image.createImage("/cartersmap/hDoor.png");
			vDoorImage = Image.createImage("/cartersmap/vDoor.png");
			// A failed createImage jumps to the catch, so later tiles in the loop stay null. The
			// method still returns true.
			for (int i = 0; i < tileIds.length; i++) {
				TileScroller.tileImages[tileIds[i]] =
						Image.createImage("/tilemap/" + tileIds[i] + ".png");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The viewport is 48 pixels shorter than the screen. On a 320-pixel-high screen, for
		// example, the zone gets 272.
		zone.setViewport(GameState.screenWidth, GameState.screenHeight-48);
		return true;
	}

	public final void loadScene(int stageId, int tx, int ty) {
		ready = false;
		// Values above 127 would wrap when cast to byte. The cases handled here run only from 0 to
		// 13.
		stage = (byte) stageId;
		// A stageId without a case builds nothing. items, images, zone.blocks and currentTable
		// keep their previous values, and the code after the switch relinks the old items array.
		switch (stageId) {
		default: break;
		case 0:
			currentTable = null;
			// Every case keeps this order: loadLevel, loadUsedTiles, reset, then the camera at tx, ty.
			// The mapData edits further down all come after loadLevel.
			zone.loadLevel("/cartersresource/0.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			images = new Image[4];
			try {
				// Loads cartersmap 0 to 3 into images[0..3]. items 3, 4, 10 and 11 below draw
				// them.
				for (int i = 0; i < images.length; i++) {
					images[i] = Image.createImage(
							"/cartersmap/" + i + ".png");
				}
				interactImages[1] = Image.createImage("/interactitem/1.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[12];
			items[0] = new MovableBlock(1, 256, 142, 252, 128, 272, 152, interactImages[1], false, false);
			items[0].trigger();
			items[1] = new MovableBlock(2, 306, 192, 283, 183, 319, 225, null, false, false);
			items[1].trigger();
			items[2] = new MovableBlock(3, 0, 0, 76, 32, 96, 56, null, false, false);
			items[2].trigger();
			items[3] = new MovableBlock(-1, 16, 172, 0, 0, 0, 0, images[0], false, false);
			items[4] = new MovableBlock(-1, 288, 208, 0, 0, 0, 0, images[3], false, false);
			items[5] = new MovableBlock(4, 274, 206, 267, 191, 303, 215, null, false, false);
			items[5].adjustDrawY(0);
			items[6] = new MovableBlock(6, 18, 50, 4, 44, 34, 74, null, false, false);
			items[6].adjustDrawY(1);
			items[7] = new MovableBlock(7, 210, 194, 200, 182, 220, 202, null, false, false);
			items[7].adjustDrawY(0);
			items[8] = new MovableBlock(8, 82, 190, 59, 175, 95, 199, null, false, false);
			items[8].adjustDrawY(1);
			items[9] = new MovableBlock(9, 114, 62, 91, 47, 127, 71, null, false, false);
			items[9].adjustDrawY(1);
			items[10] = new MovableBlock(-1, 165, 188, 0, 0, 0, 0, images[1], false, false);
			items[11] = new MovableBlock(-1, 208, 224, 0, 0, 0, 0, images[2], false, false);
			// With wallOpened, block 0 is hidden and two map cells, [2][8][16] and [2][8][17], are
			// set to 0.
			if (Config.wallOpened) {
				items[0].visible = false;
				TileScroller.mapData[2][8][16]=0;
				TileScroller.mapData[2][8][17]=0;
			}
			if (Config.codeSolved)    items[6].visible = false;
			// This block shows only when wallOpened is set and drawerOpen is not.
			if (Config.drawerOpen || !Config.wallOpened) items[7].visible = false;
			if (Config.guardAlerted)       items[8].visible = false;
			if (Config.roomOpened)        items[9].visible = false;
			// Block 5 shows only when wallOpened is set and cellarLit is not.
			if (Config.cellarLit || !Config.wallOpened)   items[5].visible = false;
			if (Config.cellarLit) {
				// When cellarLit is set, both y and drawY move from 208 to 176, so block 4 also
				// sorts earlier in the draw list. Three map cells are cleared with it.
				items[4].y = items[4].drawY = 176;
				TileScroller.mapData[2][13][17]=0;
				TileScroller.mapData[2][13][18]=0;
				TileScroller.mapData[2][12][18]=0;
			}
			zone.blocks = items;
			break;
		case 1:
			currentTable = null;
			zone.loadLevel("/cartersresource/1.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			try {
				images = new Image[2];
				images[0] = Image.createImage("/cartersmap/11.png");
				images[1] = Image.createImage("/tilemap/298.png");
				interactImages[1] = Image.createImage("/interactitem/1.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[24];
			// drawY 0 puts this block ahead of any block with a positive drawY when linkBlocks
			// sorts the list.
			items[0] = new MovableBlock(-1, 258, 46, 0, 0, 0, 0, images[1], false, false);
			items[0].drawY = 0;
			items[1] = new MovableBlock(102, 258, 46, 235, 31, 271, 55, null, false, false);
			items[1].adjustDrawY(0);
			items[2] = new MovableBlock(103, 434, 270, 411, 252, 447, 296, null, false, false);
			items[2].adjustDrawY(1);
			// All-zero block with no image. It is hidden further down, as is items[23].
			items[3] = new MovableBlock(-1, 0, 0, 0, 0, 0, 0, null, false, false);
			items[3].adjustDrawY(0);
			items[4] = new MovableBlock(105, 306, 174, 283, 159, 338, 212, null, false, false);
			items[4].adjustDrawY(1);
			items[5] = new MovableBlock(106, 64, 174, 60, 160, 80, 184, interactImages[1], false, false);
			items[5].trigger();
			// Assigned after trigger(), so linkBlocks sorts this block on 174, its y.
			items[5].drawY = 174;
			items[6] = new MovableBlock(107, 0, 0, 204, 32, 224, 56, null, false, false);
			items[6].trigger();
			items[7] = new MovableBlock(108, 0, 0, 316, 32, 336, 56, null, false, false);
			items[7].trigger();
			items[8] = new MovableBlock(109, 0, 0, 348, 320, 368, 344, null, false, false);
			items[8].trigger();
			items[9] = new MovableBlock(110, 0, 0, 156, 320, 176, 344, null, false, false);
			items[9].trigger();
			items[10] = new MovableBlock(111, 0, 0, 427, 184, 463, 214, null, false, false);
			items[10].trigger();
			items[11] = new MovableBlock(112, 0, 0, -17, 248, 15, 278, null, false, false);
			items[11].trigger();
			items[12] = new MovableBlock(113, 148, 225, 123, 225, 175, 263, images[0], false, false);
			items[13] = new MovableBlock(114, 228, 129, 203, 129, 255, 167, images[0], false, false);
			items[14] = new MovableBlock(115, 356, 113, 331, 113, 383, 151, images[0], false, false);
			items[15] = new MovableBlock(116, 340, 241, 315, 241, 367, 279, images[0], false, false);
			items[16] = new MovableBlock(117, 66, 30, 54, 44, 70, 54, null, false, false);
			items[16].adjustDrawY(2);
			items[17] = new MovableBlock(118, 18, 110, 14, 100, 30, 118, null, false, true);
			items[17].adjustDrawY(0);
			items[18] = new MovableBlock(-1, 208, 16, 0, 0, 0, 0, hDoorImage, false, false);
			items[18].trigger();
			items[19] = new MovableBlock(-1, 320, 16, 0, 0, 0, 0, hDoorImage, false, false);
			items[19].trigger();
			items[20] = new MovableBlock(-1, 352, 304, 0, 0, 0, 0, hDoorImage, false, false);
			items[20].trigger();
			items[21] = new MovableBlock(-1, 160, 304, 0, 0, 0, 0, hDoorImage, false, false);
			items[21].trigger();
			items[22] = new MovableBlock(-1, 448, 176, 0, 0, 0, 0, vDoorImage, false, false);
			items[22].trigger();
			items[23] = new MovableBlock(-1, 0, 0, 0, 0, 0, 0, null, false, false);
			items[23].visible = false;

			items[3].visible = false;
			// Block 16 shows only when lampOn is set and lockerA is not.
			if (Config.lockerA || !Config.lampOn) items[16].visible = false;
			// Blocks 0 and 1 show only when ventVisited is set and stageOneDone is not.
			if (Config.stageOneDone || !Config.ventVisited) {
				items[1].visible = false;
				items[0].visible = false;
			}
			if (Config.stageTwoDone || !Config.cellarVisited) items[2].visible = false;
			// Block 4 shows only when doorA, doorB, leverC and leverD are all set and labDone is
			// not.
			if (!Config.doorA || !Config.doorB || !Config.leverC || !Config.leverD || Config.labDone) items[4].visible = false;
			// lampOn clears cells [2][10][4] and [2][10][5] and hides blocks 5 and 17.
			if (Config.lampOn) {
				TileScroller.mapData[2][10][4]=0;
				TileScroller.mapData[2][10][5]=0;
				items[5].visible = false;
				items[17].visible = false;
			}
			// Each of blocks 18 to 22 shows only while its own Config flag is set.
			if (!Config.lockerA) items[18].visible = false;
			if (!Config.lockerB)     items[19].visible = false;
			if (!Config.lockerD)   items[20].visible = false;
			if (!Config.roomD)    items[21].visible = false;
			if (!Config.lockerF) items[22].visible = false;
			zone.blocks = items;
			break;
		case 2:
			currentTable = null;
			currentTable = tableA;
			zone.loadLevel("/cartersresource/2.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			try {
				interactImages[2] = Image.createImage("/interactitem/2.png");
				interactImages[4] = Image.createImage("/interactitem/4.png");
				interactImages[5] = Image.createImage("/interactitem/5.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[17];
			items[0] = new MovableBlock(201, 242, 222, 219, 207, 255, 231, null, false, false);
			items[0].adjustDrawY(1);
			items[1] = new MovableBlock(202, 402, 174, 379, 159, 415, 183, null, false, false);
			// When fullVersion, items[1] is always hidden, and items[0] is hidden only if usedSlot2 is
			// also set. When locked, only items[1] gets adjustDrawY(1).
			if (Config.fullVersion) {
				if (Config.usedSlot2) items[0].visible = false;
				items[1].visible = false;
			} else items[1].adjustDrawY(1);
			items[2] = new MovableBlock(203, 98, 240, 79, 231, 111, 273, interactImages[2], false, false);
			items[2].trigger();
			items[3] = new MovableBlock(204, 0, 0, 44, 32, 64, 56, null, false, false);
			items[3].trigger();
			items[4] = new MovableBlock(205, 0, 0, 316, 272, 336, 296, null, false, false);
			items[4].trigger();
			// The two blocks built with image slot 5 and both trailing flags true. Stages 4 and 6
			// use the same pattern.
			items[5] = new MovableBlock(-1, 321, 95, 303, 81, 335, 105, interactImages[5], true, true);
			items[6] = new MovableBlock(-1, 225, 159, 207, 145, 239, 169, interactImages[5], true, true);
			items[7] = new MovableBlock(206, 274, 112, 255, 103, 287, 145, interactImages[4], false, false);
			items[7].trigger();
			items[8]  = new MovableBlock(-1, 404, 108, 388, 100, 412, 116, null, false, false);
			items[9]  = new MovableBlock(-1, 388, 172, 372, 164, 396, 180, null, false, false);
			items[10] = new MovableBlock(-1, 292, 156, 276, 148, 300, 164, null, false, false);
			items[11] = new MovableBlock(-1, 228, 108, 212, 100, 236, 116, null, false, false);
			items[12] = new MovableBlock(-1, 228, 220, 212, 212, 236, 228, null, false, false);
			items[13] = new MovableBlock(-1, 36, 236, 20, 228, 44, 244, null, false, false);
			items[14] = new MovableBlock(-1, 84, 108, 68, 100, 92, 116, null, false, false);
			items[15] = new MovableBlock(-1, 68, 140, 52, 132, 76, 148, null, false, false);
			items[16] = new MovableBlock(-1, 48, 16, 0, 0, 0, 0, hDoorImage, false, false);
			// Calls activate() on the eight rectangle-only blocks at indexes 8 to 15. The upper
			// bound 16 excludes the door block.
			for (int i=8; i<16; i++) {
				items[i].activate();
			}
			// ventOpen clears three cells in column 6, rows 14 to 16, and hides block 2.
			if (Config.ventOpen) {
				TileScroller.mapData[2][14][6]=0;
				TileScroller.mapData[2][15][6]=0;
				TileScroller.mapData[2][16][6]=0;
				items[2].visible = false;
			}
			if (!Config.lockerC) items[16].visible = false;
			zone.blocks = items;
			break;
		case 3:
			currentTable = null;
			zone.loadLevel("/cartersresource/3.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			images = new Image[1];
			try {
				images[0] = Image.createImage("/cartersmap/5.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[4];
			items[0] = new MovableBlock(301, 118, 128, 108, 114, 136, 134, null, false, false);
			items[0].adjustDrawY(0);
			items[1] = new MovableBlock(302, 82, 30, 70, 44, 86, 54, null, false, false);
			items[1].adjustDrawY(2);
			items[2] = new MovableBlock(303, 0, 0, 44, 304, 64, 328, null, false, false);
			items[2].trigger();
			items[3] = new MovableBlock(-1, 178, 94, 0, 0, 0, 0, images[0], false, false);
			items[3].drawY = 0;
			// Block 0 shows only when lockerC is set and roomA is not. Block 1 needs lockerC set
			// and lockerB clear.
			if (!Config.lockerC || Config.roomA) items[0].visible = false;
			if (!Config.lockerC || Config.lockerB) items[1].visible = false;
			// With lockerC, 26 cells are cleared: first index 17 and 18, second index 1 to 13.
			if (Config.lockerC)
				for (int row = 17; row < 19; row++)
					for (int col = 1; col < 14; col++)
						TileScroller.mapData[2][row][col]=0;
			zone.blocks = items;
			break;
		case 4:
			currentTable = null;
			currentTable = tableB;
			zone.loadLevel("/cartersresource/4.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			try {
				interactImages[1] = Image.createImage("/interactitem/1.png");
				interactImages[4] = Image.createImage("/interactitem/4.png");
				interactImages[5] = Image.createImage("/interactitem/5.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// In this stage, indexes 0 to 6 are the rectangle-only blocks activated below. Index
			// 17 is added after the fullVersion check.
			items = new MovableBlock[18];
			items[0] = new MovableBlock(-1, 116, 92, 100, 84, 124, 100, null, false, false);
			items[1] = new MovableBlock(-1, 100, 140, 84, 132, 108, 148, null, false, false);
			items[2] = new MovableBlock(-1, 196, 156, 180, 148, 204, 164, null, false, false);
			items[3] = new MovableBlock(-1, 260, 172, 244, 164, 268, 180, null, false, false);
			items[4] = new MovableBlock(-1, 68, 204, 52, 196, 76, 212, null, false, false);
			items[5] = new MovableBlock(-1, 180, 268, 164, 260, 188, 276, null, false, false);
			items[6] = new MovableBlock(-1, 276, 316, 260, 308, 284, 324, null, false, false);
			items[7] = new MovableBlock(401, 194, 334, 182, 348, 198, 358, null, false, false);
			items[7].adjustDrawY(2);
			items[8] = new MovableBlock(-1, 81, 383, 63, 369, 95, 393, interactImages[5], true, true);
			items[9] = new MovableBlock(-1, 161, 143, 143, 129, 175, 153, interactImages[5], true, true);
			items[10] = new MovableBlock(402, 66, 288, 47, 279, 79, 321, interactImages[4], false, false);
			items[10].trigger();
			items[11] = new MovableBlock(403, 210, 400, 191, 391, 223, 433, interactImages[4], false, false);
			items[11].trigger();
			items[12] = new MovableBlock(404, 0, 0, 92, 432, 112, 456, null, false, false);
			items[12].trigger();
			items[13] = new MovableBlock(405, 0, 0, 252, 32, 272, 56, null, false, false);
			items[13].trigger();
			items[14] = new MovableBlock(-1, 256, 16, 0, 0, 0, 0, hDoorImage, false, false);
			// Ids 201 and 202 appear again in stages 2, 6, 8, 9 and 10. In each of those stages,
			// fullVersion decides their visibility.
			items[15] = new MovableBlock(202, 18, 206, -1, 191, 31, 215, null, false, false);
			items[16] = new MovableBlock(201, 18, 126, -1, 111, 31, 135, null, false, false);
			if (Config.fullVersion) {
				items[15].visible = false;
				items[16].visible = false;
			} else {
				items[15].adjustDrawY(1);
				items[16].adjustDrawY(1);
			}
			items[17] = new MovableBlock(406, 304, 302, 300, 288, 320, 312, interactImages[1], false, false);
			items[17].trigger();
			// Assigned after trigger(), so the sort key is 302, equal to the block's y.
			items[17].drawY = 302;
			// Seven blocks, indexes 0 to 6, are activated. The bound is exclusive.
			for (int i=0; i<7; i++) {
				items[i].activate();
			}
			// passageOpen hides blocks 7 and 17 and clears cells [2][18][19] and [2][18][20].
			if (Config.passageOpen) {
				items[17].visible = false;
				items[7].visible = false;
				TileScroller.mapData[2][18][19]=0;
				TileScroller.mapData[2][18][20]=0;
			}
			if (!Config.pipeDone) items[14].visible = false;
			zone.blocks = items;
			break;
		case 5:
			currentTable = null;
			zone.loadLevel("/cartersresource/5.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			items = new MovableBlock[3];
			items[0] = new MovableBlock(501, 118, 128, 108, 114, 136, 134, null, false, false);
			items[0].adjustDrawY(0);
			items[1] = new MovableBlock(502, 50, 46, 38, 60, 54, 70, null, false, false);
			items[1].adjustDrawY(2);
			items[2] = new MovableBlock(503, 0, 0, 92, 304, 112, 328, null, false, false);
			items[2].trigger();
			// Both blocks need pipeDone. Block 0 also needs roomB clear, and block 1 needs lockerD
			// clear.
			if (!Config.pipeDone || Config.roomB) items[0].visible = false;
			if (!Config.pipeDone || Config.lockerD) items[1].visible = false;
			zone.blocks = items;
			break;
		case 6:
			currentTable = null;
			currentTable = tableC;
			zone.loadLevel("/cartersresource/6.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			try {
				interactImages[1] = Image.createImage("/interactitem/1.png");
				interactImages[3] = Image.createImage("/interactitem/3.png");
				interactImages[4] = Image.createImage("/interactitem/4.png");
				interactImages[5] = Image.createImage("/interactitem/5.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[20];
			items[0] = new MovableBlock(-1, 372, 76, 356, 68, 380, 84, null, false, false);
			items[1] = new MovableBlock(-1, 260, 92, 244, 84, 268, 100, null, false, false);
			items[2] = new MovableBlock(-1, 340, 124, 324, 116, 348, 132, null, false, false);
			items[3] = new MovableBlock(-1, 84, 140, 68, 132, 92, 148, null, false, false);
			items[4] = new MovableBlock(-1, 388, 188, 372, 180, 396, 196, null, false, false);
			items[5] = new MovableBlock(-1, 260, 236, 244, 228, 268, 244, null, false, false);
			items[6] = new MovableBlock(-1, 356, 236, 340, 228, 364, 244, null, false, false);
			items[7] = new MovableBlock(601, 82, 206, 70, 220, 86, 230, null, false, false);
			items[7].adjustDrawY(2);
			items[8] = new MovableBlock(-1, 289, 159, 271, 145, 303, 169, interactImages[5], true, true);
			items[9] = new MovableBlock(602, 114, 256, 95, 250, 127, 280, interactImages[4], false, false);
			items[9].trigger();
			items[10] = new MovableBlock(603, 242, 256, 219, 247, 255, 289, interactImages[4], false, false);
			items[10].trigger();
			items[11] = new MovableBlock(604, 224, 142, 220, 128, 240, 152, interactImages[1], false, false);
			items[11].trigger();
			// Assigned after trigger(), so this block sorts on 142, its y.
			items[11].drawY = 142;
			items[12] = new MovableBlock(605, 322, 96, 298, 87, 335, 129, interactImages[3], false, false);
			items[12].trigger();
			items[13] = new MovableBlock(606, 0, 0, 60, 32, 80, 56, null, false, false);
			items[13].trigger();
			items[14] = new MovableBlock(607, 0, 0, 364, 336, 384, 360, null, false, false);
			items[14].trigger();
			items[15] = new MovableBlock(202, 226, 238, 203, 223, 239, 247, null, false, false);
			items[16] = new MovableBlock(201, 178, 62, 155, 47, 191, 71, null, false, false);
			items[16].adjustDrawY(1);
			// With fullVersion, block 15 is always hidden and block 16 is hidden only with
			// usedSlot6. Without it, only block 15 gets adjustDrawY(1), because block 16 already
			// had it above.
			if (Config.fullVersion) {
				items[15].visible = false;
				if (Config.usedSlot6) items[16].visible = false;
			} else {
				items[15].adjustDrawY(1);
			}
			items[17] = new MovableBlock(608, 98, 286, 90, 270, 104, 296, null, false, true);
			items[17].adjustDrawY(2);
			items[18] = new MovableBlock(-1, 289, 95, 271, 81, 303, 105, interactImages[5], true, true);
			// All-zero placeholder, always hidden.
			items[19] = new MovableBlock(-1, 0, 0, 0, 0, 0, 0, null, false, false);
			items[19].visible = false;

			for (int i=0; i<7; i++) {
				items[i].activate();
			}
			// Each of the three flags below clears three cells in one column, rows 15 to 17 or 5
			// to 7, and hides the matching blocks.
			if (Config.lockerE) {
				items[10].visible = false;
				items[7].visible = false;
				TileScroller.mapData[2][15][15]=0;
				TileScroller.mapData[2][16][15]=0;
				TileScroller.mapData[2][17][15]=0;
			}
			if (Config.rainOn) {
				items[17].visible = false;
				items[9].visible = false;
				TileScroller.mapData[2][15][7]=0;
				TileScroller.mapData[2][16][7]=0;
				TileScroller.mapData[2][17][7]=0;
			}
			if (Config.cellarOpened) {
				items[12].visible = false;
				TileScroller.mapData[2][5][20]=0;
				TileScroller.mapData[2][6][20]=0;
				TileScroller.mapData[2][7][20]=0;
			}
			zone.blocks = items;
			break;
		case 7:
			currentTable = null;
			zone.loadLevel("/cartersresource/7.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			images = new Image[2];
			try {
				images[0] = Image.createImage("/cartersmap/6.png");
				images[1] = Image.createImage("/cartersmap/7.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[13];
			items[0] = new MovableBlock(701, 118, 128, 108, 114, 136, 134, null, false, false);
			items[0].adjustDrawY(0);
			items[1] = new MovableBlock(702, 162, 30, 150, 44, 166, 54, null, false, false);
			items[1].adjustDrawY(2);
			items[2] = new MovableBlock(703, 0, 0, 60, 304, 80, 328, null, false, false);
			items[2].trigger();
			// drawY 0 here and on block 4 sorts these two image blocks ahead of any block with
			// positive drawY.
			items[3] = new MovableBlock(-1, 144, 141, 0, 0, 0, 0, images[0], false, false);
			items[3].drawY = 0;
			items[4] = new MovableBlock(-1, 16, 224, 0, 0, 0, 0, images[1], false, false);
			items[4].drawY = 0;
			items[5] = new MovableBlock(-1, 64, 144, 0, 0, 0, 0, null, false, false);
			items[6] = new MovableBlock(-1, 64, 224, 0, 0, 0, 0, null, false, false);
			items[7] = new MovableBlock(-1, 112, 94, 100, 86, 124, 102, null, false, false);
			items[8] = new MovableBlock(-1, 80, 174, 68, 166, 92, 182, null, false, false);
			items[9] = new MovableBlock(-1, 112, 174, 100, 166, 124, 182, null, false, false);
			items[10] = new MovableBlock(-1, 32, 238, 20, 230, 44, 246, null, false, false);
			items[11] = new MovableBlock(-1, 64, 254, 52, 246, 76, 262, null, false, false);
			items[12] = new MovableBlock(-1, 32, 78, 20, 70, 44, 86, null, false, false);

			if (Config.hatchOpen) {
				// With hatchOpen, blocks 5 to 12 are hidden and 16 cells are cleared, four per
				// column in four columns. Without it, blocks 7 to 11 are set animated instead.
				for (int i=5; i<12+1; i++) items[i].visible = false;
				for (int i=0; i<4; i++) {
					TileScroller.mapData[2][7][5+i] = 0;
					TileScroller.mapData[2][8][5+i] = 0;
					TileScroller.mapData[2][12][4+i] = 0;
					TileScroller.mapData[2][13][4+i] = 0;
				}
			} else {
				for (int i=7; i<11+1; i++) items[i].animated = true;
			}
			// Blocks 0 and 1 need hatchOpen. Block 0 also needs roomC clear, and block 1 needs
			// lockerF clear.
			if (!Config.hatchOpen || Config.roomC) items[0].visible = false;
			if (!Config.hatchOpen || Config.lockerF) items[1].visible = false;
			zone.blocks = items;
			break;
		case 8:
			currentTable = null;
			zone.loadLevel("/cartersresource/8.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			images = new Image[2];
			try {
				images[0] = Image.createImage("/cartersmap/4.png");
				images[1] = Image.createImage("/cartersmap/12.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			items = new MovableBlock[13];
			// Only blocks 0 and 2 of the four rectangle-only blocks call trigger(). Blocks 1 and 3
			// are hidden further down.
			items[0] = new MovableBlock(801, 0, 0, -17, 200, 15, 230, null, false, false);
			items[0].trigger();
			items[1] = new MovableBlock(802, 0, 0, 60, 32, 80, 56, null, false, false);
			items[2] = new MovableBlock(803, 0, 0, 156, 32, 176, 56, null, false, false);
			items[2].trigger();
			items[3] = new MovableBlock(804, 0, 0, 140, 368, 160, 392, null, false, false);
			items[4] = new MovableBlock(805, 274, 153, 248, 143, 287, 167, images[1], false, false);
			items[5] = new MovableBlock(-1, 47, 320, 0, 0, 0, 0, images[0], false, false);
			items[6] = new MovableBlock(-1, 64, 16, 0, 0, 0, 0, hDoorImage, false, false);
			items[7] = new MovableBlock(-1, 160, 16, 0, 0, 0, 0, hDoorImage, false, false);
			items[8] = new MovableBlock(-1, 144, 352, 0, 0, 0, 0, hDoorImage, false, false);
			// The id is fixed when the scene is built: 201 when fullVersion, 806 otherwise.
			items[9] = new MovableBlock(Config.fullVersion ? 201 : 806, 274, 46, 258, 60, 278, 70, null, false, false);
			items[9].adjustDrawY(1);
			items[10] = new MovableBlock(807, 338, 270, 310, 255, 351, 294, null, false, false);
			items[11] = new MovableBlock(808, 210, 206, 184, 191, 223, 230, null, false, false);
			items[12] = new MovableBlock(202, 210, 62, 187, 47, 223, 71, null, false, false);
			// With fullVersion, blocks 10 to 12 are hidden and block 9 is hidden only with
			// usedSlot8. Without it, blocks 10 to 12 get adjustDrawY(1), and block 9 already has
			// it.
			if (Config.fullVersion) {
				if (Config.usedSlot8) items[9].visible = false;
				items[10].visible = false;
				items[11].visible = false;
				items[12].visible = false;
			} else {
				items[10].adjustDrawY(1);
				items[11].adjustDrawY(1);
				items[12].adjustDrawY(1);
			}
			// These four blocks are hidden in every case, whatever the Config flags.
			items[1].visible = false;
			items[6].visible = false;
			items[3].visible = false;
			items[8].visible = false;
			zone.blocks = items;
			break;
		case 9:
			currentTable = null;
			zone.loadLevel("/cartersresource/9.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			items = new MovableBlock[4];
			items[0] = new MovableBlock(901, 0, 0, 348, 32, 368, 56, null, false, false);
			items[0].trigger();
			items[1] = new MovableBlock(902, 0, 0, 140, 272, 160, 296, null, false, false);
			items[1].trigger();
			items[2] = new MovableBlock(201, 194, 190, 171, 175, 207, 199, null, false, false);
			items[3] = new MovableBlock(202, 114, 62, 91, 47, 127, 71, null, false, false);
			// With fullVersion, both id blocks are hidden. Otherwise both get adjustDrawY(1).
			if (Config.fullVersion) {
				items[2].visible = false;
				items[3].visible = false;
			} else {
				items[2].adjustDrawY(1);
				items[3].adjustDrawY(1);
			}
			zone.blocks = items;
			break;
		case 10:
			currentTable = null;
			zone.loadLevel("/cartersresource/10.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			items = new MovableBlock[8];
			items[0] = new MovableBlock(1001, 0, 0, 380, 32, 400, 56, null, false, false);
			items[0].trigger();
			items[1] = new MovableBlock(1002, 0, 0, -17, 328, 15, 358, null, false, false);
			items[1].trigger();
			items[2] = new MovableBlock(-1, 0, 320, 0, 0, 0, 0, vDoorImage, false, false);
			items[3] = new MovableBlock(1003, 194, 94, 182, 108, 198, 118, null, false, false);
			items[3].adjustDrawY(2);
			items[4] = new MovableBlock(1004, 306, 334, 294, 348, 310, 358, null, false, false);
			items[4].adjustDrawY(2);
			items[5] = new MovableBlock(1005, 306, 510, 294, 524, 310, 534, null, false, false);
			items[5].adjustDrawY(2);
			items[6] = new MovableBlock(201, 66, 254, 43, 239, 79, 263, null, false, false);
			items[6].adjustDrawY(1);
			items[7] = new MovableBlock(202, 354, 366, 331, 351, 367, 375, null, false, false);
			if (Config.fullVersion) {
				if (Config.usedSlot10) items[6].visible = false;
				items[7].visible = false;
			} else {
				items[7].adjustDrawY(1);
			}
			// Each key flag hides its own block. The door block 2 needs all three.
			if (Config.keyA) items[3].visible = false;
			if (Config.keyB) items[4].visible = false;
			if (Config.keyC) items[5].visible = false;
			// This block shows only when keyA, keyB and keyC are all set.
			if (!Config.keyA || !Config.keyB || !Config.keyC) items[2].visible = false;
			zone.blocks = items;
			break;
		case 11:
			// This case doesn't clear currentTable, so the table of the previously loaded stage
			// stays selected.
			zone.loadLevel("/cartersresource/11.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			items = new MovableBlock[2];
			items[0] = new MovableBlock(1101, 0, 0, 203, 200, 239, 230, null, false, false);
			items[0].trigger();
			items[1] = new MovableBlock(1102, 130, 126, 107, 111, 143, 135, null, false, false);
			items[1].adjustDrawY(0);
			// Block 1 shows only when cabinetOpen is set and roomE is not.
			if (!Config.cabinetOpen || Config.roomE) items[1].visible = false;
			zone.blocks = items;
			break;
		case 12:
			currentTable = null;
			zone.loadLevel("/cartersresource/12.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			items = new MovableBlock[4];
			items[0] = new MovableBlock(1201, 0, 0, 156, 304, 176, 328, null, false, false);
			items[0].trigger();
			items[1] = new MovableBlock(1202, 0, 0, 203, 216, 239, 246, null, false, false);
			items[1].trigger();
			items[2] = new MovableBlock(-1, 224, 208, 0, 0, 0, 0, vDoorImage, false, false);
			items[3] = new MovableBlock(1203, 66, 30, 54, 44, 70, 54, null, false, false);
			// The door shows only with cellarDoorOpen. Block 3 needs cellarDoorOpen set and
			// elevatorOn clear.
			if (!Config.cellarDoorOpen) items[2].visible = false;
			items[3].adjustDrawY(2);
			if (Config.elevatorOn || !Config.cellarDoorOpen) items[3].visible = false;
			zone.blocks = items;
			break;
		case 13:
			currentTable = null;
			zone.loadLevel("/cartersresource/13.dat");
			TriggerZone.loadUsedTiles();
			zone.reset();
			zone.setCamera(tx, ty);
			items = new MovableBlock[6];
			items[0] = new MovableBlock(1301, 0, 0, -17, 792, 15, 822, null, false, false);
			items[0].trigger();
			items[1] = new MovableBlock(1302, 0, 0, 60, 32, 80, 56, null, false, false);
			items[1].trigger();
			items[2] = new MovableBlock(-1, 64, 16, 0, 0, 0, 0, hDoorImage, false, false);
			items[3] = new MovableBlock(1303, 258, 30, 246, 44, 262, 54, null, false, false);
			items[3].adjustDrawY(2);
			items[4] = new MovableBlock(1304, 18, 334, 6, 348, 22, 358, null, false, false);
			items[4].adjustDrawY(2);
			items[5] = new MovableBlock(1305, 338, 478, 326, 492, 342, 502, null, false, false);
			items[5].adjustDrawY(2);
			// Each key flag hides its own block. The door block 2 needs all three.
			if (Config.keyD)  items[3].visible = false;
			if (Config.keyE)  items[4].visible = false;
			if (Config.keyF) items[5].visible = false;
			// This block shows only when keyD, keyE and keyF are all set.
			if (!Config.keyD || !Config.keyE || !Config.keyF) items[2].visible = false;
			zone.blocks = items;
			break;
		}
		// Runs for every stageId, including ones with no case, and resets head to the first block
		// by drawY.
		linkBlocks();
		// Called on the zone after its blocks are assigned and linked, before keys are reset and
		// ready is set.
		zone.moveLeft();
		GameState.resetKeyState();
		// Set only after every step above has finished without throwing.
		ready = true;
	}
	
	// Builds the draw list of the scene's blocks, sorted by drawY
	private void linkBlocks() {
		// Insertion sort on drawY, linked through listener. A block below the current head's value
		// becomes head. Otherwise it goes before the first successor with a strictly larger value,
		// so ties keep array order. Example with drawY 100, 50, 150, 100: 50 becomes head (50,
		// 100). 150 is appended (50, 100, 150). The second 100 passes the first 100 and goes
		// before 150, giving 50, 100, 100, 150.
		MovableBlock.defaultListener = items[0];
		for (int i = 1; i < items.length; i++) {
			if (items[i].drawY >= MovableBlock.defaultListener.getValue()) {
				Focusable node = MovableBlock.defaultListener;
				while (true) {
					MovableBlock n;
					// The cast means every node reached through listener must be a MovableBlock,
					// which holds because only items entries are linked here.
					if ((n = (MovableBlock) node).listener == null) {
						n.listener = items[i];
						break;
					} else if (items[i].drawY < n.listener.getValue()) {
						items[i].listener = n.listener;
						n.listener = items[i];
						break;
					}
					node = n.listener;
				}
			} else {
				items[i].listener = MovableBlock.defaultListener;
				MovableBlock.defaultListener = items[i];
			}
		}
		head = MovableBlock.defaultListener;
	}
	private static void clearLinks() {
		// Walks the listener chain from defaultListener, so it needs the list built by linkBlocks.
		// The loop ends at the node whose listener is null.
		Focusable node = MovableBlock.defaultListener;
		// Copy each block's list link into nextListener
		while (true) {
			MovableBlock n;
			(n = (MovableBlock) node).nextListener = n.listener;
			if (n.nextListener == null) {
				break;
			}
			node = n.listener;
		}
	}
	
	public static void releaseAll() {
		// Only the array references are dropped. interactImages itself is kept with its six slots,
		// so it must have been created by loadImages before this runs.
		TileScroller.mapData = null;
		images = null;
 		items = null;
		for (int i = 0; i < interactImages.length; i++) {
			interactImages[i] = null;
		}
	}
	
	public final void paint(Graphics g) {
		// The zone is painted first, so every list node draws over the tiles.
		zone.paint(g);
		Focusable node = head;
		// Draw every object of the list in order
		while (true) {
			Focusable n;
			// The first node is painted before any null check, so head must be set by a loadScene
			// call before paint runs.
			node.paint(g);
			if ((n = node).getNext() == null) {
				break;
			}
			node = n.getNext();
		}
		// For stages 1 and 6, the scene is drawn once more after the whole list, so it lands on
		// top of everything painted before it.
		if (stage ==1||stage==6)	
		SceneManager.scene.drawBehind(g);
	}
}
