/*
 * Stores scored moves by Zobrist key in a Hashtable. Each put replaces the entry for its key, and
 * a missing key reads as null.
 */
package mb.engine;

import java.util.Hashtable;

public class TT {

    Hashtable<Long, MoveScored> tt = new Hashtable<Long, MoveScored>();
    final int limit = 100000;
    public TT() {
    }

    public MoveScored get(long key) {
        MoveScored moveS = tt.get(key);
        return moveS;
    }

    public void put(long key, MoveScored moveS) {
        tt.put(key, moveS);
    }
}
