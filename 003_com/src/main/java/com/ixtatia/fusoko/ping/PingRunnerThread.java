/*
 * Runs one ping pass on its own thread. It takes the DoIP path when the vehicle infos carry DoIP
 * gateway IDs and the CAN path otherwise. Each path builds a PingLogicalLinkProvider, sizes a
 * worker pool, reports the channel count to any progress listener, then starts the workers on a
 * shared work source and joins them. Worker results are merged into foundEcus and exceptions,
 * which callers read through getFoundEcus, hasExceptions and getExceptions after this thread has
 * ended. DoipResult gathers one gateway's found ECUs and errors, and uses a DummyDoipID when it is
 * given no gateway ID.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDException;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.Doip;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.properties.PropertyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingRunnerThread
extends Thread
{
	private static final Logger LOGGER = LogManager.getLogger(PingRunnerThread.class);

	private final PingParameters pingParameters;
	/**
	 * Package-visible and handed unchanged to the link provider and to every worker.
	 */
	final PingOptions pingOptions;

	//holds the MCDExceptions that are happening in the various threads.
	private final Collection<MCDException> exceptions= new ArrayList<>();
	
	/**
	 * Written only by run, with no locking, and filled by putAll from each joined worker, so an
	 * entry under a key already present is replaced by the later worker's entry.
	 */
	private final Map<String,DetailedFoundEcu> foundEcus;

	/**
	 * Only stores the inputs; no pinging happens until start() runs run on the new thread.
	 */
	public PingRunnerThread(PingParameters pingParameters, PingOptions pingOptions)
	{
		super("PingRunner");
		
		this.pingParameters = pingParameters;
		this.pingOptions = pingOptions;
		
		foundEcus = new HashMap<>();
	}

	public void run()
	{
		final ExecTimer timer = new ExecTimer();
		final VehicleInfos vehicleInfos = pingParameters.getVehicleInfos();

		// DoIP wins whenever gateway IDs exist, so CAN IDs are then ignored for this pass.
		if (vehicleInfos.hasDoipGatewayIDs())
			runDoIP2(vehicleInfos);
		else
			runCAN(vehicleInfos);

		LOGGER.info("Running ping took[ms]: " + timer.currentExecTimeMillis());
	}
	
	private void runDoIP2(VehicleInfos vehicleInfos)
	{
		ExecTimer timer = new ExecTimer();
		PingLogicalLinkProvider pingLogicalLinkProvider;
		try
		{
			// The third argument is true here and false in runCAN.
			pingLogicalLinkProvider = new PingLogicalLinkProvider(pingParameters, pingOptions, true);

			// In simulation the gateway check and the fresh detect are skipped, so the first
			// provider is kept.
			if (!pingOptions.isSimulation())
			{
				// Gateways expected by Vedoc but not reachable: detect again and rebuild the provider
				if (hasMissingDoIPGWs(pingLogicalLinkProvider, vehicleInfos.getDoipGatewayIDs()))
				{
					// The provider is rebuilt after the detect so that the workers use links from
					// the new detection, not the stale ones.
					Doip.triggerFreshDetect("MISSING_DOIP_GATEWAYS");

					pingLogicalLinkProvider = new PingLogicalLinkProvider(pingParameters, pingOptions, true);
				}
			}
		}
		catch (MCDException e)
		{
			// A failed provider build ends the pass before any worker starts, so foundEcus stays
			// empty; an MCDException is kept for hasExceptions, while the CommunicationException
			// branch below only logs.
			LOGGER.error("Failed to create PingLogicalLinkProvider! " + FuSoKoComm.mcdExceptionToString(e), e);
			exceptions.add(e);
			return;
		}
		catch (CommunicationException e)
		{
			LOGGER.error("Failed to create PingLogicalLinkProvider!", e);
			return;
		}

		// False selects the DoIP ID count; zero IDs give zero threads, so no worker starts and
		// nothing is joined.
		int numberOfThreads = getNumberOfThreads(vehicleInfos, false);
		LOGGER.info("Number of threads = " + numberOfThreads);
		
		
		// The count is posted before the workers start.
		channels(numberOfThreads);

		
		// One work stack is shared by all workers, and each worker also gets its index i.
		final DoipWorkStack workStack = new DoipWorkStack(vehicleInfos.getDoipGatewayIDs(), pingOptions);
		final PingDoipThread[] pingThreads = new PingDoipThread[numberOfThreads];
		
		for (int i = 0; i < numberOfThreads; i++)
		{
			pingThreads[i] = new PingDoipThread(
					workStack, 
					pingLogicalLinkProvider,
					pingOptions,
					i
			);
			pingThreads[i].start();
		}

		// Joined in index order, and each worker's results are merged only after it has ended,
		// so only this thread writes foundEcus and exceptions. An interrupted join is retried, so
		// every worker is joined, and the interrupt is restored afterwards.
		boolean interrupted = false;
		for (int i = 0; i < numberOfThreads; i++)
		{
			try
			{
				pingThreads[i].join();
			}
			catch (InterruptedException e)
			{
				LOGGER.error("Joining threads failed!",e);
				interrupted = true;
				// Stepping back makes the next pass join the same worker again.
				i--;
				continue;
			}
			
			if (pingThreads[i].hasExceptions())
			{
				exceptions.addAll(pingThreads[i].getExceptions());
			}
			foundEcus.putAll(pingThreads[i].getFoundEcus());
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
		LOGGER.info("Running DOIP2 took[ms]: " + timer.currentExecTimeMillis());
	}
	
	/**
	 * Returns true only when a ping service exists, its Vedoc list is available, and some protocol
	 * ECU of a gateway is on that list while the gateway is not available on the provider's
	 * interface. The loops do not stop at the first miss, so each missing ECU is logged. Example:
	 * a gateway with ECUs A and B, a Vedoc list holding B, and the gateway unreachable gives one
	 * log entry for B and true.
	 */
	private boolean hasMissingDoIPGWs(PingLogicalLinkProvider pingLogicalLinkProvider, List<DoipGatewayID> gwIDs)
	{
		final PingService pingService = pingOptions.getPingService();
		
		if (pingService != null)
		{
			if (pingService.isVedocEcuListAvailable())
			{
				String interfaceLongName = pingLogicalLinkProvider.getMCDInterfaceLongName();
				
				Set<String> vedocEcuList = pingService.getVedocEcuList();
				
				boolean missingEcu = false;
				
				for (DoipGatewayID gwID : gwIDs)
				{
					for (ECU gwEcu : gwID.getProtocolEcus())
					{
						final String ecuName = gwEcu.getEcuName();
						if (vedocEcuList.contains(ecuName) && !PingDoipThread.isGatewayAvailable(gwID, interfaceLongName, false))
						{
							LOGGER.info("Missing GWID from Vedoc: " + gwID.toString() + " ecuName: " + ecuName);
							FuSoKoCommon.logManually("Ping", "missingDoIPGateway", ecuName);
							missingEcu = true;
						}
					}
				}
				return missingEcu;
			}
			else
			{
				LOGGER.info("Vedoc Ecu List is not available yet");
			}
		}
		else
		{
			LOGGER.info("No Ping Service available");
		}
		return false;
	}

	/**
	 * Returns the live map, not a copy, so it is only consistent once this thread has ended.
	 */
	public Map<String,DetailedFoundEcu> getFoundEcus()
	{
		return foundEcus;
	}

	/**
	 * Gives one thread when single-threading is set or the FORCESTChannels property is "1".
	 * Otherwise it gives the smaller of the ID count and the channel count. Example: 5 IDs on 3
	 * channels gives 3, and 2 IDs on 3 channels gives 2.
	 */
	private int getNumberOfThreads(VehicleInfos vehicleInfos, boolean isCAN)
	{
		int result = 1;

		if (pingOptions.isSingleThreaded() || "1".equals(PropertyManager.getProperty("FORCESTChannels")))
		{
			LOGGER.info("Single channel forced");
		}
		else
		{
			int numberOfIDs = isCAN ? vehicleInfos.getNumberOfCanIDs() : vehicleInfos.getNumberOfDoipIDs();
			int commChannels = vehicleInfos.getCommChannels(pingOptions.isSimulation(), isCAN);

			if (numberOfIDs >= commChannels)
			{
				result = commChannels;
			}
			else
				result = numberOfIDs;
		}
		
		return result;
	}

	private void runCAN(VehicleInfos vehicleInfos)
	{
		// True selects CAN IDs and CAN channels.
		final int numberOfThreads = getNumberOfThreads(vehicleInfos, true);
		final boolean hasSerialEcus = vehicleInfos.hasSerialEcus();
		SynchronizedCanIDIterator serialCanIdsIterator, parallelCanIDIterator;
		
		// Serial and parallel IDs are split only when there is more than one thread; with a single
		// thread every CAN ID goes through one iterator.
		if (hasSerialEcus && numberOfThreads > 1)
		{
			serialCanIdsIterator = new SynchronizedCanIDIterator(vehicleInfos.getSerialCanIDs());
			parallelCanIDIterator = new SynchronizedCanIDIterator(vehicleInfos.getParallelCanIDs());
		}
		else
		{
			serialCanIdsIterator = null;
			parallelCanIDIterator = new SynchronizedCanIDIterator(vehicleInfos.getCanIDs());
		}
		LOGGER.info("Number of threads = " + numberOfThreads + " hasSerialEcus = " + hasSerialEcus);
		PingLogicalLinkProvider pingLogicalLinkProvider;
		try
		{
			// Unlike the DoIP path, there is no missing-gateway check or rebuild here.
			pingLogicalLinkProvider = new PingLogicalLinkProvider(pingParameters, pingOptions, false);


		}
		catch (MCDException e)
		{
			LOGGER.error("Failed to create PingLogicalLinkProvider! " + FuSoKoComm.mcdExceptionToString(e), e);
			exceptions.add(e);
			return;
		}
		catch (CommunicationException e)
		{
			LOGGER.error("Failed to create PingLogicalLinkProvider!", e);
			return;
		}
		
		channels(numberOfThreads);

		final PingCANThread[] pingThreads = new PingCANThread[numberOfThreads];

		for (int i = 0; i < numberOfThreads; i++)
		{
			// Worker 0 alone drains the serial iterator, with flag true, and all other workers
			// share the parallel iterator.
			if (i == 0 && serialCanIdsIterator != null)
				pingThreads[i] = new PingCANThread(serialCanIdsIterator, 
						pingLogicalLinkProvider,
						i,
						pingOptions,
						true);
			else
				pingThreads[i] = new PingCANThread(parallelCanIDIterator, 
						pingLogicalLinkProvider,
						i,
						pingOptions,
						false);
			pingThreads[i].start();
		}

		boolean interrupted = false;
		for (int i = 0; i < numberOfThreads; i++)
		{
			try
			{
				pingThreads[i].join();
			}
			catch (InterruptedException e)
			{
				LOGGER.error("Joining threads failed!",e);
				interrupted = true;
				i--;
				continue;
			}
			
			if (pingThreads[i].hasExceptions())
			{
				exceptions.addAll(pingThreads[i].getExceptions());
			}
			foundEcus.putAll(pingThreads[i].getFoundEcus());
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
		
	}


	
	/**
	 * invokeLater queues the listener call on the Swing event thread, so it may run after the
	 * workers have started.
	 */
	private void channels(final int channels)
	{
		if (pingOptions.hasProgressListener())
		{
			SwingUtilities.invokeLater(() -> pingOptions.numberOfChannels(channels));
		}
	}

	/**
	 * Reads the list that run writes, so the answer is only final after this thread has ended.
	 */
	boolean hasExceptions()
	{
		boolean result = !exceptions.isEmpty();
		return result;
	}

	Collection<MCDException> getExceptions()
	{
		return exceptions;
	}

	/**
	 * A gateway ID built with 0 that has no members, no LIN members, no ECUs and cost 0.
	 */
	public static final class DummyDoipID extends AbstractDoipID
	{
		public DummyDoipID()
		{
			super(0);
		}
		@Override
		public boolean hasLinMembers()
		{
			return false;
		}
		@Override
		public boolean hasMembers()
		{
			return false;
		}
		@Override
		public List<DoipID> getMembers()
		{
			return Collections.emptyList();
		}
		@Override
		public Map<String,List<DoipLinID>> getLinMemberGroups()
		{
			return Collections.emptyMap();
		}
		@Override
		public List<DoipLinID> getLinMembers()
		{
			return Collections.emptyList();
		}
		@Override
		public Integer getCost()
		{
			return 0;
		}
		
		@Override
		public List<ECU> getAllEcus()
		{
			return Collections.emptyList();
		}
	}

	/**
	 * Holds one gateway's outcome; the ECU map and the exception list are created on first add, so
	 * null means nothing was added.
	 */
	public static class DoipResult
	{
		private List<MCDException> mcdExceptions;
		private Map<String,DetailedFoundEcu> foundECUs;
		public final AbstractDoipID doipID;
		public final int masterDtcCount;
		/**
		 * Stays -1 until a non-LIN ECU is added.
		 */
		public int dtcCount = -1;
		public final String llName;

		/**
		 * Used for a master result with a known DTC count; it always gets a DummyDoipID.
		 */
		public DoipResult(String llName, int masterDtcCount)
		{
			this.llName = llName;
			this.masterDtcCount = masterDtcCount;
			this.doipID = new DummyDoipID();
		}

		/**
		 * A null ID becomes a DummyDoipID so doipID is never null, and masterDtcCount of -1 is
		 * then copied to any LIN ECU added.
		 */
		public DoipResult(String llName, AbstractDoipID doipID)
		{
			this.llName = llName;
			if (doipID == null)
				this.doipID = new DummyDoipID();
			else
				this.doipID = doipID;
			this.masterDtcCount = -1;
		}

		public final void addFoundECU(DetailedFoundEcu foundECU)
		{
			if (foundECUs == null)
			{
				foundECUs = new HashMap<>();
			}
			// LIN ECUs take the master count, while a non-LIN ECU sets dtcCount, so the last
			// non-LIN ECU added decides it.
			if (foundECU.isLIN())
			{
				foundECU.setDtcCount(masterDtcCount);
			}
			else
			{
				dtcCount = foundECU.getDtcCount();
			}

			// An ECU with a name already present replaces the earlier one.
			foundECUs.put(foundECU.getEcuName(), foundECU);
		}

		public boolean hasExceptions()
		{
			if (mcdExceptions != null)
			{
				return true;
			}
			return false;
		}

		public Map<String, DetailedFoundEcu> getFoundEcus()
		{
			if (foundECUs != null)
			{
				return foundECUs;
			}
			// A new empty map on each call, so adding to it does not change this result.
			return new HashMap<>(0);
		}

		public boolean hasFoundEcus()
		{
			if (foundECUs != null)
			{
				return true;
			}
			return false;
		}

		public List<MCDException> getMcdExceptions()
		{
			if (mcdExceptions != null)
			{
				return mcdExceptions;
			}
			// A new empty list on each call, as for found ECUs.
			return new ArrayList<>(0);
		}

		public void addMcdException(MCDException mcdException)
		{
			if (this.mcdExceptions == null)
			{
				mcdExceptions = new ArrayList<>(3);
			}
			mcdExceptions.add(mcdException);
		}
	}
}
