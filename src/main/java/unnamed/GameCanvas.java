package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Turns raw key events into the shared state in GameState: each key sets or clears its own bit in
 * keyState, a release also stores that bit in lastKeyPressed, and direction keys push onto or pop
 * from the held-direction history that GameState.lastKey reads. The arrow keys and digits 2, 4, 6
 * and 8 are twins for the same direction. Releasing select (-5) or digit 5 (53) while
 * LogoCanvas.paused is set instead wakes the loop thread and wipes all key state.
 */
public abstract class GameCanvas extends Canvas
{

    // Arrow keys and the 2/4/6/8 keys also feed the held-direction history
    public final void keyPressed(int keyCode)
    {
        // Keys -1 to -7 take bits 0x400 to 0x10000, and digits 0 to 9 (48 to 57) take bits 1 to
        // 0x200. Directions push up 1, right 2, down 4 and left 8. Each direction checks its
        // twin's bit first, so holding digit 2 (bit 4) and then pressing up does not push
        // direction 1 a second time.
        switch (keyCode) {
            case -1:
                GameState.keyState |= 0x400;

                if (!GameState.isKeyHeld(4))
                    GameState.pushKey(1);

                return;
            case -2:
                GameState.keyState |= 0x800;

                if (!GameState.isKeyHeld(256))
                    GameState.pushKey(4);

                return;
            case -3:
                GameState.keyState |= 0x1000;

                if (!GameState.isKeyHeld(16))
                    GameState.pushKey(8);

                return;
            case -4:
                GameState.keyState |= 0x2000;

                if (!GameState.isKeyHeld(64))
                    GameState.pushKey(2);

                return;
            case -5:
                GameState.keyState |= 0x4000;
                return;
            case -6:
                GameState.keyState |= 0x8000;
                return;
            case -7:
                GameState.keyState |= 0x10000;
                return;
            case 48:
                GameState.keyState |= 1;
                return;
            case 49:
                GameState.keyState |= 2;
                return;
            case 50:
                GameState.keyState |= 4;

                if (!GameState.isKeyHeld(1024))
                    GameState.pushKey(1);

                return;
            case 51:
                GameState.keyState |= 8;
                return;
            case 52:
                GameState.keyState |= 0x10;

                if (!GameState.isKeyHeld(4096))
                    GameState.pushKey(8);

                return;
            case 53:
                GameState.keyState |= 0x20;
                return;
            case 54:
                GameState.keyState |= 0x40;

                if (!GameState.isKeyHeld(8192))
                    GameState.pushKey(2);

                return;
            case 55:
                GameState.keyState |= 0x80;
                return;
            case 56:
                GameState.keyState |= 0x100;

                if (!GameState.isKeyHeld(2048))
                    GameState.pushKey(4);

                return;
            case 57:
                GameState.keyState |= 0x200;
                return;
        }
    }

    public final void keyReleased(int keyCode)
    {
        // This branch returns before the release switch runs. The key's bit is still cleared,
        // because resetKeyState zeroes all of keyState.
        if (LogoCanvas.paused && (keyCode == -5 || keyCode == 53)) {
            LogoCanvas.paused = false;

            // notify must be called while holding the thread object's monitor, or Java throws
            // IllegalMonitorStateException.
            synchronized (LogoCanvas.loopThread) {
                LogoCanvas.loopThread.notify();

                if (!Config.soundOn) {
                    LogoCanvas.gameCanvas.music.resume();
                }

                // Any key held across the pause would otherwise stay latched in keyState and
                // keyHistory after play resumes.
                GameState.resetKeyState();
                GameState.resetKeyHistory();
            }

            super.showNotify();
            return;
        }

        switch (keyCode) {
            case -1:
                // -1025 is ~0x400, so only this key's bit is cleared; each later case masks the
                // same way.
                GameState.keyState &= -1025;
                GameState.lastKeyPressed = 1024;

                // The direction leaves the history only when its twin is also up, so releasing one
                // of two held twins keeps moving that way.
                if (!GameState.isKeyHeld(4))
                    GameState.popKey(1);

                return;
            case -2:
                GameState.keyState &= -2049;
                GameState.lastKeyPressed = 2048;

                if (!GameState.isKeyHeld(256))
                    GameState.popKey(4);

                return;
            case -3:
                GameState.keyState &= -4097;
                GameState.lastKeyPressed = 4096;

                if (!GameState.isKeyHeld(16))
                    GameState.popKey(8);

                return;
            case -4:
                GameState.keyState &= -8193;
                GameState.lastKeyPressed = 8192;

                if (!GameState.isKeyHeld(64))
                    GameState.popKey(2);

                return;
            // Select and the soft keys have no direction, so their release only updates keyState
            // and lastKeyPressed.
            case -5:
                GameState.keyState &= -16385;
                GameState.lastKeyPressed = 16384;
                return;
            case -6:
                GameState.keyState &= -32769;
                GameState.lastKeyPressed = 32768;
                return;
            case -7:
                GameState.keyState &= -65537;
                GameState.lastKeyPressed = 65536;
                return;
            case 48:
                GameState.keyState &= -2;
                GameState.lastKeyPressed = 1;
                return;
            case 49:
                GameState.keyState &= -3;
                GameState.lastKeyPressed = 2;
                return;
            case 50:
                GameState.keyState &= -5;
                GameState.lastKeyPressed = 4;

                if (!GameState.isKeyHeld(1024))
                    GameState.popKey(1);

                return;
            case 51:
                GameState.keyState &= -9;
                GameState.lastKeyPressed = 8;
                return;
            case 52:
                GameState.keyState &= -17;
                GameState.lastKeyPressed = 16;

                if (!GameState.isKeyHeld(4096))
                    GameState.popKey(8);

                return;
            case 53:
                GameState.keyState &= -33;
                GameState.lastKeyPressed = 32;
                return;
            case 54:
                GameState.keyState &= -65;
                GameState.lastKeyPressed = 64;

                if (!GameState.isKeyHeld(8192))
                    GameState.popKey(2);

                return;
            case 55:
                GameState.keyState &= -129;
                GameState.lastKeyPressed = 128;
                return;
            case 56:
                GameState.keyState &= -257;
                GameState.lastKeyPressed = 256;

                if (!GameState.isKeyHeld(2048))
                    GameState.popKey(4);

                return;
            case 57:
                GameState.keyState &= -513;
                GameState.lastKeyPressed = 512;
                return;
        }
    }
}
