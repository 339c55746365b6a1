/*
 * Keeps one shared record of download state and turns step notifications into a whole percentage
 * sent to the registered download tactic's progress bar. Callers set or add the total byte size,
 * attach the tactic with setSwrtTactic, then report steps through notifyProgress or
 * notifyCompleted. Bytes of finished files are summed with addDownloadedSize and form the base for
 * later DOWNLOADING reports. Without a tactic, notifications are computed but neither shown,
 * logged nor remembered.
 */
package com.ixtatia.fusoko.utils;

import com.ixtatia.fusoko.tactic.SWRTDownloadTactic;

/**
 * This class is purely for supporting the Download Progress
 *
 */

public class SwrtGlobalProgress {
    private static SwrtGlobalProgress instance = null;

    private static final TruckEventLogger logger = TruckEventLogger.getInstance();
    
    /**
     * Denominator for the DOWNLOADING percentage; while it is 0 that step reports 0.
     */
    private long totalDownloadSize = 0;
    private long downloadedSize = 0;
    
    private int filesToDownload = 0;
    /**
     * Last percentage sent to the tactic; starting at 0 means an initial 0 is never sent.
     */
    private int lastProgress = 0;
    private int downloadCounter = 0;
    
    private SWRTDownloadTactic swrtTactic = null;
    
    enum ProgressStep {
    	CHECK_FIRMWARE_AVAILABILITY, DOWNLOADING, EXTRACTING, DONE;
    }
      			
    /**
     * Singleton Design pattern
     * 
     * @return the single instance
     */
	public static SwrtGlobalProgress getInstance() {
		// The first call creates the instance and every later call returns that same object.
		if (instance == null) {
			instance = new SwrtGlobalProgress();
		}
		return instance;
	}

	public void notifyProgress(ProgressStep step, long value, long total)
    {
        int newValue = calculateTotalProgress(step, value, total);
        
        // Only changed values reach the progress bar, so two reports that both work out to 42 give
        // a single update and log line.
        if (swrtTactic != null && newValue != lastProgress) {
       		
        	// Update the progressbar
	        swrtTactic.setProgressValue(newValue);
	
	        // Log it as well
			logger.debug(this.getClass(), step.name() + ": progress=" + Integer.toString(newValue) + "%, bytes=" + 
	        		Long.toString(value) + ", from total=" + Long.toString(total));
		
			lastProgress = newValue;
        }
    }

    public void notifyCompleted(ProgressStep step)
    {
    	logger.debug(this.getClass(), step.name() + ": completed");    	        
        // The step still decides the result: CHECK_FIRMWARE_AVAILABILITY gives 10, EXTRACTING and
        // DONE give 100.
        notifyProgress(step, 100, 100);
    }
    
    public void setNumberOfFilesToDownload(int numFiles) {    	
        setFilesToDownload(numFiles);        
    }
    
    public void setTotalDownloadSize(long iSize) {
    	totalDownloadSize = iSize;
    }

    public void addTotalDownloadSize(long iSize) {
    	totalDownloadSize += iSize;
    }
    
    private int calculateTotalProgress(ProgressStep step, long value, long total)
    {
    	int overallProgress = 0;
    	
        switch (step)
        {            
            // A fixed value; value and total are ignored for this step.
            case CHECK_FIRMWARE_AVAILABILITY:
                overallProgress = 10;
                break;

            case DOWNLOADING:    
            	// value is the byte count of the current file and downloadedSize holds the bytes
            	// of earlier files. For example, 300 done, 200 of the current file and a total of
            	// 1000 give 50. Without a total download size the progress stays 0.
            	long bytesDownloaded = value + downloadedSize;                	
            	if (totalDownloadSize > 0)
            		overallProgress = (int) (100 * bytesDownloaded / totalDownloadSize);
                break;
        
            // Covers EXTRACTING and DONE.
            default:
                overallProgress = 100;
                break;
        }
        
        return overallProgress;
    }

	public SWRTDownloadTactic getSwrtTactic() {
		return swrtTactic;
	}

	public void setSwrtTactic(SWRTDownloadTactic swrtTactic) {
		this.swrtTactic = swrtTactic;
	}

	public int getDownloadCounter() {
		return downloadCounter;
	}

	public void setDownloadCounter(int downloadCounter) {
		this.downloadCounter = downloadCounter;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}
	
	/**
	 * Grows the base that calculateTotalProgress adds the current file's byte count to.
	 */
	public void addDownloadedSize(long downloadedSize) {
		this.downloadedSize += downloadedSize;
	}

	public int getFilesToDownload() {
		return filesToDownload;
	}

	public void setFilesToDownload(int filesToDownload) {
		this.filesToDownload = filesToDownload;
	}
}
