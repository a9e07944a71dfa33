package ir.cylabex.islamictraditions;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a POST with no body and parses the whole response as a single JSON object; it returns null
 * on a connection or parse failure.
 */
public final class JsonFetcher
{
	/**
	 * Get JSON from URL
	 */
	private static int				counter	= 0;
	/* Log tag for the number of lines read */
	private static final String	TAG_NUM	= "Number:";

	public static JSONObject fetchJson(String url)
	{

		// request method is post
		InputStream is = null;

		// http post
		try
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}
		catch (Exception e)
		{
			Log.d("log_tag", "Error in http connection " + e.toString());
			return null;
		}

		// convert response to string
		String result = "";
		try
		{
			// The server sends its JSON in UTF-8, so multi-byte characters are decoded whole.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				// Line breaks are normalised to "\n", which JSON parsing treats as whitespace.
				sb.append(line + "\n");
				// counter is static and never reset, so it counts lines across all calls since the
				// class loaded.
				counter++;
			}
			result = sb.toString();
		}
		catch (Exception e)
		{
			Log.e("log_tag", "Error converting result " + e.toString());
		}
		finally
		{
			// The stream is closed whether or not reading it failed.
			try
			{
				is.close();
			}
			catch (Exception e)
			{
			}
		}

		// try parse the string to a JSON object
		JSONObject jObj;
		try
		{
			// If reading failed, result is still "", parsing throws, and null is returned.
			jObj = new JSONObject(result);
		}
		catch (JSONException e)
		{
			Log.e("log_tag", "Error parsing data " + e.toString());
			jObj = null;
		}
		Log.d(TAG_NUM, Integer.toString(counter));
		return jObj;

	}
}
