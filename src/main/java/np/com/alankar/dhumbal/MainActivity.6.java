package np.com.alankar.dhumbal;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Holds the game state and draws the table. Each card is a two-character string whose second
 * character is its value. The robot turn methods read CardSelectedByRobot and LastThrownCard, then
 * reset them.
 */
public class MainActivity extends Activity {


    private FrameLayout tCardsLayout;

    TextView TickerView;

    int fMargin; //Used to set Layout parameters
    ArrayList<String> ThrownExtraCards; //Holds thrown cards that were not picked up
    ArrayList<String> DeckCards; //Provides the card for picking up when player decides to pick up from the deck
    ArrayList<String> thrownCard;
    ArrayList<String> CardSelectedByRobot = null; //Holds the cards selected by Robot in form F6, S7 etc
    String CardChoice = "def_";
    private ImageView [] thrownCardsImgs;
    ArrayList<ImageView> thrownCardImageViews;

    String p1Name="";
    String p2Name="";
    String p3Name="";
    String p4Name="";

    boolean [] PlayerLimit;

    //ArrayList to hold last Thrown ID's
    ArrayList<String> LastThrownCard;

    //Holds the scores of the played rounds
    ArrayList<String> WinnerTable = null;

    //Sum of Winner Table players
    int [] pSum;


    /*Plays the turn of robot player p with the given cards
     * and returns the robot's cards after the turn
     * */
    private String[] RobotTurnPlay(String[] RobotsPlayerCards, int p) {

        String[] RobotCards = RobotsPlayerCards;

        boolean mExists = false;
        String thCard = null; //Card to pick up from the last thrown cards


        mExists = CheckPairsOrStraightRun(RobotCards);


        if (mExists) { //Player has cards of same type or same text or cards in sequence

            // Once the robot holds a combination, the limit is cleared for good. While it stays
            // set, the no-combination branch below never picks from the thrown cards.
            if(PlayerLimit[p]){

                PlayerLimit[p] = false; //Reduce this limit for the next time


            }

            ArrayList<String> pCardsString = new ArrayList<>();

            Collections.addAll(pCardsString, RobotCards);

            // CardSelectedByRobot must be non-null here. Its entries are taken out of a copy of
            // the hand, so the caller's array is left unchanged at this point.
            for(String c : CardSelectedByRobot){

                pCardsString.remove(c);

            }

            if (thCard == null && LastThrownCard != null) {

                for (String s : LastThrownCard) {

                    for (String c : pCardsString) {

                        // The break leaves only the inner loop and the outer loop goes on, so if
                        // several thrown cards match, the last matching one ends up in thCard.
                        if (c.charAt(1) == s.charAt(1)) {

                            thCard = s;

                            break;

                        }//end if

                    }//end for

                }//end for

            }//end if


            if(thCard == null && LastThrownCard != null){ //Suits did not match


                //Check if Points available

                String [] robotCardsString = pCardsString.toArray(new String[pCardsString.size()]);

                // Points are counted only on the cards left after removing CardSelectedByRobot, so
                // the cards being thrown do not count.
                int val = CalculateCardPoints(robotCardsString);


                for (String s : LastThrownCard) {

                    int sInt = getPointValue(s.charAt(1));


                        // A thrown card is taken when the robot's remaining points plus its value
                        // stay at or under 5. For example, remaining cards worth 3 and a thrown
                        // card worth 2 give 5, so it is taken.
                        if((val + sInt) <=5){

                        thCard = s; //Take any value that matches to throw

                        break;

                    }



                }

            }



            if (thCard == null) { //Pick up from the deck

                RobotCards = RobotPicksFromDeck(RobotCards, p);

            } else {//Pick up the thrown card

                RobotCards = RobotPicksFromThrownCards(thCard, RobotCards, p);

            }

        } else { //Player  cards does not have cards of same type or sequence


            // Swapping to rank-first, sorting, and swapping back orders the hand by its second
            // character, then its first. For example, {"F6","S3"} becomes {"6F","3S"}, sorts to
            // {"3S","6F"}, and returns as {"S3","F6"}.
            String[] plcard = ChangeArrayRankSuit(RobotCards);

            Arrays.sort(plcard);

            String[] nPlayerCards = ChangeArrayRankSuit(plcard);

            //Do not reverse because we have sorted

            if(!PlayerLimit[p] && LastThrownCard != null){

                thCard = null;

                for (String s : LastThrownCard) {

                    for (String c : nPlayerCards) {

                        if (c.charAt(1) == s.charAt(1)) {

                            thCard = s;

                            break;

                        }//end if

                    }//end for

                }//end for

                if (nPlayerCards.length > 2) {

                    //Pick up a maximum number card from robot and add it to the thrownCards
                    for (int jk = (nPlayerCards.length-1); jk>=0; jk--) {

                        // Scanning from the highest sorted card down, value 14 is kept, and the
                        // robot throws the first card whose value differs from thCard's, so the
                        // value matching the card it picks stays in hand.
                        int cVal = getIntegerValue(nPlayerCards[jk].toLowerCase().charAt(1));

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

                    int cVal = getIntegerValue(nPlayerCards[nPlayerCards.length-1].toLowerCase().charAt(1));

                    // Only the first of the last thrown cards is considered here, so
                    // LastThrownCard must hold at least one card.
                    int cVal2 = getIntegerValue(LastThrownCard.get(0).toString().toLowerCase().charAt(1));

                    // With two cards, a thrown card of value 14 or under 4 is always taken,
                    // keeping a 14 in hand if there is one. The early return skips the deck and
                    // thCard handling below.
                    if(cVal == 14 && (cVal2 ==14 || cVal2 < 4)){ //Last card is 14 and the thrown card is 14 or less than 4

                        CardSelectedByRobot.add(nPlayerCards[0]);

                        RobotCards = RobotPicksFromThrownCards(LastThrownCard.get(0).toString().toLowerCase(), nPlayerCards, p);

                        return RobotCards;

                    }else if(cVal != 14 &&(cVal2 ==14 || cVal2 < 4)){

                        CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length-1]);

                        RobotCards = RobotPicksFromThrownCards(LastThrownCard.get(0).toString().toLowerCase(), nPlayerCards, p);

                        return RobotCards;

                    }



                    if (thCard != null) {

                        for (int jk = (nPlayerCards.length-1); jk>=0; jk--) {

                            if (nPlayerCards[jk].charAt(1) != thCard.charAt(1)) {

                                CardSelectedByRobot.add(nPlayerCards[jk]);

                                break;
                            }
                        }


                    } else { //thCard == null

                        cVal = getIntegerValue(nPlayerCards[nPlayerCards.length-1].toLowerCase().charAt(1));

                        if (cVal == 14) { //Keep the card valued 14 and throw the one before it

                            CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 2]);
                        } else {

                            CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 1]);
                        }

                        thCard = null;
                    }

                }else{ //Exact 1 Card we have to play

                    // With one card left, the robot swaps it for a thrown card of value 14 or
                    // under 4, otherwise it throws it and draws from the deck.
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

                if (thCard == null) { //Pick up from the deck

                    RobotCards = RobotPicksFromDeck(nPlayerCards, p);

                } else {//Pick up the thrown card

                    RobotCards = RobotPicksFromThrownCards(thCard, nPlayerCards, p);

                }


            } else {


                // If the highest card has value 14, this needs at least two cards, because the one
                // before it is thrown.
                int cVal = getIntegerValue(nPlayerCards[nPlayerCards.length-1].toLowerCase().charAt(1));

                if (cVal == 14) { //Keep the card valued 14 and throw the one before it

                    CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 2]);
                } else {
                    CardSelectedByRobot.add(nPlayerCards[nPlayerCards.length - 1]);
                }

                RobotCards = RobotPicksFromDeck(nPlayerCards, p);


            }

        }
        return RobotCards;
    }

    //Swaps the two characters of each card, e.g. 3F becomes F3
    private String[] ChangeArrayRankSuit(String[] PlayerCards){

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

        ArrayList<String> pCardsString = new ArrayList<>();

        Collections.addAll(pCardsString, RobotCards);

        //First selected card is exchanged with the picked card

        String cString = CardSelectedByRobot.get(0).toLowerCase();

        LastThrownCard.remove(thCard); //Remove Already Picked thrownCard from the lastThrown Card

        for(String s : LastThrownCard) ThrownExtraCards.add(s); //Add Back all other thrown cards except the picked Cards

        //Now exchange picked up card with the thrownCard
        for (int ij = 0; ij < pCardsString.size(); ij++) {

            String s = pCardsString.get(ij).toLowerCase();

            if (s.compareTo(cString) == 0) {

                // The picked card takes the slot of the first thrown card, so the hand keeps its
                // order.
                pCardsString.set(ij, thCard);

                break;

            }//end if
        }//end for


        //Now Show the Throw ID's
        Resources res1 = getResources();

        int mCount = CardSelectedByRobot.size();

        String ThrownCardSuits="";

        tCardsLayout.removeAllViews();

        thrownCardsImgs = new ImageView[mCount];

        for (int ix = 0; ix < mCount; ix++) {

            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            thrownCardsImgs[ix] = new ImageView((MainActivity.this));

            // Each card is shifted fMargin pixels further than the one before, so the cards fan
            // out and overlap. For example, with fMargin 30 the offsets are 0, 30 and 60.
            lp1.setMargins((fMargin * ix), 0, 0, 0);

            lp1.gravity = Gravity.TOP;

            // The drawable name is CardChoice followed by the card string. getIdentifier returns 0
            // when no drawable has that name.
            int resID = res1.getIdentifier(CardChoice+ CardSelectedByRobot.get(ix), "drawable", getPackageName());

            thrownCardsImgs[ix].setImageResource(resID);

            ThrownCardSuits = ThrownCardSuits + ChangeCharToSuits(CardSelectedByRobot.get(ix))+" ";


            tCardsLayout.addView(thrownCardsImgs[ix], ix, lp1);


            thrownCardsImgs[ix].requestLayout();

        }//end for


        if(p==2){

            //Call this listener because it was destroyed by the removeAllViews
            SetThrownCardTouchListener();

        }

        //Remove already thrown cards
        for (int xx = 1; xx < mCount; xx++) {

            // Index 0 has already been replaced by the picked card, so only the other selected
            // cards are removed here.
            pCardsString.remove(CardSelectedByRobot.get(xx).toString());

        }//end for
        // The hand size is the old size minus the thrown cards plus the one picked card. For
        // example, 5 cards, throw 2, pick 1 gives 4.
        RobotCards = new String[(RobotCards.length - CardSelectedByRobot.size() + 1)];

        RobotCards = pCardsString.toArray(RobotCards);

        TickerView.append(Html.fromHtml(GetPlayerName(p) + " throws " + ThrownCardSuits + " and picks " + ChangeCharToSuits(thCard)+"<br\\>"));


        LastThrownCard = new ArrayList<>();

        // The robot's thrown cards become the cards the next player may pick from.
        // CardSelectedByRobot then gets a new list so the two fields do not share one list.
        LastThrownCard = CardSelectedByRobot;

        thrownCard = new ArrayList<>();

        CardSelectedByRobot = new ArrayList<>();

        return RobotCards;
    }//End of the method


    //Shuffles all Extra cards and returns to Deck
    private void ShuffleCards(){

        Random generator = new Random();

        for (int i = 0; i < 100; i++) {

            // nextInt needs a positive bound, so this needs at least two cards in ThrownExtraCards
            // or it throws IllegalArgumentException.
            int index_1 = generator.nextInt(this.ThrownExtraCards.size() - 1);
            int index_2 = generator.nextInt(this.ThrownExtraCards.size() - 1);
            String temp = this.ThrownExtraCards.get(index_2);
            this.ThrownExtraCards.set(index_2, this.ThrownExtraCards.get(index_1));
            this.ThrownExtraCards.set(index_1, temp);

        }//end for


        //Now Send ThrownExtraCards to DeckCards

        for(String s : ThrownExtraCards)

            DeckCards.add(s);

        // A new list is started so the cards just moved into DeckCards are not also kept as extra
        // cards.
        ThrownExtraCards = new ArrayList<>();

    }//end of the void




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
            LastThrownCard = new ArrayList<>();
        } else {
            for (String s : LastThrownCard) ThrownExtraCards.add(s);
        }


        //Show the thrown cards
        Resources res1 = getResources();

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

        }

        String dCard;

        // The robot always draws the card at index 0 of DeckCards. remove(Object) drops the first
        // equal entry, which is that same card.
        dCard = DeckCards.get(0).toString();

        DeckCards.remove(dCard);

        ArrayList<String> pCardsString = new ArrayList<String>();

        Collections.addAll(pCardsString, RobotCards);

        //First selected card is exchanged with the card from the deck

        String cString = CardSelectedByRobot.get(0);

        //Now exchange picked up card with the thrownCard
        for (int ij = 0; ij < pCardsString.size(); ij++) {

            String s = pCardsString.get(ij).toString();

            if (s.compareTo(cString) == 0) {

                //Now set at the same level Position
                pCardsString.set(ij, dCard);

                break;

            }//end if
        }//end for

        if(p==2){

            //Call this listener because it was destroyed by the removeAllViews
            SetThrownCardTouchListener();

        }

        //Remove already thrown cards
        int selectedCardCount = CardSelectedByRobot.size();

        for (int xx = 1; xx < selectedCardCount; xx++) {

            pCardsString.remove(CardSelectedByRobot.get(xx).toString());

        }//end for


        //Now Show the Throw ID's

        TickerView.append(Html.fromHtml(GetPlayerName(p) + " throws " + ThrownCardSuits +" and picks from Deck"+"<br\\>"));

        // The hand size is the old size minus the thrown cards plus the card drawn from the deck.
        int PCardCount = (RobotCards.length - CardSelectedByRobot.size() + 1);

        RobotCards = new String[PCardCount];

        RobotCards = pCardsString.toArray(RobotCards);

        thrownCard = new ArrayList<>();

        LastThrownCard = CardSelectedByRobot; //Will be thrown in the next iteration

        thrownCardImageViews = new ArrayList<>();

        CardSelectedByRobot = new ArrayList<>();

        return RobotCards;
    }//End of the method


    /**
     * Maps a player index to the entered name, or to a compass name when that name is blank or
     * only whitespace. 0 is West, 1 North, 2 East, and any other value South. Note that index 0
     * reads p3Name and index 2 reads p1Name.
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


        TableLayout th = (TableLayout) dialog.findViewById(R.id.table_header);
        TableRow tr_head = new TableRow((MainActivity.this));

        // A weight sum of 4 gives one share to each of the four player columns.
        tr_head.setWeightSum(4f);

        tr_head.setBackgroundColor(Color.BLACK);
        tr_head.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        //1:*************
        TextView label_west = new TextView((MainActivity.this));

        // Only the first word of the name is shown, cut to 9 characters. For example,
        // "Southeastern" becomes "Southeast".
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


        // Totals are reset and rebuilt from WinnerTable on every display, so showing the table
        // twice never doubles them.
        pSum = new int[]{0,0,0,0};

        // Each entry must be four integers joined by "-" in the order West, North, East, South,
        // for example "5-0-12-3". Fewer fields throw ArrayIndexOutOfBoundsException, and
        // non-numbers throw NumberFormatException.
        for(String s : WinnerTable){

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

        // The scroll is posted so it runs after the new rows have been laid out. Scrolling right
        // away would not reach the real bottom.
        sv.post(new Runnable() {

            @Override

            public void run() {

                sv.fullScroll(View.FOCUS_DOWN);

            }

        });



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




}
