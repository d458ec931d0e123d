/*
 * Draws text one character at a time inside its box, wrapping by pixel width and paging by how
 * many font lines fit. A '$' followed by a colour letter switches the colour partway through. Each
 * paint redraws the current page from pageStart. When revealDelay is nonzero, paint stops after
 * revealLimit+1 characters and raises revealLimit every revealDelay ticks, so the text appears
 * gradually. setText starts a new text, and rewindPage moves on to the page after the one last
 * filled. finished marks a full page or the end of the text; reachedEnd marks only the end.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TypewriterText extends Widget {
  public static char[] colorCodes = new char[]{'R', 'G', 'B', 'Y', 'P', 'C', 'W', 'K'};
  /**
   * Parallel to colorCodes, so 'R' maps to 16711680 (red) and 'K' maps to 0 (black).
   */
  public static int[] colorValues;
  public static char colorMarker = '$';
  private String text;
  public boolean finished;
  public boolean reachedEnd;
  private byte linesPerPage;
  private int pageStart;
  private int pageEnd;
  private int charOffset;
  private int charPos;
  private int lineX;
  public Font font;
  private int currentColor;
  private int lastColor;
  private int revealLimit;
  private int revealedCount;
  public int revealDelay;
  private final int defaultDelay;

  public final void setText(String newText) {
    this.text = newText;
    // For height 60 and a 16-pixel font, 3 lines fit on a page.
    this.linesPerPage = (byte) (this.height / this.font.getHeight());
    this.finished = false;
    this.reachedEnd = false;
    this.pageStart = 0;
    this.pageEnd = 0;
    this.charOffset = 0;
    this.charPos = 0;
    this.lineX = 0;
    this.revealLimit = 0;
    this.revealedCount = 0;
    this.currentColor = 0;
    this.lastColor = 0;
    this.revealDelay = this.defaultDelay;
  }

  public TypewriterText(int x, int y, int width, int height, int revealDelay) {
    init(x, y, width, height, false);
    // Face 0, style 1 and size 16 are SYSTEM, BOLD and LARGE.
    this.font = Font.getFont(0, 1, 16);
    this.visible = true;
    this.defaultDelay = revealDelay;
  }

  public final void rewindPage() {
    if (!this.reachedEnd) {
      this.finished = false;
      this.revealLimit = 0;
      this.revealedCount = 0;
      this.pageStart = this.pageEnd;
      this.currentColor = this.lastColor;
      this.revealDelay = this.defaultDelay;
    }
  }

  public final void setSize(int newWidth, int newHeight) {
    this.width = (short) newWidth;
    this.height = (short) newHeight;
  }

  public final void update() {
  }

  public final void refresh() {
  }

  public final void onSelect() {
  }

  public void paint(Graphics g) {
    if (this.visible) {
      // Reset on every paint because the whole page is redrawn and recounted each time.
      this.revealedCount = 0;
      g.setFont(this.font);
      g.setColor(this.currentColor);

      this.pageEnd = this.pageStart;
      int line = 0;
      while (line < this.linesPerPage) {
        this.lineX = 0;
        this.charOffset = 0;
        do {
          this.charPos = this.pageEnd + this.charOffset;

          if (this.charPos == this.text.length()) {
            this.finished = true;
            this.reachedEnd = true;
            return;
          }

          // a marker followed by a colour code switches the drawing colour
          if (this.text.charAt(this.charPos) == colorMarker) {
            for (int c = 0; c < colorCodes.length; c++) {
              // A letter not found in colorCodes leaves charPos on the '$', which is then drawn as
              // an ordinary character.
              if (colorCodes[c] == this.text.charAt(this.charPos + 1)) {
                int rgb = colorValues[c];
                this.lastColor = rgb;
                g.setColor(rgb);
                this.charOffset += 2;
                this.charPos += 2;
                break;
              }
            }
            // A colour code that ends the text leaves nothing to draw: the next pass ends it.
            if (this.charPos == this.text.length()) {
              continue;
            }
          }

          // A character that would reach the box width ends the line. pageEnd advances past the
          // characters already drawn, and that character starts the next line.
          if (this.lineX + this.font.charWidth(this.text.charAt(this.charPos)) >= this.width) {
            this.pageEnd += this.charOffset;
            break;
          }

          g.drawChar(this.text.charAt(this.charPos), this.lineX + this.x,
              line * this.font.getHeight() + this.y, 20);
          this.lineX += this.font.charWidth(this.text.charAt(this.charPos));
          this.charOffset++;
          this.revealedCount++;

          // Keeps drawing when there is no delay or when the reveal limit is not yet passed.
          // Otherwise the loop stops here.
          if (this.revealDelay == 0 || this.revealedCount <= this.revealLimit) {
            continue;
          }

          if (this.revealDelay != 0 && this.revealedCount > this.revealLimit) {
            break;
          }
        } while (true);

        // Carries the reveal stop out of the line loop as well.
        if (this.revealDelay != 0 && this.revealedCount > this.revealLimit) {
          break;
        }

        line++;
        // A full page sets finished but not reachedEnd, so rewindPage can move on to the next
        // page.
        if (line == this.linesPerPage) {
          this.finished = true;
          return;
        }
      }

      // Reached only when drawing stopped partway through a page. With revealDelay 2, one more
      // character appears every two ticks.
      if (this.revealDelay != 0 && GameState.lastTick % this.revealDelay == 0L) {
        this.revealLimit++;
      }
    }
  }

  static {
    colorValues = new int[]{16711680, '\uff00', 255, 16776960, 16711935, '\uffff', 16777215, 0};
  }
}
