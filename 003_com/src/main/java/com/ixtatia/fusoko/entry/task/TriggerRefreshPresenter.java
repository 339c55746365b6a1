package com.ixtatia.fusoko.entry.task;

/**
 * Interface that describes the mechanism where triggered Atoms can request that the presenter be refreshed
 */
public interface TriggerRefreshPresenter 
{
   /**
    * Method to be called when a refresh of the presenter is required
    */
   public void refreshPresenterRequired();
}
