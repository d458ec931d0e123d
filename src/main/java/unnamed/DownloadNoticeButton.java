/*
 * Menu button at y 54 that passes a fixed download URL to the MIDlet's platformRequest and exits
 * the MIDlet only if the platform needs the MIDlet closed first.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class DownloadNoticeButton extends MenuButton
{

	public DownloadNoticeButton()
	{
		super("少林寺2元火传奇", GameState.centerX, 54, 40, 20, true);
		String str[] = {
			"温馨提示：免费下载（不含通信费），游戏过程中会收取部分功能费，具体资费游戏中会提示确认！", ""
		};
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
			String url = "http://g.3g.qq.com/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=MA2009041600001&chargeMethod=S&feeType=F&brand=Nokia&series=N73";
			// A false result leaves the game running, and so does a ConnectionNotFoundException,
			// which is only printed.
			if(((MIDlet)LogoCanvas.midlet).platformRequest(url))
				LogoCanvas.midlet.exit();
		}
		catch(ConnectionNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
