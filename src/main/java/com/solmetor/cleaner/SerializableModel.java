/*
 * Empty Serializable base class that declares no fields or methods.
 */
package com.solmetor.cleaner;

import java.io.Serializable;

public class SerializableModel implements Serializable {
}
