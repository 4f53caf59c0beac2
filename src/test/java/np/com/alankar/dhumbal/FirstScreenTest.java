/*
 * Launches the manifest's launcher activity under Robolectric and drives its Play, settings and
 * instructions controls. The tests check views, the "MyPref" shared preferences and the intents
 * started. Analytics hits are read back from log lines tagged "Tracker", so a test clears the log
 * just before the action whose hits it counts. Settings are seeded into the preferences before
 * launch, so the dialog's first state shows the stored values.
 */
package np.com.alankar.dhumbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

    /**
     * Mode 0 is the private mode. This is the file the tests seed before launch and read back
     * after each action.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    /** The launcher activity as the manifest names it. */
    private static ActivityController<FirstScreen> launch() {
        // Fails the test at once if the manifest's launcher is not FirstScreen, before any view is
        // looked at.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(FirstScreen.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so the launch hit
        // is already logged when a test reads it.
        return Robolectric.buildActivity(FirstScreen.class, launch).setup();
    }

    private static List<String> trackerHits() {
        List<String> hits = new ArrayList<String>();
        // Each message under the tag is one hit. The list keeps log order, which the tests rely on
        // when they index hits.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            hits.add(item.msg);
        }
        return hits;
    }

    private static Dialog openSettings(FirstScreen screen) {
        // The dialog that the click opens is taken to be the latest one Robolectric recorded.
        screen.findViewById(R.id.buttonSettings).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openShowsButtonsAndSendsScreenView() {
        FirstScreen screen = launch().get();
        assertEquals("Play", ((Button) screen.findViewById(R.id.playgame)).getText().toString());
        assertEquals("Instructions", ((Button) screen.findViewById(R.id.buttonInstructions)).getText().toString());
        assertNotNull(screen.findViewById(R.id.buttonSettings));
        List<String> hits = trackerHits();
        // Exactly one hit after launch, the screen view, because nothing has been clicked yet.
        assertEquals(1, hits.size());
        assertTrue(hits.get(0).contains("screen=Image~FirstScreen {type=screenview}"));
    }

    @Test
    public void playRemovesStaleGameAndOpensTheGame() throws Exception {
        FirstScreen screen = launch().get();
        File stale = new File(screen.getFilesDir(), "gamedata");
        // createNewFile returns false for a file that already exists, so this also shows the file
        // was created here.
        assertTrue(stale.createNewFile());
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, with no UP, so Play is expected to react to the press
        // itself rather than to a full click.
        screen.findViewById(R.id.playgame).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(stale.exists());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Play is expected to finish this screen as well as to start the game.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsShowStoreAndReport() {
        // The seeded values differ from the defaults (second name set, target 250, sound off, pick
        // rule on), so the dialog fields prove they were read from storage.
        prefs().edit().putString("Player2Name", "Asha").putInt("TargetGamePoint", 250)
                .putBoolean("Volume", false).putBoolean("PickCard", true).commit();
        FirstScreen screen = launch().get();
        Dialog dialog = openSettings(screen);
        assertEquals("Asha", ((EditText) dialog.findViewById(R.id.editTextPlayer2)).getText().toString());
        assertEquals(250, ((NumberPicker) dialog.findViewById(R.id.numberPicker)).getValue());
        assertFalse(((ToggleButton) dialog.findViewById(R.id.toggleButtonSound)).isChecked());
        assertTrue(((ToggleButton) dialog.findViewById(R.id.toggleButtonRule)).isChecked());
        // Animation was not seeded, so a checked toggle here shows that its default is on.
        assertTrue(((ToggleButton) dialog.findViewById(R.id.toggleButtonAnimation)).isChecked());

        ((ToggleButton) dialog.findViewById(R.id.toggleButtonSound)).setChecked(true);
        ((ToggleButton) dialog.findViewById(R.id.toggleButtonRule)).setChecked(false);
        ((ToggleButton) dialog.findViewById(R.id.toggleButtonAnimation)).setChecked(false);
        // Toggling alone writes the preferences, before the dialog is closed.
        assertTrue(prefs().getBoolean("Volume", false));
        assertFalse(prefs().getBoolean("PickCard", true));
        assertFalse(prefs().getBoolean("ShowAnimation", true));

        // The info button and the rule label show the same toast. The toast record is reset
        // between the two taps so the second check cannot pass on the first toast.
        dialog.findViewById(R.id.bInfo).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Allowing to pick cards"));
        ShadowToast.reset();
        dialog.findViewById(R.id.textViewRule).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Allowing to pick cards"));

        ImageView preview = (ImageView) dialog.findViewById(R.id.ImageViewCardChoice);
        dialog.findViewById(R.id.buttonFront).performClick();
        // Front moves the card design from 1 to 2 and switches the preview from def_hx to hx. Back
        // moves it down again.
        assertEquals(2, prefs().getInt("SelectedCardsID", 0));
        assertEquals(drawable("hx"), shadowOf(preview.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.buttonBack).performClick();
        assertEquals(1, prefs().getInt("SelectedCardsID", 0));
        assertEquals(drawable("def_hx"), shadowOf(preview.getDrawable()).getCreatedFromResId());
        // Back from design 1 wraps to design 2, as the Card Selected hit below reports.
        dialog.findViewById(R.id.buttonBack).performClick();

        ((EditText) dialog.findViewById(R.id.editTextPlayer1)).setText("  Ravi ");
        // The player 1 name was typed above with spaces around it, so the stored "Ravi" shows
        // trimming. The launch hit is cleared here so only the close-time hits are counted.
        ShadowLog.clear();
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Ravi", prefs().getString("Player1Name", null));
        assertEquals("Asha", prefs().getString("Player2Name", null));
        List<String> hits = trackerHits();
        // Closing sends one event per setting in this order: target point, card design, pick rule.
        // Each carries the current value: 250, 2 after the wrap, and false.
        assertEquals(3, hits.size());
        assertTrue(hits.get(0).contains("category=Target Point, action=250"));
        assertTrue(hits.get(1).contains("category=Card Selected, action=2"));
        assertTrue(hits.get(2).contains("category=Card Pick Rule, action=false"));
    }

    @Test
    public void cancellingSettingsStoresNamesAndBlankFieldStoresEmpty() {
        prefs().edit().putString("Player3Name", "Old").commit();
        FirstScreen screen = launch().get();
        Dialog dialog = openSettings(screen);
        ((EditText) dialog.findViewById(R.id.editTextPlayer3)).setText("   ");
        ((EditText) dialog.findViewById(R.id.editTextPlayer4)).setText("Me");
        ShadowLog.clear();
        // cancel() posts its cancel message to the main looper, so the looper is idled before the
        // preferences are read.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // A name of only spaces is trimmed to empty and stored, overwriting the seeded name
        // instead of keeping it.
        assertEquals("", prefs().getString("Player3Name", null));
        assertEquals("Me", prefs().getString("Player4Name", null));
        // Cancelling sends the same three hits as Close does.
        assertEquals(3, trackerHits().size());
    }

    @Test
    public void targetPickerStepsByFiftyAndWraps() {
        FirstScreen screen = launch().get();
        NumberPicker picker = (NumberPicker) openSettings(screen).findViewById(R.id.numberPicker);
        // 100 is the picker's starting value when no target is stored.
        assertEquals(100, picker.getValue());
        // Each step snaps the value to a multiple of 50 in the direction of travel. From 100, 101
        // goes up to 150; from 150, 149 goes down to 100; a jump to 500 stays 500, and from 500 a
        // move to 100 stays 100.
        assertEquals(150, step(picker, 101));
        assertEquals(100, step(picker, 149));
        assertEquals(500, step(picker, 500));
        assertEquals(100, step(picker, 100));
        // The stored target is the last value, 100. It matches the start value, so reading with
        // default 0 shows a value was really written.
        assertEquals(100, prefs().getInt("TargetGamePoint", 0));
    }

    /** Turns the picker as a person does: one step from its value, reported to its listener. */
    private static int step(NumberPicker picker, int newValue) {
        int oldValue = picker.getValue();
        picker.setValue(newValue);
        // setValue does not call the change listener, so the change is reported by hand with the
        // old value read first.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, oldValue, newValue);
        return picker.getValue();
    }

    @Test
    public void storedCardDesignIsShownAgain() {
        FirstScreen first = launch().get();
        // A design chosen in one launch is stored at once, without closing the dialog.
        openSettings(first).findViewById(R.id.buttonFront).performClick();
        assertEquals(2, prefs().getInt("SelectedCardsID", 0));

        // A second launch reads the stored design back into the preview, and reports it in the
        // close-time hit.
        FirstScreen again = launch().get();
        Dialog dialog = openSettings(again);
        ImageView preview = (ImageView) dialog.findViewById(R.id.ImageViewCardChoice);
        assertEquals(drawable("hx"), shadowOf(preview.getDrawable()).getCreatedFromResId());
        ShadowLog.clear();
        dialog.findViewById(R.id.closeButton).performClick();
        // Index 1 is the card-design hit, following the target, design, rule order of the close
        // hits.
        assertTrue(trackerHits().get(1).contains("category=Card Selected, action=2"));
    }

    @Test
    public void instructionsOpenPagesAndMail() throws Exception {
        FirstScreen screen = launch().get();
        screen.findViewById(R.id.buttonInstructions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView list = (ExpandableListView) dialog.findViewById(R.id.lvExp);
        // Five headers in this order. Rows 0, 1 and 4 open a page; rows 2 and 3 send mail and have
        // no child.
        String[] headers = {"How to play", "FAQs", "Report a problem", "Send feedback", "About DHUMBAL"};
        assertEquals(headers.length, list.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < headers.length; i++) {
            assertEquals(headers[i], list.getExpandableListAdapter().getGroup(i));
        }
        // null marks the two mail rows, which show no page.
        String[] pages = {"howtoplay.html", "frequentlyasked.html", null, null, "about.html"};
        for (int group : new int[] {0, 1, 4}) {
            WebView page = (WebView) tapRow(list, group);
            // Pages load from the app's assets, and open().close() proves the file is really
            // there. The second tapRow collapses the row again so the next header stays at its
            // list position.
            assertEquals("file:///android_asset/" + pages[group], shadowOf(page).getLastLoadedUrl());
            screen.getAssets().open(pages[group]).close();
            tapRow(list, group);
        }
        for (int group : new int[] {2, 3}) {
            tapRow(list, group);
            // A mail row does not expand. Its tap starts a mailto VIEW intent whose subject names
            // the row.
            assertFalse(list.isGroupExpanded(group));
            Intent mail = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            // Uri.decode undoes the percent-encoding of spaces, so the subject can be matched as
            // plain text.
            assertTrue(Uri.decode(mail.getDataString()).contains(group == 2
                    ? "subject=Report a problem in - Dhumbal" : "subject=Send feedback - Dhumbal"));
        }
        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Taps the row of a header, as a finger does, and gives the row below it once laid out. */
    private static View tapRow(ExpandableListView list, int group) {
        // getChildAt counts visible rows, so group i is row i only while every earlier group is
        // collapsed. Once the group is expanded, the next row is its first child.
        list.performItemClick(list.getChildAt(group), group, group);
        // Expansion is laid out through the main looper, so the looper is idled before the child
        // row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(group + 1);
    }

    @Test
    public void backLeavesToHomeScreen() throws Exception {
        FirstScreen screen = launch().get();
        assertTrue(new File(screen.getFilesDir(), "gamedata").createNewFile());
        // Back deletes a saved game file, finishes the screen and starts the home screen with
        // ACTION_MAIN and CATEGORY_HOME.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(new File(screen.getFilesDir(), "gamedata").exists());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    private static int drawable(String name) {
        // Looks up a drawable id by name. It returns 0 when no drawable has that name, and 0 would
        // match no preview.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }
}
