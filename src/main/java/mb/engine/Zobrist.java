/*
 * Computes a 64-bit position key by XOR-ing one random number for each piece, chosen by piece
 * type, colour and square. A side number is also XOR-ed in when black is to move. The table is
 * built lazily from the first board's size and reused after that, so identical positions give
 * identical keys, and XOR makes the key independent of the order of the piece lists.
 */
package mb.engine;

import java.util.ArrayList;
import java.util.Random;

public class Zobrist {

    long[][][][] pieces; //checkers type, color, x, y
    long side;

    /**
     * Each call uses a new unseeded Random, so keys differ between instances and between runs;
     * every cell and the side key get one nextLong.
     */
    private void initZobrist(int boardSize) {
        if(boardSize == 8) {
            pieces = new long[2][2][8][8];
        }
        if(boardSize == 10) {
            pieces = new long[2][2][10][10];
        }
        Random rnd = new Random();
        this.side = rnd.nextLong();
        for (int type = 0; type < 2; type++) {
            for (int side = 0; side < 2; side++) {
                for (int x = 0; x < boardSize; x++) {
                    for (int y = 0; y < boardSize; y++) {
                        pieces[type][side][x][y] = rnd.nextLong();
                    }
                }
            }
        }

    }

    public long getZobristKey(Board board) {
        if (pieces == null)
            initZobrist(board.getSize());
        long zobristKey = 0L;
        ArrayList<Man> whiteMen = board.getWhiteManList();
        ArrayList<Man> blackMen = board.getBlackManList();
        int manTypeNr;
        int x;
        int y;
        for(int i = 0; i < blackMen.size(); i++) {
            Man man = blackMen.get(i);
            manTypeNr = manType2Number(man.getType());
            x = man.getX();
            y = man.getY();
            // Colour index 0 is black and 1 is white. The x and y values index the table directly,
            // so they must lie between 0 and size-1.
            zobristKey ^= pieces[manTypeNr][0][x][y];
        }
        for(int i = 0; i < whiteMen.size(); i++) {
            Man man = whiteMen.get(i);
            manTypeNr = manType2Number(man.getType());
            x = man.getX();
            y = man.getY();
            zobristKey ^= pieces[manTypeNr][1][x][y];
        }

        // XOR-ing in the side key separates positions that differ only in who is to move.
        if(!board.isWhiteToMove()) {
            zobristKey ^= side;
        }
        return zobristKey;
    }

    /**
     * MAN maps to 0 and QUEEN to 1, which is the first table index.
     */
    private int manType2Number(Man.ManType type) {
        int ret=0;
        switch(type) {
            case MAN:
                ret = 0;
                break;
            case QUEEN:
                ret = 1;
                break;
        }
        return ret;
    }
}
