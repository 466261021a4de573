/*
 * Reads integer and flag settings for disc startup from disc.properties and an optional
 * bdlive.properties under the Blu-ray virtual file system root. The constructor loads each file
 * first, into its own Properties object. Later getters call the ensure methods, which return early
 * once that object exists, so each file is read at most once. Numeric getters fall back to fixed
 * defaults when a key is absent or not an integer. The two availability checks read flags that
 * must equal 1.
 */
package torvotra;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class DiscConfig {
	private Properties discProperties;
	private Properties bdliveProperties;
	
	public DiscConfig() {
	    ensureDiscLoaded();
	    ensureBdLiveLoaded();
	}
	
	public int getUpdaterTitle() {
	    ensureDiscLoaded();
	    // Example: a value of " 12 " yields 12, while a missing value or "abc" yields 57.
	    return parseIntOrDefault(discProperties.getProperty("updater.title"), 57);
	}
	
	public int getRedirectorGPR() {
	    ensureDiscLoaded();
	    return parseIntOrDefault(discProperties.getProperty("redirector.GPR"), 2000);
	}
	
	public int getComingSoonTitle() {
		ensureDiscLoaded();
		return parseIntOrDefault(discProperties.getProperty("comingsoon.title"), 47);		
	}
	
	public int getPrerollTitle() {
		ensureDiscLoaded();
		return parseIntOrDefault(discProperties.getProperty("preroll.title"), -1);
	}
	
	public int getMainMenuTitle() {
		ensureDiscLoaded();
		return parseIntOrDefault(discProperties.getProperty("mainmenu.title"), 1);
	}
	
	public String getPrerollDiscId() {
		ensureDiscLoaded();
		String discId = discProperties.getProperty("preroll.discid");
		// Returns null when the key is absent; PlaybackSettings treats null as disabling its
		// preroll override.
		return discId == null ? null : discId.trim();
	}
	
	public boolean isBDLiveAvailable() {
	    ensureDiscLoaded();
	    ensureBdLiveLoaded();
	    // An empty or unloaded bdlive.properties counts as "0", and so does a missing key, below.
	    String bdliveValue = bdliveProperties == null || bdliveProperties.isEmpty() ?
	            "0" : bdliveProperties.getProperty("bdlive.isAvailable");
	    if (bdliveValue == null) {
	        bdliveValue = "0";
	    }
	    if (discProperties == null) {
	        return false;
	    }
	    // The disc file's key must be present. Disc "0" with bdlive "1" gives true, but a missing
	    // disc key gives false whatever bdlive.properties says. Unlike the numeric getters, these
	    // flags are parsed with no default.
	    String bdliveAvailable = discProperties.getProperty("bdlive.isAvailable");
	    return bdliveAvailable != null && (
	            Integer.parseInt(bdliveAvailable.trim()) == 1 ||
	            Integer.parseInt(bdliveValue.trim()) == 1);
	}
	
	public boolean isPrerollAvailable() {
	    ensureBdLiveLoaded();
	    // Only bdlive.properties is read here; if it is absent, empty or lacks the key, the result
	    // is false.
	    String prerollValue = bdliveProperties == null || bdliveProperties.isEmpty() ?
	            "0" : bdliveProperties.getProperty("preroll.isAvailable");
	    if (prerollValue == null) {
	        prerollValue = "0";
	    }
	    return Integer.parseInt(prerollValue.trim()) == 1;
	}
	
	private static int parseIntOrDefault(String value, int defaultValue) {
	    try {
	        // A null value makes trim throw, and the catch turns that into the default, as it does
	        // for non-numeric text.
	        return Integer.parseInt(value.trim());
	    } catch (Exception e) {
	        return defaultValue;
	    }
	}
	
	private void ensureDiscLoaded() {
	        if (discProperties != null) {
	            return;
	        }
	        // The Properties object is created before loading, so a failed load leaves it empty
	        // and is not retried; the getters then return their defaults.
	        discProperties = new Properties();
	        loadDiscProperties();
	}
	
	private void ensureBdLiveLoaded() {
	    	if (bdliveProperties != null) {
	    		return;
	    	}
	    	bdliveProperties = new Properties();
	    	loadBdLiveProperties();
	}
	
	private void loadDiscProperties() {
	    try
	    {
	        FileInputStream fis = new FileInputStream(resolvePath("/BDMV/JAR/88888/disc.properties"));
	        try {
	        	discProperties.load(fis);
	        } finally {
	        	fis.close();
	        }
	    } catch (Exception e) {
	      e.printStackTrace();
	    } 
	}
	
	private void loadBdLiveProperties() {
	    try {
	        File propFile = new File(resolvePath("/BDMV/JAR/88888/bdlive.properties"));
	        // A missing bdlive file is not treated as an error: the Properties stay empty and are
	        // read as "0".
	        if (!propFile.exists()) {
	        	return;
	        }
	        FileInputStream fis = new FileInputStream(propFile);
	        try {
	        	bdliveProperties.load(fis);
	        } finally {
	        	fis.close();
	        }
	    } catch (Exception e) {
	      e.printStackTrace();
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
