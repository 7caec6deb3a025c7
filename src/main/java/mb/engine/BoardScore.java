/*
 * Looks up positional bonuses for draughts pieces from fixed square tables, keyed by rule set,
 * game phase and colour. Two public lookups serve them: one for pawns under four rule sets and one
 * for English kings. Each fills every table on its first call through a shared initialization step
 * guarded by a static flag. The pawn lookup turns the total piece count into one of four phase
 * indexes and reads the square from white's side. For black it rotates the square by 180 degrees
 * and negates the value. Squares a table never assigns keep Java's default of zero.
 */
package mb.engine;

import mb.MainActivity;

public class BoardScore {
	/**
	 * Pawn table for the 10x10 board, indexed [phase][x][y]; phase 0 is used with the most pieces
	 * on the board and phase 3 with the fewest. Only squares with x + y even are assigned.
	 */
	static int scoreInter[][][] = new int[4][10][10];
	/**
	 * King table for English rules, indexed [x][y]; the assigned values are point-symmetric, so
	 * [x][y] equals [7-x][7-y] on every square.
	 */
	static int scoreEngKing[][] = new int[8][8];
	/**
	 * Pawn table shared by the Russian, Polish and English rules, indexed [phase][x][y] like
	 * scoreInter; initRussian assigns rows y = 0 to 6 only, so row 7 reads 0 in every phase.
	 */
	static int scoreRussian[][][] = new int[4][8][8];
	/**
	 * Set by initialize only after all three tables are written; both public lookups check it
	 * before reading any table.
	 */
	static boolean initialized = false;
	
	
	
	/**
	 * Returns the English king bonus at (x, y), and any other rule set throws DraughtsException.
	 * Unlike getScore, the black value is not negated. Because the table is point-symmetric, both
	 * colours get the same number on the same square: (0, 0) gives -100 for either, and (2, 2)
	 * gives 10.
	 */
	public static int getScoreEnglishQueen(MainActivity.GameRules rules, boolean isBegining,
			boolean isWhite, int x, int y) throws DraughtsException {
		// The first call to either lookup fills all three tables, not just the English one.
		if (!initialized)
			initialize();

		if (rules == MainActivity.GameRules.ENGLISH) {
			if (isWhite)
				return scoreEngKing[x][y];
			else
				return scoreEngKing[7 - x][7 - y];
		}
		else throw new DraughtsException(
				"not implemented yet. Only INTERNATIONAL and English implemented");
	}

	/**
	 * Positional score of a pawn at (x, y). The table is chosen by the rules
	 * and by the game phase derived from the number of pieces on the board;
	 * black pieces use the mirrored square and a negated score.
	 */
	public static int getScore(MainActivity.GameRules rules, int piecesTotal,
			boolean isWhite, int x, int y) throws DraughtsException {
		if (!initialized)
			initialize();
		// Phase index into the tables; fewer pieces give a higher index.
		int step = 0;
		// These three rule sets share the 8x8 scoreRussian table and the same phase thresholds.
		if ( rules == MainActivity.GameRules.RUSSIAN 
				|| rules == MainActivity.GameRules.POLISH
				|| rules == MainActivity.GameRules.ENGLISH
				) {// 8x8 boards
			// 8x8 thresholds: 18 or more pieces is phase 0, 14 to 17 phase 1, 10 to 13 phase 2,
			// under 10 phase 3. For example, 12 pieces gives step 2.
			if (piecesTotal < 10)
				step = 3;
			else if (piecesTotal < 14)
				step = 2;
			else if (piecesTotal < 18)
				step = 1;
			else 
				step = 0;
			
			// 8x8 values are scaled by 3. With step 2, a white pawn at (2, 4) reads
			// scoreRussian[2][2][4] = 30 and returns 90. A black pawn at (5, 3) maps to the same
			// entry and returns -90.
			if (isWhite)
				return scoreRussian[step][x][y]*3;
			else
				return scoreRussian[step][7-x][7-y] *-3;
		} else
		if (rules == MainActivity.GameRules.INTERNATIONAL) {// international
			// The 10x10 thresholds are higher: 30 or more pieces is phase 0, 24 to 29 phase 1, 18
			// to 23 phase 2, under 18 phase 3. For example, 25 pieces gives step 2.
			if (piecesTotal < 18)
				step = 3;
			else if (piecesTotal < 24)
				step = 2;
			else if (piecesTotal < 30)
				step = 1;
			else 
				step = 0;
			
			// International values are not scaled. With step 2, white at (4, 4) returns 20, while
			// black at (5, 5) is mirrored to (4, 4) and returns -20. Coordinates outside 0 to 9
			// raise ArrayIndexOutOfBoundsException.
			if (isWhite)
				return scoreInter[step][x][y];
			else
				return -scoreInter[step][9 - x][9 - y];

		} else
			throw new DraughtsException(
					"not implemented yet. Only Russian and International implemented");

	}

	/**
	 * Each init method writes its own array, so their order here does not change the results.
	 */
	private static void initialize() {
		initInternational();
		initEnglishKing();
		initRussian();
		initialized = true;
	}
	

	/**
	 * Assigns 28 squares per phase, four per row for y = 0 to 6. x steps by 2, starting from 0 on
	 * even rows and from 1 on odd rows, which keeps x + y even to match the mirrored lookup.
	 */
	private static void initRussian() {
		//first part
		scoreRussian[0][0][0] = 20; scoreRussian[0][2][0] = 30; scoreRussian[0][4][0] = 30; scoreRussian[0][6][0] = 20;
		scoreRussian[0][1][1] = 20; scoreRussian[0][3][1] = 20; scoreRussian[0][5][1] = 20; scoreRussian[0][7][1] = 30;
		scoreRussian[0][0][2] = 10; scoreRussian[0][2][2] = 20; scoreRussian[0][4][2] = 20; scoreRussian[0][6][2] = 10;
		scoreRussian[0][1][3] = 5; scoreRussian[0][3][3] = 20; scoreRussian[0][5][3] = 20; scoreRussian[0][7][3] = 5;
		scoreRussian[0][0][4] = 10; scoreRussian[0][2][4] = 0; scoreRussian[0][4][4] = 0; scoreRussian[0][6][4] = 0;
		scoreRussian[0][1][5] = 0; scoreRussian[0][3][5] = 0; scoreRussian[0][5][5] = 0; scoreRussian[0][7][5] = 10;
		scoreRussian[0][0][6] = 0; scoreRussian[0][2][6] = 0; scoreRussian[0][4][6] = 0; scoreRussian[0][6][6] = 0;
			
		//2
		scoreRussian[1][0][0] = 5; scoreRussian[1][2][0] = 30; scoreRussian[1][4][0] = 30; scoreRussian[1][6][0] = 10;
		scoreRussian[1][1][1] = 00; scoreRussian[1][3][1] = 10; scoreRussian[1][5][1] = 10; scoreRussian[1][7][1] = 10;
		scoreRussian[1][0][2] = 10; scoreRussian[1][2][2] = 30; scoreRussian[1][4][2] = 30; scoreRussian[1][6][2] = 5;
		scoreRussian[1][1][3] = 00; scoreRussian[1][3][3] = 20; scoreRussian[1][5][3] = 20; scoreRussian[1][7][3] = 10;
		scoreRussian[1][0][4] = 10; scoreRussian[1][2][4] = 20; scoreRussian[1][4][4] = 10; scoreRussian[1][6][4] = 0;
		scoreRussian[1][1][5] = 0; scoreRussian[1][3][5] = 0; scoreRussian[1][5][5] = 0; scoreRussian[1][7][5] = 30;
		scoreRussian[1][0][6] = 30; scoreRussian[1][2][6] = 0; scoreRussian[1][4][6] = 0; scoreRussian[1][6][6] = 0;

		//3
		scoreRussian[2][0][0] = 0; scoreRussian[2][2][0] = 30; scoreRussian[2][4][0] = 30; scoreRussian[2][6][0] = 0;
		// In phases 2 and 3, white's values on rows y = 4 to 6 are mostly higher than on rows 0 to
		// 2, the reverse of phase 0.
		scoreRussian[2][1][1] = -5; scoreRussian[2][3][1] = 0; scoreRussian[2][5][1] = 0; scoreRussian[2][7][1] = 0;
		scoreRussian[2][0][2] = 0; scoreRussian[2][2][2] = 10; scoreRussian[2][4][2] = 10; scoreRussian[2][6][2] = 0;
		scoreRussian[2][1][3] = 0; scoreRussian[2][3][3] = 20; scoreRussian[2][5][3] = 20; scoreRussian[2][7][3] = 5;
		scoreRussian[2][0][4] = 20; scoreRussian[2][2][4] = 30; scoreRussian[2][4][4] = 30; scoreRussian[2][6][4] = 0;
		scoreRussian[2][1][5] = 10; scoreRussian[2][3][5] = 20; scoreRussian[2][5][5] = 20; scoreRussian[2][7][5] = 30;
		scoreRussian[2][0][6] = 30; scoreRussian[2][2][6] = 25; scoreRussian[2][4][6] = 25; scoreRussian[2][6][6] = 25;

		//4
		scoreRussian[3][0][0] = 0; scoreRussian[3][2][0] = 10; scoreRussian[3][4][0] = 10; scoreRussian[3][6][0] = 0;
		scoreRussian[3][1][1] = -5; scoreRussian[3][3][1] = 0; scoreRussian[3][5][1] = 0; scoreRussian[3][7][1] = 5;
		scoreRussian[3][0][2] = 5; scoreRussian[3][2][2] = 0; scoreRussian[3][4][2] = 0; scoreRussian[3][6][2] = 0;
		scoreRussian[3][1][3] = 0; scoreRussian[3][3][3] = 10; scoreRussian[3][5][3] = 10; scoreRussian[3][7][3] = 0;
		scoreRussian[3][0][4] = 15; scoreRussian[3][2][4] = 15; scoreRussian[3][4][4] = 15; scoreRussian[3][6][4] = 0;
		scoreRussian[3][1][5] = 10; scoreRussian[3][3][5] = 20; scoreRussian[3][5][5] = 20; scoreRussian[3][7][5] = 30;
		scoreRussian[3][0][6] = 20; scoreRussian[3][2][6] = 30; scoreRussian[3][4][6] = 30; scoreRussian[3][6][6] = 30;
}

	/**
	 * Writes another set of 8x8 values into the same scoreRussian array that initRussian fills, so
	 * a call after initRussian would overwrite the squares it assigns.
	 */
	private static void initRussianOld() {
		//part 1
		scoreRussian[0][0][0] = 01; scoreRussian[0][2][0] = 25; scoreRussian[0][4][0] = 28; scoreRussian[0][6][0] = 10;
		scoreRussian[0][1][1] = 2; scoreRussian[0][3][1] = 12; scoreRussian[0][5][1] = 12; scoreRussian[0][7][1] = 05;
		scoreRussian[0][0][2] = 10; scoreRussian[0][2][2] = 15; scoreRussian[0][4][2] = 15; scoreRussian[0][6][2] = 10;
		scoreRussian[0][1][3] = 9; scoreRussian[0][3][3] = 22; scoreRussian[0][5][3] = 20; scoreRussian[0][7][3] = 15;
		scoreRussian[0][0][4] = 15; scoreRussian[0][2][4] = 20; scoreRussian[0][4][4] = 10; scoreRussian[0][6][4] = 9;
		scoreRussian[0][1][5] = 10; scoreRussian[0][3][5] = 10; scoreRussian[0][5][5] = 10; scoreRussian[0][7][5] = 13;
		scoreRussian[0][0][6] = 8; scoreRussian[0][2][6] = 5; scoreRussian[0][4][6] = 5; scoreRussian[0][6][6] = 5;

		//part 2
		scoreRussian[1][0][0] = 01; scoreRussian[1][2][0] = 20; scoreRussian[1][4][0] = 22; scoreRussian[1][6][0] = 10;
		scoreRussian[1][1][1] = 2; scoreRussian[1][3][1] = 19; scoreRussian[1][5][1] = 12; scoreRussian[1][7][1] = 3;
		scoreRussian[1][0][2] = 12; scoreRussian[1][2][2] = 18; scoreRussian[1][4][2] = 12; scoreRussian[1][6][2] = 12;
		scoreRussian[1][1][3] = 12; scoreRussian[1][3][3] = 22; scoreRussian[1][5][3] = 30; scoreRussian[1][7][3] = 15;
		scoreRussian[1][0][4] = 15; scoreRussian[1][2][4] = 30; scoreRussian[1][4][4] = 18; scoreRussian[1][6][4] = 15;
		scoreRussian[1][1][5] = 15; scoreRussian[1][3][5] = 12; scoreRussian[1][5][5] = 8; scoreRussian[1][7][5] = 15;
		scoreRussian[1][0][6] = 18; scoreRussian[1][2][6] = 8; scoreRussian[1][4][6] = 12; scoreRussian[1][6][6] = 12;

		//part 3
		scoreRussian[2][0][0] = 0; scoreRussian[2][2][0] = 12; scoreRussian[2][4][0] = 15; scoreRussian[2][6][0] = 5;
		scoreRussian[2][1][1] = 6; scoreRussian[2][3][1] = 12; scoreRussian[2][5][1] = 12; scoreRussian[2][7][1] = 3;
		scoreRussian[2][0][2] = 7; scoreRussian[2][2][2] = 20; scoreRussian[2][4][2] = 20; scoreRussian[2][6][2] = 12;
		scoreRussian[2][1][3] = 8; scoreRussian[2][3][3] = 25; scoreRussian[2][5][3] = 25; scoreRussian[2][7][3] = 10;
		scoreRussian[2][0][4] = 9; scoreRussian[2][2][4] = 30; scoreRussian[2][4][4] = 30; scoreRussian[2][6][4] = 20;
		scoreRussian[2][1][5] = 25; scoreRussian[2][3][5] = 35; scoreRussian[2][5][5] = 35; scoreRussian[2][7][5] = 10;
		scoreRussian[2][0][6] = 18; scoreRussian[2][2][6] = 18; scoreRussian[2][4][6] = 19; scoreRussian[2][6][6] = 12;

		//part 4
		scoreRussian[2][0][0] = 0; scoreRussian[2][2][0] = 5; scoreRussian[2][4][0] = 10; scoreRussian[2][6][0] = 5;
		scoreRussian[2][1][1] = 4; scoreRussian[2][3][1] = 5; scoreRussian[2][5][1] = 10; scoreRussian[2][7][1] = 8;
		scoreRussian[2][0][2] = 5; scoreRussian[2][2][2] = 12; scoreRussian[2][4][2] = 11; scoreRussian[2][6][2] = 11;
		scoreRussian[2][1][3] = 10; scoreRussian[2][3][3] = 11; scoreRussian[2][5][3] = 12; scoreRussian[2][7][3] = 12;
		scoreRussian[2][0][4] = 11; scoreRussian[2][2][4] = 15; scoreRussian[2][4][4] = 14; scoreRussian[2][6][4] = 14;
		scoreRussian[2][1][5] = 15; scoreRussian[2][3][5] = 14; scoreRussian[2][5][5] = 16; scoreRussian[2][7][5] = 16;
		scoreRussian[2][0][6] = 10; scoreRussian[2][2][6] = 15; scoreRussian[2][4][6] = 14; scoreRussian[2][6][6] = 14;
	}


	/**
	 * Assigns only values of -100, -50 or 10, and all other squares stay 0. Each assignment has a
	 * partner at (7-x, 7-y) with the same value, for example (0, 4) and (7, 3) both -100. That
	 * pairing is what lets getScoreEnglishQueen mirror black without changing the number.
	 */
	private static void initEnglishKing() {
		scoreEngKing[0][0] = -100; scoreEngKing[0][2] = -50;
		scoreEngKing[1][1] = -50;
		scoreEngKing[2][0] = -50; scoreEngKing[2][2] = 10; scoreEngKing[2][4] = 10;
		scoreEngKing[3][5] = 10;
		scoreEngKing[4][2] = 10;
		scoreEngKing[5][3] = 10; scoreEngKing[5][5] = 10; scoreEngKing[5][7] = -50;
		scoreEngKing[6][6] = -50;
		scoreEngKing[7][5] = -50; scoreEngKing[7][7] = -100; scoreEngKing[3][7] = -100; scoreEngKing[0][4] = -100; scoreEngKing[4][0] = -100;
		scoreEngKing[7][3] = -100;
	}

	/**
	 * Fills scoreInter for the 10x10 board. Each "part" block fills the phase with its number.
	 */
	private static void initInternational() {
		// part 0

		scoreInter[0][0][0] = 00;
		// Each phase assigns all 50 squares with x + y even, five per row from y = 0 to 9, and row
		// y = 9 is 0 in every phase. In phases 0 to 2, square (4, 0) holds 100, the largest value
		// in those tables.
		scoreInter[0][2][0] = 30;
		scoreInter[0][4][0] = 100;
		scoreInter[0][6][0] = 30;
		scoreInter[0][8][0] = 00;
		// Leading-zero literals such as 05 and 00 are octal in Java; all of them here are single
		// digits below 8, so they equal their decimal values. Writing 08 or 09 would not compile,
		// and 010 would mean 8.
		scoreInter[0][1][1] = 05;
		scoreInter[0][3][1] = 8;
		scoreInter[0][5][1] = 8;
		scoreInter[0][7][1] = 8;
		scoreInter[0][9][1] = 05;
		scoreInter[0][0][2] = 10;
		scoreInter[0][2][2] = 13;
		scoreInter[0][4][2] = 13;
		scoreInter[0][6][2] = 13;
		scoreInter[0][8][2] = 10;
		scoreInter[0][1][3] = 15;
		scoreInter[0][3][3] = 18;
		scoreInter[0][5][3] = 18;
		scoreInter[0][7][3] = 18;
		scoreInter[0][9][3] = 15;
		scoreInter[0][0][4] = 00;
		scoreInter[0][2][4] = 00;
		scoreInter[0][4][4] = 00;
		scoreInter[0][6][4] = 00;
		scoreInter[0][8][4] = 00;
		scoreInter[0][1][5] = -5;
		scoreInter[0][3][5] = -5;
		scoreInter[0][5][5] = -5;
		scoreInter[0][7][5] = -5;
		scoreInter[0][9][5] = 00;
		scoreInter[0][0][6] = 5;
		scoreInter[0][2][6] = -10;
		scoreInter[0][4][6] = -10;
		scoreInter[0][6][6] = -10;
		scoreInter[0][8][6] = -10;
		scoreInter[0][1][7] = -15;
		scoreInter[0][3][7] = -15;
		scoreInter[0][5][7] = -15;
		scoreInter[0][7][7] = -15;
		scoreInter[0][9][7] = 15;
		scoreInter[0][0][8] = 20;
		scoreInter[0][2][8] = -20;
		scoreInter[0][4][8] = -20;
		scoreInter[0][6][8] = -20;
		scoreInter[0][8][8] = -20;
		scoreInter[0][1][9] = 00;
		scoreInter[0][3][9] = 00;
		scoreInter[0][5][9] = 00;
		scoreInter[0][7][9] = 00;
		scoreInter[0][9][9] = 00;

		// part 1
		scoreInter[1][0][0] = -5;
		// Phase 1 keeps (4, 0) at 100, but most of phase 0's negative entries on rows 5 to 8
		// become 0 or positive here.
		scoreInter[1][2][0] = 20;
		scoreInter[1][4][0] = 100;
		scoreInter[1][6][0] = 20;
		scoreInter[1][8][0] = -5;
		scoreInter[1][1][1] = -5;
		scoreInter[1][3][1] = 03;
		scoreInter[1][5][1] = 03;
		scoreInter[1][7][1] = 03;
		scoreInter[1][9][1] = 00;
		scoreInter[1][0][2] = 5;
		scoreInter[1][2][2] = 8;
		scoreInter[1][4][2] = 8;
		scoreInter[1][6][2] = 8;
		scoreInter[1][8][2] = 5;
		scoreInter[1][1][3] = 10;
		scoreInter[1][3][3] = 13;
		scoreInter[1][5][3] = 13;
		scoreInter[1][7][3] = 13;
		scoreInter[1][9][3] = 10;
		scoreInter[1][0][4] = 10;
		scoreInter[1][2][4] = 20;
		scoreInter[1][4][4] = 20;
		scoreInter[1][6][4] = 15;
		scoreInter[1][8][4] = 5;
		scoreInter[1][1][5] = 00;
		scoreInter[1][3][5] = 00;
		scoreInter[1][5][5] = 7;
		scoreInter[1][7][5] = 7;
		scoreInter[1][9][5] = 5;
		scoreInter[1][0][6] = 5;
		scoreInter[1][2][6] = 00;
		scoreInter[1][4][6] = 00;
		scoreInter[1][6][6] = 00;
		scoreInter[1][8][6] = 00;
		scoreInter[1][1][7] = 00;
		scoreInter[1][3][7] = 00;
		scoreInter[1][5][7] = 00;
		scoreInter[1][7][7] = 00;
		scoreInter[1][9][7] = 15;
		scoreInter[1][0][8] = 20;
		scoreInter[1][2][8] = 00;
		scoreInter[1][4][8] = 00;
		scoreInter[1][6][8] = 00;
		scoreInter[1][8][8] = 00;
		scoreInter[1][1][9] = 00;
		scoreInter[1][3][9] = 00;
		scoreInter[1][5][9] = 00;
		scoreInter[1][7][9] = 00;
		scoreInter[1][9][9] = 00;

		// part 2
		scoreInter[2][0][0] = -5;
		// Phase 2 drops the squares beside (4, 0) on row 0 to -2 and -5 while leaving 100 there,
		// and raises the middle rows y = 4 and 5.
		scoreInter[2][2][0] = -2;
		scoreInter[2][4][0] = 100;
		scoreInter[2][6][0] = -2;
		scoreInter[2][8][0] = -5;
		scoreInter[2][1][1] = 00;
		scoreInter[2][3][1] = 03;
		scoreInter[2][5][1] = 03;
		scoreInter[2][7][1] = 03;
		scoreInter[2][9][1] = 00;
		scoreInter[2][0][2] = 5;
		scoreInter[2][2][2] = 8;
		scoreInter[2][4][2] = 8;
		scoreInter[2][6][2] = 8;
		scoreInter[2][8][2] = 5;
		scoreInter[2][1][3] = 10;
		scoreInter[2][3][3] = 13;
		scoreInter[2][5][3] = 13;
		scoreInter[2][7][3] = 13;
		scoreInter[2][9][3] = 10;
		scoreInter[2][0][4] = 15;
		scoreInter[2][2][4] = 20;
		scoreInter[2][4][4] = 20;
		scoreInter[2][6][4] = 18;
		scoreInter[2][8][4] = 15;
		scoreInter[2][1][5] = 5;
		scoreInter[2][3][5] = 10;
		scoreInter[2][5][5] = 15;
		scoreInter[2][7][5] = 15;
		scoreInter[2][9][5] = 5;
		scoreInter[2][0][6] = 00;
		scoreInter[2][2][6] = 5;
		scoreInter[2][4][6] = 5;
		scoreInter[2][6][6] = 5;
		scoreInter[2][8][6] = 00;
		scoreInter[2][1][7] = 00;
		scoreInter[2][3][7] = 5;
		scoreInter[2][5][7] = 5;
		scoreInter[2][7][7] = 5;
		scoreInter[2][9][7] = 10;
		scoreInter[2][0][8] = 10;
		scoreInter[2][2][8] = 00;
		scoreInter[2][4][8] = 00;
		scoreInter[2][6][8] = 00;
		scoreInter[2][8][8] = 00;
		scoreInter[2][1][9] = 00;
		scoreInter[2][3][9] = 00;
		scoreInter[2][5][9] = 00;
		scoreInter[2][7][9] = 00;
		scoreInter[2][9][9] = 00;

		// part 3
		scoreInter[3][0][0] = -20;
		// Phase 3, used with fewer than 18 pieces, reverses phase 0's trend. Rows y = 0 to 3 are
		// negative except (4, 0) at 50, and values rise toward rows 7 and 8, peaking at 53.
		scoreInter[3][2][0] = -20;
		scoreInter[3][4][0] = 50;
		scoreInter[3][6][0] = -20;
		scoreInter[3][8][0] = -20;
		scoreInter[3][1][1] = -15;
		scoreInter[3][3][1] = -12;
		scoreInter[3][5][1] = -12;
		scoreInter[3][7][1] = -12;
		scoreInter[3][9][1] = -15;
		scoreInter[3][0][2] = -10;
		scoreInter[3][2][2] = -7;
		scoreInter[3][4][2] = -7;
		scoreInter[3][6][2] = -7;
		scoreInter[3][8][2] = -10;
		scoreInter[3][1][3] = -5;
		scoreInter[3][3][3] = -2;
		scoreInter[3][5][3] = -2;
		scoreInter[3][7][3] = -2;
		scoreInter[3][9][3] = -5;
		scoreInter[3][0][4] = 00;
		scoreInter[3][2][4] = 15;
		scoreInter[3][4][4] = 15;
		scoreInter[3][6][4] = 10;
		scoreInter[3][8][4] = 00;
		scoreInter[3][1][5] = 5;
		scoreInter[3][3][5] = 10;
		scoreInter[3][5][5] = 15;
		scoreInter[3][7][5] = 15;
		scoreInter[3][9][5] = 5;
		scoreInter[3][0][6] = 25;
		scoreInter[3][2][6] = 28;
		scoreInter[3][4][6] = 28;
		scoreInter[3][6][6] = 28;
		scoreInter[3][8][6] = 25;
		scoreInter[3][1][7] = 35;
		scoreInter[3][3][7] = 38;
		scoreInter[3][5][7] = 38;
		scoreInter[3][7][7] = 38;
		scoreInter[3][9][7] = 40;
		scoreInter[3][0][8] = 50;
		scoreInter[3][2][8] = 53;
		scoreInter[3][4][8] = 53;
		scoreInter[3][6][8] = 53;
		scoreInter[3][8][8] = 50;
		scoreInter[3][1][9] = 00;
		scoreInter[3][3][9] = 00;
		scoreInter[3][5][9] = 00;
		scoreInter[3][7][9] = 00;
		scoreInter[3][9][9] = 00;
	}
}
