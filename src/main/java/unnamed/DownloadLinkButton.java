/*
 * Menu button at y 82 that passes a fixed download URL to the MIDlet's platformRequest and exits
 * the MIDlet when that call returns true.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class DownloadLinkButton extends MenuButton
{

	public DownloadLinkButton()
	{
		super("西游斗地主", GameState.centerX, 82, 40, 20, true);
		// The full build draws this button in a small red font.
		if(Config.fullVersion)
		{
			anchor = 33;
			font = GameState.smallFont;
			color = 0xff0000;
		}
	}

	public final void onSelect()
	{
		try
		{
			String url = "http://g.3g.qq.com/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=MA2009071300007&chargeMethod=S&feeType=F&brand=Nokia&series=N73";
			// In MIDP, true means the MIDlet must exit before the platform can handle the request.
			// A ConnectionNotFoundException means the platform cannot handle it; here it is only
			// printed, and the game keeps running.
			if(((MIDlet)LogoCanvas.midlet).platformRequest(url))
				LogoCanvas.midlet.exit();
		}
		catch(ConnectionNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
