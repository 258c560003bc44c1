/*
 * Static helpers shared by the app. The network methods send a POST to fixed endpoints on one
 * server and return the response body as a string, or an error string instead of throwing. The
 * preference methods read and write typed values in the private "Prefs" file through the
 * application context. repl percent-encodes text before it goes into a query string.
 * initImageLoader configures the image-loading singleton once.
 */
package com.norvotia.movies;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class Utils {
	/**
	 * BasicResponseHandler returns the body only for statuses below 300 and throws otherwise. So a
	 * bad status or a network failure comes back as "error" plus the exception message, and
	 * callers must check for that prefix.
	 */
	public static String getJsonList(String id) {
		String URL = "";
		String data = "";
		String result = "";
		try {
			// This sets a process-wide system property, so it affects every later connection, not
			// only this request.
			System.setProperty("http.keepAlive", "false");

			URL = "http://www.app.example/crawl/data.php";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL);
			// objek respon handling untuk mendapatkan string dari respons
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			data = httpclient.execute(httppost, responseHandler);
			result = data;

		} catch (Exception es) {
			result = "error" + es.getMessage();
		}
		return result;
	}
	/**
	 * Uses the same request-and-error pattern as getJsonList, against a different endpoint.
	 */
	public static String getNewComments() {
		String URL = "";
		String data = "";
		String result = "";
		try {
			System.setProperty("http.keepAlive", "false");

			URL = "http://www.app.example/memenewcomment.php";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL);
			// objek respon handling untuk mendapatkan string dari respons
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			data = httpclient.execute(httppost, responseHandler);
			result = data;

		} catch (Exception es) {
			result = "error" + es.getMessage();
		}
		return result;
	}
	public static String repl(String rep){
		try {
			
			// "%" is encoded first so the "%" signs added by later replacements are not encoded
			// again. For example, "50% off" becomes "50%25%20off".
			rep=rep.replace("%", "%25").replaceAll(" ","%20").replaceAll("#","%23").replaceAll("'","%27").replaceAll("\"","%22").replace("<","%3C").replace(">","%3E").replace("{","%7B").replace("}","%7D").replace("|","%7C").replace("\\","%5C").replace("~","%7E").replace("[","%5B").replace("]","%5D").replace("`","%60").replace("&","%26").replace("=","%3D").replace("+","%2B");	
		} catch (Throwable t) {
		}
		return rep;
	}
	/**
	 * commit writes to storage synchronously on the calling thread, and any failure here is
	 * silently dropped.
	 */
	public static void setPref(String PREF_NAME,String val){
		try {
			
		    SharedPreferences settings = MyApplication.getAppContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putString(PREF_NAME, val);		    
		    editor.commit();
		}catch(Throwable t){}
	}
	
	/**
	 * The default also comes back when anything throws. One example is a ClassCastException when
	 * the key holds a value of another type.
	 */
	public static String getPref(String PREF_NAME,String defaultval){
		try {
			
		    SharedPreferences settings =  MyApplication.getAppContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		    return settings.getString(PREF_NAME, defaultval);
		}catch(Throwable t){
			return defaultval;
		}
	}

	/**
	 * All setters share one file, so the same key written with a different type replaces the
	 * earlier value.
	 */
	public static void setPref(String PREF_NAME,long val){
		try {
			
		    SharedPreferences settings =  MyApplication.getAppContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putLong(PREF_NAME, val);		    
		    editor.commit();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	public static void setPref(String PREF_NAME,int val){
		try {
			
		    SharedPreferences settings =  MyApplication.getAppContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putInt(PREF_NAME, val);		    
		    editor.commit();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}

	
	public static long getPref(String PREF_NAME,long defaultval){
		try {
			
		    SharedPreferences settings =   MyApplication.getAppContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		    return settings.getLong(PREF_NAME, defaultval);
		}catch(Throwable t){
			return defaultval;
		}
	}

	
	public static int getPref(String PREF_NAME,int defaultval){
		try {
			
		    SharedPreferences settings =   MyApplication.getAppContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		    return settings.getInt(PREF_NAME, defaultval);
		}catch(Throwable t){
			return defaultval;
		}
	}

	
	
	
	public static String getComments(String path) {
		String URL = "";
		String data = "";
		String result = "";
		try {
			System.setProperty("http.keepAlive", "false");

			HttpClient httpclient = new DefaultHttpClient();
			// An empty path returns "" and makes no request. A null path throws inside the try and
			// comes back with the "error" prefix.
			if (path.equals("")) {
				result = path;
			} else {
				URL = "http://www.app.example/appdbmeme.php?id=" + path;
				HttpPost httppost = new HttpPost(URL);
				// objek respon handling untuk mendapatkan string dari respons
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				data = httpclient.execute(httppost, responseHandler);
				result = data;
			}

		} catch (Exception es) {
			result = "error" + es.getMessage();
		}
		return result;
	}
	public static String addComment(String path,String name,String comment, String rating,String UID) {
		   String data = "";
		   String result = "";
				try {
			// Without this, repl(null) would throw inside its own try and return null, and the
			// literal text "null" would end up in the query.
			if(name==null){name="";}
			if(comment==null){comment="";}
			if(rating==null){rating="";}
			System.setProperty("http.keepAlive", "false");

			HttpClient httpclient = new DefaultHttpClient();
			if (path.equals("")) {
				result = path;
			} else {
				// All values travel in the URL query, not the POST body. Only name, comment and
				// rating pass through repl; path and UID are appended as given.
				Log.i("Content ","adding to http://www.app.example/addmeme.php?id=" + path+"&name="+repl(name)+"&comment="+repl(comment)+"&rating="+repl(rating)+"&uid="+UID);
				HttpPost httppost = new HttpPost("http://www.app.example/addmeme.php?id=" + path+"&name="+repl(name)+"&comment="+repl(comment)+"&rating="+repl(rating)+"&uid="+UID);
				// objek respon handling untuk mendapatkan string dari respons
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				data = httpclient.execute(httppost, responseHandler);
				result = data;
				// Any reply containing lowercase "error" is replaced with a readable message,
				// while exceptions yield "Error". The check is case-sensitive, so a caller cannot
				// match both with one test.
				if(result.contains("error")){
				result="Sorry, something went wrong";
				}}
			

		} catch (Exception es) {
			result="Error";
		}
		return result;
	}
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPoolSize(3)
				.discCacheFileCount(150).imageDownloader(
						new BaseImageDownloader(context, 10* 1000, 30 * 1000)) // connectTimeout=10s,
																				// readTimeout=30s
				.build();
		// Initialize ImageLoader with configuration.
		
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(config);
		}
	}

}
