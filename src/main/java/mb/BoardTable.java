/*
 * Holds the view-side picture of a draughts position: a size-by-size grid of SquareGraph values
 * indexed [x][y], plus a parallel grid of boolean highlight flags. The constructor builds it once
 * from a Board. It sets every cell EMPTY, then writes the white pieces and then the black ones,
 * choosing man or queen from each piece's type. Callers then change single cells with setSquare
 * and the flags with setItemFlash and clearFlash, while the drawing view reads both grids through
 * getItem and getItemFlash.
 */
package mb;

import java.util.ArrayList;

import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.Man;

/**
 * Class that represents the board table
 */
public class BoardTable {
    private int size;
    MainActivity.SquareGraph[][] boardTable;
    boolean[][] flash;
    public BoardTable(Board b){
        setSize(b.getSize());
        boardTable=new MainActivity.SquareGraph[size][size];
        flash=new boolean[size][size];
        for(int i=0;i<size;i++)
            for(int j=0;j<size;j++)
                boardTable[i][j]= MainActivity.SquareGraph.EMPTY;
        ArrayList<Man> list=b.getWhiteManList();
        for(int i=0;i<list.size();i++) {
            Man m = list.get(i);
            MainActivity.SquareGraph sq = MainActivity.SquareGraph.WHITE_MAN;
            if(m.getType()== Man.ManType.QUEEN) sq= MainActivity.SquareGraph.WHITE_QUEEN;
            boardTable[m.getX()][m.getY()]= sq;
            flash[m.getX()][m.getY()]=false;
        }
        list=b.getBlackManList();
        for(int i=0;i<list.size();i++) {
            Man m = list.get(i);
            MainActivity.SquareGraph sq = MainActivity.SquareGraph.BLACK_MAN;
            if(m.getType()== Man.ManType.QUEEN) sq= MainActivity.SquareGraph.BLACK_QUEEN;
            boardTable[m.getX()][m.getY()]= sq;
        }
    }

    private void setSize(int size) {
        this.size = size;
    }
    /**
     * Only this setter checks bounds, throwing DraughtsException. getItem, getItemFlash and
     * setItemFlash index the arrays directly, so a bad index there throws
     * ArrayIndexOutOfBoundsException instead.
     */
    public void setSquare(int x,int y, MainActivity.SquareGraph sq) throws DraughtsException {
        if(x<0||x>=size) throw new DraughtsException("x out of bounds x="+x);
        if(y<0||y>=size) throw new DraughtsException("y out of bounds y="+y);
        boardTable[x][y]=sq;
    }
    public int getSize(){ return size; }
    public MainActivity.SquareGraph getItem(int x, int y) {
        return boardTable[x][y];
    }
    public boolean getItemFlash(int x, int y) {
        return flash[x][y];
    }

    public void setItemFlash(int x, int y, boolean b) {
        flash[x][y]=b;
    }

    /**
     * Prints the highest row first, so row 0 ends up on the last line. Each cell is b, B, w or W
     * for a black or white man or queen, or a dash when empty.
     */
    public void printBoard(){
        for(int y=size-1;y>=0;y--){
            for (int x = 0; x < size; x++) {
                MainActivity.SquareGraph sq=boardTable[x][y];
                char a='-';
                if(sq==MainActivity.SquareGraph.BLACK_MAN) a='b';
                else if(sq==MainActivity.SquareGraph.BLACK_QUEEN) a='B';
                else if(sq==MainActivity.SquareGraph.WHITE_MAN) a='w';
                else if(sq==MainActivity.SquareGraph.WHITE_QUEEN) a='W';

                System.out.print(a);
            }
            System.out.println();
        }
    }

    /**
     * Resets every highlight flag but leaves the pieces in boardTable as they are.
     */
    public void clearFlash() {
        for(int x=0;x<size;x++)
            for(int y=0;y<size;y++)
                flash[x][y]=false;
    }
}
