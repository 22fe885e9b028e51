/*
 * An empty model class that declares no fields, constructors or methods.
 */
package com.bradalor.birth.model;

public class ResuleObject {

}
