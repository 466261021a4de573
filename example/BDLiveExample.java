/*
 * Example: runs BDLiveController the way the disc's Xlet would. It does the
 * player's part: the optional first argument is the value GPR 550 holds at
 * start (0 when absent); bluray.vfs.root and bluray.profile.2 come as -D options.
 */
import org.bluray.system.RegisterAccess;

import paramount.bdlive.BDLiveController;

public class BDLiveExample {
	public static void main(String[] args) {
		// This is set before any controller call, as the player would do. A non-numeric argument
		// throws NumberFormatException.
		RegisterAccess.getInstance().setGPR(550, args.length > 0 ? Integer.parseInt(args[0]) : 0);
		BDLiveController controller = new BDLiveController();
		print("getBDLiveTitle", controller.getBDLiveTitle());
		print("isBDLiveAvailable", controller.isBDLiveAvailable());
		print("getRedirectorGPR", controller.getRedirectorGPR());
		print("getComingSoonTitle", controller.getComingSoonTitle());
		// The calls run in this order, so the call below sees any register change playLogo makes.
		print("playLogo", controller.playLogo());
		print("getStartUpSequenceEndTitle", controller.getStartUpSequenceEndTitle());
	}

	private static void print(String call, Object result) {
		System.out.println(new StringBuffer().append(call).append(": ").append(result).toString());
	}
}
