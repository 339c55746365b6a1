package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SynchronizedCanIDIterator {

 private final Object lock = new Object();
 private final Iterator<CanID> it;

 /**
  * Iterates over a copy, so later changes to the given collection do not affect it.
  */
 public SynchronizedCanIDIterator(Collection<CanID> canIDs) {
  it = new ArrayList<>(canIDs).iterator();
 }

 /**
  * thread safe way to get the next available CanID.
  *
  * @return the CanID or null if no more are available.
  */
 public CanID getNext() {
  // Check and fetch happen under one lock, so each CanID is handed out to exactly one caller.
  synchronized (lock) {
   if (it.hasNext()) {
    return it.next();
   } else {
    return null;
   }
  }
 }
}
