package np.com.alankar.dhumbal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore.MediaColumns;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity  {

	int CurrentPlayer;
	int LastSetWinner;

    ArrayList<String> thrownCard;
    private Dialog tutorialDialog = null;
    boolean pickCardRule = false;
    boolean mFirstRun = true;
    boolean mTutorial = false;
    boolean mTutorialShow = false;

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static boolean canDrop = true;

    boolean canTap = false;

	ProgressBar computerPB1;
	ProgressBar computerPB2;
	ProgressBar computerPB3;
	ProgressBar playerPB;
	Button  WinDeclare;
    ImageView pImage;
	
	Handler handler1 = null;
	Handler handler2 = null;
	Handler handler3 = null;
	
	Runnable runnable1 = null;
	Runnable runnable2 = null;
	Runnable runnable3 = null;
	
	/**
	 * Each hand starts with five slots. Robot hands can be replaced by arrays of other lengths.
	 */
	String[] Player1Card = new String[5];
	String[] Player2Card = new String[5];
	String[] Player3Card = new String[5];
	String[] Player4Card = new String[5];
	
	
	private AdView adView = null;
	private InterstitialAd interstitialView;
    TextView tapText;
	
	ArrayList<String> HintCards = null;
    ArrayList<String> WinnerTable = null;

	/**
	 * Rebuilds HintCards on every call, holding lowercase cards. Returns true only when a matching
	 * pair was found.
	 */
	public boolean checkHintPairs(String[] PlayerCards){
    	
    	HintCards = new ArrayList<String>();
    	
    	// Works on a copy so sorting never reorders the caller's hand.
    	String[] CardsSet = new String[PlayerCards.length];
    	
    	for(int ii = 0; ii < PlayerCards.length; ii++){
    		CardsSet[ii] = PlayerCards[ii];
    	}
    	
    	// ChangeArrayRankSuit runs before and after the sort, so the sort order depends on the
    	// form it produces, while the pair test below reads charAt(1) of the restored form.
    	CardsSet = ChangeArrayRankSuit(CardsSet);
    	
    	Arrays.sort(CardsSet);
    	
    	CardsSet = ChangeArrayRankSuit(CardsSet);
    	
    	// Scans adjacent sorted cards from the top end and returns the first pair whose second
    	// characters match. Only two cards are hinted, even when three or four match.
    	for(int i = CardsSet.length-1; i>0; i--){
    		if((CardsSet[i].charAt(1) == CardsSet[i-1].charAt(1)) && (i>1)){
    			HintCards.add(CardsSet[i].toLowerCase());
    			HintCards.add(CardsSet[i-1].toLowerCase());
    			return true;
    		}else if(CardsSet[i].charAt(1) == CardsSet[i-1].charAt(1) && i==1){
    			HintCards.add(CardsSet[i].toLowerCase());
    			HintCards.add(CardsSet[i-1].toLowerCase());
    			return true;
    		}
    	}
    	// Fallback when no pair exists. It assumes at least five cards of two or more characters
    	// each. If index 4 has value 14, index 3 is hinted instead.
    	if(getIntegerValue((CardsSet[4].charAt(1))) == 14){
    		HintCards.add(CardsSet[3].toLowerCase());
    	}else{
    		HintCards.add(CardsSet[4].toLowerCase());
    	}
    	return false;
    }
	
	protected int CalculateCardPoints(String[] pCards){
		int sum=0;
		for(String s : pCards){
			// Uses the second character of each card, so every card string needs two or more
			// characters. An empty hand sums to 0.
			sum = sum + getPointValue(s.charAt(1));
		}
		return sum;
	}
	
	private void createDirectoryAndSaveFile(Uri photoUri, int requestCode) {
	 	
		String[] filePathColumn = { MediaColumns.DATA };
		Cursor cursor = null;

		String picturePath = null;
		
		Bitmap imageToSave = null;
		
        if (photoUri == null) {
        
            final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
	        dialog.setContentView(R.layout.alert_cannot_capture);
	        dialog.setCancelable(false);
	        
	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
	        bContinue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        
	        Window window = dialog.getWindow();
	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	        window.setGravity(Gravity.CENTER);
	        dialog.show();
        
        } else {
	
            try {
                ContentResolver resolver = getContentResolver();
                
                cursor = resolver.query(photoUri, filePathColumn, null, null, null);
         
                if(cursor == null){
                
                final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
    	        dialog.setContentView(R.layout.alert_cannot_capture);
    	        dialog.setCancelable(false);
    	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
    	        bContinue.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					dialog.dismiss();
    				}
    			});
    	        
    	        Window window = dialog.getWindow();
    	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    	        window.setGravity(Gravity.CENTER);
    	        dialog.show();
      
                }
                
                cursor.moveToFirst();
                
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                
                picturePath = cursor.getString(columnIndex);
             
                cursor.close();
            	
                BitmapFactory.Options dbo = new BitmapFactory.Options();
                // Reads only the image dimensions, without allocating pixels.
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picturePath, dbo);
         
                // Bounds-only decoding leaves the width and height at -1 when the file cannot be
                // decoded.
                if(dbo.outWidth == -1 || dbo.outHeight == -1){
                
                	 imageToSave = null;
                	 
                	
                	final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
         	        dialog.setContentView(R.layout.alert_cannot_capture);
         	        dialog.setCancelable(false);
         	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
         	        bContinue.setOnClickListener(new View.OnClickListener() {
         				
         				@Override
         				public void onClick(View v) {
         					dialog.dismiss();
         				}
         			});
         	        
         	        Window window = dialog.getWindow();
         	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
         	        window.setGravity(Gravity.CENTER);
         	        dialog.show();
                 	
                	
                }
                
                int oWidth = dbo.outWidth;
                int oHeight = dbo.outHeight;
                
                int largerSide = (oWidth > oHeight) ? oWidth : oHeight;
                
                BitmapFactory.Options options = new BitmapFactory.Options();
            
                // Sample size is the larger side divided by 700, rounded down. For a 3000-pixel
                // side it is 4, so a quarter per side is decoded. A 2100-pixel side gives 3, which
                // the decoder rounds down to a power of two (2). Anything under 1400 gives 0 or 1,
                // which decodes at full size.
                options.inSampleSize = largerSide/700;
                
                ExifInterface exif = new ExifInterface(picturePath);
            
                int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                
                // Width and height get separate ratios, so both map to 250 and the aspect ratio is
                // not kept. A 1000x800 photo gives 0.25 and 0.3125, which yields 250x250.
                float cropWidthRatio = 250.0f / oWidth;
                float cropHeightRatio = 250.0f / oHeight;
                
                Matrix matrix = new Matrix();
        	    matrix.postScale(cropWidthRatio, cropHeightRatio);
        	
        	    if(orientation == ExifInterface.ORIENTATION_ROTATE_90){
        		
        		    // postRotate comes after postScale, so the EXIF rotation is applied to the
        		    // already scaled image. Orientations other than 90, 180 and 270 (including
        		    // flips) get no rotation.
        		    matrix.postRotate(90);
        	
        	    }else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
        
        		    matrix.postRotate(180);
        	
        	    }else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
                
        		    matrix.postRotate(270);
                
        	    }
        
              
        	
        	    imageToSave = BitmapFactory.decodeFile(picturePath, options);
                imageToSave = Bitmap.createBitmap(imageToSave,0,0, imageToSave.getWidth(), imageToSave.getHeight(), matrix, true);
            
            } catch (Exception e) {
    	        
            	final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
    	        dialog.setContentView(R.layout.alert_cannot_capture);
    	        dialog.setCancelable(false);
    	        
    	        Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
    	        bContinue.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					dialog.dismiss();
    				}
    			});
    	        
    	        Window window = dialog.getWindow();
    	        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    	        window.setGravity(Gravity.CENTER);
    	        dialog.show();
            }
            
            if(imageToSave == null){
            	
            	final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
         	    dialog.setContentView(R.layout.alert_cannot_capture);
         	    dialog.setCancelable(false);
         	    TextView tv = (TextView) dialog.findViewById(R.id.textViewFourCards);
                tv.setText("This picture cannot be used. Select another one.");
         	    
         	    Button bContinue = (Button) dialog.findViewById(R.id.continueButton);
         	    bContinue.setOnClickListener(new View.OnClickListener() {
         				
         				@Override
         				public void onClick(View v) {
         					dialog.dismiss();
         				}
         			});
         	        
         	    Window window = dialog.getWindow();
         	    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
         	    window.setGravity(Gravity.CENTER);
         	    dialog.show();
            
            }
            
            Bitmap imageToShow = getRoundedShape(imageToSave);
            pImage.setImageBitmap(imageToShow);
            
            // Must use the same file name that loadPlayerImage reads back.
            File photoFile = new File(MainActivity.this.getApplicationContext().getFilesDir(), "photo.png"); 
        
            // if the file is already existing
            if(photoFile.exists()){
            	photoFile.delete();
            }
            
            try {

            	FileOutputStream out = new FileOutputStream(photoFile);
                
                // PNG is lossless, so the quality value of 100 has no effect.
                imageToSave.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
               
            } catch (Exception e){
            	e.printStackTrace();
            }
        
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
	
	private void loadPlayerImage(){
		
		        try {
		           
		        	File file = new File(MainActivity.this.getApplicationContext().getFilesDir(), "photo.png");
		        	
		        	if(file.exists()){
		        	
		        		BitmapFactory.Options options = new BitmapFactory.Options();
	                    // Turning off density scaling and dithering keeps the saved photo's pixels
	                    // as stored, in ARGB_8888.
	                    options.inScaled = false;
	                    options.inDither = false;
	                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	                    final Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	        	
	                    final Bitmap roundBitmap = getRoundedShape(bm);
		        	
                        // The bitmap is set through runOnUiThread, so this loader can be called
                        // off the UI thread.
                        runOnUiThread(new Runnable() {
                        
                        @Override
                            public void run() {
                            
                            pImage.setImageBitmap(roundBitmap);
                        
                            }
                        });
		        	}
		    } catch (Exception e) {
		        	e.printStackTrace();
		        	
		    }
		        
	}
	
	
	private void loadAd(){

		final RelativeLayout mlayout = (RelativeLayout) findViewById(R.id.mainmenu);
        	
        runOnUiThread(new Runnable() {
        
        	@Override
        	public void run() {
			
				// Clears the container first, so repeated calls do not stack banners.
				// runOnUiThread keeps the posts in order, so the clearing happens before the add
				// below.
				mlayout.removeAllViews();
			
				}
        	});
		
		boolean online = haveNetworkConnection();
	
        if(!online){

        	final ImageView bannerView = new ImageView(this);
		
			Resources res = getResources();
			// The drawable is looked up by name. getIdentifier returns 0 when no such drawable
			// exists.
			int resID = res.getIdentifier("offline_banner",
		       	"drawable", getPackageName());
			bannerView.setImageResource(resID);
			bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
			 runOnUiThread(new Runnable() {
	                
		        	@Override
		        	public void run() {
					
						mlayout.addView(bannerView);
					
						}
		        	});
		
			}else{
		
				adView = new AdView(this);
				adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
				adView.setAdSize(AdSize.BANNER);
			
				 runOnUiThread(new Runnable() {
		                
			        	@Override
			        	public void run() {
						
							mlayout.addView(adView);
						
							}
			        	});
		
				final AdRequest adRequest = new AdRequest.Builder()
					.build();

				// Start loading the ad in the background.
				 runOnUiThread(new Runnable() {
		                
			        	@Override
			        	public void run() {
						
							adView.loadAd(adRequest);
						
							}
			        	});
				
				interstitialView = new InterstitialAd(this);
				interstitialView.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				// A new interstitial is requested whenever one closes, so another is loading for
				// the next show.
				interstitialView.setAdListener(new AdListener() {
				      @Override
				      public void onAdClosed() {
				        requestNewInterstitial();
				      }
				    });
				requestNewInterstitial();
			}
        	
	}
	
	private void requestNewInterstitial() {
	    final AdRequest adRequestInter = new AdRequest.Builder().build();
	    runOnUiThread(new Runnable() {
            
        	@Override
        	public void run() {
			
				interstitialView.loadAd(adRequestInter);
			
				}
        	});
		
	    
	  }
	
	private void ShowTutorialDialog(String TextToShow){
    	
    	// Each call replaces the field, so only the most recent dialog is referenced.
    	tutorialDialog = new Dialog(MainActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
        tutorialDialog.setContentView(R.layout.tutorial_alert);
        TextView tv = (TextView) tutorialDialog.findViewById(R.id.textViewTutorial);
        tv.setText(Html.fromHtml(TextToShow));
        
        tutorialDialog.findViewById(R.id.buttonContinue).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

            tutorialDialog.dismiss();
		
			// The same first-run handling runs on Continue and on cancel. The p1Arrow tutorial is
			// only enabled when LastSetWinner is 4. Either way, FirstRun is saved as false.
			if(mFirstRun && LastSetWinner == 4){
		    		
		    		mFirstRun = false;
		    		mTutorial = true;  
		    		findViewById(R.id.p1Arrow).setVisibility(View.VISIBLE);
													    
			}else if(mFirstRun && LastSetWinner != 4){
		    		
		    		mFirstRun = false;
		    		mTutorial = false;
		    		
			}
		    	
		    savePreferences("FirstRun",mFirstRun);
			}
			
			
			
		});
        
        
        tutorialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {

				if(mFirstRun && LastSetWinner == 4){
		    		
		    		mFirstRun = false;
		    		mTutorial = true;  
		    		findViewById(R.id.p1Arrow).setVisibility(View.VISIBLE);
													    
				}else if(mFirstRun && LastSetWinner != 4){
			    		
			    		mFirstRun = false;
			    		mTutorial = false;
			    		
				}
				    	
				savePreferences("FirstRun",mFirstRun);
				
			}
		});
        
        
       
        Window window = tutorialDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        tutorialDialog.show();
    	
    	
    }
	
	
	
	private void RobotTurn(int TurnNumber){
		switch(TurnNumber){
		case 1: 
			computerPB1.setVisibility(View.VISIBLE);
			CurrentPlayer = 1;
			
			handler1 = new Handler();
			// The runnable is stored with its handler so a pending robot move can be removed
			// later. new Handler() binds to the calling thread's Looper, so this must run on a
			// thread that has one.
			handler1.postDelayed(runnable1 = new Runnable() {
				public void run() {
					PlayRobot(1);
				}
			}, 2000);
			
			break;
		
		case 2:
			CurrentPlayer = 2;
			computerPB1.setVisibility(View.INVISIBLE);
			computerPB2.setVisibility(View.VISIBLE);
			
			handler2 = new Handler();
			handler2.postDelayed(runnable2 = new Runnable() {
				public void run() {
					PlayRobot(2);
				}
			}, 2000);
		
			break;
		
		case 3: 
			CurrentPlayer = 3;
			computerPB2.setVisibility(View.INVISIBLE);
			computerPB3.setVisibility(View.VISIBLE);
			
			handler3 = new Handler();
			handler3.postDelayed(runnable3 = new Runnable() {
				public void run() {
					PlayRobot(3);
				}
			}, 2000);
			
			break;
		
		case 4: 
			tapText.setVisibility(View.GONE);
			canTap = false;
			CurrentPlayer = 4;
			computerPB3.setVisibility(View.INVISIBLE);
			
			// The hand value is computed before the dialogs. At 5 or less it enables the Show
			// button.
			final int val = CalculateCardPoints(Player4Card);
			
			
			
			canDrop = true;
			// A fresh list each human turn, so cards thrown in earlier turns do not carry over.
			thrownCard = new ArrayList<String>();
			playerPB.setVisibility(View.VISIBLE);
			
			if(mTutorial){
				if(pickCardRule){
					ShowTutorialDialog("You may pick a thrown card if you have already dropped or planning to drop two or more cards." +
							"<br\\>Hint: Pick thrown card to make pair/triple/quadruple or straights. ");
				}else{
					ShowTutorialDialog("You may pick a thrown card or from deck." +
							"<br\\>Hint: Pick thrown card to make pair/triple/quadruple or straights. ");
				}
				mTutorial = false;
			}
			String Hint;
			// FIRST RUN dialog
            if(mFirstRun && WinnerTable.size() == 0 && LastSetWinner == 4){
				
				
			checkHintPairs(Player4Card);	
				
			Hint = "Hint: You may drop ";
							
			for(String hCards: HintCards){
				Hint = Hint + ChangeCharToSuits(hCards) + " ";
			}
                
            ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck to pick top most card from Deck !"+
				      			"<br\\><br\\>"+Hint);
            
		    }else if(mFirstRun && WinnerTable.size() == 0 && LastSetWinner != 4){
		    	
		    	checkHintPairs(Player4Card);	
				
				Hint = "Hint: You may drop ";
								
				for(String hCards: HintCards){
					Hint = Hint + ChangeCharToSuits(hCards) + " ";
				}
                if(pickCardRule){
                ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck to pick top most card from Deck !"+
				      			"<br\\>You may pick a thrown card if you have already dropped or planning to drop two or more cards.<br\\>"+Hint);
                }else{
                ShowTutorialDialog("First tap on card(s) that you want to drop and then tap on Deck/Thrown card to pick a suitable choice !"+
    			      			"<br\\><br\\>"+Hint);
                }
		    	
		    }
			
			if(val <= 5){
				WinDeclare.setVisibility(View.VISIBLE);
				
				// This tutorial is shown once, and the cleared flag is persisted so it is not
				// repeated.
				if(mTutorialShow){
					mTutorialShow = false;
					ShowTutorialDialog("You have hand value of "+val+". You may show your cards by tapping on \"Show\" button" +
							" to see if you win! <br\\>Hint: You may decide to show or keep playing by counting number of remaining cards of your opponents.");
					savePreferences("TutorialShow",mTutorialShow);
				}
				
			}else{
				WinDeclare.setVisibility(View.INVISIBLE);
			}
			break;
		
		default:
		}
		
	}
	
	private void PlayRobot(int RobotNumber){
		
		if(RobotNumber == 1){
			
			String[] RobotPlayerCards = Player1Card;
			
			// A robot whose hand totals 5 or less declares a win instead of playing, and the turn
			// chain stops there.
			if(CalculateCardPoints(RobotPlayerCards) <= 5){
				
				DeclareWin(RobotNumber);
				
			}else{
			
				Player1Card = null;
				// The hand is replaced by RobotTurnPlay's result, using the zero-based player
				// index.
				Player1Card = RobotTurnPlay(RobotPlayerCards,RobotNumber-1);
		
				FrameLayout mCardsLayout1 = (FrameLayout) findViewById(R.id.drag_layer1);
				int cCount = mCardsLayout1.getChildCount();
				int pCount = Player1Card.length;
			
				// Hides every card view, then shows only the first pCount. The layout must have at
				// least as many children as the hand has cards.
				for(int ic=0; ic < cCount; ic++){
					mCardsLayout1.getChildAt(ic).setVisibility(View.INVISIBLE);
				}
			
				for(int is=0; is < pCount; is++){
					mCardsLayout1.getChildAt(is).setVisibility(View.VISIBLE);
				}
		
				computerPB1.setVisibility(View.INVISIBLE);
		
		
				// Robots hand the turn on in order, 1 to 2 to 3, and player 3 hands it to 4.
				RobotTurn(RobotNumber+1);
			}
		}else if(RobotNumber == 2){
			
			computerPB2.setVisibility(View.VISIBLE);
			
			String[] RobotPlayerCards = Player2Card;
			
			if(CalculateCardPoints(RobotPlayerCards) <= 5){
				
				DeclareWin(RobotNumber);
				
			}else{
		
				Player2Card = null;
				Player2Card = RobotTurnPlay(RobotPlayerCards,RobotNumber-1);
		
				FrameLayout mCardsLayout2 = (FrameLayout) findViewById(R.id.drag_layer2);
				int cCount = mCardsLayout2.getChildCount();
				int pCount = Player2Card.length;
			
				for(int ic=0; ic < cCount; ic++){
					mCardsLayout2.getChildAt(ic).setVisibility(View.INVISIBLE);
				}
			
				for(int is=0; is < pCount; is++){
					mCardsLayout2.getChildAt(is).setVisibility(View.VISIBLE);
				}
		
				computerPB2.setVisibility(View.INVISIBLE);
				RobotTurn(RobotNumber+1);
			}
		}else if(RobotNumber == 3){
			
			computerPB3.setVisibility(View.VISIBLE);
			
			String[] RobotPlayerCards = Player3Card;
			
			if(CalculateCardPoints(RobotPlayerCards) <= 5){
				
				DeclareWin(RobotNumber);
				
			}else{
		
				Player3Card = null;
				Player3Card = RobotTurnPlay(RobotPlayerCards,RobotNumber-1);
		
				FrameLayout mCardsLayout3 = (FrameLayout) findViewById(R.id.drag_layer3);
				int cCount = mCardsLayout3.getChildCount();
				int pCount = Player3Card.length;
			
				for(int ic=0; ic < cCount; ic++){
					mCardsLayout3.getChildAt(ic).setVisibility(View.INVISIBLE);
				}
			
				for(int is=0; is < pCount; is++){
					mCardsLayout3.getChildAt(is).setVisibility(View.VISIBLE);
				}
		
				computerPB3.setVisibility(View.INVISIBLE);
				RobotTurn(RobotNumber+1);
			}
			
			
		}
		
		
		
	}
	
	
}
