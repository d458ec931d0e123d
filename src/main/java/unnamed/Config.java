package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Game-wide state: the scene state machine, the version and purchase flags, the story flags and
 * boss positions that a save keeps, and the text tables and dialogue scripts.
 */
public final class Config
{
    // Runtime state, not saved
    public static int sceneState;
    public static int subState;
    /**
     * Index into stageNames of the title shown in the item menu.
     */
    public static int stageIndex;
    /**
     * The portrait shown on the stage screen.
     */
    public static int selectedValue;
    /**
     * True means muted: CloseButton sets it, OpenButton clears it.
     */
    public static boolean soundOn;
    public static boolean assetsLoaded;
    /**
     * The shop item being sent: 0 life potion, 1 SMG, 2 invincibility, 3 puzzle, 4 whole story,
     * 5 rest of the story.
     */
    public static int currentItem;
    /**
     * Paid messages so far for the current purchase; SmsSender counts them.
     */
    public static int tier;

    // The SMS-billed build
    public static boolean fullVersion = true;

    // Soft-key label positions, 4 px in from the bottom corners
    public static int okX = 4;
    public static int backX = GameState.screenWidth - 4;
    public static int buttonY = GameState.screenHeight - 4;

    // Purchases, kept in their own record and by reset()
    public static boolean purchased;
    public static boolean hintEnabled;
    public static boolean autoSolve;
    public static boolean storyPackBought;
    public static boolean stairsStoryShown;

    // Story flags, saved
    public static boolean roomOpened, wallOpened, guardAlerted, drawerOpen, codeSolved, cellarLit, introShown, puzzleUnlocked, floorVisited;
    public static boolean lampOn, lockerA, stageOneDone, ventVisited, stageTwoDone, cellarVisited, lockerB, lockerD, roomD, lockerF;
    public static boolean doorA, doorB, leverC, leverD, labDone, hasCode, gateOpened;
    public static boolean ventOpen, usedSlot2, labDoorOpen, lockerC, roomA, passageOpen, pipeDone, roomB;
    public static boolean lockerE, rainOn, cellarOpened, usedSlot6, hatchOpen, roomC;
    public static boolean finalGateOpen, usedSlot8, gateDone, sampleCollected;
    public static boolean keyA, keyB, keyC, usedSlot10, keyD, keyE, keyF;
    public static boolean cabinetOpen, roomE, cellarDoorOpen, elevatorOn;
    public static boolean tunnelSeen, itemAdded, itemPickedUp, memoA, memoB, memoC, memoD, memoE, item15Done;

    // Where each boss fell, saved: Boss2 (map 3), BossSprite (map 5), Boss (map 11), BossEnemy (map 12)
    public static int savedX, savedY, savedFacing;
    public static int boss5X, boss5Y;
    public static int boss11X, boss11Y, boss11Direction;
    public static int bossX, bossY, bossDirection;

    private static final String PROGRESS = "progress";
    private static final String PURCHASES = "purchases";
    private static DataInputStream in;
    private static DataOutputStream out;

    /**
     * Chapter titles, shown in the item menu and the title banner.
     */
    public static String[] stageNames = {
        "调查现场", "地下室", "蜘蛛实验室", "蝙蝠实验室", "植物实验室", "大厅", "生化实验室",
        "病毒样本", "实验记录", "保险箱", "解药", "刑房", "逃离"
    };

    /**
     * Item names by kind. Kinds 5, 6, 9, 10 and 11 are never given.
     */
    public static String[] itemNames = {
        "", "小钥匙", "房门钥匙", "警棍", "冲锋枪", "", "", "撬棍", "防护面具", "", "", "",
        "机密文件", "实验记录", "病毒样本", "解药", "门禁卡", "旧门禁卡", "钥匙A", "钥匙B", "钥匙C", "钥匙D",
        "生命药剂", "子弹", "遥控装置"
    };

    /**
     * Shop and notice texts, one String[] of lines each.
     */
    public static String[][] texts = {
        {"生命药剂：恢复体力。"},
        {"冲锋枪：威力强大的武器。"},
        {"已经拥有冲锋枪。"},
        {"无敌：不再受到伤害。"},
        {"已经开启无敌。"},
        {"拼图：自动完成拼图。"},
        {"已经开启自动拼图。"},
        {"开启全部剧情，继续冒险。"},
        {"已经开启全部剧情。"},
        {"正在发送短信，请稍候。"},
        {"已开启半段剧情，", "开启后半段剧情可继续冒险。"},
        {""},
        {""},
        {""},
        {""},
        {""},
        {"已发送第1条短信，还需发送2条。"},
        {"已发送第2条短信，还需发送1条。"},
        {"购买成功！"},
        {""},
        {""},
        {"温馨提示：免费下载（不含通信费），游戏过程中会收取部分功能费，具体资费游戏中会提示确认！"}
    };

    /**
     * Dialogue lines. A script word picks a line here (see GameController.showScriptLine); every
     * script below is one word: left panel, portrait kept, table 0. Line 17 is replaced in place
     * once the puzzle is bought.
     */
    public static String[][] dialogTable = {
        {
            "$W报案的就是这个房间……那位女士呢？",
            "$W她变成了怪物！我得查清这里发生了什么。",
            "$W房间里一片狼藉，仔细搜查一下。",
            "$W门锁着，需要钥匙。",
            "$W门打开了。",
            "$W太黑了，先把灯打开。",
            "$W灯亮了，地下的路出现了。",
            "$W保险箱需要六位数密码。",
            "$W抽屉锁住了。",
            "$W找到一把小钥匙。",
            "$W抽屉打开了，里面有件道具。",
            "$W找到了房门钥匙。",
            "$W这里是仓库，有好几扇门。",
            "$W得到一根撬棍，也许能打开通风口。",
            "$W得到一副防护面具。",
            "$W实验记录上写着保险箱密码：853541。",
            "$W这里什么也没有。",
            "$W门上是一幅打乱的拼图，拼接正确方可进入。",
            "$W没有发现有用的东西。",
            "$W只有一些杂物。",
            "$W门锁着，打不开。",
            "$W门开了，前面是大厅。",
            "$W钥匙转动了，机关启动。",
            "$W这里有个锁孔，需要对应的钥匙。",
            "$W去蜘蛛实验室的门开了。",
            "$W得到生命药剂。",
            "$W得到子弹。",
            "$W通风口打开了。",
            "$W通风口被封住了，需要工具。",
            "$W得到一把钥匙。",
            "$W去蝙蝠实验室的门开了。",
            "$W还有事没做完，现在不能走。",
            "$W通道打开了。",
            "$W去植物实验室的门开了。",
            "$W戴上面具，打开了栅栏。",
            "$W栅栏后面满是毒气，需要防护。",
            "$W去大厅的门开了。",
            "$W出口被封锁了。",
            "$W得到一张门禁卡，背面写着：437425。",
            "$W材料齐了，制成了解药。",
            "$W这里已经没有别的了。",
            "$W还缺少样本、密码或实验记录。",
            "$W三道机关还没有全部解开。",
            "$W这里的门被三道机关锁住了。",
            "$W解开了一道机关。",
            "$W又解开了一道机关。",
            "$W三道机关全部解开了。",
            "$W得到病毒样本和一把钥匙。",
            "$W电梯启动了。",
            "$W保险箱开了，里面有一份文件。",
            "$W密码正确！",
            "$W密码错误。",
            "$W拼图完成了！",
            "$W这里是蜘蛛实验室前厅。",
            "$W小心，有东西过来了！",
            "$W必须尽快找到出口。",
            "$W终于把怪物打倒了。",
            "$W这把小钥匙能开某个抽屉。",
            "$W这是房门钥匙。",
            "$W这根撬棍能撬开通风口。",
            "$W戴上了防护面具。",
            "$W已经戴着面具了。",
            "$W现在用不上了。",
            "$W文件里记录着病毒的秘密。",
            "$W这是病毒样本。",
            "$W服下解药，感觉好多了。",
            "$W这把钥匙能开仓库里的一道锁。",
            "$W体力是满的，不用吃药。",
            "$W子弹，用枪时消耗。",
            "$W试试用它。",
            "$W应该在别的位置用它。",
            "$W这里用不上。",
            "$W门禁卡背面写着：437425。"
        }
    };

    // Scripts: each word is a line of dialogTable[0]
    public static int[] scriptIntro = {0};
    public static int[] scriptGoal = {1};
    public static int[] scriptStart = {2};
    public static int[] scriptDoorClosed = {3};
    public static int[] scriptDoorOpened = {4};
    public static int[] scriptCellar = {5};
    public static int[] scriptCellarLit = {6};
    public static int[] scriptPuzzle = {7};
    public static int[] scriptGuard = {8};
    public static int[] scriptGuardAlert = {9};
    public static int[] scriptDrawer = {10};
    public static int[] scriptRoomOpen = {11};
    public static int[] scriptBeginA = {12};
    public static int[] scriptStageOne = {13};
    public static int[] scriptStageTwo = {14};
    public static int[] scriptLab = {15};
    public static int[] scriptEmptyA = {16};
    public static int[] scriptPuzzleDoor = {17};
    public static int[] scriptEmptyB = {18};
    public static int[] scriptEmptyC = {19};
    public static int[] scriptLocked = {20};
    public static int[] scriptRoomDLocked = {20};
    public static int[] scriptLockerLocked = {20};
    public static int[] scriptCellarLocked = {20};
    public static int[] scriptLockerDoor = {21};
    public static int[] scriptDoorA = {22};
    public static int[] scriptDoorB = {22};
    public static int[] scriptLeverC = {22};
    public static int[] scriptLeverD = {22};
    public static int[] scriptRoomLocked = {23};
    public static int[] scriptLockerAOpen = {24};
    public static int[] scriptPickup = {25};
    public static int[] scriptAmmoPickup = {26};
    public static int[] scriptVentOpen = {27};
    public static int[] scriptVentClosed = {28};
    public static int[] scriptRoomA = {29};
    public static int[] scriptRoomB = {29};
    public static int[] scriptRoomC = {29};
    public static int[] scriptLockerBOpen = {30};
    public static int[] scriptNotReady = {31};
    public static int[] scriptPassage = {32};
    public static int[] scriptLockerDOpen = {33};
    public static int[] scriptCellarOpen = {34};
    public static int[] scriptCellarClosed = {35};
    public static int[] scriptLockerFOpen = {36};
    public static int[] scriptBoxD = {37};
    public static int[] scriptGate = {38};
    public static int[] scriptBoxA = {39};
    public static int[] scriptBoxB = {40};
    public static int[] scriptBoxC = {41};
    public static int[] scriptBookA = {42};
    public static int[] scriptBookB = {43};
    public static int[] scriptCombo0 = {44};
    public static int[] scriptCombo2 = {45};
    public static int[] scriptCombo3 = {46};
    public static int[] scriptRoomE = {47};
    public static int[] scriptElevator = {48};
    public static int[] scriptEnd = {49};
    public static int[] scriptCode1 = {50};
    public static int[] scriptCodeOk = {50};
    public static int[] scriptCode2 = {51};
    public static int[] scriptCodeBad = {51};
    public static int[] scriptEscape = {52};
    public static int[] scriptLabDoor = {53};
    public static int[] scriptLocker = {54};
    public static int[] scriptLockerB = {54};
    public static int[] scriptHatch = {54};
    public static int[] scriptMemoBlue = {54};
    public static int[] scriptCabinet = {54};
    public static int[] scriptGlass = {55};

    // Boss victory scripts: Boss2, BossSprite, DialogPanel, Boss
    public static int[] boss2Script = {56};
    public static int[] bossSpriteScript = {56};
    public static int[] dialogPanelScript = {56};
    public static int[] bossScript = {56};

    // Item scripts (MenuItem)
    public static int[] scriptA = {57};
    public static int[] scriptB = {58};
    public static int[] scriptC = {59};
    public static int[] item8Script = {60};
    public static int[] item8RepeatScript = {61};
    public static int[] item8DoneScript = {62};
    public static int[] item12Script = {63};
    public static int[] item13Script = {15};
    public static int[] item14Script = {64};
    public static int[] item15Script = {65};
    public static int[] item16Script = {72};
    public static int[] item18Script = {66};
    public static int[] item19Script = {66};
    public static int[] item20Script = {66};
    public static int[] item21Script = {66};
    public static int[] energyFullScript = {67};
    public static int[] item23Script = {68};
    public static int[] item24Script = {69};
    public static int[] item24HintScript = {70};
    public static int[] item24DefaultScript = {71};

    public static int getTier()
    {
        return tier;
    }

    /**
     * The auto-save, run by the loader at each map change after the first: it stores the map being
     * entered, the progress and the inventory, then marks the step done.
     */
    public static void load()
    {
        GameController world = LogoCanvas.gameWorld;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);

        try {
            out.writeByte(world.mapId);
            progress();
            out.writeShort(SceneManager.scene.health);

            for (int i = 0; i < world.items.length; i++) {
                out.writeByte(world.items[i].kind);
                out.writeShort(world.items[i].count);
            }

            GameState.saveRecord(bytes.toByteArray(), PROGRESS, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        out = null;
        assetsLoaded = true;
    }

    /**
     * Restores the saved game, if there is one, so Continue can load its map. The player is reset
     * first, because after a death it still holds its dying state.
     */
    public static boolean hasSave()
    {
        byte[] record = GameState.loadRecord(PROGRESS, 1);
        if (record == null) return false;

        GameController world = LogoCanvas.gameWorld;
        in = new DataInputStream(new ByteArrayInputStream(record));

        try {
            Camera.stage = in.readByte();
            progress();
            SceneManager.update();
            SceneManager.scene.addHealth(in.readShort() - SceneManager.scene.health);
            world.ammoSlot = -1;

            for (int i = 0; i < world.items.length; i++) {
                world.items[i].kind = in.readByte();
                world.items[i].count = in.readShort();
                if (world.items[i].kind == 23) {
                    world.ammoSlot = i;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            in = null;
            return false;
        }

        in = null;
        world.stageTitleText.setText(stageNames[stageIndex]);
        world.savedSelection = selectedValue;
        ((StageScreen) world.screens[6]).frameIndex = selectedValue;
        return true;
    }

    /**
     * Clears the progress for a new game. Purchases, soundOn and the constants stay.
     */
    public static void reset()
    {
        try {
            progress();
        } catch (IOException e) {
            e.printStackTrace();
        }

        subState = 0;
    }

    /**
     * Called by SmsSender after a paid purchase. Purchases have their own record, so a new game
     * keeps them.
     */
    public static void savePurchases()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);

        try {
            data.writeBoolean(purchased);
            data.writeBoolean(hintEnabled);
            data.writeBoolean(autoSolve);
            data.writeBoolean(storyPackBought);
            data.writeBoolean(stairsStoryShown);
            GameState.saveRecord(bytes.toByteArray(), PURCHASES, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once by the canvas while loading.
     */
    public static void loadPurchases()
    {
        byte[] record = GameState.loadRecord(PURCHASES, 1);
        if (record == null) return;

        DataInputStream data = new DataInputStream(new ByteArrayInputStream(record));

        try {
            purchased = data.readBoolean();
            hintEnabled = data.readBoolean();
            autoSolve = data.readBoolean();
            storyPackBought = data.readBoolean();
            stairsStoryShown = data.readBoolean();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress part of the save record, in its fixed order. load() writes it, hasSave() reads
     * it back, and reset(), with neither stream open, clears it.
     */
    private static void progress() throws IOException
    {
        stageIndex = number(stageIndex);
        selectedValue = number(selectedValue);

        roomOpened = flag(roomOpened);
        wallOpened = flag(wallOpened);
        guardAlerted = flag(guardAlerted);
        drawerOpen = flag(drawerOpen);
        codeSolved = flag(codeSolved);
        cellarLit = flag(cellarLit);
        introShown = flag(introShown);
        puzzleUnlocked = flag(puzzleUnlocked);
        floorVisited = flag(floorVisited);
        lampOn = flag(lampOn);
        lockerA = flag(lockerA);
        stageOneDone = flag(stageOneDone);
        ventVisited = flag(ventVisited);
        stageTwoDone = flag(stageTwoDone);
        cellarVisited = flag(cellarVisited);
        lockerB = flag(lockerB);
        lockerD = flag(lockerD);
        roomD = flag(roomD);
        lockerF = flag(lockerF);
        doorA = flag(doorA);
        doorB = flag(doorB);
        leverC = flag(leverC);
        leverD = flag(leverD);
        labDone = flag(labDone);
        hasCode = flag(hasCode);
        gateOpened = flag(gateOpened);
        ventOpen = flag(ventOpen);
        usedSlot2 = flag(usedSlot2);
        labDoorOpen = flag(labDoorOpen);
        lockerC = flag(lockerC);
        roomA = flag(roomA);
        passageOpen = flag(passageOpen);
        pipeDone = flag(pipeDone);
        roomB = flag(roomB);
        lockerE = flag(lockerE);
        rainOn = flag(rainOn);
        cellarOpened = flag(cellarOpened);
        usedSlot6 = flag(usedSlot6);
        hatchOpen = flag(hatchOpen);
        roomC = flag(roomC);
        finalGateOpen = flag(finalGateOpen);
        usedSlot8 = flag(usedSlot8);
        gateDone = flag(gateDone);
        sampleCollected = flag(sampleCollected);
        keyA = flag(keyA);
        keyB = flag(keyB);
        keyC = flag(keyC);
        usedSlot10 = flag(usedSlot10);
        keyD = flag(keyD);
        keyE = flag(keyE);
        keyF = flag(keyF);
        cabinetOpen = flag(cabinetOpen);
        roomE = flag(roomE);
        cellarDoorOpen = flag(cellarDoorOpen);
        elevatorOn = flag(elevatorOn);
        tunnelSeen = flag(tunnelSeen);
        itemAdded = flag(itemAdded);
        itemPickedUp = flag(itemPickedUp);
        memoA = flag(memoA);
        memoB = flag(memoB);
        memoC = flag(memoC);
        memoD = flag(memoD);
        memoE = flag(memoE);
        item15Done = flag(item15Done);

        savedX = number(savedX);
        savedY = number(savedY);
        savedFacing = number(savedFacing);
        boss5X = number(boss5X);
        boss5Y = number(boss5Y);
        boss11X = number(boss11X);
        boss11Y = number(boss11Y);
        boss11Direction = number(boss11Direction);
        bossX = number(bossX);
        bossY = number(bossY);
        bossDirection = number(bossDirection);
    }

    // Writes the value while saving, reads it while loading, and gives false with no stream open.
    private static boolean flag(boolean value) throws IOException
    {
        if (out != null) out.writeBoolean(value);
        else if (in != null) value = in.readBoolean();
        else value = false;
        return value;
    }

    // The same for ints, giving 0 with no stream open.
    private static int number(int value) throws IOException
    {
        if (out != null) out.writeInt(value);
        else if (in != null) value = in.readInt();
        else value = 0;
        return value;
    }
}
