/*
 * Immutable record of one ECU entry, holding its group, name, URL and LIN flag, and ordered by
 * name alone.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

public class ListEcu implements Comparable<ListEcu>
{
  public final String ecuGroup;

  public final String ecuName;

  public final String ecuURL;

  public final boolean isLin;

  public ListEcu(String ecuGroup, String ecuName, String ecuUrl, boolean isLin)
  {
    this.ecuName = ecuName;
    this.ecuGroup = ecuGroup;
    this.ecuURL = ecuUrl;
    this.isLin = isLin;
  }

  @Override
  public int compareTo(ListEcu o)
  {
    // Uses case-sensitive String order, so two entries with the same name compare equal even when
    // their group or URL differ.
    return this.ecuName.compareTo(o.ecuName);
  }

  @Override
  public String toString()
  {
    return "ListEcu [ecuGroup=" + ecuGroup + ", ecuName=" + ecuName + ", ecuURL=" + ecuURL + ", isLin=" + isLin + "]";
  }
}
