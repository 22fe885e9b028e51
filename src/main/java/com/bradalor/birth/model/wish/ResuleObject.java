/*
 * Declares a class that has no fields or methods of its own.
 */
package com.bradalor.birth.model.wish;

public class ResuleObject{
}
