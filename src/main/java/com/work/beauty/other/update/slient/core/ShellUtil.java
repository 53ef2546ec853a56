package com.work.beauty.other.update.slient.core;

import java.io.DataOutputStream;
import java.io.File;

/**
 * Runs shell commands, as root through the device's su when asked.
 */
public class ShellUtil {
	/** where Android keeps su on a rooted device */
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su" };

	/** true when su is there and runs a command */
	public static boolean checkRootPermission() {
		return execCommand("echo root", true) == 0;
	}

	/**
	 * Runs the command in sh (or su when isRoot) and returns its exit code, -1 when it cannot be
	 * started.
	 */
	public static int execCommand(String command, boolean isRoot) {
		String shell = "sh";
		if (isRoot) {
			shell = null;
			for (String path : SU_PATHS) {
				if (new File(path).exists()) {
					shell = path;
					break;
				}
			}
			if (shell == null) {
				// Without su this returns -1, the same as a failed start.
				return -1;
			}
		}
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(shell);
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			// The command goes to the shell's standard input. The trailing exit makes the shell
			// end, so waitFor returns.
			os.write(command.getBytes());
			os.writeBytes("\nexit\n");
			os.flush();
			os.close();
			return process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}
}
