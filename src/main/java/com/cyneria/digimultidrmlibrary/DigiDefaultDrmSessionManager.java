/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.cyneria.digimultidrmlibrary;

public class DigiDefaultDrmSessionManager{

}
