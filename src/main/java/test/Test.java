/*
 * Sends a GET with five query parameters to one endpoint and prints the returned text. It then
 * fetches an image and writes its bytes to a local file.
 */
package test;

import com.galdevel.api.http.HttpExecutor;
import com.galdevel.api.http.Parameters;
import com.galdevel.api.http.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Test {

	public static void main(String[] args) throws IOException {
		String url = "http://www.exchange-portal.example/webapp/action/web/MTProxy/call";
		Parameters p = Parameters.me();
		// The integer arguments are stored as the strings "1" and "20" by param.
		p.param("pageno", 1)
		.param("pagesize", 20)
		.param("mt_action", "com.galdevel.webapp.action.web.entapply.EntApplyAction")
		.param("mt_method", "queryByCategory")
		.param("cate", "db");
		Response resp = HttpExecutor.get(url, p);
		String content = resp.getContent();
		System.out.println(content);
		
		resp = HttpExecutor.get("https://www.exchange-site.example/node/public/image/financing/funding-banner.jpg");
		File file = new File("d:/funding-banner.jpg");
		FileInputStream fis = new FileInputStream(file);
		
		// The image is read as a byte array rather than as text, so its binary data is written out
		// unchanged.
		byte[] data= resp.getContentByte();
		FileOutputStream fos = new FileOutputStream(new File("d:/test2.jpg"));
		fos.write(data);
	}

}
