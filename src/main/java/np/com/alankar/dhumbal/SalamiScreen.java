/*
 * Shows the end-of-game result for the winner id passed in the launching intent. Stored tallies
 * are loaded from shared preferences, the result is counted into them, and they are written back;
 * then the winner's picture is shown. The screen offers a Facebook link share and a tweet intent
 * carrying a win or lose message. Replay, main menu and back each stop the sounds, remove the
 * gamedata folder in internal storage and start the next screen. Order in onCreate matters: the
 * photo-id array and the stored counts must be loaded before the counts are incremented and the
 * picture is chosen.
 */
package np.com.alankar.dhumbal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SalamiScreen extends Activity{
	
		Button mainMenu;
	MediaPlayer MediaPlayerSalami;
	MediaPlayer MediaPlayerWin;
	Button playAgain;
	MediaPlayer MediaPlayerLost;
	boolean kittyBuy=false;
		/**
		 * Static tallies shared across instances; onCreate first overwrites them from preferences,
		 * so the stored values carry the counts between runs.
		 */
		public static int win=0;
		public static int lost=0;
		public static int salami=0;
		public static int gameNumber=0;
		public static int winStack=0;
		ShareDialog shareDialog;
		CallbackManager callbackManager;
		/**
		 * Indices into playerImageString for seats 1 to 3, filled by loadSavedPreferences with
		 * defaults 0, 1 and 2.
		 */
		int[] SelectedPhotoId;
	TextView dealStart;
	long timeValue=0;
	TextView timerVal;
	/**
	 * Sound switch read from the "Volume" preference (default true); it gates both starting and
	 * stopping the players.
	 */
	boolean volumeTab=false;
	final Context context = null;
	String backgroundName="wall3";
	Bundle extras;
	/**
	 * Drawable names picked by SelectedPhotoId; a stored id outside 0..5 would throw
	 * ArrayIndexOutOfBoundsException in the switch below.
	 */
	String[] playerImageString={"player1","player2","player3","player4","player9","player10"};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.social_game_challenge);
		// Must be allocated before loadSavedPreferences writes into it.
		SelectedPhotoId=new int[3];
		loadSavedPreferences();
		// The SDK is initialised before the ShareDialog is created on the next lines.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager= CallbackManager.Factory.create();
		shareDialog =new ShareDialog(this);
		MediaPlayerSalami=MediaPlayer.create(this, R.raw.salami);
		MediaPlayerWin=MediaPlayer.create(this, R.raw.win);
		MediaPlayerLost=MediaPlayer.create(this, R.raw.lost);
		mainMenu=(Button) findViewById(R.id.MainMenuButton);
		playAgain=(Button) findViewById(R.id.ReplayButton);
		newString="Salami";
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Only WinnerId 4 gives result 1; for example WinnerId 2 leaves result 2, plays the lost
		// sound and increments lost.
		int result=2;///1= salami
		// Needs extras on the intent; getInt returns 0 for a missing key, which gives result 2 and
		// matches no case in the switch.
		int playerId=getIntent().getExtras().getInt("WinnerId");
		if(playerId==4)
		{
			result=1;
		}
		if(result==1)
		{
			if(volumeTab)
			MediaPlayerSalami.start();
			win++;
			salami++;
		}
		else
		{
			if(volumeTab)
			MediaPlayerLost.start();
			lost++;
		}
		// Every visit counts one game; each counter is then saved under its own key with a
		// separate commit.
		gameNumber++;
		savePreferences("Win", win);
		savePreferences("Salami", salami);
		savePreferences("Game",gameNumber);
		savePreferences("Lost", lost);
		Resources res=getResources();
		ImageView winnersImage=(ImageView) findViewById(R.id.WinnerImage);
		int resID;
		// Seats 1 to 3 map to SelectedPhotoId[0..2], and the name is resolved to a drawable id at
		// runtime through getIdentifier.
		switch(playerId)
		{
		case 1:
			resID=res.getIdentifier(playerImageString[SelectedPhotoId[0]], "drawable", getPackageName());
			winnersImage.setImageResource(resID);
			break;
		case 2:
			resID=res.getIdentifier(playerImageString[SelectedPhotoId[1]], "drawable", getPackageName());
			winnersImage.setImageResource(resID);
			break;
		case 3:
			resID=res.getIdentifier(playerImageString[SelectedPhotoId[2]], "drawable", getPackageName());
			winnersImage.setImageResource(resID);
			break;
		case 4:
			// Seat 4 uses the saved photo.png when it decodes, otherwise the "male" drawable.
			Bitmap mBitmap = getPlayerImage();
			if(mBitmap != null)
			winnersImage.setImageBitmap(mBitmap);
			else
			{
				 resID=res.getIdentifier("male", "drawable", getPackageName());
					winnersImage.setImageResource(resID);
			}
			break;
		}

	
			// A final copy so the anonymous click listeners can read the result.
			final int PlayResult=result;
			String contentTitle;
			String FacebookMsg;
			if(PlayResult==1)
			{
				contentTitle="Winner";
				FacebookMsg="I just played Dhumbal in Android and won a game!";
			}
			else
			{
				contentTitle="Lost";
				FacebookMsg="I just played Dhumbal in Android and lost a game!";
			}
			// Built once here and reused by every click on the share button.
			final ShareLinkContent content=new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://www.facebook.com/Dhumbal"))
					.setContentTitle(contentTitle)
					.setContentDescription(FacebookMsg)
					.setImageUrl(Uri.parse("http://gamemaker.example/dhumbal_icon.png"))
					
					.build();
			findViewById(R.id.FacebookShare).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
                // When the dialog cannot present link content, the click does nothing.
                if(ShareDialog.canShow(ShareLinkContent.class)){
                        shareDialog.show(content);
               }
				}
			});
			
			findViewById(R.id.TweetShare).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The tweet link is built by plain concatenation: composer address, then the
					// same win or lose message, then the store link.
					String tweetUrl="https://twitter.com/intent/tweet?text=";
					String kittiUrl="&url=https://play.google.com/store/apps/details?id=np.com.alankar.dhumbal";
					String tweetMsg="";
					if(PlayResult==1)
					{
						tweetMsg+="I just played Dhumbal in Android and won a game!";
					}
					else
					{
						tweetMsg+="I just played Dhumbal in Android and lost a game!";
					}
					String shareTweet=tweetUrl+tweetMsg+kittiUrl;
				    Uri uri = Uri.parse(shareTweet);
				    try
				    {
				    Intent i = new Intent(Intent.ACTION_VIEW);
				    i.setData(uri);
				    startActivity(i);
				    }catch(ActivityNotFoundException e)
				    {
				  	  Toast.makeText(SalamiScreen.this, "Check your internet connection.", Toast.LENGTH_SHORT).show();
				    }
				}
			});
			playAgain.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					// Sound is only started when volumeTab is set, so stopping is gated the same
					// way.
					if(volumeTab)
					{
						MediaPlayerWin.stop();
						MediaPlayerLost.stop();
					}
					// File.delete removes a directory only when it is empty.
					File sdCard = getApplicationContext().getFilesDir();
					File dir = new File (sdCard.getAbsolutePath() + "/gamedata");
					if(dir.exists())
					{
					dir.delete();
					}
					Intent PlayNow= new Intent(SalamiScreen.this,MainActivity.class);
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
		            startActivity(PlayNow);
		            // Finishing keeps the result screen off the back stack, so back from the new
		            // game does not return here.
		            finish();
				}
			});
			
			// Same cleanup as replay, but leads to FirstScreen instead of MainActivity.
			mainMenu.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View view)
			{
				if(volumeTab)
				{
					MediaPlayerWin.stop();
					MediaPlayerLost.stop();
				}
				File sdCard = getApplicationContext().getFilesDir();
				File dir = new File (sdCard.getAbsolutePath() + "/gamedata");
				if(dir.exists())
				{
				dir.delete();
				}
			Intent Screen1=new Intent(SalamiScreen.this,FirstScreen.class);
			overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
			startActivity(Screen1);
			finish();
	    }
		});
}
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data){
	super.onActivityResult(requestCode,resultCode,data);
	// Passes results to the callback manager so the Facebook share dialog can complete its flow.
	callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Decodes photo.png at full size in ARGB_8888 with no density scaling; returns null when the
	 * file is absent or decoding fails.
	 */
	private Bitmap getPlayerImage() {
		File f = new  File(getApplicationContext().getFilesDir(),"photo.png");
		Bitmap b = null;
		if(f.exists())
		{
			BitmapFactory.Options  options = new BitmapFactory.Options();
			options.inScaled = false;
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		    b = BitmapFactory.decodeFile(f.getAbsolutePath(),options);
		}
		return b;
	}
	/**
	 * Writes the app icon as a PNG to kitti.png when that file does not exist yet; any error is
	 * only printed.
	 */
	private void getUriOfLogoFromFolder() {
	    File dir = new File("/sdcard/Kitti/");
	    File file= new File(dir, "kitti.png");
	    if(!file.exists()){
	    	Bitmap imagetoSave= BitmapFactory.decodeResource(getResources(),R.drawable.icon);
	    	try{
	    		FileOutputStream out=new FileOutputStream(file);
	    		imagetoSave.compress(Bitmap.CompressFormat.PNG, 100, out);
	    		out.flush();
	    		out.close();
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    }

	}
	/**
	 * Returns the drawing cache of bitmapLayout, so the bitmap belongs to the view's cache rather
	 * than being a separate copy.
	 */
	private Bitmap CreateBitmapForShare()
	{
		RelativeLayout view = (RelativeLayout)findViewById(R.id.bitmapLayout);
		view.setDrawingCacheEnabled(true);		
		view.buildDrawingCache();
		Bitmap shareBitmap = view.getDrawingCache();
		return shareBitmap;
	}
	/**
	 * Writes one int per call; commit writes synchronously before returning.
	 */
	private void savePreferences(String key,int value){
		SharedPreferences sharedPreferences=getSharedPreferences("MyPref",0);
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	/**
	 * Missing keys fall back to zero counts, sound on, and photo ids 0, 1 and 2 so the three seats
	 * start with different pictures.
	 */
	public void loadSavedPreferences(){
		SharedPreferences sharedPreferences=getSharedPreferences("MyPref",0);
		win=sharedPreferences.getInt("Win",0);
		salami=sharedPreferences.getInt("Salami",0);
		gameNumber=sharedPreferences.getInt("Game",0);
		lost=sharedPreferences.getInt("Lost",0);
		winStack=sharedPreferences.getInt("WinStack",0);
		volumeTab=sharedPreferences.getBoolean("Volume",true);
		SelectedPhotoId[0]=sharedPreferences.getInt("PhotoId"+0,0);
		SelectedPhotoId[1]=sharedPreferences.getInt("PhotoId"+1,1);
		SelectedPhotoId[2]=sharedPreferences.getInt("PhotoId"+2,2);
	}
	String newString;
	/**
	 * Back goes to MainActivity, the same as play again, with the same sound stop and folder
	 * cleanup.
	 */
	public void onBackPressed(){
		if(volumeTab)
		{
			MediaPlayerWin.stop();
			MediaPlayerLost.stop();
		}
		File sdCard = getApplicationContext().getFilesDir();
		File dir = new File (sdCard.getAbsolutePath() + "/gamedata");
		if(dir.exists())
		{
		dir.delete();
		}
		Intent PlayNow= new Intent(SalamiScreen.this,MainActivity.class);
		overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
        startActivity(PlayNow);
        finish();
		
	}
	/**
	 * Releases all three players and drops the references, since MediaPlayer holds native
	 * resources.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
			MediaPlayerSalami.release();
			MediaPlayerLost.release();
			MediaPlayerWin.release();
		
		MediaPlayerSalami=null;
		
		MediaPlayerLost=null;
		MediaPlayerWin=null;
		
	}
	@Override
	public void onStop(){
		super.onStop();
	}
	@Override
	public void onPause(){
		super.onPause();
		// Applies the enter and leave animations to the transition away from this screen.
		overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
	}
	@Override
	public void onResume(){
		super.onResume();
	}
}
