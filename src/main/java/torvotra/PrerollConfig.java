/*
 * Loads preroll.properties once, from the constructor, out of its own directory under the Blu-ray
 * virtual file system root. It serves two title numbers from that file and a fixed GPR number. The
 * title getters return -1 when a key is missing or not an integer. A failed load prints a message
 * and leaves the properties empty, so both title getters then return -1.
 */
package torvotra;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class PrerollConfig {
	private Properties prerollProperties;
	
	public PrerollConfig() {
		ensurePrerollLoaded();
	}
	
	public int getTitleEnding() {		
		// Relies on the constructor having created prerollProperties, which is never null
		// afterwards.
		return parseIntOrDefault(prerollProperties.getProperty("title.ending"), -1);		
	}
	
	public int getTitlePlayback() {
		return parseIntOrDefault(prerollProperties.getProperty("title.playback"), -1);	
	}
	
	/**
	 * Returns the number of the GPR that is read and reset at startup.
	 */
	public int getPrerollGPR() {
	    return 550;
	}
	
	private static int parseIntOrDefault(String value, int defaultValue) {
	    try {
	        return Integer.parseInt(value.trim());
	    } catch (Exception e) {
	        return defaultValue;
	    }
	}

	private void ensurePrerollLoaded() {
	        if (prerollProperties != null) {
	            return;
	        }
	        prerollProperties = new Properties();
	        loadPrerollProperties();
	}

	private void loadPrerollProperties() {
		try {
			FileInputStream fis = new FileInputStream(resolvePath("/BDMV/JAR/89000/preroll.properties"));
			try {
				prerollProperties.load(fis);
			} finally {
				fis.close();
			}		
		} catch (Exception e) {
			System.out.println("Preroll properties not available");
		}
	}
	
	private String resolvePath(String relativePath) {
		return new StringBuffer()
			.append(System.getProperty("bluray.vfs.root"))
			.append(File.separator)
			.append(relativePath)
			.toString();
	}
}
