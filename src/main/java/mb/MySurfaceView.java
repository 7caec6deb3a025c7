/*
 * Draws a checkers board and its pieces on a SurfaceView from a background render thread, and
 * turns touches into board squares that it reports to a MainActivity listener. Callers set the
 * BoardTable and listener, then resume() starts run(), which redraws about every 20 ms according
 * to the volatile action state. drawBoard(), preAminate() and animatePiece() switch that state.
 * When a pre-animation frame or a move animation finishes, the loop falls back to DRAW_BOARD and
 * notifies the listener. flip mirrors both drawing and touch mapping, and pause() stops and joins
 * the thread.
 */
package mb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import mb.myandroidapp.R;

public class MySurfaceView extends SurfaceView implements Runnable {
    Thread theThread = null;
    SurfaceHolder holder;
    volatile boolean isRunning = false;
    MainActivity.MainActivityListener callback;
    boolean flip = false;
    float boardSize = 0;
    int size = 8;
    BoardTable boardTable = null;
    Paint p = new Paint();
    private final int IDLE = 0;
    private final int DRAW_BOARD = 1;
    private final int ANIMATE_MOVE = 2;
    private final int PRE_ANIMATE_MOVE = 3;
    /**
     * Written by calls from other threads and read by the render loop, so it is volatile to make
     * each change visible to the loop.
     */
    private volatile int action = IDLE;
    private boolean enabled = true;
    Bitmap whiteManBitmap = null;
    Bitmap blackManBitmap = null;
    Bitmap whiteQueenBitmap = null;
    Bitmap blackQueenBitmap = null;
    Bitmap flashBmp = null;
    Bitmap back = null;
    Bitmap back2 = null;
    Bitmap animateItem = null;
    /**
     * Remaining animation frames; the loop ends the animation once this drops below zero.
     */
    int animateCnt = 0;
    final int ANIMATE_CNT = 10;
    final int SLEEP_TIME =20;
    long timer = 0;
    float animateX = 0;
    float animateY = 0;
    float diffX = 0;
    float diffY = 0;
    /**
     * Vertical offset of the board on the canvas; run() recomputes it on the first frame so the
     * board sits against the bottom edge.
     */
    float top = 115;
    float touched_x = 0;
    float touched_y = 0;
    boolean touched= false;

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }



    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySurfaceView(Context context) {

        super(context);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    /**
     * Decodes every bitmap once; back is drawn for 8x8 boards and back2 for any other size.
     */
    private void init() {
        holder = getHolder();
        whiteManBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.white_man);
        blackManBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.black_man);
        whiteQueenBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.white_queen);
        blackQueenBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.black_queen);
        flashBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.flash);

        back = BitmapFactory.decodeResource(getResources(),
                R.drawable.board800x800);
        back2 = BitmapFactory.decodeResource(getResources(),
                com.teknobot.checkerskingdom.R.drawable.board10);

    }

    public void setMainActivityListener(MainActivity.MainActivityListener mainActivityListener) {
        this.callback = mainActivityListener;
    }

    @Override
    public void run() {
        while (isRunning) {
            RectF dst;
            try {
                // Keeps frames SLEEP_TIME apart: timertmp = 20 - (now - timer). If the last frame
                // began 5 ms ago it sleeps 15 ms; if 25 ms have passed the value is negative and
                // it sleeps the full 20 ms.
                long timertmp = SLEEP_TIME - System.currentTimeMillis()
                        + timer;
                if (timertmp < 0) {
                    Thread.sleep(SLEEP_TIME);
                } else {
                    Thread.sleep(timertmp);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            timer = System.currentTimeMillis();
            if (holder.getSurface().isValid()) {
                Canvas canvas = holder.lockCanvas();
                // The board size is taken lazily from the first locked canvas, because the width
                // is only known once the surface exists.
                if (boardSize == 0) {
                    boardSize = canvas.getWidth();
                    top = canvas.getHeight() - boardSize - 1;
                }
                dst = new RectF(0, 0, boardSize, boardSize);
                canvas.drawBitmap(size == 8 ? back : back2, null, dst, p);
                // PRE_ANIMATE_MOVE draws the board and then falls through to the default break.
                switch (action) {
                    case DRAW_BOARD:
                        drawBoard(canvas);
                        try {
                            // The extra 50 ms pause slows plain board redraws well below the
                            // animation frame rate.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ANIMATE_MOVE:
                        drawBoard(canvas);
                        animate(canvas);
                        break;
                    case PRE_ANIMATE_MOVE:
                        drawBoard(canvas);
                    default:
                        break;
                }
                holder.unlockCanvasAndPost(canvas);
                // These state changes come after the frame is posted, so the listener is told only
                // once that frame is on screen; callback must be set before these states are
                // reached.
                if (action == PRE_ANIMATE_MOVE) {
                    action = DRAW_BOARD;
                    callback.preAnimateDoneCollback();
                }
                // animatePiece starts the count at 5, and animate() runs at counts 5, 4, 3, 2, 1
                // and 0. That is six frames, the last drawn at start plus five steps, which is the
                // end square, after which the count is -1.
                if (action == ANIMATE_MOVE && animateCnt < 0) {
                    action = DRAW_BOARD;
                    callback.animationDoneCallback();
                }
            }
        }
    }

    /**
     * Draws the moving piece at its current position, one square in size, then advances the
     * position by one step.
     */
    private void animate(Canvas canvas) {
        RectF dst;
        dst = new RectF(animateX, animateY, animateX + (boardSize / size),
                animateY + (boardSize / size));
        if (animateItem != null) {
            canvas.drawBitmap(animateItem, null, dst, p);
        }
        animateX += diffX;
        animateY += diffY;
        animateCnt--;
    }

    /**
     * Clears the loop flag and keeps joining, even after interrupts, until the render thread has
     * exited. This needs a prior resume(), because theThread must be non-null.
     */
    public void pause() {
        boolean retry = true;
        isRunning = false;
        while (retry) {
            try {
                theThread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        theThread = null;
    }

    /**
     * Waits for any previous render thread to end, then sets DRAW_BOARD before starting a new one
     * so the first frames show the board.
     */
    public void resume() {

        boolean retry = true;
        if (theThread != null) {
            if (retry) {
                try {
                    theThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
        action = DRAW_BOARD;
        isRunning = true;
        theThread = new Thread(this);
        theThread.start();
    }

    /**
     * The board size follows the table, for example 8 or 10 squares; a null table leaves the size
     * unchanged.
     */
    public void setBoardTable(BoardTable boardTable) {
        this.boardTable = boardTable;
        if(boardTable != null){
            size = boardTable.getSize();
        }
    }

    public void drawBoard() {
        action = DRAW_BOARD;
    }

    /**
     * Draws the frame lines around the board, then the pieces; boardTable must be non-null.
     */
    private void drawBoard(Canvas canvas) {
        p.setColor(Color.BLACK);
        canvas.drawLine(0, top, 0, top + boardSize, p);
        canvas.drawLine(0, top, boardSize, top, p);
        canvas.drawLine(0, top + boardSize, boardSize, top + boardSize, p);
        canvas.drawLine(boardSize - 1, top + boardSize, boardSize - 1, top, p);
        canvas.drawLine(boardSize - 2, top + boardSize, boardSize - 2, top, p);
        paintPiecesBitmap(canvas);
    }

    @SuppressWarnings("unused")
    private void paintSquares(Canvas canvas) {
        float width = boardSize / size;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float x1 = x * width;
                float y1 = y * width;
                p.setColor(Color.rgb(183, 102, 51));
                if (((x + y) % 2) == 0) {
                    p.setColor(Color.rgb(255, 231, 179));
                }
                canvas.drawRect(x1, top + y1, x1 + width, top + y1 + width, p);

            }
        }
    }

    public void paintPiecesBitmap(Canvas canvas) {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                MainActivity.SquareGraph item = boardTable.getItem(x,y);
                boolean flash = boardTable.getItemFlash(x, y);
                printPiece(canvas, x, y, item, flash);
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void printPiece(Canvas canvas, int boardX, int boardY,
                            MainActivity.SquareGraph item, boolean flash) {
        Bitmap bm;
        float topTmp;
        float leftTmp;
        RectF dst;
        bm = getProperBitmap(item);

        // Unflipped, row 0 is at the bottom. With size 8 and boardSize 800 a square is 100 px, so
        // (2,0) gets left 200 and top 700 + top. Flipped, the column is mirrored and row 0 is at
        // the top, so (2,0) gets left 500 and top 0 + top.
        if (flip) {
            topTmp = (boardSize / size) * boardY + top;
            leftTmp = (size - boardX - 1) * boardSize / size;
            dst = new RectF(leftTmp, topTmp, leftTmp + (boardSize / size),
                    topTmp + (boardSize / size));
        } else {
            topTmp = (boardSize / size) * (size - boardY - 1) + top;
            leftTmp = boardX * boardSize / size;
            dst = new RectF(leftTmp, topTmp, leftTmp + (boardSize / size),
                    topTmp + (boardSize / size));

        }

        // The flash highlight is drawn first so the piece appears over it.
        if (flash) {
            canvas.drawBitmap(flashBmp, null, dst, p);
        }
        if (bm != null) {
            canvas.drawBitmap(bm, null, dst, p);
        }

    }

    /**
     * Uses the same square-to-pixel mapping as printPiece. Each step is a fifth of the distance:
     * moving from x 0 to x 200 gives diffX 40.
     */
    public void animatePiece(int startX, int startY, int endX, int endY,
                             MainActivity.SquareGraph item) {
        animateItem = getProperBitmap(item);
        animateCnt = ANIMATE_CNT/2;
        float y;
        float x;
        if (flip) {
            animateY = top + (boardSize / size) * startY;
            animateX = (size - startX - 1) * (boardSize / size);
            y = top + (boardSize / size) * endY;
            x = (size - endX - 1) * boardSize / size;
        } else {
            animateY = top + (boardSize / size) * (size - startY - 1);
            animateX = startX * boardSize / size;
            y = top + (boardSize / size) * (size - endY - 1);
            x = endX * boardSize / size;
        }
        diffY = (y - animateY) / (ANIMATE_CNT/2);
        diffX = (x - animateX) / (ANIMATE_CNT/2);
        action = ANIMATE_MOVE;
    }

    /**
     * Returns null for any value other than the four piece kinds, and callers then skip drawing.
     */
    Bitmap getProperBitmap(MainActivity.SquareGraph item) {
        Bitmap bm;
        switch (item) {
            case WHITE_MAN:
                bm = whiteManBitmap;
                break;
            case BLACK_MAN:
                bm = blackManBitmap;
                break;
            case WHITE_QUEEN:
                bm = whiteQueenBitmap;
                break;
            case BLACK_QUEEN:
                bm = blackQueenBitmap;
                break;
            default:
                bm = null;
        }
        return bm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            touched_x = event.getX();
            touched_y = event.getY() - top;

            @SuppressWarnings("unused") int xPixel = (int) touched_x;
            @SuppressWarnings("unused")
            int yPixel = (int) (touched_y - top);
            int x = (int) ((touched_x) / (boardSize / size));
            int y = size - (int) ((touched_y) / (boardSize / size)) - 1;

            if (isFlip()) {
                x = size - x - 1;
                y = (size - y - 1);
            }

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touched = true;
                    callback.squareClicked(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touched = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    touched = false;
                    break;
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    /**
     * Requests one board frame, after which the render loop calls preAnimateDoneCollback and
     * returns to DRAW_BOARD.
     */
    public void preAminate() {
        action = PRE_ANIMATE_MOVE;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }


}
