package mb.engine;

public class BestPosSearcher implements  Runnable, InterfaceStopThinking
{
	boolean alreadyReturned=false;
	//best position result
	Game game;
	Board board;
	int currentDepth;
	MoveScored bestMove;
	GameMonitor gm;
	boolean doRun;
	int timeToThink;

    InterfaceBestPosFound interfaceBestPosFound;
	
	public BestPosSearcher(Game game, Board board, GameMonitor gm, int timeToThink, InterfaceBestPosFound cb )
	{
		super();
		this.game=game;
		this.board=board;
		this.currentDepth=0; //default
		bestMove=null;
		this.gm=gm;
		doRun=true;
		this.timeToThink=timeToThink;
		interfaceBestPosFound=cb;
	}
	
	
	public MoveScored stopAndGetResult()
	{
		//timer was set, no best move found, lets take a greedy result
		if (bestMove==null)
		{
			//first move: 1 ply only ;-)
            try
            {
				// With no completed iteration yet, a 1-ply search gives a quick fallback; if it
				// throws, bestMove stays null and null is reported.
				bestMove=game.alphaBeta(board,1,-9999999,9999999,gm, 0, 1);
            }
            catch (DraughtsException de)
            {
                //dont report here, just dont set best move
            }
		}
        interfaceBestPosFound.bestMoveFound(bestMove, currentDepth, gm);
		doRun=false;
        // Setting the break flag makes the running search return null, which ends the deepening
        // loop in run().
        gm.setBreakNow(true);
		return bestMove;
	}
	
	public void run()
	{
		Timer timer = new Timer(timeToThink, this);
		
		Thread tt= new Thread(timer);
		tt.start();
		
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		gm.initKillerHash(100); //first 100 will be initialized killer hash only "per search"
		
		//traverse from lower (faster) to higher depths
		int j;
        MoveScored bm;
		// Each pass searches one ply deeper; bestMove keeps the last fully finished depth, so an
		// interrupted pass never replaces it.
		for (j=1;j<500;j++) //max 499 ply lookahead
		try
		{
			if (game.isEasyPlay())
				bm=game.alphaBeta(board,1,-9999999,9999999,gm, 0, 1);
			else
				bm=game.alphaBetaTT(board,j,-9999999,9999999,gm, 0, j);

            if (bm==null)
            { 
            	
            	return;
            }
			else
			{
				bestMove=bm; 
				// A magnitude above 999999 marks a forced win or loss, so deeper search cannot
				// change the outcome and stopping early saves the remaining think time.
				if (Math.abs(bestMove.getScore().intValue())> 999999)
				{
					//bestmove quality contains win or loss soon ... no use for future search, quit
					stopThinking();
				}
					
				currentDepth=j;
			}				
		}catch (DraughtsException de)
        {
            //engine error: report it and end the deepening
        	   System.out.println("BestPosSearcher" + de.getMessage());	
        	   break;
        }
        
        
	}
	
	class Timer implements Runnable
	{
	
		int thinkTime=0;
		InterfaceStopThinking callback;
		
		public Timer(int thinkTime, InterfaceStopThinking callback)
		{
			super();
			this.thinkTime=thinkTime;
			this.callback=callback;
		}
		public void run()
		{
			try
			{
				// thinkTime is in seconds, so 5 sleeps 5000 ms.
				Thread.sleep(thinkTime*1000);
			    
				callback.stopThinking();
			
		}catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
	}
  }

    public synchronized void stopThinking()
    {
    	//all search requests (best effort; #1 play depth #2 play time-out) are canceled when return of "bestMove" is set
    	if (!alreadyReturned)
    	{
    		alreadyReturned=true;
    		stopAndGetResult();
    	}
    }

}
