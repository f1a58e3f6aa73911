/*
 * Posts the fixed form body "a=a" to the URL given at construction and returns the response text.
 * A 200 status yields the body, any other status an empty string, and an exception null. Each call
 * builds its own HTTP client and shuts its connection manager down in finally, so nothing is kept
 * between calls.
 */
package bicycle.kick.worldcup.champion;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts a fixed form body to a URL and returns the response text,
 * or null on a network error.
 *
 */
public class UrlPoster {
	private String url;
	public UrlPoster(String url) {
		this.url = url;
	}
	
	public String post() {
		// Starting from an empty string makes a non-200 response return "" rather than null.
		String result = new String();
		// create http params and set the timeout
		HttpParams httpParameters = new BasicHttpParams();
		// Both the socket read timeout and the connect timeout are 50000 ms, that is 50 seconds
		// each.
		httpParameters.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 50000)
			.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 50000)
			.setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, true);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(this.url);
		httpClient.setParams(httpParameters);
		try {      
			byte[] buffer = "a=a".getBytes();
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(buffer);   
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");  
			httpPost.setEntity(byteArrayEntity);
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			// Every exception type maps to the same null result, so callers cannot tell a protocol
			// error from an I/O failure.
			result = null;
		} finally {
			// Runs on success and on failure, releasing the client's connections either way.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
