/*
 * Returns a reordered move list together with how many leading moves a score or killer lookup
 * placed first.
 */
package mb.engine;

import java.util.ArrayList;

public class MoveListWithCounter {
    ArrayList<Move> list;
    int cnt;

    public MoveListWithCounter(ArrayList<Move> list, int cnt) {
        this.list = list;
        this.cnt = cnt;
    }

    public ArrayList<Move> getList() {
        return list;
    }

    public int getCnt() {
        return cnt;
    }
}
