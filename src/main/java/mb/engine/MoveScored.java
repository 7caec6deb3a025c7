/*
 * Pairs a move with a boxed score, plus two depth values that adjust or record that score.
 */
package mb.engine;

public class MoveScored {

    private int depthCnt = 0;
    private int depthTT = 0;
    private Move move;
    private Integer score;

    public MoveScored(Move move, Integer score) {
        this.move = move;
        this.score = score;
    }

    public int getDepthTT() {
        return depthTT;
    }

    public void setDepthTT(int depthTT) {
        this.depthTT = depthTT;
    }

    public Move getMove() {
        return move;
    }

    public void setMove(Move move) {
        this.move = move;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public int getDepthCnt() {
        return depthCnt;
    }

    /**
     * Writes each step as " x,y ", so this text differs from Move.toString and does not match
     * GameMonitor keys.
     */
    public String toString() {
        String str = "";
        for (int pos = 0; pos < move.getSize(); pos++) {
            PiecePosition position = move.getMove(pos);
            int x = position.getX();
            int y = position.getY();
            str = str + " " + x + "," + y + " ";
        }
        return str;
    }

    /**
     * Moves a nonzero score toward zero by depthCnt: a score of 100 with depthCnt 3 gives 97, and
     * -100 gives -97. A score or depthCnt of zero returns the score unchanged.
     */
    public Integer getScoreImpactedByDepth() {
        if(score == 0 || depthCnt == 0)
            return score;
        if(score > 0)
            return score - depthCnt;
        int tmpScore = -score - depthCnt;
        return -tmpScore;
    }

    public void setDepthCnt(int depth) {
        this.depthCnt = depth;
    }


}
