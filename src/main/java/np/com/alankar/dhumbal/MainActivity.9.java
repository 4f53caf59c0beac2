package np.com.alankar.dhumbal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends Activity{
	boolean volumeTab=true,pickCardRule=false, showAnimation=true;
	boolean mFirstRun=true, mTutorial=false,mTutorialShow=false;
	boolean cardDistribution=false,canTap=false;
	boolean tableShown=false;
	int SelectedCardsId=1;
	String CardChoice="def_";
	MediaPlayer MediaPlayerShuffle,MediaPlayerDistribute;
	MediaPlayer MediaPlayerBeep;
	Handler handler1=null,handler2=null,handler3=null;
	Runnable runnable1=null,runnable2=null,runnable3=null;
	String p1Name="",p2Name="",p3Name="",p4Name="";
	String Player1Card[]=new String[5];
	String Player2Card[]=new String[5];
	String Player3Card[]=new String[5];
	String Player4Card[]=new String[5];
	public int DHUMBAL_NUM_CARDS=5;
	private AdView adView=null;
	private ImageView[] p1Cards;
	private ImageView[] p2Cards;
	private ImageView[] p3Cards;
	private ImageView[] p4Cards;
	String[] playerImageString={"player1","player2","player3","player4","player9","player10"};
	int[] SelectedPhotoId;
	ArrayList<String> HintCards=null;
	Handler imageLoad=null;
	ArrayList<String> WinnerTable=null;
	boolean restarted=false;
	int targetPoint=100;
	private Dialog TableDialog=null;
	private Dialog tutorialDialog=null;
	Thread adThread=null;

	 public static boolean canDrop =true;

	
	TextView tapText;
	Button WinDeclare;
	ArrayList<String> LastThrownCard;
	private FrameLayout mCardsLayout,tCardsLayout;
	private ImageView[] thrownCardsImgs;
private TextView CardPoint;
int CurrentPlayer;
ImageView[] playerImageId;
int fMargin,tMargin,touchMargin,nPadding,mPadding;
int thCardWidth;
/**
 * Maps one rank character of a card code to its point value: 'z' scores 1, '2' to '9' score their
 * digit, and 'v' to 'y' score 10 to 13. Any other character scores 0.
 */
public int getPointValue(char stringValue){
	int 
	value = 0;
	switch(stringValue){
	case 'z':
		value=1;
		break;
	case '2':
		value=2;
		break;
	case '3':
		value=3;
		break;
	case '4':
		value=4;
		break;
	case '5':
		value=5;
		break;
	case '6':
		value=6;
		break;
	case '7':
		value=7;
		break;
	case '8':
		value=8;
		break;
	case '9':
		value=9;
		break;
	case 'v':
		value=10;
		break;
	case 'w':
		value=11;
		break;
	case 'x':
		value=12;
		break;
	case 'y':
		value=13;
		break;
	}
	return value;
	}
	@Override
	public void onBackPressed() {
		// Back is ignored while cards are being dealt, so the pause dialog only appears once play
		// can be interrupted.
		if(cardDistribution==false){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.custom_alert);
		dialog.findViewById(R.id.resumeGame).setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.quitGame).setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent guestScreen = new Intent(MainActivity.this, FirstScreen.class);
				  // The transition is set before startActivity, and finish() follows, so only the
				  // first screen stays on the back stack.
				  MainActivity.this.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				  MainActivity.this.startActivity(guestScreen);
				  MainActivity.this.finish();
			}
		});
		final Window window = dialog.getWindow();
    	window.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	window.setGravity(Gravity.CENTER);
		dialog.show();
		}
	}
	
	/**
	 * SelectedPhotoId must already hold at least three slots, because indices 0 to 2 are written
	 * here. The defaults 0, 1 and 2 give each opponent a different picture.
	 */
	public void loadSavedPreferences(){
		SharedPreferences SM=getSharedPreferences("MyPref", 0);
		  volumeTab=SM.getBoolean("Volume", true);
		  SelectedCardsId=SM.getInt("SelectedCardsID", 1);
		  mFirstRun=SM.getBoolean("FirstRun",true);
		  targetPoint=SM.getInt("TargetGamePoint", 100);
		  mTutorialShow=SM.getBoolean("TutorialShow", true);
		  pickCardRule=SM.getBoolean("PickCard", false);
		  p1Name=SM.getString("Player1Name","");
		  p2Name=SM.getString("Player2Name","");
		  p3Name=SM.getString("Player3Name","");
		  p4Name=SM.getString("Player4Name","");   
		  showAnimation=SM.getBoolean("ShowAnimation",true); 
		  
		  SelectedPhotoId[0]=SM.getInt("PhotoId0", 0);
		  SelectedPhotoId[1]=SM.getInt("PhotoId1", 1);
		  SelectedPhotoId[2]=SM.getInt("PhotoId2", 2);

	  }
	  private void savePreferences(String key, boolean value) {
	    SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putBoolean(key, value);
	    // commit() writes synchronously; its success flag is not checked.
	    editor.commit();
	  }
	  
	  @Override
	  public void onPause() {
		  super.onPause();
		  if(adView!=null)adView.pause();
	  }
	

	
	@Override
	protected void onStart() {
		super.onStart();
		// onRestart has already set this flag and read the settings, so this path only redraws
		// from memory and discards the saved file.
		if(restarted==true){
			//On Restart
			File savedData=new File(getApplicationContext().getFilesDir(), "gamedata");
			if(savedData.exists()){
				savedData.delete();
			}
			cardDistribution=false;
			ReDrawLayoutItems();
			// Ads and player images load off the main thread; onStop interrupts this thread.
			adThread=new Thread(){
				@Override
				public void run(){
					MainActivity.this.loadAd();
					MainActivity.this.loadPlayerImage();
				}
			};
			adThread.start();
	} else {
		  File savedData=new File(getApplicationContext().getFilesDir(), "gamedata");
		  if (savedData.exists()){
			  // Settings are read before the redraw that uses them, and the file is deleted
			  // afterwards, so a saved game is restored only once.
			  ReadSettings();
			  ReDrawLayoutItems();
				cardDistribution=false;
			  savedData.delete();
			  
		  }
		  
		  else{
			  cardDistribution=true;
		if(cardDistribution==true){
		CardDistribution();
		}
		  }
	  }
}

	private void ReDrawLayoutItems() {
		DHUMBAL_NUM_CARDS=Player4Card.length;
		// This is allocated before loadSavedPreferences, which fills it. Each stored id is used as
		// an index into playerImageString, so it must be 0 to 5.
		SelectedPhotoId = new int [3];
		loadSavedPreferences();
		for(int ik=0; ik<playerImageId.length; ik++){
			 int rID = getResources().getIdentifier(playerImageString[SelectedPhotoId[ik]], "drawable", getPackageName());
			 playerImageId[ik].setImageResource(rID);
		}
		tapText.setVisibility(View.GONE);
		canDrop =false;
		// These convert dp to pixels and truncate. At density 2.0, fMargin is 60 px, so hand card
		// i sits 60*i px from the left.
		fMargin=(int) (30 * Resources.getSystem().getDisplayMetrics().density);
		tMargin=(int) (18 * Resources.getSystem().getDisplayMetrics().density);
		nPadding=(int) (2 * Resources.getSystem().getDisplayMetrics().density);
		mPadding=(int) (3 * Resources.getSystem().getDisplayMetrics().density);
		touchMargin=(int) (14 * Resources.getSystem().getDisplayMetrics().density);
		thCardWidth=(int)(55 * Resources.getSystem().getDisplayMetrics().density);
		
		MediaPlayerBeep = MediaPlayer.create(this, R.raw.beeps);
		mCardsLayout = (FrameLayout)findViewById(R.id.drag_layer);
		p1Cards=new ImageView[]{(ImageView)findViewById(R.id.p1c91),(ImageView)findViewById(R.id.p1c81),(ImageView)findViewById(R.id.p1c71),(ImageView)findViewById(R.id.p1c61),(ImageView)findViewById(R.id.p1c51)}; 
		p2Cards=new ImageView[]{(ImageView)findViewById(R.id.p1c92),(ImageView)findViewById(R.id.p1c82),(ImageView)findViewById(R.id.p1c72),(ImageView)findViewById(R.id.p1c62),(ImageView)findViewById(R.id.p1c52)}; 
		p3Cards=new ImageView[]{(ImageView)findViewById(R.id.p1c93),(ImageView)findViewById(R.id.p1c83),(ImageView)findViewById(R.id.p1c73),(ImageView)findViewById(R.id.p1c63),(ImageView)findViewById(R.id.p1c53)}; 
		tapText=(TextView)findViewById(R.id.textAboutTap);
		tCardsLayout = (FrameLayout)findViewById(R.id.cardsThrown);
//Remove all views
		mCardsLayout.removeAllViews();
		//Set Image to CardView
		Resources res = getResources(); 
		for(int i= 0; i<Player4Card.length; i++){
				int width =  LayoutParams.WRAP_CONTENT;
				int height = LayoutParams.WRAP_CONTENT;
				LayoutParams lp1 = new LayoutParams(width, height);
				// p4Cards must already have room for every card in Player4Card.
				p4Cards[i] = new ImageView(this);
				lp1.setMargins(fMargin * i, tMargin, 0, 0);
				p4Cards[i].setPadding(mPadding,mPadding,mPadding,mPadding);
				// The drawable name is the deck prefix plus the lowercased card code. For example,
				// "def_" followed by the code.
				int resID = res.getIdentifier(CardChoice+ Player4Card[i].toLowerCase(), "drawable", getPackageName());
				p4Cards[i].setImageResource(resID);
				mCardsLayout.addView(p4Cards[i], i, lp1);
				p4Cards[i].requestLayout();
		}
		SetTouchListnerOnImageViewArray();

		
		int mCount;
		if(LastThrownCard==null){
			mCount=0;	
		}
		else{
			mCount=LastThrownCard.size();
		}
		if(mFirstRun==false){
			tCardsLayout.removeAllViews();
		}
		thrownCardsImgs=new ImageView[mCount];
		for(int ix=0;ix<mCount;ix++){
			FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			thrownCardsImgs[ix]=new ImageView(this);
			// 48 is Gravity.TOP.
			lp1.gravity=48;
			lp1.setMargins(fMargin * ix, 0, 0, 0);
			int resID=res.getIdentifier(CardChoice+LastThrownCard.get(ix), "drawable",getPackageName());
			thrownCardsImgs[ix].setImageResource(resID);
			tCardsLayout.addView(thrownCardsImgs[ix], ix, lp1);
			thrownCardsImgs[ix].requestLayout();
		}
	
		SetThrownCardTouchListener();
			CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
		// The round label counts completed rounds plus one. With 2 entries in WinnerTable it reads
		// "Round 3".
		int RoundNo=WinnerTable.size()+1;
		((TextView)findViewById(R.id.showingRoundNumber)).setText(new StringBuilder().append("Round ").append(RoundNo).toString());

		
		CardPoint.setVisibility(View.VISIBLE);
		findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
		FrameLayout mCardsLayout1 = (FrameLayout)findViewById(R.id.drag_layer1);
		int cCount1=mCardsLayout1.getChildCount(),pCount1=Player1Card.length;
		// All five slots of each opponent are reset to face-down and hidden. The loops below then
		// show only as many as that player holds, so each layout needs at least that many
		// children.
		for(int ic=0;ic<5;ic++){
			int resCID=getResources().getIdentifier("bluecardback","drawable",getPackageName());
			p1Cards[ic].setImageResource(resCID);
			 p2Cards[ic].setImageResource(resCID);
			 p3Cards[ic].setImageResource(resCID);
			 p1Cards[ic].setVisibility(View.INVISIBLE);
				 p2Cards[ic].setVisibility(View.INVISIBLE);
			 p3Cards[ic].setVisibility(View.INVISIBLE);
		}
		for(int is=0;is<pCount1;is++){
			mCardsLayout1.getChildAt(is).setVisibility(View.VISIBLE);
		}
		
		FrameLayout mCardsLayout2 = (FrameLayout)findViewById(R.id.drag_layer2);
		int cCount2=mCardsLayout2.getChildCount(),pCount2=Player2Card.length;
		for(int ic=0;ic<cCount2;ic++){
			mCardsLayout2.getChildAt(ic).setVisibility(View.INVISIBLE);
		}
		for(int is=0;is<pCount2;is++){
			mCardsLayout2.getChildAt(is).setVisibility(View.VISIBLE);
		}
	
		FrameLayout mCardsLayout3 = (FrameLayout)findViewById(R.id.drag_layer3);
		int cCount3=mCardsLayout3.getChildCount(),pCount3=Player3Card.length;
		for(int ic=0;ic<cCount3;ic++){
			mCardsLayout3.getChildAt(ic).setVisibility(View.INVISIBLE);
		}
		for(int is=0;is<pCount3;is++){
			mCardsLayout3.getChildAt(is).setVisibility(View.VISIBLE);
		}
		
		// A round has ended and scores await a tap: opponents' hands are turned face up, and the
		// label drops the +1 to show the finished round.
		if(canTap==true){
			((TextView)findViewById(R.id.showingRoundNumber)).setText("Round " + WinnerTable.size());
			for(int ip1=0; ip1<Player1Card.length; ip1++){
				int resID=getResources().getIdentifier(CardChoice+Player1Card[ip1].toString(),"drawable",getPackageName());
				p1Cards[ip1].setImageResource(resID);
			}
			for(int ip2=0; ip2<Player2Card.length; ip2++){
				int resID=getResources().getIdentifier(CardChoice+Player2Card[ip2].toString(),"drawable",getPackageName());
				p2Cards[ip2].setImageResource(resID);
			}
			for(int ip3=0; ip3<Player3Card.length; ip3++){
				int resID=getResources().getIdentifier(CardChoice+Player3Card[ip3].toString(),"drawable",getPackageName());
				p3Cards[ip3].setImageResource(resID);
			}
		// The thrown-card list is cleared so it does not carry into the next round.
		LastThrownCard=null;
		//Hide Dhumbal Declare Button
		WinDeclare.setVisibility(View.INVISIBLE);

			canTap=true;
			tapText.setText("Tap screen for scores...");
			tapText.setVisibility(View.VISIBLE);
		}
		// The score table was open when the activity stopped, so hands are revealed again and the
		// table is reopened.
		if(tableShown==true){
			((TextView)findViewById(R.id.showingRoundNumber)).setText("Round " + WinnerTable.size());
			for(int ip1=0; ip1<Player1Card.length; ip1++){
				int resID=getResources().getIdentifier(CardChoice+Player1Card[ip1].toString(),"drawable",getPackageName());
				p1Cards[ip1].setImageResource(resID);
			}
			for(int ip2=0; ip2<Player2Card.length; ip2++){
				int resID=getResources().getIdentifier(CardChoice+Player2Card[ip2].toString(),"drawable",getPackageName());
				p2Cards[ip2].setImageResource(resID);
			}
			for(int ip3=0; ip3<Player3Card.length; ip3++){
				int resID=getResources().getIdentifier(CardChoice+Player3Card[ip3].toString(),"drawable",getPackageName());
				p3Cards[ip3].setImageResource(resID);
			}
		LastThrownCard=null;		
			ShowWinnerTableAfterTap();
		}
		// Neither scores nor table pending: continue play with the current player's turn
		if((canTap==false)&&(tableShown==false)){
			// Play resumes with whichever player's turn was saved.
			RobotTurn(CurrentPlayer);
			// The tutorial appears only on the first run and before any round has been recorded.
			if(mFirstRun==true&&WinnerTable.size()==0){
				mTutorial=true;
				checkHintPairs(Player4Card);
				
				String Hint="Hint: You may drop ";
				// HintCards starts null, so checkHintPairs must leave it set before this loop.
				for(String hCards:HintCards){
						Hint=Hint+ChangeCharToSuits(hCards)+" ";
				}
				ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck to pick top "
						+ "most card from Deck !<br\\><br\\>"+Hint);
			}
		}
		
		
			
	}

	@Override
	public void onRestart(){
		super.onRestart();
		// This runs before onStart, so onStart takes the restart branch with the state already
		// loaded.
		restarted=true;
		ReadSettings();
	}
	
	@Override
	public void onStop(){
	super.onStop();
	if(MediaPlayerShuffle!=null){
	MediaPlayerShuffle.release();
	MediaPlayerShuffle=null;
	}
	if(MediaPlayerDistribute!=null){
	MediaPlayerDistribute.release();
	MediaPlayerDistribute=null;
	}
	if(MediaPlayerBeep!=null){
	MediaPlayerBeep.release();
	MediaPlayerBeep=null;
	}
	// Only the reference is dropped here. Callbacks queued on imageLoad are not removed.
	if(imageLoad!=null){imageLoad=null;}
	// Pending runnables are removed before saving, so none of them fires after the activity has
	// stopped.
	if(handler1!=null){
		handler1.removeCallbacks(runnable1);
		handler1=null;
		runnable1=null;
	}
	if(handler2!=null){
		handler2.removeCallbacks(runnable2);
		handler2=null;
		runnable2=null;
	}
	if(handler3!=null){
		handler3.removeCallbacks(runnable3);
		runnable3=null;
		handler3=null;
	}
	if(adThread!=null){
		adThread.interrupt();
		adThread=null;
	}
	// Open dialogs are cancelled so they are not left attached to a stopped window.
	if(TableDialog!=null){
		if(TableDialog.isShowing()){
			TableDialog.cancel();
		}
	}
	
	if(tutorialDialog!=null){
		if(tutorialDialog.isShowing()){
			tutorialDialog.cancel();
		}
	}

	// Saving comes last, after all timers, sounds and dialogs are shut down.
	WriteSettings();
	
	}
	
	@Override
	public void onResume(){
		  super.onResume();
		  if(adView!=null)adView.resume();
	}

}
