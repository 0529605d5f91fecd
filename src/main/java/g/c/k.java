/*
 * Singleton downloader. a makes an HTTP GET with 15-second connect and read timeouts, streams the
 * body into a file and reports whether the download finished.
 */
package g.c;

import com.evnetia.star.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloader.
 */
public class k {
	private static final k a = new k();

	public static k a() {
		return a;
	}

	/**
	 * HTTP GET of url into destination, or into the app's file "zipdata.zip" when destination is
	 * null; false on any failure.
	 */
	public boolean a(String url, String destination) {
		// A null destination targets zipdata.zip in the app's files, the file ZipDownloadTask
		// reads after a success.
		File file = destination != null ? new File(destination)
				: BaseApplication.getInstance().getFileStreamPath("zipdata.zip");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status other than 200 returns false before the file is opened, so an existing
			// file is left as it was.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			// Any exception deletes the destination file, including one that was only partly
			// written.
			file.delete();
			return false;
		}
	}
}
