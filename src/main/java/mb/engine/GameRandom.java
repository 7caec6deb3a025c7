/*
 * Shares one Random seeded from the clock and created on the first call, and returns values from 0
 * to nr-1.
 */
package mb.engine;

import java.util.Random;

public class GameRandom
{
	private static Random rnd;
	
	public static int nextInt(int nr)
	{
		if( rnd == null ) {
			rnd = new Random(System.currentTimeMillis());
		}
		return rnd.nextInt(nr);
	}
}
