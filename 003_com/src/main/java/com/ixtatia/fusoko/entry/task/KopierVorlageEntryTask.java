package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dummy-Tactic, KopierVorlageEntryTaskBeanInfo.java muss noch angepasst werden. CLSID, Beanname, xml
 * anlegen, parameter, html, pictures
 * 
 * Vorlage für EntryTask.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class KopierVorlageEntryTask extends AbstractEntryTask {

  private static final Logger LOGGER = LogManager.getLogger(KopierVorlageEntryTask.class);

  public String getXmlTag() {
    return "DAI-SetVCIDisplayTextTask";
  }

  /**
   * Internal Exceute.
   */
  @Override
  public void internalExec() {
    LOGGER.info("Task started: " + this.getUrlString());
    notifyFinished();
  }

  /**
   * Liefert die Entryparameter zurück.
   * 
   * @return Collection&lt;EntryParameter&gt;
   */
  @Override
  public Collection<EntryParameter> getEntryParameters() {
    // A new empty list is returned on every call, so this task declares no entry parameters. Add
    // entries here when filling in the template.
    Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    return params;
  }

}
