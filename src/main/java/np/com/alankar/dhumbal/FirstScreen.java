/*
 * Runs the start screen: it removes any stored gamedata file, opens the game screen on touch, and
 * offers a settings dialog and a help dialog. Settings live in the private MyPref preferences
 * file. loadSavedPreferences reads them into fields, and the save helpers write them as each
 * control changes. The settings dialog reloads the fields before showing values and again after
 * each change. Closing or cancelling that dialog saves the player names and sends the target
 * point, card choice and pick rule to the analytics tracker taken from the application in
 * onCreate. The gamedata file is deleted on create, start, resume, stop and back press, and again
 * just before the game is launched.
 */
package np.com.alankar.dhumbal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FirstScreen extends Activity{
	
	



	private static final String TAG = "FirstScreen";

	static final int RC_REQUEST = 10001;

	/**
	 * Win, game and loss counts come from the Win, Game and Lost keys; salami and winStack keep
	 * their starting zero in this class.
	 */
	int win = 0,lost = 0,salami = 0,gameNumber = 0,winStack = 0;

	/**
	 * Target game score. It is 100 when no TargetGamePoint is stored, and the picker keeps it
	 * between 100 and 500 in steps of 50.
	 */
	int targetPoint = 100;
	/**
	 * Mirror the Volume, PickCard and ShowAnimation keys; defaults are sound on, rule off,
	 * animation on.
	 */
	boolean volumeTab = true,pickCardRule = false,showAnimation = true;
	/**
	 * An empty name means none was saved, so the settings dialog leaves that text field as the
	 * layout defines it.
	 */
	String p1Name = "",p2Name = "",p3Name = "",p4Name = "";
	/**
	 * SelectedCardsId chooses the card image: 1 is shown with the def_hx drawable, 2 with hx.
	 */
	int SelectedCardId = 1,SelectedCardsId = 1;
	Button frontButton, backButton;
	ImageView cardChoice;
	boolean isClicked = false;

	/**
	 * Help dialog data: header titles and, per title, the asset page list shown when that group
	 * expands; prepareListData rebuilds both each time help opens.
	 */
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;

	ToggleButton vaxoToggle;

	/**
	 * Set in onCreate, before any listener below can send through it.
	 */
	private Tracker mTracker; // add google analytics tracker

	
	/**
	 * Requests a title-less, full-screen window; requestWindowFeature has to run before
	 * setContentView, or the framework throws.
	 */
	protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);


	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);

	        setContentView (R.layout.first_screen_layout);
            // Loads preferences first so the fields hold stored values before any dialog or toggle
            // reads them.
            loadSavedPreferences();




	        // The cast holds only while DhumbalApplication is the application class for this app.
	        DhumbalApplication application = (DhumbalApplication) getApplication();
			mTracker = application.getDefaultTracker();
	      //File Exists?
	      File tmp =new File(getApplicationContext().getFilesDir() ,"gamedata");
	      // A leftover gamedata file in internal storage is removed on entry; the result of delete
	      // is not checked.
	      if (tmp.exists()) {

	    	  tmp.delete();

			}
	      // Acts on ACTION_DOWN alone, so the game opens on first touch without waiting for
	      // release; other actions return false.
	      findViewById(R.id.playgame).setOnTouchListener(new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	          boolean flag=false;
	          if ((event.getAction()==MotionEvent.ACTION_DOWN))
	          {
	        	    File tmp =new File(getApplicationContext().getFilesDir() ,"gamedata");
					if (tmp.exists()) {

					  tmp.delete();

					}
	        	  // finish() removes this screen from the back stack, so the game activity
	        	  // replaces it rather than sitting on top of it.
	        	  Intent i = new Intent (FirstScreen.this,MainActivity.class);
	            startActivity (i);
				    finish();
	            flag=true;
	          }
	      return flag;

	        }

	      });
		ImageButton settingsButton = (ImageButton) findViewById(R.id.buttonSettings);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new dialog; nothing is kept from an earlier opening except the
				// fields below.
				final Dialog dialog = new Dialog(FirstScreen.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.offline_settings);
                // Reloads so the dialog shows values saved since the last read, including names
                // saved by a previous closing.
                loadSavedPreferences();
				// Only non-blank saved names are written into the fields; otherwise the layout's
				// own text stays.
				if(!p1Name.trim().isEmpty()){
					EditText player1 = (EditText) dialog.findViewById(R.id.editTextPlayer1);
					player1.setText(p1Name);
				}
				if(!p2Name.trim().isEmpty()) {
					EditText player2 = (EditText) dialog.findViewById(R.id.editTextPlayer2);
					player2.setText(p2Name);
				}
				if(!p3Name.trim().isEmpty()) {
					EditText player3 = (EditText) dialog.findViewById(R.id.editTextPlayer3);
					player3.setText(p3Name);
				}
				if(!p4Name.trim().isEmpty()) {
					EditText player4 = (EditText) dialog.findViewById(R.id.editTextPlayer4);
					player4.setText(p4Name);
				}
				// Kept in fields, but their click handlers are attached below through fresh
				// lookups by id.
				frontButton = (Button) dialog.findViewById(R.id.buttonFront);
				backButton = (Button) dialog.findViewById(R.id.buttonBack);
				final Button buttonInfo = (Button) dialog
						.findViewById(R.id.bInfo);

				// One toast explains the pick-card rule. The info button and the rule text both
				// show it, and close or cancel cancels it so it does not outlive the dialog.
				final Toast tRuleToast = Toast
						.makeText(
								FirstScreen.this,
								"Allowing to pick cards dropped by the last opponent if two or more cards are once already dropped by a player.",
								Toast.LENGTH_LONG);
				// The toast position needs the button's screen location, which is known only after
				// layout, so a one-shot global layout listener computes it.
				ViewTreeObserver vto = buttonInfo.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Levels below Jelly Bean only have the older removal method; removing the
						// listener at once makes the positioning run a single time.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							buttonInfo.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						} else {
							buttonInfo.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}
						// Place the rule toast just below the info button
						int[] bPos = new int[2];
						buttonInfo.getLocationOnScreen(bPos);
						float buttonTop = bPos[1];
						// Adds 26 density-independent pixels, converted to pixels, to the button's
						// top; for example, a top of 300 at density 2 gives 300 + 52 = 352.
						final int kYPos = (int) (buttonTop + 26
								* (getResources().getSystem().getDisplayMetrics().density));
						tRuleToast
								.setGravity(Gravity.TOP, 0, kYPos);

					}
				});

				buttonInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						tRuleToast.show();
					}
				});

				View pickCardInfo = dialog.findViewById(R.id.textViewRule);

				pickCardInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						tRuleToast.show();
					}
				});


				// Range 100 to 500 lets the picker scroll in ones; the listener turns each move
				// into a step of 50.
				final NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker);
				numberPicker.setMinValue(100);
				numberPicker.setMaxValue(500);
				numberPicker.setValue(targetPoint);
				numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
						// Step by 50, wrapping around between 100 and 500
						if(oldVal==100 && newVal==500){ oldVal = newVal;}else if(oldVal==500 && newVal==100){oldVal=newVal;} else if(oldVal<newVal){oldVal=oldVal+50;}else{ oldVal=oldVal-50;}
						// The picker moves one unit, so comparing oldVal with newVal gives the
						// direction, and the value is reset 50 away from oldVal. Example: 150 to
						// 151 becomes 200, and 150 to 149 becomes 100. The two wrap cases keep the
						// wrapped value: moving down from 100 arrives at 500, and moving up from
						// 500 arrives at 100.
						numberPicker.setValue(oldVal);
						targetPoint = oldVal;
						// Saved on every change, so the chosen target is stored even if the dialog
						// is left without the close button.
						savePreferences("TargetGamePoint", targetPoint);
					}
				});

				final ToggleButton toggleButtonSound = (ToggleButton) dialog.findViewById(R.id.toggleButtonSound);
				if(volumeTab){
					toggleButtonSound.setChecked(true);
				}else{
					toggleButtonSound.setChecked(false);}
				// Each toggle writes its own key, then reloads every field from preferences so the
				// matching flag follows the switch at once.
				toggleButtonSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						if (isChecked){
							savePreferences("Volume", true);
						}else {
							savePreferences("Volume", false);
						}
						loadSavedPreferences();
					}
				});

				final ToggleButton toggleButtonRule = (ToggleButton) dialog.findViewById(R.id.toggleButtonRule);
				if(pickCardRule){
					toggleButtonRule.setChecked(true);
				}else{
					toggleButtonRule.setChecked(false);}
				toggleButtonRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						if (isChecked){
							savePreferences("PickCard", true);
						}else {
							savePreferences("PickCard", false);
						}
						// Reloading here keeps pickCardRule current, and close and cancel report
						// that field to analytics.
						loadSavedPreferences();
					}
				});

				final ToggleButton toggleButtonAnimation = (ToggleButton) dialog.findViewById(R.id.toggleButtonAnimation);
				if(showAnimation){
					toggleButtonAnimation.setChecked(true);
				}else{
					toggleButtonAnimation.setChecked(false);}
				toggleButtonAnimation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						if (isChecked){
							savePreferences("ShowAnimation", true);
						}else {
							savePreferences("ShowAnimation", false);
						}
						loadSavedPreferences();
					}
				});

				cardChoice = (ImageView) dialog
						.findViewById(R.id.ImageViewCardChoice); 
              final  Resources res = getResources();
				
				// Only choice 2 replaces the image when the dialog opens; for choice 1 the image
				// given by the layout stays.
				if(SelectedCardsId == 2){
					// Looked up by name at run time; getIdentifier returns 0 when no drawable has
					// that name.
					int resId = res.getIdentifier("hx", "drawable", getPackageName());
					cardChoice.setImageResource(resId);
				}
				
				
				
				
				

				// The front and back buttons behave alike. With only two choices, either direction
				// flips between 1 (def_hx) and 2 (hx) and saves the new value.
				dialog.findViewById(R.id.buttonFront).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View view) {
							  if(SelectedCardsId == 1){
				        			SelectedCardsId = 2;
                                    int resId = res.getIdentifier("hx", "drawable", getPackageName());
									cardChoice.setImageResource(resId);
				        		}else{

                                    SelectedCardsId = 1;
				        		  int resId = res.getIdentifier("def_hx", "drawable", getPackageName());
                                    cardChoice.setImageResource(resId);
                                }
							  savePreferences("SelectedCardsID", SelectedCardsId);



							}
						});
				dialog.findViewById(R.id.buttonBack).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								if(SelectedCardsId == 1){
									SelectedCardsId = 2;
                                    int resId = res.getIdentifier("hx", "drawable", getPackageName());
									cardChoice.setImageResource(resId);
								}else{
									SelectedCardsId = 1;
                                    int resId = res.getIdentifier("def_hx", "drawable", getPackageName());
									cardChoice.setImageResource(resId);
								}
								savePreferences("SelectedCardsID", SelectedCardsId);

							}
						});
				// Sends three events (target point, card choice, pick rule), saves the trimmed
				// names, reloads the fields and dismisses the dialog.
				dialog.findViewById(R.id.closeButton).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								tRuleToast.cancel();
								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory("Target Point")
										.setAction(String.valueOf(targetPoint))
										.setLabel("Settings").build());
								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory("Card Selected")
										.setAction(String.valueOf(SelectedCardsId))
										.setLabel("Settings").build());
								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory("Card Pick Rule")
										.setAction(String.valueOf(pickCardRule))
										.setLabel("Settings").build());
								EditText e1 = (EditText) dialog.findViewById(R.id.editTextPlayer1);
								EditText e2 = (EditText) dialog.findViewById(R.id.editTextPlayer2);
								EditText e3 = (EditText) dialog.findViewById(R.id.editTextPlayer3);
								EditText e4 = (EditText) dialog.findViewById(R.id.editTextPlayer4);
								String player1 = e1.getText().toString().trim();
								String player2 = e2.getText().toString().trim();
								String player3 = e3.getText().toString().trim();
								String player4 = e4.getText().toString().trim();
								// The inputs are already trimmed, so a name of only spaces is
								// stored as empty, which the next opening treats as no saved name.
								if(!player1.trim().isEmpty()){
								savePreference("Player1Name", player1);}else{ savePreference("Player1Name", "");}
								if(!player2.trim().isEmpty()){
									savePreference("Player2Name", player2);}else{ savePreference("Player2Name", "");}
								if(!player3.trim().isEmpty()){
									savePreference("Player3Name", player3);}else{ savePreference("Player3Name", "");}
								if(!player4.trim().isEmpty()){
									savePreference("Player4Name", player4);}else{ savePreference("Player4Name", "");}
                                loadSavedPreferences();

								dialog.dismiss();
							}
						});
				// Repeats the close steps for dismissal by back press or an outside touch, so
				// names and analytics are handled either way. Only the dismiss call is left out,
				// since the dialog is already going.
				dialog.setOnCancelListener(new Dialog.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								tRuleToast.cancel();
								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory("Target Point")
										.setAction(String.valueOf(targetPoint))
										.setLabel("Settings").build());
								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory("Card Selected")
										.setAction(String.valueOf(SelectedCardsId))
										.setLabel("Settings").build());
								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory("Card Pick Rule")
										.setAction(String.valueOf(pickCardRule))
										.setLabel("Settings").build());
								EditText e1 = (EditText) dialog.findViewById(R.id.editTextPlayer1);
								EditText e2 = (EditText) dialog.findViewById(R.id.editTextPlayer2);
								EditText e3 = (EditText) dialog.findViewById(R.id.editTextPlayer3);
								EditText e4 = (EditText) dialog.findViewById(R.id.editTextPlayer4);
								String player1 = e1.getText().toString().trim();
								String player2 = e2.getText().toString().trim();
								String player3 = e3.getText().toString().trim();
								String player4 = e4.getText().toString().trim();
								if(!player1.trim().isEmpty()){
									savePreference("Player1Name", player1);}else{ savePreference("Player1Name", "");}
								if(!player2.trim().isEmpty()){
									savePreference("Player2Name", player2);}else{ savePreference("Player2Name", "");}
								if(!player3.trim().isEmpty()){
									savePreference("Player3Name", player3);}else{ savePreference("Player3Name", "");}
								if(!player4.trim().isEmpty()){
									savePreference("Player4Name", player4);}else{ savePreference("Player4Name", "");}
								loadSavedPreferences();

							}
						});
				// The dialog is shown, then its window is stretched to full screen width with
				// height wrapping the content.
				dialog.show();
				Window window = dialog.getWindow();
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			}
		});

		View buttonInstructions = findViewById(R.id.buttonInstructions);
		buttonInstructions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final Dialog dialog = new Dialog(FirstScreen.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.help_layout);

				expListView = (ExpandableListView) dialog.findViewById(R.id.lvExp);

				// Rebuilt before each new adapter, which receives the freshly made header list and
				// child map.
				prepareListData();

				listAdapter = new ExpandableListAdapter(FirstScreen.this, listDataHeader, listDataChild);


				expListView.setAdapter(listAdapter);

				// Groups 2 and 3 act as buttons: expanding either collapses it again and opens a
				// mail message whose subject carries the app label.
				expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					@Override
					public void onGroupExpand(int groupPosition) {
						if(groupPosition == 2){
							expListView.collapseGroup(groupPosition);
							String Subject = "Report a problem in - "+getApplicationInfo().loadLabel(getPackageManager());
							String URI = "mailto:support@game-support.example?subject="+Subject+"&body=";
							// Viewing a mailto URI hands the message to whichever installed app
							// handles email.
							final Intent intent = new Intent(Intent.ACTION_VIEW);
							final Uri data = Uri.parse(URI);
							intent.setData(data);
							startActivity(intent);
						}
						if(groupPosition == 3){
							expListView.collapseGroup(groupPosition);
							String Subject = "Send feedback - "+getApplicationInfo().loadLabel(getPackageManager());
							String URI = "mailto:support@game-support.example?subject="+Subject+"&body=";
							final Intent intent = new Intent(Intent.ACTION_VIEW);
							final Uri data = Uri.parse(URI);
							intent.setData(data);
							startActivity(intent);
						}
					}
				});

				Button closeButton = (Button) dialog.findViewById(R.id.buttonClose);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				dialog.show();
				Window window = dialog.getWindow();
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			}
		});

	 }

	/*
     * Preparing the list data
     */
	private void prepareListData() {
		// Five headers are built, but only indices 0, 1 and 4 get a child list, each holding one
		// asset page URL. Headers 2 and 3 are left without children, matching the expand listener
		// that turns them into mail actions.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding header data
		listDataHeader.add("How to play");
		listDataHeader.add("FAQs");
		listDataHeader.add("Report a problem");
		listDataHeader.add("Send feedback");
		listDataHeader.add("About DHUMBAL");

		// Adding child data
		List<String> HowToPlay = new ArrayList<String>();
		HowToPlay.add("file:///android_asset/howtoplay.html");

		List<String> FAQ = new ArrayList<String>();
		FAQ.add("file:///android_asset/frequentlyasked.html");

		List<String> PrivacyPolicy = new ArrayList<String>();
		PrivacyPolicy.add("file:///android_asset/privacy.html");

		List<String> about = new ArrayList<String>();
		about.add("file:///android_asset/about.html");



		// Child lists are keyed by header text, so changing a header string also changes which key
		// the adapter must look up.
		listDataChild.put(listDataHeader.get(0), HowToPlay); // Header, Child data
		listDataChild.put(listDataHeader.get(1), FAQ);
		listDataChild.put(listDataHeader.get(4), about);


	}



	@Override
	protected void onActivityResult(int requestCode, int responseCode,
								 Intent intent) {

	}

	/**
	 * All three writers use the MyPref file that loadSavedPreferences reads. commit writes
	 * synchronously on the calling thread, here the UI thread, and its success result is not
	 * checked.
	 */
	private void savePreferences(String key, boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	private  void savePreferences(String key,int value ){
		SharedPreferences sharedPreferences = getSharedPreferences("MyPref",MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key,value);
		editor.commit();
	}
	/**
	 * String values use this singular-named method; the three writers differ only in the typed put
	 * call.
	 */
	private  void savePreference(String key,String value ){
		SharedPreferences sharedPreferences = getSharedPreferences("MyPref",MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key,value);
		editor.commit();
	}
	/**
	 * Defaults for absent keys are counters 0, target 100, sound on, card choice 1, rule off,
	 * names empty and animation on. Each key must be read with the type it was written with, or
	 * SharedPreferences throws ClassCastException.
	 */
	public void loadSavedPreferences(){
		SharedPreferences sharedPreferences = getSharedPreferences("MyPref",MODE_PRIVATE);
		win = sharedPreferences.getInt("Win",0);
		gameNumber = sharedPreferences.getInt("Game", 0);
		lost =  sharedPreferences.getInt("Lost",0);
		targetPoint = sharedPreferences.getInt("TargetGamePoint", 100);
		volumeTab = sharedPreferences.getBoolean("Volume",true);
		SelectedCardsId = sharedPreferences.getInt("SelectedCardsID", 1);
		pickCardRule = sharedPreferences.getBoolean("PickCard", false);
		p1Name = sharedPreferences.getString("Player1Name","");
		p2Name = sharedPreferences.getString("Player2Name","");
		p3Name = sharedPreferences.getString("Player3Name","");
		p4Name = sharedPreferences.getString("Player4Name","");
		showAnimation = sharedPreferences.getBoolean("ShowAnimation",true);  // true - show, false - don't

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	/**
	 * After normal teardown, asks the runtime to run any pending finalizers.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.runFinalization();
	

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	/**
	 * Each time the screen returns to the front, the gamedata file is cleared again and a screen
	 * view is sent under the name Image~FirstScreen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	      //File Exists?
	     File tmp =new File(getApplicationContext().getFilesDir() ,"gamedata");
	      if (tmp.exists()) {

	    	  tmp.delete();
	    	  
			}
	      mTracker.setScreenName("Image~" + "FirstScreen");
	      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	      
		 
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	/**
	 * Same gamedata cleanup as onCreate, run each time the screen becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	      //File Exists?
	      File tmp =new File(getApplicationContext().getFilesDir() ,"gamedata");
	      if (tmp.exists()) {

	    	  tmp.delete();

			}
	}
	
	/**
	 * Same cleanup when the screen stops being visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		 //File Exists?
		File tmp =new File(getApplicationContext().getFilesDir() ,"gamedata");
		if (tmp.exists()) {
			tmp.delete();
		}
	}
	/**
	 * Replaces the default back behaviour: clears the gamedata file, finishes this screen, then
	 * starts the home launcher in a new task, which sends the user to the device home screen.
	 */
	@Override
	public void onBackPressed() {
		//File Exists?
	      File tmp =new File(getApplicationContext().getFilesDir() ,"gamedata");
	      if (tmp.exists()) {

	    	  tmp.delete();

			}
			finish();
			Intent startActivity = new Intent(Intent.ACTION_MAIN);
			startActivity.addCategory(Intent.CATEGORY_HOME);
			startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startActivity);
	}
}
