/*
 * Declares a subclass of BaseObject that adds no members of its own.
 */
package com.bradalor.birth.model.wish;

public class PostObject extends BaseObject {
}
