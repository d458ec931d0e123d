/*
 * Contract for chained items (getNext, setNext) that hold a value, take key directions, paint
 * themselves and can be marked selected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Focusable {
    int getValue();

    Focusable getNext();

    void setNext(Focusable next);

    void handleKey(int keyDirection);

    void paint(Graphics g);

    void setSelected(boolean selected);
}
