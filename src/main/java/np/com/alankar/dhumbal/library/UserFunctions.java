/*
 * Sends each server request as a list of form parameters whose "tag" names the action, then
 * returns the reply from JSONParser. Account and presence requests go to the index endpoint, and
 * player statistics go to the playerinfo endpoint. Most methods return a parsed JSONObject;
 * findOnlinePlayers returns the raw text. Login state is kept locally: logoutUser clears the
 * DatabaseHandler tables and isUserLoggedIn counts their rows.
 */
package np.com.alankar.dhumbal.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserFunctions {
	
	/**
	 * One parser per instance, created in the constructor and reused by every request.
	 */
	private JSONParser jsonParser;
	/**
	 * loginURL and registerURL hold the same address, so account and presence requests share one
	 * endpoint.
	 */
	private static String loginURL = "http://game-server.example/KittiGame/index.php/";
	private static String registerURL = "http://game-server.example/KittiGame/index.php/";
	private static String registerPlayerURL = "http://game-server.example/KittiGame/playerinfo.php/";
	
	private static String login_tag = "login";
	private static String register_tag = "register";
	private static String isPlaying_tag = "updateIsPlaying";
	private static String findPlayers_tag = "findplayers";
	
	
	
	// constructor
		public UserFunctions(){
			jsonParser = new JSONParser();
		}
	
	/**
	 * Function to Login
	**/
	public JSONObject loginUser(String email, String name){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", login_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("name", name));
		JSONObject json = jsonParser.getJSONFromUrl(loginURL, params);
		return json;
	}
	/**
	 * Function to Update Online or Offline
	**/
	public JSONObject updateOnline(String email, String online, String isplaying){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// This tag is a literal rather than one of the static tag fields.
		params.add(new BasicNameValuePair("tag", "updateonline"));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("online", online));
		params.add(new BasicNameValuePair("isplaying", isplaying));
		JSONObject json = jsonParser.getJSONFromUrl(loginURL, params);
		return json;
	}
	/**
	 * Function to Update Is Playing
	**/
	public JSONObject updateIsPlaying(String email, String val){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", isPlaying_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("isplaying", val));
		JSONObject json = jsonParser.getJSONFromUrl(loginURL, params);
		return json;
	}
	/**
	 * Function to get Players Online
	**/
	public String findOnlinePlayers(){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", findPlayers_tag));
		// Returns the reply unparsed through getDataFromDB, so the caller must parse the player
		// list itself.
		String json = jsonParser.getDataFromDB(loginURL, params);
		return json;
	}
	/**
	 * Function to Register
	**/

	public JSONObject registerUser(String name, String email, String ipaddress, String online, String isPlaying){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Also sends "register", but to the account endpoint; registerPlayer sends the same tag to
		// the playerinfo endpoint, so the URL decides which record is created.
		params.add(new BasicNameValuePair("tag", register_tag));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("ipaddress", ipaddress));
		params.add(new BasicNameValuePair("online", online));
		params.add(new BasicNameValuePair("isplaying", isPlaying));
		
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(registerURL, params);
		return json;
	}
	/**
	 * Function to Register Player for First Time
	**/
	public JSONObject registerPlayer(String email,String win, String salami, String totalgames, String fourofakind, String kitti, String fourpairs, String points, String level){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Every statistic is passed as a string, so callers convert numbers before calling.
		params.add(new BasicNameValuePair("tag", register_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("win", win));
		params.add(new BasicNameValuePair("salami", salami));
		params.add(new BasicNameValuePair("totalgames", totalgames));
		params.add(new BasicNameValuePair("fourofakind", fourofakind));
		params.add(new BasicNameValuePair("kitti", kitti));
		params.add(new BasicNameValuePair("fourpairs", fourpairs));
		params.add(new BasicNameValuePair("points", points));
		params.add(new BasicNameValuePair("level", level));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(registerPlayerURL, params);
		return json;
	}
	/**
	 * Function to Update Player
	**/
	public JSONObject updatePlayer(String email,String win, String salami, String totalgames, String fourofakind, String kitti, String fourpairs, String points, String level){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same parameters as registerPlayer; only the tag differs.
		params.add(new BasicNameValuePair("tag", "update"));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("win", win));
		params.add(new BasicNameValuePair("salami", salami));
		params.add(new BasicNameValuePair("totalgames", totalgames));
		params.add(new BasicNameValuePair("fourofakind", fourofakind));
		params.add(new BasicNameValuePair("kitti", kitti));
		params.add(new BasicNameValuePair("fourpairs", fourpairs));
		params.add(new BasicNameValuePair("points", points));
		params.add(new BasicNameValuePair("level", level));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(registerPlayerURL, params);
		return json;
	}
	/**
	 * Function to Retrive Player Info
	**/
	public JSONObject getPlayerInfo(String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends only the email with tag "retrive".
		params.add(new BasicNameValuePair("tag", "retrive"));
		params.add(new BasicNameValuePair("email", email));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(registerPlayerURL, params);
		return json;
	}
	/**
	 * Function to logout user
	 * Resets the locally stored user tables
	 * */
	public boolean logoutUser(Context context){
		// A new handler is built on each call.
		DatabaseHandler db = new DatabaseHandler(context);
		db.resetTables();
		// Always returns true once the reset has run.
		return true;
	}
	
	public boolean isUserLoggedIn(Context context){
		DatabaseHandler db = new DatabaseHandler(context);
		int count = db.getRowCount();
		// Counts as logged in when the local table has at least one row; zero rows means logged
		// out.
		if(count > 0){
			// user logged in
			return true;
		}
		return false;
	}
	

}
