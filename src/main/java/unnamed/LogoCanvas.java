package unnamed;

import javax.microedition.lcdui.Graphics;

import dallenor.CBMIDlet;

/**
 * The one canvas of the game. It builds the game world and the map, asks about the music (state 1),
 * loads during the gauge (state 0), and then runs the frame loop: one update and one paint per
 * frame. GameController and Camera do the rest through Config.sceneState.
 */
public class LogoCanvas extends GameCanvas implements Runnable
{
    public static CBMIDlet midlet;
    public static GameController gameWorld;
    public static Camera gameCanvas;
    public static Thread loopThread;
    public static boolean paused;
    // Screen shake, written by GameController and applied in paint
    public static int offsetX, offsetY;

    // No frame time exists in the code; 66 ms is about 15 frames a second.
    private static final int FRAME_MS = 66;
    private int loadStep;

    public LogoCanvas(CBMIDlet m)
    {
        midlet = m;
        // The game draws its own soft-key labels at Config.okX/backX/buttonY.
        setFullScreenMode(true);
        gameWorld = new GameController();
        // The music lives on the Camera, and the sound prompt's keys already use it.
        gameCanvas = new Camera();
        Config.sceneState = 1;
        loopThread = new Thread(this);
        loopThread.start();
    }

    public void run()
    {
        while (true) {
            try {
                // keyReleased clears paused and notifies when 5 or OK is released.
                synchronized (loopThread) {
                    while (paused)
                        loopThread.wait();
                }

                long start = System.currentTimeMillis();

                // The loading is spread over the first frames of the gauge, one part per frame.
                if (Config.sceneState == 0) {
                    switch (loadStep++) {
                        case 0:
                            gameWorld.loadImages();
                            break;
                        case 1:
                            gameCanvas.loadImages();
                            break;
                        case 2:
                            new SceneManager();
                            SceneManager.initScene();
                            break;
                        case 3:
                            Config.loadPurchases();
                            break;
                        default:
                            // The full version opens on the notice screen, whose Back leads to the
                            // main menu.
                            if (gameWorld.gauge.value >= gameWorld.gauge.maxValue) {
                                Config.sceneState = 10;
                                // The sound prompt's key is still in lastKeyPressed.
                                GameState.resetKeyState();
                                gameWorld.screens[Config.fullVersion ? 9 : 0].setVisible(true);
                            }
                    }
                }

                // A frame counter: animations use it only as lastTick % n.
                GameState.lastTick++;
                gameWorld.update();
                SceneManager.tick();
                if (Camera.ready)
                    gameCanvas.linkPanels();
                repaint();
                serviceRepaints();

                long wait = FRAME_MS - (System.currentTimeMillis() - start);
                if (wait > 0)
                    Thread.sleep(wait);
                else
                    Thread.yield();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);

        if (Config.sceneState == 1) {
            // GameController has no paint for the sound prompt: left soft key turns the music on,
            // right soft key leaves it off.
            g.setColor(0xffffff);
            g.setFont(GameState.mediumFont);
            g.drawString("是否开启音乐？", GameState.centerX, GameState.screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("是", Config.okX, Config.buttonY, Graphics.LEFT | Graphics.BOTTOM);
            g.drawString("否", Config.backX, Config.buttonY, Graphics.RIGHT | Graphics.BOTTOM);
        } else if (Config.sceneState == 0) {
            gameWorld.paint(g);
        } else {
            g.translate(offsetX, offsetY);
            // The map is drawn under the HUD, menus and cutscenes only in the states that show it.
            // Not in 44: the loader releases the map while Camera.ready is still true.
            switch (Config.sceneState) {
                case 26:
                case 30:
                case 32:
                case 34:
                case 36:
                case 37:
                case 38:
                case 40:
                    if (Camera.ready)
                        gameCanvas.paint(g);
                    break;
            }
            gameWorld.paint(g);
            g.translate(-offsetX, -offsetY);
        }

        if (paused) {
            g.setColor(0);
            g.fillRect(0, GameState.screenHeight / 2 - 12, GameState.screenWidth, 24);
            g.setColor(0xffffff);
            g.setFont(GameState.mediumFont);
            g.drawString("暂停，按5键继续", GameState.centerX, GameState.screenHeight / 2 - GameState.mediumFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    // Called when the phone takes the screen, e.g. for a call. The loop waits until 5 or OK.
    protected void hideNotify()
    {
        paused = true;
        gameCanvas.music.stop();
    }
}
