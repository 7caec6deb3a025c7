package mb;

/**
 * The rule set last chosen on the game screen ("0" to "3"), kept for the life of the app's
 * process so that the menu screen can select it again and the information dialog can read it.
 */
public class Type {

	/**
	 * Null until written; the tests reset it with WriteData(null) so existsData reads false.
	 */
	private static String data;

	public static void WriteData(String value) {
		data = value;
	}

	public static String ReadData() {
		return data;
	}

	public static boolean existsData() {
		return data != null;
	}
}
