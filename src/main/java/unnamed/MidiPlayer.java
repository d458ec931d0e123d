/*
 * Wraps one MMAPI Player loaded from a class-path resource. open creates the player, realizes it
 * and caches its volume control. play swaps to a different resource and brings the new player to
 * the old one's lifecycle state. resume walks the player forward to started, while stop and close
 * halt or release it. Volume and loop count stay in fields so they can be reapplied after a swap
 * or restart.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer {
  public InputStream stream;
  public String resourceName;
  public int volume = 100;
  /**
   * A loop count of -1 repeats playback indefinitely.
   */
  public int loops = -1;
  public String mimeType = "audio/midi";
  public VolumeControl volumeControl;
  public Player player;
  public boolean ready = false;

  public MidiPlayer(String resourcePath) {
    this.open(resourcePath, this.mimeType);
    this.ready = true;
  }

  public final void play(String resourcePath) {
    this.ready = false;

    if (this.player != null) {
      // Read before close, because close nulls the player.
      int state = this.player.getState();

      // switch to the new resource and bring it to the previous player's state
      if (this.resourceName == null || !resourcePath.equals(this.resourceName)) {
        this.close();
        this.open(resourcePath, this.mimeType);
        // Applied while the new player is only realized, since setLoops refuses a started player.
        this.setLoops(this.loops);
        this.ready = true;

        try {
          // Brings the new player to the old one's state. For example, 400 means realize,
          // prefetch, start and reapply the stored volume. A player that could not be created
          // stays silent.
          switch (this.player == null ? 0 : state) {
            default:
              break;
            case 200:
              this.player.realize();
              break;
            case 300:
              this.player.realize();
              this.player.prefetch();
              break;
            case 400:
              this.player.realize();
              this.player.prefetch();
              this.player.start();
              this.setVolume(this.volume);
              break;
          }
        } catch (MediaException ex) {
          ex.printStackTrace();
        }
      }
      this.ready = true;
    }
  }

  private void open(String resourcePath, String mimeType) {
    this.resourceName = new String(resourcePath);
    // getResourceAsStream returns null when the resource is not found.
    this.stream = this.getClass().getResourceAsStream(resourcePath);

    try {
      this.player = Manager.createPlayer(this.stream, mimeType);
      this.player.realize();
      // Null when the player offers no volume control; setVolume then changes nothing.
      this.volumeControl = (VolumeControl) this.player.getControl("VolumeControl");
    } catch (IOException | MediaException exception) {
      exception.printStackTrace();
    }
  }

  public final void close() {
    // State 0 is CLOSED, so an already closed player is not closed again.
    if (this.player != null && this.player.getState() != 0) {
      this.player.close();
    }
    this.player = null;

    if (this.stream != null) {
      try {
        this.stream.close();
        this.stream = null;
      } catch (IOException ioException) {
        ioException.printStackTrace();
      }
    }

    this.volumeControl = null;
  }

  private boolean setLoops(int newLoops) {
    // Loop count is only changed when the player is not started (400). Returns true when applied.
    if (this.player != null && this.player.getState() != 400) {
      this.player.setLoopCount(newLoops);
      this.loops = newLoops;
      return true;
    }
    return false;
  }

  private void setVolume(int newVolume) {
    // Clamps to 0..100, so 150 becomes 100. The field is updated only when a control exists.
    if (newVolume < 0) {
      newVolume = 0;
    } else if (newVolume > 100) {
      newVolume = 100;
    }

    if (this.volumeControl != null) {
      this.volumeControl.setLevel(newVolume);
      this.volume = newVolume;
    }
  }

  public final void resume() {
    if (this.player != null) {
      // Reapplied before starting, while the state still allows it.
      this.setLoops(this.loops);
      try {
        // States 100, 200 and 300 are UNREALIZED, REALIZED and PREFETCHED. Each case runs only the
        // steps still missing to reach started.
        switch (this.player.getState()) {
          default:
            break;
          case 100:
            this.player.realize();
            this.player.prefetch();
            this.player.start();
            break;
          case 200:
            this.player.prefetch();
            this.player.start();
            break;
          case 300:
            this.player.start();
            break;
        }
      } catch (MediaException ex) {
        ex.printStackTrace();
      }

      // Reapplied after start so the stored level takes effect on the running player.
      this.setVolume(this.volume);
    }
  }

  public final void stop() {
    try {
      if (this.player != null && this.player.getState() == 400) {
        this.player.stop();
      }
    } catch (MediaException ex) {
      ex.printStackTrace();
    }
  }
}
