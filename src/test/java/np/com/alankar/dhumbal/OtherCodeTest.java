/*
 * Unit tests for the non-screen code: how GameRule splits a nine-card hand into groups, dealing by
 * DistributeCards, the UserFunctions HTTP calls, and the local login table. The HTTP tests point
 * the JVM's http.proxyHost and http.proxyPort at an in-process GameServer, so requests reach it
 * whatever host they name. The @After method clears both properties and stops any server, so later
 * tests in the same JVM do not route through a dead port.
 */
package np.com.alankar.dhumbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import example.gameserver.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import np.com.alankar.dhumbal.library.DatabaseHandler;
import np.com.alankar.dhumbal.library.UserFunctions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherCodeTest {

    /**
     * Set only by the test that needs a live server, and null otherwise, which stopServer checks
     * before stopping it.
     */
    private GameServer server;

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop();
        }
    }

    /** The three groups that checkForWin leaves, each sorted. */
    private static List<List<String>> groups(String... hand) {
        return groups(false, hand);
    }

    /**
     * Each copy of a group is sorted, so assertions ignore the order of cards inside a group but
     * keep the order of the groups; index 0 is the group picked first. String sort puts digits
     * before capitals, so {"Zs", "2d", "3c"} becomes ["2d", "3c", "Zs"].
     */
    private static List<List<String>> groups(boolean allowVaxo, String... hand) {
        // GameRule gets the caller's array itself, so a caller that reuses one hand passes a clone
        // for each rule.
        GameRule rule = new GameRule(hand, allowVaxo);
        rule.checkForWin();
        List<List<String>> groups = new ArrayList<List<String>>();
        for (String[] group : rule.SequenceSet) {
            String[] sorted = group.clone();
            Arrays.sort(sorted);
            groups.add(Arrays.asList(sorted));
        }
        return groups;
    }

    @Test
    public void checkForWinSplitsANineCardHandIntoThreeGroups() {
        String[] hand = {"Zc", "Zd", "Zh", "5s", "6s", "7s", "2d", "9h", "Xc"};
        // The clone leaves hand unchanged for the set comparison below.
        GameRule rule = new GameRule(hand.clone(), false);
        assertNull(rule.checkForWin());
        Set<String> all = new HashSet<String>();
        for (String[] group : rule.SequenceSet) {
            assertEquals(3, group.length);
            all.addAll(Arrays.asList(group));
        }
        // Three groups of three whose union equals nine distinct cards cannot share a card, so
        // this proves the hand is split with no card lost or repeated.
        assertEquals(new HashSet<String>(Arrays.asList(hand)), all);
        // Three of a kind is the strongest group, picked first.
        String[] first = rule.SequenceSet[0].clone();
        Arrays.sort(first);
        assertEquals(Arrays.asList("Zc", "Zd", "Zh"), Arrays.asList(first));
    }

    @Test
    public void strongestGroupIsPickedFirst() {
        // A same-suit run before a plain run.
        assertEquals(Arrays.asList("5s", "6s", "7s"), groups("5s", "6s", "7s", "2d", "3c", "9h", "Xc", "Wd", "Ys").get(0));
        // Both runs here mix suits, and the one with the higher cards is expected first.
        List<List<String>> runs = groups("5s", "6d", "7s", "2d", "3c", "9h", "Xc", "Wd", "Ys");
        assertEquals(Arrays.asList("Wd", "Xc", "Ys"), runs.get(0));
        assertEquals(Arrays.asList("5s", "6d", "7s"), runs.get(1));
        // No run: a flush first, then a pair, and the high cards are left.
        List<List<String>> flush = groups("2s", "6s", "9s", "2d", "6c", "9h", "Xd", "Xh", "4c");
        assertEquals(Arrays.asList("2s", "6s", "9s"), flush.get(0));
        // Only the pair is fixed, so the third card of this group is not checked.
        assertTrue(flush.get(1).containsAll(Arrays.asList("Xd", "Xh")));
        // Of three flushes the highest top card wins, also when the other two tie at the top.
        assertEquals(Arrays.asList("2c", "6c", "Yc"), groups("Yc", "6c", "2c", "Xh", "8h", "3h", "Xs", "9s", "5s").get(0));
    }

    @Test
    public void vaxoOnlyWhenAllowed() {
        String[] hand = {"2s", "3d", "5c", "9s", "9d", "9h", "Xc", "Wd", "Yh"};
        // With allowVaxo true, the low mixed cards 2s 3d 5c come first; with it false, the three
        // nines lead, followed by the run.
        assertEquals(Arrays.asList("2s", "3d", "5c"), groups(true, hand.clone()).get(0));
        List<List<String>> plain = groups(false, hand.clone());
        assertEquals(Arrays.asList("9d", "9h", "9s"), plain.get(0));
        assertEquals(Arrays.asList("Wd", "Xc", "Yh"), plain.get(1));
    }

    @Test
    public void aceHighAndAceLowRuns() {
        // One run ends at Z and the other puts Z below 2 and 3; each is expected as the first
        // group.
        assertEquals(Arrays.asList("Xc", "Yd", "Zs"), groups("Zs", "Yd", "Xc", "2h", "4d", "6s", "8c", "9h", "Vd").get(0));
        assertEquals(Arrays.asList("2d", "3c", "Zs"), groups("Zs", "2d", "3c", "5h", "7d", "9s", "Vc", "Wh", "Xd").get(0));
    }

    @Test
    public void fourOfAKindIsReported() {
        // Four of a kind comes back as the rank followed by "_FourCards", where the hand at 117
        // gave null.
        assertEquals("9_FourCards", new GameRule(new String[] {"9c", "9d", "9h", "9s", "2c", "4d", "6h", "Xs", "Zd"}, false).checkForWin());
    }

    @Test
    public void distributeCardsDealsFourHandsFromOneDeck() {
        DistributeCards cards = new DistributeCards();
        // A call with this syntax is a method that shares the class's name, not the constructor,
        // so the deal happens only after this call.
        cards.DistributeCards();
        Set<String> dealt = new HashSet<String>();
        for (int player = 0; player < 4; player++) {
            assertEquals(5, cards.getCards(player).length);
            dealt.addAll(Arrays.asList(cards.getCards(player)));
        }
        // Twenty distinct cards across four hands of five means no card was dealt twice.
        assertEquals(20, dealt.size());
        for (String card : dealt) {
            // Each card is one rank character followed by one suit letter.
            assertTrue(card.matches("[2-9VWXYZ][cdhs]"));
        }
    }

    @Test
    public void userFunctionsPostTheirFormsToTheGameServer() throws Exception {
        server = new GameServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The server's real port is read back with getPort and used as the proxy port.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        UserFunctions user = new UserFunctions();

        // The answers carry the tag and the fields that were posted, so these checks show what
        // each form sent.
        JSONObject login = user.loginUser("a@b.example", "Asha");
        assertEquals("login", login.getString("tag"));
        assertEquals("a@b.example", login.getString("email"));
        assertEquals("Asha", login.getString("name"));
        assertEquals("register", user.registerUser("Asha", "a@b.example", "ip", "1", "0").getString("tag"));
        JSONObject player = user.registerPlayer("a@b.example", "1", "2", "3", "4", "5", "6", "7", "8");
        assertEquals("register", player.getString("tag"));
        assertEquals("8", player.getString("level"));
        assertEquals("update", user.updatePlayer("a@b.example", "1", "2", "3", "4", "5", "6", "7", "9").getString("tag"));
        assertEquals("retrive", user.getPlayerInfo("a@b.example").getString("tag"));
        assertEquals("1", user.updateOnline("a@b.example", "1", "0").getString("online"));
        assertEquals("updateIsPlaying", user.updateIsPlaying("a@b.example", "1").getString("tag"));
        // findOnlinePlayers returns raw text, so it is parsed here before its tag is read.
        assertEquals("findplayers", new JSONObject(user.findOnlinePlayers()).getString("tag"));
    }

    @Test
    public void unreachableServerGivesNoAnswer() throws Exception {
        // Starting and then stopping a server leaves a known port with nothing listening;
        // loginUser gives null when no answer arrives.
        GameServer stopped = new GameServer(0);
        int port = stopped.getPort();
        stopped.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        assertNull(new UserFunctions().loginUser("a@b.example", "Asha"));
    }

    @Test
    public void loggedInWhileTheUserTableHasARow() {
        Context context = RuntimeEnvironment.getApplication();
        UserFunctions user = new UserFunctions();
        // A new test database has no row, so the user counts as logged out until a row is inserted
        // straight into the login table; logoutUser then reports true and the check turns false
        // again.
        assertFalse(user.isUserLoggedIn(context));
        ContentValues row = new ContentValues();
        row.put("name", "Asha");
        row.put("email", "a@b.example");
        new DatabaseHandler(context).getWritableDatabase().insert("login", null, row);
        assertTrue(user.isUserLoggedIn(context));
        assertTrue(user.logoutUser(context));
        assertFalse(user.isUserLoggedIn(context));
    }
}
