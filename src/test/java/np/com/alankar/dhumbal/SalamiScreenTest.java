/*
 * Opens SalamiScreen, the result screen, with a WinnerId extra and checks what it shows and does.
 * Before each test the stored counters are reset and every media source is given a duration, so
 * the sounds can be prepared and started. Tests then check the winner's picture, how the Win,
 * Lost, Game and Salami counters change from their start values, which player is started, the
 * share intent and log line, and which activity each exit opens.
 */
package np.com.alankar.dhumbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalamiScreenTest {

    @Before
    public void device() {
        // Sound was never switched, as on a new install: it is on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // With a start of Win 3, Lost 1 and Game 4, a robot's win should give Lost 2 and Game 5,
        // and your win Win 4 and Game 5. commit writes synchronously, so the screen reads these
        // values.
        prefs().edit().putInt("Win", 3).putInt("Lost", 1).putInt("Game", 4)
                .putInt("PhotoId1", 4).commit();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    /** The result screen as the game opens it when a total reaches the target. */
    private static SalamiScreen result(int winnerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalamiScreen.class).putExtra("WinnerId", winnerId);
        // setup runs create, start and resume, so views and media players exist when the test
        // reads them.
        return Robolectric.buildActivity(SalamiScreen.class, intent).setup().get();
    }

    private static int drawable(String name) {
        // getIdentifier gives 0 for an unknown name; matching it against getCreatedFromResId
        // checks which resource the ImageView was set from.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void aRobotsWinShowsItsPictureCountsALossAndPlaysTheLostSound() {
        // A robot's id counts a loss and leaves Salami at 0, so the lost sound is started while
        // the salami sound is only prepared.
        SalamiScreen screen = result(2);
        ImageView winner = (ImageView) screen.findViewById(R.id.WinnerImage);
        assertEquals(drawable("player9"), shadowOf(winner.getDrawable()).getCreatedFromResId());
        assertEquals(3, prefs().getInt("Win", 0));
        assertEquals(2, prefs().getInt("Lost", 0));
        assertEquals(5, prefs().getInt("Game", 0));
        assertEquals(0, prefs().getInt("Salami", 0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.MediaPlayerLost).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(screen.MediaPlayerSalami).getState());
    }

    @Test
    public void yourWinShowsYourPhotoOrTheDefaultAndPlaysTheWinSound() throws Exception {
        // With no photo.png in the files folder, your win falls back to the male picture, adds one
        // to Win and to Salami, and starts the salami sound.
        SalamiScreen noPhoto = result(4);
        ImageView winner = (ImageView) noPhoto.findViewById(R.id.WinnerImage);
        assertEquals(drawable("male"), shadowOf(winner.getDrawable()).getCreatedFromResId());
        assertEquals(4, prefs().getInt("Win", 0));
        assertEquals(1, prefs().getInt("Lost", 0));
        assertEquals(5, prefs().getInt("Game", 0));
        assertEquals(1, prefs().getInt("Salami", 0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(noPhoto.MediaPlayerSalami).getState());

        // A 40 by 40 green image saved as photo.png should be shown by a new screen for the same
        // winner; the centre pixel at 20, 20 shows its content was loaded.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(noPhoto.getFilesDir(), "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        winner = (ImageView) result(4).findViewById(R.id.WinnerImage);
        assertEquals(Color.GREEN, ((BitmapDrawable) winner.getDrawable()).getBitmap().getPixel(20, 20));
    }

    @Test
    public void shareOnTwitterAndFacebook() {
        // ShadowLog is cleared before each Facebook click, so entry 0 under ShareDialog is the
        // line from that click.
        SalamiScreen lost = result(1);
        lost.findViewById(R.id.TweetShare).performClick();
        Intent tweet = shadowOf(lost).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text=I just played Dhumbal in Android and lost a game!"));
        ShadowLog.clear();
        lost.findViewById(R.id.FacebookShare).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareDialog").get(0).msg.contains("Lost: I just played Dhumbal in Android and lost a game!"));

        SalamiScreen won = result(4);
        won.findViewById(R.id.TweetShare).performClick();
        // The URL is decoded first, so the search does not depend on how the text was encoded.
        assertTrue(Uri.decode(shadowOf(won).getNextStartedActivity().getDataString()).contains("won a game!"));
        ShadowLog.clear();
        won.findViewById(R.id.FacebookShare).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareDialog").get(0).msg.contains("Winner: I just played Dhumbal in Android and won a game!"));
    }

    @Test
    public void playAgainMainMenuAndBack() throws Exception {
        // 0 stands for the back key, which has no view; next[i] is the activity expected after
        // buttons[i].
        int[] buttons = {R.id.ReplayButton, R.id.MainMenuButton, 0};
        Class<?>[] next = {MainActivity.class, FirstScreen.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each round uses a new screen, since the previous one is already finishing.
            SalamiScreen screen = result(3);
            // Every way out is expected to delete the gamedata file, open the matching activity
            // and finish the screen.
            File stale = new File(screen.getFilesDir(), "gamedata");
            assertTrue(stale.createNewFile());
            if (buttons[i] == 0) {
                screen.onBackPressed();
            } else {
                screen.findViewById(buttons[i]).performClick();
            }
            assertFalse(stale.exists());
            assertEquals(next[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
