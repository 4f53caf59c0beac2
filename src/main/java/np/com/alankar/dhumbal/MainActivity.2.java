package np.com.alankar.dhumbal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MainActivity extends Activity {

	ArrayList<String> DeckCards;
	
	ImageView pImage; //Player Image
	boolean[] PlayerLimit; //Maintains whether a player has reached limit to throw bundle.
	ArrayList<String> StatusTicker;
	int SelectedCardsId = 1;
	int CurrentPlayer; //Which player turn is
	TextView TickerView; 
	ArrayList<String> LastThrownCard;
	Button WinDeclare; 
	private ImageView[] thrownCardsImgs; //Collection of thrown Card ImageView objects
	public static boolean FirstRun = true;
	public static boolean canDrop = true;
	private TextView CardPoint;
	int LastSetWinner;
	MediaPlayer MediaPlayerBeep;
	MediaPlayer MediaPlayerShuffle;
	int[] SelectedPhotoId;
	ArrayList<String> ThrownExtraCards;
	ProgressBar computerPB1;
	ProgressBar computerPB2;
	ProgressBar computerPB3;
	int fMargin;
	private GestureDetector gestureDetector;
	private FrameLayout mCardsLayout;
	int mPadding;
	int nPadding;
	ImageView[] playerImageId;
	ProgressBar playerPB;
	private FrameLayout tCardsLayout;
	int tMargin;
	int thCardWidth;
	ArrayList<String> thrownCard;
	ArrayList<ImageView> thrownCardImageViews;
	private ImageView topCard;
	int touchMargin;
	Thread adThread = null;
	boolean volumeTab = true;
	boolean pickCardRule = false;
	boolean mFirstRun = true;
	boolean cardDistribution = false;
	boolean canTap = false;
	String CardChoice = "def_";
	int setIndex = 0;
	String[] Player4Card = new String[5];
	public int DHUMBAL_NUM_CARDS = 5;
	String[] playerImageString = {"player1", "player2", "player3", "player4", "player9", "player10"};
	Handler imageLoad = null;
	ArrayList<String> WinnerTable = null;

	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			return true;
		}
	}

	 @Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				setContentView(R.layout.activity_main);
				/*
				 * For selecting user photo id
				 */
				SelectedPhotoId = new int[3];
						
				loadSavedPreferences();
						// This is checked after loadSavedPreferences so a saved card-set choice
						// applies. Set 2 drops the "def_" prefix from drawable names.
						if(SelectedCardsId==2)
							CardChoice="";
	DHUMBAL_NUM_CARDS=5; //number of cards at Begining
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
			// Sizes are given in dp and converted with the system display density, then truncated
			// by the int cast. At density 1.5, 30dp becomes 45px and 55dp becomes 82px.
			fMargin=(int)(30*getResources().getSystem().getDisplayMetrics().density); 
			tMargin=(int)(18*getResources().getSystem().getDisplayMetrics().density); 
			 nPadding=(int)(2*getResources().getSystem().getDisplayMetrics().density); 
			 mPadding=(int)(3*getResources().getSystem().getDisplayMetrics().density); 
			touchMargin=(int)(14*getResources().getSystem().getDisplayMetrics().density); 
			 thCardWidth=(int)(55*getResources().getSystem().getDisplayMetrics().density); 
			mCardsLayout= (FrameLayout) findViewById(R.id.drag_layer);
			MediaPlayerBeep=MediaPlayer.create(this, R.raw.beeps);
			MediaPlayerShuffle=MediaPlayer.create(this, R.raw.shuffle);
		
			final ImageView p1Image=(ImageView)findViewById(R.id.opponentImg1); //Player One Image
			final ImageView p3Image=(ImageView)findViewById(R.id.opponentImg3);// Player 3 Image
			final ImageView p2Image=(ImageView)findViewById(R.id.opponentImg2);	//Player 2 Image
			
	/* Now register touch event on other players image to change their photos */
	
	playerImageId=new ImageView[3];
	playerImageId[0]=p1Image;
	playerImageId[1]=p2Image;
	playerImageId[2]=p3Image;
	
	for (int playerId = 0; playerId < playerImageId.length; playerId++) {
		
		final int finalPId = playerId;
		
		playerImageId[playerId].setOnTouchListener(new View.OnTouchListener() {
			
						@SuppressLint("ClickableViewAccessibility")
						@Override
						public boolean onTouch(View v, MotionEvent arg1) {
	
							if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
	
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
								// SelectedPhotoId entries index the six dialog images, so each
								// must be 0 to 5. The tick marks the opponent's current photo.
								playerImages[SelectedPhotoId[finalPId]].setImageResource(resID);
				
							for (int playerIndex = 0; playerIndex < playerImages.length; playerIndex++) {
	
								final int finalPhotoIndex = playerIndex;
	playerImages[playerIndex].setOnTouchListener(new View.OnTouchListener() {
	
									@Override
									public boolean onTouch(View view,
											MotionEvent event) {
	
										if (event.getAction() == MotionEvent.ACTION_DOWN) {
	
											// The old tick is cleared using the previous index
											// before it is overwritten, so the index is updated
											// last.
											if (finalPhotoIndex != SelectedPhotoId[finalPId]) {
	
												playerImages[finalPhotoIndex]
														.setImageResource(resID);
												playerImages[SelectedPhotoId[finalPId]]
														.setImageResource(0);
	
												SelectedPhotoId[finalPId] = finalPhotoIndex;
	
											}
								
										}
	
										return false;
									}
								});
	
							}
	
	dialog.findViewById(R.id.buttonClose).setOnClickListener(
	
									new View.OnClickListener() {
										public void onClick(View v) {
	
											// Each opponent slot is saved under its own key,
											// "PhotoId0" to "PhotoId2".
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
	
							// Cancelling the dialog saves and applies the choice the same way
							// Close does, so a pick is not lost.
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
							dialog.getWindow().setLayout(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							return true;
	
										}
						return false;
									}
								});
	}
	
	LinearLayout layout = (LinearLayout) findViewById(R.id.FullGameOn);
	final LinearLayout fLayout=layout;
	
	final ViewTreeObserver vto = layout.getViewTreeObserver();
	
	vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	
	@Override
	public void onGlobalLayout() {
	// The listener removes itself so the resizing runs only once. Before Jelly Bean the method had
	// the older name.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	fLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	} else {
	fLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
	int widthPB=playerPB.getMeasuredWidth();
	int heightPB=playerPB.getMeasuredHeight();
	
	// This callback runs after onCreate has returned and layout has happened, so pImage, assigned
	// later in onCreate, is set by then.
	int widthPic=pImage.getMeasuredWidth();
	int heightPic=pImage.getMeasuredHeight();
	
	// Opponent pictures shrink by 5px, and the player's picture by 9px more with an 8px offset. A
	// measured 100px becomes 95px for opponents and 86px for the player.
	widthPic=widthPic-5;
	heightPic=heightPic-5;
	
	FrameLayout.LayoutParams lPB = new FrameLayout.LayoutParams(widthPB,heightPB);
	FrameLayout.LayoutParams lPic = new FrameLayout.LayoutParams(widthPic,heightPic);
	computerPB1.setLayoutParams(lPB);
	FrameLayout.LayoutParams lPB2 = new FrameLayout.LayoutParams(widthPB,heightPB); lPB2.leftMargin=10;
	computerPB2.setLayoutParams(lPB2);
	// computerPB1 and computerPB3 share one LayoutParams object. computerPB2 gets its own so that
	// its left margin applies only to it.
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
	
	layout.setOnTouchListener(new View.OnTouchListener() {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	// Taps show the winner table only while canTap is set.
	if(event.getAction()==MotionEvent.ACTION_DOWN && canTap){
	ShowWinnerTableAfterTap();
	return true;
	}
	return false;
	}
	});
	
	TickerView=(TextView)findViewById(R.id.Ticker);
	TickerView.addTextChangedListener(new TextWatcher() {
	
	@Override
	public void afterTextChanged(Editable arg0) {
	//This part is necessary to show the most recent players move as they are added to textview
	final ScrollView sv=(ScrollView)findViewById(R.id.ScrollTextView);
	// Posting lets the scroll run after the appended text has been laid out, so the newest move is
	// visible.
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
	setIndex=0;
	
	// On the first run player 4 starts. Otherwise a random player from 1 to 4 starts.
	if(mFirstRun)
	LastSetWinner=4;
	else{
	
	LastSetWinner=new Random().nextInt(4)+1; //number between 1-4
	}
	
	CurrentPlayer=LastSetWinner;
	init(FirstRun);
	
	
	StatusTicker=new ArrayList<String>();
	// All four limit flags start true only when pickCardRule is set.
	if(pickCardRule)
	PlayerLimit=new boolean[]{true,true,true,true};
	else PlayerLimit=new boolean[]{false,false,false,false};
	
	pImage=(ImageView)findViewById(R.id.playerImage); //setting player image View
	topCard=(ImageView)findViewById(R.id.topCard);
	
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
	topCard.setOnTouchListener(new View.OnTouchListener(){
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	if(event.getAction()==MotionEvent.ACTION_DOWN )
	{
	// An invalid selection only resets the raised cards to tMargin, clears both selection lists
	// and beeps. The touch is consumed and the turn does not pass.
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
	// On the first throw there is no previous throw to keep. After that, the previous throw's
	// cards are moved into ThrownExtraCards before LastThrownCard is replaced further down.
	if(LastThrownCard==null)
	{
	//This is first time so we dont have to add to ThrownExtraCards
	LastThrownCard=new ArrayList<String>();
	
	
	LastThrownCard=thrownCard;
	
	}
	else{
	
	for(String x1: LastThrownCard)
	{
	ThrownExtraCards.add(x1);
	}
	}
	Resources res=getResources();
	int mCount=thrownCard.size();
	// Index 3 is this device's player (GetPlayerName(3), Player4Card). Throwing more than one card
	// clears that player's limit flag.
	if(PlayerLimit[3]&&mCount>1)
	PlayerLimit[3]=false;
	
	if(WinDeclare.getVisibility()==View.VISIBLE)
	WinDeclare.setVisibility(View.INVISIBLE);
	String ThrownCardSuits="";
	tCardsLayout.removeAllViews();
	thrownCardsImgs=new ImageView[mCount];
	for(int ix=0;ix<mCount;ix++)
	{
	
	FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	lp2.gravity = Gravity.TOP; // mark it as top
	thrownCardsImgs[ix]=new ImageView(MainActivity.this);
	
	 lp2.setMargins( fMargin * ix, 0, 0, 0 );
	// The drawable name is CardChoice followed by the card code. getIdentifier returns 0 when no
	// drawable has that name.
	int resID = res.getIdentifier(CardChoice+thrownCard.get(ix), "drawable", getPackageName());
	thrownCardsImgs[ix].setImageResource(resID);
	ThrownCardSuits=ThrownCardSuits+ChangeCharToSuits(thrownCard.get(ix))+" ";
	tCardsLayout.addView(thrownCardsImgs[ix], ix, lp2);
	thrownCardsImgs[ix].requestLayout();
	}
	// The deck must be non-empty before get(0) below.
	if(DeckCards.size()==0)
	ShuffleCards();
	String dCard=DeckCards.get(0).toString();
	int resID = res.getIdentifier(CardChoice+dCard, "drawable", getPackageName());
	
	// The first selected card's view is reused to show the card drawn from the deck, and only the
	// other selected views are removed below. So throwing 3 of 5 cards leaves 3 in hand: one
	// replaced and two removed, and DHUMBAL_NUM_CARDS goes from 5 to 3.
	ImageView cView=thrownCardImageViews.get(0);
	cView.setImageResource(resID);
	
	DeckCards.remove(dCard);
	ArrayList<String> pCardsString=new ArrayList<String>();
	Collections.addAll(pCardsString, Player4Card);
	String cString=thrownCard.get(0);
	// The hand is matched by string equality, and every entry equal to the first thrown card is
	// replaced by the drawn card.
	for(int ij=0;ij<pCardsString.size();ij++)
	{
	String s=pCardsString.get(ij);
	if(s.compareTo(cString)==0)
	pCardsString.set(ij, dCard); //replacing thrown card with card from deck
	}
	
	int cardsSize=thrownCardImageViews.size();
	for(int xx=1;xx<cardsSize;xx++)
	{
	
	mCardsLayout.removeView(thrownCardImageViews.get(xx));
	pCardsString.remove(thrownCard.get(xx));
	DHUMBAL_NUM_CARDS--;
	}
	// The array is sized to the reduced card count, so toArray fills it in place when the list has
	// exactly that many entries.
	Player4Card=new String[DHUMBAL_NUM_CARDS];
	Player4Card=pCardsString.toArray(Player4Card);
	int viewCount=mCardsLayout.getChildCount();
	ArrayList<View> cImgView = new ArrayList<View>();
	for (int i = 0; i < viewCount;i++) {
	cImgView.add(mCardsLayout.getChildAt(i));
	}
	//Remove all views and add them back so the new layout params take effect.
	mCardsLayout.removeAllViews();
	// Remaining hand cards are laid out again with a horizontal offset of fMargin per position. At
	// density 2.0, fMargin is 60px, so the third card sits at 120px.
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
	
	LastThrownCard=new ArrayList<String>();
	LastThrownCard=thrownCard;
	
	thrownCard=new ArrayList<String>();
	
	
	thrownCardImageViews=new ArrayList<ImageView>();
	
	CardPoint.setText("Value: "+CalculateCardPoints(Player4Card));
	
	TickerView.append(Html.fromHtml(GetPlayerName(3)+" throws "+ThrownCardSuits+" and picks from Deck<br\\>"));
	
	// Dropping is disabled and the player's spinner hidden before the turn is handed to robot 1.
	canDrop=false;
	playerPB.setVisibility(View.INVISIBLE);
	RobotTurn(1);
	return true;
	}
	
	
	
	return false;
	}
	});
	imageLoad=null;
	pImage.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
	
	// The photo picker is ignored while cards are being distributed.
	if(cardDistribution)return;
	final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
	dialog.setContentView(R.layout.pickimage);
	dialog.findViewById(R.id.fromGallery).setOnClickListener(new View.OnClickListener() {
	
	public void onClick(View v) {
	dialog.dismiss();
	Intent pickPhoto = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	// Request codes 0 (gallery) and 1 (camera) tell the two results apart.
	startActivityForResult(pickPhoto , 0);
	
	
	
	}
	});
	dialog.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {dialog.dismiss();}
	});
	dialog.findViewById(R.id.fromCamera).setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
	dialog.dismiss();
	Intent takePicture = new Intent("android.media.action.IMAGE_CAPTURE");
	// The camera is launched only if some app handles the intent. Otherwise startActivityForResult
	// would throw ActivityNotFoundException.
	if (takePicture.resolveActivity(getPackageManager()) != null) {
	
	startActivityForResult(takePicture, 1);
	
	}
	}
	});
	dialog.show();dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	});
	
	thrownCard=new ArrayList<String>();
	thrownCardImageViews=new ArrayList<ImageView>();
	WinDeclare.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
	DeclareWin(4); //Hardcoded values
	}
	});
	gestureDetector = new GestureDetector(this, new SingleTapConfirm());
	SetTouchListnerOnImageViewArray();
	
	//Launch show table dialog
	findViewById(R.id.ShowTable).setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
	DisplayTable();
	}
	});
	// This work runs off the main thread, so onCreate does not wait for it.
	adThread=new Thread(){ public void run(){
	loadAd();
	loadPlayerImage();}};
	adThread.start();
	}
}
