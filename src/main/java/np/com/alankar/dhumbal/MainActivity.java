package np.com.alankar.dhumbal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore.MediaColumns;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import np.com.alankar.dhumbal.Model.Deck;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds the game state and draws the table. Each card is a two-character string whose second
 * character is its value. The robot turn methods read CardSelectedByRobot and LastThrownCard, then
 * reset them.
 *
 * Game screen for four seats (index 0 to 3, shown as west, north, east and south) that keeps a
 * per-round score table and either starts the next round or ends the game.
 */
public class MainActivity extends Activity {
	/**
	 * Holds a hand size and the index of the last picked card; the constructor only stores the two
	 * values it is given.
	 */
	public class Player {
		int numPlayerCards;
		int lastCardPicked;

		Player(int nPlayerCards, int lCardPicked) {
			numPlayerCards = nPlayerCards;
			lastCardPicked = lCardPicked;
		}
	}

	/**
	 * Sound players for a rejected throw (beep) and for the shuffle before an animated deal.
	 * onStop releases and nulls each one; the redraw after a restart recreates only the beep, and
	 * CardDistribution recreates the shuffle player whenever it finds it null.
	 */
	MediaPlayer MediaPlayerBeep, MediaPlayerFlip, MediaPlayerShuffle,
			MediaPlayerDistribute;
	/**
	 * Banner view, created by loadAd only when a connection is found; the pause, resume and
	 * destroy callbacks check it for null before forwarding.
	 */
	private AdView adView = null;

	/**
	 * Passed to init by onCreate; while true, creating the screen deals fresh hands before onStart
	 * decides whether a saved game replaces them.
	 */
	public static boolean FirstRun = true;
	public static boolean firstDeal = true;
	/**
	 * Read from the "ShowAnimation" preference; when false, CardDistribution skips the flying
	 * cards and reveals every hand at once.
	 */
	boolean showAnimation = true;
	/**
	 * Set when the first-run tutorial closes with the human to start; the next human turn then
	 * shows the pick-up tutorial and clears it again.
	 */
	boolean mTutorial = false;
	/**
	 * Read from "TutorialShow"; the first time the human's hand is worth five or less, the Show
	 * tutorial appears and false is saved so later games skip it.
	 */
	boolean mTutorialShow = false;
	boolean mFirstRun = true;
	/**
	 * Read from "PickCard". When true, every PlayerLimit entry starts true each round, which bars
	 * a seat from taking a thrown card until it throws two or more cards at once.
	 */
	boolean pickCardRule = false;
	/**
	 * True from a declared round until the tap that opens the score table; while true, a press on
	 * the main layout calls ShowWinnerTableAfterTap.
	 */
	boolean canTap = false;
	/**
	 * True while the after-round score table is open; it is saved with the game so a restore
	 * reopens the table.
	 */
	boolean tableShown = false;
	/**
	 * Sound setting from "Volume". Besides gating the beep, it picks the deal path: with sound on,
	 * the card animation starts only when the shuffle clip completes.
	 */
	boolean volumeTab = true;
	/**
	 * True while cards are being dealt; back presses and the photo picker are ignored until the
	 * last dealt card lands.
	 */
	boolean cardDistribution = false;
	/**
	 * Set by onRestart so onStart redraws the state ReadSettings has just loaded instead of
	 * dealing again.
	 */
	boolean restarted = false;
	/**
	 * Score dialog built by ShowWinnerTableAfterTap; onStop cancels it if it is still showing.
	 */
	private Dialog TableDialog = null;
	private Dialog tutorialDialog = null;
	Thread adThread = null;
	private InterstitialAd interstitialView;
	private GestureDetector gestureDetector;

	File imageFile = null;

	/**
	 * mCardsLayout holds the human's card views in the same child order as Player4Card;
	 * tCardsLayout shows the cards of the most recent throw.
	 */
	private FrameLayout mCardsLayout, tCardsLayout;
	/**
	 * The human's five card views, looked up in initGraphicComponents with ids p1c9 down to p1c5,
	 * so p1c1Img is the view with id p1c9.
	 */
	private ImageView topCard, p1c1Img, p1c2Img, p1c3Img, p1c4Img, p1c5Img;
	ImageView pImage, currentMovableCard = null;
	/**
	 * p4Cards show the human's card faces; p1Cards, p2Cards and p3Cards are the robots' card
	 * views, five per seat, showing backs until a round is declared.
	 */
	private ImageView[] p1Cards, p2Cards, p3Cards, p4Cards;
	/**
	 * Views for the latest throw, rebuilt by every throw; entry i shows LastThrownCard entry i,
	 * which SetThrownCardTouchListener relies on when the human picks one.
	 */
	private ImageView[] thrownCardsImgs;
	/**
	 * Hands for west, north, east and the human (south). Each throw replaces the array with one of
	 * the new hand size, so its length is the live card count and the robots' visible backs follow
	 * it.
	 */
	String[] Player1Card = new String[5];
	String[] Player2Card = new String[5];
	String[] Player3Card = new String[5];
	String[] Player4Card = new String[5];
	/**
	 * One flag per seat index 0 to 3 (index 3 is the human); true bars picking from the thrown
	 * cards. The human's flag clears once two or more cards are thrown, a robot's once it holds a
	 * run or pair.
	 */
	boolean[] PlayerLimit;
	private TextView CardPoint;
	TextView TickerView, tapText;
	ProgressBar computerPB1, computerPB2, computerPB3, playerPB;
	Player[] PlayerStats;
	ImageView[] playerImageId;
	/**
	 * For each robot picture, an index into playerImageString; the defaults 0, 1 and 2 give each
	 * robot a different picture, and a change is saved under "PhotoId" plus the robot index.
	 */
	int[] SelectedPhotoId;
	/**
	 * Per-seat score totals, summed again each time a score table is built; the after-round
	 * table's close handler reads them to decide whether the game is over.
	 */
	int[] pSum;
	Button WinDeclare;
	/**
	 * The human's current selection in tap order, paired index for index with
	 * thrownCardImageViews; the first entry's view is reused to show the picked card when the
	 * throw completes.
	 */
	ArrayList<String> thrownCard;
	ArrayList<ImageView> thrownCardImageViews;
	/**
	 * DeckCards is the draw pile with its top at index 0; LastThrownCard is the previous turn's
	 * throw, the only cards a seat can pick; ThrownExtraCards collects older throws until an empty
	 * deck is refilled from them.
	 */
	ArrayList<String> DeckCards, LastThrownCard, StatusTicker, ThrownExtraCards;
	/**
	 * Filled by checkHintPairs with the cards suggested in the first-run tutorial.
	 */
	ArrayList<String> HintCards = null;
	/**
	 * Cards a robot is about to throw. The run and pair checks fill it, its first entry is the
	 * card replaced by the picked card, and after the throw the list itself becomes
	 * LastThrownCard.
	 */
	ArrayList<String> CardSelectedByRobot = null;
	/**
	 * One entry per finished round: the four seats' points joined by hyphens in west, north, east,
	 * south order, such as "0-20-5-30". Its size plus one is the current round number.
	 */
	ArrayList<String> WinnerTable = null;

	/**
	 * Seats numbered 1 to 4, with 4 the human. LastSetWinner starts each round and CurrentPlayer
	 * marks whose turn is running, so a restore can resume that turn.
	 */
	int CurrentPlayer, LastSetWinner;
	int LastWinner = 0;
	/**
	 * Game end threshold from "TargetGamePoint", 100 by default: once any seat's total reaches it,
	 * the lowest total wins.
	 */
	int targetPoint = 100;
	/**
	 * Pixel sizes derived from density-independent values in onCreate and again after a restart:
	 * card spacing, resting top offset, two paddings, and how far a selected card rises.
	 */
	int fMargin, tMargin, touchMargin, mPadding, nPadding;
	int thCardHeight, thCardWidth;
	/**
	 * Card face style from "SelectedCardsID"; 2 selects unprefixed drawables, any other value
	 * keeps the "def_" prefix.
	 */
	int SelectedCardsId = 1;
	/**
	 * Prefix put before a card string to form its drawable name, such as "def_" plus "hw".
	 */
	String CardChoice = "def_";
	int p1 = 0;
	int setIndex = 0;
	/**
	 * Size of the human's hand; loops over p4Cards and the card listeners use it. It drops by one
	 * for each extra card in a throw and is set back to five for each new round.
	 */
	public int DHUMBAL_NUM_CARDS = 5;

	/**
	 * Handlers and runnables of the delayed robot turns, kept so onStop can cancel a pending turn.
	 */
	Handler handler1 = null;
	Handler handler2 = null;
	Handler handler3 = null;
	Handler imageLoad = null;
	Runnable runnable1 = null;
	Runnable runnable2 = null;
	Runnable runnable3 = null;

	/**
	 * Seat names from preferences; GetPlayerName falls back to a compass name when one is blank.
	 */
	String p1Name = "";
	String p2Name = "";
	String p3Name = "";
	String p4Name = "";
	/**
	 * Drawable names of robot pictures, indexed by SelectedPhotoId; the picker dialog offers six
	 * choices in the same order.
	 */
	String[] playerImageString = {"player1", "player2", "player3", "player4", "player9", "player10"};

	/**
	 * True only during the human's turn; it gates card selection and throwing, and both of the
	 * human's throw paths and DeclareWin clear it.
	 */
	public static boolean canDrop = true;

	 /**
	  * Builds the screen in a fixed order: preferences first (card prefix, names, photo indexes),
	  * then view lookups and listeners, then the starting seat and the deal through init, and last
	  * a background thread for ads and the saved photo. The dealt cards are only revealed later,
	  * from onStart.
	  */
	 @Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				// requestWindowFeature has to run before setContentView; once content is set, the
				// framework rejects the feature request.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				setContentView(R.layout.activity_main);
				/*
				 * For selecting user photo id
				 */
				SelectedPhotoId = new int[3];
						
				loadSavedPreferences();
						// Style 2 uses card drawables named by the card string alone.
						if(SelectedCardsId==2)
							CardChoice="";
	DHUMBAL_NUM_CARDS=5; //number of cards at Begining
	// Tints the four turn spinners green; they stay hidden until RobotTurn shows the one for the
	// seat to move.
	int mColor = Color.parseColor("#66FF00");
	computerPB1=(ProgressBar)findViewById(R.id.progressBar1);
	computerPB2=(ProgressBar)findViewById(R.id.progressBar2);
	computerPB3=(ProgressBar)findViewById(R.id.progressBar3);
	playerPB=(ProgressBar)findViewById(R.id.progressBarPlayer);
	computerPB1.getIndeterminateDrawable().setColorFilter(mColor, android.graphics.PorterDuff.Mode.MULTIPLY);
	computerPB2.getIndeterminateDrawable().setColorFilter(mColor, android.graphics.PorterDuff.Mode.MULTIPLY);
	computerPB3.getIndeterminateDrawable().setColorFilter(mColor, android.graphics.PorterDuff.Mode.MULTIPLY);
	playerPB.getIndeterminateDrawable().setColorFilter(mColor, android.graphics.PorterDuff.Mode.MULTIPLY);
	computerPB1.setVisibility(View.INVISIBLE);
	computerPB2.setVisibility(View.INVISIBLE);
	computerPB3.setVisibility(View.INVISIBLE);
	playerPB.setVisibility(View.INVISIBLE);
			WinDeclare=(Button)findViewById(R.id.DeclareWin);
	WinnerTable=new ArrayList<String>();
			CardPoint=(TextView)findViewById(R.id.CardPoint);
			// Density-scaled sizes: at density 2.0 fMargin is 60, so card i sits 60*i pixels from
			// the left, tMargin is 36 and a selected card rises by touchMargin, 28 pixels.
			fMargin=(int)(30*getResources().getSystem().getDisplayMetrics().density); 
			tMargin=(int)(18*getResources().getSystem().getDisplayMetrics().density); 
			 nPadding=(int)(2*getResources().getSystem().getDisplayMetrics().density); 
			 mPadding=(int)(3*getResources().getSystem().getDisplayMetrics().density); 
			touchMargin=(int)(14*getResources().getSystem().getDisplayMetrics().density); 
			 thCardWidth=(int)(55*getResources().getSystem().getDisplayMetrics().density); 
			mCardsLayout= (FrameLayout) findViewById(R.id.drag_layer);
			// The beep marks a rejected throw; the shuffle clip plays before an animated deal when
			// sound is on.
			MediaPlayerBeep=MediaPlayer.create(this, R.raw.beeps);
			MediaPlayerShuffle=MediaPlayer.create(this, R.raw.shuffle);
		
			final ImageView p1Image=(ImageView)findViewById(R.id.opponentImg1); //Player One Image
			final ImageView p3Image=(ImageView)findViewById(R.id.opponentImg3);// Player 3 Image
			final ImageView p2Image=(ImageView)findViewById(R.id.opponentImg2);	//Player 2 Image
			
	/* Now register touch event on other players image to change their photos */
	
	playerImageId=new ImageView[3];
	// Robot pictures in west, north, east order, the same order SelectedPhotoId and the PhotoId
	// keys use.
	playerImageId[0]=p1Image;
	playerImageId[1]=p2Image;
	playerImageId[2]=p3Image;
	
	// Pressing a robot's picture opens a six-picture picker for that robot.
	for (int playerId = 0; playerId < playerImageId.length; playerId++) {
		
		final int finalPId = playerId;
		
		playerImageId[playerId].setOnTouchListener(new View.OnTouchListener() {
			
						@SuppressLint("ClickableViewAccessibility")
						@Override
						public boolean onTouch(View v, MotionEvent arg1) {
	
							if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
	
								// A new picker dialog is built on every press; the tick image
								// marks the choice currently stored for this robot.
								final Dialog dialog = new Dialog(MainActivity.this,
										android.R.style.Theme_Translucent_NoTitleBar);
								dialog.setContentView(R.layout.pick_robot_image);
	
								final ImageView[] playerImages = new ImageView[6];
	playerImages[0]= (ImageView) dialog.findViewById(R.id.imageViewSelect1);
	playerImages[1]= (ImageView) dialog.findViewById(R.id.imageViewSelect2);
	playerImages[2]= (ImageView) dialog.findViewById(R.id.imageViewSelect3);
	playerImages[3]= (ImageView) dialog.findViewById(R.id.imageViewSelect4);
	playerImages[4]= (ImageView) dialog.findViewById(R.id.imageViewSelect5);
	playerImages[5]= (ImageView) dialog.findViewById(R.id.imageViewSelect6);
	
								final
								int resID = getResources().getIdentifier("tickimg",
										"drawable", getPackageName());
								// SelectedPhotoId values run 0 to 5, matching the six picker
								// views, so this marks the current choice.
								playerImages[SelectedPhotoId[finalPId]].setImageResource(resID);
				
							for (int playerIndex = 0; playerIndex < playerImages.length; playerIndex++) {
	
								final int finalPhotoIndex = playerIndex;
	// Pressing another picture moves the tick and records the index; it is only saved when the
	// dialog closes.
	playerImages[playerIndex].setOnTouchListener(new View.OnTouchListener() {
	
									@Override
									public boolean onTouch(View view,
											MotionEvent event) {
	
										if (event.getAction() == MotionEvent.ACTION_DOWN) {
	
											if (finalPhotoIndex != SelectedPhotoId[finalPId]) {
	
												playerImages[finalPhotoIndex]
														.setImageResource(resID);
												// Resource 0 clears the old tick.
												playerImages[SelectedPhotoId[finalPId]]
														.setImageResource(0);
	
												SelectedPhotoId[finalPId] = finalPhotoIndex;
	
											}
								
										}
	
										// Returning false leaves the press unconsumed; the choice
										// is already recorded.
										return false;
									}
								});
	
							}
	
	// Close saves the choice and shows the matching robot picture.
	dialog.findViewById(R.id.buttonClose).setOnClickListener(
	
									new View.OnClickListener() {
										public void onClick(View v) {
	
											String pIdString = "PhotoId"
													+ finalPId;
											savePreferences(
													pIdString,
													SelectedPhotoId[finalPId]);
	
											// The picture is looked up by drawable name, so
											// playerImageString order has to match the picker
											// views.
											int rID = getResources()
													.getIdentifier(
															playerImageString[SelectedPhotoId[finalPId]],
															"drawable",
															getPackageName());
	
											playerImageId[finalPId]
													.setImageResource(rID);
	
											dialog.dismiss();
										}
									});
	
							// Cancelling with back saves and applies the choice exactly as Close
							// does, so a choice is kept either way.
							dialog.setOnCancelListener(
									new DialogInterface.OnCancelListener() {
										public void onCancel(DialogInterface dialogInterface) {
	
											String pIdString = "PhotoId"
													+ finalPId;
											savePreferences(
													pIdString,
													SelectedPhotoId[finalPId]);
	
											int rID = getResources()
													.getIdentifier(
															playerImageString[SelectedPhotoId[finalPId]],
															"drawable",
															getPackageName());
	
											playerImageId[finalPId]
													.setImageResource(rID);
	
	
											dialog.dismiss();
										}
									});
	
							dialog.show();
							// The window size is set after show so the dialog spans the screen
							// width.
							dialog.getWindow().setLayout(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// Consuming the press ends handling of this touch; other actions fall
							// through to return false.
							return true;
	
										}
						return false;
									}
								});
	}
	
	LinearLayout layout = (LinearLayout) findViewById(R.id.FullGameOn);
	final LinearLayout fLayout=layout;
	
	// Spinners and pictures are sized from measured sizes, which exist only after the first layout
	// pass.
	final ViewTreeObserver vto = layout.getViewTreeObserver();
	
	vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	
	@Override
	public void onGlobalLayout() {
	// The listener removes itself first, so the resizing runs once; the removal method has a
	// different name before API 16, hence the version check.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	fLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	} else {
	fLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
	// Every spinner takes the measured size of the human's spinner.
	int widthPB=playerPB.getMeasuredWidth();
	int heightPB=playerPB.getMeasuredHeight();
	
	// pImage is assigned further down in onCreate, before any layout pass, so it is set by the
	// time this runs.
	int widthPic=pImage.getMeasuredWidth();
	int heightPic=pImage.getMeasuredHeight();
	
	// Pictures shrink by 5 pixels each way and the human's by 9 more with an 8-pixel offset: a
	// measured 100 by 100 picture gives 95 by 95 for the robots and 86 by 86 for the human.
	widthPic=widthPic-5;
	heightPic=heightPic-5;
	
	FrameLayout.LayoutParams lPB = new FrameLayout.LayoutParams(widthPB,heightPB);
	FrameLayout.LayoutParams lPic = new FrameLayout.LayoutParams(widthPic,heightPic);
	computerPB1.setLayoutParams(lPB);
	// The north spinner alone gets a 10-pixel left margin.
	FrameLayout.LayoutParams lPB2 = new FrameLayout.LayoutParams(widthPB,heightPB); lPB2.leftMargin=10;
	computerPB2.setLayoutParams(lPB2);
	computerPB3.setLayoutParams(lPB);
	
	
	p1Image.setLayoutParams(lPic);
	p3Image.setLayoutParams(lPic);
	int newWidth=widthPic-9;
	int newHeight=heightPic-9;
	FrameLayout.LayoutParams pPic = new FrameLayout.LayoutParams(newWidth,newHeight); pPic.topMargin=8; pPic.leftMargin=8;
	pImage.setLayoutParams(pPic);
	pImage.invalidate();
	FrameLayout.LayoutParams pPB = new FrameLayout.LayoutParams(widthPB,heightPB);
	playerPB.setLayoutParams(pPB);
	}
	});
	
	// After a declared round, a press on the main layout opens the score table; otherwise the
	// touch is left to other views.
	layout.setOnTouchListener(new View.OnTouchListener() {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	if(event.getAction()==MotionEvent.ACTION_DOWN && canTap){
	ShowWinnerTableAfterTap();
	return true;
	}
	return false;
	}
	});
	
	TickerView=(TextView)findViewById(R.id.Ticker);
	// Each appended ticker line scrolls the ticker to its end, posted so it runs after the new
	// text is laid out.
	TickerView.addTextChangedListener(new TextWatcher() {
	
	@Override
	public void afterTextChanged(Editable arg0) {
	//This part is necessary to show the most recent players move as they are added to textview
	final ScrollView sv=(ScrollView)findViewById(R.id.ScrollTextView);
	sv.post(new Runnable(){
	public void run() {
	sv.fullScroll(ScrollView.FOCUS_DOWN);              
	}
	});
	
	}
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
	int arg3) {
	}
	});
	// setIndex is reset here and at each new round.
	setIndex=0;
	
	// On a first game the human starts, which the first-run tutorial checks through LastSetWinner;
	// otherwise a random seat starts.
	if(mFirstRun)
	LastSetWinner=4;
	else{
	
	// nextInt(4) gives 0 to 3, so the starting seat is 1 to 4.
	LastSetWinner=new Random().nextInt(4)+1; //number between 1-4
	}
	
	CurrentPlayer=LastSetWinner;
	// Deals new hands into the arrays; CardDistribution reveals them later from onStart.
	init(FirstRun);
	
	
	StatusTicker=new ArrayList<String>();
	// Pick rule: when on, every seat starts barred from taking thrown cards.
	if(pickCardRule)
	PlayerLimit=new boolean[]{true,true,true,true};
	else PlayerLimit=new boolean[]{false,false,false,false};
	
	pImage=(ImageView)findViewById(R.id.playerImage); //setting player image View
	topCard=(ImageView)findViewById(R.id.topCard);
	
	// Volume keys control the music stream the sound effects play on.
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
	// Pressing the deck completes the human's throw: the selection is checked, the drawn card
	// replaces the first selected card, the other selected cards leave the hand, and West takes
	// the next turn.
	topCard.setOnTouchListener(new View.OnTouchListener(){
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	// Only a press during the human's turn acts; anything else falls through to return false.
	if(event.getAction()==MotionEvent.ACTION_DOWN && canDrop)
	{
	// An invalid or empty selection is dropped: each selected view goes back to its resting place,
	// both lists are reset and the beep plays. With nothing selected checkValidCards sees size 0
	// and returns false, so this branch runs.
	if(!checkValidCards(thrownCard))
	{
	
	for(int xx=0;xx<thrownCardImageViews.size();xx++)
	{
	ImageView ImgView = thrownCardImageViews.get(xx); //get imageview
	FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) ImgView.getLayoutParams(); //get its layout params
	lp.topMargin=tMargin;
	ImgView.setPadding(mPadding, mPadding, mPadding, mPadding);
	ImgView.setBackgroundResource(0);
	ImgView.setLayoutParams(lp);
	ImgView.invalidate();
	}
	
	thrownCard=new ArrayList<String>();
	thrownCardImageViews=new ArrayList<ImageView>();
	if(volumeTab)
	MediaPlayerBeep.start();
	return true;
	}
	// The first throw of a round has no earlier throw to discard.
	if(LastThrownCard==null)
	{
	//This is first time so we dont have to add to ThrownExtraCards
	LastThrownCard=new ArrayList<String>();
	
	
	LastThrownCard=thrownCard;
	
	}
	else{
	
	// Nobody picked from the previous throw, so all of it joins the discards.
	for(String x1: LastThrownCard)
	{
	ThrownExtraCards.add(x1);
	}
	}
	Resources res=getResources();
	// Throwing two or more cards lifts the pick rule for the human.
	int mCount=thrownCard.size();
	if(PlayerLimit[3]&&mCount>1)
	PlayerLimit[3]=false;
	
	// The Show button goes away once the human throws.
	if(WinDeclare.getVisibility()==View.VISIBLE)
	WinDeclare.setVisibility(View.INVISIBLE);
	String ThrownCardSuits="";
	// The old throw views are replaced by one view per thrown card, each fMargin further right.
	tCardsLayout.removeAllViews();
	thrownCardsImgs=new ImageView[mCount];
	for(int ix=0;ix<mCount;ix++)
	{
	
	FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	lp2.gravity = Gravity.TOP; // mark it as top
	thrownCardsImgs[ix]=new ImageView(MainActivity.this);
	
	 lp2.setMargins( fMargin * ix, 0, 0, 0 );
	// A drawable name is the style prefix plus the card string, as for every card face.
	int resID = res.getIdentifier(CardChoice+thrownCard.get(ix), "drawable", getPackageName());
	thrownCardsImgs[ix].setImageResource(resID);
	// ChangeCharToSuits returns an HTML fragment, so the ticker line is built as HTML.
	ThrownCardSuits=ThrownCardSuits+ChangeCharToSuits(thrownCard.get(ix))+" ";
	tCardsLayout.addView(thrownCardsImgs[ix], ix, lp2);
	thrownCardsImgs[ix].requestLayout();
	}
	// An empty deck is refilled from the discards, which already hold the previous throw added
	// just above.
	if(DeckCards.size()==0)
	ShuffleCards();
	String dCard=DeckCards.get(0).toString();
	int resID = res.getIdentifier(CardChoice+dCard, "drawable", getPackageName());
	
	// The first selected card's view is reused to show the drawn card.
	ImageView cView=thrownCardImageViews.get(0);
	cView.setImageResource(resID);
	
	DeckCards.remove(dCard);
	ArrayList<String> pCardsString=new ArrayList<String>();
	Collections.addAll(pCardsString, Player4Card);
	String cString=thrownCard.get(0);
	// The drawn card takes the first thrown card's place in the hand.
	for(int ij=0;ij<pCardsString.size();ij++)
	{
	String s=pCardsString.get(ij);
	if(s.compareTo(cString)==0)
	pCardsString.set(ij, dCard); //replacing thrown card with card from deck
	}
	
	int cardsSize=thrownCardImageViews.size();
	// Each further thrown card leaves the layout and the hand, so throwing a pair from five cards
	// leaves four.
	for(int xx=1;xx<cardsSize;xx++)
	{
	
	mCardsLayout.removeView(thrownCardImageViews.get(xx));
	pCardsString.remove(thrownCard.get(xx));
	DHUMBAL_NUM_CARDS--;
	}
	// The new array's length equals the list size, so toArray fills it.
	Player4Card=new String[DHUMBAL_NUM_CARDS];
	Player4Card=pCardsString.toArray(Player4Card);
	// The remaining views are re-added with margins from their new child index, so the gap closes:
	// after the second of five leaves, the rest sit at 0, fMargin, 2*fMargin and 3*fMargin.
	int viewCount=mCardsLayout.getChildCount();
	ArrayList<View> cImgView = new ArrayList<View>();
	for (int i = 0; i < viewCount;i++) {
	cImgView.add(mCardsLayout.getChildAt(i));
	}
	//Remove all views and add them back so the new layout params take effect.
	mCardsLayout.removeAllViews();
	for(int xx=0;xx<viewCount;xx++)
	{
	ImageView ImgView = (ImageView)cImgView.get(xx); //get imageview
	
	//Here we are iterating in each cards
	FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) ImgView.getLayoutParams(); //get its layout params
	lp.setMargins(fMargin * xx, tMargin,0,0);
	ImgView.setBackgroundResource(0);
	ImgView.setPadding(mPadding, mPadding, mPadding, mPadding);
	ImgView.setAdjustViewBounds(true);
	
	mCardsLayout.addView(ImgView,xx, lp);
	ImgView.requestLayout();
	}
	
	// This throw becomes the pile West may pick from.
	LastThrownCard=new ArrayList<String>();
	LastThrownCard=thrownCard;
	
	// Fresh lists, so the next human turn starts with no selection.
	thrownCard=new ArrayList<String>();
	
	
	thrownCardImageViews=new ArrayList<ImageView>();
	
	// The shown value is the sum of point values, with an ace counting one.
	CardPoint.setText("Value: "+CalculateCardPoints(Player4Card));
	
	TickerView.append(Html.fromHtml(GetPlayerName(3)+" throws "+ThrownCardSuits+" and picks from Deck<br\\>"));
	
	// Input stays blocked until RobotTurn(4) hands the turn back.
	canDrop=false;
	playerPB.setVisibility(View.INVISIBLE);
	RobotTurn(1);
	return true;
	}
	
	
	
	return false;
	}
	});
	imageLoad=null;
	// Tapping the human's picture offers a gallery or camera photo; nothing opens while cards are
	// being dealt.
	pImage.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
	
	if(cardDistribution)return;
	final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
	dialog.setContentView(R.layout.pickimage);
	dialog.findViewById(R.id.fromGallery).setOnClickListener(new View.OnClickListener() {
	
	public void onClick(View v) {
	dialog.dismiss();
	// Request code 0 marks a gallery result in onActivityResult.
	Intent pickPhoto = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	startActivityForResult(pickPhoto , 0);
	
	
	
	}
	});
	dialog.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {dialog.dismiss();}
	});
	dialog.findViewById(R.id.fromCamera).setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
	dialog.dismiss();
	// Request code 1 marks a camera result; the camera is launched only when some app can handle
	// the intent.
	Intent takePicture = new Intent("android.media.action.IMAGE_CAPTURE");
	if (takePicture.resolveActivity(getPackageManager()) != null) {
	
	startActivityForResult(takePicture, 1);
	
	}
	}
	});
	dialog.show();dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	});
	
	// Start with no selection.
	thrownCard=new ArrayList<String>();
	thrownCardImageViews=new ArrayList<ImageView>();
	// The Show button declares for seat 4, the human.
	WinDeclare.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
	DeclareWin(4); //Hardcoded values
	}
	});
	// This detector tells taps apart from presses and drags; SetTouchListnerOnImageViewArray
	// builds a new one when it runs.
	gestureDetector = new GestureDetector(this, new SingleTapConfirm());
	SetTouchListnerOnImageViewArray();
	
	//Launch show table dialog
	findViewById(R.id.ShowTable).setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
	DisplayTable();
	}
	});
	// Ads and the saved player photo load off the main thread; adding views and loading ads are
	// posted back with runOnUiThread.
	adThread=new Thread(){ public void run(){
	loadAd();
	loadPlayerImage();}};
	adThread.start();
	}

	/**
	 * Lets the human take one card from the previous throw instead of the deck. Each pile view
	 * gets a listener that checks the selection like a deck press, then swaps the pressed pile
	 * card into the first selected card's place and passes the turn to West. It is attached after
	 * East throws and after a redraw.
	 */
	@SuppressWarnings("deprecation")
	private void SetThrownCardTouchListener() {
		// Index tcIndex maps to LastThrownCard entry tcIndex, since the pile views were built from
		// that list in order.
		for (int tcIndex = 0; tcIndex < thrownCardsImgs.length; tcIndex++) {
			ImageView tCard = thrownCardsImgs[tcIndex];

			//Workaround to send index to function from nested imutable class function
			final int finalCardIndex = tcIndex;

			tCard.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// An invalid or empty selection is dropped with a beep, as for a deck
						// press.
						if (!checkValidCards(thrownCard)) {
							for (int xx = 0; xx < thrownCardImageViews.size(); xx++) {
								ImageView ImgView = thrownCardImageViews.get(xx);

								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ImgView.getLayoutParams();
								lp.topMargin = tMargin;

								ImgView.setPadding(mPadding, mPadding, mPadding, mPadding);
								ImgView.setBackgroundResource(0);
								ImgView.setLayoutParams(lp);
								ImgView.invalidate();
							}

							thrownCard = new ArrayList<String>();
							thrownCardImageViews = new ArrayList<ImageView>();
							if (volumeTab)
								MediaPlayerBeep.start();
							return true;
						}

						int mCount = thrownCard.size();

						// Throwing two or more cards lifts the human's pick rule before it is
						// checked below.
						if (mCount >= 2)
							PlayerLimit[3] = false;

						// While the pick rule still applies, a press only beeps and the human has
						// to draw from the deck.
						if (!PlayerLimit[3]) {
							if (WinDeclare.getVisibility() == View.VISIBLE)
								WinDeclare.setVisibility(View.INVISIBLE);

							Resources res = getResources();
							String ThrownCardSuits = "";

							// The pile views are replaced by views of the human's throw; these new
							// views get no listener here.
							tCardsLayout.removeAllViews();

							thrownCardsImgs = new ImageView[mCount];
							int resID;
							for (int ix = 0; ix < mCount; ix++) {
								FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								thrownCardsImgs[ix] = new ImageView(MainActivity.this);
								lp.setMargins(fMargin * ix, 0, 0, 0);
								lp.gravity = Gravity.TOP;

								resID = res.getIdentifier(CardChoice + thrownCard.get(ix), "drawable", getPackageName());
								thrownCardsImgs[ix].setImageResource(resID);
								ThrownCardSuits += ChangeCharToSuits(thrownCard.get(ix)) + " ";
								tCardsLayout.addView(thrownCardsImgs[ix], ix, lp);
								thrownCardsImgs[ix].requestLayout();
							}

							// The pressed card is taken from the previous throw; the lower-case
							// name forms its drawable.
							String dCard = LastThrownCard.get(finalCardIndex).toString();
							resID = res.getIdentifier(CardChoice + dCard.toLowerCase(), "drawable", getPackageName());
							// The first selected card's view is reused to show the picked card.
							ImageView cView = thrownCardImageViews.get(0);// Picking the first card
							cView.setImageResource(resID);

							ArrayList<String> pCardsString = new ArrayList<String>();
							Collections.addAll(pCardsString, Player4Card);

							String cString = thrownCard.get(0);
							// The picked card leaves the pile and the rest of the previous throw
							// goes to the discards.
							LastThrownCard.remove(dCard);
							for (String s : LastThrownCard) {
								ThrownExtraCards.add(s);
							}

							// The picked card takes the first thrown card's place in the hand.
							for (int ij = 0; ij < pCardsString.size(); ij++) {
								String s = pCardsString.get(ij);
								if (s.compareTo(cString) == 0) {
									pCardsString.set(ij, dCard);
								}
							}

							// Removing views pickup through swapping
							int cardsSize = thrownCard.size();
							// Each further thrown card leaves the layout and the hand, so the hand
							// shrinks by the throw size less one.
							for (int xx = 1; xx < cardsSize; xx++) {
								mCardsLayout.removeView(thrownCardImageViews.get(xx)); // Removing views throw card
								pCardsString.remove(thrownCard.get(xx));// Removing View array
								DHUMBAL_NUM_CARDS--;
							}

							// After the removals the array length equals the list size, so toArray
							// fills it.
							Player4Card = new String[DHUMBAL_NUM_CARDS];
							Player4Card = pCardsString.toArray(Player4Card);

							// The remaining views are re-added with margins from their new index
							// so the hand closes up.
							int viewCount = mCardsLayout.getChildCount();
							ArrayList<View> cImgView = new ArrayList<View>();
							for (int i = 0; i < viewCount; i++) {
								View v2 = mCardsLayout.getChildAt(i);
								cImgView.add(v2);
							}

							mCardsLayout.removeAllViews();

							for (int xx = 0; xx < viewCount; xx++) {
								ImageView ImgView = (ImageView) cImgView.get(xx);

								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ImgView.getLayoutParams();
								lp.leftMargin = fMargin * xx;
								lp.topMargin = tMargin;

								ImgView.setPadding(mPadding, mPadding, mPadding, mPadding);
								ImgView.setBackgroundResource(0);
								ImgView.invalidate();
								ImgView.setAdjustViewBounds(true);
								mCardsLayout.addView(ImgView, xx, lp);
								ImgView.requestLayout();
							}

							// The human's throw becomes the pile West may pick from.
							LastThrownCard = new ArrayList<String>();
							LastThrownCard = thrownCard;

							thrownCard = new ArrayList<String>();
							thrownCardImageViews = new ArrayList<ImageView>();

							CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
							TickerView.append(Html.fromHtml(GetPlayerName(3) + " throws " + ThrownCardSuits + " and picks " + ChangeCharToSuits(dCard) + "<br\\>"));

							canDrop = false;       // Blocking cards from being dropped around
							playerPB.setVisibility(View.INVISIBLE);
							// West plays next.
							RobotTurn(1);
						} else {
							// Beep while picking from the pile is barred.
							if (volumeTab)
								MediaPlayerBeep.start();
						}
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Gives each of the human's card views one listener covering three cases: a single remaining
	 * card, a tap that toggles selection, and a press or drag that lifts the card and swaps it
	 * with a neighbour. Dragging keeps the parent's child order, the on-screen order and
	 * Player4Card in step, which the tap path depends on.
	 */
	@SuppressWarnings("ALL")
	private void SetTouchListnerOnImageViewArray() {
		gestureDetector = new GestureDetector(this, new SingleTapConfirm());

		// Only the first DHUMBAL_NUM_CARDS views get listeners, so it has to equal the hand size
		// before this runs.
		for (int cardIndex = 0; cardIndex < DHUMBAL_NUM_CARDS; cardIndex++) {
			ImageView card = p4Cards[cardIndex];

			//Workaround to send index to function from nested imutable class function
			final int finalCardIndex = cardIndex;

			card.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View view, MotionEvent motionEvent) {

					// With one card left there is nothing to reorder, so the detector is skipped
					// and the card's selection toggles directly, at its resting height.
					if (Player4Card.length == 1) {
						if (canDrop) {
							FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

							int currentCard = 0;

							currentMovableCard = (ImageView) view; // Becomes Ready to be removed from container
							String cCard = Player4Card[currentCard];
							// A second toggle deselects: the card leaves both lists and loses its
							// highlight.
							if (thrownCard.contains(cCard)) {
								lParams.topMargin = tMargin;

								thrownCard.remove(cCard);
								thrownCardImageViews.remove(currentMovableCard);
								view.setPadding(mPadding, mPadding, mPadding, mPadding);
								view.setBackgroundResource(0);
								view.setLayoutParams(lParams);
								view.invalidate();
							} else {
								lParams.topMargin = tMargin;

								thrownCard.add(cCard);
								thrownCardImageViews.add(currentMovableCard);

								// The cardpad drawable frames a selected card, and the smaller
								// padding leaves room for it.
								int resID = getResources().getIdentifier("cardpad", "drawable", getPackageName());
								view.setBackgroundResource(resID);
								view.setPadding(nPadding, nPadding, nPadding, nPadding);
								view.setLayoutParams(lParams);
								view.invalidate();
							}
						}
						return false;
					}

					// The detector reports only a tap's ACTION_UP as handled (SingleTapConfirm). While
					// canDrop is true, a tap toggles selection here; presses and drags go below.
					if (gestureDetector.onTouchEvent(motionEvent) && canDrop) {
						// A tap selects or deselects the card under the finger.
						FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

						// The card's index comes from its position among the parent's children,
						// not finalCardIndex, because dragging reorders the children together with
						// Player4Card.
						int currentCard = finalCardIndex;
						ViewGroup owner = (ViewGroup) view.getParent();
						View v1[] = new View[DHUMBAL_NUM_CARDS];

						for (int i = 0; i < DHUMBAL_NUM_CARDS; i++) {
							v1[i] = owner.getChildAt(i);
							if (v1[i] == view) {
								currentCard = i;
							}
						}
						currentMovableCard = (ImageView) view; // Becomes Ready to be removed from container
						String cCard = Player4Card[currentCard];

						// Deselecting drops the card back to tMargin and removes it from both
						// lists.
						if (thrownCard.contains(cCard)) {
							lParams.topMargin = tMargin;

							thrownCard.remove(cCard);
							thrownCardImageViews.remove(currentMovableCard);

							view.setBackgroundResource(0);
							view.setPadding(mPadding, mPadding, mPadding, mPadding);
							view.setLayoutParams(lParams);
							view.invalidate();
						} else {
							// A selected card rises by touchMargin: at density 2.0, tMargin 36 and
							// touchMargin 28 give a top margin of 8.
							lParams.topMargin = tMargin - touchMargin;
							thrownCard.add(cCard);
							thrownCardImageViews.add(currentMovableCard);

							int resID = getResources().getIdentifier("cardpad", "drawable", getPackageName());
							view.setBackgroundResource(resID);
							view.setPadding(nPadding, nPadding, nPadding, nPadding);
							view.setLayoutParams(lParams);
							view.invalidate();
						}
						return true;
					}
					// Presses and drags end up here, with the index again found from the child
					// order.
					final ViewGroup owner = (ViewGroup) view.getParent();
					final FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

					int currentCard = finalCardIndex;
					int X = (int) motionEvent.getRawX();
					View v1[] = new View[DHUMBAL_NUM_CARDS];

					// Retrieve clicked view index
					for (int i = 0; i < DHUMBAL_NUM_CARDS; i++) {
						v1[i] = owner.getChildAt(i);
						if (v1[i] == view) {
							currentCard = i;
						}
					}

					// ACTION_MASK drops the pointer index so only the action type is compared.
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

						// When screen is pressed down
						case MotionEvent.ACTION_DOWN:
							// A press lifts the card and returns true, so the listener keeps
							// receiving the move and release events.
							lParams.topMargin = tMargin - touchMargin;
							view.setLayoutParams(lParams);
							view.setPadding(mPadding, mPadding, mPadding, mPadding);
							currentMovableCard = (ImageView) view;
							return true;
						// When press is released
						case MotionEvent.ACTION_UP:
							// Release lowers the card; the break leads to return false.
							lParams.topMargin = tMargin;
							view.setLayoutParams(lParams);
							currentMovableCard = null;
							break;
						case MotionEvent.ACTION_MOVE:
							int[] rootLocation = new int[2];
							owner.getLocationOnScreen(rootLocation);

							// The raw finger X is turned into a position inside the hand's layout.
							X = (int) motionEvent.getRawX() - rootLocation[0];
							FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

							// Condition to swap cards backwards
							if (X > v1[0].getLeft() && X < view.getLeft() &&
									currentCard > 0 && currentCard <= DHUMBAL_NUM_CARDS - 1) {
								// If the current X position is less than first childs left margin
								int xPos = view.getLeft();

								// Backward swap applies when the finger lies left of this card but
								// right of the first card's left edge.
								View viewLeft = owner.getChildAt(currentCard - 1);
								// offset is the visible strip of the left neighbour plus one
								// pixel; with fMargin 60 the finger must be within 61 pixels of
								// the neighbour's left edge.
								int offset = (view.getLeft() - viewLeft.getLeft()) + 1;

								// Introducing sensitivity
								if (X >= viewLeft.getLeft() && X < (viewLeft.getLeft() + offset)) {

									// The dragged card takes the neighbour's left margin and the
									// neighbour takes the dragged card's old one.
									layoutParams.leftMargin = viewLeft.getLeft();
									view.setLayoutParams(layoutParams);
									view.requestLayout();

									// To below cickable card
									owner.removeView(viewLeft);
									// Removing and re-adding the neighbour moves it to the end of
									// the children, behind the dragged card, matching the swapped
									// positions.
									FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) viewLeft.getLayoutParams();
									leftParams.leftMargin = xPos;
									owner.addView(viewLeft);
									viewLeft.setLayoutParams(leftParams);
									viewLeft.requestLayout();

									//Swapping the elements of arrays to keep it same thing
									String temp = Player4Card[currentCard];
									// The hand array is swapped the same way, so index i still
									// names the card drawn at child i.
									Player4Card[currentCard] = Player4Card[currentCard - 1];
									Player4Card[currentCard - 1] = temp;
									// Remove all clickable cards after current clickable card and add them again
									for (int i = currentCard + 1; i < DHUMBAL_NUM_CARDS; i++) {
										// Cards to the right are re-added in order so each
										// overlaps its left neighbour again; dragging the fourth
										// of five cards left gives child order 0, 1, 3, 2, 4.
										owner.removeView(v1[i]);
										owner.addView(v1[i]);
										v1[i].bringToFront();
									}
								}
							}
							// Condition to swap cards forward
							else if (X > view.getLeft() && X < (v1
									[DHUMBAL_NUM_CARDS - 1]).getRight() &&
									currentCard >= 0 && currentCard < DHUMBAL_NUM_CARDS - 1) {
								// Next right card location
								View viewRight = owner.getChildAt(currentCard + 1);
								// Forward swap: the finger has to lie within the right neighbour's
								// visible strip, between its left edge and offset pixels past it.
								int xPos = viewRight.getLeft();
								int offset = (viewRight.getLeft() - view.getLeft()) + 1;

								if (X > viewRight.getLeft() && X < (viewRight.getLeft() +
										offset)) {
									// The neighbour is re-added first and the dragged card is then
									// brought to front, which leaves the neighbour with the lower
									// child index.
									owner.removeView(viewRight);
									FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) viewRight.getLayoutParams();
									leftParams.leftMargin = view.getLeft();
									owner.addView(viewRight);
									viewRight.setLayoutParams(leftParams);
									viewRight.requestLayout();
									layoutParams.leftMargin = xPos;
									view.setLayoutParams(layoutParams);
									// bringToFront moves the dragged card to the end of the
									// children, just after the neighbour.
									view.bringToFront();
									view.requestLayout();
									//Swapping the elements of arrays to keep it same thing
									String temp = Player4Card[currentCard];
									// The strings are swapped to match the new child order.
									Player4Card[currentCard] = Player4Card[currentCard + 1];
									Player4Card[currentCard + 1] = temp;

									// Remove all clickabe cards from after current clickable view and add them again
									for (int i = currentCard + 2; i < DHUMBAL_NUM_CARDS; i++) {
										// Cards past the neighbour are re-added after both so the
										// overlap stays left to right.
										owner.removeView(v1[i]);
										owner.addView(v1[i]);
										v1[i].bringToFront();
									}
								}
							}
							break;
					}
					// Moves and releases are not consumed.
					return false;
				}
			});
		}
	}
	
	/**
	 * Accepts a throw of one card, two to four cards of equal value, or three to five cards of one
	 * suit in consecutive values; an empty list or six or more cards are rejected. Within one
	 * suit, sorting the strings sorts by value, because '2' to '9' come before the letters v to z
	 * used for 10 up to the ace.
	 */
	private boolean checkValidCards(ArrayList<String> tCards) {
		
		if (tCards.size() == 1)
			return true;
		
		// Two cards must share their value character.
		if (tCards.size() == 2) {
			char tCard1 = tCards.get(0).charAt(1);
			char tCard2 = tCards.get(1).charAt(1);
			if (tCard1 == tCard2)
				return true;
		}
		
		// Three cards pass as a same-suit run, or as three of one value whatever their suits.
		if (tCards.size() == 3) {
			char cCard1 = tCards.get(0).charAt(0);
			char cCard2 = tCards.get(1).charAt(0);
			char cCard3 = tCards.get(2).charAt(0);
			if (cCard1 == cCard2 && cCard2 == cCard3) {
				// Color Straight
				String[] tArr = new String[3];
				// All one suit, so sorting orders by value: c5, c3, c4 sorts to c3, c4, c5, giving
				// 3, 4, 5.
				tArr = tCards.toArray(tArr);
				Arrays.sort(tArr);
				int c1 = getIntegerValue(tArr[0].charAt(1));
				int c2 = getIntegerValue(tArr[1].charAt(1));
				int c3 = getIntegerValue(tArr[2].charAt(1));
				// An ace sorts last with value 14, so A-2-3 appears as 2, 3, 14 and is allowed as
				// a special case.
				if (c1 == 2 && c2 == 3 && c3 == 14)
					return true;
				if ((c2 - c1) == 1
						&& (c3 - c2) == 1)
					return true;
			}
			
			// Otherwise three cards of equal value also pass.
			char tCard1 = tCards.get(0).charAt(1);
			char tCard2 = tCards.get(1).charAt(1);
			char tCard3 = tCards.get(2).charAt(1);
			if (tCard1 == tCard2 && tCard2 == tCard3)
				return true;
		}
		
		// Four cards follow the same rules, with A-2-3-4 as the wrapping run.
		if (tCards.size() == 4) {
			char cCard1 = tCards.get(0).charAt(0);
			char cCard2 = tCards.get(1).charAt(0);
			char cCard3 = tCards.get(2).charAt(0);
			char cCard4 = tCards.get(3).charAt(0);
			if (cCard1 == cCard2 && cCard2 == cCard3 && cCard3 == cCard4) {
				// Color Straight
				String[] tArr = new String[4];
				tArr = tCards.toArray(tArr);
				Arrays.sort(tArr);
				int c1 = getIntegerValue(tArr[0].charAt(1));
				int c2 = getIntegerValue(tArr[1].charAt(1));
				int c3 = getIntegerValue(tArr[2].charAt(1));
				int c4 = getIntegerValue(tArr[3].charAt(1));
				if (c1 == 2 && c2 == 3 && c3 == 4 && c4 == 14)
					return true;
				if ((c2 - c1) == 1
						&& (c3 - c2) == 1
						&& (c4 - c3) == 1)
					return true;
			}
			
			char tCard1 = tCards.get(0).charAt(1);
			char tCard2 = tCards.get(1).charAt(1);
			char tCard3 = tCards.get(2).charAt(1);
			char tCard4 = tCards.get(3).charAt(1);
			if (tCard1 == tCard2 && tCard2 == tCard3 && tCard3 == tCard4)
				return true;
		}
		
		// Five cards can only be a run; A-2-3-4-5 wraps the same way.
		if (tCards.size() == 5) {
			char cCard1 = tCards.get(0).charAt(0);
			char cCard2 = tCards.get(1).charAt(0);
			char cCard3 = tCards.get(2).charAt(0);
			char cCard4 = tCards.get(3).charAt(0);
			char cCard5 = tCards.get(4).charAt(0);
			if (cCard1 == cCard2 && cCard2 == cCard3 && cCard3 == cCard4 && cCard4 == cCard5) {
				// Color Straight
				String[] tArr = new String[5];
				tArr = tCards.toArray(tArr);
				Arrays.sort(tArr);
				int c1 = getIntegerValue(tArr[0].charAt(1));
				int c2 = getIntegerValue(tArr[1].charAt(1));
				int c3 = getIntegerValue(tArr[2].charAt(1));
				int c4 = getIntegerValue(tArr[3].charAt(1));
				int c5 = getIntegerValue(tArr[4].charAt(1));
				if (c1 == 2 && c2 == 3 && c3 == 4 && c4 == 5 && c5 == 14)
					return true;
				if ((c2 - c1) == 1
						&& (c3 - c2) == 1
						&& (c4 - c3) == 1
						&& (c5 - c4) == 1)
					return true;
			}
		}
		
		// Anything that reaches here is rejected, and each caller beeps.
		return false;
	}
	
	/**
	 * Takes the photo chosen from the gallery (request 0) or the camera bitmap (request 1); either
	 * ends up as photo.png in app storage, which loadPlayerImage reads on start.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
	    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	    
	    switch(requestCode) { 
	    	case 0: //From Gallery
		        if(resultCode == RESULT_OK){  
		            // The gallery result is a content URI; createDirectoryAndSaveFile resolves,
		            // scales and saves it.
		            Uri selectedImage = imageReturnedIntent.getData();
		            createDirectoryAndSaveFile(selectedImage, requestCode);
		        }
		    break; 
		    case 1: //From Camera
		    	if(resultCode == RESULT_OK){ 
		    		// The camera hands back a bitmap in the "data" extra.
		    		Bitmap bPhoto = (Bitmap)imageReturnedIntent.getExtras().get("data");
		    		
		    		// Any earlier photo file is removed before the new one is written.
		    		File photoFile = new File(getApplicationContext().getFilesDir(), "photo.png");
		    		if(photoFile.exists()) {
		    			photoFile.delete();
		    		}
		    		
		    		try {
		    			FileOutputStream out = new FileOutputStream(photoFile);
		    			// PNG is lossless, so the quality argument of 100 does not change the
		    			// output.
		    			bPhoto.compress(Bitmap.CompressFormat.PNG, 100, out);
		                out.flush();
		                out.close();
			            // Only the displayed picture is cropped to a circle; the stored file keeps
			            // the full bitmap.
			            pImage.setImageBitmap(getRoundedShape(bPhoto));
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}
		        }
        	break;
	    }
	}
	
	/**
	 * Reveals the dealt hands and then starts the round with RobotTurn(LastSetWinner). Without
	 * animation this happens at once; otherwise an overlay of card backs flies one card at a time
	 * to each seat, and the reveal runs when the fifth south card lands.
	 */
	private void CardDistribution() {
		// No selection or throw is possible while dealing.
		canDrop = false;
		// Distribute Cards
		if (!showAnimation) {
			cardDistribution = false;
			
			// Show Card points based on cards
			CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
			
			// Add it to TickerView
			int RoundNo = WinnerTable.size() + 1;
			// The round number is one more than the rounds already scored.
			TickerView.append("Round " + RoundNo + "\n------" + "\n");
	    	
			// Display cards
	    	CardPoint.setVisibility(View.VISIBLE);
			// The human's cards get their faces and all four seats' card views become visible.
			for (int ia = 0; ia < DHUMBAL_NUM_CARDS; ia++) {
				int resID = getResources().getIdentifier(CardChoice+Player4Card[ia].toLowerCase(), "drawable", getPackageName());
				p4Cards[ia].setImageResource(resID); 
				p4Cards[ia].setVisibility(View.VISIBLE);
				p2Cards[ia].setVisibility(View.VISIBLE);
				p3Cards[ia].setVisibility(View.VISIBLE);
				p1Cards[ia].setVisibility(View.VISIBLE);
			}
			
			findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
			RobotTurn(LastSetWinner);
		} else {
		// Marks dealing in progress so back presses and photo changes wait.
		cardDistribution = true;
		// Full-screen transparent overlay for the flying card backs, removed once the deal
		// finishes.
		FrameLayout animLayout = new FrameLayout(this);
    	animLayout.setLayoutParams(new ViewGroup.LayoutParams(
        		 ViewGroup.LayoutParams.MATCH_PARENT,  
        		 ViewGroup.LayoutParams.MATCH_PARENT)); 
    	animLayout.setBackgroundColor(Color.TRANSPARENT);
    	
    	ImageView img1 = new ImageView(this);
    	ImageView img2 = new ImageView(this);
    	ImageView img3 = new ImageView(this);
    	ImageView img4 = new ImageView(this);
    	ImageView img5 = new ImageView(this);
    	ImageView img6 = new ImageView(this);
    	ImageView img7 = new ImageView(this);
    	ImageView img8 = new ImageView(this);
    	ImageView img9 = new ImageView(this);
    	ImageView img10 = new ImageView(this);
    	ImageView img11 = new ImageView(this);
    	ImageView img12 = new ImageView(this);
    	ImageView img13 = new ImageView(this);
    	ImageView img14 = new ImageView(this);
    	ImageView img15 = new ImageView(this);
    	ImageView img16 = new ImageView(this);
    	ImageView img17 = new ImageView(this);
    	ImageView img18 = new ImageView(this);
    	ImageView img19 = new ImageView(this);
    	ImageView img20 = new ImageView(this);
    	ImageView img21 = new ImageView(this);
    	ImageView img22 = new ImageView(this);
    	ImageView img23 = new ImageView(this);
    	ImageView img24 = new ImageView(this);
    	ImageView img25 = new ImageView(this);
    	ImageView img26 = new ImageView(this);
    	ImageView img27 = new ImageView(this);
    	ImageView img28 = new ImageView(this);
    	ImageView img29 = new ImageView(this);
    	ImageView img30 = new ImageView(this);
    	ImageView img31 = new ImageView(this);
    	ImageView img32 = new ImageView(this);
    	ImageView img33 = new ImageView(this);
    	ImageView img34 = new ImageView(this);
    	ImageView img35 = new ImageView(this);
    	ImageView img36 = new ImageView(this);
    	
    	// Nine views per seat are made; only indexes 0 to 4 are used for the five dealt cards.
    	final ImageView[] imgPlayer1 = {img1, img2, img3, img4, img5, img6, img7, img8, img9}; 
    	final ImageView[] imgPlayer2 = {img10, img11, img12, img13, img14, img15, img16, img17, img18}; 
    	final ImageView[] imgPlayer3 = {img19, img20, img21, img22, img23, img24, img25, img26, img27}; 
    	final ImageView[] imgPlayer4 = {img28, img29, img30, img31, img32, img33, img34, img35, img36};
    	
    	Resources res = getResources();
		int resID = res.getIdentifier("bluecardback", "drawable", getPackageName());
    	// lmargin is 4, so card ix is shifted by 4 - ix pixels, stacking the five backs with a
    	// one-pixel step.
    	int imgCount = 4;
    	int lmargin = 16/4;
    	// Cards are added from index 4 down, so card 0 ends on top of each stack.
    	for (int ix = imgCount; ix >= 0; ix--) {
    		imgPlayer1[ix].setImageResource(resID);
    		imgPlayer2[ix].setImageResource(resID);
    		imgPlayer3[ix].setImageResource(resID);
    		imgPlayer4[ix].setImageResource(resID);
    		
        	imgPlayer1[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	imgPlayer2[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	imgPlayer3[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	imgPlayer4[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	
        	animLayout.addView(imgPlayer1[ix]);
        	animLayout.addView(imgPlayer2[ix]);
        	animLayout.addView(imgPlayer3[ix]);
        	animLayout.addView(imgPlayer4[ix]);
        	// One params object is set on all four seats' views at this index, so they share one
        	// position.
        	FrameLayout.LayoutParams prms = (FrameLayout.LayoutParams) imgPlayer1[ix].getLayoutParams();
        	prms.leftMargin = prms.leftMargin + (lmargin - ix);
        	prms.gravity = Gravity.CENTER;
        	// Raises the stack 30 pixels above the centre.
        	prms.topMargin = prms.topMargin - 30;
        	imgPlayer1[ix].setLayoutParams(prms);
        	imgPlayer2[ix].setLayoutParams(prms);
        	imgPlayer3[ix].setLayoutParams(prms);
        	imgPlayer4[ix].setLayoutParams(prms);
        }
    	
    	// The overlay is added to the game root so it draws above the table.
    	final FrameLayout parentLayout = (FrameLayout)findViewById(R.id.game_activity);
       	parentLayout.addView(animLayout);
       	animLayout.setForegroundGravity(Gravity.CENTER);
       	
       	for (int ix = imgCount; ix >= 0; ix--) {
       		final FrameLayout.LayoutParams prms1 = (FrameLayout.LayoutParams) imgPlayer1[ix].getLayoutParams();
           	prms1.leftMargin = prms1.leftMargin + (prms1.width * 2);
			prms1.gravity = Gravity.CENTER;
           	imgPlayer1[ix].setLayoutParams(prms1);
           	imgPlayer2[ix].setLayoutParams(prms1);
       	}
       	
       	// Without sound the animations start now; with sound they wait for the shuffle clip.
       	if (!volumeTab) {
			// indexID grows by one per animation, so card iy of seat k (1 west to 4 south) starts
			// at (4*iy + k)*100 ms; the fifth south card starts at 2000 ms.
			int indexID = 0;
		    for (int idy = 0; idy < DHUMBAL_NUM_CARDS; idy++) {
		    	final int iy = idy;
		    	
		    	indexID++;
		    	Animation a1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_left);
		    	// setFillAfter keeps each flying card at its end position until its view is
		    	// hidden.
		    	a1.setFillAfter(true);
		    	a1.reset();
		    	a1.setStartOffset(indexID*100);
				imgPlayer1[iy].startAnimation(a1);
				indexID++;
		    	Animation a2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_top);
		    	a2.setFillAfter(true);
		    	a2.reset();
		    	a2.setStartOffset(indexID*100);
				imgPlayer2[iy].startAnimation(a2);
				indexID++;
		    	Animation a3 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_right);
		    	a3.setFillAfter(true);
		    	a3.reset();
		    	a3.setStartOffset(indexID*100);
				imgPlayer3[iy].startAnimation(a3);
				indexID++;
		    	Animation a4 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_bottom);
		    	a4.setFillAfter(true);
		    	a4.reset();
		    	a4.setStartOffset(indexID*100);
				imgPlayer4[iy].startAnimation(a4);
				
			    // Only the south animation has a listener; as the last of each group of four it
			    // marks card iy as dealt at every seat.
			    a4.setAnimationListener(new AnimationListener()
		        {

		            @Override
		            public void onAnimationStart(Animation arg0) {}
		            @Override
		            public void onAnimationRepeat(Animation animation) {}
		            @Override
		            public void onAnimationEnd(Animation animation) {
		            	// When card iy reaches south, that slot is shown at every seat and its
		            	// flying copies are hidden.
		            	p1Cards[iy].setVisibility(View.VISIBLE);
		            	p2Cards[iy].setVisibility(View.VISIBLE);
		            	p3Cards[iy].setVisibility(View.VISIBLE);
		            	p4Cards[iy].setVisibility(View.VISIBLE);
		            	imgPlayer1[iy].setVisibility(View.GONE);
		            	imgPlayer2[iy].setVisibility(View.GONE);
		            	imgPlayer3[iy].setVisibility(View.GONE);
		            	imgPlayer4[iy].setVisibility(View.GONE);
		            	
		            	imgPlayer1[iy] = null;
		            	imgPlayer2[iy] = null;
		            	imgPlayer3[iy] = null;
		            	imgPlayer4[iy] = null;
		            	
		            	// Index 4 is the fifth card, so the deal is complete.
		            	if (iy == 4) {
        					// Distribution completed
        					cardDistribution = false;

        					// Show Card points based on cards
        					CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
        					
        					// Add it to TickerView
        					int RoundNo = WinnerTable.size() + 1;
        					TickerView.append("Round " + RoundNo + "\n------" + "\n");
        		            	
        		            // The overlay is removed before the hands are revealed.
        		            parentLayout.removeView(animLayout);
            		    	// Display cards
            		    	CardPoint.setVisibility(View.VISIBLE);
            				for (int ia = 0; ia < DHUMBAL_NUM_CARDS; ia++) {
            					int resID = getResources().getIdentifier(CardChoice+Player4Card[ia].toLowerCase(), "drawable", getPackageName());
            					p4Cards[ia].setImageResource(resID); 
            					p4Cards[ia].setVisibility(View.VISIBLE);
            					p2Cards[ia].setVisibility(View.VISIBLE);
            					p3Cards[ia].setVisibility(View.VISIBLE);
            					p1Cards[ia].setVisibility(View.VISIBLE);
            				}
            				
            				findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
            				// The round's starting seat begins play.
            				RobotTurn(LastSetWinner);
        				}
    		        }

		        });
		    }
       	} else {
	       	// The shuffle player is released after each deal, so it is recreated when needed.
	       	if (MediaPlayerShuffle == null)
	   	        MediaPlayerShuffle = MediaPlayer.create(this, R.raw.shuffle);
	       	MediaPlayerShuffle.start();
		    // Deal animations start only once the shuffle clip has completed.
		    MediaPlayerShuffle.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
			    	// Released and nulled here, so onStop finds null and skips it.
			    	MediaPlayerShuffle.release();
			    	MediaPlayerShuffle = null;
			    	
					int indexID = 0;
				    for (int idy = 0; idy < DHUMBAL_NUM_CARDS; idy++) {
				    	final int iy = idy;
				    	
				    	indexID++;
				    	Animation a1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_left);
				    	a1.setFillAfter(true);
				    	a1.reset();
				    	a1.setStartOffset(indexID*100);
						imgPlayer1[iy].startAnimation(a1);
						indexID++;
				    	Animation a2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_top);
				    	a2.setFillAfter(true);
				    	a2.reset();
				    	a2.setStartOffset(indexID*100);
						imgPlayer2[iy].startAnimation(a2);
						indexID++;
				    	Animation a3 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_right);
				    	a3.setFillAfter(true);
				    	a3.reset();
				    	a3.setStartOffset(indexID*100);
						imgPlayer3[iy].startAnimation(a3);
						indexID++;
				    	Animation a4 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_bottom);
				    	a4.setFillAfter(true);
				    	a4.reset();
				    	a4.setStartOffset(indexID*100);
						imgPlayer4[iy].startAnimation(a4);
						
					    a4.setAnimationListener(new AnimationListener()
				        {

				            @Override
				            public void onAnimationStart(Animation arg0) {}
				            @Override
				            public void onAnimationRepeat(Animation animation) {}
				            @Override
				            public void onAnimationEnd(Animation animation) {
				            	p1Cards[iy].setVisibility(View.VISIBLE);
				            	p2Cards[iy].setVisibility(View.VISIBLE);
				            	p3Cards[iy].setVisibility(View.VISIBLE);
				            	p4Cards[iy].setVisibility(View.VISIBLE);
				            	imgPlayer1[iy].setVisibility(View.GONE);
				            	imgPlayer2[iy].setVisibility(View.GONE);
				            	imgPlayer3[iy].setVisibility(View.GONE);
				            	imgPlayer4[iy].setVisibility(View.GONE);
				            	
				            	// Same finish as the silent path once the fifth card lands.
				            	if (iy == 4) {

		        					// Distribution completed
		        					cardDistribution = false;

		        					// Show Card points based on cards
		        					CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
		        					
		        					// Add it to TickerView
		        					int RoundNo = WinnerTable.size() + 1;
		        					TickerView.append("Round " + RoundNo + "\n------" + "\n");
		        		            	
		        		            parentLayout.removeView(animLayout);
		            		    	// Display cards
		            		    	CardPoint.setVisibility(View.VISIBLE);
		            				for (int ia = 0; ia < DHUMBAL_NUM_CARDS; ia++) {
		            					int resID = getResources().getIdentifier(CardChoice+Player4Card[ia].toLowerCase(), "drawable", getPackageName());
		            					p4Cards[ia].setImageResource(resID); 
		            					p4Cards[ia].setVisibility(View.VISIBLE);
		            					p2Cards[ia].setVisibility(View.VISIBLE);
		            					p3Cards[ia].setVisibility(View.VISIBLE);
		            					p1Cards[ia].setVisibility(View.VISIBLE);
		            				}
		            				
		            				findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
		            				RobotTurn(LastSetWinner);
		        				}
				            }

				        });
				    }
				}
			});
	       	}
		}
	}

	/**
	 * Fills HintCards with a suggested drop and reports whether it is a pair. The hand is copied
	 * and sorted by value, then scanned from the highest value down, so the highest pair wins;
	 * both branches do the same thing. Without a pair it suggests the highest card. Example: 3, 7,
	 * 7, K, A suggests the two 7s.
	 */
	public boolean checkHintPairs(String[] PlayerCards){
    	
    	HintCards = new ArrayList<String>();
    	
    	String[] CardsSet = new String[PlayerCards.length];
    	
    	for(int ii = 0; ii < PlayerCards.length; ii++){
    		CardsSet[ii] = PlayerCards[ii];
    	}
    	
    	// Swapping to value-first, sorting and swapping back orders the cards by value, ties by
    	// suit.
    	CardsSet = ChangeArrayRankSuit(CardsSet);
    	
    	Arrays.sort(CardsSet);
    	
    	CardsSet = ChangeArrayRankSuit(CardsSet);
    	
    	// Adjacent cards with the same value character form a pair.
    	for(int i = CardsSet.length-1; i>0; i--){
    		if((CardsSet[i].charAt(1) == CardsSet[i-1].charAt(1)) && (i>1)){
    			HintCards.add(CardsSet[i].toLowerCase());
    			HintCards.add(CardsSet[i-1].toLowerCase());
    			return true;
    		}else if(CardsSet[i].charAt(1) == CardsSet[i-1].charAt(1) && i==1){
    			HintCards.add(CardsSet[i].toLowerCase());
    			HintCards.add(CardsSet[i-1].toLowerCase());
    			return true;
    		}
    	}
    	// Index 4 is the highest card of a five-card hand; an ace scores only one point, so 2, 5,
    	// 9, J, A suggests the J instead.
    	if(getIntegerValue((CardsSet[4].charAt(1))) == 14){
    		HintCards.add(CardsSet[3].toLowerCase());
    	}else{
    		HintCards.add(CardsSet[4].toLowerCase());
    	}
    	return false;
    }
	
	/**
	 * Sums the point values of the value characters: ace 1, 2 to 10 at face value, J 11, Q 12, K
	 * 13. A, 2, 3 gives 6, and an unknown character adds 0.
	 */
	protected int CalculateCardPoints(String[] pCards){
		int sum=0;
		for(String s : pCards){
			sum = sum + getPointValue(s.charAt(1));
		}
		return sum;
	}
	
	/**
	 * Turns a gallery URI into a 250 by 250 picture: it resolves the file path, reads the size,
	 * decodes a reduced copy, applies the scale and EXIF rotation, shows it as a circle and saves
	 * it as photo.png. Each failure shows the cannot-use dialog.
	 */
	private void createDirectoryAndSaveFile(Uri photoUri, int requestCode) {
	 	
		String[] filePathColumn = { MediaColumns.DATA };
		Cursor cursor = null;

		String picturePath = null;
		
		Bitmap imageToSave = null;
		
        // A null URI means nothing usable came back.
        if (photoUri == null) {
        
            final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
	        dialog.setContentView(R.layout.alert_cannot_capture);
	        dialog.setCancelable(false);
	        
	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
	        bContinue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        
	        Window window = dialog.getWindow();
	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	        window.setGravity(Gravity.CENTER);
	        dialog.show();
        
        } else {
	
            try {
                ContentResolver resolver = getContentResolver();
                
                // MediaColumns.DATA holds the file path of the picked image.
                cursor = resolver.query(photoUri, filePathColumn, null, null, null);
         
                if(cursor == null){
                
                final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
    	        dialog.setContentView(R.layout.alert_cannot_capture);
    	        dialog.setCancelable(false);
    	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
    	        bContinue.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					dialog.dismiss();
    				}
    			});
    	        
    	        Window window = dialog.getWindow();
    	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    	        window.setGravity(Gravity.CENTER);
    	        dialog.show();
    	        return;
                }
                
                // Only the first row is read, since one URI names one image.
                cursor.moveToFirst();
                
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                
                picturePath = cursor.getString(columnIndex);
             
                cursor.close();
            	
                // A bounds-only decode reads the image size without allocating pixels.
                BitmapFactory.Options dbo = new BitmapFactory.Options();
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picturePath, dbo);
         
                // A size of -1 means the file could not be decoded as an image.
                if(dbo.outWidth == -1 || dbo.outHeight == -1){
                
                	 imageToSave = null;
                	 
                	
                	final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
         	        dialog.setContentView(R.layout.alert_cannot_capture);
         	        dialog.setCancelable(false);
         	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
         	        bContinue.setOnClickListener(new View.OnClickListener() {
         				
         				@Override
         				public void onClick(View v) {
         					dialog.dismiss();
         				}
         			});
         	        
         	        Window window = dialog.getWindow();
         	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
         	        window.setGravity(Gravity.CENTER);
         	        dialog.show();
         	        return;
                }
                
                int oWidth = dbo.outWidth;
                int oHeight = dbo.outHeight;
                
                int largerSide = (oWidth > oHeight) ? oWidth : oHeight;
                
                BitmapFactory.Options options = new BitmapFactory.Options();
            
                // Sample size is the larger side over 700: a 4000-pixel side gives 5, which the
                // decoder rounds down to 4, and a side under 700 gives 0, treated as 1.
                options.inSampleSize = largerSide/700;
                
                // The EXIF orientation tells how far the picture must turn to be upright.
                ExifInterface exif = new ExifInterface(picturePath);
            
                int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                
                // Width and height get separate ratios, so both map to 250 and the aspect ratio is
                // not kept. A 1000x800 photo gives 0.25 and 0.3125, which yields 250x250. A
                // subsampled decode is first scaled back to the original size below.
                float cropWidthRatio = 250.0f / oWidth;
                float cropHeightRatio = 250.0f / oHeight;
                
                Matrix matrix = new Matrix();
        	    matrix.postScale(cropWidthRatio, cropHeightRatio);
        	
        	    // Rotation is applied after scaling; 90, 180 and 270 are the orientations handled.
        	    if(orientation == ExifInterface.ORIENTATION_ROTATE_90){
        		
        		    matrix.postRotate(90);
        	
        	    }else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
        
        		    matrix.postRotate(180);
        	
        	    }else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
                
        		    matrix.postRotate(270);
                
        	    }
        
              
        	
        	    imageToSave = BitmapFactory.decodeFile(picturePath, options);
        	    // Undoes the subsampling first: a 4000x3000 photo decoded at 1000x750 is prescaled
        	    // by 4, then the ratios 250/4000 and 250/3000 bring it to 250x250.
        	    matrix.preScale((float) oWidth / imageToSave.getWidth(), (float) oHeight / imageToSave.getHeight());
                // The filter flag smooths the scaled result.
                imageToSave = Bitmap.createBitmap(imageToSave,0,0, imageToSave.getWidth(), imageToSave.getHeight(), matrix, true);
            
            } catch (Exception e) {
    	        // The cursor is closed on the error path too.
    	        if(cursor != null) cursor.close();
            	final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
    	        dialog.setContentView(R.layout.alert_cannot_capture);
    	        dialog.setCancelable(false);
    	        
    	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
    	        bContinue.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					dialog.dismiss();
    				}
    			});
    	        
    	        Window window = dialog.getWindow();
    	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    	        window.setGravity(Gravity.CENTER);
    	        dialog.show();
            }
            
            // Null here after any decode that failed.
            if(imageToSave == null){
            	
            	final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
         	    dialog.setContentView(R.layout.alert_cannot_capture);
         	    dialog.setCancelable(false);
         	    TextView tv = (TextView) dialog.findViewById(R.id.textViewFourCards);
                tv.setText("This picture cannot be used. Select another one.");
         	    
         	    Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
         	    bContinue.setOnClickListener(new View.OnClickListener() {
         				
         				@Override
         				public void onClick(View v) {
         					dialog.dismiss();
         				}
         			});
         	        
         	    Window window = dialog.getWindow();
         	    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
         	    window.setGravity(Gravity.CENTER);
         	    dialog.show();
         	    return;
            }
            
            // The rounded copy is only shown; the square bitmap is what gets saved.
            Bitmap imageToShow = getRoundedShape(imageToSave);
            pImage.setImageBitmap(imageToShow);
            
            // Same file name as the camera path, so the newest photo replaces the old one.
            File photoFile = new File(MainActivity.this.getApplicationContext().getFilesDir(), "photo.png"); 
        
            // if the file is already existing
            if(photoFile.exists()){
            	photoFile.delete();
            }
            
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(photoFile)) {
                
                imageToSave.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
               
            } catch (Exception e){
            	e.printStackTrace();
            }
        
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
	
	/**
	 * Runs on the ad thread: decodes photo.png when it exists, without density scaling, crops it
	 * to a circle and posts it to the human's picture. Without the file the default picture stays.
	 */
	private void loadPlayerImage(){
		
		        try {
		           
		        	File file = new File(MainActivity.this.getApplicationContext().getFilesDir(), "photo.png");
		        	
		        	if(file.exists()){
		        	
		        		BitmapFactory.Options options = new BitmapFactory.Options();
	                    // inScaled false keeps the stored pixels at their saved size.
	                    options.inScaled = false;
	                    options.inDither = false;
	                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	                    final Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	        	
	                    final Bitmap roundBitmap = getRoundedShape(bm);
		        	
                        // Views may only be changed on the main thread.
                        runOnUiThread(new Runnable() {
                        
                        @Override
                            public void run() {
                            
                            pImage.setImageBitmap(roundBitmap);
                        
                            }
                        });
		        	}
		    } catch (Exception e) {
		        	e.printStackTrace();
		        	
		    }
		        
	}
	
	
	/**
	 * Runs on the ad thread. It clears the menu area, then shows an offline banner image when no
	 * network is connected, or adds a banner ad and prepares an interstitial otherwise. Changes to
	 * the on-screen layout are posted to the main thread.
	 */
	private void loadAd(){

		final RelativeLayout mlayout = (RelativeLayout) findViewById(R.id.mainmenu);
        	
        runOnUiThread(new Runnable() {
        
        	@Override
        	public void run() {
			
				mlayout.removeAllViews();
			
				}
        	});
		
		// The connection check decides between the offline image and real ads.
		boolean online = haveNetworkConnection();
	
        if(!online){

        	final ImageView bannerView = new ImageView(this);
		
			Resources res = getResources();
			int resID = res.getIdentifier("offline_banner",
		       	"drawable", getPackageName());
			bannerView.setImageResource(resID);
			bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
			 runOnUiThread(new Runnable() {
	                
		        	@Override
		        	public void run() {
					
						mlayout.addView(bannerView);
					
						}
		        	});
		
			}else{
		
				adView = new AdView(this);
				adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
				adView.setAdSize(AdSize.BANNER);
			
				 runOnUiThread(new Runnable() {
		                
			        	@Override
			        	public void run() {
						
							mlayout.addView(adView);
						
							}
			        	});
		
				// The request is built here and loaded on the main thread below.
				final AdRequest adRequest = new AdRequest.Builder()
					.build();

				// Start loading the ad in the background.
				 runOnUiThread(new Runnable() {
		                
			        	@Override
			        	public void run() {
						
							adView.loadAd(adRequest);
						
							}
			        	});
				
				// The interstitial is shown from the score table's close handler, every fourth
				// round when a robot starts.
				interstitialView = new InterstitialAd(this);
				interstitialView.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				// Closing an interstitial loads the next one, so one is ready for the next fourth
				// round.
				interstitialView.setAdListener(new AdListener() {
				      @Override
				      public void onAdClosed() {
				        requestNewInterstitial();
				      }
				    });
				requestNewInterstitial();
			}
        	
	}
	
	/**
	 * Loads a fresh interstitial on the main thread.
	 */
	private void requestNewInterstitial() {
	    final AdRequest adRequestInter = new AdRequest.Builder().build();
	    runOnUiThread(new Runnable() {
            
        	@Override
        	public void run() {
			
				interstitialView.loadAd(adRequestInter);
			
				}
        	});
		
	    
	  }
	
	/**
	 * Shows the HTML text in a centred dialog. Closing it with the button or with back runs the
	 * same first-run bookkeeping and saves FirstRun.
	 */
	private void ShowTutorialDialog(String TextToShow){
    	
    	tutorialDialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
        tutorialDialog.setContentView(R.layout.tutorial_alert);
        TextView tv = (TextView) tutorialDialog.findViewById(R.id.textViewTutorial);
        tv.setText(Html.fromHtml(TextToShow));
        
        // Each call replaces tutorialDialog, so the click handler keeps its own dialog to dismiss.
        final Dialog shownDialog = tutorialDialog;
        tutorialDialog.findViewById(R.id.buttonContinue).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

            shownDialog.dismiss();
		
			// When the first-run tutorial closes with the human to start, the next human turn
			// explains picking up and the arrow is shown.
			if(mFirstRun && LastSetWinner == 4){
		    		
		    		mFirstRun = false;
		    		mTutorial = true;  
		    		findViewById(R.id.p1Arrow).setVisibility(View.VISIBLE);
													    
			}else if(mFirstRun && LastSetWinner != 4){
		    		
		    		mFirstRun = false;
		    		mTutorial = false;
		    		
			}
		    	
		    // Saving false here ends the first-run tutorials for later games.
		    savePreferences("FirstRun",mFirstRun);
			}
			
			
			
		});
        
        
        // Back closes the dialog through this path, with the same effect as Continue.
        tutorialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {

				if(mFirstRun && LastSetWinner == 4){
		    		
		    		mFirstRun = false;
		    		mTutorial = true;  
		    		findViewById(R.id.p1Arrow).setVisibility(View.VISIBLE);
													    
				}else if(mFirstRun && LastSetWinner != 4){
			    		
			    		mFirstRun = false;
			    		mTutorial = false;
			    		
				}
				    	
				savePreferences("FirstRun",mFirstRun);
				
			}
		});
        
        
       
        // The window is sized and centred after the content is set.
        Window window = tutorialDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        tutorialDialog.show();
    	
    	
    }
	
	
	
	/**
	 * Starts seat TurnNumber's turn. Robots 1 to 3 show their spinner and run PlayRobot after two
	 * seconds; PlayRobot calls this with the next seat, so turns chain west, north, east, then the
	 * human. Seat 4 reopens input and offers Show when the hand is worth five or less.
	 */
	private void RobotTurn(int TurnNumber){
		switch(TurnNumber){
		case 1: 
			computerPB1.setVisibility(View.VISIBLE);
			CurrentPlayer = 1;
			
			// A new handler each turn; the field keeps it so onStop can remove the pending turn.
			handler1 = new Handler();
			handler1.postDelayed(runnable1 = new Runnable() {
				public void run() {
					PlayRobot(1);
				}
			}, 2000);
			
			break;
		
		case 2:
			CurrentPlayer = 2;
			computerPB1.setVisibility(View.INVISIBLE);
			computerPB2.setVisibility(View.VISIBLE);
			
			handler2 = new Handler();
			handler2.postDelayed(runnable2 = new Runnable() {
				public void run() {
					PlayRobot(2);
				}
			}, 2000);
		
			break;
		
		case 3: 
			CurrentPlayer = 3;
			computerPB2.setVisibility(View.INVISIBLE);
			computerPB3.setVisibility(View.VISIBLE);
			
			handler3 = new Handler();
			handler3.postDelayed(runnable3 = new Runnable() {
				public void run() {
					PlayRobot(3);
				}
			}, 2000);
			
			break;
		
		case 4: 
			// A new turn means no score tap is pending.
			tapText.setVisibility(View.GONE);
			canTap = false;
			CurrentPlayer = 4;
			computerPB3.setVisibility(View.INVISIBLE);
			
			// The hand value decides whether the Show button appears.
			final int val = CalculateCardPoints(Player4Card);
			
			
			
			// The human may now select and throw.
			canDrop = true;
			// Fresh lists each human turn, so cards thrown in earlier turns do not carry over.
			thrownCard = new ArrayList<String>();
			thrownCardImageViews = new ArrayList<ImageView>();
			playerPB.setVisibility(View.VISIBLE);
			
			// One-time pick-up tutorial, armed when the first tutorial closed.
			if(mTutorial){
				if(pickCardRule){
					ShowTutorialDialog("You may pick a thrown card if you have already dropped or planning to drop two or more cards." +
							"<br\\>Hint: Pick thrown card to make pair/triple/quadruple or straights. ");
				}else{
					ShowTutorialDialog("You may pick a thrown card or from deck." +
							"<br\\>Hint: Pick thrown card to make pair/triple/quadruple or straights. ");
				}
				mTutorial = false;
			}
			String Hint;
			// FIRST RUN dialog
            if(mFirstRun && WinnerTable.size() == 0 && LastSetWinner == 4){
				
				
			// First round of a first game: suggest a drop found by checkHintPairs.
			checkHintPairs(Player4Card);	
				
			Hint = "Hint: You may drop ";
							
			for(String hCards: HintCards){
				Hint = Hint + ChangeCharToSuits(hCards) + " ";
			}
                
            ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck to pick top most card from Deck !"+
				      			"<br\\><br\\>"+Hint);
            
		    }else if(mFirstRun && WinnerTable.size() == 0 && LastSetWinner != 4){
		    	
		    	// Same hint when a robot started, worded by the pick rule.
		    	checkHintPairs(Player4Card);	
				
				Hint = "Hint: You may drop ";
								
				for(String hCards: HintCards){
					Hint = Hint + ChangeCharToSuits(hCards) + " ";
				}
                if(pickCardRule){
                ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck to pick top most card from Deck !"+
				      			"<br\\>You may pick a thrown card if you have already dropped or planning to drop two or more cards.<br\\>"+Hint);
                }else{
                ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck/Thrown card to pick a suitable choice !"+
    			      			"<br\\><br\\>"+Hint);
                }
		    	
		    }
			
			// Five points or less allows declaring; above that the button is hidden.
			if(val <= 5){
				WinDeclare.setVisibility(View.VISIBLE);
				
				// The Show tutorial appears once and its flag is saved.
				if(mTutorialShow){
					mTutorialShow = false;
					ShowTutorialDialog("You have hand value of "+val+". You may show your cards by tapping on \"Show\" button" +
							" to see if you win! <br\\>Hint: You may decide to show or keep playing by counting number of remaining cards of your opponents.");
					savePreferences("TutorialShow",mTutorialShow);
				}
				
			}else{
				WinDeclare.setVisibility(View.INVISIBLE);
			}
			break;
		
		default:
		}
		
	}
	
	/**
	 * Plays one robot's turn: a hand worth five or less declares and ends the turn chain, since
	 * DeclareWin schedules no further turn. Otherwise RobotTurnPlay throws and picks, the robot's
	 * visible card backs are cut to the new hand size, and the next seat's turn begins.
	 */
	private void PlayRobot(int RobotNumber){
		
		if(RobotNumber == 1){
			
			String[] RobotPlayerCards = Player1Card;
			
			// A robot declares at the start of its turn whenever its hand is worth five or less.
			if(CalculateCardPoints(RobotPlayerCards) <= 5){
				
				DeclareWin(RobotNumber);
				
			}else{
			
				Player1Card = null;
				// RobotNumber - 1 is the seat index used by PlayerLimit and GetPlayerName.
				Player1Card = RobotTurnPlay(RobotPlayerCards,RobotNumber-1);
		
				// All card backs are hidden first and then the first pCount shown, so the count
				// matches the hand.
				FrameLayout mCardsLayout1 = (FrameLayout) findViewById(R.id.drag_layer1);
				int cCount = mCardsLayout1.getChildCount();
				int pCount = Player1Card.length;
			
				for(int ic=0; ic < cCount; ic++){
					mCardsLayout1.getChildAt(ic).setVisibility(View.INVISIBLE);
				}
			
				for(int is=0; is < pCount; is++){
					mCardsLayout1.getChildAt(is).setVisibility(View.VISIBLE);
				}
		
				computerPB1.setVisibility(View.INVISIBLE);
		
		
				// The next seat moves.
				RobotTurn(RobotNumber+1);
			}
		}else if(RobotNumber == 2){
			
			computerPB2.setVisibility(View.VISIBLE);
			
			String[] RobotPlayerCards = Player2Card;
			
			if(CalculateCardPoints(RobotPlayerCards) <= 5){
				
				DeclareWin(RobotNumber);
				
			}else{
		
				Player2Card = null;
				Player2Card = RobotTurnPlay(RobotPlayerCards,RobotNumber-1);
		
				FrameLayout mCardsLayout2 = (FrameLayout) findViewById(R.id.drag_layer2);
				int cCount = mCardsLayout2.getChildCount();
				int pCount = Player2Card.length;
			
				for(int ic=0; ic < cCount; ic++){
					mCardsLayout2.getChildAt(ic).setVisibility(View.INVISIBLE);
				}
			
				for(int is=0; is < pCount; is++){
					mCardsLayout2.getChildAt(is).setVisibility(View.VISIBLE);
				}
		
				computerPB2.setVisibility(View.INVISIBLE);
				RobotTurn(RobotNumber+1);
			}
		}else if(RobotNumber == 3){
			
			computerPB3.setVisibility(View.VISIBLE);
			
			String[] RobotPlayerCards = Player3Card;
			
			if(CalculateCardPoints(RobotPlayerCards) <= 5){
				
				DeclareWin(RobotNumber);
				
			}else{
		
				Player3Card = null;
				Player3Card = RobotTurnPlay(RobotPlayerCards,RobotNumber-1);
		
				FrameLayout mCardsLayout3 = (FrameLayout) findViewById(R.id.drag_layer3);
				int cCount = mCardsLayout3.getChildCount();
				int pCount = Player3Card.length;
			
				for(int ic=0; ic < cCount; ic++){
					mCardsLayout3.getChildAt(ic).setVisibility(View.INVISIBLE);
				}
			
				for(int is=0; is < pCount; is++){
					mCardsLayout3.getChildAt(is).setVisibility(View.VISIBLE);
				}
		
				computerPB3.setVisibility(View.INVISIBLE);
				RobotTurn(RobotNumber+1);
			}
			
			
		}
		
		
		
	}


    /*Plays the turn of robot player p with the given cards
     * and returns the robot's cards after the turn
     * */
    private String[] RobotTurnPlay(String[] RobotsPlayerCards, int p) {

        // With a run or pair the robot throws it and takes a thrown card that pairs with a kept
        // card or keeps the rest at five or less, else draws; without one it throws a single high
        // card and may take a pile card. Both paths leave CardSelectedByRobot for the pick
        // methods.
        String[] RobotCards = RobotsPlayerCards;

        boolean mExists = false;
        String thCard = null; //Card to pick up from the last thrown cards


        // Fills CardSelectedByRobot with a run of three or the highest pair when one exists.
        mExists = CheckPairsOrStraightRun(RobotCards);


        if (mExists) { //Player has cards of same type or same text or cards in sequence

            // Holding a combination lifts the pick rule for this seat.
            if(PlayerLimit[p]){

                PlayerLimit[p] = false; //Reduce this limit for the next time


            }

            // The cards the robot keeps after the throw.
            ArrayList<String> pCardsString = new ArrayList<>();

            Collections.addAll(pCardsString, RobotCards);

            for(String c : CardSelectedByRobot){

                pCardsString.remove(c);

            }

            // Looks for a thrown card with the same value as a kept card; the inner break only
            // ends the inner loop, so the last matching thrown card is chosen.
            if (thCard == null && LastThrownCard != null) {

                for (String s : LastThrownCard) {

                    for (String c : pCardsString) {

                        if (c.charAt(1) == s.charAt(1)) {

                            thCard = s;

                            break;

                        }//end if

                    }//end for

                }//end for

            }//end if


            // No value match: a thrown card is taken only if the kept cards plus it total five or
            // less.
            if(thCard == null && LastThrownCard != null){ //Suits did not match


                //Check if Points available

                String [] robotCardsString = pCardsString.toArray(new String[pCardsString.size()]);

                // Kept ace and 2 are worth 3, so a thrown 2 (5 in all) is taken while a thrown 3
                // (6) is not.
                int val = CalculateCardPoints(robotCardsString);


                for (String s : LastThrownCard) {

                    int sInt = getPointValue(s.charAt(1));


                        if((val + sInt) <=5){

                        thCard = s; //Take any value that matches to throw

                        break;

                    }



                }

            }



            // Otherwise draw from the deck.
            if (thCard == null) { //Pick up from the deck

                RobotCards = RobotPicksFromDeck(RobotCards, p);

            } else {//Pick up the thrown card

                RobotCards = RobotPicksFromThrownCards(thCard, RobotCards, p);

            }

        } else { //Player  cards does not have cards of same type or sequence


            // No combination: sort the hand by value with the swap, sort, swap step.
            String[] plcard = ChangeArrayRankSuit(RobotCards);

            Arrays.sort(plcard);

            String[] nPlayerCards = ChangeArrayRankSuit(plcard);

            //Do not reverse because we have sorted

            if(!PlayerLimit[p] && LastThrownCard != null){

                // Picking is allowed: look for a thrown card whose value the robot holds, the last
                // match winning.
                thCard = null;

                for (String s : LastThrownCard) {

                    for (String c : nPlayerCards) {

                        if (c.charAt(1) == s.charAt(1)) {

                            thCard = s;

                            break;

                        }//end if

                    }//end for

                }//end for

                // More than two cards: throw the highest card that is not an ace and does not
                // share the chosen pile card's value.
                if (nPlayerCards.length > 2) {

                    //Pick up a maximum number card from robot and add it to the thrownCards
                    for (int jk = (nPlayerCards.length-1); jk>=0; jk--) {

                        int cVal = getIntegerValue(nPlayerCards[jk].toLowerCase().charAt(1));

                        // Aces score one point, so they are kept.
                        if (cVal == 14)
                            continue;

                        if (thCard == null) {

                            CardSelectedByRobot.add(nPlayerCards[jk]);

                            break;
                        } else if (nPlayerCards[jk].charAt(1) != thCard.charAt(1)) {

                            CardSelectedByRobot.add(nPlayerCards[jk]);

                            break;
                        }
                    }//end jk


                } else if (nPlayerCards.length == 2) {

                    // Two cards left: cVal is the higher held card, cVal2 the first card of the
                    // last throw.
                    int cVal = getIntegerValue(nPlayerCards[nPlayerCards.length-1].toLowerCase().charAt(1));

                    int cVal2 = getIntegerValue(LastThrownCard.get(0).toString().toLowerCase().charAt(1));

                    // A thrown A, 2 or 3 is taken: with an ace held the lower card goes, so
                    // holding 7 and A against a thrown 2 leaves A and 2.
                    if(cVal == 14 && (cVal2 ==14 || cVal2 < 4)){ //Last card is 14 and the thrown card is 14 or less than 4

                        CardSelectedByRobot.add(nPlayerCards[0]);

                        RobotCards = RobotPicksFromThrownCards(LastThrownCard.get(0).toString().toLowerCase(), nPlayerCards, p);

                        return RobotCards;

                    }else if(cVal != 14 &&(cVal2 ==14 || cVal2 < 4)){

                        // Without an ace the higher card goes: holding 4 and 9 against a thrown 3
                        // leaves 4 and 3.
                        CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length-1]);

                        RobotCards = RobotPicksFromThrownCards(LastThrownCard.get(0).toString().toLowerCase(), nPlayerCards, p);

                        return RobotCards;

                    }



                    // Otherwise throw the higher card that does not share the pile card's value.
                    if (thCard != null) {

                        for (int jk = (nPlayerCards.length-1); jk>=0; jk--) {

                            if (nPlayerCards[jk].charAt(1) != thCard.charAt(1)) {

                                CardSelectedByRobot.add(nPlayerCards[jk]);

                                break;
                            }
                        }


                    } else { //thCard == null

                        // No pile match: throw the higher card unless it is an ace.
                        cVal = getIntegerValue(nPlayerCards[nPlayerCards.length-1].toLowerCase().charAt(1));

                        if (cVal == 14) { //Keep the card valued 14 and throw the one before it

                            CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 2]);
                        } else {

                            CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 1]);
                        }

                        thCard = null;
                    }

                }else{ //Exact 1 Card we have to play

                    // One card left: swap it for a thrown A, 2 or 3; holding 8 against a thrown 2
                    // leaves the 2. Otherwise throw it and draw.
                    int cVal2 = getIntegerValue(LastThrownCard.get(0).toString().toLowerCase().charAt(1));

                    if(cVal2 ==14 || cVal2 < 4){

                        CardSelectedByRobot.add(nPlayerCards[0]);

                        RobotCards = RobotPicksFromThrownCards(LastThrownCard.get(0).toString().toLowerCase(), nPlayerCards, p);

                        return RobotCards;

                    }else {

                        CardSelectedByRobot.add(nPlayerCards[0]);

                        thCard = null; //we need now to pick from the pile

                    }

                }//end else

                // The turn ends by drawing or by taking the chosen pile card.
                if (thCard == null) { //Pick up from the deck

                    RobotCards = RobotPicksFromDeck(nPlayerCards, p);

                } else {//Pick up the thrown card

                    RobotCards = RobotPicksFromThrownCards(thCard, nPlayerCards, p);

                }


            } else {


                // Picking barred or no pile: throw the highest card, or the next one when the
                // highest is an ace, and draw.
                int cVal = getIntegerValue(nPlayerCards[nPlayerCards.length-1].toLowerCase().charAt(1));

                if (cVal == 14) { //Keep the card valued 14 and throw the one before it

                    CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 2]);
                } else {
                    CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 1]);
                }

                RobotCards = RobotPicksFromDeck(nPlayerCards, p);


            }

        }
        // PlayRobot stores the returned array as the robot's new hand.
        return RobotCards;
    }

    //Swaps the two characters of each card, e.g. 3F becomes F3
    private String[] ChangeArrayRankSuit(String[] PlayerCards){

        // Returns a new array and leaves the input as is; "hw" becomes "wh", so sorting the result
        // orders cards by value.
        String [] plcard = new String[PlayerCards.length];



        for(int j=0; j<plcard.length; j++){

            plcard[j] = ""+PlayerCards[j].charAt(1)+PlayerCards[j].charAt(0);

        }

        return plcard;

    }



    /*Robot p throws the cards in CardSelectedByRobot and picks up thCard
    from the last thrown cards. mRobotCards are the cards the robot holds.
     * */
    private String[] RobotPicksFromThrownCards(String thCard, String[] mRobotCards, int p) {

        //Remove thCards from the RobotCards and add thrown cards to the thrownExtraCards

        String[] RobotCards = mRobotCards;

        // Works on a list copy so cards can be replaced and removed.
        ArrayList<String> pCardsString = new ArrayList<>();

        Collections.addAll(pCardsString, RobotCards);

        //First selected card is exchanged with the picked card

        String cString = CardSelectedByRobot.get(0).toLowerCase();

        // The picked card leaves the pile; the rest of the previous throw goes to the discards.
        LastThrownCard.remove(thCard); //Remove Already Picked thrownCard from the lastThrown Card

        for(String s : LastThrownCard) ThrownExtraCards.add(s); //Add Back all other thrown cards except the picked Cards

        //Now exchange picked up card with the thrownCard
        for (int ij = 0; ij < pCardsString.size(); ij++) {

            // Names are compared in lower case; the first selected card is replaced by the pile
            // card.
            String s = pCardsString.get(ij).toLowerCase();

            if (s.compareTo(cString) == 0) {

                pCardsString.set(ij, thCard);

                break;

            }//end if
        }//end for


        //Now Show the Throw ID's
        Resources res1 = getResources();

        // The robot's throw is shown as the new pile.
        int mCount = CardSelectedByRobot.size();

        String ThrownCardSuits="";

        tCardsLayout.removeAllViews();

        thrownCardsImgs = new ImageView[mCount];

        for (int ix = 0; ix < mCount; ix++) {

            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            thrownCardsImgs[ix] = new ImageView((MainActivity.this));

            lp1.setMargins((fMargin * ix), 0, 0, 0);

            lp1.gravity = Gravity.TOP;

            int resID = res1.getIdentifier(CardChoice+ CardSelectedByRobot.get(ix), "drawable", getPackageName());

            thrownCardsImgs[ix].setImageResource(resID);

            ThrownCardSuits = ThrownCardSuits + ChangeCharToSuits(CardSelectedByRobot.get(ix))+" ";


            tCardsLayout.addView(thrownCardsImgs[ix], ix, lp1);


            thrownCardsImgs[ix].requestLayout();

        }//end for


        // After East throws the human moves next and may take from this pile, so the new pile
        // views get listeners.
        if(p==2){

            //Call this listener because it was destroyed by the removeAllViews
            SetThrownCardTouchListener();

        }

        //Remove already thrown cards
        for (int xx = 1; xx < mCount; xx++) {

            // The other thrown cards leave the hand.
            pCardsString.remove(CardSelectedByRobot.get(xx).toString());

        }//end for
        // New hand size is the old size minus the thrown cards plus the picked one: five minus a
        // run of three plus one gives three.
        RobotCards = new String[(RobotCards.length - CardSelectedByRobot.size() + 1)];

        RobotCards = pCardsString.toArray(RobotCards);

        // The ticker names the seat, the thrown cards and the picked card.
        TickerView.append(Html.fromHtml(GetPlayerName(p) + " throws " + ThrownCardSuits + " and picks " + ChangeCharToSuits(thCard)+"<br\\>"));


        LastThrownCard = new ArrayList<>();

        // The robot's throw becomes the pile for the next seat; CardSelectedByRobot then gets a
        // new list so the two do not share one.
        LastThrownCard = CardSelectedByRobot;

        thrownCard = new ArrayList<>();

        CardSelectedByRobot = new ArrayList<>();

        return RobotCards;
    }//End of the method


    //Shuffles all Extra cards and returns to Deck
    private void ShuffleCards(){

        // Mixes the discards with 100 random swaps, appends them to the end of the deck and clears
        // the discard list.
        Random generator = new Random();

        for (int i = 0; i < 100; i++) {

            // nextInt needs a positive bound, so this needs at least one card in ThrownExtraCards
            // or it throws IllegalArgumentException.
            int index_1 = generator.nextInt(this.ThrownExtraCards.size());
            int index_2 = generator.nextInt(this.ThrownExtraCards.size());
            // Swaps two random positions; drawing the same index twice leaves the list unchanged.
            String temp = this.ThrownExtraCards.get(index_2);
            this.ThrownExtraCards.set(index_2, this.ThrownExtraCards.get(index_1));
            this.ThrownExtraCards.set(index_1, temp);

        }//end for


        //Now Send ThrownExtraCards to DeckCards

        for(String s : ThrownExtraCards)

            DeckCards.add(s);

        // The discards now live in the deck.
        ThrownExtraCards = new ArrayList<>();

    }//end of the void




    /**
     * Throws CardSelectedByRobot and draws the deck's top card into the first thrown card's place.
     * An empty deck is refilled before the previous throw joins the discards, so that throw stays
     * out of this refill.
     */
    private String[] RobotPicksFromDeck(String[] mRobotCards, int p) {

        //1. Steps will remove the common thrownCard and playerCards

        //2. Add the thrownCard in the ExtraCards

        //3. Remove the selected card and add the PickedCards from the deck.


        if(DeckCards.size() == 0){ //Deck has run out of cards, so merge thrown cards, shuffle


            ShuffleCards(); //Shuffle cards and prepare for the next turn

        }

        String[] RobotCards = mRobotCards;

        //Add Thrown Card to ThrownExtraCards
        if (LastThrownCard == null) {
            // No earlier throw this round.
            LastThrownCard = new ArrayList<>();
        } else {
            for (String s : LastThrownCard) ThrownExtraCards.add(s);
        }


        //Show the thrown cards
        Resources res1 = getResources();

        int mCount = CardSelectedByRobot.size();


        String ThrownCardSuits="";

        // The robot's throw is shown as the new pile.
        tCardsLayout.removeAllViews();

        thrownCardsImgs = new ImageView[mCount];

        for (int ix = 0; ix < mCount; ix++) {

            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            thrownCardsImgs[ix] = new ImageView((MainActivity.this));

            lp1.setMargins((fMargin * ix), 0, 0, 0);

            lp1.gravity = Gravity.TOP;

            int resID = res1.getIdentifier(CardChoice+ CardSelectedByRobot.get(ix), "drawable", getPackageName());

            thrownCardsImgs[ix].setImageResource(resID);

            ThrownCardSuits = ThrownCardSuits + ChangeCharToSuits(CardSelectedByRobot.get(ix))+" ";

            tCardsLayout.addView(thrownCardsImgs[ix], ix, lp1);


            thrownCardsImgs[ix].requestLayout();

        }

        String dCard;

        // The top of the deck is index 0.
        dCard = DeckCards.get(0).toString();

        DeckCards.remove(dCard);

        ArrayList<String> pCardsString = new ArrayList<String>();

        Collections.addAll(pCardsString, RobotCards);

        //First selected card is exchanged with the card from the deck

        String cString = CardSelectedByRobot.get(0);

        //Now exchange picked up card with the thrownCard
        for (int ij = 0; ij < pCardsString.size(); ij++) {

            String s = pCardsString.get(ij).toString();

            // The drawn card takes the first thrown card's place.
            if (s.compareTo(cString) == 0) {

                //Now set at the same level Position
                pCardsString.set(ij, dCard);

                break;

            }//end if
        }//end for

        // After East throws, the human may pick from this pile, so its views get listeners.
        if(p==2){

            //Call this listener because it was destroyed by the removeAllViews
            SetThrownCardTouchListener();

        }

        //Remove already thrown cards
        int selectedCardCount = CardSelectedByRobot.size();

        // The other thrown cards leave the hand.
        for (int xx = 1; xx < selectedCardCount; xx++) {

            pCardsString.remove(CardSelectedByRobot.get(xx).toString());

        }//end for


        //Now Show the Throw ID's

        TickerView.append(Html.fromHtml(GetPlayerName(p) + " throws " + ThrownCardSuits +" and picks from Deck"+"<br\\>"));

        // Hand size after the throw: old size minus thrown cards plus the one drawn.
        int PCardCount = (RobotCards.length - CardSelectedByRobot.size() + 1);

        RobotCards = new String[PCardCount];

        RobotCards = pCardsString.toArray(RobotCards);

        thrownCard = new ArrayList<>();

        // The throw becomes the pile for the next seat.
        LastThrownCard = CardSelectedByRobot; //Will be thrown in the next iteration

        thrownCardImageViews = new ArrayList<>();

        CardSelectedByRobot = new ArrayList<>();

        return RobotCards;
    }//End of the method


    /**
     * Seat index 0 uses p3Name or West, 1 uses p2Name or North, 2 uses p1Name or East, and any
     * other index p4Name or South; a blank name falls back to the compass name.
     */
    private String GetPlayerName(int p){

        String pName = "";

        if(  p == 0 ){


            pName = (p3Name.trim().isEmpty()?"West":p3Name);

        }else if(p == 1){

            pName = (p2Name.trim().isEmpty()?"North":p2Name);

        }else if(p == 2){

            pName = (p1Name.trim().isEmpty() ?"East":p1Name);

        }else{

            pName = (p4Name.trim().isEmpty() ?"South":p4Name );

        }

        return pName;
    }

    //Displays the Dialog Message
    private void DisplayTable(){

        //Start Displaying the Pair Table
        final Dialog dialog = new Dialog((MainActivity.this), android.R.style.Theme_Translucent_NoTitleBar);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.four_pairs_alert);


        // Builds the score table dialog on demand: a header of seat names, one row per finished
        // round from WinnerTable and a totals row; closing it starts nothing.
        TableLayout th = (TableLayout) dialog.findViewById(R.id.table_header);
        TableRow tr_head = new TableRow((MainActivity.this));

        // A weight sum of 4 spreads the four headers.
        tr_head.setWeightSum(4f);

        tr_head.setBackgroundColor(Color.BLACK);
        tr_head.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        //1:*************
        TextView label_west = new TextView((MainActivity.this));

        // The header shows only the first word of each name, cut to nine characters.
        String NamePlayer1 = GetPlayerName(0).split(" ")[0];

        if(NamePlayer1.length() > 9){

            NamePlayer1 = NamePlayer1.substring(0, 9);

        }


        label_west.setText(NamePlayer1);
        label_west.setTextColor(Color.WHITE);

        label_west.setGravity(Gravity.CENTER);

        tr_head.addView(label_west);


        //**2:*/
        String NamePlayer2 = GetPlayerName(1).split(" ")[0];
        TextView label_north = new TextView((MainActivity.this));

        if(NamePlayer2.length() > 9){

            NamePlayer2 = NamePlayer2.substring(0, 9);

        }

        label_north.setText(NamePlayer2);
        label_north.setTextColor(Color.WHITE);
        label_north.setGravity(Gravity.CENTER);

        tr_head.addView(label_north);


        //**3:*/
        String NamePlayer3 = GetPlayerName(2).split(" ")[0];

        TextView label_east = new TextView((MainActivity.this));

        if(NamePlayer3.length() > 9){

            NamePlayer3 = NamePlayer3.substring(0, 9);

        }

        label_east.setText(NamePlayer3);
        label_east.setTextColor(Color.WHITE);
        label_east.setGravity(Gravity.CENTER);

        tr_head.addView(label_east);


        //**4:*/
        String NamePlayer4 = GetPlayerName(3).split(" ")[0];

        TextView label_south = new TextView((MainActivity.this));

        if(NamePlayer4.length() > 9){

            NamePlayer4 = NamePlayer4.substring(0, 9);

        }

        label_south.setText(NamePlayer4);
        label_south.setTextColor(Color.WHITE);

        label_south.setGravity(Gravity.CENTER);

        tr_head.addView(label_south);


        th.addView(tr_head, new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));



        TableLayout tl = (TableLayout) dialog.findViewById(R.id.result_table);


        // Totals restart at zero and are summed again from WinnerTable.
        pSum = new int[]{0,0,0,0};

        for(String s : WinnerTable){

            // Each entry splits into four point values in seat order.
            String [] column = s.split("-");

            TableRow tr = new TableRow((MainActivity.this));

            tr.setBackgroundColor(Color.GRAY);
            tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            //1:/
            TextView labelWest = new TextView((MainActivity.this));
            labelWest.setText(column[0]);
            labelWest.setGravity(Gravity.CENTER);
            labelWest.setTextColor(Color.WHITE);


            tr.addView(labelWest);
            pSum[0] += Integer.parseInt(column[0]);


            //2:/
            TextView labelNorth = new TextView((MainActivity.this));
            labelNorth.setText(column[1]);
            labelNorth.setGravity(Gravity.CENTER);
            labelNorth.setTextColor(Color.WHITE);


            tr.addView(labelNorth);
            pSum[1] += Integer.parseInt(column[1]);


            //3:/
            TextView labelEast = new TextView((MainActivity.this));
            labelEast.setText(column[2]);
            labelEast.setGravity(Gravity.CENTER);
            labelEast.setTextColor(Color.WHITE);


            tr.addView(labelEast);
            pSum[2] += Integer.parseInt(column[2]);


            //4:/
            TextView labelSouth = new TextView((MainActivity.this));
            labelSouth.setText(column[3]);
            labelSouth.setGravity(Gravity.CENTER);
            labelSouth.setTextColor(Color.WHITE);


            tr.addView(labelSouth);
            pSum[3] += Integer.parseInt(column[3]);


            // add table row
            tl.addView(tr, new TableLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

        }

        //Add to screen

        TableRow tr = new TableRow((MainActivity.this));

        // The final black row shows each seat's total.
        tr.setBackgroundColor(Color.BLACK);
        tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //1:/
        TextView labelWest = new TextView((MainActivity.this));
        labelWest.setText(""+pSum[0]);
        labelWest.setGravity(Gravity.CENTER);
        labelWest.setTextColor(Color.WHITE);


        tr.addView(labelWest);


        //2:/
        TextView labelNorth = new TextView((MainActivity.this));
        labelNorth.setText( "" + pSum[1]);
        labelNorth.setGravity(Gravity.CENTER);
        labelNorth.setTextColor(Color.WHITE);



        tr.addView(labelNorth);


        //3:/
        TextView labelEast = new TextView((MainActivity.this));
        labelEast.setText(""+pSum[2]);
        labelEast.setGravity(Gravity.CENTER);
        labelEast.setTextColor(Color.WHITE);


        tr.addView(labelEast);


        //4:/
        TextView labelSouth = new TextView((MainActivity.this));
        labelSouth.setText(""+pSum[3]);
        labelSouth.setGravity(Gravity.CENTER);
        labelSouth.setTextColor(Color.WHITE);



        tr.addView(labelSouth);


        // add table row
        tl.addView(tr, new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));


        //Scroll to Bottom of ScrollView

        final ScrollView sv = (ScrollView) dialog.findViewById(R.id.ScrollTableView);

        // Scrolls after layout so the totals row is visible.
        sv.post(new Runnable() {

            @Override

            public void run() {

                sv.fullScroll(View.FOCUS_DOWN);

            }

        });



        // Continue only closes this view, unlike the after-round table.
        dialog.findViewById(R.id.buttonContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();



            }

        });

        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();


    }

    /**
     * Shows the same score table after a declared round, but closing it with Continue or back
     * either ends the game or sets up and deals the next round.
     */
    private void ShowWinnerTableAfterTap() {

        // Marked so a restore reopens the table.
        tableShown = true;

        // Make tapt text gone
        tapText.setVisibility(View.GONE);


        // The tap is used up.
        canTap = false;
        TableDialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        TableDialog.setContentView(R.layout.four_pairs_alert);
        TableLayout th = (TableLayout) TableDialog.findViewById(R.id.table_header);
        TableRow tr_head = new TableRow(MainActivity.this);
        tr_head.setBackgroundColor(Color.BLACK);
        tr_head.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        String NamePlayer1 = GetPlayerName(0).split(" ")[0];


        TextView label_west = new TextView(MainActivity.this);
        if (NamePlayer1.length() > 9) {
            NamePlayer1 = NamePlayer1.substring(0, 9);
        }
        label_west.setText(NamePlayer1);
        label_west.setTextColor(Color.WHITE);
        label_west.setGravity(Gravity.CENTER);

        tr_head.addView(label_west);

        String NamePlayer2 = GetPlayerName(1).split(" ")[0];
        TextView label_north = new TextView(MainActivity.this);
        if (NamePlayer2.length() > 9) {
            NamePlayer2 = NamePlayer2.substring(0, 9);
        }
        label_north.setText(NamePlayer2);
        label_north.setTextColor(Color.WHITE);
        label_north.setGravity(Gravity.CENTER);

        tr_head.addView(label_north);

        String NamePlayer3 = GetPlayerName(2).split(" ")[0];
        TextView label_east = new TextView(MainActivity.this);
        if (NamePlayer3.length() > 9) {
            NamePlayer3 = NamePlayer3.substring(0, 9);
        }
        label_east.setText(NamePlayer3);
        label_east.setTextColor(Color.WHITE);
        label_east.setGravity(Gravity.CENTER);

        tr_head.addView(label_east);

        String NamePlayer4 = GetPlayerName(3).split(" ")[0];
        TextView label_south = new TextView(MainActivity.this);
        if (NamePlayer4.length() > 9) {
            NamePlayer4 = NamePlayer4.substring(0, 9);
        }
        label_south.setText(NamePlayer4);
        label_south.setTextColor(Color.WHITE);
        label_south.setGravity(Gravity.CENTER);

        tr_head.addView(label_south);

        th.addView(tr_head, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        //#### DATA COLUMN TABLE SHOW ################################################

        TableLayout tl = (TableLayout) TableDialog.findViewById(R.id.result_table);

        pSum = new int[]{0, 0, 0, 0};

        for (String s : WinnerTable) {
            String[] column = s.split("-");
            TableRow tr = new TableRow(MainActivity.this);
            tr.setBackgroundColor(Color.GRAY);
            tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            TextView labelWest = new TextView(MainActivity.this);
            labelWest.setText(column[0]);
            labelWest.setGravity(Gravity.CENTER);
            labelWest.setTextColor(Color.WHITE);
            tr.addView(labelWest);

            pSum[0] += Integer.parseInt(column[0]);

            TextView labelNorth = new TextView(MainActivity.this);
            labelNorth.setText(column[1]);
            labelNorth.setGravity(Gravity.CENTER);
            labelNorth.setTextColor(Color.WHITE);
            tr.addView(labelNorth);

            pSum[1] += Integer.parseInt(column[1]);

            TextView labelEast = new TextView(MainActivity.this);
            labelEast.setText(column[2]);
            labelEast.setGravity(Gravity.CENTER);
            labelEast.setTextColor(Color.WHITE);
            tr.addView(labelEast);

            pSum[2] += Integer.parseInt(column[2]);

            TextView labelSouth = new TextView(MainActivity.this);
            labelSouth.setText(column[3]);
            labelSouth.setGravity(Gravity.CENTER);
            labelSouth.setTextColor(Color.WHITE);
            tr.addView(labelSouth);

            pSum[3] += Integer.parseInt(column[3]);

            tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }

        //#### TOTAL ROW/COLUMN  SHOW ################################################

        TableRow tr = new TableRow(MainActivity.this);
        tr.setBackgroundColor(Color.BLACK);
        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        TextView labelWest = new TextView(MainActivity.this);
        labelWest.setText("" + pSum[0]);
        labelWest.setGravity(Gravity.CENTER);
        labelWest.setTextColor(Color.WHITE);
        tr.addView(labelWest);

        TextView labelNorth = new TextView(MainActivity.this);
        labelNorth.setText("" + pSum[1]);
        labelNorth.setGravity(Gravity.CENTER);
        labelNorth.setTextColor(Color.WHITE);
        tr.addView(labelNorth);

        TextView labelEast = new TextView(MainActivity.this);
        labelEast.setText("" + pSum[2]);
        labelEast.setGravity(Gravity.CENTER);
        labelEast.setTextColor(Color.WHITE);
        tr.addView(labelEast);

        TextView labelSouth = new TextView(MainActivity.this);
        labelSouth.setText("" + pSum[3]);
        labelSouth.setGravity(Gravity.CENTER);
        labelSouth.setTextColor(Color.WHITE);
        tr.addView(labelSouth);

        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        final ScrollView sv = (ScrollView) TableDialog.findViewById(R.id.ScrollTableView);
        sv.post(new Runnable() {

            @Override
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });


        // Button
        TableDialog.findViewById(R.id.buttonContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue decides between game end and a new round from the totals this table
                // just summed.
                tableShown = false;
                if (WinnerTable.size() >= 1) {
                    findViewById(R.id.ShowTable).setVisibility(View.VISIBLE);
                }


                //Make tap text gone
                tapText.setVisibility(View.GONE);

                canTap = false;
                // A sorted copy gives the lowest and highest totals while pSum keeps seat order.
                int[] SumVal = new int[]{pSum[0], pSum[1], pSum[2], pSum[3]};

                // ** Win declare

                Arrays.sort(SumVal);

                // The game ends when the highest total reaches targetPoint, and the first seat
                // holding the lowest total wins: totals 40, 110, 25, 60 with target 100 give
                // WinnerId 3, east.
                if (SumVal[3] >= targetPoint) {
                    int PWinner = 0;
                    for (int k = 0; k < 4; k++) {
                        if (SumVal[0] == pSum[k]) {
                            PWinner = k;
                            break;
                        }
                    }
                    PWinner = PWinner + 1;

                    // End the game
                    TableDialog.dismiss();

                    // The winning seat, 1 to 4, goes to the next screen.
                    Intent guestScreen = new Intent(MainActivity.this, SalamiScreen.class);

                    guestScreen.putExtra("WinnerId", PWinner);
                    startActivity(guestScreen);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    // finish removes this screen from the back stack.
                    finish();
                } else {

                    // New Round
                    setIndex = 0;
                    // Otherwise a new round is set up; cardDistribution blocks back presses until
                    // the deal ends.
                    cardDistribution = true;
                    findViewById(R.id.DeckLayout).setVisibility(View.INVISIBLE);

                    // Set The Pick Rule
                    if (pickCardRule) {
                        // The pick rule is restored for all seats.
                        PlayerLimit = new boolean[]{true, true, true, true};
                    } else {
                        PlayerLimit = new boolean[]{false, false, false, false};
                    }


                    // * Reset
                    mCardsLayout.removeAllViews();
                    // Selection cleared and the old pile views hidden.
                    thrownCard = new ArrayList<String>();
                    thrownCardImageViews = new ArrayList<ImageView>();
                    for (int j = 0, len = thrownCardsImgs.length; j < len; j++)
                        thrownCardsImgs[j].setVisibility(View.INVISIBLE);

                    computerPB1.setVisibility(View.INVISIBLE);
                    computerPB2.setVisibility(View.INVISIBLE);
                    computerPB3.setVisibility(View.INVISIBLE);
                    playerPB.setVisibility(View.INVISIBLE);

                    WinDeclare.setVisibility(View.INVISIBLE);

                    TableDialog.dismiss();
                    // Main Table Re assign
                    for (int i = 0; i < 5; i++) {
                        // New views for the human's five cards, since the layout was just cleared.
                        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        p4Cards[i] = new ImageView(MainActivity.this);
                        lp1.gravity = Gravity.TOP;
                        lp1.setMargins(fMargin * i, tMargin, 0, 0);
                        p4Cards[i].setPadding(mPadding, mPadding, mPadding, mPadding);
                        p4Cards[i].setAdjustViewBounds(true);
                        mCardsLayout.addView(p4Cards[i], i, lp1);
                        p4Cards[i].requestLayout();

                        // Robot cards turned face up at the end of the round go back to card
                        // backs.
                        int resCID = MainActivity.this.getResources().getIdentifier("bluecardback", "drawable", MainActivity.this.getPackageName());
                        p1Cards[i].setImageResource(resCID);
                        p2Cards[i].setImageResource(resCID);
                        p3Cards[i].setImageResource(resCID);
                    }

                    int RoundNo = WinnerTable.size() + 1;

                    ((TextView) findViewById(R.id.showingRoundNumber)).setText("Round " + RoundNo);

                    // *Reset new game
                    DHUMBAL_NUM_CARDS = 5;

                    // The listeners need DHUMBAL_NUM_CARDS back at five first; initGameComponents
                    // then deals into the new views.
                    SetTouchListnerOnImageViewArray();
                    // Deals new hands and rebuilds the deck.
                    initGameComponents();

                    // Refresh Card View
                    CardPoint.setVisibility(View.INVISIBLE);

                    // Show an interstitial every fourth round, then start card distribution
                    if (RoundNo % 4 == 0 && LastSetWinner != 4 && interstitialView != null && interstitialView.isLoaded())
                        interstitialView.show();

                    // Starts the deal, which begins the round with LastSetWinner.
                    CardDistribution();
                    findViewById(R.id.ShowTable).setVisibility(View.VISIBLE);


                }


            }
        });

        // Back closes the dialog through this path, with the same game-end or new-round steps as
        // Continue.
        TableDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tableShown = false;
                if (WinnerTable.size() >= 1) {
                    findViewById(R.id.ShowTable).setVisibility(View.VISIBLE);
                }


                //Make tap text gone
                tapText.setVisibility(View.GONE);

                canTap = false;

                int[] SumVal = new int[]{pSum[0], pSum[1], pSum[2], pSum[3]};

                Arrays.sort(SumVal);

                if (SumVal[3] >= targetPoint) {
                    int PWinner = 0;
                    for (int k = 0; k < 4; k++) {
                        if (SumVal[0] == pSum[k]) {
                            PWinner = k;
                            break;
                        }
                    }
                    PWinner = PWinner + 1;

                    // End the game
                    TableDialog.dismiss();

                    Intent guestScreen = new Intent(MainActivity.this, SalamiScreen.class);

                    guestScreen.putExtra("WinnerId", PWinner);
                    startActivity(guestScreen);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    finish();
                } else {

                    // New Round
                    setIndex = 0;
                    cardDistribution = true;
                    findViewById(R.id.DeckLayout).setVisibility(View.INVISIBLE);

                    // Set The Pick Rule
                    if (pickCardRule) {
                        PlayerLimit = new boolean[]{true, true, true, true};
                    } else {
                        PlayerLimit = new boolean[]{false, false, false, false};
                    }


                    // * Reset
                    mCardsLayout.removeAllViews();
                    thrownCard = new ArrayList<String>();
                    thrownCardImageViews = new ArrayList<ImageView>();
                    for (int j = 0, len = thrownCardsImgs.length; j < len; j++)
                        thrownCardsImgs[j].setVisibility(View.INVISIBLE);

                    computerPB1.setVisibility(View.INVISIBLE);
                    computerPB2.setVisibility(View.INVISIBLE);
                    computerPB3.setVisibility(View.INVISIBLE);
                    playerPB.setVisibility(View.INVISIBLE);

                    WinDeclare.setVisibility(View.INVISIBLE);

                    TableDialog.dismiss();


                    // Main Table Re assign
                    for (int i = 0; i < 5; i++) {
                        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        p4Cards[i] = new ImageView(MainActivity.this);
                        lp1.gravity = Gravity.TOP;
                        lp1.setMargins(fMargin * i, tMargin, 0, 0);
                        p4Cards[i].setPadding(mPadding, mPadding, mPadding, mPadding);
                        p4Cards[i].setAdjustViewBounds(true);
                        mCardsLayout.addView(p4Cards[i], i, lp1);
                        p4Cards[i].requestLayout();

                        int resCID = MainActivity.this.getResources().getIdentifier("bluecardback", "drawable", MainActivity.this.getPackageName());
                        p1Cards[i].setImageResource(resCID);
                        p2Cards[i].setImageResource(resCID);
                        p3Cards[i].setImageResource(resCID);
                    }

                    int RoundNo = WinnerTable.size() + 1;

                    ((TextView) findViewById(R.id.showingRoundNumber)).setText("Round " + RoundNo);

                    // *Reset new game
                    DHUMBAL_NUM_CARDS = 5;

                    SetTouchListnerOnImageViewArray();
                    initGameComponents();

                    // Refresh Card View
                    CardPoint.setVisibility(View.INVISIBLE);

                    // Show an interstitial every fourth round, then start card distribution
                    if (RoundNo % 4 == 0 && LastSetWinner != 4 && interstitialView != null && interstitialView.isLoaded())
                        interstitialView.show();

                    CardDistribution();

                    findViewById(R.id.ShowTable).setVisibility(View.VISIBLE);

                }
            }
        });


        // The window is sized and centred before the table is shown.
        Window window = TableDialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TableDialog.show();


    }
	/**
	 * Ends the round when seat dWinner (1 to 4) shows. Starting at the seat after the declarer and
	 * going round, any seat whose points are no higher than the leader's takes the lead and the
	 * old leader gets 25 added. The last leader scores 0, the others keep their hand points, and
	 * the row is added to WinnerTable.
	 */
	private void DeclareWin(int dWinner) 
	{
		// Input stops and the pile view is cleared.
		canDrop = false;
		tCardsLayout.removeAllViews();
		findViewById(R.id.ShowTable).setVisibility(View.INVISIBLE);
		playerPB.setVisibility(View.INVISIBLE);
		computerPB1.setVisibility(View.INVISIBLE);
		computerPB2.setVisibility(View.INVISIBLE);
		computerPB3.setVisibility(View.INVISIBLE);
		String ShownCards = "";
		switch(dWinner)
		{
		case 1:
			for(String a: Player1Card)
				ShownCards += ChangeCharToSuits(a) + " ";
			break;
		case 2:
			for(String a: Player2Card)
				ShownCards += ChangeCharToSuits(a) + " ";
			break;
		case 3:
			for(String a: Player3Card)
				ShownCards += ChangeCharToSuits(a) + " ";
			break;
		case 4:
			for(String a: Player4Card)
				ShownCards += ChangeCharToSuits(a) + " ";
			break;
		}
		
		// The ticker is cleared so it reports only this showdown.
		TickerView.setText("");
		TickerView.append(Html.fromHtml(GetPlayerName(dWinner-1) + " shows " + ShownCards + "<br\\>"));
		int []cPoints = new int[]{CalculateCardPoints(Player1Card), CalculateCardPoints(Player2Card), CalculateCardPoints(Player3Card), CalculateCardPoints(Player4Card)};
		int lastwinnervalue = cPoints[dWinner-1];
		int lastwinnerindex = dWinner;
		// idx wraps from 4 to 1, so every other seat is checked once, in order after the declarer.
		int idx = (dWinner+1);
		if(idx==5)
			idx=1;
		// With declarer 4 holding 5 and the others holding 3, 20 and 5: seat 1 takes the lead and
		// the declarer becomes 30, seats 2 and 3 are higher, and the row is 0-20-5-30.
		while(idx != dWinner)
		{
			// Equal points beat the current leader, so a tie goes against the declarer.
			if(cPoints[idx-1] <= lastwinnervalue)
			{			
				cPoints[lastwinnerindex-1] += 25;
				lastwinnerindex = idx;
				lastwinnervalue = cPoints[idx-1];
			}
			if(idx==4)
			{
				idx=1;
				continue;
			}
			idx++;
		}
		
		int nWinnerIndex = lastwinnerindex;
		// The winner scores zero this round.
		cPoints[lastwinnerindex-1] = 0;
		String WinCards="";
		switch(nWinnerIndex)
		{
		case 1:
			for(String a: Player1Card)
				WinCards += ChangeCharToSuits(a) + " ";
			computerPB1.setVisibility(View.INVISIBLE);
			break;
		case 2:
			for(String a: Player2Card)
				WinCards += ChangeCharToSuits(a) + " ";
			computerPB2.setVisibility(View.INVISIBLE);
			break;
		case 3:
			for(String a: Player3Card)
				WinCards += ChangeCharToSuits(a) + " ";
			computerPB3.setVisibility(View.INVISIBLE);
			break;
		case 4:
			for(String a: Player4Card)
				WinCards += ChangeCharToSuits(a) + " ";
			playerPB.setVisibility(View.INVISIBLE);
			break;
		}
			
		// If the declarer held the lead it wins alone; otherwise the winning hand is shown too.
		if(dWinner == nWinnerIndex)
		{
			TickerView.append(Html.fromHtml(GetPlayerName(nWinnerIndex-1) + " wins!"));
		}
		else
		{
			TickerView.append(Html.fromHtml(GetPlayerName(nWinnerIndex-1) + " shows " + WinCards + " and wins!"));
		}
		TickerView.append("\n------\n");
		WinnerTable.add(""+cPoints[0] +"-"+cPoints[1]+"-"+cPoints[2]+"-"+cPoints[3]);
		
		// The robots' hands are turned face up.
		for(int ip1 = 0;  ip1 < Player1Card.length; ip1++)
		{
			int resID = getResources().getIdentifier(CardChoice + Player1Card[ip1].toString(), "drawable", getPackageName());
			p1Cards[ip1].setImageResource(resID);
		}
		for(int ip2 = 0;  ip2 < Player2Card.length; ip2++)
		{
			int resID = getResources().getIdentifier(CardChoice + Player2Card[ip2].toString(), "drawable", getPackageName());
			p2Cards[ip2].setImageResource(resID);
		}
		for(int ip3 = 0;  ip3 < Player3Card.length; ip3++)
		{
			int resID = getResources().getIdentifier(CardChoice + Player3Card[ip3].toString(), "drawable", getPackageName());
			p3Cards[ip3].setImageResource(resID);
		}
		
		
		// No pile for the next round's first throw.
		LastThrownCard = null;
		WinDeclare.setVisibility(View.INVISIBLE);
		// The winner starts the next round.
		LastSetWinner = nWinnerIndex;
		tapText.setText("Tap screen for scores...");
		tapText.setVisibility(View.VISIBLE);
		// The next press on the layout opens the scores.
		canTap=true;
	}
	
	/**
	 * Sorts a copy by value and looks for a run first, then a pair; each check resets
	 * CardSelectedByRobot, so it holds only the cards of the check that succeeded.
	 */
	private boolean CheckPairsOrStraightRun(String []pCards)
	{
		CardSelectedByRobot=new ArrayList<String>();
		String []ss=ChangeArrayRankSuit(pCards);
		
		Arrays.sort(ss);
		String []ss1=ChangeArrayRankSuit(ss);
		if((checkDoubleRun(ss1)) || (checkPairs(ss1)))
			return true;
		else
			return false;
	}
	
	/**
	 * Expects cards sorted by value ascending; scanning down from the end finds the highest pair.
	 * Both branches do the same, the second covering index 1 as the last pair checked.
	 */
	public boolean checkPairs(String []RemainingCards)
	{
		CardSelectedByRobot=new ArrayList<String>();
		String []CardsSet=RemainingCards;
		for(int i=CardsSet.length-1;i>0;i--)
		{
			if((CardsSet[i].charAt(1)==CardsSet[i-1].charAt(1))&&(i>1))
			{
						CardSelectedByRobot.add(CardsSet[i].toLowerCase());
						CardSelectedByRobot.add(CardsSet[i-1].toLowerCase());
						return true;
			}
			else if((CardsSet[i].charAt(1)==CardsSet[i-1].charAt(1))&&(i==1))
			{
						CardSelectedByRobot.add(CardsSet[i].toLowerCase());
						CardSelectedByRobot.add(CardsSet[i-1].toLowerCase());
						return true;
			}
		}
		return false;
	}
	
	/**
	 * Looks for three same-suit cards in consecutive values: A-K-Q in each suit first, then A-2-3,
	 * then any run of three. The first found is left in CardSelectedByRobot.
	 */
	public boolean checkDoubleRun(String []RemainingCards)
	{
		CardSelectedByRobot=new ArrayList<String>();
		String []CardsSet=RemainingCards;
		
		ArrayList<String> stringList1=new ArrayList<String>();
		ArrayList<String> stringList2=new ArrayList<String>();
		ArrayList<String> stringList3=new ArrayList<String>();
		ArrayList<String> stringList4=new ArrayList<String>();
		ArrayList<String> stringList5=new ArrayList<String>();
		ArrayList<String> stringList6=new ArrayList<String>();
		ArrayList<String> stringList7=new ArrayList<String>();
		ArrayList<String> stringList8=new ArrayList<String>();
		
		// Group the cards by suit
		for(int i=CardsSet.length-1;i>=0;i--)
		{
			// Scanning from the end puts each suit list in descending value order; cards whose
			// first character is not c, h or s go in the fourth list.
			if(CardsSet[i].charAt(0)=='c')
			{
				stringList1.add(CardsSet[i]);
			}
			else if(CardsSet[i].charAt(0)=='h')
			{
				stringList2.add(CardsSet[i]);
			}
			else if(CardsSet[i].charAt(0)=='s')
			{
				stringList3.add(CardsSet[i]);
			}
			else
			{
				stringList4.add(CardsSet[i]);
			}
		}
		String []SequenceSetc;
		

		//Check with only A,K,Q Only
		if(stringList1.size()>=3)
		{
			// A suit needs at least three cards to hold a run.
			SequenceSetc=getAKQDoubleRun(stringList1);
			if(SequenceSetc!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSetc[h].toLowerCase());
				}
					
				return true;
			}
		}
		String []SequenceSeth;
		if(stringList2.size()>=3)
		{
			SequenceSeth=getAKQDoubleRun(stringList2);
			if(SequenceSeth!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSeth[h].toLowerCase());
				}
					
				return true;
			}
		}
		String []SequenceSets;
		if(stringList3.size()>=3)
		{
			SequenceSets=getAKQDoubleRun(stringList3);
			if(SequenceSets!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSets[h].toLowerCase());
				}
					
				return true;
			}
		}
		String []SequenceSetd;
		if(stringList4.size()>=3)
		{
			SequenceSetd=getAKQDoubleRun(stringList4);
			if(SequenceSetd!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSetd[h].toLowerCase());
				}
					
				return true;
				
			}
		}	
		
		// Check with A,2,3
		if(stringList1.size()>=3)
		{
			SequenceSetc=getA23DoubleRun(stringList1);
			if(SequenceSetc!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSetc[h].toLowerCase());
				}
					
				return true;
			}
		}
		if(stringList2.size()>=3)
		{
			SequenceSeth=getA23DoubleRun(stringList2);
			if(SequenceSeth!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSeth[h].toLowerCase());
				}
					
				return true;
			}
		}
		if(stringList3.size()>=3)
		{
			SequenceSets=getA23DoubleRun(stringList3);
			if(SequenceSets!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSets[h].toLowerCase());
				}
					
				return true;
			}
		}
		if(stringList4.size()>=3)
		{
			SequenceSetd=getA23DoubleRun(stringList4);
			if(SequenceSetd!=null)
			{
				
				for(int h=0;h<3;h++)
				{
						CardSelectedByRobot.add(SequenceSetd[h].toLowerCase());
				}
					
				return true;
				
			}
		}
		
		// Check for any other run of three
		if(stringList1.size()>=3)
		{
			SequenceSetc=separateDoubleRuns(stringList1);
			// separateDoubleRuns returns three nulls when no run exists.
			if(SequenceSetc[0]!=null)
			{
			
						CardSelectedByRobot.add(SequenceSetc[0].toLowerCase());
						CardSelectedByRobot.add(SequenceSetc[1].toLowerCase());
						CardSelectedByRobot.add(SequenceSetc[2].toLowerCase());
					
				return true;
			}
		}
		if(stringList2.size()>=3)
		{
			SequenceSeth=separateDoubleRuns(stringList2);
			if(SequenceSeth[0]!=null)
			{

					CardSelectedByRobot.add(SequenceSeth[0].toLowerCase());
					CardSelectedByRobot.add(SequenceSeth[1].toLowerCase());
					CardSelectedByRobot.add(SequenceSeth[2].toLowerCase());
					
				return true;
			}
		}
		if(stringList3.size()>=3)
		{
			SequenceSets=separateDoubleRuns(stringList3);
			if(SequenceSets[0]!=null)
			{
					CardSelectedByRobot.add(SequenceSets[0].toLowerCase());
					CardSelectedByRobot.add(SequenceSets[1].toLowerCase());
					CardSelectedByRobot.add(SequenceSets[2].toLowerCase());
						
				return true;
			}
		}
		if(stringList4.size()>=3)
		{
			SequenceSetd=separateDoubleRuns(stringList4);
			if(SequenceSetd[0]!=null)
			{
					CardSelectedByRobot.add(SequenceSetd[0].toLowerCase());
					CardSelectedByRobot.add(SequenceSetd[1].toLowerCase());
					CardSelectedByRobot.add(SequenceSetd[2].toLowerCase());
				
				return true;
				
			}
		}
		
		return false;
	}
	
	
	/**
	 * With the suit list in descending order, an ace sits first. It then scans from the lowest
	 * card upward for a 2 and then a 3, counting the ace as 1, and returns ace, 2, 3 or null.
	 */
	private String[] getA23DoubleRun(
			ArrayList<String> stringList1) {
		int vCard;
		int tempZ=14;
		int indexZ=0;
		int[] indexValZ;
		indexValZ=new int[3];
		indexValZ[indexZ]=0;
		
		if(getIntegerValue(stringList1.get(0).toString().charAt(1))==14)
		{
			tempZ=1;
			// Scanning from the end visits values in ascending order.
			for(int j=stringList1.size()-1;j>=1;j--)
			{
				vCard=getIntegerValue(stringList1.get(j).toString().charAt(1));
				if(vCard==tempZ+1)
				{
					tempZ=vCard;
					indexZ=indexZ+1;
					indexValZ[indexZ]=j;
					
				}
				// Three indexes collected, the ace at index 0.
				if(indexZ==2)
				{
					String []ss=new String[3];
					for(int m=0;m<3;m++)
					{
						ss[m]=(stringList1.get(indexValZ[m]).toString());
					}
					return ss;
				}
			}
		}
		return null;
	}

	/**
	 * Starting from the ace at index 0, walks down the descending list for a 13 and then a 12;
	 * returns ace, K, Q or null.
	 */
	private String[] getAKQDoubleRun(
			ArrayList<String> stringList1) {
		int vCard;
		int tempZ=14;
		int indexZ=0;
		int[] indexValZ;
		indexValZ=new int[3];
		indexValZ[indexZ]=0;
		
		
		if(getIntegerValue(stringList1.get(0).toString().charAt(1))==14)
		{
			for(int j=1;j<stringList1.size();j++)
			{
				vCard=getIntegerValue(stringList1.get(j).toString().charAt(1));
				if(vCard==tempZ-1)
				{
					tempZ=vCard;
					indexZ=indexZ+1;
					indexValZ[indexZ]=j;
				}
				if(indexZ==2)
				{
					String []ss=new String[3];
					for(int m=0;m<3;m++)
					{
						ss[m]=(stringList1.get(indexValZ[m]).toString());
					}
					return ss;
				}
			}
		}
		return null;
	}
	
	/**
	 * Walks a descending same-suit list for three cards each one lower than the previous; a gap
	 * restarts the run at the current card. Returns those three cards, or three nulls. For 9, 7,
	 * 6, 5 the 9 is dropped at the gap and 7, 6, 5 is returned.
	 */
	private String[] separateDoubleRuns(
			ArrayList<String> stringList1) {
		int result=0;
		int temp;
		int index=0,cardVal,j;
		int []indexVal=new int[3];
		temp=getIntegerValue(stringList1.get(0).toString().charAt(1));
		indexVal[index]=0;
		for(int i=1;i<stringList1.size();i++)
		{
			cardVal=getIntegerValue(stringList1.get(i).toString().charAt(1));
			if((temp-cardVal)==1)
			{
				temp=cardVal;
				index=index+1;
				indexVal[index]=i;
			}
			else
			{
				temp=cardVal;
				index=0;
				indexVal[index]=i;
			}
			if(index==2)
			{
				result=1;
				break;
			}
		}
		String []sSet=new String[3];
		if(result==1)
		{
					for(j=0;j<3;j++)
					{
						sSet[j]=(stringList1.get(indexVal[j]).toString());
					}
		}
		return sSet;
	}
	

	/**
	 * Finds the card views first, because dealing sets their images.
	 */
	private void init(boolean isGameCreation)
	{	
		initGraphicComponents();
		
		if(isGameCreation)
		initGameComponents();
	}
	
	

	/**
	 * Deals from a new Deck: one card to each seat in turn until each has five, then the rest to
	 * the draw pile. The human's faces are set, but every card view stays hidden until
	 * CardDistribution reveals them.
	 */
	private void initGameComponents() {
		
		firstDeal=true;
		//Distributing Cards to Players
		//Reset all player card arrays
		Player4Card= new String[5];
		Player1Card= new String[5];
		Player2Card= new String[5];
		Player3Card= new String[5];
		
		// A new Deck supplies every card of the round.
		Deck cDeck = new Deck();
		for(int i = 0; i < DHUMBAL_NUM_CARDS; i++)
		{
			// Each drawn card's text is lowercased and its first two characters swapped before it
			// is stored.
			Player1Card[i] = ChangeRankSuit(cDeck.drawFromDeck().toString().toLowerCase());
			Player2Card[i] = ChangeRankSuit(cDeck.drawFromDeck().toString().toLowerCase());
			Player3Card[i] = ChangeRankSuit(cDeck.drawFromDeck().toString().toLowerCase());
			Player4Card[i] = ChangeRankSuit(cDeck.drawFromDeck().toString().toLowerCase());
		}
		
		Resources res = getResources();
		for(int i = 0; i < DHUMBAL_NUM_CARDS; i++)
		{
			int resID = res.getIdentifier(CardChoice + Player4Card[i].toLowerCase(), "drawable", getPackageName());
			p4Cards[i].setImageResource(resID);
			p4Cards[i].setVisibility(View.INVISIBLE);
			p1Cards[i].setVisibility(View.INVISIBLE);
			p2Cards[i].setVisibility(View.INVISIBLE);
			p3Cards[i].setVisibility(View.INVISIBLE);
		}

		// Every card left in the Deck goes to the draw pile in drawn order; the discards start
		// empty.
		int remainingCards = cDeck.getTotalCards();
		DeckCards = new ArrayList<String>();
		ThrownExtraCards = new ArrayList<String>();
		for(int ix = 0; ix < remainingCards; ix++)
		{
			DeckCards.add(ChangeRankSuit(cDeck.drawFromDeck().toString().toLowerCase()));
		}
		//Cards distributed
		
	    cardDistribution=true; 
	}

	
	// Swaps the first two characters of a card name
	private String ChangeRankSuit(String stringVal) {
		
		// Only the first two characters are kept, in swapped order.
		String cardName="";
		String cardVal = stringVal;
		cardName+=cardVal.charAt(1);
		cardName+=cardVal.charAt(0);
		
		return cardName;
	}

	/*******************Display Component************************/
	private void initGraphicComponents() 
	{
		// Ids are taken from p1c9 down to p1c5, so index 0 is p1c9.
		p1c1Img = (ImageView) findViewById(R.id.p1c9);
		p1c2Img = (ImageView) findViewById(R.id.p1c8);
		p1c3Img = (ImageView) findViewById(R.id.p1c7);
		p1c4Img = (ImageView) findViewById(R.id.p1c6);
		p1c5Img = (ImageView) findViewById(R.id.p1c5);
		p4Cards = new ImageView[]{p1c1Img,p1c2Img,p1c3Img,p1c4Img,p1c5Img};
		p1Cards = new ImageView[]{(ImageView) findViewById(R.id.p1c91),(ImageView) findViewById(R.id.p1c81),(ImageView) findViewById(R.id.p1c71),(ImageView) findViewById(R.id.p1c61),(ImageView) findViewById(R.id.p1c51)};
		p2Cards = new ImageView[]{(ImageView) findViewById(R.id.p1c92),(ImageView) findViewById(R.id.p1c82),(ImageView) findViewById(R.id.p1c72),(ImageView) findViewById(R.id.p1c62),(ImageView) findViewById(R.id.p1c52)};
		p3Cards = new ImageView[]{(ImageView) findViewById(R.id.p1c93),(ImageView) findViewById(R.id.p1c83),(ImageView) findViewById(R.id.p1c73),(ImageView) findViewById(R.id.p1c63),(ImageView) findViewById(R.id.p1c53)};
		tapText = (TextView) findViewById(R.id.textAboutTap);
		tCardsLayout = (FrameLayout) findViewById(R.id.cardsThrown);
		// Robot pictures follow the saved photo indexes.
		for(int ik = 0; ik < playerImageId.length; ik++)
		{
			int rID = getResources().getIdentifier(playerImageString[SelectedPhotoId[ik]], "drawable", getPackageName());
			playerImageId[ik].setImageResource(rID);
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//Inflate menu items to ActionBar if it is present
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Any configuration change requests portrait again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//Keeps the screen in portrait
		super.onConfigurationChanged(newConfig);
		System.out.println("new config, orientation: " + newConfig.orientation);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/*****************************Functions for all Game types*******************************/	

	public int getIntegerValue(char stringValue)
	{
		// Maps a value character to its rank for runs: 2 to 9 as written, v 10, w 11, x 12, y 13
		// and z 14 for the ace; anything else gives 0.
		int value = 0;
		switch(stringValue)
		{
		case '2':
			value = 2;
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
		case 'z':
			value=14;
			break;
		}

		return value;
	}
/**
 * Scoring value of a value character: the same as getIntegerValue except that the ace z scores 1.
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
	/**
	 * Asks whether to resume or quit; back presses during a deal are ignored. Quitting opens
	 * FirstScreen and closes this screen.
	 */
	@Override
	public void onBackPressed() {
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
				  // The transition is set right after startActivity, and finish() follows, so only
				  // the first screen stays on the back stack.
				  MainActivity.this.startActivity(guestScreen);
				  MainActivity.this.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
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
	 * Reads the settings in "MyPref" with their defaults: sound on, card style 1, first run,
	 * target 100, Show tutorial on, pick rule off, blank names, animation on.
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
		  
		  // Photo defaults 0, 1 and 2 give each robot a different picture.
		  SelectedPhotoId[0]=SM.getInt("PhotoId0", 0);
		  SelectedPhotoId[1]=SM.getInt("PhotoId1", 1);
		  SelectedPhotoId[2]=SM.getInt("PhotoId2", 2);

	  }
	  /**
	   * commit writes synchronously, so the value is stored before this returns.
	   */
	  private void savePreferences(String key, boolean value) {
	    SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putBoolean(key, value);
	    editor.commit();
	  }
	  
	  @Override
	  public void onPause() {
		  super.onPause();
		  if(adView!=null)adView.pause();
	  }
	

	
	/**
	 * Picks one of three paths: after a restart, redraw the state ReadSettings loaded; on a fresh
	 * start with a saved file, restore it; otherwise reveal the hands dealt in onCreate.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// After onRestart the saved state is already in memory, so the file is deleted and the
		// screen redrawn.
		if(restarted==true){
			//On Restart
			File savedData=new File(getApplicationContext().getFilesDir(), "gamedata");
			if(savedData.exists()){
				savedData.delete();
			}
			cardDistribution=false;
			ReDrawLayoutItems();
			// A new ad thread, since onStop interrupted the old one.
			adThread=new Thread(){
				@Override
				public void run(){
					MainActivity.this.loadAd();
					MainActivity.this.loadPlayerImage();
				}
			};
			adThread.start();
	} else {
		  // A fresh start with a saved file restores it once, replacing the hands dealt in
		  // onCreate, and deletes it.
		  File savedData=new File(getApplicationContext().getFilesDir(), "gamedata");
		  if (savedData.exists()){
			  ReadSettings();
			  ReDrawLayoutItems();
				cardDistribution=false;
			  savedData.delete();
			  
		  }
		  
		  else{
			  // No saved game: the hands dealt in onCreate are revealed.
			  cardDistribution=true;
		if(cardDistribution==true){
		CardDistribution();
		}
		  }
	  }
}

	/**
	 * Rebuilds the views from the restored arrays: the human's hand, the pile, robot card counts,
	 * and then whichever state was running, either the score tap, the open table, or the current
	 * seat's turn.
	 */
	private void ReDrawLayoutItems() {
		// The hand size comes from the restored array.
		DHUMBAL_NUM_CARDS=Player4Card.length;
		SelectedPhotoId = new int [3];
		// Preferences are read again, so names, photos and rule flags come from storage.
		loadSavedPreferences();
		for(int ik=0; ik<playerImageId.length; ik++){
			 int rID = getResources().getIdentifier(playerImageString[SelectedPhotoId[ik]], "drawable", getPackageName());
			 playerImageId[ik].setImageResource(rID);
		}
		tapText.setVisibility(View.GONE);
		canDrop =false;
		// Sizes recomputed as in onCreate.
		fMargin=(int) (30 * Resources.getSystem().getDisplayMetrics().density);
		tMargin=(int) (18 * Resources.getSystem().getDisplayMetrics().density);
		nPadding=(int) (2 * Resources.getSystem().getDisplayMetrics().density);
		mPadding=(int) (3 * Resources.getSystem().getDisplayMetrics().density);
		touchMargin=(int) (14 * Resources.getSystem().getDisplayMetrics().density);
		thCardWidth=(int)(55 * Resources.getSystem().getDisplayMetrics().density);
		
		// onStop released the beep player.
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
		// One view per card, fMargin apart.
		for(int i= 0; i<Player4Card.length; i++){
				int width =  LayoutParams.WRAP_CONTENT;
				int height = LayoutParams.WRAP_CONTENT;
				LayoutParams lp1 = new LayoutParams(width, height);
				p4Cards[i] = new ImageView(this);
				lp1.setMargins(fMargin * i, tMargin, 0, 0);
				p4Cards[i].setPadding(mPadding,mPadding,mPadding,mPadding);
				int resID = res.getIdentifier(CardChoice+ Player4Card[i].toLowerCase(), "drawable", getPackageName());
				p4Cards[i].setImageResource(resID);
				mCardsLayout.addView(p4Cards[i], i, lp1);
				p4Cards[i].requestLayout();
		}
		// Listeners go on after the views exist and DHUMBAL_NUM_CARDS matches them.
		SetTouchListnerOnImageViewArray();

		
		int mCount;
		// No saved pile gives no pile views.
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
			lp1.gravity=48;
			lp1.setMargins(fMargin * ix, 0, 0, 0);
			int resID=res.getIdentifier(CardChoice+LastThrownCard.get(ix), "drawable",getPackageName());
			thrownCardsImgs[ix].setImageResource(resID);
			tCardsLayout.addView(thrownCardsImgs[ix], ix, lp1);
			thrownCardsImgs[ix].requestLayout();
		}
	
		// Lets the human take from the restored pile.
		SetThrownCardTouchListener();
			CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
		// The round number follows the scored rounds.
		int RoundNo=WinnerTable.size()+1;
		((TextView)findViewById(R.id.showingRoundNumber)).setText("Round " + RoundNo);

		
		CardPoint.setVisibility(View.VISIBLE);
		findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
		FrameLayout mCardsLayout1 = (FrameLayout)findViewById(R.id.drag_layer1);
		int cCount1=mCardsLayout1.getChildCount(),pCount1=Player1Card.length;
		// Robot backs are reset and hidden; west's first pCount1 views are then shown.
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
		
		// A declared round awaiting the score tap: the label keeps the scored count, the robots'
		// hands are turned up and the tap text returns.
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
		LastThrownCard=null;
		//Hide Dhumbal Declare Button
		WinDeclare.setVisibility(View.INVISIBLE);

			canTap=true;
			tapText.setText("Tap screen for scores...");
			tapText.setVisibility(View.VISIBLE);
		}
		// The score table was open, so it is opened again.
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
			// Resumes the turn that was running when the game was saved.
			RobotTurn(CurrentPlayer);
			// First round of a first game: show the drop hint again.
			if(mFirstRun==true&&WinnerTable.size()==0){
				mTutorial=true;
				checkHintPairs(Player4Card);
				
				String Hint="Hint: You may drop ";
				for(String hCards:HintCards){
						Hint=Hint+ChangeCharToSuits(hCards)+" ";
				}
				ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck to pick top "
						+ "most card from Deck !<br\\><br\\>"+Hint);
			}
		}
		
		
			
	}

	/**
	 * Runs before onStart: loads the saved game and flags the restart.
	 */
	@Override
	public void onRestart(){
		super.onRestart();
		restarted=true;
		ReadSettings();
	}
	
	/**
	 * Releases sounds, cancels pending robot turns, stops the ad thread, closes open dialogs and
	 * then saves the game.
	 */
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
	if(imageLoad!=null){imageLoad=null;}
	// Removing the runnable keeps a robot from moving while the screen is hidden.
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

	// Saved as "gamedata"; onRestart or the next onStart reads it back.
	WriteSettings();
	
	}
	
	@Override
	public void onResume(){
		  super.onResume();
		  if(adView!=null)adView.resume();
	}

	/**
	 * Reads the XML written by WriteSettings. Each section is found by tag name; its first child
	 * holds the count and its second the values, read by position rather than tag name. Any
	 * failure ends reading, leaving fields read so far updated and the rest unchanged.
	 */
	public void ReadSettings() {
		try (InputStream fileis = getApplicationContext().openFileInput(
					"gamedata")) {
			DocumentBuilder db;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			Document doc = db.parse(fileis);
			doc.getDocumentElement().normalize();
			// Player 1
			NodeList nodeList = doc.getElementsByTagName("Player1");
			// Children of a player element: Length first, then values.
			NodeList list = nodeList.item(0).getChildNodes();
			int p1Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p1CardList = list.item(1).getChildNodes();
			Player1Card = new String[p1Length];
			for (int i = 0; i < p1Length; i++) {
				Player1Card[i] = (p1CardList.item(i).getChildNodes().item(0)
						.getNodeValue());

			}
			// Player 2
			nodeList = doc.getElementsByTagName("Player2");
			list = nodeList.item(0).getChildNodes();
			int p2Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p2CardList = list.item(1).getChildNodes();
			Player2Card = new String[p2Length];
			for (int i = 0; i < p2Length; i++) {
				Player2Card[i] = (p2CardList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}

			// Player 3
			nodeList = doc.getElementsByTagName("Player3");
			list = nodeList.item(0).getChildNodes();
			int p3Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p3CardList = list.item(1).getChildNodes();
			Player3Card = new String[p3Length];
			for (int i = 0; i < p3Length; i++) {
				Player3Card[i] = (p3CardList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}

			// Player 4
			nodeList = doc.getElementsByTagName("Player4");
			list = nodeList.item(0).getChildNodes();
			int p4Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p4CardList = list.item(1).getChildNodes();
			Player4Card = new String[p4Length];
			for (int i = 0; i < p4Length; i++) {
				Player4Card[i] = (p4CardList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}

			// Deckcards
			NodeList nodeListDeck = doc.getElementsByTagName("Deck");
			NodeList listDeck = nodeListDeck.item(0).getChildNodes();
			int deckLength = Integer.parseInt(listDeck.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList DeckCardsList = listDeck.item(1).getChildNodes();
			DeckCards = new ArrayList<String>();
			for (int i = 0; i < deckLength; i++) {
				DeckCards.add(DeckCardsList.item(i).getChildNodes().item(0)
						.getNodeValue());

			}

			// Table
			NodeList nodeListTable = doc.getElementsByTagName("GameTable");
			NodeList listTable = nodeListTable.item(0).getChildNodes();
			int TableLength = Integer.parseInt(listTable.item(0)
					.getChildNodes().item(0).getNodeValue());
			NodeList TableList = listTable.item(1).getChildNodes();
			WinnerTable = new ArrayList<String>();
			for (int i = 0; i < TableLength; i++) {
				WinnerTable.add(TableList.item(i).getChildNodes().item(0)
						.getNodeValue());

			}

			// Thrown Cards
			NodeList nodeListThrown = doc
					.getElementsByTagName("ThrownCards");
			NodeList listThrown = nodeListThrown.item(0).getChildNodes();

			int ThrownLength = Integer.parseInt(listThrown.item(0)
					.getChildNodes().item(0).getNodeValue());

			// A zero-length pile leaves LastThrownCard as it was.
			if (ThrownLength > 0) {
				NodeList ThrownList = listThrown.item(1).getChildNodes();
				LastThrownCard = new ArrayList<String>();
				for (int i = 0; i < ThrownLength; i++) {
					LastThrownCard.add(ThrownList.item(i).getChildNodes()
							.item(0).getNodeValue());
				}
			}
			// Dropped Cards
			NodeList nodeListDrop = doc.getElementsByTagName("DropCards");
			NodeList listDrop = nodeListDrop.item(0).getChildNodes();

			int DropLength = Integer.parseInt(listDrop.item(0).getChildNodes()
					.item(0).getNodeValue());

			NodeList DropList = listDrop.item(1).getChildNodes();
			ThrownExtraCards = new ArrayList<String>();
			for (int i = 0; i < DropLength; i++) {
				ThrownExtraCards.add(DropList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}
			// Allow Pick Up
			NodeList nodeListPick = doc.getElementsByTagName("AllowPickUp");
			NodeList listPick = nodeListPick.item(0).getChildNodes();

			// Four flags read by position.
			PlayerLimit = new boolean[4];
			for (int i = 0; i < 4; i++) {
				PlayerLimit[i] = Boolean.parseBoolean(listPick.item(i)
						.getChildNodes().item(0).getNodeValue());
			}

			// Last Set Winner
			NodeList nodeList5 = doc.getElementsByTagName("LastSetWinner");
			NodeList list5 = nodeList5.item(0).getChildNodes();
			// Single-value elements hold their text as their first child.
			LastSetWinner = Integer.parseInt(list5.item(0).getNodeValue());
			// Current Player
			NodeList nodeList6 = doc.getElementsByTagName("CurrentPlayer");
			NodeList list6 = nodeList6.item(0).getChildNodes();
			CurrentPlayer = Integer.parseInt(list6.item(0).getNodeValue());
			// Can Tap
			NodeList nodeList7 = doc
					.getElementsByTagName("CanTap");
			NodeList list7 = nodeList7.item(0).getChildNodes();
			canTap = Boolean.parseBoolean(list7.item(0).getNodeValue());
			// Table Shown
			NodeList nodeList8 = doc
					.getElementsByTagName("TableShown");
			NodeList list8 = nodeList8.item(0).getChildNodes();
			tableShown = Boolean.parseBoolean(list8.item(0).getNodeValue());

			// Ticker text is stored only while scores are pending.
			if (canTap || tableShown) {
				NodeList nodeList9 = doc
						.getElementsByTagName("TickerText");
				NodeList list9 = nodeList9.item(0).getChildNodes();
				TickerView.setText(list9.item(0).getNodeValue());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Serializes hands, seats, the tap and table state, deck, discards, pile, score rows and pick
	 * flags as XML, and writes the result to "gamedata".
	 */
	public void WriteSettings() {
		try {

			XmlSerializer xml = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			xml.setOutput(writer);
			xml.startDocument("UTF-8", true);
			xml.startTag("", "gamedata");

			xml.startTag("", "Player1");
			xml.startTag("", "Length");
			// Each list is written as a Length element and a values element with value0, value1
			// and so on, the layout ReadSettings expects.
			xml.text("" + Player1Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player1Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player1Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player1");

			xml.startTag("", "Player2");
			xml.startTag("", "Length");
			xml.text("" + Player2Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player2Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player2Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player2");

			xml.startTag("", "Player3");
			xml.startTag("", "Length");
			xml.text("" + Player3Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player3Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player3Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player3");

			xml.startTag("", "Player4");
			xml.startTag("", "Length");
			xml.text("" + Player4Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player4Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player4Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player4");

			xml.startTag("", "LastSetWinner");
			xml.text("" + LastSetWinner);
			xml.endTag("", "LastSetWinner");

			xml.startTag("", "CurrentPlayer");
			xml.text("" + CurrentPlayer);
			xml.endTag("", "CurrentPlayer");

			xml.startTag("", "CanTap");
			xml.text(String.valueOf(canTap));
			xml.endTag("", "CanTap");

			xml.startTag("", "TableShown");
			xml.text(String.valueOf(tableShown));
			xml.endTag("", "TableShown");
			// Ticker text is kept only when a round is over, matching ReadSettings.
			if (canTap || tableShown) {
				xml.startTag("", "TickerText");
				xml.text("" + TickerView.getText());
				xml.endTag("", "TickerText");
			}
			// Deck
			xml.startTag("", "Deck");
			xml.startTag("", "Length");
			xml.text("" + DeckCards.size());
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < DeckCards.size(); i++) {
				xml.startTag("", "value" + i);
				xml.text(DeckCards.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Deck");

			// Dropped Cards
			xml.startTag("", "DropCards");
			xml.startTag("", "Length");
			// A null discard list is written as empty.
			int mCount = 0;
			if (ThrownExtraCards == null)
				mCount = 0;
			else
				mCount = ThrownExtraCards.size();
			xml.text("" + mCount);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < mCount; i++) {
				xml.startTag("", "value" + i);
				xml.text(ThrownExtraCards.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "DropCards");

			// Last thrown Cards
			xml.startTag("", "ThrownCards");
			xml.startTag("", "Length");
			// A null pile is written as length 0, which ReadSettings reads back as no pile.
			int ltSize = 0;
			if (LastThrownCard != null)
				ltSize = LastThrownCard.size();
			xml.text("" + ltSize);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < ltSize; i++) {
				xml.startTag("", "value" + i);
				xml.text(LastThrownCard.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "ThrownCards");

			// Table
			xml.startTag("", "GameTable");
			xml.startTag("", "Length");
			xml.text("" + WinnerTable.size());
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < WinnerTable.size(); i++) {
				xml.startTag("", "value" + i);
				xml.text(WinnerTable.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "GameTable");

			// Allow Pick Up
			xml.startTag("", "AllowPickUp");
			for (int i = 0; i < PlayerLimit.length; i++) {
				xml.startTag("", "P" + i);
				xml.text(String.valueOf(PlayerLimit[i]));
				xml.endTag("", "P" + i);
			}
			xml.endTag("", "AllowPickUp");

			xml.endTag("", "gamedata");
			xml.endDocument();
			xml.flush();
			String dataWrite = writer.toString();
			// MODE_PRIVATE replaces the existing file when it is opened, so it is opened only once
			// the whole XML is built. If serialization throws, the earlier save stays.
			try (FileOutputStream fileos = getApplicationContext().openFileOutput(
					"gamedata", MODE_PRIVATE)) {
				fileos.write(dataWrite.getBytes());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the banner view when there is one.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Makes the detector report true only for a completed single tap, which the card listener
	 * treats as a selection toggle.
	 */
	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			return true;
		}

		/**
		 * A press alone is no tap: returning false leaves ACTION_DOWN to the drag code, which
		 * takes the press, so the detector still sees the release.
		 */
		@Override
		public boolean onDown(MotionEvent event) {
			return false;
		}

	}

	/**
	 * Turns a card string into an HTML fragment for the ticker: v becomes 10, w J, x Q, y K and z
	 * A, and the suit letter becomes its symbol in a black or red font tag. Example: "hw" gives a
	 * red heart symbol followed by J.
	 */
	public String ChangeCharToSuits(String name) {
		char stringName;
		// For strings longer than two characters the third character is read instead.
		if (name.length() > 2)
			stringName = name.charAt(2);
		else
			stringName = name.charAt(1);
		switch (stringName) {
		case 'v':
			// replaceFirst turns the v into "10".
			name = name.replaceFirst("v", "10");
			break;
		case 'w':
			name = name.replace('w', 'J');
			break;
		case 'x':
			name = name.replace('x', 'Q');
			break;
		case 'y':
			name = name.replace('y', 'K');
			break;
		case 'z':
			name = name.replace('z', 'A');
		default:
			break;
		}
		char suit = name.charAt(0);
		switch (suit) {
		case 'c':
			name = name.replace('c', '\u2663');
			name = "<font color=#000000>" + name + "</font> ";
			break;
		case 'd':
			name = name.replace('d', '\u2666');
			name = "<font color=#ff0000>" + name + "</font> ";
			break;
		case 'h':
			name = name.replace('h', '\u2665');
			name = "<font color=#ff0000>" + name + "</font> ";
			break;
		case 's':
			name = name.replace('s', '\u2660');
			name = "<font color=#000000>" + name + "</font> ";
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Draws the source, stretched to 250 by 250, inside a circle of radius 125; pixels outside the
	 * circle stay transparent.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
		int targetWidth = 250;
		int targetHeight = 250;
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();
		path.addCircle(((float) targetWidth - 1) / 2,
				((float) targetHeight - 1) / 2,
				(Math.min(((float) targetWidth), ((float) targetHeight)) / 2),
				Path.Direction.CCW);

		canvas.clipPath(path);
		Bitmap sourceBitmap = scaleBitmapImage;
		canvas.drawBitmap(
				sourceBitmap,
				new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap
						.getHeight()), new Rect(0, 0, targetWidth,
						targetHeight), null);
		return targetBitmap;
	}

	/**
	 * True when any network info of type WIFI or MOBILE reports connected.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo ni[] = cm.getAllNetworkInfo();
		for (NetworkInfo netInfo : ni) {
			if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
				if (netInfo.isConnected()) {
					haveConnectedWifi = true;
				}
			}
			if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (netInfo.isConnected()) {
					haveConnectedMobile = true;
				}
			}
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Stores an int preference; commit writes synchronously before returning.
	 */
	private void savePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences("MyPref",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
