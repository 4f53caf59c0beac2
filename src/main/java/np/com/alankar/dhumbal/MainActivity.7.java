package np.com.alankar.dhumbal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Game screen for four seats (index 0 to 3, shown as west, north, east and south) that keeps a
 * per-round score table and either starts the next round or ends the game.
 */
public class MainActivity extends Activity {

    // Win Declare total Limit
    int targetPoint = 100;

    // Table Dialog
    private Dialog TableDialog = null;

    // Pick Card Rule
    boolean pickCardRule = false;
    // Card Distribution
    boolean cardDistribution = false;
    private ImageView[] thrownCardsImgs;

    ArrayList<String> thrownCard;
    ArrayList<ImageView> thrownCardImageViews;

    int[] pSum;
    public int DHUMBAL_NUM_CARDS = 5;

    ArrayList<String> WinnerTable = null;
    int LastSetWinner;
    ProgressBar computerPB1, computerPB2, computerPB3, playerPB;
    Button WinDeclare;
    boolean[] PlayerLimit;
    private InterstitialAd interstitialView;
    private FrameLayout mCardsLayout;
    private ImageView[] p1Cards;
    private ImageView[] p2Cards;
    private ImageView[] p3Cards;
    private ImageView[] p4Cards;
    private TextView CardPoint;
    TextView tapText;
    boolean canTap = false;
    boolean tableShown = false;
    int mPadding, tMargin, fMargin;
    int setIndex = 0;

    /**
     * Builds and shows the score table dialog. Closing it, by Continue or by cancel, either ends
     * the game or deals a new round, so this is the point between rounds.
     */
    private void ShowWinnerTableAfterTap() {

        // Stays true while the dialog is open. Both the Continue and the cancel handler set it
        // back to false.
        tableShown = true;

        // Make tapt text gone
        tapText.setVisibility(View.GONE);


        // Taps are ignored while the table is up. Both close handlers keep this false as well.
        canTap = false;
        TableDialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        TableDialog.setContentView(R.layout.four_pairs_alert);
        TableLayout th = (TableLayout) TableDialog.findViewById(R.id.table_header);
        TableRow tr_head = new TableRow(MainActivity.this);
        tr_head.setBackgroundColor(Color.BLACK);
        tr_head.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // Only the first word of each name is used, cut to 9 characters so the four header columns
        // fit. For example, "Alexandrina Smith" becomes "Alexandri".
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

        // Reset before summing because every column total is rebuilt from the full table each
        // time. The close handlers read these totals after the dialog is gone.
        pSum = new int[]{0, 0, 0, 0};

        // Each entry holds four integers joined by "-", in seat order 0 to 3. An entry with fewer
        // than four fields throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
        // NumberFormatException.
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
        // Posted so the scroll runs after the rows are laid out, which leaves the total row in
        // view.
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
                tableShown = false;
                // The ShowTable control appears only once at least one round is recorded.
                if (WinnerTable.size() >= 1) {
                    findViewById(R.id.ShowTable).setVisibility(View.VISIBLE);
                }


                //Make tap text gone
                tapText.setVisibility(View.GONE);

                canTap = false;
                // Sorts a copy so that pSum keeps seat order for the winner lookup below.
                int[] SumVal = new int[]{pSum[0], pSum[1], pSum[2], pSum[3]};

                // ** Win declare

                Arrays.sort(SumVal);

                // The game ends once the highest total reaches targetPoint. The winner is the seat
                // with the lowest total, and a tie goes to the lowest seat index. For example,
                // totals {40, 105, 22, 60} sort to {22, 40, 60, 105}. Since 105 >= 100, seat 2
                // wins and WinnerId is 3.
                if (SumVal[3] >= targetPoint) {
                    int PWinner = 0;
                    for (int k = 0; k < 4; k++) {
                        if (SumVal[0] == pSum[k]) {
                            PWinner = k;
                            break;
                        }
                    }
                    // WinnerId is 1-based, from 1 to 4.
                    PWinner = PWinner + 1;

                    // End the game
                    TableDialog.dismiss();

                    Intent guestScreen = new Intent(MainActivity.this, SalamiScreen.class);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    guestScreen.putExtra("WinnerId", PWinner);
                    startActivity(guestScreen);

                    // Finishing here stops Back from returning to the ended game.
                    finish();
                } else {

                    // New Round
                    setIndex = 0;
                    cardDistribution = true;
                    findViewById(R.id.DeckLayout).setVisibility(View.INVISIBLE);

                    // Set The Pick Rule
                    if (pickCardRule) {
                        // With pickCardRule on, every seat starts the round with its limit flag
                        // set. With it off, every flag is cleared.
                        PlayerLimit = new boolean[]{true, true, true, true};
                    } else {
                        PlayerLimit = new boolean[]{false, false, false, false};
                    }


                    // * Reset
                    mCardsLayout.removeAllViews();
                    thrownCard = new ArrayList<String>();
                    thrownCardImageViews = new ArrayList<ImageView>();
                    // Thrown-card images are hidden but kept. Only the lists that track thrown
                    // cards are replaced.
                    for (int j = 0, len = thrownCardsImgs.length; j < len; j++)
                        thrownCardsImgs[j].setVisibility(View.INVISIBLE);

                    computerPB1.setVisibility(View.INVISIBLE);
                    computerPB2.setVisibility(View.INVISIBLE);
                    computerPB3.setVisibility(View.INVISIBLE);
                    playerPB.setVisibility(View.INVISIBLE);

                    WinDeclare.setVisibility(View.INVISIBLE);

                    // The p4Cards views are recreated because removeAllViews above detached the
                    // old ones from mCardsLayout. Each new view goes in at child index i, shifted
                    // right by fMargin * i. For example, with fMargin 40 the left margins are 0,
                    // 40, 80, 120 and 160.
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

                        // This looks up the resource by name and returns 0 if no drawable has that
                        // name. The other three seats reuse their existing views and only switch
                        // to the card back.
                        int resCID = MainActivity.this.getResources().getIdentifier("bluecardback", "drawable", MainActivity.this.getPackageName());
                        p1Cards[i].setImageResource(resCID);
                        p2Cards[i].setImageResource(resCID);
                        p3Cards[i].setImageResource(resCID);
                    }

                    // The round number is the count of table entries plus one. For example, 3
                    // recorded rounds give "Round 4".
                    int RoundNo = WinnerTable.size() + 1;

                    ((TextView) findViewById(R.id.showingRoundNumber)).setText("Round " + RoundNo);

                    // *Reset new game
                    DHUMBAL_NUM_CARDS = 5;

                    // Runs after the p4Cards views above are created, so it works on the new
                    // views.
                    SetTouchListnerOnImageViewArray();
                    initGameComponents();

                    // Refresh Card View
                    CardPoint.setVisibility(View.INVISIBLE);

                    // Show an interstitial every fourth round, then start card distribution
                    if (RoundNo % 4 == 0 && LastSetWinner != 4 && interstitialView != null && interstitialView.isLoaded())
                        interstitialView.show();

                    // Dealing starts only after every reset above is done.
                    CardDistribution();
                    findViewById(R.id.ShowTable).setVisibility(View.VISIBLE);


                }


            }
        });

        // Cancelling, such as with Back, runs the same steps as Continue, so the dialog never
        // closes without ending the game or starting a new round.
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
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    guestScreen.putExtra("WinnerId", PWinner);
                    startActivity(guestScreen);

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


        Window window = TableDialog.getWindow();
        // The dialog wraps its content and is centred, not full screen, on top of the translucent
        // theme.
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        TableDialog.show();


    }
}
