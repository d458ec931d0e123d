package unnamed;

/**
 * Abstract base for sprites that have bounds, a mode, a state and a per-frame update, which
 * subclasses implement. The final move methods shift the inherited x and y by a given distance.
 */
public abstract class MovableSprite extends Bounds
{

	public short upperBound, leftBound, lowerBound, rightBound;

	public abstract void reset();

	public abstract void loadImage();

	public abstract int getLeft();

	public abstract int getTop();

	public abstract boolean isBlockedOn(int direction);

	public abstract void setBounds(int width, int height);

	public abstract void setMode(int mode);

	public abstract void setState(int state);

	public abstract void update();

	public final void moveUp(int distance)
	{
		// Screen y grows downward, so moving up subtracts.
		y -= distance;
	}

	public final void moveRight(int distance)
	{
		x += distance;
	}

	public final void moveDown(int distance)
	{
		y += distance;
	}

	public final void moveLeft(int distance)
	{
		x -= distance;
	}

}
