/*
 * One factory method that turns a parsed model into live content.
 */
package com.solmetor.cleaner;

/** A parsed shape element that builds the live content drawing it. */
public interface ContentModel {
    Content createContent(ShapeParams shapeParams, BaseShape baseShape);
}
