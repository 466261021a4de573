/*
 * Stand-in for the BD-J player's org.bluray.system.RegisterAccess, whose real
 * class only works inside the player. It keeps the player's 4096
 * general-purpose registers (0 to 4095) in memory.
 */
package org.bluray.system;

public class RegisterAccess {
	private static RegisterAccess instance = new RegisterAccess();
	private int[] gprs = new int[4096];

	public static RegisterAccess getInstance() {
		return instance;
	}

	public int getGPR(int num) {
		return gprs[num];
	}

	public void setGPR(int num, int value) {
		gprs[num] = value;
	}
}
