/*
 * Adds named rolling log files to the running Log4j 2 configuration and takes them away again.
 * startLog builds a rolling file appender for one name, registers it with the configuration and
 * with a logger of that name, and can also attach it to every logger config and the root logger;
 * stopLog undoes these steps by name. Live appenders are tracked in customAppenders, and each
 * start or stop of the diag service removes all of them.
 */
package com.ixtatia.fusoko.common.log;

import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.beltefen.indiaes.service.interfaces.support.XentryServiceSupport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.xml.sax.Attributes;

/**
 * Implementation for {@link AdditionalLogService}
 *
 */
public class AdditionalLogServiceImpl extends XentryServiceSupport implements AdditionalLogService, DiagServiceListener {

	private static final Logger LOGGER = LogManager.getLogger(AdditionalLogServiceImpl.class);

	/**
	 * Keyed by log name; a key is present only while its appender is started and wired, so
	 * startLog ignores a name already here and stopLog acts only on names found here.
	 */
	private final Map<String, Appender> customAppenders = new HashMap<>(2);


	public void initialize(Attributes map) {
		// Registering here is what lets diagserviceStarted and diagserviceStopped drop every
		// custom log.
		DiagServiceMonitor.getInstance().addListener(this);
		
		LOGGER.info("Initialized: " + this);
	}
	
	public void onExit() {
		// DO Nothing
	}
	
	public void logout() {
		// DO Nothing

	}
	
	@Override
	public void diagserviceStarted() {
		// Both diag service events clear every custom log, so no log started before the change
		// outlives it.
		removeAllAppenders();
	}
	
	@Override
	public void diagserviceStopped() {
		removeAllAppenders();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void startLog(File directory, String name) {
		
		startLog(directory, name, DEFAULT_PATTERN, true);
	}


	@Override
	public void startLog(File directory, String name, String pattern) {
		startLog(directory, name, pattern, true);
	}
	
	@Override
	public void startLog(File directory, String name, String pattern, boolean attachToRootLogger) {
		
		// A null directory only logs an error; no file, appender or map entry is created.
		if(directory != null) {
			LOGGER.info("Starting log: " + name + " in Folder: " + directory);
	        // A repeated name returns at once, so a second call with a new directory or pattern
	        // has no effect until stopLog has run.
	        if(customAppenders.containsKey(name)) {
	        	LOGGER.info("Appender already running: " + name);
	        	return;
	        }
	        try { 
	        	// Creates any missing parent folders; an IOException here goes to the first catch
	        	// and nothing is registered.
	        	Files.createDirectories(Paths.get(directory.getAbsolutePath())); 
	        	// With directory /tmp/logs and name run, the file is /tmp/logs/run.log; the ".%i"
	        	// pattern below names backups run.log.1 to run.log.5.
	        	File logFile = new File(directory.getAbsolutePath() + "/" + name + ".log");
	        	// false asks for the current context, and the cast needs log4j-core as the logging
	        	// implementation.
	        	LoggerContext ctx = (LoggerContext)LogManager.getContext(false);
	        	Configuration config = ctx.getConfiguration();
	        	
	        	PatternLayout patternLayout = PatternLayout.newBuilder().withPattern(pattern).build();
	        	
	        	// limit number of files and set interval to increment when limit reached
	        	DefaultRolloverStrategy rolloverStrategy = DefaultRolloverStrategy.newBuilder()
	        			.withMax(String.valueOf(5))
	        			.withFileIndex("min")
	        			.build(); 
	        	
	        	// rollover by size
	        	SizeBasedTriggeringPolicy policy = SizeBasedTriggeringPolicy.createPolicy("10000KB"); 
	        			
	        	// The appender takes the log name, and stopLog later removes it from the
	        	// configuration and logger configs by that same name.
	        	Appender customAppender = RollingFileAppender.newBuilder()
	        		.setName(name)
	        		.withFileName(logFile.getAbsolutePath())
	        		.withFilePattern(logFile.getAbsolutePath() + ".%i")
	        		.setLayout(patternLayout)
	        		.withStrategy(rolloverStrategy)
	        		.withPolicy(policy)
	        		.build();
	        	config.addAppender(customAppender);
	            AppenderRef ref = AppenderRef.createAppenderRef("File", null, null);
	            AppenderRef[] refs = new AppenderRef[] {ref};
	            // Additivity false keeps events from the logger named after the log out of its
	            // parent loggers' appenders.
	            LoggerConfig loggerConfig = LoggerConfig.newBuilder()
	    				.withConfig(config)
	    				.withAdditivity(false)
	    				.withLoggerName(name)
	    				.withLevel(Level.ALL)
	    				.withRefs(refs)
	    				.build();
	            loggerConfig.addAppender(customAppender, null, null);
	            config.addLogger(name, loggerConfig);
	            
	            // When false, only the logger named after the log writes to this file.
	            if(attachToRootLogger) {
		            // set appender as appender to all loggers
		            for(LoggerConfig brspLoggerConfig : config.getLoggers().values()) {
		            	// Adds it at Level.ALL with no filter to each logger config present now,
		            	// including the one just added; logger configs added later do not get it.
		            	brspLoggerConfig.addAppender(customAppender, Level.ALL, null);
		            }
		            ctx.getRootLogger().addAppender(customAppender);
	            }
	            // Started before updateLoggers so that loggers bound to the changed configuration
	            // write to a running appender.
	            customAppender.start();
	            ctx.updateLoggers();
	            
	            // Recorded only after all steps above have succeeded.
	            customAppenders.put(name, customAppender);
	        }
	        catch (IOException e) {
	        	LOGGER.error("Failed to add log appender", e);
	        } 
	        catch (IllegalStateException e) {
				// Catches failures that Log4j reports as IllegalStateException while building or
				// attaching the appender.
				LOGGER.error("Failed to create additional log", e);
			}
		}else {
			LOGGER.error("Directory is null");
		}
		
	}

	
	/** 
	 * {@inheritDoc}
	 */
	public void stopLog(String name) {
		
		if(customAppenders.containsKey(name)) {
			LOGGER.info("Removing logger: " + name);
			Appender customAppender = customAppenders.get(name);
			LoggerContext ctx = (LoggerContext)LogManager.getContext(false);
	    	Configuration config = ctx.getConfiguration();
	    	// Detaches in turn from the root logger, the configuration, each logger config and the
	    	// logger named after the log, and stops the appender only after updateLoggers, so no
	    	// logger is left pointing at a stopped appender.
	    	ctx.getRootLogger().removeAppender(customAppender);
            // AbstractConfiguration has its own removeAppender; other configurations get the entry
            // removed from their appender map.
            if(config instanceof AbstractConfiguration) {
                ((AbstractConfiguration)config).removeAppender(name);
            }else {
                config.getAppenders().remove(name);
            }
            for(LoggerConfig loggerConfig : config.getLoggers().values()){
                loggerConfig.removeAppender(name);
            }
            
            config.removeLogger(name);
            ctx.updateLoggers();
            customAppender.stop();
            
            customAppenders.remove(name);
		}else {
			LOGGER.info("Appender is not active: " + name);
		}
	}
	
	/**
	 * Iterates over a copied key set because stopLog removes map entries while the loop runs.
	 */
	private void removeAllAppenders() {
		LOGGER.info("Remove all custom appenders");
		// iterate over a copy, stopLog removes entries from the map
		for(String name : new ArrayList<>(customAppenders.keySet())) {
			stopLog(name);
		}
		customAppenders.clear();
	}

	public String getServiceId() {
		return NAME;
	}

}
