package np.com.alankar.dhumbal;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Non-static inner class, so every Player holds a reference to the MainActivity that created
	 * it and can only be constructed through an instance of it.
	 */
	public class Player {
		int numPlayerCards;
		int lastCardPicked;

		Player(int nPlayerCards, int lCardPicked) {
			numPlayerCards = nPlayerCards;
			lastCardPicked = lCardPicked;
		}
	}

	MediaPlayer MediaPlayerBeep, MediaPlayerFlip, MediaPlayerShuffle,
			MediaPlayerDistribute;
	private AdView adView = null;

	/**
	 * Static, so this flag and firstDeal are shared by every MainActivity instance and keep their
	 * value when the activity is recreated within the same process, unlike the per-instance
	 * mFirstRun.
	 */
	public static boolean FirstRun = true;
	public static boolean firstDeal = true;
	boolean showAnimation = true;
	boolean mTutorial = false;
	boolean mTutorialShow = false;
	boolean mFirstRun = true;
	boolean pickCardRule = false;
	boolean canTap = false;
	boolean tableShown = false;
	boolean volumeTab = true;
	boolean cardDistribution = false;
	boolean restarted = false;
	private Dialog TableDialog = null;
	private Dialog tutorialDialog = null;
	Thread adThread = null;
	private InterstitialAd interstitialView;
	private GestureDetector gestureDetector;

	File imageFile = null;

	private FrameLayout mCardsLayout, tCardsLayout;
	private ImageView topCard, p1c1Img, p1c2Img, p1c3Img, p1c4Img, p1c5Img;
	ImageView pImage, currentMovableCard = null;
	private ImageView[] p1Cards, p2Cards, p3Cards, p4Cards;
	private ImageView[] thrownCardsImgs;
	/**
	 * Each hand is fixed at five slots; changing DHUMBAL_NUM_CARDS does not resize these arrays.
	 */
	String[] Player1Card = new String[5];
	String[] Player2Card = new String[5];
	String[] Player3Card = new String[5];
	String[] Player4Card = new String[5];
	boolean[] PlayerLimit;
	private TextView CardPoint;
	TextView TickerView, tapText;
	ProgressBar computerPB1, computerPB2, computerPB3, playerPB;
	Player[] PlayerStats;
	ImageView[] playerImageId;
	int[] SelectedPhotoId;
	int[] pSum;
	Button WinDeclare;
	ArrayList<String> thrownCard;
	ArrayList<ImageView> thrownCardImageViews;
	ArrayList<String> DeckCards, LastThrownCard, StatusTicker, ThrownExtraCards;
	/**
	 * These three lists start as null, so code reading them must check for null first.
	 */
	ArrayList<String> HintCards = null;
	ArrayList<String> CardSelectedByRobot = null;
	ArrayList<String> WinnerTable = null;

	int CurrentPlayer, LastSetWinner;
	int LastWinner = 0;
	int targetPoint = 100;
	int fMargin, tMargin, touchMargin, mPadding, nPadding;
	int thCardHeight, thCardWidth;
	int SelectedCardsId = 1;
	String CardChoice = "def_";
	int p1 = 0;
	int setIndex = 0;
	public int DHUMBAL_NUM_CARDS = 5;

	Handler handler1 = null;
	Handler handler2 = null;
	Handler handler3 = null;
	Handler imageLoad = null;
	Runnable runnable1 = null;
	Runnable runnable2 = null;
	Runnable runnable3 = null;

	String p1Name = "";
	String p2Name = "";
	String p3Name = "";
	String p4Name = "";
	/**
	 * Six entries at indexes 0 to 5, so an index here does not equal the number in the name.
	 */
	String[] playerImageString = {"player1", "player2", "player3", "player4", "player9", "player10"};

	public static boolean canDrop = true;

}
