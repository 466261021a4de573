/*
 * Exposes disc startup and BD-Live settings to callers by passing each query to a PlaybackSettings
 * built at construction, whose constructor loads the property files.
 */
package paramount.bdlive;

import torvotra.PlaybackSettings;

public class BDLiveController {
    private PlaybackSettings settings = new PlaybackSettings();
    
    public BDLiveController() {
    	super();      
    }
    
    public int getBDLiveTitle() {
        return settings.getUpdaterTitle();
    }
    
    public boolean isBDLiveAvailable() {
        return settings.isBDLiveAvailable();
    }
    
    public int getRedirectorGPR() {
        return settings.getRedirectorGPR();
    }
    
    public int getComingSoonTitle() {
        return settings.getComingSoonTitle();
    }
    
    /**
     * This reads and then resets the startup GPR, so each call changes register state as well as
     * returning a flag.
     */
    public boolean playLogo() {
        return settings.isPlaybackGprCleared();
    }
    
    public int getStartUpSequenceEndTitle() {
        return settings.getStartUpSequenceEndTitle();
    }
}
