/*
 * Drives game flow as one state machine on Config.sceneState, covering menus, timed cutscenes,
 * scripted dialogue, inventory, puzzles, password entry and map loading. The constructor builds
 * only the loading gauge, and loadImages must run next to load the art and fill screens, where the
 * entry at currentPanel takes keys and is painted. update advances the current state each tick and
 * paint draws it, so a new state needs a case in both. runEvent turns a world event into flag, map
 * and inventory changes plus a script or a loadMap call, and onScriptStep walks that script and
 * acts on pendingEvent when it ends.
 */
package unnamed;

import dallenor.CBMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameController {
   /**
    * The three menu bars are screen-wide strips cut by buildBar from rows 0, 1 and 2 of the tile
    * sheet. paintWalls stacks them to cover the whole screen.
    */
   public Image menuTopBar;
   public Image menuMiddleBar;
   public Image menuBottomBar;
   /**
    * The panel bars use the same three sheet rows but are a fixed 8 tiles, so 128 px, wide.
    */
   public Image panelTopBar;
   public Image panelMiddleBar;
   public Image panelBottomBar;
   public Image virusTheoryImage;
   public Image aboutImage;
   public Image helpImage;
   public Image optionsImage;
   public Image focusImage;
   public Image redLineImage;
   public Image bloodImage;
   public Image bulletImage;
   public Image backgroundImage2;
   public Image itemsFrameImage;
   public Image selectBoxImage;
   public Image descBoxHorizontalImage;
   public Image descBoxVerticalImage;
   public Image backgroundImage1;
   public Image gaugeLogoImage;
   public Image gaugeLogoImage2;
   /**
    * Shared by two animations. The intro cutscene swaps in a different picture between frames 144
    * and 304 and reloads the original at 304, and sub-state 60 of state 38 slides the loaded image
    * across the screen.
    */
   public Image updateImage;
   /**
    * Full-screen picture for the current story page. showStory replaces it, and several timed
    * states set it to null when they finish so it can be collected.
    */
   public Image sceneImage;
   public Image gun1Image;
   public Image gun2Image;
   /**
    * 25 portraits, indexed by bits 15-22 of a right-panel script word in showScriptLine.
    */
   public Image[] smallIcons;
   /**
    * Seven slots. Slots 0, 1, 2 and 6 load once in loadImages. Slots 3, 4 and 5 are loaded for
    * particular maps during state 44 and set back to null by every loadMap.
    */
   public Image[] headImages;
   /**
    * mainMenuButtons[0] is refreshed with update before the main menu is shown again at the end of
    * sub-state 40.
    */
   public MenuButton[] mainMenuButtons;
   public MenuButton[] musicButtons;
   public MenuButton[] pauseButtons;
   public MenuButton[] downloadButtons;
   public MenuButton[] shopButtons;
   public MenuButton[] storyButtons;
   public MenuButton[] puzzleShopButtons;
   /**
    * Dialogue panels. During a script, showScriptLine shows exactly one of the two for each word
    * and hides the other.
    */
   public TypewriterText leftPanel;
   public TypewriterText rightPanel;
   /**
    * Shows Config.stageNames[Config.stageIndex]. Every event that advances stageIndex sets this
    * text at the same moment.
    */
   public TypewriterText stageTitleText;
   public TypewriterText itemDescText;
   public TypewriterText typewriterText;
   /**
    * healthBar and ammoBar sit on the stage screen. In the limited build ammoBar mirrors the count
    * of the kind-23 inventory slot through addItem and removeItem.
    */
   public WipeImage healthBar;
   public WipeImage ammoBar;
   public WipeImage gauge;
   /**
    * Indexed by currentPanel for both input and painting. Slot 0 holds the six main-menu buttons,
    * slot 4 the pauseButtons, slot 6 the stage HUD and slot 7 the 15 inventory slots.
    */
   public NodeMap[] screens;
   public ImageWidget actionHint;
   /**
    * Inventory of 15 slots. A kind of 0 marks an empty slot. addItem fills the first empty slot
    * and removeItem shifts later slots down, which keeps the used slots packed at the front.
    */
   public MenuItem[] items;
   /**
    * Opened in state 37 by runEvent cases 6 and 110. The entered code is checked against
    * Camera.stage when a confirm key is pressed.
    */
   public PasswordDialog passwordDialog;
   /**
    * menuCursor is the listener for screens 0, 1, 4 and 9. shopCursor is created only in the full
    * build and serves screens 8, 10 and 11.
    */
   public Cursor menuCursor;
   public Cursor shopCursor;
   /**
    * A fresh board is built each time a puzzle opens, and loadMap sets this to null. Any code that
    * reads it outside state 36 must allow for null, as the state-36 input check does.
    */
   public PuzzleBoard puzzleBoard;
   /**
    * musicPath, mapId, mapX and mapY hold the arguments of the last loadMap call. Steps 1 and 2 of
    * state 44 read them back.
    */
   public String musicPath;
   /**
    * Set by loadMap whenever Camera.stage is not -1, and kept for later loads. paint shows it
    * under the loading caption in state 44.
    */
   public String status;
   /**
    * The current dialogue script. Each int packs a panel, a portrait, a table and a line, as
    * described at showScriptLine. scriptIndex is the word now on screen.
    */
   public int[] script;
   public int scriptIndex;
   public int currentPanel;
   /**
    * Chooses where state 44 places the player once loading ends, and which arrival script, if any,
    * runs. resetGame sets it to 0.
    */
   public int spawnPoint;
   /**
    * Index in items of the kind-23 slot, or -1 when there is none. addItem records it, and
    * removeItem keeps it in step as slots shift.
    */
   public int ammoSlot;
   public int mapId;
   public int mapX;
   public int mapY;
   /**
    * Tick counter for the timed states 20, 26, 38 and 44. Every entry into one of these states
    * resets it to 0, and so does each load-step change in state 44.
    */
   public int frameCounter;
   /**
    * Progress of a map load in state 44: steps 0 to 3 wait on their ready flags, and 4 means
    * everything is loaded.
    */
   public int loadStep;
   /**
    * Portrait index that onScriptStep copies back into Config.selectedValue and the HUD frame when
    * a script ends. startScript saves it, but several callers overwrite it after the call.
    */
   public int savedSelection;
   /**
    * Action that onScriptStep takes when the current script ends; -1 means none. runEvent stores
    * the event number here first, so a case that sets nothing else gets its own number back when
    * the script ends. Events 204, 405 and 1302 depend on this to open a puzzle.
    */
   public int pendingEvent;

   /**
    * Loads only the two gauge images and builds the gauge sprite. This lets a progress gauge be
    * shown in state 0 before loadImages has run.
    */
   public GameController() {
      try {
         this.gaugeLogoImage = Image.createImage("/logo/logogauge.png");
         this.gaugeLogoImage2 = Image.createImage("/logo/logogauge2.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      // The unsigned shift applies after the subtraction, so x = (screenWidth − logo2 width) / 2.
      // y sits at 270/320 of the screen height. For example, a 240 x 320 screen with a 100 px logo
      // gives x 70 and y 270.
      this.gauge = new ImageSprite(this.gaugeLogoImage, this.gaugeLogoImage2, GameState.screenWidth - this.gaugeLogoImage2.getWidth() >>> 1, GameState.screenHeight * 270 / 320, this.gaugeLogoImage.getWidth(), this.gaugeLogoImage.getHeight(), 192, 0, 0);
   }

   /**
    * Loads the UI art, then builds every screen and adds its buttons or widgets as nodes. It must
    * run after the constructor, because screens[6] adds the gauge. It must also run before any
    * update or paint, since both read screens, items and the panels built here.
    */
   public final void loadImages() {
      try {
         // Slots 3, 4 and 5 are left null here. State 44 fills whichever one the next map needs.
         this.headImages = new Image[7];
         this.headImages[0] = Image.createImage("/head/0.png");
         this.headImages[1] = Image.createImage("/head/1.png");
         this.headImages[2] = Image.createImage("/head/2.png");
         this.headImages[6] = Image.createImage("/head/6.png");
         this.smallIcons = new Image[25];

         // Loads icons 0.png to 24.png in order, so smallIcons[i] is file i.
         for (int i = 0; i < this.smallIcons.length; i++) {
            this.smallIcons[i] = Image.createImage(new StringBuffer().append("/smallicon/").append(i).append(".png").toString());
         }

         Image sheet = Image.createImage("/cartersui/backimage3.png");
         // Number of whole 16 px tiles across the screen. For example, a 240 px screen gives 15
         // tiles, and any leftover pixels stay uncovered by the menu bars.
         int tiles = GameState.screenWidth >>> 4;
         this.menuTopBar = buildBar(sheet, tiles, 0);
         this.menuMiddleBar = buildBar(sheet, tiles, 1);
         this.menuBottomBar = buildBar(sheet, tiles, 2);
         this.panelTopBar = buildBar(sheet, 8, 0);
         this.panelMiddleBar = buildBar(sheet, 8, 1);
         this.panelBottomBar = buildBar(sheet, 8, 2);
         this.virusTheoryImage = Image.createImage("/cartersui/virustheory.png");
         this.aboutImage = Image.createImage("/cartersui/about.png");
         this.helpImage = Image.createImage("/cartersui/help.png");
         this.optionsImage = Image.createImage("/cartersui/xuanxiang.png");
         this.focusImage = Image.createImage("/cartersui/focus.png");
         this.redLineImage = Image.createImage("/cartersui/redline.png");
         this.bloodImage = Image.createImage("/cartersui/blood.png");
         this.bulletImage = Image.createImage("/cartersui/bullet.png");
         this.backgroundImage2 = Image.createImage("/cartersui/backimage2.png");
         this.itemsFrameImage = Image.createImage("/cartersui/itemsframe.png");
         this.selectBoxImage = Image.createImage("/cartersui/xuankuang.png");
         this.descBoxHorizontalImage = Image.createImage("/cartersui/shuomingkuangh.png");
         this.descBoxVerticalImage = Image.createImage("/cartersui/shuomingkuangv.png");
         this.backgroundImage1 = Image.createImage("/cartersui/backimage1.png");
         this.updateImage = Image.createImage("/cartersui/update.png");
         this.gun1Image = Image.createImage("/cartersui/gun1.png");
         this.gun2Image = Image.createImage("/cartersui/gun2.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      // The full build needs slots up to 11 for the screens it adds below. The limited build
      // allocates 8.
      this.screens = new NodeMap[Config.fullVersion ? 12 : 8];
      this.menuCursor = new Cursor();
      this.menuCursor.moveTo(50, 100);
      this.mainMenuButtons = new MenuButton[6];
      this.mainMenuButtons[0] = new ContinueButton();
      this.mainMenuButtons[1] = new NewGameButton();
      this.mainMenuButtons[2] = new OptionsMenuAlt();
      this.mainMenuButtons[3] = new HelpButton();
      this.mainMenuButtons[4] = new AboutButton();
      this.mainMenuButtons[5] = new ExitMenu();
      // Buttons are added to the main menu in array order. findFocus runs only after all six are
      // in place.
      this.screens[0] = new ConfirmDialog();

      for (int i = 0; i < this.mainMenuButtons.length; i++) {
         this.screens[0].addNode(this.mainMenuButtons[i]);
      }

      this.screens[0].listener = this.menuCursor;
      this.screens[0].findFocus();
      // In the full build the main menu starts hidden, while the limited build leaves it as built.
      if (Config.fullVersion) {
         this.screens[0].setVisible(false);
      }

      this.musicButtons = new MenuButton[2];
      this.musicButtons[0] = new OpenButton();
      this.musicButtons[1] = new CloseButton();
      this.screens[1] = new MusicScreen();

      for (int i = 0; i < this.musicButtons.length; i++) {
         this.screens[1].addNode(this.musicButtons[i]);
      }

      this.screens[1].listener = this.menuCursor;
      this.screens[1].setVisible(false);
      this.screens[2] = new HelpScreen();
      this.screens[2].setVisible(false);
      this.screens[3] = new AboutScreen();
      this.screens[3].setVisible(false);
      // The fifth pause button exists only in the full build, so any use of pauseButtons[4] must
      // check Config.fullVersion first.
      this.pauseButtons = new MenuButton[Config.fullVersion ? 5 : 4];
      this.pauseButtons[0] = new ContinueGameButton();
      this.pauseButtons[1] = new OptionsMenu();
      this.pauseButtons[2] = new HelpMenuButton();
      this.pauseButtons[3] = new MainMenuButton();
      if (Config.fullVersion) {
         this.pauseButtons[4] = new ShopButton();
      }

      this.screens[4] = new ConfirmScreen();

      for (int i = 0; i < this.pauseButtons.length; i++) {
         this.screens[4].addNode(this.pauseButtons[i]);
      }

      this.screens[4].listener = this.menuCursor;
      this.screens[4].setVisible(false);
      this.screens[5] = new EmptySaveScreen();
      this.screens[5].setVisible(false);
      // Both bars start at their maxValue. In the limited build addItem and removeItem then drive
      // ammoBar from the ammo slot count.
      this.healthBar = new WipeImage(this.bloodImage, 60, 282, 88, 5, 400);
      this.healthBar.setValue(this.healthBar.maxValue);
      this.ammoBar = new WipeImage(this.bulletImage, 60, 299, 88, 5, 80);
      this.ammoBar.setValue(this.ammoBar.maxValue);
      this.leftPanel = new MenuPanel();
      this.rightPanel = new FramePanel();
      this.passwordDialog = new PasswordDialog();
      this.passwordDialog.setVisible(false);
      this.actionHint = new AnimatedSprite();
      // The stage screen gathers the health and ammo bars, both dialogue panels, the action hint,
      // the password dialog and the gauge. It starts hidden with navigation turned off.
      this.screens[6] = new StageScreen();
      this.screens[6].addNode(this.healthBar);
      this.screens[6].addNode(this.ammoBar);
      this.screens[6].addNode(this.leftPanel);
      this.screens[6].addNode(this.actionHint);
      this.screens[6].addNode(this.rightPanel);
      this.screens[6].addNode(this.passwordDialog);
      this.screens[6].addNode(this.gauge);
      this.screens[6].setVisible(false);
      this.screens[6].setNavEnabled(false);
      this.items = new MenuItem[15];

      // Lays the 15 slots out as a 5 by 3 grid. The column is i % 5, placed at 40 + 40 px each,
      // and the row is i / 5, placed at 108 + 38 px each. For example, slot 7 is column 2, row 1,
      // so it sits at x 120, y 146.
      for (int i = 0; i < this.items.length; i++) {
         this.items[i] = new MenuItem(this.itemsFrameImage, i % 5 * 40 + 40, i / 5 * 38 + 108, 0, 0);
      }

      this.stageTitleText = new TypewriterText(24, 27, 192, 72, 0);
      this.stageTitleText.font = GameState.smallFont;
      this.itemDescText = new TypewriterText(20, 218, 200, 72, 0);
      this.itemDescText.font = GameState.smallFont;
      this.screens[7] = new ItemMenuScreen();

      for (int i = 0; i < this.items.length; i++) {
         this.screens[7].addNode(this.items[i]);
      }

      this.screens[7].addNode(this.stageTitleText);
      this.screens[7].addNode(this.itemDescText);
      this.screens[7].setVisible(false);
      // Shared cutscene text box used by showStory and the timed states. It spans the screen width
      // minus 10 px from y 208 and is 112 px tall.
      this.typewriterText = new TypewriterText(10, 208, GameState.screenWidth - 10, 112, 1);
      this.typewriterText.font = GameState.smallFont;
      this.puzzleBoard = new PuzzleBoard();
      // The screens built under Config.fullVersion exist only in the full build, and all of them
      // share shopCursor. The flag set on it is the only difference from menuCursor visible here.
      if (Config.fullVersion) {
         this.shopCursor = new Cursor();
         this.shopCursor.flag = true;
         this.screens[8] = new CreditsScreen();
         this.screens[8].listener = this.shopCursor;
         this.shopButtons = new MenuButton[3];
         this.shopButtons[0] = new BuyLifePotionButton();
         this.shopButtons[1] = new BuyBulletButton();
         this.shopButtons[2] = new BuyButton();

         for (int i = 0; i < this.shopButtons.length; i++) {
            this.screens[8].addNode(this.shopButtons[i]);
         }

         this.screens[8].setVisible(false);
      }

      this.screens[9] = new TextDialog();
      this.screens[9].listener = this.menuCursor;
      this.downloadButtons = new MenuButton[2];
      this.downloadButtons[0] = new DownloadNoticeButton();
      this.downloadButtons[1] = new DownloadLinkButton();
      this.screens[9].addNode(this.downloadButtons[0]);
      this.screens[9].addNode(this.downloadButtons[1]);
      if (Config.fullVersion) {
         this.screens[10] = new ScrollTextScreen();
         this.screens[10].listener = this.shopCursor;
         this.storyButtons = new MenuButton[2];
         this.storyButtons[0] = new StartGameMenu();
         this.storyButtons[1] = new StoryToggleButton();
         this.screens[10].addNode(this.storyButtons[0]);
         this.screens[10].addNode(this.storyButtons[1]);
         this.screens[10].setVisible(false);
      }

      if (Config.fullVersion) {
         this.screens[11] = new ScrollTextScreen2();
         this.screens[11].listener = this.shopCursor;
         this.puzzleShopButtons = new MenuButton[1];
         this.puzzleShopButtons[0] = new BuyPuzzleButton();
         this.screens[11].addNode(this.puzzleShopButtons[0]);
         this.screens[11].setVisible(false);
      }
   }

   /**
    * Adds one unit of kind. It scans for the first slot that is either empty or already holds
    * kind. Because used slots are packed at the front, a matching slot is reached before any empty
    * one. If all 15 slots hold other kinds, nothing is added.
    */
   public final void addItem(int kind) {
      int i = 0;

      while (i < this.items.length) {
         // In an empty slot, kind 23 starts at count 80 and kind 22 at count 1. Any other kind
         // keeps the count the slot already had, which is 0 after resetGame or removeItem.
         if (this.items[i].kind == 0) {
            this.items[i].kind = kind;
            // Kind 23 also records its slot in ammoSlot and sets Config.itemAdded. In the limited
            // build it mirrors the new count on the ammo bar.
            if (kind == 23) {
               this.items[i].count = 80;
               if (!Config.fullVersion) {
                  this.ammoBar.setValue(this.items[i].count);
               }

               Config.itemAdded = true;
               this.ammoSlot = i;
            }

            if (kind == 22) {
               this.items[i].count = 1;
               break;
            }
            break;
         }

         // On a matching slot, kind 23 adds 80 rounds and kind 22 adds 1. Any other kind leaves
         // the count alone, so a second pickup of it changes nothing.
         if (kind == this.items[i].kind) {
            if (kind == 23) {
               this.items[i].count += 80;
               if (!Config.fullVersion) {
                  this.ammoBar.setValue(this.items[i].count);
               }
            }

            if (kind == 22) {
               this.items[i].count++;
               break;
            }
            break;
         }

         i++;
      }
   }

   /**
    * Starts a new game. It empties the inventory, refills health, hides the hint, gives kind 3,
    * shows the first story page, and then enters state 20, the timed intro, with the stage screen
    * made visible.
    */
   public final void resetGame() {
      this.pendingEvent = -1;
      this.healthBar.setValue(this.healthBar.maxValue);

      for (int i = 0; i < this.items.length; i++) {
         this.items[i].kind = 0;
         this.items[i].count = 0;
      }

      this.actionHint.setVisible(false);
      this.savedSelection = 0;
      ((StageScreen)this.screens[6]).frameIndex = 0;
      // Kind 3 lands in slot 0 because every slot was just cleared. ammoSlot is reset after this
      // call, which is harmless because kind 3 never touches ammoSlot.
      this.addItem(3);
      this.spawnPoint = 0;
      this.ammoSlot = -1;
      this.showStory("/cartersgut/getphone.png", "$W      \u6211\u53eb\u5361\u7279\uff0c\u662f\u5361\u68ee\u5e02\u7684\u4e00\u540d\u8b66\u5458\u3002\u521a\u521a\u6211\u63a5\u5230\u4e86\u4e00\u901a\u5947\u602a\u7684\u62a5\u8b66\u7535\u8bdd\uff0c\u7535\u8bdd\u7684\u53e6\u4e00\u7aef\u6709\u4e00\u4f4d\u5973\u4eba\u4e00\u76f4\u5728\u54ed\u6ce3\uff0c\u6211\u8981\u7acb\u5373\u8d76\u5f80\u73b0\u573a\u3002");
      // State 20 times its story pages by frameCounter, so the counter is zeroed together with the
      // state change.
      Config.sceneState = 20;
      this.frameCounter = 0;
      this.screens[0].setVisible(false);
      this.screens[6].setVisible(true);
      // In the full build kind 4 is given only when Config.hintEnabled is set. The limited build
      // receives it from event 301 instead.
      if (Config.fullVersion && Config.hintEnabled) {
         this.addItem(4);
      }
   }

   /**
    * Takes one unit of kind from the slot that holds it; if no slot holds it, nothing changes. A
    * count above 1 is just decremented, and for kind 23 in the limited build the ammo bar is
    * updated too. A count of 1 or less removes the slot entirely.
    */
   public final void removeItem(int kind) {
      for (int i = 0; i < this.items.length; i++) {
         if (this.items[i].kind == kind) {
            if (this.items[i].count > 1) {
               this.items[i].count--;
               if (kind == 23 && !Config.fullVersion) {
                  this.ammoBar.setValue(this.items[i].count);
               }
               continue;
            }

            // Removing the ammo slot itself sets ammoSlot to -1 before the shift, so the shift
            // below leaves that value alone.
            if (kind == 23) {
               this.ammoSlot = -1;
            }

            // Shifts every later slot down one place to keep the inventory packed, and lowers
            // ammoSlot when the kind-23 slot moves. Example: removing slot 1 from kinds [3, 7, 23,
            // 0, …] with ammoSlot 2 copies 23 into slot 1, sets ammoSlot to 1, and then the last
            // slot is cleared.
            for (int j = i; j < this.items.length - 1; j++) {
               this.items[j].kind = this.items[j + 1].kind;
               this.items[j].count = this.items[j + 1].count;
               if (this.items[j + 1].kind == 23) {
                  this.ammoSlot--;
               }
            }

            this.items[this.items.length - 1].kind = 0;
            this.items[this.items.length - 1].count = 0;
            break;
         }
      }
   }

   /**
    * Builds a horizontal bar tiles * 16 px wide from the given row of the 16 px tile sheet:
    * column 0 is the left cap, column 32 the right cap, and column 16 repeats between them. For
    * example, tiles = 8 gives 128 px, with caps at x 0 and x 112 and fill from 16 to 96. tiles must
    * be at least 2, or the right cap is drawn over the left one.
    */
   private static Image buildBar(Image sheet, int tiles, int row) {
      // The image is mutable so its Graphics can draw into it. Each drawRegion copies a 16 by 16
      // tile from y = row * 16 of the sheet, using transform 0 (none) and anchor 20 (TOP | LEFT).
      Image bar = Image.createImage(tiles * 16, 16);
      Graphics g;
      (g = bar.getGraphics()).drawRegion(sheet, 0, row << 4, 16, 16, 0, 0, 0, 20);
      // The right cap is drawn first. The loop then fills the columns between the two caps, so for
      // tiles of 2 or more the caps are never overdrawn.
      g.drawRegion(sheet, 32, row << 4, 16, 16, 0, tiles - 1 << 4, 0, 20);

      for (int i = 1; i < tiles - 1; i++) {
         g.drawRegion(sheet, 16, row << 4, 16, 16, 0, i << 4, 0, 20);
      }

      return bar;
   }

   /**
    * Covers the screen in 16 px rows: the top bar at y 0, a middle bar on each row up to the
    * second last, and the bottom bar on the last whole row. On a 320 px screen that is 20 rows,
    * with middle bars on rows 1 to 18 and the bottom bar at y 304.
    */
   public final void paintWalls(Graphics g) {
      g.drawImage(this.menuTopBar, 0, 0, 20);

      for (int row = 1; row < (GameState.screenHeight >>> 4) - 1; row++) {
         g.drawImage(this.menuMiddleBar, 0, row << 4, 20);
      }

      g.drawImage(this.menuBottomBar, 0, (GameState.screenHeight >>> 4) - 1 << 4, 20);
   }

   /**
    * Sets the picture and the text of the shared cutscene box. The old image is nulled before the
    * new one is created, so it can be collected first, and System.gc then asks the VM to reclaim
    * it. If the load fails, sceneImage stays null while the text still changes.
    */
   public final void showStory(String path, String text) {
      try {
         this.sceneImage = null;
         this.sceneImage = Image.createImage(path);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.typewriterText.setText(text);
      System.gc();
   }

   // Script word: bits 23-25 pick the panel, bits 15-22 the portrait, bits 12-14 the table, bits 0-11 the line.
   public final void showScriptLine() {
      // State 32 makes update wait for a confirm key before advancing the script, and onScriptStep
      // then does the advancing.
      Config.sceneState = 32;
      // The mask 58720256 is 0x3800000, which keeps bits 23-25. A panel value other than 0 or 1
      // matches no case, so no panel changes even though the state is already 32.
      switch ((this.script[this.scriptIndex] & 58720256) >>> 23) {
         case 0:
            // For the left panel, the portrait field (mask 8355840 = 0x7F8000) is applied only
            // when it is nonzero. It updates both Config.selectedValue and the HUD frame, while a
            // zero keeps the current portrait.
            if ((this.script[this.scriptIndex] & 8355840) != 0) {
               Config.selectedValue = (this.script[this.scriptIndex] & 8355840) >>> 15;
               ((StageScreen)this.screens[6]).frameIndex = Config.selectedValue;
            }

            // The table comes from bits 12-14 (mask 28672 = 0x7000) and the line from bits 0-11
            // (mask 4095). For example, the word (3 << 15) | (1 << 12) | 17 selects panel 0, sets
            // portrait 3 and shows dialogTable[1][17].
            this.leftPanel.setText(
               Config.dialogTable[(this.script[this.scriptIndex] & 28672) >>> 12][this.script[this.scriptIndex] & 4095]
            );
            this.rightPanel.setVisible(false);
            this.leftPanel.setVisible(true);
            break;
         case 1:
            // The right panel always uses the portrait field as an index into smallIcons, so the
            // field must be below 25 in right-panel words.
            this.rightPanel.setText(
               Config.dialogTable[(this.script[this.scriptIndex] & 28672) >>> 12][this.script[this.scriptIndex] & 4095]
            );
            this.leftPanel.setVisible(false);
            this.rightPanel.setVisible(true);
            ((FramePanel)this.rightPanel).image = this.smallIcons[(this.script[this.scriptIndex] & 8355840) >>> 15];
      }
   }

   /**
    * Starts the current script at word 0 and saves Config.selectedValue so it can be restored at
    * the end. Callers assign script first. Several then set pendingEvent or savedSelection after
    * this call, which replaces the value runEvent stored or this method saved.
    */
   public final void startScript() {
      this.savedSelection = Config.selectedValue;
      this.scriptIndex = 0;
      this.showScriptLine();
   }

   /**
    * Handles a world event by number. It changes Config flags, map cells, Camera item visibility
    * and the inventory, then either picks a script or calls loadMap. Cases that break go on to the
    * shared startScript at the end of the method. Cases that return have started their own script,
    * often so they can change pendingEvent afterwards, or have started a map load. Event 0 and
    * unknown numbers only store pendingEvent.
    */
   public final void runEvent(int event) {
      this.pendingEvent = event;
      switch (event) {
         case 0:
            return;
         case 1:
            // Once the room is open, this clears mapData[2][8][16] and [2][8][17], shows Camera
            // items 5 and 7, hides item 0, and plays the door-open script. Before that it plays
            // only the closed-door script.
            if (Config.roomOpened) {
               Config.wallOpened = true;
               TileScroller.mapData[2][8][16] = 0;
               TileScroller.mapData[2][8][17] = 0;
               Camera.items[5].visible = true;
               Camera.items[7].visible = true;
               Camera.items[0].visible = false;
               this.script = Config.scriptDoorOpened;
               this.startScript();
               return;
            } else {
               this.script = Config.scriptDoorClosed;
               this.startScript();
               return;
            }
         case 2:
            // In the full build, until the story pack is bought, the first pass here is diverted
            // to screen 10 in state 40 instead of going on. Both the flag test and the screen
            // switch stay in this branch.
            if (Config.fullVersion && !Config.storyPackBought && !Config.stairsStoryShown) {
               Config.sceneState = 40;
               // The focused node is refreshed only if there is one. The println writes a console
               // trace.
               if (this.screens[10].getFocused() != null) {
                  this.screens[10].getFocused().refresh();
                  System.out.println("\u4ece\u9690\u85cf\u7684\u697c\u68af\u8fdb\u5165\u5230\u4ed3\u5e93\u573a\u666f");
               }

               this.storyButtons[0].update();
               this.screens[6].setVisible(false);
               this.screens[10].setVisible(true);
               return;
            } else {
               // The first visit shows a floor cutscene in state 38, sub-state 20, which loads map
               // 1 after 136 frames. Spawn 0 then sets floorVisited, so later visits load the same
               // map and spawn directly.
               if (!Config.floorVisited) {
                  try {
                     this.sceneImage = Image.createImage("/cartersgut/floorterminal.png");
                  } catch (IOException e) {
                     e.printStackTrace();
                  }

                  this.typewriterText.setText("$W \u660f\u6697\u7684\u623f\u95f4\u5185\uff0c\u968f\u5904\u7b3c\u7f69\u7740\u6050\u6016\u7684\u6c14\u606f\uff01");
                  Config.subState = 20;
                  this.frameCounter = 0;
                  Config.sceneState = 38;
                  return;
               }

               this.loadMap("/music/1.mid", 1, 10, 0, 0);
               return;
            }
         case 3:
            this.script = Config.scriptStart;
            break;
         // pendingEvent is set to 65 after startScript, so when this script ends onScriptStep
         // opens the cellar cells and chains straight into the lit-cellar script.
         case 4:
            Camera.items[5].visible = false;
            this.script = Config.scriptCellar;
            this.startScript();
            this.pendingEvent = 65;
            return;
         // Once the puzzle is unlocked, this case opens the password dialog in state 37 instead of
         // playing a script. Before that it falls through to scriptPuzzle.
         case 6:
            if (Config.puzzleUnlocked) {
               this.passwordDialog.load();
               this.passwordDialog.setVisible(true);
               Config.sceneState = 37;
               return;
            }

            this.script = Config.scriptPuzzle;
            break;
         case 7:
            // After the guard alert the drawer opens: item 1 is traded for item 24, and Camera
            // item 7 is hidden.
            if (Config.guardAlerted) {
               this.script = Config.scriptDrawer;
               this.startScript();
               Camera.items[7].visible = false;
               Config.drawerOpen = true;
               Config.tunnelSeen = true;
               this.removeItem(1);
               this.addItem(24);
               return;
            }

            this.script = Config.scriptGuard;
            break;
         case 8:
            // Sets the guard flag that case 7 tests, and hands over item 1, which case 7 later
            // takes back.
            Config.guardAlerted = true;
            this.addItem(1);
            Camera.items[8].visible = false;
            this.script = Config.scriptGuardAlert;
            break;
         case 9:
            Config.roomOpened = true;
            this.addItem(2);
            Camera.items[9].visible = false;
            this.script = Config.scriptRoomOpen;
            break;
         case 102:
            Config.stageOneDone = true;
            this.addItem(7);
            Camera.items[0].visible = false;
            Camera.items[1].visible = false;
            this.script = Config.scriptStageOne;
            break;
         case 103:
            Config.stageTwoDone = true;
            this.addItem(8);
            Camera.items[2].visible = false;
            this.script = Config.scriptStageTwo;
            break;
         // Marks the lab done, unlocks the puzzle, and gives items 13 and 17. Event 805 needs
         // labDone before it will trade items 12, 13 and 14.
         case 105:
            Config.labDone = true;
            Config.puzzleUnlocked = true;
            this.addItem(13);
            this.addItem(17);
            Config.stageIndex = 8;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            Camera.items[4].visible = false;
            this.script = Config.scriptLab;
            this.startScript();
            // pendingEvent 999 makes onScriptStep enter state 38, sub-state 60, when this script
            // ends. That plays the 64-frame updateImage slide painted for that sub-state. Every
            // stage-advancing event uses the same value.
            this.pendingEvent = 999;
            return;
         case 106:
            this.script = Config.scriptEmptyA;
            break;
         case 107:
            // The locker cases 107, 108 and 109 each load their next map once their flag is set,
            // and otherwise play scriptLocked.
            if (Config.lockerA) {
               this.loadMap("/music/1.mid", 2, 2, 10, 1);
               return;
            }

            this.script = Config.scriptLocked;
            break;
         case 108:
            if (Config.lockerB) {
               this.loadMap("/music/1.mid", 4, 10, 0, 2);
               return;
            }

            this.script = Config.scriptLocked;
            break;
         case 109:
            if (Config.lockerD) {
               this.loadMap("/music/1.mid", 6, 0, 0, 3);
               return;
            }

            this.script = Config.scriptLocked;
            break;
         case 110:
            // With roomD set, a known code loads map 9 directly, while an unknown code opens the
            // password dialog. Accepting the code in state 37 sets hasCode and loads the same map
            // through pendingEvent 10002.
            if (Config.roomD) {
               if (Config.hasCode) {
                  this.loadMap("/music/1.mid", 9, 0, 16, 4);
                  return;
               }

               this.passwordDialog.load();
               this.passwordDialog.setVisible(true);
               Config.sceneState = 37;
               return;
            }

            this.script = Config.scriptRoomDLocked;
            break;
         case 111:
            if (Config.lockerF) {
               // The full build without the story pack is diverted to screen 10, just as in event
               // 2, but it refreshes storyButtons[1] instead of storyButtons[0].
               if (Config.fullVersion && !Config.storyPackBought) {
                  Config.sceneState = 40;
                  if (this.screens[10].getFocused() != null) {
                     this.screens[10].getFocused().refresh();
                     System.out.println("\u4ece\u4ed3\u5e93\u8fdb\u5165\u5927\u5385");
                  }

                  this.storyButtons[1].update();
                  this.screens[6].setVisible(false);
                  this.screens[10].setVisible(true);
                  return;
               }

               // Before the gate is open, the locker-door script plays first. pendingEvent 66 then
               // loads map 8 at spawn 5 when it ends, which is the same load the open-gate path
               // makes directly.
               if (!Config.gateOpened) {
                  this.script = Config.scriptLockerDoor;
                  this.pendingEvent = 66;
                  break;
               }

               this.loadMap("/music/1.mid", 8, 6, 0, 5);
               return;
            }

            this.script = Config.scriptLockerLocked;
            break;
         case 112:
            this.loadMap("/music/1.mid", 0, 0, 10, 6);
            return;
         case 113:
            // Events 113 to 116 each use up one key item once. The door or lever flag blocks any
            // repeat, the item is removed, and pendingEvent 67 checks after the script whether all
            // four are done. If they are, sub-state 30 flashes the screen and brings Camera item 4
            // back.
            if (Config.roomA) {
               if (Config.doorA) {
                  return;
               }

               Config.doorA = true;
               this.script = Config.scriptDoorA;
               this.removeItem(18);
               this.startScript();
               this.pendingEvent = 67;
               return;
            }

            this.script = Config.scriptRoomLocked;
            break;
         case 114:
            if (Config.roomB) {
               if (Config.doorB) {
                  return;
               }

               Config.doorB = true;
               this.script = Config.scriptDoorB;
               this.removeItem(19);
               this.startScript();
               this.pendingEvent = 67;
               return;
            }

            this.script = Config.scriptRoomLocked;
            break;
         case 115:
            if (Config.roomC) {
               if (Config.leverC) {
                  return;
               }

               Config.leverC = true;
               this.script = Config.scriptLeverC;
               this.removeItem(20);
               this.startScript();
               this.pendingEvent = 67;
               return;
            }

            this.script = Config.scriptRoomLocked;
            break;
         case 116:
            if (Config.roomE) {
               if (Config.leverD) {
                  return;
               }

               Config.leverD = true;
               this.script = Config.scriptLeverD;
               this.removeItem(21);
               this.startScript();
               this.pendingEvent = 67;
               return;
            }

            this.script = Config.scriptRoomLocked;
            break;
         case 117:
            // Opens locker A for events 107 and advances stageIndex to 2. The title text and the
            // 999 slide announce the new stage.
            Config.lockerA = true;
            Camera.items[16].visible = false;
            Camera.items[18].visible = true;
            this.script = Config.scriptLockerAOpen;
            Config.stageIndex = 2;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            this.startScript();
            this.pendingEvent = 999;
            return;
         case 201:
            this.script = Config.scriptPickup;
            Config.itemPickedUp = true;
            // Which Camera item the pickup hides depends on Camera.stage, and some stages also set
            // a usedSlot flag. Stages not listed hide nothing. Kind 22 is added after the script
            // starts.
            switch (Camera.stage) {
               case 2:
                  Camera.items[0].visible = false;
                  Config.usedSlot2 = true;
                  break;
               case 4:
                  Camera.items[16].visible = false;
                  break;
               case 6:
                  Camera.items[16].visible = false;
                  Config.usedSlot6 = true;
                  break;
               case 8:
                  Camera.items[9].visible = false;
                  Config.usedSlot8 = true;
                  break;
               case 9:
                  Camera.items[2].visible = false;
                  break;
               case 10:
                  Camera.items[6].visible = false;
                  Config.usedSlot10 = true;
            }

            this.startScript();
            this.addItem(22);
            return;
         case 202:
            this.script = Config.scriptAmmoPickup;
            // The ammo pickup hides a stage-dependent Camera item, then adds kind 23, which is
            // worth 80 rounds through addItem.
            switch (Camera.stage) {
               case 2:
                  Camera.items[1].visible = false;
                  break;
               case 4:
                  Camera.items[15].visible = false;
                  break;
               case 6:
                  Camera.items[15].visible = false;
                  break;
               case 8:
                  Camera.items[12].visible = false;
                  break;
               case 9:
                  Camera.items[3].visible = false;
                  break;
               case 10:
                  Camera.items[7].visible = false;
            }

            this.addItem(23);
            break;
         case 203:
            // Once stage one is done, the vent opens: three cells of column 6 are cleared and
            // Camera item 2 is hidden. Before that, the vent is only marked as visited.
            if (Config.stageOneDone) {
               Config.ventOpen = true;
               TileScroller.mapData[2][14][6] = 0;
               TileScroller.mapData[2][15][6] = 0;
               TileScroller.mapData[2][16][6] = 0;
               Camera.items[2].visible = false;
               this.script = Config.scriptVentOpen;
               break;
            }

            Config.ventVisited = true;
            this.script = Config.scriptVentClosed;
            break;
         case 204:
            // In the full build with autoSolve on, dialogTable[0][17] is overwritten in place. The
            // change therefore lasts for every later use of that entry, including events 405 and
            // 1302.
            if (Config.fullVersion && Config.autoSolve) {
               Config.dialogTable[0][17] = "$W\u62fc\u63a5\u6b63\u786e\u65b9\u53ef\u8fdb\u5165\uff0c\u60a8\u5df2\u7ecf\u5f00\u542f\u4e86\u81ea\u52a8\u5b8c\u6210\u62fc\u56fe\u3002";
            }

            this.script = Config.scriptPuzzleDoor;
            break;
         case 205:
            this.loadMap("/music/1.mid", 1, 0, 6, 8);
            return;
         case 206:
            this.script = Config.scriptEmptyB;
            break;
         case 301:
            Config.roomA = true;
            // Both branches add kind 18. The limited build also adds kind 4, which resetGame gives
            // the full build only when hintEnabled is set.
            if (Config.fullVersion) {
               this.addItem(18);
            } else {
               this.addItem(18);
               this.addItem(4);
            }

            Camera.items[0].visible = false;
            this.script = Config.scriptRoomA;
            break;
         case 302:
            Config.lockerB = true;
            Camera.items[1].visible = false;
            this.script = Config.scriptLockerBOpen;
            Config.stageIndex = 3;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            this.startScript();
            this.pendingEvent = 999;
            return;
         case 303:
            // Map 2 at spawn 9 loads only when lockerC, roomA and lockerB are all set. Otherwise
            // scriptNotReady plays.
            if (Config.lockerC && Config.roomA && Config.lockerB) {
               this.loadMap("/music/1.mid", 2, 0, 0, 9);
               return;
            }

            this.script = Config.scriptNotReady;
            break;
         case 401:
            // Opens the passage by clearing mapData[2][18][19] and [2][18][20] and hiding Camera
            // items 7 and 17.
            Config.passageOpen = true;
            Camera.items[7].visible = false;
            Camera.items[17].visible = false;
            TileScroller.mapData[2][18][19] = 0;
            TileScroller.mapData[2][18][20] = 0;
            this.script = Config.scriptPassage;
            break;
         case 402:
            this.script = Config.scriptEmptyB;
            break;
         case 403:
            this.script = Config.scriptEmptyB;
            break;
         case 404:
            this.loadMap("/music/1.mid", 1, 0, 14, 10);
            return;
         case 405:
            if (Config.fullVersion && Config.autoSolve) {
               Config.dialogTable[0][17] = "$W\u62fc\u63a5\u6b63\u786e\u65b9\u53ef\u8fdb\u5165\uff0c\u60a8\u5df2\u7ecf\u5f00\u542f\u4e86\u81ea\u52a8\u5b8c\u6210\u62fc\u56fe\u3002";
            }

            this.script = Config.scriptPuzzleDoor;
            break;
         case 406:
            this.script = Config.scriptEmptyC;
            break;
         case 501:
            Config.roomB = true;
            this.addItem(19);
            Camera.items[0].visible = false;
            this.script = Config.scriptRoomB;
            break;
         case 502:
            Config.lockerD = true;
            Camera.items[1].visible = false;
            this.script = Config.scriptLockerDOpen;
            Config.stageIndex = 4;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            this.startScript();
            this.pendingEvent = 999;
            return;
         case 503:
            // Map 4 at spawn 12 needs pipeDone, roomB and lockerD. pipeDone is tested again by
            // spawns 31 and 43 to decide whether their arrival script plays.
            if (Config.pipeDone && Config.roomB && Config.lockerD) {
               this.loadMap("/music/1.mid", 4, 0, 10, 12);
               return;
            }

            this.script = Config.scriptNotReady;
            break;
         case 601:
            Config.lockerE = true;
            Camera.items[10].visible = false;
            Camera.items[7].visible = false;
            TileScroller.mapData[2][15][15] = 0;
            TileScroller.mapData[2][16][15] = 0;
            TileScroller.mapData[2][17][15] = 0;
            this.script = Config.scriptPassage;
            break;
         case 602:
            this.script = Config.scriptEmptyA;
            break;
         case 603:
            this.script = Config.scriptEmptyC;
            break;
         case 604:
            this.script = Config.scriptEmptyB;
            break;
         case 605:
            // After stage two, the cellar opens by clearing three cells of column 20.
            // savedSelection is set to 6 after startScript, so portrait 6 is restored when this
            // script ends.
            if (Config.stageTwoDone) {
               Config.cellarOpened = true;
               Camera.items[12].visible = false;
               TileScroller.mapData[2][5][20] = 0;
               TileScroller.mapData[2][6][20] = 0;
               TileScroller.mapData[2][7][20] = 0;
               this.script = Config.scriptCellarOpen;
               this.startScript();
               this.savedSelection = 6;
               return;
            }

            Config.cellarVisited = true;
            this.script = Config.scriptCellarClosed;
            break;
         case 606:
            this.loadMap("/music/1.mid", 1, 10, 10, 13);
            return;
         case 607:
            // Only the music differs: 2.mid plays until hatchOpen is set, and 1.mid after. The map
            // and spawn are the same either way.
            if (!Config.hatchOpen) {
               this.loadMap("/music/2.mid", 7, 6, 6, 14);
               return;
            }

            this.loadMap("/music/1.mid", 7, 6, 6, 14);
            return;
         case 701:
            Config.roomC = true;
            this.addItem(20);
            Camera.items[0].visible = false;
            this.script = Config.scriptRoomC;
            break;
         case 702:
            Config.lockerF = true;
            Camera.items[1].visible = false;
            this.script = Config.scriptLockerFOpen;
            Config.stageIndex = 5;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            this.startScript();
            this.savedSelection = 2;
            this.pendingEvent = 999;
            return;
         case 703:
            if (Config.hatchOpen && Config.roomC && Config.lockerF) {
               this.loadMap("/music/1.mid", 6, 20, 20, 15);
               return;
            }

            this.script = Config.scriptNotReady;
            break;
         case 801:
            this.loadMap("/music/1.mid", 1, 4, 20, 16);
            return;
         case 803:
            if (Config.finalGateOpen) {
               if (!Config.cellarDoorOpen) {
                  this.loadMap("/music/2.mid", 12, 10, 0, 17);
                  return;
               }

               this.loadMap("/music/1.mid", 12, 10, 0, 17);
               return;
            }

            this.script = Config.scriptBoxD;
            break;
         case 805:
            // Checked in order. Once the gate is done, only scriptBoxB plays. The first visit
            // opens the gate, sets roomD and gives kind 16. With the sample, the code and the lab
            // all done, items 12, 13 and 14 are traded for 15. Any other visit plays scriptBoxC.
            if (Config.gateDone) {
               this.script = Config.scriptBoxB;
               break;
            } else if (!Config.gateOpened) {
               Config.gateOpened = true;
               Config.roomD = true;
               this.script = Config.scriptGate;
               Config.stageIndex = 6;
               this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
               this.addItem(16);
               this.startScript();
               this.pendingEvent = 999;
               return;
            } else if (Config.sampleCollected && Config.codeSolved && Config.labDone) {
               Config.gateDone = true;
               Config.finalGateOpen = true;
               this.script = Config.scriptBoxA;
               Config.stageIndex = 10;
               this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
               this.removeItem(12);
               this.removeItem(13);
               this.removeItem(14);
               this.addItem(15);
               this.startScript();
               this.pendingEvent = 999;
               return;
            } else {
               Config.gateOpened = true;
               this.script = Config.scriptBoxC;
               break;
            }
         case 806:
            this.script = Config.scriptPickup;
            Camera.items[9].visible = false;
            this.startScript();
            this.addItem(22);
            return;
         case 807:
            this.script = Config.scriptPickup;
            Camera.items[10].visible = false;
            this.startScript();
            this.addItem(22);
            return;
         case 808:
            this.script = Config.scriptPickup;
            Camera.items[11].visible = false;
            this.startScript();
            this.addItem(22);
            return;
         case 901:
            this.loadMap("/music/1.mid", 1, 20, 6, 18);
            return;
         case 902:
            this.loadMap("/music/1.mid", 10, 0, 26, 19);
            return;
         case 1001:
            this.loadMap("/music/1.mid", 9, 10, 3, 20);
            return;
         case 1002:
            if (Config.keyA && Config.keyB && Config.keyC) {
               if (!Config.cabinetOpen) {
                  this.loadMap("/music/2.mid", 11, 10, 0, 21);
                  return;
               }

               this.loadMap("/music/1.mid", 11, 10, 0, 21);
               return;
            }

            this.script = Config.scriptBookA;
            break;
         // Events 1003 to 1005 and 1303 to 1305 each set one of three keys and choose the script
         // by how many of the three are now held. One key gives scriptCombo0, two give
         // scriptCombo2, and all three give scriptCombo3 and show Camera item 2.
         case 1003:
            Camera.items[3].visible = false;
            Config.keyA = true;
            if (Config.keyB) {
               if (Config.keyC) {
                  Camera.items[2].visible = true;
                  this.script = Config.scriptCombo3;
               } else {
                  this.script = Config.scriptCombo2;
               }
            } else if (Config.keyC) {
               this.script = Config.scriptCombo2;
            } else {
               this.script = Config.scriptCombo0;
            }

            this.startScript();
            return;
         case 1004:
            Camera.items[4].visible = false;
            Config.keyB = true;
            if (Config.keyA) {
               if (Config.keyC) {
                  Camera.items[2].visible = true;
                  this.script = Config.scriptCombo3;
               } else {
                  this.script = Config.scriptCombo2;
               }
            } else if (Config.keyC) {
               this.script = Config.scriptCombo2;
            } else {
               this.script = Config.scriptCombo0;
            }

            this.startScript();
            return;
         case 1005:
            Camera.items[5].visible = false;
            Config.keyC = true;
            if (Config.keyA) {
               if (Config.keyB) {
                  Camera.items[2].visible = true;
                  this.script = Config.scriptCombo3;
               } else {
                  this.script = Config.scriptCombo2;
               }
            } else if (Config.keyB) {
               this.script = Config.scriptCombo2;
            } else {
               this.script = Config.scriptCombo0;
            }

            this.startScript();
            return;
         case 1101:
            // Map 10 at spawn 22 needs cabinetOpen, roomE and sampleCollected. Event 1102 sets the
            // last two.
            if (Config.cabinetOpen && Config.roomE && Config.sampleCollected) {
               this.loadMap("/music/1.mid", 10, 13, 0, 22);
               return;
            }

            this.script = Config.scriptNotReady;
            break;
         case 1102:
            Config.roomE = true;
            Config.sampleCollected = true;
            this.addItem(14);
            this.addItem(21);
            this.script = Config.scriptRoomE;
            Camera.items[1].visible = false;
            Config.stageIndex = 7;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            this.startScript();
            this.pendingEvent = 999;
            return;
         case 1201:
            // Both elevator destinations need cellarDoorOpen first, which gives
            // scriptCellarLocked, and then elevatorOn, which gives scriptNotReady. Event 1203 sets
            // elevatorOn.
            if (Config.cellarDoorOpen) {
               if (Config.elevatorOn) {
                  this.loadMap("/music/1.mid", 8, 0, 3, 23);
                  return;
               }

               this.script = Config.scriptNotReady;
               break;
            } else {
               this.script = Config.scriptCellarLocked;
               break;
            }
         case 1202:
            if (Config.cellarDoorOpen) {
               if (Config.elevatorOn) {
                  this.loadMap("/music/1.mid", 13, 60, 0, 24);
                  return;
               }

               this.script = Config.scriptNotReady;
               break;
            } else {
               this.script = Config.scriptCellarLocked;
               break;
            }
         case 1203:
            Camera.items[3].visible = false;
            Camera.items[2].visible = true;
            Config.elevatorOn = true;
            Config.stageIndex = 12;
            this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
            this.script = Config.scriptElevator;
            this.startScript();
            this.pendingEvent = 999;
            return;
         case 1301:
            this.loadMap("/music/1.mid", 12, 10, 10, 25);
            return;
         case 1302:
            // With all three keys held, the script plays and the stored pendingEvent 1302 opens
            // the escape puzzle afterwards. With fewer keys, the same pendingEvent reaches
            // onScriptStep, which re-checks the keys and does nothing.
            if (Config.keyD && Config.keyE && Config.keyF) {
               if (Config.fullVersion && Config.autoSolve) {
                  Config.dialogTable[0][17] = "$W\u62fc\u63a5\u6b63\u786e\u65b9\u53ef\u8fdb\u5165\uff0c\u60a8\u5df2\u7ecf\u5f00\u542f\u4e86\u81ea\u52a8\u5b8c\u6210\u62fc\u56fe\u3002";
               }

               this.script = Config.scriptPuzzleDoor;
            } else {
               this.script = Config.scriptBookA;
            }
            break;
         case 1303:
            Camera.items[3].visible = false;
            Config.keyD = true;
            if (Config.keyE) {
               if (Config.keyF) {
                  Camera.items[2].visible = true;
                  this.script = Config.scriptCombo3;
               } else {
                  this.script = Config.scriptCombo2;
               }
            } else if (Config.keyF) {
               this.script = Config.scriptCombo2;
            } else {
               this.script = Config.scriptCombo0;
            }
            // This group breaks into the shared startScript, so pendingEvent keeps the event
            // number. No case in onScriptStep matches it, so the script simply ends.
            break;
         case 1304:
            Camera.items[4].visible = false;
            Config.keyE = true;
            if (Config.keyD) {
               if (Config.keyF) {
                  Camera.items[2].visible = true;
                  this.script = Config.scriptCombo3;
               } else {
                  this.script = Config.scriptCombo2;
               }
            } else if (Config.keyF) {
               this.script = Config.scriptCombo2;
            } else {
               this.script = Config.scriptCombo0;
            }
            break;
         case 1305:
            Camera.items[5].visible = false;
            Config.keyF = true;
            if (Config.keyD) {
               if (Config.keyE) {
                  Camera.items[2].visible = true;
                  this.script = Config.scriptCombo3;
               } else {
                  this.script = Config.scriptCombo2;
               }
            } else if (Config.keyE) {
               this.script = Config.scriptCombo2;
            } else {
               this.script = Config.scriptCombo0;
            }
            break;
         default:
            return;
      }

      // The shared start for every case that breaks. pendingEvent still holds whatever the case
      // left there.
      this.startScript();
   }

   /**
    * Called on a confirm key once panel has finished typing. If the panel has reached its end,
    * scriptIndex advances and the next word shows. Otherwise only panel.rewindPage runs and
    * scriptIndex stays where it is.
    */
   private void onScriptStep(TypewriterText panel) {
      if (panel.reachedEnd) {
         this.scriptIndex++;
         // At the end of the script, play returns to state 30 with the saved portrait, and
         // pendingEvent is acted on. Cases that break fall into the final reset of pendingEvent
         // and hide the panel. Cases that return either chain into a new script and keep a panel
         // showing, or do that cleanup themselves.
         if (this.scriptIndex >= this.script.length) {
            Config.sceneState = 30;
            Config.selectedValue = this.savedSelection;
            ((StageScreen)this.screens[6]).frameIndex = Config.selectedValue;
            switch (this.pendingEvent) {
               case 63:
                  Config.subState = 10;
                  Config.sceneState = 38;
                  this.frameCounter = 0;
                  break;
               // Opens three cells next to the cellar, moves Camera item 4 to y 176, and chains
               // straight into the lit-cellar script. pendingEvent 999 then plays the stage slide
               // after that script.
               case 65:
                  TileScroller.mapData[2][13][17] = 0;
                  TileScroller.mapData[2][13][18] = 0;
                  TileScroller.mapData[2][12][18] = 0;
                  Config.cellarLit = true;
                  Camera.items[4].drawY = 176;
                  Camera.items[4].y = 176;
                  this.script = Config.scriptCellarLit;
                  Config.stageIndex = 1;
                  this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
                  this.startScript();
                  this.pendingEvent = 999;
                  return;
               case 66:
                  this.loadMap("/music/1.mid", 8, 6, 0, 5);
                  break;
               case 67:
                  // The flash in sub-state 30 starts only once all four door and lever flags from
                  // events 113 to 116 are set, so the last one used triggers it.
                  if (Config.doorA && Config.doorB && Config.leverC && Config.leverD) {
                     Config.subState = 30;
                     Config.sceneState = 38;
                     this.frameCounter = 0;
                  }
                  break;
               case 10001:
                  // Follows a solved puzzle. Stage 2 loads map 3 at spawn 42 and stage 4 loads map
                  // 5 at spawn 43, both with 2.mid. Stage 13 shows the closing picture in
                  // sub-state 40. Any other stage just ends.
                  switch (Camera.stage) {
                     case 2:
                        this.loadMap("/music/2.mid", 3, 6, 6, 42);
                        this.pendingEvent = -1;
                        panel.setVisible(false);
                        return;
                     case 4:
                        this.loadMap("/music/2.mid", 5, 10, 0, 43);
                        this.pendingEvent = -1;
                        panel.setVisible(false);
                        return;
                     case 13:
                        this.showStory("/cartersgut/buildingblast.png", "$W \u4f34\u968f\u7740\u5de8\u5927\u7684\u7206\u70b8\u58f0\uff0c\u51b2\u5929\u7684\u706b\u7130\u5c06\u8fd9\u4e2a\u6050\u6016\u7684\u5b9e\u9a8c\u5ba4\u5b8c\u5168\u541e\u6ca1\uff0c\u90a3\u4e2a\u90aa\u6076\u7684\u9634\u8c0b\u4e5f\u968f\u7740\u5b9e\u9a8c\u5ba4\u4e00\u540c\u70df\u6d88\u4e91\u6563\u4e86\u3002");
                        Config.sceneState = 38;
                        Config.subState = 40;
                        this.frameCounter = 0;
                        this.pendingEvent = -1;
                        panel.setVisible(false);
                        return;
                  }

                  this.pendingEvent = -1;
                  panel.setVisible(false);
                  return;
               case 10002:
                  // hasCode lets event 110 skip the dialog from now on, and the map loads at spawn
                  // 44, which only places the player.
                  Config.hasCode = true;
                  this.loadMap("/music/1.mid", 9, 0, 16, 44);
                  break;
               case 10003:
                  // Events 10003 to 10007 each record one memo flag, set by arrival scripts that
                  // state 44 starts for particular spawns.
                  Config.memoA = true;
                  break;
               case 10004:
                  Config.memoB = true;
                  break;
               case 10005:
                  Config.memoC = true;
                  break;
               case 10006:
                  Config.memoD = true;
                  break;
               case 10007:
                  Config.memoE = true;
                  break;
               case 204:
                  // A new board is built each time, because loadMap sets puzzleBoard to null.
                  // State 36 then takes the puzzle input.
                  this.puzzleBoard = new PuzzleBoard();
                  this.puzzleBoard.loadBoard("/cartersgut/spider.png");
                  Config.sceneState = 36;
                  break;
               case 405:
                  this.puzzleBoard = new PuzzleBoard();
                  this.puzzleBoard.loadBoard("/cartersgut/bat.png");
                  Config.sceneState = 36;
                  break;
               case 999:
                  Config.sceneState = 38;
                  Config.subState = 60;
                  this.frameCounter = 0;
                  break;
               case 1302:
                  // The keys are re-checked here, since event 1302 leaves pendingEvent at 1302
                  // whether or not its puzzle condition held.
                  if (Config.keyD && Config.keyE && Config.keyF) {
                     this.puzzleBoard = new PuzzleBoard();
                     this.puzzleBoard.loadBoard("/cartersgut/escape.png");
                     Config.sceneState = 36;
                  }
                  break;
               case 2000:
                  // Exits the application through the MIDlet instance; nothing after this runs.
                  CBMIDlet.instance.exit();
                  return;
               case 10000:
                  // Set when stage 0 accepts the code. It continues with scriptEnd through
                  // showScriptLine instead of startScript, so savedSelection keeps its earlier
                  // value. It also adds item 12, which event 805 later trades.
                  Config.codeSolved = true;
                  Camera.items[6].visible = false;
                  this.script = Config.scriptEnd;
                  this.scriptIndex = 0;
                  Config.stageIndex = 9;
                  this.stageTitleText.setText(Config.stageNames[Config.stageIndex]);
                  this.addItem(12);
                  this.showScriptLine();
                  this.pendingEvent = 999;
                  return;
            }

            this.pendingEvent = -1;
            panel.setVisible(false);
            return;
         }

         this.showScriptLine();
      } else {
         panel.rewindPage();
      }
   }

   /**
    * Runs one tick of the current sceneState. Key-driven states act only while GameState.keyState
    * is 0 and read GameState.lastKeyPressed, clearing it to 0 once it is used so each press acts
    * once. Timed states count frameCounter instead.
    */
   public final void update() {
      switch (Config.sceneState) {
         case 0:
            // State 0 only grows the gauge by one each tick.
            this.gauge.setValue(this.gauge.value + 1);
            return;
         case 1:
            // Key 32768 turns sound off and key 65536 turns it on, and both return to state 0. Any
            // other code is ignored and left uncleared.
            if (GameState.keyState == 0) {
               switch (GameState.lastKeyPressed) {
                  case 32768:
                     Config.soundOn = false;
                     LogoCanvas.gameCanvas.music.resume();
                     Config.sceneState = 0;
                     return;
                  case 65536:
                     Config.soundOn = true;
                     Config.sceneState = 0;
               }

               return;
            }
            break;
         case 10:
            // Menu input on screens[currentPanel]. Each pair of key codes maps to navigate
            // direction 1, 8, 2 or 4. The three confirm codes select the focused node if there is
            // one, and 65536 clears focus.
            if (GameState.keyState == 0) {
               switch (GameState.lastKeyPressed) {
                  case 4:
                  case 1024:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(1);
                     return;
                  case 16:
                  case 4096:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(8);
                     return;
                  case 32:
                  case 16384:
                  case 32768:
                     GameState.lastKeyPressed = 0;
                     if (this.screens[this.currentPanel].getFocused() != null) {
                        this.screens[this.currentPanel].getFocused().onSelect();
                     }
                     return;
                  case 64:
                  case 8192:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(2);
                     return;
                  case 256:
                  case 2048:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(4);
                     return;
                  case 65536:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].clearFocus();
               }

               return;
            }
            break;
         case 20:
            // Intro timeline. Each typewriter page advances by itself once finished, and story
            // pages change at frames 144, 304, 456 and 574. At frame 640 the counter resets and
            // map 0 loads at spawn 40, which state 44 turns into state 26.
            this.frameCounter++;
            if (this.typewriterText.finished) {
               this.typewriterText.rewindPage();
            }

            switch (this.frameCounter) {
               // From frame 144 to 304, paint slides updateImage in from the right, so the
               // alternate picture is loaded here and the usual image is restored at 304.
               case 144:
                  this.updateImage = null;

                  try {
                     this.updateImage = Image.createImage("/cartersgut/car.png");
                  } catch (IOException e) {
                     e.printStackTrace();
                  }

                  this.showStory(
                     "/cartersgut/deepnight.png",
                     "$W     \u6839\u636e\u7535\u8bdd\u8bb0\u5f55\uff0c\u8fd9\u91cc\u5c31\u662f\u62a5\u6848\u7684\u5730\u65b9\uff0c\u6b64\u5904\u8fdc\u79bb\u5e02\u533a\uff0c\u4eba\u70df\u7a00\u5c11\uff0c\u8fd9\u680b\u5efa\u7b51\u53c8\u900f\u51fa\u79cd\u79cd\u7684\u795e\u79d8\u4e0e\u8be1\u5f02\uff0c\u6211\u8981\u591a\u52a0\u5c0f\u5fc3\uff01"
                  );
                  return;
               case 304:
                  this.showStory(
                     "/cartersgut/switch.png",
                     "$W     \u4f34\u7740\u5431\u5431\u5440\u5440\u7684\u58f0\u97f3\uff0c\u6211\u63a8\u5f00\u4e86\u865a\u63a9\u7684\u623f\u95e8\uff0c\u6f06\u9ed1\u7684\u623f\u95f4\u5185\u4e00\u9635\u51b7\u98ce\u8fce\u9762\u6251\u6765\uff0c\u6211\u8bd5\u7740\u5728\u5899\u58c1\u4e0a\u5bfb\u627e\u5f00\u5173\uff0c\u5e78\u8fd0\u7684\u662f\u6211\u627e\u5230\u4e86\u3002"
                  );
                  this.updateImage = null;

                  try {
                     this.updateImage = Image.createImage("/cartersui/update.png");
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  break;
               case 456:
                  this.showStory(
                     "/cartersgut/corpse1.png",
                     "$W     \u8c22\u5929\u8c22\u5730\uff0c\u5973\u58eb\u4e0d\u8981\u5bb3\u6015\uff0c\u6211\u662f\u540d\u8b66\u5bdf\uff0c\u6211\u662f\u6765\u5e2e\u52a9\u4f60\u7684\u3002"
                  );
                  return;
               case 574:
                  this.showStory(
                     "/cartersgut/corpse2.png",
                     "$W     \u7a81\u7136\uff0c\u4e0d\u53ef\u601d\u8bae\u7684\u4e8b\u60c5\u53d1\u751f\u4e86\u3002"
                  );
                  return;
               case 640:
                  this.frameCounter = 0;
                  this.loadMap("/music/1.mid", 0, 0, 0, 40);
                  return;
            }
            break;
         case 26:
            // After the 30-frame opening wipe, the intro script starts. savedSelection 1 and
            // pendingEvent 63 are set after startScript, so when that script ends sub-state 10
            // begins with portrait 1. The key state is reset before dialogue input resumes.
            this.frameCounter++;
            if (this.frameCounter == 30) {
               this.sceneImage = null;
               Config.sceneState = 30;
               this.script = Config.scriptIntro;
               this.startScript();
               this.savedSelection = 1;
               this.pendingEvent = 63;
               GameState.resetKeyState();
               return;
            }
            break;
         case 30:
            // Key 32768 opens screen 7 in state 34 and key 65536 opens screen 4 in state 40, each
            // hiding the stage screen. The checks below still run in the same tick.
            if (GameState.keyState == 0) {
               switch (GameState.lastKeyPressed) {
                  case 32768:
                     GameState.lastKeyPressed = 0;
                     Config.sceneState = 34;
                     this.screens[6].setVisible(false);
                     this.screens[7].setVisible(true);
                     break;
                  case 65536:
                     GameState.lastKeyPressed = 0;
                     Config.sceneState = 40;
                     this.screens[6].setVisible(false);
                     this.screens[4].setVisible(true);
               }
            }

            // In stages 1 and 6, while the scene is engaged, scene key codes 118 and 608 clear map
            // cells, switch block visibility and confirm the scene. In every other case the action
            // hint shows while any triggered, visible block collides with the scene's current
            // state.
            if (SceneManager.scene.engaged
               && (Camera.stage == 1 || Camera.stage == 6)) {
               // Each branch returns right after exitSpecial, and a state other than 118 or 608
               // does nothing. The hint scan in the else branch never runs while these stages are
               // engaged.
               if (SceneManager.scene.blockState == 118) {
                  Config.lampOn = true;
                  TileScroller.mapData[2][10][4] = 0;
                  TileScroller.mapData[2][10][5] = 0;
                  Camera.items[5].visible = false;
                  Camera.items[16].visible = true;
                  Camera.items[17].visible = false;
                  SceneManager.scene.exitSpecial();
                  return;
               }

               if (SceneManager.scene.blockState == 608) {
                  Config.rainOn = true;
                  Camera.items[17].visible = false;
                  Camera.items[9].visible = false;
                  TileScroller.mapData[2][15][7] = 0;
                  TileScroller.mapData[2][16][7] = 0;
                  TileScroller.mapData[2][17][7] = 0;
                  SceneManager.scene.exitSpecial();
                  return;
               }
            } else {
               // The hint is hidden first and shown again for the first triggered, visible item
               // that collides. The break ends the scan at that item.
               this.actionHint.setVisible(false);

               for (int i = 0; i < Camera.items.length; i++) {
                  if (Camera.items[i].triggered
                     && Camera.items[i].visible
                     && Camera.items[i].checkCollision(SceneManager.scene.column)) {
                     this.actionHint.setVisible(true);
                     break;
                  }
               }
            }
            break;
         case 32:
            // Only the codes 16384 and 32 advance dialogue. The code is cleared even when neither
            // panel is ready, so an early press is consumed.
            if (GameState.keyState == 0
               && (GameState.lastKeyPressed == 16384 || GameState.lastKeyPressed == 32)) {
               GameState.lastKeyPressed = 0;
               // The left panel takes precedence. If it is visible but still typing, the right
               // panel is not checked and the press is ignored.
               if (this.leftPanel.visible) {
                  if (this.leftPanel.finished) {
                     this.onScriptStep(this.leftPanel);
                     return;
                  }
               } else if (this.rightPanel.visible && this.rightPanel.finished) {
                  this.onScriptStep(this.rightPanel);
                  return;
               }
            }
            break;
         case 34:
            // Same key mapping as state 10, applied to the screen opened from state 30.
            if (GameState.keyState == 0) {
               switch (GameState.lastKeyPressed) {
                  case 4:
                  case 1024:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(1);
                     return;
                  case 16:
                  case 4096:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(8);
                     return;
                  case 32:
                  case 16384:
                  case 32768:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].getFocused().onSelect();
                     return;
                  case 64:
                  case 8192:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(2);
                     return;
                  case 256:
                  case 2048:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].navigate(4);
                     return;
                  case 65536:
                     GameState.lastKeyPressed = 0;
                     this.screens[this.currentPanel].clearFocus();
               }

               return;
            }
            break;
         case 36:
            // Puzzle input. Directions move the selection, and 32768 selects or swaps a piece.
            // Once the puzzle is solved, 32768 instead drops the board image and runs the escape
            // script with pendingEvent 10001. 65536 leaves the puzzle for state 30 without solving
            // it.
            if (this.puzzleBoard != null && GameState.keyState == 0) {
               switch (GameState.lastKeyPressed) {
                  case 1:
                     // In the full build without autoSolve, key 1 leaves the puzzle for screen 11
                     // in state 40 and refreshes its button. The image is dropped but the board is
                     // kept.
                     if (Config.fullVersion && !Config.autoSolve) {
                        GameState.lastKeyPressed = 0;
                        Config.sceneState = 30;
                        this.puzzleBoard.boardImage = null;
                        Config.sceneState = 40;
                        if (this.screens[11].getFocused() != null) {
                           this.screens[11].getFocused().refresh();
                        }

                        this.puzzleShopButtons[0].update();
                        this.screens[6].setVisible(false);
                        this.screens[11].setVisible(true);
                     }
                     break;
                  case 4:
                  case 1024:
                     GameState.lastKeyPressed = 0;
                     this.puzzleBoard.moveSelection(1);
                     return;
                  case 16:
                  case 4096:
                     GameState.lastKeyPressed = 0;
                     this.puzzleBoard.moveSelection(8);
                     return;
                  case 64:
                  case 8192:
                     GameState.lastKeyPressed = 0;
                     this.puzzleBoard.moveSelection(2);
                     return;
                  case 256:
                  case 2048:
                     GameState.lastKeyPressed = 0;
                     this.puzzleBoard.moveSelection(4);
                     return;
                  case 32768:
                     GameState.lastKeyPressed = 0;
                     if (!this.puzzleBoard.solved) {
                        this.puzzleBoard.selectOrSwap();
                     } else {
                        this.puzzleBoard.boardImage = null;
                        this.script = Config.scriptEscape;
                        this.scriptIndex = 0;
                        this.showScriptLine();
                        this.pendingEvent = 10001;
                     }
                     break;
                  case 65536:
                     GameState.lastKeyPressed = 0;
                     Config.sceneState = 30;
                     this.puzzleBoard.boardImage = null;
               }

               return;
            }
            break;
         case 37:
            // Password entry. Any key other than a confirm code or 65536 is passed to
            // passwordDialog.setValue and cleared. 65536 cancels back to state 30. A confirm code
            // hides the dialog and checks the code against the current Camera.stage.
            if (GameState.keyState == 0) {
               if (GameState.lastKeyPressed != 32768
                  && GameState.lastKeyPressed != 16384
                  && GameState.lastKeyPressed != 32) {
                  if (GameState.lastKeyPressed == 65536) {
                     GameState.lastKeyPressed = 0;
                     this.passwordDialog.release();
                     this.passwordDialog.setVisible(false);
                     Config.sceneState = 30;
                     return;
                  }

                  this.passwordDialog.setValue(GameState.lastKeyPressed);
                  GameState.lastKeyPressed = 0;
                  return;
               }

               GameState.lastKeyPressed = 0;
               this.passwordDialog.setVisible(false);
               switch (Camera.stage) {
                  case 0:
                     // On a match, pendingEvent 10000 is set after showScriptLine so the
                     // end-of-code sequence runs after scriptCode1. A mismatch plays scriptCode2
                     // and leaves pendingEvent unchanged.
                     if (this.passwordDialog.getCode() == 853541) {
                        this.script = Config.scriptCode1;
                        this.passwordDialog.release();
                        this.scriptIndex = 0;
                        this.showScriptLine();
                        this.pendingEvent = 10000;
                        return;
                     }

                     this.script = Config.scriptCode2;
                     this.passwordDialog.release();
                     this.scriptIndex = 0;
                     this.showScriptLine();
                     return;
                  case 1:
                     // On stage 1, a match sets pendingEvent 10002, which marks hasCode and loads
                     // map 9 when scriptCodeOk ends. A mismatch plays scriptCodeBad.
                     if (this.passwordDialog.getCode() == 437425) {
                        this.passwordDialog.release();
                        this.script = Config.scriptCodeOk;
                        this.scriptIndex = 0;
                        this.showScriptLine();
                        this.pendingEvent = 10002;
                        return;
                     }

                     this.script = Config.scriptCodeBad;
                     this.passwordDialog.release();
                     this.scriptIndex = 0;
                     this.showScriptLine();
                     return;
               }
               break;
            }
            break;
         case 38:
            // Timed sequences chosen by Config.subState, all driven by frameCounter from the
            // moment the state was entered. paint draws the matching sub-state.
            this.frameCounter++;
            switch (Config.subState) {
               // Sub-state 10 timeline. Frames 0 to 15 update hotspot 0. At frame 16 it is targeted and
               // animation 8 plays. Frames 17 to 77 advance that animation on every third tick.
               // Frames 79 to 111 shake the screen. Frame 112 resets the shake, and frame 113 sets
               // portrait 2. At frame 224 the goal script starts. Frame 78 falls into none of the
               // ranges.
               case 10:
                  if (this.frameCounter < 16) {
                     SceneManager.hotspots[0].update();
                  } else if (this.frameCounter == 16) {
                     SceneManager.hotspots[0].healthVisible = true;
                     SceneManager.scene.target = SceneManager.hotspots[0];
                     SceneManager.scene.setState(8);
                  } else if (this.frameCounter > 16 && this.frameCounter < 78) {
                     if (GameState.lastTick % 3L == 0L) {
                        SceneManager.hotspots[0].update();
                        SceneManager.scene.frame++;
                        // Each scene state owns 12 animation rows, so the row index is column * 12
                        // + row. When the row runs out, the scene goes back to animation 0.
                        if (SceneManager.scene.frame >= SceneManager.scene.animFrames[SceneManager.scene.column * 12 + SceneManager.scene.row].length) {
                           SceneManager.scene.animDone = true;
                           SceneManager.scene.frame = 0;
                           SceneManager.scene.setState(0);
                           if (!SceneManager.hotspots[0].dead) {
                              SceneManager.hotspots[0].handleKey(1);
                           }
                        }
                     }
                  } else if (this.frameCounter > 78 && this.frameCounter < 112) {
                     LogoCanvas.offsetX = GameState.randomIntSigned(5);
                     LogoCanvas.offsetY = GameState.randomIntSigned(5);
                  } else if (this.frameCounter == 112) {
                     LogoCanvas.offsetX = 0;
                     LogoCanvas.offsetY = 0;
                  } else if (this.frameCounter == 113) {
                     this.savedSelection = 2;
                     ((StageScreen)this.screens[6]).frameIndex = 2;
                  }

                  // The goal script starts at frame 224. savedSelection 2 is set after
                  // startScript, so portrait 2 is restored when that script ends.
                  if (this.frameCounter == 224) {
                     this.script = Config.scriptGoal;
                     this.scriptIndex = 0;
                     Config.sceneState = 30;
                     this.startScript();
                     this.savedSelection = 2;
                  }
                  break;
               case 20:
                  // The floor cutscene from event 2: after 136 frames the picture and the left
                  // panel are dropped, and map 1 loads at spawn 0.
                  if (this.frameCounter > 136) {
                     this.sceneImage = null;
                     this.leftPanel.setVisible(false);
                     this.loadMap("/music/1.mid", 1, 10, 0, 0);
                  }
                  break;
               case 30:
                  // After 80 frames play resumes in state 30, and Camera item 4 is shown again.
                  // During the first 40 frames paint flashes white on even frames.
                  if (this.frameCounter > 80) {
                     this.sceneImage = null;
                     Config.sceneState = 30;
                     this.pendingEvent = -1;
                     Camera.items[4].visible = true;
                  }
                  break;
               case 40:
                  // The closing sequence. The left panel keeps paging until it reaches its end,
                  // the final text appears at frame 128, and after frame 256 a confirm key returns
                  // to the main menu in state 10 with focus found again.
                  if (!this.leftPanel.reachedEnd && this.leftPanel.finished) {
                     this.leftPanel.rewindPage();
                  }

                  if (this.frameCounter == 128) {
                     this.typewriterText.setText("$W \u6211\u7684\u547d\u8fd0\u63a5\u4e0b\u6765\u4f1a\u600e\u6837\uff0c\u8fd8\u4f1a\u53d1\u751f\u4ec0\u4e48\u6837\u79bb\u5947\u8be1\u5f02\u7684\u4e8b\u4ef6\uff0c\u656c\u8bf7\u671f\u5f85\u2026\u2026");
                     this.typewriterText.setVisible(true);
                  }

                  if (this.frameCounter > 256
                     && GameState.keyState == 0
                     && (GameState.lastKeyPressed == 16384 || GameState.lastKeyPressed == 32)) {
                     GameState.resetKeyState();
                     Config.sceneState = 10;
                     this.screens[0].setVisible(true);
                     this.mainMenuButtons[0].update();
                     this.screens[0].findFocus();
                  }
                  break;
               case 50:
                  // After frame 256, a confirm key acts exactly like selecting pauseButtons[3].
                  if (this.frameCounter > 256
                     && GameState.keyState == 0
                     && (GameState.lastKeyPressed == 16384 || GameState.lastKeyPressed == 32)) {
                     this.sceneImage = null;
                     GameState.resetKeyState();
                     this.pauseButtons[3].onSelect();
                  }
                  break;
               case 60:
                  // The stage slide started by pendingEvent 999 lasts 64 frames, then play returns
                  // to state 30.
                  if (this.frameCounter > 64) {
                     this.sceneImage = null;
                     Config.sceneState = 30;
                     this.pendingEvent = -1;
                  }
            }
            break;
         case 40:
            // Navigation for overlay screens. If gameData.backPressed is pending, one key is
            // consumed by clearing only that flag. lastKeyPressed stays set, so the same key is
            // handled on the next tick.
            if (GameState.keyState == 0) {
               if (GameState.lastKeyPressed != 0) {
                  if (CBMIDlet.instance.gameData.backPressed) {
                     CBMIDlet.instance.gameData.backPressed = false;
                     return;
                  }

                  switch (GameState.lastKeyPressed) {
                     case 4:
                     case 1024:
                        GameState.lastKeyPressed = 0;
                        this.screens[this.currentPanel].navigate(1);
                        return;
                     case 16:
                     case 4096:
                        GameState.lastKeyPressed = 0;
                        this.screens[this.currentPanel].navigate(8);
                        return;
                     case 64:
                     case 8192:
                        GameState.lastKeyPressed = 0;
                        this.screens[this.currentPanel].navigate(2);
                        return;
                     case 256:
                     case 2048:
                        GameState.lastKeyPressed = 0;
                        this.screens[this.currentPanel].navigate(4);
                        return;
                     case 32768:
                        GameState.lastKeyPressed = 0;
                        if (this.screens[this.currentPanel].getFocused() != null) {
                           this.screens[this.currentPanel].getFocused().onSelect();
                        }
                        return;
                     case 65536:
                        GameState.lastKeyPressed = 0;
                        this.screens[this.currentPanel].clearFocus();
                  }

                  return;
               }
            }
            break;
         case 44:
            // Map loading. On frame 4 of each step, that step's work is started. The step
            // advances, resetting frameCounter, once its ready flag is true. Each step therefore
            // lasts at least 4 ticks, and with the 33 closing ticks a load takes at least 49
            // ticks, while the gauge fills by one per tick towards 32.
            this.frameCounter++;
            this.gauge.setValue(this.gauge.value + 1);
            // Frame 1 falls on the first tick after each step change, so garbage collection is
            // requested once per step.
            if (this.frameCounter == 1) {
               System.gc();
            }

            if (this.frameCounter == 4) {
               switch (this.loadStep) {
                  case 0:
                     // When Camera.stage is -1, the head image and Config.load are skipped and
                     // assetsLoaded is set directly. Step 0 then advances on the same tick.
                     if (Camera.stage != -1) {
                        try {
                           // Maps 1 and 6 load head 3, map 8 loads head 4, and map 12 loads head
                           // 5. loadMap has just cleared all three.
                           switch (this.mapId) {
                              case 1:
                              case 6:
                                 this.headImages[3] = Image.createImage("/head/3.png");
                                 break;
                              case 8:
                                 this.headImages[4] = Image.createImage("/head/4.png");
                                 break;
                              case 12:
                                 this.headImages[5] = Image.createImage("/head/5.png");
                           }
                        } catch (IOException e) {
                           e.printStackTrace();
                        }

                        Config.load();
                     } else {
                        Config.assetsLoaded = true;
                     }
                     break;
                  case 1:
                     LogoCanvas.gameCanvas.loadScene(this.mapId, this.mapX, this.mapY);
                     break;
                  case 2:
                     LogoCanvas.gameCanvas.music.play(this.musicPath);
                     break;
                  case 3:
                     SceneManager.loadStage();
               }
            }

            switch (this.loadStep) {
               case 0:
                  if (Config.assetsLoaded) {
                     this.frameCounter = 0;
                     this.loadStep++;
                  }
                  break;
               case 1:
                  if (Camera.ready) {
                     this.frameCounter = 0;
                     this.loadStep++;
                  }
                  break;
               case 2:
                  if (LogoCanvas.gameCanvas.music.ready) {
                     this.frameCounter = 0;
                     this.loadStep++;
                  }
                  break;
               case 3:
                  if (SceneManager.loaded) {
                     this.frameCounter = 0;
                     this.loadStep++;
                  }
            }

            // After step 3 is ready, another 33 ticks pass before play resumes in state 30.
            // spawnPoint then places the player and may start an arrival script. Any case that
            // calls startScript leaves the game in state 32, waiting on dialogue.
            if (this.frameCounter > 32 && this.loadStep == 4) {
               Config.sceneState = 30;
               this.gauge.setVisible(false);
               switch (this.spawnPoint) {
                  case 0:
                     SceneManager.scene.moveTo(30, 260);
                     this.screens[6].setVisible(true);
                     // Setting floorVisited here is what makes event 2 skip its floor cutscene on
                     // later visits.
                     if (!Config.floorVisited) {
                        this.script = Config.scriptBeginA;
                        this.startScript();
                        Config.floorVisited = true;
                     }
                     break;
                  case 1:
                     SceneManager.scene.moveTo(320, 260);
                     this.screens[6].setVisible(true);
                     // Spawns 1 and 28 share the lab-door flag, so the lab-door script plays on
                     // the first of them to load and never again.
                     if (!Config.labDoorOpen) {
                        Config.labDoorOpen = true;
                        this.script = Config.scriptLabDoor;
                        this.startScript();
                     }
                     break;
                  case 2:
                     SceneManager.scene.moveTo(100, 400);
                     this.screens[6].setVisible(true);
                     break;
                  case 3:
                     SceneManager.scene.moveTo(70, 72);
                     this.screens[6].setVisible(true);
                     break;
                  case 4:
                     SceneManager.scene.moveTo(358, 62);
                     this.screens[6].setVisible(true);
                     break;
                  case 5:
                     SceneManager.scene.moveTo(22, 212);
                     this.screens[6].setVisible(true);
                     break;
                  case 6:
                     SceneManager.scene.moveTo(280, 200);
                     this.screens[6].setVisible(true);
                     break;
                  case 7:
                     SceneManager.scene.moveTo(56, 260);
                     this.screens[6].setVisible(true);
                     break;
                  case 8:
                     SceneManager.scene.moveTo(220, 64);
                     this.screens[6].setVisible(true);
                     break;
                  case 9:
                     SceneManager.scene.moveTo(50, 60);
                     this.screens[6].setVisible(true);
                     break;
                  case 10:
                     SceneManager.scene.moveTo(324, 60);
                     this.screens[6].setVisible(true);
                     break;
                  case 11:
                     SceneManager.scene.moveTo(100, 292);
                     this.screens[6].setVisible(true);
                     break;
                  case 12:
                     SceneManager.scene.moveTo(260, 72);
                     this.screens[6].setVisible(true);
                     break;
                  case 13:
                     SceneManager.scene.moveTo(356, 300);
                     this.screens[6].setVisible(true);
                     break;
                  case 14:
                     SceneManager.scene.moveTo(68, 292);
                     this.screens[6].setVisible(true);
                     if (!Config.hatchOpen) {
                        this.script = Config.scriptHatch;
                        this.pendingEvent = 10006;
                        this.startScript();
                     }
                     break;
                  case 15:
                     SceneManager.scene.moveTo(374, 316);
                     this.screens[6].setVisible(true);
                     break;
                  case 16:
                     SceneManager.scene.moveTo(420, 200);
                     this.screens[6].setVisible(true);
                     break;
                  case 17:
                     SceneManager.scene.moveTo(166, 286);
                     this.screens[6].setVisible(true);
                     if (!Config.cellarDoorOpen) {
                        this.script = Config.scriptCabinet;
                        this.pendingEvent = 10003;
                        this.startScript();
                     }
                     break;
                  case 18:
                     SceneManager.scene.moveTo(166, 308);
                     this.screens[6].setVisible(true);
                     break;
                  case 19:
                     SceneManager.scene.moveTo(390, 62);
                     this.screens[6].setVisible(true);
                     if (!Config.keyA || !Config.keyB || !Config.keyC) {
                        this.script = Config.scriptBookB;
                        this.startScript();
                     }
                     break;
                  case 20:
                     SceneManager.scene.moveTo(150, 262);
                     this.screens[6].setVisible(true);
                     break;
                  case 21:
                     SceneManager.scene.moveTo(200, 216);
                     this.screens[6].setVisible(true);
                     if (!Config.cabinetOpen) {
                        this.script = Config.scriptMemoBlue;
                        this.pendingEvent = 10007;
                        this.startScript();
                     }
                     break;
                  case 22:
                     SceneManager.scene.moveTo(22, 344);
                     this.screens[6].setVisible(true);
                     break;
                  case 23:
                     SceneManager.scene.moveTo(166, 66);
                     this.screens[6].setVisible(true);
                     break;
                  case 24:
                  // Spawns 24 and 39 play scriptGlass on every arrival, since no flag guards it.
                  case 39:
                     SceneManager.scene.moveTo(24, 812);
                     this.screens[6].setVisible(true);
                     this.script = Config.scriptGlass;
                     this.startScript();
                     break;
                  case 25:
                     SceneManager.scene.moveTo(200, 232);
                     this.screens[6].setVisible(true);
                     break;
                  case 26:
                     SceneManager.scene.moveTo(80, 86);
                     this.screens[6].setVisible(true);
                     break;
                  case 27:
                     SceneManager.scene.moveTo(30, 260);
                     this.screens[6].setVisible(true);
                     break;
                  case 28:
                     SceneManager.scene.moveTo(320, 260);
                     this.screens[6].setVisible(true);
                     if (!Config.labDoorOpen) {
                        Config.labDoorOpen = true;
                        this.script = Config.scriptLabDoor;
                        this.startScript();
                     }
                     break;
                  case 29:
                  case 42:
                     Config.sceneState = 30;
                     // Spawns 29 and 42 play the locker script, with memo event 10004 at its end,
                     // only until lockerC is set.
                     if (!Config.lockerC) {
                        this.script = Config.scriptLocker;
                        this.pendingEvent = 10004;
                        this.startScript();
                     }

                     SceneManager.scene.moveTo(56, 260);
                     this.screens[6].setVisible(true);
                     break;
                  case 30:
                     SceneManager.scene.moveTo(100, 400);
                     this.screens[6].setVisible(true);
                     break;
                  case 31:
                     SceneManager.scene.moveTo(100, 292);
                     Config.sceneState = 30;
                     this.screens[6].setVisible(true);
                     if (!Config.pipeDone) {
                        this.script = Config.scriptLockerB;
                        this.pendingEvent = 10005;
                        this.startScript();
                     }
                     break;
                  case 32:
                     SceneManager.scene.moveTo(70, 72);
                     this.screens[6].setVisible(true);
                     break;
                  case 33:
                     SceneManager.scene.moveTo(68, 292);
                     this.screens[6].setVisible(true);
                     if (!Config.hatchOpen) {
                        this.script = Config.scriptHatch;
                        this.pendingEvent = 10006;
                        this.startScript();
                     }
                     break;
                  case 34:
                     SceneManager.scene.moveTo(22, 212);
                     this.screens[6].setVisible(true);
                     break;
                  case 35:
                     SceneManager.scene.moveTo(358, 62);
                     this.screens[6].setVisible(true);
                     break;
                  case 36:
                     SceneManager.scene.moveTo(390, 62);
                     this.screens[6].setVisible(true);
                     if (!Config.keyA || !Config.keyB || !Config.keyC) {
                        this.script = Config.scriptBookB;
                        this.startScript();
                     }
                     break;
                  case 37:
                     SceneManager.scene.moveTo(200, 216);
                     this.screens[6].setVisible(true);
                     if (!Config.cabinetOpen) {
                        this.script = Config.scriptMemoBlue;
                        this.pendingEvent = 10007;
                        this.startScript();
                     }
                     break;
                  case 38:
                     SceneManager.scene.moveTo(166, 286);
                     this.screens[6].setVisible(true);
                     if (!Config.cellarDoorOpen) {
                        this.script = Config.scriptCabinet;
                        this.pendingEvent = 10003;
                        this.startScript();
                     }
                     break;
                  case 40:
                  // Spawns 40 and 41 hand over to state 26, the opening wipe, with a fresh counter
                  // instead of normal play. State 26 then starts the intro script.
                  case 41:
                     this.frameCounter = 0;
                     Config.sceneState = 26;
                     return;
                  case 43:
                     SceneManager.scene.moveTo(100, 292);
                     Config.sceneState = 30;
                     if (!Config.pipeDone) {
                        this.script = Config.scriptLockerB;
                        this.pendingEvent = 10005;
                        this.startScript();
                     }
                     break;
                  case 44:
                     SceneManager.scene.moveTo(358, 62);
               }
            }
      }
   }

   /**
    * Starts a map load. It frees the old scene, the camera items, the per-map head images and any
    * puzzle, stores the target, and enters state 44 with the gauge at 1 of 32. The four ready
    * flags are cleared here because state 44 advances on them; a value left over from the previous
    * load would skip a step. Because pendingEvent becomes -1, a caller in onScriptStep that breaks
    * afterwards only repeats that reset.
    */
   public final void loadMap(String musicPath, int mapId, int mapX, int mapY, int spawnPoint) {
      this.actionHint.setVisible(false);
      this.pendingEvent = -1;
      this.puzzleBoard = null;
      SceneManager.releaseResources();
      Camera.releaseAll();
      this.headImages[3] = null;
      this.headImages[4] = null;
      this.headImages[5] = null;
      Config.sceneState = 44;
      this.gauge.setValue(1);
      this.gauge.setMax(32);
      this.gauge.setVisible(true);
      this.loadStep = 0;
      this.frameCounter = 0;
      this.mapId = mapId;
      this.mapX = mapX;
      this.mapY = mapY;
      this.spawnPoint = spawnPoint;
      this.musicPath = musicPath;
      Camera.ready = false;
      SceneManager.loaded = false;
      LogoCanvas.gameCanvas.music.ready = false;
      Config.assetsLoaded = false;
      // The autosave message is set only when Camera.stage is not -1, and it stays for later
      // loads.
      if (Camera.stage != -1) {
         this.status = "\u6e38\u620f\u5df2\u81ea\u52a8\u4fdd\u5b58";
      }
   }

   /**
    * Draws whatever state update advanced. State 0 draws only the gauge, and states without a case
    * draw nothing.
    */
   public final void paint(Graphics g) {
      switch (Config.sceneState) {
         case 0:
            this.gauge.paint(g);
            return;
         case 20:
            g.drawImage(this.sceneImage, 0, 0, 20);
            // Between frames 144 and 304 updateImage slides left at 3 px per frame, with black
            // filled to its left. x = 144 − 3 * (frame − 144), so frame 154 gives 114, frame 185
            // gives 21, and from frame 186 on x is held at 20.
            if (this.frameCounter > 144 && this.frameCounter < 304) {
               int x;
               if ((x = 240 - (this.frameCounter - 144) * 3 - 96) < 20) {
                  x = 20;
               }

               g.setColor(0);
               g.fillRect(0, 154, x, this.updateImage.getHeight());
               g.drawImage(this.updateImage, x, 154, 20);
            }

            this.typewriterText.paint(g);
            return;
         case 26:
            this.screens[this.currentPanel].paint(g);
            // A curtain opening from the middle. The black bands above and below shrink by 6 px
            // per frame, so at frame 10 on a 320 px screen each band is 160 − 60 = 100 px tall.
            // The lower band is drawn under a clip, which is then reset to the full screen.
            if (this.frameCounter < 30) {
               g.setColor(0);
               g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight / 2 - this.frameCounter * 6);
               g.setClip(
                  0,
                  GameState.screenHeight / 2 + this.frameCounter * 6,
                  GameState.screenWidth,
                  GameState.screenHeight / 2 - this.frameCounter * 6
               );
               g.fillRect(
                  0,
                  GameState.screenHeight / 2 + this.frameCounter * 6,
                  GameState.screenWidth,
                  GameState.screenHeight / 2 - this.frameCounter * 6
               );
               g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
            } else {
               this.typewriterText.paint(g);
            }
            break;
         case 36:
            // The puzzle is drawn only in the full build. Color 16777215 is 0xFFFFFF, anchor 17 is
            // TOP | HCENTER, and the prompt is hidden once autoSolve is on.
            if (Config.fullVersion) {
               g.setColor(0);
               g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
               this.screens[this.currentPanel].paint(g);
               this.puzzleBoard.paint(g);
               g.setColor(16777215);
               if (!Config.autoSolve) {
                  g.drawString("\u63090\u952e\u8d2d\u4e70\u62fc\u56fe", GameState.centerX, 8, 17);
               }
            }
            break;
         case 38:
            switch (Config.subState) {
               case 10:
                  // Up to frame 112 the stage shows, and frames 113 to 176 fill the screen with
                  // the current color. After that, ten bands of screenHeight / 10 each shrink by 2
                  // px per frame. On a 320 px screen the bands are 32 px and gone by frame 192.
                  if (this.frameCounter <= 176) {
                     if (this.frameCounter > 112) {
                        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
                     } else {
                        this.screens[this.currentPanel].paint(g);
                     }
                  } else {
                     this.screens[this.currentPanel].paint(g);
                     g.setColor(0);

                     for (int i = 0; i < 10; i++) {
                        g.setClip(
                           0,
                           i * GameState.screenHeight / 10,
                           240,
                           GameState.screenHeight / 10 - (this.frameCounter - 176) * 2
                        );
                        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
                     }

                     g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
                  }
                  break;
               case 20:
                  g.setColor(0);
                  g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
                  g.drawImage(this.sceneImage, 0, 0, 20);
                  this.typewriterText.paint(g);
                  break;
               case 30:
                  // Even frames below 40 flash white, and every other frame shows the active
                  // screen.
                  if (this.frameCounter < 40 && this.frameCounter % 2 == 0) {
                     g.setColor(16777215);
                     g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
                  } else {
                     this.screens[this.currentPanel].paint(g);
                  }
                  break;
               case 40:
                  g.setColor(0);
                  g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
                  g.drawImage(this.sceneImage, 0, 0, 20);
                  // Text shows before frame 256. After that the return prompt is centered using
                  // anchor 33, which is BOTTOM | HCENTER, the same frame at which update starts
                  // accepting the confirm key.
                  if (this.frameCounter < 256) {
                     this.typewriterText.paint(g);
                  } else {
                     g.setColor(16777215);
                     g.drawString(
                        "\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u4e3b\u83dc\u5355",
                        GameState.centerX,
                        GameState.screenHeight / 2,
                        33
                     );
                  }
                  break;
               case 50:
                  // The active screen shows until frame 128, then the picture, with the prompt
                  // added after frame 256 to match update's key check.
                  if (this.frameCounter > 128) {
                     g.setColor(0);
                     g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
                     g.drawImage(this.sceneImage, 0, 0, 20);
                     if (this.frameCounter > 256) {
                        g.setColor(16777215);
                        g.drawString(
                           "\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u4e3b\u83dc\u5355",
                           GameState.centerX,
                           GameState.screenHeight - 48,
                           17
                        );
                     }
                  } else {
                     this.screens[this.currentPanel].paint(g);
                  }
                  break;
               case 60:
                  this.screens[this.currentPanel].paint(g);
                  // updateImage slides in from the left, then leaves. Up to frame 16 it is
                  // anchored TOP | RIGHT (24) at x = frame * 8, reaching 128. Until frame 32, x =
                  // 128 − 3 * (frame − 16) while that is wider than the image; otherwise it sits
                  // left-aligned at 0. It stays at 0 through frame 48, then moves left by 10 px
                  // per frame.
                  if (this.frameCounter > 48) {
                     g.drawImage(this.updateImage, -(this.frameCounter - 48) * 10, 24, 20);
                  } else if (this.frameCounter > 32) {
                     g.drawImage(this.updateImage, 0, 24, 20);
                  } else if (this.frameCounter > 16) {
                     int x;
                     if ((x = 128 - (this.frameCounter - 16) * 3) > this.updateImage.getWidth()) {
                        g.drawImage(this.updateImage, x, 24, 24);
                     } else {
                        g.drawImage(this.updateImage, 0, 24, 20);
                     }
                  } else {
                     g.drawImage(this.updateImage, this.frameCounter * 8, 24, 24);
                  }
            }
            break;
         case 10:
         // These states have nothing of their own to draw and just paint the active screen.
         case 30:
         case 32:
         case 34:
         case 37:
         case 40:
            this.screens[this.currentPanel].paint(g);
            break;
         case 44:
            // The loading page: a black background, a caption chosen by mapId at y 110, the
            // loading text at 140, and the status line at 180, with the active screen painted
            // last. Maps 10 and 13 share one caption.
            g.setColor(0);
            g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
            g.setColor(16777215);
            g.setFont(GameState.smallFont);
            switch (this.mapId) {
               case 0:
                  g.drawString("\u73b0\u573a\u623f\u95f4", GameState.centerX, 110, 33);
                  break;
               case 1:
                  g.drawString("\u4ed3\u5e93", GameState.centerX, 110, 33);
                  break;
               case 2:
                  g.drawString("\u8718\u86db\u5b9e\u9a8c\u5ba4\u524d\u5385", GameState.centerX, 110, 33);
                  break;
               case 3:
                  g.drawString("\u8718\u86db\u5b9e\u9a8c\u5ba4", GameState.centerX, 110, 33);
                  break;
               case 4:
                  g.drawString("\u8759\u8760\u5b9e\u9a8c\u5ba4\u524d\u5385", GameState.centerX, 110, 33);
                  break;
               case 5:
                  g.drawString("\u8759\u8760\u5b9e\u9a8c\u5ba4", GameState.centerX, 110, 33);
                  break;
               case 6:
                  g.drawString("\u690d\u7269\u5b9e\u9a8c\u5ba4\u524d\u5385", GameState.centerX, 110, 33);
                  break;
               case 7:
                  g.drawString("\u690d\u7269\u5b9e\u9a8c\u5ba4", GameState.centerX, 110, 33);
                  break;
               case 8:
                  g.drawString("\u5927\u5385", GameState.centerX, 110, 33);
                  break;
               case 9:
                  g.drawString("\u751f\u5316\u5b9e\u9a8c\u5ba4\u524d\u5385", GameState.centerX, 110, 33);
                  break;
               case 10:
                  g.drawString("\u8ff7\u5bab", GameState.centerX, 110, 33);
                  break;
               case 11:
                  g.drawString("\u751f\u5316\u5b9e\u9a8c\u5ba4", GameState.centerX, 110, 33);
                  break;
               case 12:
                  g.drawString("\u5211\u623f", GameState.centerX, 110, 33);
                  break;
               case 13:
                  g.drawString("\u8ff7\u5bab", GameState.centerX, 110, 33);
            }

            g.drawString("\u5730\u56fe\u8bfb\u53d6\u4e2d", GameState.centerX, 140, 33);
            if (this.status != null) {
               g.drawString(this.status, GameState.centerX, 180, 17);
            }

            this.screens[this.currentPanel].paint(g);
            break;
         default:
            return;
      }
   }

   /**
    * Wraps each string of source into lines so that every line fits screenWidth − 2 * left in
    * smallFont. counts[1] receives the total line count. counts[0] receives the visible lines per
    * page, (bottom − top + lineHeight) / lineHeight, capped at that total. lines must have room
    * for every produced line.
    */
   public static void wrapText(
      String[] source, String[] lines, int[] counts, int left, int bottom, int top, int lineHeight
   ) {
      // Index of the next free entry in lines. It keeps growing across all source strings.
      int count = 0;

      for (int i = 0; i < source.length; i++) {
         int start = 0;

         // Grows the candidate line one character at a time. When substring(start, end) plus both
         // margins is wider than the screen, the line is cut one character earlier and the next
         // line starts at end − 1. For example, with a 240 px screen and left 10, a line may be at
         // most 220 px wide.
         for (int end = 0; end < source[i].length(); end++) {
            if (GameState.smallFont.stringWidth(source[i].substring(start, end)) + left * 2 > GameState.screenWidth) {
               lines[count] = source[i].substring(start, end - 1);
               start = end - 1;
               count++;
            }
         }

         // Handles the tail. If the rest still overflows, its last character goes onto a line of
         // its own, which takes one extra entry in lines.
         if (GameState.smallFont.stringWidth(source[i].substring(start, source[i].length()))
            + left * 2
            > GameState.screenWidth) {
            lines[count] = source[i].substring(start, source[i].length() - 1);
            count++;
            lines[count] = source[i].substring(source[i].length() - 1, source[i].length());
         } else {
            lines[count] = source[i].substring(start, source[i].length());
         }

         count++;
      }

      counts[1] = count;
      // Example: bottom 100, top 20 and lineHeight 16 give (100 − 20 + 16) / 16 = 6 lines per page.
      counts[0] = (bottom - top + lineHeight) / lineHeight;
      // Caps the page size at the number of lines. For example, 6 lines per page over 4 lines of
      // text gives counts[0] = 4.
      if (counts[1] < counts[0]) {
         counts[0] = counts[1];
      }
   }
}
