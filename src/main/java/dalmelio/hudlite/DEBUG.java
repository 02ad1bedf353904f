/*
 * Logging entry points with empty bodies: every DEBUG call does nothing beyond evaluating its
 * arguments.
 */
package dalmelio.hudlite;

public class DEBUG {
	public static void e(String szTAG, String szLog) {
	}

	public static void d(String szTAG, String szLog) {
	}

	public static void i(String szTAG, String szLog) {
	}

	public static void v(String szTAG, String szLog) {
	}

	public static void w(String szTAG, String szLog) {
	}
}
