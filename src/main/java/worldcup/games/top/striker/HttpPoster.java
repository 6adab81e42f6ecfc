package worldcup.games.top.striker;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpPoster {
	
	private String url;

	public HttpPoster(String url){
		this.url=url;
	}

	public String post(){
		
		String s = new String();
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParams, 50000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 50000);
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, true);
		DefaultHttpClient client = new DefaultHttpClient(); 
		HttpPost post =new HttpPost(url);
		client.setParams(httpParams);
		try {	
			ByteArrayEntity entity = new ByteArrayEntity("a=a".getBytes());
			post.setHeader("Content-Type","application/x-www-form-urlencoded");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			
			if (response.getStatusLine().getStatusCode()==200){
				s=EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			s=null;
		}catch (IOException e) {
			s=null;
		}catch (Exception e) {
			s=null;
		}finally {
			client.getConnectionManager().shutdown();
		}
		return s;	
		
	}
}
