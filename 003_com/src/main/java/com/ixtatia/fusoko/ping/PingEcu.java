/*
 * Presents an ECU's ping outcome as a single-choice list whose items are child atoms, keeping the
 * chosen item's identifier and per-ECU flags in the session's Configuration service rather than in
 * fields. The stored identifier drives the boolean value (false for NOCOMM and NOT_TRIED), the
 * availability reported for the short test, and which PingEcuVariant child has its boolean set.
 * applyFoundEcu stores ident data and skip flags taken from a ping result, then selects a variant
 * by name through setStringValue, which falls back to the UNKNOWN_VARIANT child for names it
 * cannot find. Without a Configuration service, reads return defaults and setSelectedItem writes
 * nothing.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.dtcReader.common.RelevantShortTestEcuDataInterface.EcuAvailability;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.service.configuration.Configuration;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.Immutable;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingEcu extends ContainerAtom implements ComponentChild, BooleanValue, Configurable,
    EnumerationVariable, PingEcuInterface, Immutable {

  public static final String UNKNOWN_VARIANT_ID = "UNKNOWN_VARIANT";
  public static final String NOCOMM_ID = "NOCOMM";
  public static final String NOT_TRIED_ID = "NOT_TRIED";
  /**
   * An ECU with no stored selection thus reads as false and reports UNKNOWN availability.
   */
  public static final String DEFAULT_SELECTED_ITEM_ID = NOT_TRIED_ID;
  public static final String ECUIDENTDATA_SESSION_NAME = "ECUIDENT";
  public static final String SKIP_DTC_SESSION_NAME = "SKIPDTC";
  public static final String SKIP_ECUIDENT_SESSION_NAME = "SKIPECUIDENT";
  private static final Logger LOGGER = LogManager.getLogger(PingEcu.class);

  protected Nucleus createNucleus() {
    return new PingEcuNucleus();
  }

  public String getXmlTag() {
    return "DAI-PingEcu";
  }

  @Override
  public Boolean getBooleanValue() {
    final String selectedItemID = getSelectedItemIdentifier();
    // Any other identifier gives TRUE, including UNKNOWN_VARIANT and an identifier naming no
    // child.
    if (NOCOMM_ID.equals(selectedItemID) || NOT_TRIED_ID.equals(selectedItemID)) {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  public void clearValue() {
    setSelectedItem(null);
  }

  public void setValue(final Object value) {
    if (value instanceof ListItem) {
      setSelectedItem((ListItem) value);
    } else {
      setSelectedItem(null);
    }
  }

  public Object getValue() {
    return getSelectedItem();
  }

  @Override
  public void setSelectedItem(final ListItem newItem) {
    // Captured before the write so a change of the boolean can be reported with both values.
    final Boolean oldBoolean = getBooleanValue();
    final ListItem oldItem = getSelectedItem();
    // Nothing is written unless the new item is a different instance from the current one.
    // Without a Configuration the call also does nothing.
    if (oldItem != newItem) {
      final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
      if (c != null) {
        // A null item is stored as an empty identifier.
        c.setValue(this, "selectedItem", (newItem != null) ? newItem.getIdentifier() : "");
        final Collection<PingEcuVariant> variants = getContents(PingEcuVariant.class);
        for (final Iterator<PingEcuVariant> i = variants.iterator(); i.hasNext();) {
          final PingEcuVariant variant = i.next();
          // Only the child identical to newItem gets TRUE; when newItem is a status item such as
          // NOCOMM, every variant gets FALSE.
          variant.setBooleanValue((newItem == variant) ? Boolean.TRUE : Boolean.FALSE);
        }
        final Boolean newBoolean = getBooleanValue();
        // The booleanValue event fires only on a real change and before the selectedItem event,
        // which fires on every write.
        if (!oldBoolean.equals(newBoolean)) {
          notifyChange(oldBoolean, newBoolean);
        }
        notifyChange(oldItem, newItem);
      }
    }
  }

  public void setSelectedItems(final ListItem[] items) {
    // Exactly one item is accepted; an empty or longer array throws.
    if (items.length == 1) {
      setSelectedItem(items[0]);
    } else {
      throw new UnsupportedOperationException(
          "Tried to set no or more than one items! items.length = " + items.length);
    }
  }

  public boolean canBeUndefined() {
    return false;
  }

  public ListItem[] getEnabledItems() {
    final Collection<ListItem> items = getEnabledContents(ListItem.class);
    return items.toArray(new ListItem[items.size()]);
  }

  @Override
  public ListItem[] getItems() {
    final Collection<ListItem> items = getContents(ListItem.class);
    return items.toArray(new ListItem[items.size()]);
  }

  public String getSelectedItemIdentifier() {
    final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
    // Falls back to NOT_TRIED when there is no Configuration or nothing was stored.
    if (c != null) {
      final String selectedItemID = (String) c.getValue(this, "selectedItem");
      if (selectedItemID != null) {
        return selectedItemID;
      }
    }
    return DEFAULT_SELECTED_ITEM_ID;
  }

  @Override
  public ListItem getSelectedItem() {
    final String selectedItemID = getSelectedItemIdentifier();
    final GrAtom item = findChild(selectedItemID);
    if (item instanceof ListItem) {
      return (ListItem) item;
    }
    // Also reached when the stored identifier names a child that is not a ListItem, or no child.
    return null;
  }

  public ListItem[] getSelectedItems() {
    // Always one element, which may be null.
    return new ListItem[] {getSelectedItem()};
  }

  public void setStringValue(final String id) {
    final GrAtom item = findChild(id);
    if (item instanceof ListItem) {
      setSelectedItem((ListItem) item);
    } else if (id != null && id.length() > 0) {

      LOGGER.warn("Tried to set to unknown variant: " + id + " defaulting to: "
          + UNKNOWN_VARIANT_ID
          + ". Most likely happens when Ping config is newer than data.");
      final GrAtom unknownVariant = findChild(UNKNOWN_VARIANT_ID);
      if (unknownVariant instanceof ListItem) {
        setSelectedItem((ListItem) unknownVariant);
      }
    }
  }

  public String getStringValue() {
    return getSelectedItemIdentifier();
  }

  private void notifyChange(final ListItem oldItem, final ListItem newItem) {
    firePropertyChange("selectedItem", oldItem, newItem);
  }

  private void notifyChange(final Boolean oldBoolean, final Boolean newBoolean) {
    firePropertyChange("booleanValue", oldBoolean, newBoolean);
  }

  @Override
  public EcuAvailability getEcuAvailable() {
    final String selectedItemID = getSelectedItemIdentifier();

    // NOT_TRIED maps to UNKNOWN, NOCOMM to NOT_AVAILABLE, and every other identifier to AVAILABLE.
    EcuAvailability result = EcuAvailability.UNKNOWN;
    if (NOT_TRIED_ID.equals(selectedItemID)) {
      result = EcuAvailability.UNKNOWN;
    } else if (NOCOMM_ID.equals(selectedItemID)) {
      result = EcuAvailability.NOT_AVAILABLE;
    } else {
      result = EcuAvailability.AVAILABLE;
    }

    // A non-available ECU is forced AVAILABLE only if the ping service exists, its ECU list is
    // available and lists this identifier; for a DoIP vehicle a gateway for this ECU must also be
    // available.
    if (result != EcuAvailability.AVAILABLE) {
      final Optional<PingService> pingService =
          FuSoKoCommon.getDiagSessionService(getSession(), PingService.SERVICE_SELECTOR,
              PingService.class);
      if (pingService.isPresent() && pingService.get().isVedocEcuListAvailable()
          && pingService.get().isDiognameInVedoc(this.getIdentifier())) {
        if (pingService.get().isDoipVehicle()) {
          if (pingService.get().isDoipGWAvailableFor(this)) {
            LOGGER.info(this.getIdentifier()
                + ": Forced AVAILABLE for shorttest according to Vedoc and DoIP GW is available");
            result = EcuAvailability.AVAILABLE;
          }
        } else {
          LOGGER.info(this.getIdentifier() + ": Forced AVAILABLE for shorttest according to Vedoc");
          result = EcuAvailability.AVAILABLE;
        }
      }
    }
    LOGGER.info(this.getIdentifier() + ": EcuAvailability." + result.name());
    return result;
  }

  @Override
  public boolean skipReadEcuIdent() {
    final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
    if (c != null) {
      // Written by applyFoundEcu: true when the ping already delivered ident data.
      final Boolean skipEcuIdent = (Boolean) c.getValue(this, SKIP_ECUIDENT_SESSION_NAME);
      if (skipEcuIdent != null) {
        LOGGER.info(this.getIdentifier() + " - Skip EcuIdent: " + skipEcuIdent);
        return skipEcuIdent.booleanValue();
      }
    }
    LOGGER.info(this.getIdentifier() + " - Skip EcuIdent: false");
    return false;
  }

  @Override
  public boolean skipReadDtcs() {
    final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
    if (c != null) {
      final Boolean skipDtc = (Boolean) c.getValue(this, SKIP_DTC_SESSION_NAME);
      if (skipDtc != null) {
        LOGGER.info(this.getIdentifier() + " - Skip reading dtcs: " + skipDtc);
        return skipDtc.booleanValue();
      }
    }
    LOGGER.info(this.getIdentifier() + " - Skip reading dtcs: false");
    return false;
  }

  private final Boolean buildSkipDtcsValue(final DetailedFoundEcu foundEcu) {
    // Checks run in order: no DTCs and no development DTC skips; a boot variant reads; otherwise
    // unsupported reading skips. E.g. 3 DTCs on a boot variant without read support gives FALSE.
    if (0 == foundEcu.getDtcCount() && !foundEcu.isDevelopmentDtcPresent()) {
      return Boolean.TRUE;
    }
    if (foundEcu.isBootVariant()) {
      return Boolean.FALSE;
    }
    if (!foundEcu.isReadDtcSupported()) {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }

  @Override
  public EcuIdentData getEcuIdentData() {
    final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
    if (c != null) {
      final EcuIdentData ecuIdentData =
          (EcuIdentData) c.getValue(this, ECUIDENTDATA_SESSION_NAME);
      if (ecuIdentData != null) {
        return ecuIdentData;
      }
    }
    // A fresh EcuIdentData is returned on each call when none is stored; it is not stored.
    return new EcuIdentData();
  }

  public boolean applyFoundEcu(final DetailedFoundEcu foundEcu,
      final String variantName) {
    final Configuration c = (Configuration) getSession().getService(Configuration.serviceSelector);
    if (c != null) {
      // Read before setStringValue overwrites it, to decide the return value.
      final String oldVariantName = (String) c.getValue(this, "selectedItem");
      if (foundEcu != null) {
        final EcuIdentData ecuIdentData = foundEcu.getEcuIdentData();
        c.setValue(this, SKIP_ECUIDENT_SESSION_NAME, Boolean.valueOf(ecuIdentData != null), true);
        c.setValue(this, ECUIDENTDATA_SESSION_NAME, ecuIdentData, true);
        c.setValue(this, SKIP_DTC_SESSION_NAME, buildSkipDtcsValue(foundEcu), true);
      } else {
        c.setValue(this, SKIP_ECUIDENT_SESSION_NAME, Boolean.FALSE, true);
        c.setValue(this, ECUIDENTDATA_SESSION_NAME, null, true);
        c.setValue(this, SKIP_DTC_SESSION_NAME, Boolean.FALSE, true);
      }
      setStringValue(variantName);
      // NOT_TRIED never counts as a change.
      if (NOT_TRIED_ID.equals(variantName)) {
        return false;
      }
      // Compares the requested name, not the item actually selected: old "V1" and name "V1" give
      // false, "V2" gives true, and an unknown name that fell back to UNKNOWN_VARIANT is still
      // compared as given.
      return !variantName.equals(oldVariantName);
    }
    // Without a Configuration nothing is stored, yet true is returned.
    return true;
  }

  public String getErrorText() {
    return "Not yet implemented";
  }

  public boolean isImmutable() {
    return true;
  }
}
