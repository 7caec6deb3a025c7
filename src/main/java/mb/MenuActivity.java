/*
 * Menu screen where the player picks a game type, a level and the cpuGame flag before starting a
 * game. Each choice has a pair of methods: an xClicked(View) form bound to the layout's buttons,
 * and a no-argument xClick form. onCreate calls the no-argument form to restore the choice read
 * from Type and Level. Each selection dims its group's buttons, highlights the chosen one, and
 * updates a label and a field. playClicked sends the three fields to MainActivity as intent
 * extras. onCreate also starts loading an interstitial ad and prepares the shared click sound.
 */
package mb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.teknobot.checkerskingdom.R;

public class MenuActivity extends Activity {

	/**
	 * The click sound is static, so other screens can play it; it is recreated in each onCreate,
	 * and the one it replaces is released.
	 */
	public static MediaPlayer click;
	/**
	 * Game variant, set by the t methods: 0 Brazilian, 1 International, 2 English, 3 Russian. It
	 * is English when no type is saved.
	 */
	int typeGame;
	/**
	 * Level 0 to 5, set by the l methods; 5 is labelled as a two-player game. With nothing saved
	 * it stays 0, but no level button is highlighted.
	 */
	int level;
	/**
	 * Set true by the multi methods and false by the single methods. It is not restored from saved
	 * data, so it starts false in each new instance.
	 */
	boolean cpuGame;
    public static InterstitialAd interstitial;
    public static AdRequest request;
	 @Override

	    public void onCreate(Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);



	        // The layout must be set before the restore calls below, since they look up buttons
	        // with findViewById.
	        setContentView(R.layout.activity_menu);
		    MainActivity.getHumanVsComp();


		    // Saved type strings "0" to "3" go to t1Click to t4Click, which set typeGame to that
		    // same number. Any other string leaves typeGame at 0 with no type button highlighted.
		    if(Type.existsData()){
			    String t=Type.ReadData();
			    if(t.equals("3")) t4Click();
			    else if(t.equals("0")) t1Click();
			    else if(t.equals("1")) t2Click();
			    else if(t.equals("2")) t3Click();
		    }
		    else{
				typeGame=2;
		    }
		    // Saved level strings "0" to "5" go to l1Click to l6Click, which set level 0 to 5; any
		    // other value changes nothing.
		    if(Level.existsData()){
			    String t=Level.ReadData();
			    if(t.equals("0")) l1Click();
			    else if(t.equals("1")) l2Click();
			    else if(t.equals("2")) l3Click();
			    else if(t.equals("3")) l4Click();
			    else if(t.equals("4")) l5Click();
			    else if(t.equals("5")) l6Click();
		    }

		    // The ad object is held in a public static field, so other classes can reach it
		    // without a reference to this activity.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Create ad request.
		    AdRequest adRequest = new AdRequest.Builder().build();
		    
		// Begin loading your interstitial.
		    interstitial.loadAd(adRequest);
		    // onCreate runs again each time the activity is recreated, so the previous player is
		    // released before the static field is replaced.
		    if (click != null) click.release();
		    click=MediaPlayer.create(this,R.raw.click);


	    }

	 @Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			 
	 }

	    @Override

	    public void onBackPressed() {

	            finish();



	    }
	    
	    /**
	     * Handler for the first level button. resetLevels dims all six level buttons to alpha 200
	     * black, then this one gets the green highlight, so only one level looks selected. The
	     * other l handlers follow the same steps with their own button, number and label.
	     */
	    public void l1Clicked(View v) {

		   	Context context = v.getContext();
		   	resetLevels();
		   	Button play = (Button) findViewById(R.id.button_l1);
			play.setBackgroundColor(Color.argb(227,0, 131, 0));
			level=0;

			TextView text = (TextView) findViewById(R.id.tx2);
		   	text.setText("BEGINNER LEVEL");

	    }
	    /**
	     * Same steps as l1Clicked but without a View, for restoring a saved level in onCreate.
	     */
	    public void l1Click(){
		    resetLevels();Button play = (Button) findViewById(R.id.button_l1);
		    play.setBackgroundColor(Color.argb(227,0, 131, 0));
		    level=0;
		    TextView text = (TextView) findViewById(R.id.tx2);
		    text.setText("BEGINNER LEVEL");
	    }
	    
	    public void l2Clicked(View v) {

		   	Context context = v.getContext();
		   	resetLevels();
		   	Button play = (Button) findViewById(R.id.button_l2);
			play.setBackgroundColor(Color.argb(227,0, 131, 0));
			level=1;

			TextView text = (TextView) findViewById(R.id.tx2);
			text.setText("EASY LEVEL");



	    }
	    public void l2Click(){
		    resetLevels();Button play = (Button) findViewById(R.id.button_l2);
		    play.setBackgroundColor(Color.argb(227,0, 131, 0));
		    level=1;
		    TextView text = (TextView) findViewById(R.id.tx2);
		    text.setText("EASY LEVEL");
	    }

	    public void l3Clicked(View v) {

		   	Context context = v.getContext();
		   	resetLevels();
		   	Button play = (Button) findViewById(R.id.button_l3);
			play.setBackgroundColor(Color.argb(227,0, 131, 0));
			level=2;

			TextView text = (TextView) findViewById(R.id.tx2);
			text.setText("MIDDLE LEVEL");



	    }
	    public void l3Click(){
		    Button play = (Button) findViewById(R.id.button_l3);
		    play.setBackgroundColor(Color.argb(227,0, 131, 0));
		    level=2;
		    TextView text = (TextView) findViewById(R.id.tx2);
		    text.setText("MIDDLE LEVEL");
	    }
	    
	    public void l4Clicked(View v) {

		   	Context context = v.getContext();
		   	resetLevels();
		   	Button play = (Button) findViewById(R.id.button_l4);
			play.setBackgroundColor(Color.argb(227,0, 131, 0));
			level=3;

			TextView text = (TextView) findViewById(R.id.tx2);
			text.setText("HARD LEVEL");



	    }
	    public void l4Click(){
		    resetLevels();
		    Button play = (Button) findViewById(R.id.button_l4);
		    play.setBackgroundColor(Color.argb(227,0, 131, 0));
		    level=3;
		    TextView text = (TextView) findViewById(R.id.tx2);
		    text.setText("HARD LEVEL");
	    }
	    
	    public void l5Clicked(View v) {

	   		Context context = v.getContext();
	   		resetLevels();
	   		Button play = (Button) findViewById(R.id.button_l5);
			play.setBackgroundColor(Color.argb(227,0, 131, 0));
			level=4;

			TextView text = (TextView) findViewById(R.id.tx2);
			text.setText("VERY HARD LEVEL");



	    }	    
	    public void l5Click(){
		    resetLevels();
		    Button play = (Button) findViewById(R.id.button_l5);
		    play.setBackgroundColor(Color.argb(227,0, 131, 0));
		    level=4;
		    TextView text = (TextView) findViewById(R.id.tx2);
		    text.setText("VERY HARD LEVEL");
	    }
	    public void l6Clicked(View v) {

	   		Context context = v.getContext();
	   		resetLevels();
	   		Button play = (Button) findViewById(R.id.button_l6);
			play.setBackgroundColor(Color.argb(227,0, 131, 0));
			level=5;

			TextView text = (TextView) findViewById(R.id.tx2);
			text.setText("TWO PLAYERS");



	    }
	    public void l6Click(){
		    resetLevels();
		    Button play = (Button) findViewById(R.id.button_l6);
		    play.setBackgroundColor(Color.argb(227,0, 131, 0));
		    level=5;
		    TextView text = (TextView) findViewById(R.id.tx2);
		    text.setText("TWO PLAYERS");
	    }
	    /**
	     * Highlights button_multi in green and dims button_single to alpha 180, then sets cpuGame
	     * true. singleClicked does the reverse and sets it false.
	     */
	    public void multiClicked(View v) {

	    	Context context = v.getContext();
	    	Button mu = (Button) findViewById(R.id.button_single);
	    	mu.setBackgroundColor(Color.argb(180,0, 0, 0));
	    	Button so = (Button) findViewById(R.id.button_multi);
	    	so.setBackgroundColor(Color.argb(227,0, 131, 0));
	    	cpuGame=true;

	    }

	    public void multiClick(){
		    Button mu = (Button) findViewById(R.id.button_single);
		    mu.setBackgroundColor(Color.argb(180,0, 0, 0));
		    Button so = (Button) findViewById(R.id.button_multi);
		    so.setBackgroundColor(Color.argb(227,0, 131, 0));
		    cpuGame=true;
	    }

	    /**
	     * Passes cpuGame, typeGame and level under the keys cpu, type and level. The menu is not
	     * finished, so it stays beneath the new activity. The click sound is started only when it
	     * is not already playing, so quick repeated taps do not restart it.
	     */
	    public void playClicked(View v) {

	    	Context context = v.getContext();
	    	Intent in = new Intent(context, mb.MainActivity.class);
	    	in.putExtra("cpu", cpuGame);
            in.putExtra("type", typeGame);
            in.putExtra("level", level);
	    	startActivity(in);
	    	MediaPlayer click_s=click;
	    	if(!click_s.isPlaying()) click_s.start();

	    }

	    /**
	     * Restores each type button's plain drawable; the selected button is then switched to its
	     * c variant, such as t1c.
	     */
	    public void resetButtons(){
	    	Button play = (Button) findViewById(R.id.button_t1);
			play.setBackgroundResource(R.drawable.t1);
			play = (Button) findViewById(R.id.button_t2);
			play.setBackgroundResource(R.drawable.t2);
			play = (Button) findViewById(R.id.button_t3);
			play.setBackgroundResource(R.drawable.t3);
			play = (Button) findViewById(R.id.button_t4);
			play.setBackgroundResource(R.drawable.t4);		    	
	    }

	    public void resetLevels(){
	        	Button play = (Button) findViewById(R.id.button_l1);
				play.setBackgroundColor(Color.argb(200, 0, 0, 0));
				play = (Button) findViewById(R.id.button_l2);
				play.setBackgroundColor(Color.argb(200, 0, 0, 0));
				play = (Button) findViewById(R.id.button_l3);
				play.setBackgroundColor(Color.argb(200, 0, 0, 0));
				play = (Button) findViewById(R.id.button_l4);
				play.setBackgroundColor(Color.argb(200, 0, 0, 0));
				play = (Button) findViewById(R.id.button_l5);
				play.setBackgroundColor(Color.argb(200, 0, 0, 0));
				play = (Button) findViewById(R.id.button_l6);
				play.setBackgroundColor(Color.argb(200, 0, 0, 0));
	    }

	    public void singleClick(){
		    Button mu = (Button) findViewById(R.id.button_multi);
		    mu.setBackgroundColor(Color.argb(180,0, 0, 0));
		    Button so = (Button) findViewById(R.id.button_single);
		    so.setBackgroundColor(Color.argb(227,0, 131, 0));
		    cpuGame=false;
	    }

	    public void singleClicked(View v) {

	    	Context context = v.getContext();
	    	Button mu = (Button) findViewById(R.id.button_multi);
	    	mu.setBackgroundColor(Color.argb(180,0, 0, 0));
	    	Button so = (Button) findViewById(R.id.button_single);
	    	so.setBackgroundColor(Color.argb(227,0, 131, 0));
	    	cpuGame=false;

	    }
	    /**
	     * The type handlers share one pattern: reset all four type images, swap in the chosen
	     * button's image, then set typeGame and the label in tx.
	     */
	    public void t1Clicked(View v) {

		   	Context context = v.getContext();
			resetButtons();
			Button play = (Button) findViewById(R.id.button_t1);
			play.setBackgroundResource(R.drawable.t1c);
			typeGame=0;//brazilian
			TextView text = (TextView) findViewById(R.id.tx);
			text.setText("BRAZILIAN CHECKERS");

	    }
	    public void t1Click(){
		    resetButtons();
		    Button play = (Button) findViewById(R.id.button_t1);
		    play.setBackgroundResource(R.drawable.t1c);
		    typeGame=0;//brazilian
		    TextView text = (TextView) findViewById(R.id.tx);
		    text.setText("BRAZILIAN CHECKERS");
	    }
	    public void t2Clicked(View v) {

		   	Context context = v.getContext();
		   	resetButtons();
			Button play = (Button) findViewById(R.id.button_t2);
			play.setBackgroundResource(R.drawable.t2c);
			typeGame=1;//international
			TextView text = (TextView) findViewById(R.id.tx);
			text.setText("INTERNATIONAL CHECKERS");

	    }
	    public void t2Click(){
		    resetButtons();
		    Button play = (Button) findViewById(R.id.button_t2);
		    play.setBackgroundResource(R.drawable.t2c);
		    typeGame=1;//international
		    TextView text = (TextView) findViewById(R.id.tx);
		    text.setText("INTERNATIONAL CHECKERS");
	    }
	    public void t3Clicked(View v) {

		   	Context context = v.getContext();
		   	resetButtons();
			Button play = (Button) findViewById(R.id.button_t3);
			play.setBackgroundResource(R.drawable.t3c);
			typeGame=2;//english
			TextView text = (TextView) findViewById(R.id.tx);
			text.setText("ENGLISH CHECKERS");

	    }
	    public void t3Click(){
		    resetButtons();
		    Button play = (Button) findViewById(R.id.button_t3);
		    play.setBackgroundResource(R.drawable.t3c);
		    typeGame=2;//english
		    TextView text = (TextView) findViewById(R.id.tx);
		    text.setText("ENGLISH CHECKERS");
	    }
	    public void t4Clicked(View v) {

		   	Context context = v.getContext();
		   	resetButtons();
			Button play = (Button) findViewById(R.id.button_t4);
			play.setBackgroundResource(R.drawable.t4c);
			typeGame=3;//russian
			TextView text = (TextView) findViewById(R.id.tx);
			text.setText("RUSSIAN DRAUGHTS");

	    }
	    public void t4Click(){
		    resetButtons();
		    Button play = (Button) findViewById(R.id.button_t4);
		    play.setBackgroundResource(R.drawable.t4c);
		    typeGame=3;//russian
		    TextView text = (TextView) findViewById(R.id.tx);
		    text.setText("RUSSIAN DRAUGHTS");
	    }
	    /**
	     * Opens the store page held in s with ACTION_VIEW. If no installed app handles the intent,
	     * startActivity throws ActivityNotFoundException.
	     */
	    public void rateClicked(View v) {

	    	Context context = v.getContext();
	    	
	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        String s="https://play.google.com/store/apps/details?id=com.example.checkers";
		        intent.setData(Uri.parse(s));
		    	context.startActivity(intent);


	    }
}
