/*
 * Provides the 10x10 variant: it inherits all move and capture generation from the 8x8 rules class
 * and replaces only the starting layout. Its board size of 10 is passed up through the parent
 * constructor, and the inherited checks read it back from there.
 */
package mb.engine;

import java.util.ArrayList;

public class DraughtsInternational extends DraughtsPL {

	private static final long serialVersionUID = 3855812583429030390L;

	public DraughtsInternational(){
		super(10);
	
	}
	
	
    @Override
    public Board getStartPosition()
    {
        ArrayList<Man> whiteList = new ArrayList<Man>();
        ArrayList<Man> blackList = new ArrayList<Man>();

        // White fills rows y = 0 and 2 at even x and rows 1 and 3 at odd x (5 per row, 20 men);
        // black mirrors this on rows 6 to 9, so every man sits on a square where x + y is even.
        for (int y = 0; y < 4; y += 2)
        {
            for (int x = 0; x < 10; x += 2)
            {
                Man man = new Man(x, y, Man.ManType.MAN);
                whiteList.add(man);
            }
        }

        for (int y = 1; y < 4; y += 2)
        {
            for (int x = 1; x < 10; x += 2)
            {
                Man man = new Man(x, y, Man.ManType.MAN);
                whiteList.add(man);
            }
        }

        for (int y = 7; y < 10; y += 2)
        {
            for (int x = 1; x < 10; x += 2)
            {
                Man man = new Man(x, y, Man.ManType.MAN);
                blackList.add(man);
            }
        }

        for (int y = 6; y < 10; y += 2)
        {
            for (int x = 0; x < 10; x += 2)
            {
                Man man = new Man(x, y, Man.ManType.MAN);
                blackList.add(man);
            }
        }
        whiteList = sortRandom(whiteList);
        blackList = sortRandom(blackList);
        // If Board rejects the lists, the error is only printed and null is returned, so callers
        // must handle a null board; the true argument gives white the first move.
        Board board = null;
        try
        {
            board = new Board(this, whiteList, blackList, true);
        } catch (DraughtsException e)
        {
            System.out.println("DraughtsPL " + e.getMessage());
        }

        return board;
    }	

}
