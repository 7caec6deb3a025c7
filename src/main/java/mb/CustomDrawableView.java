/*
 * Draws the board held by a BoardTable and turns taps into board squares. On each onDraw it
 * renders into a new off-screen bitmap: the squares, then a border, then the piece images with
 * their highlights. It then copies that bitmap onto the view's canvas. A tap is mapped from pixels
 * to a column and row and handed to the MainActivityListener, so setBoardTable and
 * setMainActivityListener must be called before the view draws or is touched. The flip flag
 * mirrors both axes in drawing and in touch handling alike.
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
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import mb.myandroidapp.R;

public class CustomDrawableView extends ImageView{

	
	Paint paint = new Paint(0);
	int boardSize=320;
	BoardTable boardTable;
	MainActivity.MainActivityListener callback;
	int size=8;

	private Canvas canvas;
	private boolean flip=false;
	

	 
	private Bitmap mBufferedBitmap;
	private Canvas mBufferedCanvas;
	
	
	public CustomDrawableView(Context context) {

        super(context);

    }

	/**
	 * Takes the full screen width as the board's pixel width, so the square side is that width
	 * divided by size.
	 */
	public CustomDrawableView(Context context, AttributeSet attrs) {
		 
		super(context, attrs);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidthPixels = metrics.widthPixels;
		int screenHeightPixels = metrics.heightPixels;
		boardSize = screenWidthPixels;
		setMinimumHeight(boardSize+2);
		setMinimumWidth(boardSize);
		setMinimumWidth(boardSize);
		setMinimumHeight(boardSize+2);
		paint = new Paint(0);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(8);

	}

	public boolean isFlip() {
		return flip;
	}

	public void setFlip(boolean flip) {
		this.flip = flip;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// redraw paints onto this stored canvas, so the field must be set before redraw runs; it
		// is null until the first onDraw.
		this.canvas=canvas;
		synchronized (this){
			redraw();
		}



	}

	@Override

		public boolean onTouchEvent(MotionEvent event) {

			int eventaction = event.getAction();

			boolean eventconsumed=false;

			switch (eventaction) {

			

				case MotionEvent.ACTION_DOWN:



					int X = (int)event.getX();

					int Y = (int)event.getY();



					// convert screen coordinates to board square coordinates
					X=X/(boardSize/size);
					// Row 0 is at the bottom, so rows are counted up from the bottom edge. With a
					// 480-pixel board and 8 squares of 60 px, a tap at (130, 50) gives column 2
					// and row 8 - 0 - 1 = 7. Flipped, that becomes column 5, row 0. The listener
					// gets these values with no range check.
					Y=size-(Y/(boardSize/size))-1;
					if (isFlip()){
						X=size-X-1;
						Y=size-Y-1;
					}
					callback.squareClicked(X,Y);
					eventconsumed= true;

					invalidate();

					break;

				default:

					break;




			}

			// Only ACTION_DOWN is consumed; every other action returns false.
			return eventconsumed;

		}

	public void setMainActivityListener(MainActivity.MainActivityListener listener) {
		callback = listener;

	}

	public void setBoardTable(BoardTable boardTable) {
		this.boardTable=boardTable;
	}

	public synchronized void redraw() {
		int sq=boardSize/size;
		// A new bitmap the size of the view is made on every redraw. paintPieces also draws into
		// this buffer and needs it to exist first.
		mBufferedBitmap = Bitmap.createBitmap(this.getWidth(),this.getHeight(),Bitmap.Config.ARGB_4444);
		mBufferedCanvas = new Canvas(mBufferedBitmap);

		paintSquares();
		paint.setColor(Color.BLACK);
		mBufferedCanvas.drawLine(0,0,0, boardSize, paint);
		mBufferedCanvas.drawLine(0,0,boardSize, 0, paint);
		mBufferedCanvas.drawLine(0,boardSize,boardSize, boardSize, paint);
		mBufferedCanvas.drawLine(boardSize-1,boardSize,boardSize-1, 0, paint);
		mBufferedCanvas.drawLine(boardSize-2,boardSize,boardSize-2, 0, paint);
		paintPiecesBitmap();
		mBufferedCanvas.translate(0, -1);
		canvas.drawBitmap(mBufferedBitmap,0,0, null);

	}

	private void paintSquares() {
		int sq=boardSize/size;
		for(int y=0;y<size;y++)
			for(int x=0;x<size;x++){
				int x1=x*sq;
				int y1=y*sq;
				paint.setColor(Color.rgb(153,102, 51));
				// Squares whose x + y is even are light. Flipping maps (x, y) to (size-1-x,
				// size-1-y), which keeps the parity of the sum, so the same pattern serves both
				// orientations.
				if((x+y)%2==0)  paint.setColor(Color.rgb(255,204,153));
				mBufferedCanvas.drawRect(x1, y1, x1+sq, y1+sq, paint);
			}
	}
	public void paintPiecesBitmap(){
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				MainActivity.SquareGraph sq = boardTable.getItem(x, y);
				boolean flash = boardTable.getItemFlash(x, y);
				printPiece(mBufferedCanvas, x, y, sq, flash);
			}
		}

	}

	/**
	 * The piece image is decoded from resources on each call. An EMPTY square leaves bm null, so
	 * only the highlight, if any, is drawn. The highlight goes down first so that the piece covers
	 * it.
	 */
	private void printPiece(Canvas canvas,int x, int y, MainActivity.SquareGraph sq,boolean f) {
		Bitmap bm=null;
		switch(sq){
			case BLACK_MAN:
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.black_man);
				break;
			case WHITE_MAN:
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.white_man);
				break;
			case BLACK_QUEEN:
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.black_queen);
				break;
			case WHITE_QUEEN:
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.white_queen);
				break;
		}
		int mTopBoard=0;
		// Board row 0 is drawn at the bottom: with 8 squares of 60 px, y = 0 gives top = 420. When
		// flipped, both axes are mirrored, as onTouchEvent mirrors a tap.
		int top=mTopBoard+(boardSize/size)*(flip ? y : size-y-1);
		// With 480 px and 8 squares, x = 2 gives left = 120; flipped, it gives 480 * 5 / 8 = 300.
		int left=(boardSize*(flip ? size-x-1 : x))/size;


		final RectF dst = new RectF(left, top, left+ boardSize/size, top+ boardSize/size);

		if (f) {
			Bitmap flash = BitmapFactory
					.decodeResource(getResources(), R.drawable.flash);
			canvas.drawBitmap(flash, null, dst, paint);
		}
		if(bm!=null)	canvas.drawBitmap(bm, null, dst, paint);

	}

	/**
	 * Draws pieces as circles instead of bitmaps: a white or black disc of radius sq/3 with a
	 * black outline, plus a red dot of radius sq/6 for queens. With 60 px squares these radii are
	 * 20 and 10 px. It draws into mBufferedCanvas, so redraw must have created that buffer first.
	 */
	public void paintPieces(){
		if(boardTable!=null){
			int sq=boardSize/size;
			for(int x=0;x<size;x++){
				for(int y=0;y<size;y++){
					MainActivity.SquareGraph sgq=boardTable.getItem(x,y);
					Paint pr=new Paint();
					Paint bl=new Paint();
					bl.setColor(Color.BLACK);
					bl.setStyle(Paint.Style.STROKE);
					pr.setColor(Color.RED);
					Paint p=new Paint();
					p.setColor(Color.WHITE);
					if(sgq == MainActivity.SquareGraph.BLACK_MAN || sgq == MainActivity.SquareGraph.BLACK_QUEEN) p.setColor(Color.BLACK);
					boolean f=boardTable.getItemFlash(x,y);
					if(f){
						if(flip) mBufferedCanvas.drawRect(size*sq-(x+1)*sq, y*sq, size*sq-(x)*sq-1,(y+1)*sq, pr);
						else mBufferedCanvas.drawRect(x*sq, size*sq-(y)*sq, (x+1)*sq,size*sq+1-(y+1)*sq, pr);
					}
					if(sgq == MainActivity.SquareGraph.WHITE_MAN || sgq == MainActivity.SquareGraph.WHITE_QUEEN || sgq == MainActivity.SquareGraph.BLACK_MAN || sgq == MainActivity.SquareGraph.BLACK_QUEEN){

						if(flip) {
							mBufferedCanvas.drawCircle((size-x-1)*sq+sq/2,y*sq+sq/2,sq*1/3, p);
							mBufferedCanvas.drawCircle((size-x-1)*sq+sq/2,y*sq+sq/2,sq*1/3, bl);
						}
						else {
							mBufferedCanvas.drawCircle(x*sq+sq/2,size*sq-((y+1)*sq-sq/2),sq*1/3, p);
							mBufferedCanvas.drawCircle(x*sq+sq/2,size*sq-((y+1)*sq-sq/2),sq*1/3, bl);
						}
					}
					if(sgq == MainActivity.SquareGraph.WHITE_QUEEN || sgq == MainActivity.SquareGraph.BLACK_QUEEN){

						if(flip) mBufferedCanvas.drawCircle((size-x-1)*sq+sq/2,y*sq+sq/2,sq*1/6, pr);
						else mBufferedCanvas.drawCircle(x*sq+sq/2,size*sq-((y+1)*sq-sq/2),sq*1/6, pr);
					}
				}
			}
		}
	}

	/**
	 * Changes only the number of squares, while boardSize stays in pixels; 10 squares on a
	 * 480-pixel board gives 48-pixel squares.
	 */
	public void setBoardSize(int size) {
		this.size=size;
	}
}
