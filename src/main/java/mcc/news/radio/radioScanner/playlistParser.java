package mcc.news.radio.radioScanner;

import android.util.Log;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class playlistParser {
	
	// Returns the first line of an M3U playlist that is a URL, or null
	private String parseM3u(String s1){
		if (s1!=null && s1!="" ){
			String[] str1 = s1.split("\r?\n");
			for(String temp:str1){ 
				if (temp!=null && temp!="" ){
					String s2 = temp.trim(); 
					Log.e("s2","s2:"+s2);
					// Lines end in CRLF or LF. The first trimmed line that does not start
					// with "#" and has "://" after position 0 is returned.
					if(s2.indexOf("#")!=0&&s2.indexOf("://")>0)
						return s2;
				}
			}
		}
		
		return null;
	}
	
	public String parsePlaylist(String address){
		String retStr = ""; 
		int loopNum = 20;
		String getHtmlString = "";
		while (loopNum-- > 0) {
			System.out.println("::::        "+loopNum);
			System.out.println("::::        "+loopNum);
			System.out.println("::::        "+loopNum);
			try {
				getHtmlString = getHtml(address);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			
			if(getHtmlString!=null&&getHtmlString!=""){
			String tmp=parseM3u(getHtmlString);
			if(tmp!=null&&tmp.subSequence(0, 7).toString().toLowerCase().equals("http://")){
					retStr = tmp;
					break;
				}
			}
						
		}
		
		return retStr;
	}
	 
	
	/**
	 * Never throws in practice. A non-200 status returns a fixed message, and an exception returns
	 * its message, or "null" when it has none, in place of the body.
	 */
	public String getHtml(String address) throws IOException,
			URISyntaxException { 
		String retStr = null;
		HttpGet httpRequest = new HttpGet(address); 
		try {
			HttpClient client = new DefaultHttpClient();
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				retStr = EntityUtils.toString(httpResponse.getEntity());
			 } else {
				retStr = "网络异常";
			}
		} catch (Exception e) {
			retStr = String.valueOf(e.getMessage());
		}
		return retStr;
	}
	
}
