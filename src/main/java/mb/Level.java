package mb;

/**
 * The level last chosen on the game screen ("0" to "5"), kept for the life of the app's process
 * so that the menu screen can select it again.
 */
public class Level {

	/**
	 * Null until the game screen writes it; WriteData(null) makes existsData false again.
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
