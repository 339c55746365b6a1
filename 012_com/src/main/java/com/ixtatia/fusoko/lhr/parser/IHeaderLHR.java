package com.ixtatia.fusoko.lhr.parser;

/**
 * Handles header in a cycle log and all its relevant single field data
 * Interface for LHR cycle log header for any possible byte layout supported in cycle log format,
 * will contain specific (as in 100 or 128 byte layout) parsed data if available
 * Cycle log header cannot be read by any abstracted method, so no abstracted properties available
 *
 */
public interface IHeaderLHR {

}
