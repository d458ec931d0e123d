/*
 * Six-digit code entry box: load must run first to slice the field images and reset all digits to
 * zero, setValue turns key codes into digit changes or cursor moves, paint draws the framed row of
 * cells with a focus marker on the current one, and getCode reads the digits as one decimal
 * number. release drops the digit array and images, so load is needed again before use.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PasswordDialog extends Widget {

	public byte[] digits;
	public char[] chars;
	public int cursor;
	public int outerColor;
	public int innerColor;
	public Image focusImage;
	public Image leftImage;
	public Image middleImage;
	public Image rightImage;
	public int imageX;
	public int imageY;

	public PasswordDialog() {
		this.outerColor = 5920592;
		this.innerColor = 2697771;
		this.setBounds(0, 40, GameState.screenWidth, 160);
	}

	/**
	 * Two key codes map to each action. The digit at the cursor wraps, so decrementing 0 gives 9
	 * and incrementing 9 gives 0, while the cursor is clamped to 0..5 instead of wrapping. chars
	 * is kept in step with digits so paint needs no conversion; other codes are ignored.
	 */
	public final void setValue(final int n) {
		switch (n) {
		case 256:
		case 2048: {
			--this.digits[this.cursor];
			if (this.digits[this.cursor] < 0) {
				this.digits[this.cursor] = 9;
			}
			this.chars[this.cursor] = Integer.toString(this.digits[this.cursor]).charAt(0);
			return;
		}
		case 4:
		case 1024: {
			++this.digits[this.cursor];
			if (this.digits[this.cursor] > 9) {
				this.digits[this.cursor] = 0;
			}
			this.chars[this.cursor] = Integer.toString(this.digits[this.cursor]).charAt(0);
			return;
		}
		case 16:
		case 4096: {
			--this.cursor;
			if (this.cursor < 0) {
				this.cursor = 0;
			}
			return;
		}
		case 64:
		case 8192: {
			++this.cursor;
			if (this.cursor > 5) {
				this.cursor = 5;
			}
		}
		default:
			break;
		}
	}

	/**
	 * Digit 0 is the most significant: digits 1,2,3,4,5,6 give 123456, and leading zeros vanish,
	 * so 0,0,1,2,3,4 gives 1234.
	 */
	public final int getCode() {
		return this.digits[0] * 100000 + this.digits[1] * 10000 + this.digits[2] * 1000 + this.digits[3] * 100 + this.digits[4] * 10
				+ this.digits[5];
	}

	public final void release() {
		this.digits = null;
		this.focusImage = null;
		this.leftImage = null;
		this.middleImage = null;
		this.rightImage = null;
	}

	public final void load() {
		try {
			this.focusImage = Image.createImage("/cartersui/backimage4.png");
			// The source image is cut into three equal thirds used as left cap, repeated digit
			// cell and right cap; any width left over by the division by 3 is dropped.
			this.leftImage = Image.createImage(this.focusImage, 0, 0, this.focusImage.getWidth() / 3, this.focusImage.getHeight(), 0);
			this.middleImage = Image.createImage(this.focusImage, this.focusImage.getWidth() / 3, 0, this.focusImage.getWidth() / 3,
					this.focusImage.getHeight(), 0);
			this.rightImage = Image.createImage(this.focusImage, this.focusImage.getWidth() / 3 * 2, 0, this.focusImage.getWidth() / 3,
					this.focusImage.getHeight(), 0);
			this.focusImage = null;
			this.focusImage = Image.createImage("/cartersui/focus2.png");
		} catch (final IOException ex) {
			ex.printStackTrace();
		}
		// Centres a strip eight cells wide (cap, six digit cells, cap): with width 240 and
		// 20-pixel cells, imageX is x + (240 - 160) / 2 = x + 40.
		this.imageX = this.x + (this.width - this.middleImage.getWidth() * 8 >>> 1);
		this.imageY = this.y + 30;
		this.digits = null;
		// A new byte array starts at zero, so every char below starts as '0'.
		this.digits = new byte[6];
		this.chars = null;
		this.chars = new char[6];
		for (int i = 0; i < 6; ++i) {
			this.chars[i] = Integer.toString(this.digits[i]).charAt(0);
		}
		this.cursor = 0;
	}

	public final void update() {
	}

	public final void refresh() {
	}

	public final void onSelect() {
	}

	public final void paint(final Graphics g) {
		if (this.visible) {
			g.setColor(0);
			g.fillRect(this.x, this.y, this.width, this.height);
			g.setColor(this.outerColor);
			g.drawRect(this.x + 1, this.y + 1, this.width - 2, this.height - 2);
			g.setColor(this.innerColor);
			g.drawRect(this.x + 2, this.y + 2, this.width - 4, this.height - 4);
			g.setFont(GameState.smallFont);
			g.setColor(16777215);
			g.drawString("\u8bf7\u8f93\u5165\u5bc6\u7801", GameState.centerX, this.y + 10, 17);
			g.drawImage(this.leftImage, this.imageX, this.imageY, 20);
			for (int i = 0; i < 6; ++i) {
				// Cell i starts one cell in, after the left cap; its digit is centred horizontally
				// (anchor BASELINE|HCENTER) with its baseline 6 pixels below the cell's middle.
				g.drawImage(this.middleImage, this.imageX + this.middleImage.getWidth() + this.middleImage.getWidth() * i, this.imageY, 20);
				g.drawChar(this.chars[i],
						this.imageX + this.middleImage.getWidth() + (this.middleImage.getWidth() >>> 1) + this.middleImage.getWidth() * i,
						this.imageY + (this.middleImage.getHeight() >>> 1) + 6, 65);
			}
			g.drawImage(this.rightImage, this.imageX + this.middleImage.getWidth() * 7, this.imageY, 20);
			g.drawImage(this.focusImage, this.imageX + this.middleImage.getWidth() + (this.middleImage.getWidth() >>> 1)
					+ this.middleImage.getWidth() * this.cursor, this.imageY + (this.middleImage.getHeight() >>> 1), 3);
			g.drawString("\u4f7f\u7528\u8bf4\u660e\uff1a2\u30018\u952e\u65cb\u8f6c\uff1b", GameState.centerX, this.y + this.height - 70, 17);
			g.drawString("4\u30016\u952e\u79fb\u52a8\uff1b5\u952e\u786e\u5b9a\u3002", GameState.centerX, this.y + this.height - 50, 17);
			g.drawString("\u786e\u5b9a", Config.okX, this.y + this.height - 20, 20);
			g.drawString("\u8fd4\u56de", Config.backX, this.y + this.height - 20, 24);
		}
	}
}
