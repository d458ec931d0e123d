package unnamed;

import dallenor.CBMIDlet;
import javax.microedition.media.Player;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/** Exit destroys the MIDlet; the game's loop cannot go on after it, so this class has the JVM to itself. */
public class ExitTest extends GameHarness
{
    // With the music on, Exit stops the music and the MIDlet is destroyed (the emulator takes it down).
    @Test
    public void exitStopsTheMusicAndEndsTheMidlet() throws InterruptedException
    {
        press(RSK);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        press(LEFT);
        press(FIRE);
        Player music = LogoCanvas.gameCanvas.music.player;
        assertEquals(Player.STARTED, music.getState());
        // MicroEmulator closes a destroyed MIDlet's players itself; taken off its list, the player shows
        // only what the game's own exit did to it.
        MIDletBridge.removeMediaPlayer(music);
        for (int i = 0; i < 3; i++)
            press(DOWN);
        assertSame(game().mainMenuButtons[5], game().screens[0].getFocused());
        // Not press(): once the MIDlet is destroyed the game's loop stops at its next repaint.
        canvas().keyPressed(FIRE);
        frames(2);
        canvas().keyReleased(FIRE);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(CBMIDlet.instance) != null; i++)
            Thread.sleep(30);
        assertNull(MIDletBridge.getMIDletContext(CBMIDlet.instance));
        assertNotSame(CBMIDlet.instance, MIDletBridge.getCurrentMIDlet());
        assertEquals(Player.PREFETCHED, music.getState());
    }
}
