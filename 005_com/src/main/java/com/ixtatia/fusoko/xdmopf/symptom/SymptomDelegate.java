/*
 * Answers symptom queries (boolean value, name, path, function URL, reference, id mapping, tree
 * version) for a given symptom tree by keeping one SymptomCache per tree, created on first use and
 * reused afterwards. Each public method returns a fixed fallback when the tree is null and
 * otherwise hands the lookup to that tree's cache. A cache indexes the tree's symptoms by
 * identifier, loads an optional symMapping.csv from the tree's directory to map old ids to new
 * ones, and reads the tree version. The shared instance registers for diagnostic service events,
 * and on start or stop it drops itself so the next getInstance call builds a fresh delegate with
 * empty caches.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.fusoko.xdmopf.symptom.selection.SymptomHolder;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.hierarchicalSymptoms.ImportInformation;
import com.teradyne.ds.net.UrlUtilities;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SymptomDelegate implements DiagServiceListener {

  static final Logger LOGGER = LogManager.getLogger(SymptomDelegate.class);

  /**
   * Created lazily by getInstance and set back to null by the service callbacks; both paths lock
   * instanceLock.
   */
  private static SymptomDelegate instance;
  private static Object instanceLock = new Object();

  /**
   * Keyed by the tree's getUrlString(); entries are only added, so caches live as long as this
   * delegate instance.
   */
  private final Map<String, SymptomCache> symptomCaches;

  /**
   * @return an instance of the {@code SymptomDelegate}
   */
  public static SymptomDelegate getInstance() {
    // Locking around the null check ensures callers that race on first use all receive the same
    // instance.
    synchronized (instanceLock) {
      if (instance == null) {
        instance = new SymptomDelegate();
      }
      return instance;
    }
  }

  private SymptomDelegate() {
    // Each new instance registers itself, so the service events that discard it reach every
    // delegate that is created.
    DiagServiceMonitor.getInstance().addListener(this);
    symptomCaches = new HashMap<>(2);
  }

  @SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
  public Boolean getBooleanValue(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getBooleanValue(spassID);
    } else {
      return null;
    }
  }

  public boolean isMappedSpassID(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).isMappedSpassID(spassID);
    } else {
      return false;
    }
  }

  /**
   * With no tree the id comes back unchanged, the same fallback the cache uses for an unmapped id.
   */
  public String getMappedSpassID(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getMappedID(spassID);
    } else {
      return spassID;
    }
  }

  public void setBooleanValue(HierarchicalSymptomRef symptomTree, String spassID, boolean value) {
    if (symptomTree != null) {
      getSymptomCache(symptomTree).setBooleanValue(spassID, value);
    }
  }

  public String getSymptomName(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getSymptomName(spassID);
    } else {
      return null;
    }
  }

  public HierarchicalSymptomRef getSymptomRef(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getSymptomRef(spassID);
    } else {
      return null;
    }
  }

  /**
   * Trees with equal URL strings share one cache; the first call for a URL walks the whole tree
   * and reads the mapping file, so it costs more than later calls.
   */
  private SymptomCache getSymptomCache(HierarchicalSymptomRef symptomTree) {
    SymptomCache cache = symptomCaches.get(symptomTree.getUrlString());
    if (cache == null) {
      cache = new SymptomCache(symptomTree);
      symptomCaches.put(symptomTree.getUrlString(), cache);
    }
    return cache;
  }

  public String[] getSymptomPath(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getSymptomPath(spassID);
    } else {
      return null;
    }
  }

  public URL getFunctionURL(HierarchicalSymptomRef symptomTree, String spassID) {
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getFunctionURL(spassID);
    } else {
      return null;
    }
  }

  /**
   * Return the symptom tree version, stored in the symptoms tree
   *
   * @return the symptom tree version
   */
  public String getSymptomTreeVersion(HierarchicalSymptomRef symptomTree) {
    // Same "UNKNOWN" text the cache uses when the tree has no ImportInformation child.
    if (symptomTree != null) {
      return getSymptomCache(symptomTree).getTreeVersion();
    } else {
      return "UNKNOWN";
    }
  }



  @Override
  @SuppressFBWarnings(value = "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD",
      justification = "Protected by lock")
  public synchronized void diagserviceStarted() {
    synchronized (instanceLock) {
      // At design time the instance and its listener registration are kept; otherwise the next
      // getInstance creates a new delegate.
      if (!Beans.isDesignTime()) {
        instance = null;
        // The next delegate registers itself again.
        DiagServiceMonitor.getInstance().removeListener(this);
      }
    }
  }

  @Override
  @SuppressFBWarnings(value = "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD",
      justification = "Protected by lock")
  public synchronized void diagserviceStopped() {
    synchronized (instanceLock) {
      if (!Beans.isDesignTime()) {
        instance = null;
        // The next delegate registers itself again.
        DiagServiceMonitor.getInstance().removeListener(this);
      }
    }
  }

  /**
   * Built once per tree, and its maps are only filled in the constructor; later calls only read
   * them or change values on the cached symptom references.
   */
  private static class SymptomCache {

    /**
     * Identifier to symptom reference for every reachable symptom whose status is not 2; if two
     * symptoms share an identifier, the one visited later wins.
     */
    private final Map<String, HierarchicalSymptomRef> symptomCache = new HashMap<>();
    /**
     * Old spass id to new spass id from the CSV; a new id may itself be a key, forming a chain
     * that lookups follow to its end.
     */
    private final Map<String, String> symMap = new HashMap<>();
    private final String treeVersion;

    /**
     * Return the symptom tree version, stored in the symptoms tree
     *
     * @return the symptom tree version
     */
    public String getTreeVersion() {
      return treeVersion;
    }

    /**
     * A null tree leaves both maps empty and the version "UNKNOWN".
     */
    SymptomCache(HierarchicalSymptomRef symptomTree) {
      if (symptomTree != null) {
        fillCache(symptomTree);
        fillSymMap(symptomTree);
        treeVersion = readSymptomTreeVersion(symptomTree);
      } else {
        treeVersion = "UNKNOWN";
      }
    }

    public void setBooleanValue(String spassID, boolean value) {
      HierarchicalSymptomRef symptom = symptomCache.get(spassID);
      if (symptom != null) {
        symptom.setBooleanValue(value);
      }
    }

    /**
     * Reads the symptom tree version from the symptom tree.
     *
     * @return the symptom tree version
     */
    private String readSymptomTreeVersion(HierarchicalSymptomRef symptomTree) {
      ImportInformation info = symptomTree.findChild(ImportInformation.class);
      if (info != null) {
        return info.getVersion();
      } else {
        return "UNKNOWN";
      }
    }

    /**
     * Depth-first walk from the root: a status 2 node returns before it is cached, so its whole
     * subtree is skipped.
     */
    private void fillCache(HierarchicalSymptomRef symptomRef) {
      // symptoms with status 2 and their children are not cached
      if (symptomRef.getStatus() == 2) {
        return;
      }
      symptomCache.put(symptomRef.getIdentifier(), symptomRef);
      Collection<HierarchicalSymptomRef> children =
          symptomRef.getChildren(HierarchicalSymptomRef.class);
      for (HierarchicalSymptomRef childRef : children) {
        fillCache(childRef);
      }
    }

    private void fillSymMap(HierarchicalSymptomRef symptomTree) {
      // Decoding the URL path turns escapes such as %20 back into spaces so the File points at the
      // real location.
      File file = new File(UrlUtilities.decode(symptomTree.getResourceUrl().getPath()));
      // The mapping file is looked up in the tree resource's directory, using the decoded file
      // path.
      File symMappingFile = new File(file.getParent() + "/symMapping.csv");
      if (symMappingFile.exists()) {
        LOGGER.info("Using symptom mapping from: " + symMappingFile.getAbsolutePath());
        try (FileInputStream stream = new FileInputStream(symMappingFile);
            InputStreamReader streamReader = new InputStreamReader(stream, "UTF-8");
            BufferedReader reader = new BufferedReader(streamReader)) {
          String line = null;
          int lineCounter = 0;
          while ((line = reader.readLine()) != null) {
            lineCounter++;
            // Only the first line can be a header, and only if it contains "Treeversion"; a header
            // anywhere else falls through as data.
            if (lineCounter == 1 && line.trim().contains("Treeversion")) {
              // This is the header of the CSV file.
              LOGGER.info("Ignoring CSV Header: " + line);
              continue;
            }

            // For "x;A;B" the map gets A to B, and the first column is ignored. String.split drops
            // trailing empty fields, so "x;A;" yields two tokens and is logged as ignored. A
            // repeated old id keeps the value from the later line.
            String[] tokens = line.trim().split(";");
            if (tokens.length >= 3) {
              String oldSpassID = tokens[1].trim();
              String newSpassID = tokens[2].trim();
              if (!"".equals(newSpassID)) {
                symMap.put(oldSpassID, newSpassID);
              }
            } else {
              LOGGER.info("Ignored line[" + lineCounter + "]: " + line);
            }
          }
          LOGGER.info("Read " + symMap.size() + " Symptoms from file: "
              + symMappingFile.getAbsolutePath());
        } catch (FileNotFoundException e) {
          LOGGER.error("File not found! file: " + symMappingFile.getAbsolutePath(), e);
        } catch (IOException e) {
          LOGGER.error("Failed to read file!", e);
        }
      } else {
        LOGGER.info("No symptom mapping available at: " + symMappingFile.getAbsolutePath());
      }
    }

    @SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
    public Boolean getBooleanValue(String spassID) {
      // The mapping is consulted only when the id itself is not cached, so a cached id is never
      // redirected.
      HierarchicalSymptomRef symptom = symptomCache.get(spassID);
      if (symptom != null) {
        return symptom.getBooleanValue();
      }
      if (isMappedSpassID(spassID)) {
        return getMappedValue(spassID);
      }
      return null;
    }

    public boolean isMappedSpassID(String oldSpassID) {
      return symMap.containsKey(oldSpassID);
    }

    /**
     * Follows the chain to its last id: with A to B and B to C, A resolves to C. An id with no
     * mapping is logged and returned as is.
     */
    public String getMappedID(String oldSpassID) {
      String newSpassID = symMap.get(oldSpassID);
      if (newSpassID == null) {
        LOGGER.warn("This is not a mapped SpassID: " + oldSpassID);
        return oldSpassID;
      } else {
        while (symMap.containsKey(newSpassID)) {
          newSpassID = symMap.get(newSpassID);
        }
        return newSpassID;
      }
    }

    @SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
    private Boolean getMappedValue(String oldSpassID) {
      // Resolves the chain like getMappedID and reads the value of the final id's symptom, or null
      // if that id was not cached (for example a status 2 symptom).
      String newSpassID = symMap.get(oldSpassID);

      while (symMap.containsKey(newSpassID)) {
        newSpassID = symMap.get(newSpassID);
      }

      HierarchicalSymptomRef symptom = symptomCache.get(newSpassID);

      if (symptom != null) {
        return symptom.getBooleanValue();
      }

      return null;

    }

    /**
     * Falls back to the raw id so callers always have some text to show.
     */
    public String getSymptomName(String spassID) {
      HierarchicalSymptomRef symptom = symptomCache.get(spassID);
      if (symptom != null) {
        return SymptomHolder.getSymptomName(symptom);
      } else {
        return spassID;
      }
    }

    public String[] getSymptomPath(String spassID) {
      HierarchicalSymptomRef symptom = symptomCache.get(spassID);
      if (symptom != null) {
        return SymptomHolder.getSymptomPath(symptom);
      } else {
        return null;
      }
    }

    public URL getFunctionURL(String spassID) {
      HierarchicalSymptomRef symptom = symptomCache.get(spassID);
      if (symptom != null) {
        return SymptomHolder.getFunctionURL(symptom);
      } else {
        return null;
      }
    }

    /**
     * Null when the id is not cached; mapped ids are not resolved here.
     */
    public HierarchicalSymptomRef getSymptomRef(String spassID) {
      return symptomCache.get(spassID);
    }
  }

}
