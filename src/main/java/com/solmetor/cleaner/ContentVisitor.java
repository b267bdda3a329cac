/*
 * Callback that walks a list of Content through a list iterator.
 */
package com.solmetor.cleaner;

import java.util.ListIterator;

interface ContentVisitor {
  void visit(ListIterator<Content> contentsIterator);
}
