package unnamed;

/**
 * Screen y grows downward, so moving up subtracts from y.
 */
public abstract class MovableSprite extends Bounds
{

	public final void moveUp(int distance)
	{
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
