package unnamed;

import billing.SmsGateway;
import dallenor.CBMIDlet;

/**
 * The shop's paid SMS. sendSms shows the MIDlet's message box and sends on its own thread, because
 * sending blocks. Only a paid answer gives the item; any answer hands the keys back to the shop
 * screen that sent it.
 */
public final class SmsSender implements Runnable
{
    private static boolean busy;
    private int item;

    private SmsSender(int item)
    {
        this.item = item;
    }

    public static void sendSms(int item)
    {
        // OK still reaches the focused button while the screen's navigation is off, so a second
        // request during a send is ignored.
        if (busy)
            return;

        busy = true;
        CBMIDlet.instance.gameData.clear();
        CBMIDlet.instance.gameData.addLine("正在发送短信，请稍候");
        new Thread(new SmsSender(item)).start();
    }

    public void run()
    {
        MessageBox box = CBMIDlet.instance.gameData;
        boolean paid = SmsGateway.send(item);

        box.clear();
        if (paid) {
            box.addLine("购买成功");
            // 0 life potion, 1 SMG, 2 invincibility, 3 puzzle, 4 whole story, 5 rest of the story
            switch (item) {
                case 0:
                    LogoCanvas.gameWorld.addItem(22);
                    break;
                case 1:
                    Config.hintEnabled = true;
                    LogoCanvas.gameWorld.addItem(4);
                    break;
                case 2:
                    Config.purchased = true;
                    break;
                case 3:
                    Config.autoSolve = true;
                    break;
                case 4:
                    Config.stairsStoryShown = Config.storyPackBought = true;
                    break;
                case 5:
                    Config.storyPackBought = true;
                    break;
            }
            // Messages paid so far for this purchase, read back through Config.getTier()
            Config.tier++;
            Config.savePurchases();
        } else {
            box.addLine("未付费，购买没有成功");
        }

        // The answer stays on screen for a moment.
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
        }
        box.visible = false;

        // The next key on the shop screen only clears backPressed.
        box.backPressed = true;
        GameState.lastKeyPressed = 0;
        LogoCanvas.gameWorld.screens[item <= 2 ? 8 : item == 3 ? 11 : 10].setNavEnabled(true);
        // The focused button has shown this purchase's count; the next purchase counts from 0.
        Config.tier = 0;
        busy = false;
    }
}
