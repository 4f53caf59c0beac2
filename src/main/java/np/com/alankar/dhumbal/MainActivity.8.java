package np.com.alankar.dhumbal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;

import np.com.alankar.dhumbal.Model.Deck;

// This file is an excerpt of the MainActivity class. It covers the end-of-round display,
// the run and pair checks on a hand, deck setup, view lookup and menu/configuration handling.
// Members used here but declared in other parts of the class:
//   protected int CalculateCardPoints(String[] pCards)
//   private String[] ChangeArrayRankSuit(String[] PlayerCards)
//   private String GetPlayerName(int RobotNumber)
//   public String ChangeCharToSuits(String name)
public class MainActivity extends Activity {
	
	
	/******************Dhumal Specific Constants or Values*******************/
	
	public static boolean firstDeal = true;
	
	private ImageView p1c1Img;
	private ImageView p1c2Img;
	private ImageView p1c3Img;
	private ImageView p1c4Img;
	private ImageView p1c5Img;
	private FrameLayout tCardsLayout;
	private ImageView []p1Cards;
	private ImageView []p2Cards;
	private ImageView []p3Cards;
	private ImageView []p4Cards;
	
	
	ArrayList<String> LastThrownCard;
	ArrayList<String> ThrownExtraCards;
	boolean cardDistribution = false;
	boolean canTap = false;
	
	String CardChoice = "def_";

	String []Player1Card = new String[5];
	String []Player2Card = new String[5];
	String []Player3Card = new String[5];
	String []Player4Card = new String[5];
	ArrayList<String> DeckCards;
	
	public int DHUMBAL_NUM_CARDS = 5;
	TextView TickerView;
	TextView tapText;
	Button WinDeclare;
	ProgressBar playerPB;
	ProgressBar computerPB1;
	ProgressBar computerPB2;
	ProgressBar computerPB3;
	ImageView []playerImageId;
	int []SelectedPhotoId;
	String []playerImageString = {"player1", "player2", "player3", "player4", "player9", "player10"};
	/**
	 * Must be assigned a list before DeclareWin runs, which appends one score row per round.
	 */
	ArrayList<String> WinnerTable = null;
	private void DeclareWin(int dWinner) 
	{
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
		
		TickerView.setText("");
		TickerView.append(Html.fromHtml(GetPlayerName(dWinner-1) + " shows " + ShownCards + "\n"));
		int []cPoints = new int[]{CalculateCardPoints(Player1Card), CalculateCardPoints(Player2Card), CalculateCardPoints(Player3Card), CalculateCardPoints(Player4Card)};
		int lastwinnervalue = cPoints[dWinner-1];
		int lastwinnerindex = dWinner;
		int idx = (dWinner+1);
		if(idx==5)
			idx=1;
		// Walk the other three players once in seat order, starting after the declarer and
		// wrapping 4 to 1. Whoever holds the lowest total so far is displaced by a player with an
		// equal or lower total, and the displaced holder takes 25 extra points. Ties therefore go
		// to the player later in the walk. Example: declarer 2 with totals [10,8,5,20]; player 3
		// beats 8, so player 2 becomes 33 and the row reads 10-33-0-20.
		while(idx != dWinner)
		{
			if(cPoints[idx-1] <= lastwinnervalue)
			{			
				// Every holder who is displaced is penalised, so the declarer and others can each
				// gain 25 in one round.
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
		// The final holder scores 0 for the round regardless of hand value.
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
			
		if(dWinner == nWinnerIndex)
		{
			TickerView.append(Html.fromHtml(GetPlayerName(nWinnerIndex-1) + " wins!"));
		}
		else
		{
			TickerView.append(Html.fromHtml(GetPlayerName(nWinnerIndex-1) + " shows " + WinCards + " and wins!"));
		}
		TickerView.append("\n------\n");
		// Row format is "p1-p2-p3-p4" in player order, e.g. "10-33-0-20".
		WinnerTable.add(""+cPoints[0] +"-"+cPoints[1]+"-"+cPoints[2]+"-"+cPoints[3]);
		
		for(int ip1 = 0;  ip1 < Player1Card.length; ip1++)
		{
			// Player4's faces were already loaded when dealing, so only the first three hands are
			// revealed here.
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
		
		
		// Cleared at round end; the next tap after canTap is set continues to the scores.
		LastThrownCard = null;
		WinDeclare.setVisibility(View.INVISIBLE);
		LastSetWinner = nWinnerIndex;
		tapText.setText("Tap screen for scores...");
		tapText.setVisibility(View.VISIBLE);
		canTap=true;
	}
	int LastSetWinner;
	
	private boolean CheckPairsOrStraightRun(String []pCards)
	{
		CardSelectedByRobot=new ArrayList<String>();
		String []ss=ChangeArrayRankSuit(pCards);
		
		// Rank characters '2' to '9' then 'v' to 'z' sort in the same order as their
		// getIntegerValue results, so a plain string sort orders by rank when the rank is the
		// first character.
		Arrays.sort(ss);
		String []ss1=ChangeArrayRankSuit(ss);
		// Runs take precedence over pairs; checkPairs runs only when no run is found, and it
		// clears CardSelectedByRobot again.
		if((checkDoubleRun(ss1)) || (checkPairs(ss1)))
			return true;
		else
			return false;
	}
	
	ArrayList<String> CardSelectedByRobot=null;
	
	/**
	 * Only adjacent entries are compared, so a pair is found only if the input is already ordered
	 * by rank, with the rank at charAt(1). The highest-indexed pair wins. Fewer than two cards
	 * returns false.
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
	 * Expects suit at charAt(0) and rank at charAt(1), ordered by rank ascending. On success
	 * CardSelectedByRobot holds the three run cards in lower case.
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
	 * Needs a descending list with at least one card. The ace at index 0 counts as 1, and the scan
	 * goes from the low end looking for 2 then 3. Returns ace, 2, 3, or null.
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
			for(int j=stringList1.size()-1;j>=1;j--)
			{
				vCard=getIntegerValue(stringList1.get(j).toString().charAt(1));
				if(vCard==tempZ+1)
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
	 * Needs a descending list headed by an ace (14). Later cards that are not exactly one below
	 * the last match are skipped. Returns ace, king, queen, or null.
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
	 * Finds three consecutive entries each exactly one rank below the previous; any gap restarts
	 * the count. Example: 9, 7, 6, 5 yields 7, 6, 5. With no run it returns three nulls, so
	 * callers test element 0.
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
	

	private void init(boolean isGameCreation)
	{	
		initGraphicComponents();
		
		// Views are always re-bound, but hands and deck are rebuilt only when a game is created.
		if(isGameCreation)
		initGameComponents();
	}
	
	

	private void initGameComponents() {
		
		firstDeal=true;
		//Distributing Cards to Players
		//Reset all player card arrays
		Player4Card= new String[5];
		Player1Card= new String[5];
		Player2Card= new String[5];
		Player3Card= new String[5];
		
		Deck cDeck = new Deck();
		// Deals one card to each player per pass, five passes, 20 cards in all.
		for(int i = 0; i < DHUMBAL_NUM_CARDS; i++)
		{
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

		// Count is taken once, so the loop bound stays fixed even if the count changes as cards
		// are drawn.
		int remainingCards = cDeck.getTotalCards();
		DeckCards = new ArrayList<String>();
		ThrownExtraCards = new ArrayList<String>();
		for(int ix = 0; ix < remainingCards; ix++)
		{
			// DeckCards keeps the remaining cards in draw order.
			DeckCards.add(ChangeRankSuit(cDeck.drawFromDeck().toString().toLowerCase()));
		}
		//Cards distributed
		
	    cardDistribution=true; 
	}

	
	// Swaps the first two characters of a card name
	private String ChangeRankSuit(String stringVal) {
		
		String cardName="";
		String cardVal = stringVal;
		cardName+=cardVal.charAt(1);
		cardName+=cardVal.charAt(0);
		
		return cardName;
	}

	/*******************Display Component************************/
	private void initGraphicComponents() 
	{
		p1c1Img = (ImageView) findViewById(R.id.p1c9);
		p1c2Img = (ImageView) findViewById(R.id.p1c8);
		p1c3Img = (ImageView) findViewById(R.id.p1c7);
		p1c4Img = (ImageView) findViewById(R.id.p1c6);
		p1c5Img = (ImageView) findViewById(R.id.p1c5);
		// p4Cards maps to p1c9 down to p1c5, matching the order of the card arrays.
		p4Cards = new ImageView[]{p1c1Img,p1c2Img,p1c3Img,p1c4Img,p1c5Img};
		p1Cards = new ImageView[]{(ImageView) findViewById(R.id.p1c91),(ImageView) findViewById(R.id.p1c81),(ImageView) findViewById(R.id.p1c71),(ImageView) findViewById(R.id.p1c61),(ImageView) findViewById(R.id.p1c51)};
		p2Cards = new ImageView[]{(ImageView) findViewById(R.id.p1c92),(ImageView) findViewById(R.id.p1c82),(ImageView) findViewById(R.id.p1c72),(ImageView) findViewById(R.id.p1c62),(ImageView) findViewById(R.id.p1c52)};
		p3Cards = new ImageView[]{(ImageView) findViewById(R.id.p1c93),(ImageView) findViewById(R.id.p1c83),(ImageView) findViewById(R.id.p1c73),(ImageView) findViewById(R.id.p1c63),(ImageView) findViewById(R.id.p1c53)};
		tapText = (TextView) findViewById(R.id.textAboutTap);
		tCardsLayout = (FrameLayout) findViewById(R.id.cardsThrown);
		// playerImageId and SelectedPhotoId must be set before this runs; each SelectedPhotoId
		// entry must be 0 to 5 to index playerImageString.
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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//Keeps the screen in portrait
		super.onConfigurationChanged(newConfig);
		System.out.println("new config, orientation: " + newConfig.orientation);
		// Any rotation is answered by forcing portrait again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/*****************************Functions for all Game types*******************************/	

	public int getIntegerValue(char stringValue)
	{
		int value = 0;
		char stringName=stringValue;
		switch(stringName)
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
	} //Integer Value of card string
}
