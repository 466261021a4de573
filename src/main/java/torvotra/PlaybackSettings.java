/*
 * Combines disc, BD-Live and preroll configuration into startup decisions. It reads the Blu-ray
 * profile from a system property and GPR values through RegisterAccess. A preroll override is
 * enabled at construction only when disc.properties gives a preroll title other than -1 and a
 * preroll disc id.
 */
package torvotra;

import org.bluray.system.RegisterAccess;

public class PlaybackSettings {

	private DiscConfig discConfig;
	private PrerollConfig prerollConfig;
	private boolean overrideEnabled;
	
	public PlaybackSettings() {
	    discConfig = new DiscConfig();
	    prerollConfig = new PrerollConfig();
	    // Example: preroll.title=3 with any disc id enables the override; a missing title parses
	    // to -1 and disables it.
	    overrideEnabled = discConfig.getPrerollTitle() != -1 && discConfig.getPrerollDiscId() != null;
	}	
	
	public int getUpdaterTitle() {
		return discConfig.getUpdaterTitle();
	}	
	
	public int getRedirectorGPR() {
		return discConfig.getRedirectorGPR();
	}
	
	public boolean isBDLiveAvailable() {
	    return discConfig.isBDLiveAvailable();
	}
	
	public int getComingSoonTitle() {
		return discConfig.getComingSoonTitle();
	}	
	
	
	public boolean isPlaybackGprCleared() {
		// Both branches read and reset the same GPR. The second also returns true when the
		// override is disabled.
		if (discConfig.isPrerollAvailable()) {
			return isBDLiveGprCleared(prerollConfig.getPrerollGPR());
		} else {
			return isPrerollGprCleared(prerollConfig.getPrerollGPR());	
		}
	}	
	
	public int getStartUpSequenceEndTitle() {
		int endTitle = prerollConfig.getTitlePlayback();
		// title.playback is used only if it is set, profile 2 is on and the override is enabled;
		// otherwise title.ending is used, then mainmenu.title (default 1). Example: playback 5
		// with profile 2 off and no ending gives the main menu title.
		if (endTitle == -1 || !isProfile2Enabled() || !overrideEnabled) {
			endTitle = prerollConfig.getTitleEnding();
		}
		if (endTitle == -1) {				
			endTitle = discConfig.getMainMenuTitle();
			
		}
		return endTitle;
	}
	
	private boolean isPrerollGprCleared(int prerollGPR) {
		int prerollGPRValue = RegisterAccess.getInstance().getGPR(prerollGPR);
		System.out.println(new StringBuffer().append("GPR ").append(prerollGPR).append(" = ").append(prerollGPRValue).toString());
		// The GPR is set to 0 after it is read, so a later call sees 0 unless it is set again.
		RegisterAccess.getInstance().setGPR(prerollGPR, 0);
		return !isProfile2Enabled() || !overrideEnabled || (prerollGPRValue == 0);		
	}
	
	private boolean isBDLiveGprCleared(int bdliveGPR) {
		int bdliveDetected = RegisterAccess.getInstance().getGPR(bdliveGPR);
		System.out.println(new StringBuffer().append("GPR ").append(bdliveGPR).append(" = ").append(bdliveDetected).toString());
		RegisterAccess.getInstance().setGPR(bdliveGPR, 0);
		
		// Always true outside profile 2; otherwise true only if the GPR was 0 before the reset
		return !isProfile2Enabled() || (bdliveDetected == 0);		
	}
	
	private boolean isProfile2Enabled() {
		// Only the exact string "YES" counts; an unset property yields false.
		return "YES".equals(System.getProperty("bluray.profile.2"));
	}
}
