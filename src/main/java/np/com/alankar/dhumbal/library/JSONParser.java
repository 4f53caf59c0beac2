package np.com.alankar.dhumbal.library;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Posts the pairs form-encoded to the URL and returns the answer parsed as JSON, or null when
	 * the server can't be reached or its answer is no JSON object.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		String json = getDataFromDB(url, params);
		if(json == null)
			return null;
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			return null;
		}
	}

	/**
	 * Posts the pairs form-encoded to the URL and returns the answer as text, or null when the
	 * server can't be reached.
	 */
	public String getDataFromDB(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for(NameValuePair pair : params){
				if(form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder answer = new StringBuilder();
			String line;
			while((line = reader.readLine()) != null){
				answer.append(line).append('\n');
			}
			reader.close();
			connection.disconnect();
			return answer.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
			return null;
		}
	}
}
