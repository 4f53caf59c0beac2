/*
 * Runs the card game activity under Robolectric, from the deal through rounds and shows to the
 * result screen. The setup stubs sounds, network state and a gallery content provider. Most tests
 * reach South's turn by advancing the main looper two seconds per robot turn. They then set hands
 * directly on public fields and play by dispatching touch events to the hand, the deck and the
 * pile. Private rules such as set checks, showing and robot turns are called by reflection with
 * chosen hands. Preferences in "MyPref" switch animation, sound and first run before each start.
 */
package np.com.alankar.dhumbal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    /**
     * Runs before every test, so each game sees sound files reporting 200 ms and an online
     * network. The banner test turns the network off later.
     */
    @Before
    public void device() {
        // The device knows the raw sounds (200 ms each) and has a connected Wi-Fi network.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Online here means Wi-Fi is up and mobile is down.
        network(true);
    }

    /**
     * Sets both the mobile and the Wi-Fi entries. With connected true only Wi-Fi is up; with false
     * both are down.
     */
    private static void network(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        String[] names = {"MOBILE", "WIFI"};
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean up = connected && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // The shadow leaves the type name unset, so it is written by reflection. names[type]
            // works because TYPE_MOBILE is 0 and TYPE_WIFI is 1.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(manager).setNetworkInfo(type, info);
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    /**
     * idleFor moves the looper clock forward and runs every message due in that span. This is how
     * timed deals and robot turns are stepped.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A game as FirstScreen's Play starts it, with the deal shown at once, after the first run. */
    private static ActivityController<MainActivity> game() throws Exception {
        // ShowAnimation false makes the deal appear at once, and FirstRun false keeps the tutorial
        // dialog away.
        prefs().edit().putBoolean("ShowAnimation", false).putBoolean("FirstRun", false).commit();
        return started();
    }

    private static ActivityController<MainActivity> started() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // adThread is joined so its work is finished, then idle(0) runs any messages due now,
        // before a test looks at the views.
        controller.get().adThread.join();
        idle(0);
        return controller;
    }

    /** Waits, a robot turn (2 s) at a time, until it is South's turn. */
    private static void untilSouth(MainActivity game) {
        // At most four waits of 2 s each, which is enough for the three robots before South
        // whichever of them opens. Player 4 is South.
        for (int i = 0; i < 4 && game.CurrentPlayer != 4; i++) {
            idle(2000);
        }
        assertEquals(4, game.CurrentPlayer);
    }

    /** A game at South's turn, South holding the given cards. */
    private static MainActivity southHolds(String... hand) throws Exception {
        MainActivity game = game().get();
        untilSouth(game);
        // Only the field is replaced. Taps by index then act on these cards, as the asserts on
        // thrownCard show.
        game.Player4Card = hand;
        return game;
    }

    private static boolean touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is fixed at 5 so the touch lands inside a card; drags vary only x.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    /** A press and a release in place; as on a device, the release goes only where the press was taken. */
    private static void tap(View view) {
        if (touch(view, MotionEvent.ACTION_DOWN, 5)) {
            touch(view, MotionEvent.ACTION_UP, 5);
        }
    }

    private static View handCard(MainActivity game, int index) {
        // South's hand is drag_layer, and its children follow hand order.
        return ((ViewGroup) game.findViewById(R.id.drag_layer)).getChildAt(index);
    }

    private static String ticker(MainActivity game) {
        return game.TickerView.getText().toString();
    }

    /**
     * Only VISIBLE children count, so hidden views still inside the layout are ignored.
     */
    private static int visibleChildren(MainActivity game, int layout) {
        ViewGroup group = (ViewGroup) game.findViewById(layout);
        int visible = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible++;
            }
        }
        return visible;
    }

    /**
     * A full deal is 4 hands of 5 plus 32 cards in the deck. 52 distinct cards in total (20 + 32)
     * means no card was dealt twice or lost.
     */
    private static void assertDealt(MainActivity game) {
        Set<String> cards = new HashSet<String>();
        for (String[] hand : new String[][] {game.Player1Card, game.Player2Card, game.Player3Card, game.Player4Card}) {
            assertEquals(5, hand.length);
            cards.addAll(Arrays.asList(hand));
        }
        assertEquals(32, game.DeckCards.size());
        cards.addAll(game.DeckCards);
        assertEquals(52, cards.size());
        for (int layout : new int[] {R.id.drag_layer, R.id.drag_layer1, R.id.drag_layer2, R.id.drag_layer3}) {
            assertEquals(5, visibleChildren(game, layout));
        }
        // The value label shows the points of South's hand as CalculateCardPoints gives them.
        assertEquals("Value: " + game.CalculateCardPoints(game.Player4Card), ((TextView) game.findViewById(R.id.CardPoint)).getText().toString());
        assertTrue(ticker(game).startsWith("Round 1"));
        assertEquals("Round 1", ((TextView) game.findViewById(R.id.showingRoundNumber)).getText().toString());
        // The player who opens the round is LastSetWinner.
        assertEquals(game.LastSetWinner, game.CurrentPlayer);
    }

    @Test
    public void dealWithSoundAndAnimationThenAnimationOnlyThenAtOnce() throws Exception {
        // With no preferences seeded, the deal is animated, the shuffle sound is playing, and no
        // card is shown yet.
        MainActivity withSound = started().get();
        assertEquals(0, visibleChildren(withSound, R.id.drag_layer));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(withSound.MediaPlayerShuffle).getState());
        // After 150 ms nothing is dealt yet. By 2650 ms the shuffle player has been dropped to
        // null and the deal is complete.
        idle(150);
        assertEquals(0, visibleChildren(withSound, R.id.drag_layer));
        idle(2500);
        assertNull(withSound.MediaPlayerShuffle);
        assertDealt(withSound);

        // With sound off, the shuffle player is only prepared, never started, but the animated
        // deal still waits the same time.
        prefs().edit().putBoolean("Volume", false).commit();
        MainActivity silent = started().get();
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(silent.MediaPlayerShuffle).getState());
        assertEquals(0, visibleChildren(silent, R.id.drag_layer));
        idle(2500);
        assertDealt(silent);

        // With animation off, game() shows the full deal at once.
        assertDealt(game().get());
    }

    @Test
    public void yourTurnSelectThrowAndDraw() throws Exception {
        MainActivity game = southHolds("c5", "d5", "h9", "sx", "c2");
        // Index 0 of the deck is the card that a deck pick hands to South, as the hand check below
        // shows.
        String deckTop = game.DeckCards.get(0);
        FrameLayout.LayoutParams lowered = (FrameLayout.LayoutParams) handCard(game, 0).getLayoutParams();
        // The top margin of an unselected card, used to tell that a tap raised it.
        int loweredTop = lowered.topMargin;

        // Two tapped fives are both raised and listed in thrownCard in tap order.
        tap(handCard(game, 0));
        tap(handCard(game, 1));
        assertTrue(((FrameLayout.LayoutParams) handCard(game, 0).getLayoutParams()).topMargin < loweredTop);
        assertEquals(Arrays.asList("c5", "d5"), game.thrownCard);
        // Tapping the deck throws the selection and draws one card.
        tap(game.findViewById(R.id.topCard));

        assertEquals(4, game.Player4Card.length);
        assertEquals(4, ((ViewGroup) game.findViewById(R.id.drag_layer)).getChildCount());
        // The drawn card takes the first slot, and the kept cards stay in order. The count is 5 −
        // 2 + 1 = 4.
        assertEquals(Arrays.asList(deckTop, "h9", "sx", "c2"), Arrays.asList(game.Player4Card));
        assertEquals(2, ((ViewGroup) game.findViewById(R.id.cardsThrown)).getChildCount());
        assertEquals(new HashSet<String>(Arrays.asList("c5", "d5")), new HashSet<String>(game.LastThrownCard));
        assertEquals("Value: " + game.CalculateCardPoints(game.Player4Card), ((TextView) game.findViewById(R.id.CardPoint)).getText().toString());
        // The ticker names each card by suit symbol and rank: clubs five, diamonds five.
        assertTrue(ticker(game).contains("South throws \u26635 \u26665 and picks from Deck"));
        // The turn passes to West, player 1.
        assertEquals(1, game.CurrentPlayer);
    }

    @Test
    public void invalidSetBeepsAndIsDropped() throws Exception {
        // A five of clubs and a six of diamonds form no valid set.
        MainActivity game = southHolds("c5", "d6", "h9", "sx", "c2");
        tap(handCard(game, 0));
        tap(handCard(game, 1));
        tap(game.findViewById(R.id.topCard));
        // A refused set plays the beep and clears the selection, while the hand and the turn stay
        // the same.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.MediaPlayerBeep).getState());
        assertTrue(game.thrownCard.isEmpty());
        assertEquals(5, game.Player4Card.length);
        assertEquals(4, game.CurrentPlayer);
        // Nothing selected: the deck beeps again and the turn stays.
        tap(game.findViewById(R.id.topCard));
        assertEquals(4, game.CurrentPlayer);
    }

    @Test
    public void draggingACardAcrossItsNeighbourSwapsThem() throws Exception {
        MainActivity game = southHolds("c5", "d6", "h9", "sx", "c2");
        // On your turn a drag moves the card without selecting it; out of turn it moves it back.
        for (boolean yourTurn : new boolean[] {true, false}) {
            // canDrop is set directly so both cases run on the same hand.
            game.canDrop = yourTurn;
            View first = handCard(game, 0);
            View second = handCard(game, 1);
            // Each x is 5 px inside a card, so the drag starts on the first card and moves onto
            // its neighbour.
            touch(first, MotionEvent.ACTION_DOWN, first.getLeft() + 5);
            touch(first, MotionEvent.ACTION_MOVE, second.getLeft() + 5);
            touch(first, MotionEvent.ACTION_UP, second.getLeft() + 5);
            // On South's turn the first two cards swap, leaving d6 first.
            assertEquals(yourTurn ? "d6" : "c5", game.Player4Card[0]);
            assertTrue(game.thrownCard.isEmpty());
            // Runs what the drag posted before the next pass reads the card views again.
            idle(0);
        }
        // After both passes the hand is back in its dealt order.
        assertEquals(Arrays.asList("c5", "d6", "h9", "sx", "c2"), Arrays.asList(game.Player4Card));
    }

    /** Robot hands far above 5, so no robot shows during the next turns. */
    private static void robotsHoldHighCards(MainActivity game) {
        // Hand values with ten 10, jack 11, queen 12 and king 13: West 13+13+9+8+12 = 55, North
        // 9+2+10+12+7 = 40, East 13+8+6+11+3 = 41.
        game.Player1Card = new String[] {"cy", "dy", "h9", "s8", "cx"};
        game.Player2Card = new String[] {"c9", "s2", "cv", "dx", "h7"};
        game.Player3Card = new String[] {"sy", "h8", "d6", "cw", "s3"};
    }

    @Test
    public void robotsPlayInTurnAndTheTickerSaysSo() throws Exception {
        MainActivity game = game().get();
        untilSouth(game);
        robotsHoldHighCards(game);
        // One card thrown with a deck pick ends South's turn, and West (player 1) plays next.
        tap(handCard(game, 0));
        tap(game.findViewById(R.id.topCard));
        assertEquals(1, game.CurrentPlayer);
        // One robot turn takes 2 s. Afterwards West holds four cards and its layout shows four.
        idle(2000);
        assertEquals(4, game.Player1Card.length);
        assertEquals(4, visibleChildren(game, R.id.drag_layer1));
        assertTrue(ticker(game).contains("West throws"));
        assertEquals(2, game.CurrentPlayer);
        idle(2000);
        assertTrue(ticker(game).contains("North throws"));
        // How many cards North threw depends on its hand, so the shown count is compared to its
        // hand length.
        assertEquals(game.Player2Card.length, visibleChildren(game, R.id.drag_layer2));
        assertEquals(3, game.CurrentPlayer);
        idle(2000);
        assertTrue(ticker(game).contains("East throws"));
        assertEquals(game.Player3Card.length, visibleChildren(game, R.id.drag_layer3));
        assertEquals(4, game.CurrentPlayer);
    }

    @Test
    public void aRobotWithFiveOrLessShows() throws Exception {
        MainActivity game = game().get();
        untilSouth(game);
        // Ace and two count 1 + 2 = 3, at or below the show limit of 5.
        game.Player1Card = new String[] {"cz", "d2"};
        tap(handCard(game, 0));
        tap(game.findViewById(R.id.topCard));
        idle(2000);
        // West shows at its own turn with both cards in the ticker.
        assertTrue(ticker(game).startsWith("West shows \u2663A \u26662"));
        // The first column of a WinnerTable row is West's round score. West showed with the lowest
        // hand, so it scores 0.
        assertEquals("0", game.WinnerTable.get(0).split("-")[0]);
        // canTap is set once the round has ended with a show.
        assertTrue(game.canTap);
    }

    @Test
    public void pickingAThrownCardAfterEast() throws Exception {
        // PickCard true turns on the pick-card rule checked below.
        prefs().edit().putBoolean("PickCard", true).commit();
        MainActivity game = game().get();
        untilSouth(game);
        tap(handCard(game, 0));
        tap(game.findViewById(R.id.topCard));
        untilSouth(game);
        ViewGroup pile = (ViewGroup) game.findViewById(R.id.cardsThrown);
        // East threw last before South, so this card tops the pile.
        String eastCard = game.LastThrownCard.get(0);

        // Pick-card rule: one card alone may not take from the pile before two were thrown at once.
        game.Player4Card = new String[] {"c5", "d5", "h9", "sx", "c2"};
        // A single nine cannot take from the pile here: the beep plays and the turn stays. The
        // second tap on the nine deselects it.
        tap(handCard(game, 2));
        tap(pile.getChildAt(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.MediaPlayerBeep).getState());
        assertEquals(4, game.CurrentPlayer);
        tap(handCard(game, 2));

        // A pair of fives may take the top pile card. The turn passes and East's card joins the
        // hand: 5 − 2 + 1 = 4.
        tap(handCard(game, 0));
        tap(handCard(game, 1));
        tap(pile.getChildAt(0));
        assertEquals(1, game.CurrentPlayer);
        assertTrue(Arrays.asList(game.Player4Card).contains(eastCard));
        assertEquals(4, game.Player4Card.length);
        // The card name in the ticker is the suit-symbol HTML turned into plain text.
        assertTrue(ticker(game).contains("South throws \u26635 \u26665 and picks "
                + Html.fromHtml(game.ChangeCharToSuits(eastCard)).toString().trim()));
    }

    /** Plays South's hand of value 4 into the Show button after one round of turns. */
    private static MainActivity showable() throws Exception {
        MainActivity game = game().get();
        untilSouth(game);
        robotsHoldHighCards(game);
        tap(handCard(game, 0));
        tap(game.findViewById(R.id.topCard));
        // Set while the robots play, so South's next turn already sees a hand of 1 + 1 + 2.
        game.Player4Card = new String[] {"cz", "dz", "h2"};
        untilSouth(game);
        // The Show button is visible at this turn.
        assertEquals(View.VISIBLE, game.findViewById(R.id.DeclareWin).getVisibility());
        return game;
    }

    @Test
    public void showScoresTheRoundAndRevealsTheHands() throws Exception {
        MainActivity game = showable();
        // South, the shower with the lowest hand, scores 0. Each robot scores its hand value, and
        // West's is in the first column.
        String west = game.Player1Card[0];
        game.findViewById(R.id.DeclareWin).performClick();
        String[] row = game.WinnerTable.get(0).split("-");
        assertEquals(String.valueOf(game.CalculateCardPoints(game.Player1Card)), row[0]);
        assertEquals("0", row[3]);
        assertTrue(ticker(game).startsWith("South shows \u2663A \u2666A \u26652"));
        // The robot cards turn face up: West's first card shows the drawable named "def_" plus its
        // code.
        int face = game.getResources().getIdentifier("def_" + west, "drawable", game.getPackageName());
        View westCard = ((ViewGroup) game.findViewById(R.id.drag_layer1)).getChildAt(0);
        assertEquals(face, shadowOf(((android.widget.ImageView) westCard).getDrawable()).getCreatedFromResId());
        assertEquals("Tap screen for scores...", ((TextView) game.findViewById(R.id.textAboutTap)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.textAboutTap).getVisibility());
    }

    /**
     * Reads every TextView cell of the header table and then the result table, in row order.
     */
    private static List<String> tableText(Dialog table) {
        List<String> cells = new ArrayList<String>();
        for (int id : new int[] {R.id.table_header, R.id.result_table}) {
            TableLayout layout = (TableLayout) table.findViewById(id);
            for (int r = 0; r < layout.getChildCount(); r++) {
                TableRow row = (TableRow) layout.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    if (row.getChildAt(c) instanceof TextView) {
                        cells.add(((TextView) row.getChildAt(c)).getText().toString());
                    }
                }
            }
        }
        return cells;
    }

    @Test
    public void tableAfterTapThenNextRound() throws Exception {
        // A stored player 4 name replaces "South" in the score table.
        prefs().edit().putString("Player4Name", "Mina").commit();
        MainActivity game = showable();
        game.findViewById(R.id.DeclareWin).performClick();
        // The FullGameOn view takes the tap that opens the score table after a show.
        tap(game.findViewById(R.id.FullGameOn));
        Dialog table = ShadowDialog.getLatestDialog();
        List<String> cells = tableText(table);
        assertTrue(cells.containsAll(Arrays.asList("West", "North", "East", "Mina")));
        // South's 0 for the round is among the cells.
        assertTrue(cells.contains("0"));
        // Continue starts round 2 with a new deal.
        table.findViewById(R.id.buttonContinue).performClick();
        idle(0);
        assertTrue(ticker(game).contains("Round 2"));
        assertDealtAgain(game);

        // The table can be reopened from ShowTable during play, and it still uses the stored name.
        game.findViewById(R.id.ShowTable).performClick();
        assertTrue(tableText(ShadowDialog.getLatestDialog()).contains("Mina"));
    }

    /**
     * Only South's side of the new deal is checked.
     */
    private static void assertDealtAgain(MainActivity game) {
        assertEquals(5, game.Player4Card.length);
        assertEquals(5, visibleChildren(game, R.id.drag_layer));
    }

    /** South's hand, the deck, the pile and whose turn it is, to tell that nothing was played. */
    private static List<Object> table(MainActivity game) {
        // Copies are taken so later play cannot change the snapshot. LastThrownCard may be null
        // before anyone has thrown.
        return Arrays.asList(Arrays.asList(game.Player4Card), new ArrayList<String>(game.DeckCards),
                game.LastThrownCard == null ? null : new ArrayList<String>(game.LastThrownCard), game.CurrentPlayer);
    }

    @Test
    public void nothingIsThrownWhileARobotIsToPlayOrAfterAShow() throws Exception {
        // A game left in South's turn, then a new game that a robot opens.
        untilSouth(game().get());
        // New games are started until one opens with a robot, because CurrentPlayer 4 means South
        // opens.
        MainActivity opened;
        do {
            opened = game().get();
        } while (opened.CurrentPlayer == 4);
        // At a robot's turn, a card tap and a deck tap change nothing.
        List<Object> dealt = table(opened);
        tap(handCard(opened, 0));
        tap(opened.findViewById(R.id.topCard));
        assertEquals(dealt, table(opened));

        // After South shows, a selection, a deck tap and a full robot turn change nothing either.
        MainActivity game = showable();
        tap(handCard(game, 0));
        game.findViewById(R.id.DeclareWin).performClick();
        List<Object> shown = table(game);
        tap(handCard(game, 1));
        tap(game.findViewById(R.id.topCard));
        idle(2000);
        assertEquals(shown, table(game));
    }

    @Test
    public void reachingTheTargetOpensTheResultScreen() throws Exception {
        MainActivity game = showable();
        // This earlier row pushes a total past the target. South is lowest at 10 plus this round's
        // 0 and is sent as WinnerId 4.
        game.WinnerTable.add("20-95-30-10");
        game.findViewById(R.id.DeclareWin).performClick();
        tap(game.findViewById(R.id.FullGameOn));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonContinue).performClick();
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(SalamiScreen.class.getName(), result.getComponent().getClassName());
        assertEquals(4, result.getIntExtra("WinnerId", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void robotPictureIsPickedAndKept() throws Exception {
        MainActivity game = game().get();
        // Picture N in the picker is stored as N − 1, so the fourth gives 3, and the picture
        // drawable player4 is shown.
        tap(game.findViewById(R.id.opponentImg1));
        Dialog pick = ShadowDialog.getLatestDialog();
        tap(pick.findViewById(R.id.imageViewSelect4));
        pick.findViewById(R.id.buttonClose).performClick();
        assertEquals(3, prefs().getInt("PhotoId0", 0));
        int player4 = game.getResources().getIdentifier("player4", "drawable", game.getPackageName());
        assertEquals(player4, shadowOf(((android.widget.ImageView) game.findViewById(R.id.opponentImg1)).getDrawable()).getCreatedFromResId());

        // Picture 6 is stored as 5 under PhotoId2, the index for opponentImg3.
        tap(game.findViewById(R.id.opponentImg3));
        pick = ShadowDialog.getLatestDialog();
        tap(pick.findViewById(R.id.imageViewSelect6));
        // Cancelling keeps the choice too, once the looper has run the cancel message.
        pick.cancel();
        idle(0);
        assertEquals(5, prefs().getInt("PhotoId2", 0));
    }

    /** The device's gallery: one picture (or file) whose path the media store gives. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by each test before it delivers the pick result. Every query returns this one row.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column, holding the file path, is answered.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, the text file included.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the picture dialog from South's image and presses a source button. It returns the
     * intent that button started, or null if none.
     */
    private static Intent pickFrom(MainActivity game, int button) {
        game.findViewById(R.id.playerImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void yourPictureFromGalleryAndCameraIsSavedAndLoadedAgain() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.png");
        // A red 1600 × 1200 PNG is written to the cache for the provider to point at.
        Bitmap pixels = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        pixels.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            pixels.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getAbsolutePath();
        MainActivity game = game().get();
        Intent pick = pickFrom(game, R.id.fromGallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the pick back to the activity as RESULT_OK with the content uri.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        File saved = new File(game.getFilesDir(), "photo.png");
        assertTrue(saved.exists());
        // A large photo is decoded at a fraction of its size and still kept at 250 x 250.
        Bitmap kept = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(250, kept.getWidth());
        assertEquals(250, kept.getHeight());
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) game.findViewById(R.id.playerImage)).getDrawable()).getBitmap();
        // The corner pixel is transparent while the centre is red, so the shown image leaves its
        // corner empty and the photo fills the middle.
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "device.camera";
        camera.activityInfo.name = "Camera";
        // Makes the capture intent resolve to an activity, so the camera button has one to start.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        Intent take = pickFrom(game, R.id.fromCamera);
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Intent data = new Intent();
        // The camera result carries its picture as the "data" extra.
        data.putExtra("data", photo);
        // Deleted first, so the check below proves the camera result wrote a new file.
        saved.delete();
        shadowOf(game).receiveResult(take, Activity.RESULT_OK, data);
        assertTrue(saved.exists());

        // A new game loads photo.png, and its blue centre shows the camera picture replaced the
        // red one.
        MainActivity next = game().get();
        idle(0);
        Bitmap loaded = ((BitmapDrawable) ((android.widget.ImageView) next.findViewById(R.id.playerImage)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, loaded.getPixel(loaded.getWidth() / 2, loaded.getHeight() / 2));
    }

    @Test
    public void aFileThatIsNoPictureIsRefused() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("no picture".getBytes("UTF-8"));
        }
        // The provider now gives the path of a text file.
        Gallery.path = notes.getAbsolutePath();
        MainActivity game = game().get();
        Intent pick = pickFrom(game, R.id.fromGallery);
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/2")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        int refusals = 0;
        // Exactly one shown dialog has the refusal text view. The other shown dialogs lack that
        // view and are skipped.
        for (Dialog refused : ShadowDialog.getShownDialogs()) {
            TextView why = (TextView) refused.findViewById(R.id.textViewFourCards);
            if (why != null) {
                assertEquals("This picture cannot be used. Select another one.", why.getText().toString());
                refusals++;
            }
        }
        assertEquals(1, refusals);
        // Nothing is saved and the game stays open.
        assertFalse(new File(game.getFilesDir(), "photo.png").exists());
        assertFalse(game.isFinishing());
    }

    @Test
    public void backPausesResumesAndQuits() throws Exception {
        // With sound off and animation on, the deal is still running, and Back during it opens no
        // dialog.
        prefs().edit().putBoolean("Volume", false).commit();
        MainActivity dealing = started().get();
        int dialogs = ShadowDialog.getShownDialogs().size();
        dealing.onBackPressed();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        MainActivity game = game().get();
        // Back during play opens a pause dialog, and Resume closes it.
        game.onBackPressed();
        Dialog pause = ShadowDialog.getLatestDialog();
        pause.findViewById(R.id.resumeGame).performClick();
        assertFalse(pause.isShowing());
        game.onBackPressed();
        // Quit starts FirstScreen and finishes the game.
        ShadowDialog.getLatestDialog().findViewById(R.id.quitGame).performClick();
        assertEquals(FirstScreen.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingAndComingBackRestoresTheGame() throws Exception {
        ActivityController<MainActivity> controller = game();
        MainActivity game = controller.get();
        untilSouth(game);
        robotsHoldHighCards(game);
        tap(handCard(game, 0));
        tap(game.findViewById(R.id.topCard));
        untilSouth(game);
        tap(handCard(game, 0)); // selected when leaving
        // Snapshots of each saved part. The added score row shows that WinnerTable is saved too.
        String[] west = game.Player1Card.clone();
        String[] south = game.Player4Card.clone();
        List<String> deck = new ArrayList<String>(game.DeckCards);
        List<String> pile = new ArrayList<String>(game.LastThrownCard);
        game.WinnerTable.add("5-0-12-30");
        int turn = game.CurrentPlayer;

        // Stopping the activity writes gamedata.
        controller.pause().stop();
        File saved = new File(game.getFilesDir(), "gamedata");
        assertTrue(saved.exists());
        // A save that fails half-way leaves the one before it.
        long length = saved.length();
        ArrayList<String> table = game.WinnerTable;
        game.WinnerTable = null;
        game.WriteSettings();
        game.WinnerTable = table;
        // The same length after the failed write shows the earlier file was neither cut short nor
        // replaced.
        assertEquals(length, saved.length());
        // The in-memory state is spoiled, so the restart has to read the file again.
        game.Player4Card = new String[] {"c2"};
        game.DeckCards.clear();
        // Restart and resume bring back the hand, deck, pile, scores and turn.
        controller.restart().resume();
        assertArrayEquals(south, game.Player4Card);
        assertArrayEquals(west, game.Player1Card);
        assertEquals(deck, game.DeckCards);
        assertEquals(pile, game.LastThrownCard);
        assertEquals(Arrays.asList("5-0-12-30"), game.WinnerTable);
        assertEquals(turn, game.CurrentPlayer);
        // South's card views are rebuilt from the restored hand.
        assertEquals(south.length, ((ViewGroup) game.findViewById(R.id.drag_layer)).getChildCount());
        // South's turn goes on with a new selection.
        tap(handCard(game, 1));
        tap(game.findViewById(R.id.topCard));
        assertEquals(1, game.CurrentPlayer);
        // The hand length is unchanged (one thrown, one drawn), so the card selected before
        // leaving was not kept.
        assertEquals(south.length, game.Player4Card.length);
        south = game.Player4Card.clone();
        deck = new ArrayList<String>(game.DeckCards);

        // A new activity reads the save from this stop, and the file is gone afterwards.
        controller.pause().stop();
        MainActivity again = started().get();
        assertArrayEquals(south, again.Player4Card);
        assertEquals(deck, again.DeckCards);
        assertFalse(saved.exists());
    }

    @Test
    public void bannerOnlineAndOffline() throws Exception {
        // Online, the banner holds one AdView of 320 × 50 dp, and idle(100) lets it lay out.
        MainActivity online = game().get();
        ViewGroup banner = (ViewGroup) online.findViewById(R.id.mainmenu);
        assertEquals(1, banner.getChildCount());
        View ad = banner.getChildAt(0);
        assertTrue(ad instanceof AdView);
        idle(100);
        float density = online.getResources().getDisplayMetrics().density;
        assertEquals((int) (320 * density), ad.getWidth());
        assertEquals((int) (50 * density), ad.getHeight());
        // Each main view must fit in the window with the banner shown: a nonzero height, a top at
        // or below 0, and a bottom within the decor height.
        int window = online.getWindow().getDecorView().getHeight();
        for (int id : new int[] {R.id.opponentImg1, R.id.opponentImg2, R.id.opponentImg3, R.id.topCard, R.id.drag_layer, R.id.playerImage}) {
            View view = online.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= window);
        }

        // Offline, the banner's single child is an image of offline_banner.
        network(false);
        MainActivity offline = game().get();
        banner = (ViewGroup) offline.findViewById(R.id.mainmenu);
        assertEquals(1, banner.getChildCount());
        int offlineBanner = offline.getResources().getIdentifier("offline_banner", "drawable", offline.getPackageName());
        assertEquals(offlineBanner, shadowOf(((android.widget.ImageView) banner.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstRunShowsTheTutorialWithAHint() throws Exception {
        // FirstRun is unset here, so the tutorial shows, and its hint names a card from South's
        // hand.
        prefs().edit().putBoolean("ShowAnimation", false).commit();
        MainActivity game = started().get();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        String text = ((TextView) tutorial.findViewById(R.id.textViewTutorial)).getText().toString();
        assertTrue(text.contains("Hint: You may drop "));
        // 19 is the length of "Hint: You may drop ", so the first word after it is the card name.
        String hinted = text.substring(text.indexOf("Hint: You may drop ") + 19).trim().split(" ")[0];
        boolean inHand = false;
        for (String card : game.Player4Card) {
            inHand |= Html.fromHtml(game.ChangeCharToSuits(card)).toString().trim().equals(hinted);
        }
        assertTrue(inHand);
        tutorial.findViewById(R.id.buttonContinue).performClick();
        // Continue clears FirstRun and shows p1Arrow.
        assertFalse(prefs().getBoolean("FirstRun", true));
        assertEquals(View.VISIBLE, game.findViewById(R.id.p1Arrow).getVisibility());
    }

    @Test
    public void optionsMenuAndRotationKeepPortrait() throws Exception {
        MainActivity game = game().get();
        Menu menu = new RoboMenu(game);
        // After a change to landscape, portrait is requested again.
        assertTrue(game.onCreateOptionsMenu(menu));
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        game.onConfigurationChanged(landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
    }

    /**
     * checkValidCards is private and takes an ArrayList, so it is called reflectively with that
     * exact parameter type.
     */
    private static boolean valid(MainActivity game, String... cards) {
        return ReflectionHelpers.callInstanceMethod(game, "checkValidCards",
                ReflectionHelpers.ClassParameter.from(ArrayList.class, new ArrayList<String>(Arrays.asList(cards))));
    }

    @Test
    public void validSetsAreOneCardPairsKindsAndSameSuitRuns() throws Exception {
        MainActivity game = game().get();
        // Valid sets are one card, two to four of a rank, or three or more of one suit in sequence
        // in any order. The ace may be low (A-2-3) or high (10-J-Q-K-A).
        assertTrue(valid(game, "h9"));
        assertTrue(valid(game, "c5", "d5"));
        assertTrue(valid(game, "c5", "d5", "h5"));
        assertTrue(valid(game, "c5", "d5", "h5", "s5"));
        assertTrue(valid(game, "h6", "h4", "h5"));
        assertTrue(valid(game, "hz", "h2", "h3"));
        assertTrue(valid(game, "s7", "s8", "s9", "sv"));
        assertTrue(valid(game, "dw", "dx", "dy", "dz", "dv"));
        assertFalse(valid(game));
        // Invalid sets are an empty one, mixed ranks, a gap (4-5-7), mixed suits, or a kind with
        // one odd card.
        assertFalse(valid(game, "c5", "d6"));
        assertFalse(valid(game, "h4", "h5", "h7"));
        assertFalse(valid(game, "h4", "c5", "d6"));
        assertFalse(valid(game, "c5", "d5", "h5", "s6"));
    }

    @Test
    public void cardPointsRunFromAceOneToKingThirteen() throws Exception {
        MainActivity game = game().get();
        // Ace counts 1 and king 13.
        assertEquals(1, game.CalculateCardPoints(new String[] {"hz"}));
        assertEquals(13, game.CalculateCardPoints(new String[] {"sy"}));
        // The seven cards sum to 1+2+9+10+11+12+13 = 58.
        assertEquals(1 + 2 + 9 + 10 + 11 + 12 + 13, game.CalculateCardPoints(new String[] {"cz", "d2", "h9", "sv", "cw", "dx", "hy"}));
    }

    private static String declare(MainActivity game, int shower) {
        game.Player1Card = new String[] {"cv"};
        game.Player2Card = new String[] {"c8"};
        game.Player3Card = new String[] {"c5"};
        game.Player4Card = new String[] {"hv", "dv"};
        // DeclareWin takes the showing player's number.
        ReflectionHelpers.callInstanceMethod(game, "DeclareWin", ReflectionHelpers.ClassParameter.from(int.class, shower));
        return game.WinnerTable.get(game.WinnerTable.size() - 1);
    }

    @Test
    public void showScoringGivesTheLowestZeroAndAWrongShowerTwentyFiveMore() throws Exception {
        MainActivity game = game().get();
        // Hands are 10, 8, 5 and 20. North (2) shows but East's 5 is lower, so East scores 0 and
        // North 8 + 25 = 33, while the others keep their values.
        assertEquals("10-33-0-20", declare(game, 2));
        assertEquals(3, game.LastSetWinner);
        // When East shows with the lowest hand there is no penalty, giving 10-8-0-20.
        assertEquals("10-8-0-20", declare(game, 3));
        assertTrue(ticker(game).contains("East wins!"));
    }

    private static List<String> robotPlays(MainActivity game, String[] hand, String... lastThrown) {
        // An empty pile is given as null.
        game.LastThrownCard = lastThrown.length == 0 ? null : new ArrayList<String>(Arrays.asList(lastThrown));
        // RobotTurnPlay returns the robot's new hand and leaves what it threw in LastThrownCard.
        String[] after = ReflectionHelpers.callInstanceMethod(game, "RobotTurnPlay",
                ReflectionHelpers.ClassParameter.from(String[].class, hand),
                ReflectionHelpers.ClassParameter.from(int.class, 0));
        return Arrays.asList(after);
    }

    @Test
    public void robotThrowsItsCombinationOrHighCardAndKeepsLowCardsAtTheEnd() throws Exception {
        MainActivity game = game().get();
        untilSouth(game);
        // The pair of fives is thrown and one card drawn: 5 − 2 + 1 = 4.
        List<String> pair = robotPlays(game, new String[] {"c5", "d5", "h9", "sx", "c2"});
        assertEquals(4, pair.size());
        assertTrue(pair.containsAll(Arrays.asList("h9", "sx", "c2")));
        assertEquals(new HashSet<String>(Arrays.asList("c5", "d5")), new HashSet<String>(game.LastThrownCard));

        // With no set, the queen (sx) is thrown alone and one card drawn. The ace counts 1 and is
        // kept.
        List<String> high = robotPlays(game, new String[] {"c2", "d4", "h9", "sx", "cz"});
        assertEquals(5, high.size());
        assertFalse(high.contains("sx"));
        assertEquals(Arrays.asList("sx"), game.LastThrownCard);

        // With two cards left and a two on the pile, the robot keeps the ace and takes the two.
        List<String> lastTwo = robotPlays(game, new String[] {"cz", "d9"}, "h2");
        assertEquals(new HashSet<String>(Arrays.asList("cz", "h2")), new HashSet<String>(lastTwo));

        // A lone nine is swapped for the ace on the pile.
        assertEquals(Arrays.asList("dz"), robotPlays(game, new String[] {"c9"}, "dz"));
    }

    @Test
    public void hintNamesAPairOrElseTheHighestCardButAnAce() throws Exception {
        MainActivity game = game().get();
        // With a pair in hand, checkHintPairs returns true and HintCards holds the pair.
        assertTrue(game.checkHintPairs(new String[] {"c5", "d9", "h5", "sx", "c2"}));
        assertEquals(new HashSet<String>(Arrays.asList("c5", "h5")), new HashSet<String>(game.HintCards));
        // With no pair it returns false and names the highest card, the queen. The ace counts 1
        // and is never chosen.
        assertFalse(game.checkHintPairs(new String[] {"c2", "d4", "h9", "sx", "c7"}));
        assertEquals(Arrays.asList("sx"), game.HintCards);
        assertFalse(game.checkHintPairs(new String[] {"c2", "d4", "h9", "sx", "cz"}));
        assertEquals(Arrays.asList("sx"), game.HintCards);
    }

    @Test
    public void cardNamesShowSuitSymbolAndRank() throws Exception {
        MainActivity game = game().get();
        // Ten to ace read 10, J, Q, K, A after the suit symbol. Hearts and diamonds are red
        // (#ff0000), clubs and spades black.
        String[][] names = {{"hv", "\u266510", "#ff0000"}, {"cw", "\u2663J", "#000000"}, {"dx", "\u2666Q", "#ff0000"},
                {"sy", "\u2660K", "#000000"}, {"hz", "\u2665A", "#ff0000"}, {"c7", "\u26637", "#000000"}};
        for (String[] name : names) {
            String html = game.ChangeCharToSuits(name[0]);
            assertEquals(name[1], Html.fromHtml(html).toString().trim());
            assertTrue(html.contains(name[2]));
        }
    }
}
