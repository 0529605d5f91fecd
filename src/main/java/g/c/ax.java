/*
 * Static helpers for unpacking the downloaded archive and for checking which banner platform this
 * SDK shows.
 */
package g.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ax {
	/**
	 * Unzips zip into dir and returns the entry names joined by ",".
	 */
	public static String a(File zip, File dir) throws IOException {
		StringBuilder names = new StringBuilder();
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			byte[] buffer = new byte[8192];
			// Directory entries are skipped. Each file entry is written to dir under its entry
			// name.
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				if (entry.isDirectory()) {
					continue;
				}
				OutputStream out = new FileOutputStream(new File(dir, entry.getName()));
				// Reads stop at the end of the current entry, so each output file holds exactly
				// one entry's bytes.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				// A comma goes in front of every name but the first, so entries a and b give
				// "a,b".
				names.append(names.length() > 0 ? "," : "").append(entry.getName());
			}
		} finally {
			// The stream is closed even when an entry fails, and the IOException then reaches the
			// caller.
			in.close();
		}
		return names.toString();
	}

	/**
	 * Whether this SDK can show ads of the platform.
	 */
	public static boolean a_7(String platform) {
		// Only "admob" passes. Calling equals on the literal makes null return false.
		return "admob".equals(platform);
	}
}
